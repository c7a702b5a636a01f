package in.galtaren.userferryticketing;

import static in.galtaren.userferryticketing.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.ui.AddProfileActivity;
import in.galtaren.userferryticketing.ui.HomeActivity;
import in.galtaren.userferryticketing.ui.LoginActivity;
import in.galtaren.userferryticketing.ui.OtpVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void before() throws Exception {
        setUp();
    }

    @Test
    public void newUserSignsInFillsProfileAndLandsHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9876500001");
        click(login, R.id.btn_get_otp);
        OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
        otp.<EditText>findViewById(R.id.et_otp).setText(backend.otpFor("9876500001"));
        click(otp, R.id.btn_verify);
        AddProfileActivity profile = follow(otp, AddProfileActivity.class);
        assertFalse(pref().get(SharePref.TOKEN).isEmpty());
        profile.<EditText>findViewById(R.id.et_name).setText("Asha Rani Das");
        profile.<EditText>findViewById(R.id.et_city).setText("Riverside");
        click(profile, R.id.btn_register);
        follow(profile, HomeActivity.class);
        assertTrue(pref().get(SharePref.USER).contains("\"f_name\":\"AshaRani\""));
        assertTrue(pref().get(SharePref.USER).contains("\"city\":\"Riverside\""));
    }
}

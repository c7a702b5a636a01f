/*
 * Either skips sign-in or asks for a mobile number. A non-empty stored token sends the user
 * straight to HomeActivity and finishes this screen before any layout is set. Otherwise the typed
 * number must pass a local pattern check before the login request is sent. Only after a successful
 * response is the number handed to OtpVerificationActivity through its extra.
 */
package in.galtaren.userferryticketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.network.Api;

/**
 * The launcher: with a stored token it goes straight home; otherwise it asks for the mobile
 * number and requests an OTP for it.
 */
public class LoginActivity extends NetworkAwareActivity {

    /**
     * String.matches needs the whole input to match: "9876543210" passes, while "5876543210"
     * (wrong first digit) and "98765" (too short) fail.
     */
    private static final String MOBILE_PATTERN = "[6-9][0-9]{9}";

    private EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharePref pref = SharePref.getInstance(this);
        // The early return skips setContentView, so etMobile stays null. That is harmless because
        // getOtp is reachable only through the button set up below.
        if (!pref.get(SharePref.TOKEN).isEmpty()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Login");
        etMobile = findViewById(R.id.et_mobile);
        Button btnGetOtp = findViewById(R.id.btn_get_otp);
        btnGetOtp.setOnClickListener(v -> getOtp());
    }

    private void getOtp() {
        // Trimming lets surrounding spaces pass the pattern check.
        String mobile = etMobile.getText().toString().trim();
        if (!mobile.matches(MOBILE_PATTERN)) {
            Toast.makeText(this, "Enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // This screen is not finished here, so Back from the OTP screen returns to the number
        // entry.
        ResponseHelper.enqueue(this, Api.getInstance().getClient().login(mobile), helper -> {
            Intent intent = new Intent(this, OtpVerificationActivity.class);
            intent.putExtra(OtpVerificationActivity.EXTRA_MOBILE, mobile);
            startActivity(intent);
        });
    }
}

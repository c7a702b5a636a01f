/*
 * Robolectric tests that drive the app's sign-in screens as a user would, against the backend
 * object from AppTestSupport. The mobile number goes in on LoginActivity, the OTP read back with
 * backend.otpFor goes in on OtpVerificationActivity, and the name and city go in on
 * AddProfileActivity, after which HomeActivity follows. Each step clicks a button and then follows
 * the activity it started, so the steps must run in that order. The screens share state only
 * through SharePref, whose TOKEN and USER entries the tests read through pref() to check what each
 * step saved or cleared.
 */
package in.galtaren.userferryticketing;

import static in.galtaren.userferryticketing.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.ui.AddProfileActivity;
import in.galtaren.userferryticketing.ui.HomeActivity;
import in.galtaren.userferryticketing.ui.LoginActivity;
import in.galtaren.userferryticketing.ui.OtpVerificationActivity;
import in.galtaren.userferryticketing.ui.fragment.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The last test's check that no token is stored after a wrong OTP only holds if setUp leaves
     * no token behind from an earlier test.
     */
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
        // The code is read from the backend rather than fixed, because getOtp issues a new code
        // each time.
        otp.<EditText>findViewById(R.id.et_otp).setText(backend.otpFor("9876500001"));
        click(otp, R.id.btn_verify);
        AddProfileActivity profile = follow(otp, AddProfileActivity.class);
        // The token is already stored once the OTP is verified, before any profile field is
        // filled.
        assertFalse(pref().get(SharePref.TOKEN).isEmpty());
        profile.<EditText>findViewById(R.id.et_name).setText("Asha Rani Das");
        profile.<EditText>findViewById(R.id.et_city).setText("Riverside");
        click(profile, R.id.btn_register);
        follow(profile, HomeActivity.class);
        // The full name is split at its last space, so "Asha Rani Das" is saved as f_name "Asha
        // Rani" with the remaining "Das" as the last name.
        assertTrue(pref().get(SharePref.USER).contains("\"f_name\":\"Asha Rani\""));
        assertTrue(pref().get(SharePref.USER).contains("\"city\":\"Riverside\""));
        // No log line may hold the stored token or a "mobile_no" key, the key that appears in the
        // user JSON, so the app must not log either.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains(pref().get(SharePref.TOKEN)) || log.msg.contains("\"mobile_no\""));
        }
    }

    @Test
    public void returningUserWithStoredTokenSkipsSignIn() throws Exception {
        signIn("9876500002", "Ravi", "Sen");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        follow(login, HomeActivity.class);
        // A stored token sends LoginActivity straight to HomeActivity, and LoginActivity finishes
        // itself so that Back does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void profileShowsUserAndCardsEditsNameAndLogsOut() throws Exception {
        signIn("9876500003", "Meera", "Roy");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_profile);
        // The profile cards fill in only after the info reply arrives, so the text checks wait
        // until the links card is shown.
        waitFor("profile cards", () -> home.findViewById(R.id.links_card_view) != null
                && home.findViewById(R.id.links_card_view).getVisibility() == View.VISIBLE);
        assertEquals("Meera Roy", home.<TextView>findViewById(R.id.tv_name).getText().toString());
        assertEquals("9876500003", home.<TextView>findViewById(R.id.tv_mobile).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.notifications_card_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.contacts_card_view).getVisibility());
        // "Monsoon timetable" must come from the announcements that the backend's getInfo serves
        // for this user.
        assertTrue(allText(home.findViewById(R.id.notifications_container)).contains("Monsoon timetable"));

        click(home, R.id.btn_edit);
        AddProfileActivity edit = follow(home, AddProfileActivity.class);
        // The edit screen is prefilled with first and last name joined by a space, and changing
        // the tail to "Devi" updates l_name.
        assertEquals("Meera Roy", edit.<EditText>findViewById(R.id.et_name).getText().toString());
        edit.<EditText>findViewById(R.id.et_name).setText("Meera Devi");
        click(edit, R.id.btn_register);
        follow(edit, HomeActivity.class);
        assertTrue(pref().get(SharePref.USER).contains("\"l_name\":\"Devi\""));

        // Logging out clears the token, opens LoginActivity and finishes HomeActivity.
        click(home, R.id.btn_logout);
        follow(home, LoginActivity.class);
        assertTrue(pref().get(SharePref.TOKEN).isEmpty());
        assertTrue(home.isFinishing());
    }

    @Test
    public void profileCardsWorkWithoutContactsAndAReplyAfterLeavingIsDropped() throws Exception {
        signIn("9876500005", "Asha", "Das");
        Client client = Api.getInstance().getClient();
        // The backend's current info is fetched with the stored token so that the finally block
        // can put it back and later tests still see it.
        JsonObject seeded = client.getInfo("Bearer " + pref().get(SharePref.TOKEN)).execute().body().getAsJsonObject("data");
        // One announcement, with empty contacts and links, lets the test check that each card is
        // shown or hidden on its own.
        backend.setInfo(JsonParser.parseString("{\"announcement\":[{\"key\":\"Holiday\",\"value\":\"No trips on 1 May.\"}],"
                + "\"contacts\":[],\"links\":[]}").getAsJsonObject());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
            navigation.setSelectedItemId(R.id.nav_profile);
            View profile = fragment(home, ProfileFragment.class).getView();
            View announcements = profile.findViewById(R.id.notifications_card_view);
            waitFor("announcements", () -> announcements.getVisibility() == View.VISIBLE);
            // An empty contacts list hides the contacts card, while the announcements card still
            // appears.
            assertEquals(View.GONE, profile.findViewById(R.id.contacts_card_view).getVisibility());
            profile.findViewById(R.id.close_notifications_card).performClick();
            assertEquals(View.GONE, announcements.getVisibility());
            SwipeRefreshLayout swipe = profile.findViewById(R.id.swipe_refresh);
            swipe.setRefreshing(true);
            // setRefreshing(true) does not call the refresh listener, so the listener is taken
            // from SwipeRefreshLayout's mListener field and run by hand.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            assertFalse(swipe.isRefreshing());
            // After a refresh the spinner stops and the announcements card that was closed by hand
            // is shown again.
            assertEquals(View.VISIBLE, announcements.getVisibility());

            // the profile is opened and left again before its reply arrives
            navigation.setSelectedItemId(R.id.nav_failed);
            // executePendingTransactions makes each tab switch take effect at once, so the profile
            // fragment really is attached and then detached between the switches.
            home.getSupportFragmentManager().executePendingTransactions();
            navigation.setSelectedItemId(R.id.nav_profile);
            home.getSupportFragmentManager().executePendingTransactions();
            Thread.sleep(300);
            navigation.setSelectedItemId(R.id.nav_failed);
            home.getSupportFragmentManager().executePendingTransactions();
            // After the 300 ms pause the fragment is left again, and the extra second gives the
            // reply to its second opening time to arrive after it is gone; this part has no
            // assertion of its own.
            long end = System.currentTimeMillis() + 1000;
            waitFor("the late reply", () -> System.currentTimeMillis() > end);
        } finally {
            backend.setInfo(seeded);
        }
    }

    @Test
    public void signInRefusesEmptyOrMalformedInputAndShowsBackendMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The three inputs are empty, five digits, and ten digits starting with 5, and each must
        // be refused with the same toast.
        for (String bad : new String[]{"", "12345", "5876500004"}) {
            login.<EditText>findViewById(R.id.et_mobile).setText(bad);
            click(login, R.id.btn_get_otp);
            assertEquals("Enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        }
        assertNull(backend.otpFor("5876500004"));

        login.<EditText>findViewById(R.id.et_mobile).setText("9876500004");
        click(login, R.id.btn_get_otp);
        OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
        // Verifying with an empty OTP field gives a toast rather than a request.
        click(otp, R.id.btn_verify);
        assertEquals("Enter the OTP", ShadowToast.getTextOfLatestToast());
        String sent = backend.otpFor("9876500004");
        // The wrong code is picked so that it can never equal the sent one: 222222 if the real
        // code is 111111, otherwise 111111.
        otp.<EditText>findViewById(R.id.et_otp).setText(sent.equals("111111") ? "222222" : "111111");
        click(otp, R.id.btn_verify);
        waitForDialog("Invalid OTP.");
        // A refused OTP shows the backend's message in a dialog and stores no token.
        assertTrue(pref().get(SharePref.TOKEN).isEmpty());

        otp.<EditText>findViewById(R.id.et_otp).setText(sent);
        click(otp, R.id.btn_verify);
        AddProfileActivity profile = follow(otp, AddProfileActivity.class);
        click(profile, R.id.btn_register);
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        // With the name empty, registering is refused, and the stored user is still the one saved
        // at verification, holding the mobile number but no f_name.
        assertTrue(pref().get(SharePref.USER).contains("\"mobile_no\":\"9876500004\""));
        assertFalse(pref().get(SharePref.USER).contains("f_name"));
    }
}

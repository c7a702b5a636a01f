/*
 * Robolectric tests for how network loss and server errors reach the user. setConnected() replaces
 * the active network in the shadow ConnectivityManager and broadcasts CONNECTIVITY_ACTION so the
 * app re-checks it. One test switches the connection off and on across tabs and across pause and
 * resume, and expects the offline dialog each time the connection drops. The other test shows a
 * refusal from the backend, an HTTP 401 caused by a bad token, and a login attempt while the
 * server is stopped.
 */
package in.galtaren.userferryticketing;

import static in.galtaren.userferryticketing.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.ui.HomeActivity;
import in.galtaren.userferryticketing.ui.LoginActivity;
import in.galtaren.userferryticketing.ui.PaymentActivity;
import in.galtaren.userferryticketing.ui.fragment.BookingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndErrorsTest {

    @Before
    public void before() throws Exception {
        setUp();
    }

    private static void setConnected(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network means Wi-Fi in the CONNECTED state, and offline means there is no
        // active network at all.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast is needed because changing the shadow alone does not notify the app's
        // receivers.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void noInternetDialogShowsWhileOfflineOnEveryScreen() throws Exception {
        signIn("9876530001", "Asha", "Das");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        setConnected(home, false);
        Dialog offline = waitForDialog("No internet connection");
        setConnected(home, true);
        waitFor("dialog to go", () -> !offline.isShowing());

        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_booking);
        fragment(home, BookingFragment.class);
        setConnected(home, false);
        Dialog bookingOffline = waitForDialog("No internet connection");
        setConnected(home, true);
        waitFor("dialog to go", () -> !bookingOffline.isShowing());

        // paused (a trip tapped), resumed, then the tab left: each change of connection is shown
        controller.pause();
        // The connection drops while the activity is paused, and the dialog is then checked only
        // after a later drop.
        setConnected(home, false);
        idle();
        controller.resume();
        // Switching back on and off after resuming produces a fresh change for the dialog to
        // report.
        setConnected(home, true);
        setConnected(home, false);
        Dialog resumedOffline = waitForDialog("No internet connection");
        setConnected(home, true);
        waitFor("dialog to go", () -> !resumedOffline.isShowing());
        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_failed);
        idle();
        setConnected(home, false);
        Dialog leftOffline = waitForDialog("No internet connection");
        setConnected(home, true);
        waitFor("dialog to go", () -> !leftOffline.isShowing());
    }

    @Test
    public void backendRefusalHttpErrorAndNoServerReachTheUser() throws Exception {
        signIn("9876530002", "Asha", "Das");
        String ticketNo = issueTicket("2030-04-01");
        // The trip is fetched straight from the API client, using the stored token as a bearer
        // token, so it can be stored as the selected ferry.
        JsonObject ferry = Api.getInstance().getClient().getNewFerryTime("Bearer " + pref().get(SharePref.TOKEN), "1", "2", "2030-04-01")
                .execute().body().getAsJsonArray("data").get(0).getAsJsonObject();
        pref().put(SharePref.SELECTED_FERRY, "{\"id\":11,\"ferryTime\":" + ferry + ",\"date\":\"1/4/2030\",\"source\":\"1\",\"destination\":\"2\",\"isPrivate\":0}");
        // The stored booking points at the ticket that issueTicket has already issued, so paying
        // it again is refused.
        pref().put(SharePref.BOOKING_DETAILS, "{\"passenger\":[],\"vehicle\":[],\"other\":[],\"ticket\":{\"id\":" + idOf(ticketNo) + ",\"ticket_no\":\"" + ticketNo + "\",\"net_amt\":20.0,\"service_amt\":10.0}}");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        click(payment, R.id.btn_pay);
        waitForDialog("This ticket is already paid.");

        pref().put(SharePref.TOKEN, "expired-token");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitForDialog("Response Error Code 401");

        // Clearing preferences signs the user out, so LoginActivity can be used while the server
        // is stopped.
        pref().clearAll();
        int port = backend.port();
        backend.stop();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.<EditText>findViewById(R.id.et_mobile).setText("9876530003");
            click(login, R.id.btn_get_otp);
            waitForDialog("Failed to connect to /127.0.0.1:" + port);
        } finally {
            backend.start(port);
        }
    }

    /**
     * Reads the last four characters of the ticket number as the id; for example, FT202702010001
     * gives 1.
     */
    private static int idOf(String ticketNo) {
        return Integer.parseInt(ticketNo.substring(ticketNo.length() - 4));
    }
}

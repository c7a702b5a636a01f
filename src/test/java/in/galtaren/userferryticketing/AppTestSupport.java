package in.galtaren.userferryticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.DialogHelperNew;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.stubs.FerryBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: one backend stand-in for the whole run (the app's Api setting points at
 * it), the connectivity broadcast that Android sends, a clean session per test, and waiting for
 * the app's background calls.
 */
public final class AppTestSupport {

    public static FerryBackend backend;

    private AppTestSupport() {
    }

    /** Call from @Before. */
    public static void setUp() throws IOException {
        if (backend == null) {
            backend = new FerryBackend().start(0);
            System.setProperty(Api.BASE_URL_PROPERTY, backend.baseUrl());
        }
        Context context = RuntimeEnvironment.getApplication();
        SharePref.getInstance(context).clearAll();
        DialogHelper.setNull();
        DialogHelperNew.getInstance(context).removeInstance();
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static SharePref pref() {
        return SharePref.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another one, checks which, and brings that one up. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Waits for a dialog showing this message and returns it. */
    public static Dialog waitForDialog(String message) {
        Dialog[] found = new Dialog[1];
        waitFor("dialog \"" + message + "\"", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (dialog.isShowing() && text != null && text.getText().toString().contains(message)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
    }

    /** Signs a user in through the backend as the sign-in screens do and keeps the session. */
    public static JsonObject signIn(String mobile, String firstName, String lastName) throws IOException {
        Client client = Api.getInstance().getClient();
        client.login(mobile).execute();
        JsonObject user = client.verifyOtp(mobile, backend.otpFor(mobile)).execute().body().getAsJsonObject("data");
        String token = "Bearer " + user.get("token").getAsString();
        user = client.updateProfile(token, firstName, lastName, "asha@mail.example", "Riverside", "700001", "1 Jetty Road")
                .execute().body().getAsJsonObject("data");
        pref().put(SharePref.TOKEN, user.get("token").getAsString());
        pref().put(SharePref.USER, user.toString());
        pref().put(SharePref.DATA, client.getMasterData().execute().body().get("data").toString());
        return user;
    }
}

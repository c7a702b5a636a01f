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
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
        // The backend starts once per test run and is shared, so whatever state it holds carries
        // over between tests.
        if (backend == null) {
            backend = new FerryBackend().start(0);
            // Set right after start so every Api call in the run reaches this backend.
            System.setProperty(Api.BASE_URL_PROPERTY, backend.baseUrl());
        }
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the prefs and dialog singletons keeps one test's session out of the next. A
        // leftover token, for example, would send LoginActivity straight home.
        SharePref.getInstance(context).clearAll();
        DialogHelper.setNull();
        DialogHelperNew.getInstance(context).removeInstance();
        // A sticky broadcast also reaches receivers registered later, so each NetworkCheck created
        // on resume hears the connectivity state at once.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static SharePref pref() {
        return SharePref.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper run what is due, as a dialog's button press is. */
    public static void idle() {
        // Runs only tasks already due; the clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> "");
    }

    private static void waitFor(String what, BooleanSupplier condition, java.util.function.Supplier<String> state) {
        // Each round advances the main looper by 16 ms, about one frame, then sleeps 10 ms so
        // backend and network threads can progress. The test fails after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message ends with whatever the state supplier reports, such as the dialogs on
        // screen.
        fail("timed out waiting for " + what + state.get());
    }

    /** Waits until the activity starts another one, checks which, and brings that one up. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one non-null result is kept
        // here.
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Waits for a dialog showing this message and returns it. */
    public static Dialog waitForDialog(String message) {
        Dialog[] found = new Dialog[1];
        waitFor("dialog \"" + message + "\"", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs with the standard message view can match, and contains() accepts a
                // partial message.
                TextView text = dialog.findViewById(android.R.id.message);
                if (dialog.isShowing() && text != null && text.getText().toString().contains(message)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        }, () -> {
            StringBuilder shown = new StringBuilder("; dialogs shown:");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) shown.append(" [").append(allText(dialog.getWindow().getDecorView())).append("]");
            }
            return shown.toString();
        });
        return found[0];
    }

    /** Every text shown under the view. */
    public static String allText(View view) {
        // Buttons are TextViews too, so their labels are included. Children that are not VISIBLE
        // are skipped; the root itself is not checked.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) text.append(allText(group.getChildAt(i)));
            }
        }
        return text.toString();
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
        // The "Bearer " prefix is for this request only. The token stored below is bare, and
        // token() adds the prefix again.
        String token = "Bearer " + user.get("token").getAsString();
        user = client.updateProfile(token, firstName, lastName, "asha@mail.example", "Riverside", "700001", "1 Jetty Road")
                .execute().body().getAsJsonObject("data");
        // The token from the profile update replaces the one from OTP verification.
        pref().put(SharePref.TOKEN, user.get("token").getAsString());
        pref().put(SharePref.USER, user.toString());
        // Master data is stored the way HomeActivity stores it.
        pref().put(SharePref.DATA, client.getMasterData().execute().body().get("data").toString());
        return user;
    }

    private static String token() {
        return "Bearer " + pref().get(SharePref.TOKEN);
    }

    /** Books one adult on trip 11 (North Ghat to South Ghat) for the date; returns the ticket. */
    public static JsonObject book(String mysqlDate) throws IOException {
        // Passenger fields go as JSON array strings, each holding one entry for the single
        // passenger.
        return Api.getInstance().getClient().getBookingDetails(token(), "11", mysqlDate, "[1]", "[\"Asha\"]",
                "[\"9876500000\"]", "[30]", "[2]", "[\"1 Jetty Road\"]", "[0]", "[]", "[]", "[]", "[]", "[]", "[]")
                .execute().body().getAsJsonObject("data").getAsJsonObject("ticket");
    }

    /** Opens a payment for the ticket, lets the gateway stand-in settle it, and asks its status. */
    public static void pay(JsonObject ticket, boolean paid) throws IOException {
        Client client = Api.getInstance().getClient();
        client.getPaymentDetails(token(), ticket.get("id").getAsString()).execute();
        // The status request comes after the gateway result so it reports the settled outcome.
        backend.gatewayResult(ticket.get("ticket_no").getAsString(), paid);
        client.getPendingPaymentStatus(token(), ticket.get("id").getAsInt(), ticket.get("ticket_no").getAsString()).execute();
    }

    /** Books, pays and generates a ticket for the date; returns its number. */
    public static String issueTicket(String mysqlDate) throws IOException {
        JsonObject ticket = book(mysqlDate);
        pay(ticket, true);
        // The pay_id for generating comes from the ticket's row in the pending list, matched by
        // id.
        JsonObject pending = Api.getInstance().getClient().getPendingTickets(token()).execute().body();
        for (com.google.gson.JsonElement row : pending.getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("id").equals(ticket.get("id"))) {
                Api.getInstance().getClient().generateTicket(token(), row.getAsJsonObject().get("pay_id").getAsInt()).execute();
            }
        }
        return ticket.get("ticket_no").getAsString();
    }

    /** The shown fragment of that class, searched through nested fragment managers. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Fragments without a view are skipped, and nested managers are searched depth-first.
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            Fragment nested = find(fragment.getChildFragmentManager(), type);
            if (nested != null) return nested;
        }
        return null;
    }

    /** The row view at the position once the list shows it. */
    public static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            // Measuring and laying out at 1080 by 4000 px makes the list bind rows, so only rows
            // within that height can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Robolectric tests that drive the booking tab of HomeActivity from search to payment. before()
 * signs a user in, builds HomeActivity, switches the bottom navigation to the booking tab and
 * keeps that fragment's view in booking, which search() and openTrip() then use. search() fills
 * the source spinner, waits for the matching destinations, sets a date and taps search. openTrip()
 * waits for the trip count and opens one row in BookingDetailsActivity. fillLine() completes
 * whichever line dialog was opened last. The tests cover a full booking with edits, a search
 * without a destination, replies that arrive late, the gateway page's redirects, and the limits of
 * a private trip.
 */
package in.galtaren.userferryticketing;

import static in.galtaren.userferryticketing.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.galtaren.userferryticketing.data.Common;
import in.galtaren.userferryticketing.ui.BookingDetailsActivity;
import in.galtaren.userferryticketing.ui.HomeActivity;
import in.galtaren.userferryticketing.ui.PaymentActivity;
import in.galtaren.userferryticketing.ui.PaymentWebviewActivity;
import in.galtaren.userferryticketing.ui.fragment.BookingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Kept so tests can pause and resume the activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private View booking;

    @Before
    public void before() throws Exception {
        setUp();
        signIn("9876520001", "Asha", "Das");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The booking tab must be selected before its fragment's view can be fetched on the next
        // line.
        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_booking);
        booking = fragment(home, BookingFragment.class).getView();
    }

    /** Picks source, destination and date on the search screen and searches. */
    private void search(int source, String destination, int day) {
        // Selecting a source loads that source's destinations, so the destination spinner is read
        // only after they arrive.
        Spinner sources = booking.findViewById(R.id.sp_source);
        sources.setSelection(source);
        Spinner destinations = booking.findViewById(R.id.sp_destination);
        // Waits until the first destination equals the expected one, because a list left over from
        // an earlier source could otherwise be selected.
        waitFor("destinations", () -> destinations.getAdapter() != null && destinations.getAdapter().getCount() > 0
                && destinations.getAdapter().getItem(0).equals(destination));
        destinations.setSelection(0);
        // The search button is tapped only after the spinner has been laid out with its new
        // selection.
        waitFor("layout", () -> !destinations.isLayoutRequested());
        booking.findViewById(R.id.et_set_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; with day 5 the trip date is 5 March
        // 2030.
        picker.updateDate(2030, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field may show a two-digit day such as "05 Mar 2030", so a leading zero is removed
        // before comparing with "5 Mar 2030".
        assertEquals(day + " Mar 2030", booking.<TextView>findViewById(R.id.et_set_date).getText().toString().replaceFirst("^0", ""));
        booking.findViewById(R.id.btn_search).performClick();
    }

    /**
     * The position is a row of rv_ferry, and found is the expected trip count; with found 2, it
     * waits for the text "Ferry Found (2)".
     */
    private BookingDetailsActivity openTrip(int position, int found) {
        TextView count = booking.findViewById(R.id.tv_ferry_found);
        waitFor("trips", () -> count.getText().toString().equals("Ferry Found (" + found + ")"));
        row(booking.findViewById(R.id.rv_ferry), position).findViewById(R.id.ll_ferry_layout).performClick();
        return follow(home, BookingDetailsActivity.class);
    }

    /** Fills the open line dialog: its type, name and the other fields by id, then saves. */
    private static void fillLine(int type, String name, int[] ids, String... values) {
        // The dialog is taken as the latest one shown, so a button that opens it must be clicked
        // just before this helper runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.<Spinner>findViewById(R.id.sp_type).setSelection(type);
        dialog.<EditText>findViewById(R.id.et_name).setText(name);
        // ids and values are matched by index, so values must have at least as many entries as
        // ids; an empty ids array sets only the type and the name.
        for (int i = 0; i < ids.length; i++) dialog.<EditText>findViewById(ids[i]).setText(values[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void searchBookEditConfirmAndPay() {
        search(0, "South Ghat", 5);
        View firstTrip = row(booking.findViewById(R.id.rv_ferry), 0);
        assertTrue(allText(firstTrip).contains("River Queen (RQ-101)"));
        assertTrue(allText(firstTrip).contains("09:00 AM"));
        // Opens the first of the two trips found for 5 Mar 2030.
        BookingDetailsActivity details = openTrip(0, 2);
        assertEquals("North Ghat - South Ghat", details.<TextView>findViewById(R.id.tv_source_destination).getText().toString());
        assertEquals("05 Mar 2030 09:00 AM", details.<TextView>findViewById(R.id.tv_datetime).getText().toString());

        // Each passenger dialog gets a mobile number, an age and an address, in that order.
        int[] passengerFields = {R.id.et_mobile, R.id.et_age, R.id.et_address};
        click(details, R.id.btn_add_personal);
        fillLine(0, "Asha Das", passengerFields, "9876520001", "34", "1 Jetty Road");
        click(details, R.id.btn_add_personal);
        fillLine(1, "Bablu", passengerFields, "", "8", "1 Jetty Road");
        click(details, R.id.btn_add_personal);
        // A third passenger is added only so that deleting it later lowers the passenger total.
        fillLine(0, "Extra", passengerFields, "", "40", "");
        click(details, R.id.btn_add_vehicle);
        fillLine(2, "Family car", new int[]{R.id.et_reg_no}, "WB01AB1234");
        click(details, R.id.btn_add_other);
        fillLine(0, "Suitcase", new int[]{R.id.et_qty}, "5");

        RecyclerView passengers = details.findViewById(R.id.rv_passenger_list);
        // Editing row 1 must reopen the dialog filled with Bablu's saved name before it is
        // renamed.
        row(passengers, 1).findViewById(R.id.btn_edit).performClick();
        assertEquals("Bablu", ((AlertDialog) ShadowDialog.getLatestDialog()).<EditText>findViewById(R.id.et_name).getText().toString());
        fillLine(1, "Bablu Das", new int[0]);
        // After row 2 is deleted, the totals are two passengers and one vehicle.
        row(passengers, 2).findViewById(R.id.btn_delete).performClick();
        assertEquals("Total: 2", details.<TextView>findViewById(R.id.tv_total_person).getText().toString());
        assertEquals("Total: 1", details.<TextView>findViewById(R.id.tv_total_vehicle).getText().toString());
        assertTrue(allText(row(passengers, 1)).contains("Child\nBablu Das\n\n8\nMale\n1 Jetty Road"));

        click(details, R.id.mb_confirm);
        PaymentActivity payment = follow(details, PaymentActivity.class);
        String summary = allText(payment.getWindow().getDecorView());
        // The eight digits after FT match the trip date 2030-03-05, and four more digits follow.
        assertTrue(summary.matches("(?s).*Ticket No: FT20300305\\d{4}\n.*"));
        // The lines asserted for Bablu, the car and the luggage add up to 140.00 of the 160.00 net
        // amount, and the total is 10.00 more than the net.
        assertTrue(summary.contains("Bablu Das\nRs. 10.00"));
        assertTrue(summary.contains("Car\nFamily car\nRs. 120.00"));
        assertTrue(summary.contains("Luggage\nSuitcase\n5 Kg\nRs. 10.00"));
        assertEquals("160.00", payment.<TextView>findViewById(R.id.tv_net_amount).getText().toString());
        assertEquals("170.00", payment.<TextView>findViewById(R.id.tv_total_amount).getText().toString());

        click(payment, R.id.btn_pay);
        PaymentWebviewActivity gateway = follow(payment, PaymentWebviewActivity.class);
        // The gateway URL must carry a numeric payment id, an ORD order id and the signed-in
        // mobile number as user_id.
        assertTrue(gateway.getIntent().getStringExtra("url").matches(".*paymentRedirect\\?payment_id=\\d+&order_id=ORD\\d+&user_id=9876520001"));
    }

    @Test
    public void searchNeedsADestinationAndRepliesAfterLeavingAreDropped() throws Exception {
        Spinner sources = booking.findViewById(R.id.sp_source);
        Spinner destinations = booking.findViewById(R.id.sp_destination);
        waitFor("destinations", () -> destinations.getAdapter() != null && destinations.getAdapter().getCount() > 0);
        sources.setSelection(2);
        // Source index 2 has no destinations, so the destination spinner ends up empty.
        waitFor("no destinations of Island Ghat", () -> destinations.getAdapter().getCount() == 0);
        waitFor("layout", () -> !destinations.isLayoutRequested());
        booking.findViewById(R.id.btn_search).performClick();
        waitForDialog("Select a destination.");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // After the validation dialog appears, no progress dialog may be left showing.
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        }

        // the trips arrive while the screen is paused
        search(0, "South Ghat", 5);
        controller.pause();
        // Row 1 is read while the activity is paused, so both trips must reach the list during the
        // pause.
        row(booking.findViewById(R.id.rv_ferry), 1);
        controller.resume();

        // a source is picked and the tab left before its destinations arrive
        sources.getOnItemSelectedListener().onItemSelected(sources, null, 1, 1);
        // The short sleep lets that request start before the tab is left.
        Thread.sleep(300);
        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_failed);
        home.getSupportFragmentManager().executePendingTransactions();
        long end = System.currentTimeMillis() + 1000;
        // Waits one second so the reply comes after the fragment has gone; no assertion follows,
        // so the test expects that reply to be handled without an error.
        waitFor("the late reply", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void gatewayPageReturnsHomeOnSuccessOrFailureUrl() {
        // Each pair is a URL that the page starts loading and the toast that the URL must produce.
        String[][] cases = {{Common.PAYMENT_PAYUMONEY_SUCCESS_URL, "Payment successful"},
                {Common.PAYMENT_PAYTM_SUCCESS_URL + "?order_id=ORD1", "Payment successful"},
                {Common.PAYMENT_PAYTM_FAILURE_URL, "Payment failed"}};
        for (String[] c : cases) {
            // A new gateway activity is built for each case, because the previous case finishes
            // its activity.
            Intent intent = new Intent(home, PaymentWebviewActivity.class).putExtra("url", "http://gateway.example/pay?order_id=ORD1");
            PaymentWebviewActivity gateway = Robolectric.buildActivity(PaymentWebviewActivity.class, intent).setup().get();
            WebView page = findWebView(gateway.getWindow().getDecorView());
            assertEquals("http://gateway.example/pay?order_id=ORD1", shadowOf(page).getLastLoadedUrl());
            // A page that is neither success nor failure must leave the activity running.
            shadowOf(page).getWebViewClient().onPageStarted(page, "http://gateway.example/step2", null);
            assertFalse(gateway.isFinishing());
            shadowOf(page).getWebViewClient().onPageStarted(page, c[0], null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            follow(gateway, HomeActivity.class);
            assertTrue(gateway.isFinishing());
        }
    }

    /**
     * Searches the view tree depth first and returns the first WebView it meets, or null if there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void noTripsPrivateTripLimitsAndRefusedBookings() {
        // On day 6 the second of the two trips found is a private ferry.
        search(0, "South Ghat", 6);
        BookingDetailsActivity details = openTrip(1, 2);
        assertEquals("[ Private Ferry ]", details.<TextView>findViewById(R.id.tv_private).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.btn_add_vehicle).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_add_other).getVisibility());

        // Confirming with no passengers is refused with a toast.
        click(details, R.id.mb_confirm);
        assertEquals("Add at least one passenger", ShadowToast.getTextOfLatestToast());
        int[] none = new int[0];
        click(details, R.id.btn_add_personal);
        // A name made only of spaces counts as empty and is refused, so the passenger total stays
        // 0.
        fillLine(0, "  ", none);
        assertEquals("Enter the name", ShadowToast.getTextOfLatestToast());
        assertEquals("Total: 0", details.<TextView>findViewById(R.id.tv_total_person).getText().toString());
        for (String name : new String[]{"One", "Two", "Three"}) {
            click(details, R.id.btn_add_personal);
            fillLine(0, name, none);
        }
        click(details, R.id.mb_confirm);
        // Three passengers go past the trip's remaining capacity of two, so confirming shows a
        // dialog and starts no activity.
        waitForDialog("Sold out: only 2 left of passenger capacity.");
        assertNull(shadowOf(details).getNextStartedActivity());

        // btn_change finishes the details screen and returns to the search screen that is still
        // held in booking.
        click(details, R.id.btn_change);
        assertTrue(details.isFinishing());
        Spinner destinations = booking.findViewById(R.id.sp_destination);
        // Destination index 1 has no trips on day 6, so searching shows a dialog and the count
        // becomes 0.
        destinations.setSelection(1);
        waitFor("layout", () -> !destinations.isLayoutRequested());
        booking.findViewById(R.id.btn_search).performClick();
        Dialog noData = waitForDialog("No data found.");
        assertEquals("Ferry Found (0)", booking.<TextView>findViewById(R.id.tv_ferry_found).getText().toString());
        noData.dismiss();
    }
}

/*
 * Robolectric tests for the home screen's lists of tickets and for what HomeActivity does when it
 * starts. Each test signs in with its own mobile number and then builds HomeActivity. The tests
 * cover loading master data and the prompt for a newer app version, the success list with its date
 * filter and PDF download, the pending list's pay, status check and generate steps, and the failed
 * list's status check and refund. They also cover the empty state of each list and a row of
 * TicketListAdapter that is reused with new data. The backend object prepares gateway results and
 * the app version before the screens act.
 */
package in.galtaren.userferryticketing;

import static in.galtaren.userferryticketing.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import in.galtaren.userferryticketing.adapter.TicketListAdapter;
import in.galtaren.userferryticketing.data.Common;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.model.TicketDetails;
import in.galtaren.userferryticketing.ui.HomeActivity;
import in.galtaren.userferryticketing.ui.PaymentWebviewActivity;
import in.galtaren.userferryticketing.ui.fragment.FailedTransactionFragment;
import in.galtaren.userferryticketing.ui.fragment.PendingFragment;
import in.galtaren.userferryticketing.ui.fragment.SuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTicketsTest {

    @Before
    public void before() throws Exception {
        setUp();
    }

    @Test
    public void homeLoadsMasterDataAndAsksForNewerVersion() throws Exception {
        signIn("9876510001", "Asha", "Das");
        // Removing the stored master data makes HomeActivity fetch it again.
        pref().remove(SharePref.DATA);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("master data", () -> pref().get(SharePref.DATA).contains("\"ferryghats\""));
        assertTrue(pref().get(SharePref.DATA).contains("\"passengerTypes\":[{\"id\":1,\"name\":\"Adult\"}"));
        // While the backend version equals the app's, none of the dialogs shown may offer a newer
        // version.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(allText(dialog.getWindow().getDecorView()).contains("newer version"));
        }
        // The finally block restores the backend version, so later tests see a version that
        // matches.
        backend.setAppVersion(Common.VERSION + 1);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitForDialog("A newer version of the app is available");
        } finally {
            backend.setAppVersion(Common.VERSION);
        }
    }

    @Test
    public void successTicketsListFilterByDateAndDownload() throws Exception {
        signIn("9876510002", "Asha", "Das");
        // Two tickets on different dates make the date filter drop exactly one of them.
        String first = issueTicket("2027-01-15");
        String second = issueTicket("2027-01-20");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SuccessFragment success = fragment(home, SuccessFragment.class);
        RecyclerView list = success.getView().findViewById(R.id.success_recycler_view);
        // The first two rows are joined into one string because the test does not assert their
        // order.
        String shown = allText(row(list, 0)) + allText(row(list, 1));
        assertTrue(shown.contains("Ticket No: " + first) && shown.contains("Ticket No: " + second));
        assertTrue(shown.contains("Date: 20 Jan 2027") && shown.contains("From  :  North Ghat (09:00 AM)"));

        success.getView().findViewById(R.id.show_date_field).performClick();
        success.getView().findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the filter date is 2027-01-20 and only the second ticket remains.
        picker.updateDate(2027, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView caption = success.getView().findViewById(R.id.tickets_show_date);
        waitFor("date filter", () -> caption.getText().toString().equals("Tickets of 2027-01-20 (1)"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(allText(row(list, 0)).contains(second));

        // as on a device, the public Download folder lies in external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Storage permissions are granted before the download is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        row(list, 0).findViewById(R.id.btn_action).performClick();
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor("download request", () -> shadowOf(downloads).getRequestCount() == 1);
        // The id that DownloadManager gave the request is not known, so ids are tried from 0
        // upward until one holds a request.
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) id++;
        assertEquals("https://ferry-portal.example/api/downloadTicket?ticket_no=" + second,
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        // The completion broadcast carries that id, and this makes the app open the downloaded
        // ticket.
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] view = new Intent[1];
        waitFor("pdf viewer", () -> (view[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The content URI holds the ticket number followed by "(", under the tickets path of the
        // app's provider.
        assertTrue(view[0].getData().toString().startsWith("content://in.galtaren.userferryticketing.provider/tickets/" + second + "("));
    }

    @Test
    public void pendingTicketIsPaidCheckedAndGenerated() throws Exception {
        signIn("9876510003", "Asha", "Das");
        // Two bookings are made on the same date, and only the first is paid later, so one row
        // stays unpaid.
        JsonObject ticket = book("2027-02-01");
        String ticketNo = ticket.get("ticket_no").getAsString();
        book("2027-02-01");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The selected first tab is drawn in the primary color and the second tab in the secondary
        // text color.
        assertEquals(home.getColor(R.color.colorPrimary), ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());
        assertEquals(home.getColor(R.color.textSecondary), ((TextView) tabs.getTabAt(1).getCustomView()).getCurrentTextColor());
        tabs.getTabAt(1).select();
        PendingFragment pending = fragment(home, PendingFragment.class);
        RecyclerView list = pending.getView().findViewById(R.id.pending_recycler_view);
        assertTrue(allText(row(list, 0)).contains("Pay Rs. 30.00"));

        row(list, 0).findViewById(R.id.btn_action).performClick();
        PaymentWebviewActivity gateway = follow(home, PaymentWebviewActivity.class);
        assertTrue(gateway.getIntent().getStringExtra("url").contains("order_id=ORD"));

        // The gateway is set to report success for this ticket before its status is checked.
        backend.gatewayResult(ticketNo, true);
        row(list, 0).findViewById(R.id.btn_check_status).performClick();
        waitForDialog("Status: SUCCESS");
        waitFor("generate button", () -> row(list, 0).findViewById(R.id.btn_generate).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.btn_generate).performClick();
        waitForDialog("Ticket " + ticketNo + " generated.");
        // Once the ticket is generated, the pending list shrinks to the other booking that was
        // never paid.
        waitFor("list of the unpaid ticket", () -> list.getAdapter().getItemCount() == 1);
        // The remaining row still shows its payment controls and has no generate button.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.pendingLL).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_generate).getVisibility());

        // A new HomeActivity shows the generated ticket in the success list.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView successList = fragment(again, SuccessFragment.class).getView().findViewById(R.id.success_recycler_view);
        assertTrue(allText(row(successList, 0)).contains(ticketNo));
    }

    /**
     * A row is bound first from a SUCCESS order and then rebound from a PENDING one. assertSame
     * checks that the same view is reused, so the binding must show the check-status button again
     * rather than keep the visibility it set before.
     */
    @Test
    public void ticketRowReboundFromASuccessfulOrderOffersCheckStatusAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        TicketListAdapter adapter = new TicketListAdapter(tickets("SUCCESS"));
        list.setAdapter(adapter);
        View row = row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.btn_check_status).getVisibility());
        adapter.setTicketDetails(tickets("PENDING"));
        assertSame(row, row(list, 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_check_status).getVisibility());
    }

    /**
     * Builds a one-ticket list in which only the order status changes between calls.
     */
    private static List<TicketDetails> tickets(String orderStatus) {
        return Collections.singletonList(new TicketDetails(1, "2027-02-01", "FT202702010001", "River Queen", "RQ-101", "North Ghat",
                "09:00:00", "South Ghat", "09:40:00", 30.0, 0, 0, orderStatus, 1, 0, 0, 0, 0, 1, "PENDING"));
    }

    @Test
    public void failedTransactionIsCheckedThenRefunded() throws Exception {
        signIn("9876510004", "Asha", "Das");
        JsonObject ticket = book("2027-02-02");
        // The payment fails, and then the gateway is set to report success, so a status check
        // shows a result that differs from the failed transaction.
        pay(ticket, false);
        backend.gatewayResult(ticket.get("ticket_no").getAsString(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_failed);
        RecyclerView list = fragment(home, FailedTransactionFragment.class).getView().findViewById(R.id.rv_failed_transaction);
        assertTrue(allText(row(list, 0)).contains("FAILED"));
        // The refund button stays hidden until a status check returns SUCCESS.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_refund).getVisibility());

        row(list, 0).findViewById(R.id.btn_check_status).performClick();
        waitForDialog(": SUCCESS");
        waitFor("refund button", () -> row(list, 0).findViewById(R.id.btn_refund).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.btn_refund).performClick();
        // The refund amount 30.0 is the price of the booking.
        waitForDialog("Refund of 30.0 requested");
        waitFor("refund label", () -> row(list, 0).findViewById(R.id.tv_refund).getVisibility() == View.VISIBLE);
        // After the refund is requested, its label is shown in place of the button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_refund).getVisibility());
    }

    @Test
    public void emptyListsAndRefusedActions() throws Exception {
        signIn("9876510005", "Asha", "Das");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View noSuccess = fragment(home, SuccessFragment.class).getView().findViewById(R.id.no_tickets_ll);
        waitFor("no success tickets", () -> noSuccess.getVisibility() == View.VISIBLE);

        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.nav_failed);
        View noFailed = fragment(home, FailedTransactionFragment.class).getView().findViewById(R.id.tv_no_transaction);
        waitFor("no failed transactions", () -> noFailed.getVisibility() == View.VISIBLE);

        navigation.setSelectedItemId(R.id.nav_tickets);
        // The tickets tab's fragment is fetched before its TabLayout is used.
        fragment(home, in.galtaren.userferryticketing.ui.fragment.HomeFragment.class);
        home.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        PendingFragment pending = fragment(home, PendingFragment.class);
        View noPending = pending.getView().findViewById(R.id.no_tickets_ll);
        waitFor("no pending tickets", () -> noPending.getVisibility() == View.VISIBLE);

        JsonObject ticket = book("2027-02-03");
        // onResume is called directly so the pending list reloads and shows the new booking.
        pending.onResume();
        RecyclerView list = pending.getView().findViewById(R.id.pending_recycler_view);
        row(list, 0).findViewById(R.id.btn_check_status).performClick();
        // The status check of a booking that was never paid reports that no payment was found.
        waitForDialog("No payment found for ticket " + ticket.get("ticket_no").getAsString());
    }
}

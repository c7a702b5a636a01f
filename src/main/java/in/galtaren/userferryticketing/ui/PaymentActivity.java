/*
 * Shows the summary of an already saved booking and sends the user on to online payment. onCreate
 * decodes three JSON snapshots from SharePref (selected ferry, master data and booking details),
 * fills the trip header, builds the passenger, vehicle and other-item tables in code, and prints
 * the price breakdown. Every builder reads the fields that getData sets, so getData must run
 * first. Pressing Pay asks the server for a payment URL for the ticket id and opens
 * PaymentWebviewActivity with it. A connectivity receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package in.galtaren.userferryticketing.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.DialogHelperNew;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.BookingDetailsResponse;
import in.galtaren.userferryticketing.model.Ferry;
import in.galtaren.userferryticketing.model.MasterData;
import in.galtaren.userferryticketing.model.OtherBookingResponse;
import in.galtaren.userferryticketing.model.PassengerBookingResponse;
import in.galtaren.userferryticketing.model.PaymentResponse;
import in.galtaren.userferryticketing.model.SelectedFerry;
import in.galtaren.userferryticketing.model.TicketResponse;
import in.galtaren.userferryticketing.model.VehicleBookingResponse;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.network.NetworkCheck;
import in.galtaren.userferryticketing.network.NetworkListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements NetworkListener. The same instance is handed to NetworkCheck in checkNetwork and
 * answers setDialog by showing or hiding the no-internet dialog.
 */
public class PaymentActivity extends AppCompatActivity implements NetworkListener {

    private static final String TAG = "PaymentActivityLog";
    /**
     * Because this is final and false, the Pay click handler always takes the online path through
     * goToPayment.
     */
    private final boolean isCashPayment = false;
    TextView tvFerryName, tvPrivate, tvDateTime, tvSourceDestination, tvTicketNo, tvNetAmount, tvConvenienceAmount, tvTotalAmount,
            tvReturn;
    LinearLayout llPassengerList, llVehicleList, llOtherList;
    Button btnPay;
    /**
     * Preference store that supplies the auth token (through Util.getToken) and the JSON strings
     * decoded in getData.
     */
    private SharePref pref;
    /**
     * Filled once by getData from stored JSON. The view builders and goToPayment dereference these
     * without null checks.
     */
    private SelectedFerry selectedFerry;
    private MasterData masterData;
    private TicketResponse ticket;
    /**
     * Kept so that onDestroy can unregister the same receiver instance that checkNetwork
     * registered.
     */
    private BroadcastReceiver mNetworkReceiver;
    private BookingDetailsResponse bookingDetailsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        tvFerryName = findViewById(R.id.tv_ferry_name);
        tvPrivate = findViewById(R.id.tv_private);
        tvDateTime = findViewById(R.id.tv_datetime);
        tvSourceDestination = findViewById(R.id.tv_source_destination);
        tvTicketNo = findViewById(R.id.tv_ticket_no);
        tvNetAmount = findViewById(R.id.tv_net_amount);
        tvConvenienceAmount = findViewById(R.id.tv_convenience_amount);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        llPassengerList = findViewById(R.id.ll_passenger_list);
        llVehicleList = findViewById(R.id.ll_vehicle_list);
        llOtherList = findViewById(R.id.ll_other_list);
        tvReturn = findViewById(R.id.tv_return);
        btnPay = findViewById(R.id.btn_pay);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Details");
        pref = SharePref.getInstance(this);
        // Creates the progress dialog that goToPayment later shows and cancels through
        // DialogHelper's static calls.
        createDialog();
        checkNetwork();
        DialogHelper.setNoInternetDialogCreate(this);

        // Order matters here: getData fills selectedFerry, masterData and bookingDetailsResponse,
        // and every builder after it dereferences them.
        getData();
        setFerryData();
        createPassengerList();
        createVehicleList();
        createOtherList();
        // Runs last and stores the booking's ticket in the ticket field.
        createPriceDetails();

        btnPay.setOnClickListener(v -> {
            if (!isCashPayment) {
                goToPayment();
            }
        });
    }

    /**
     * Requests the payment page for this booking's ticket while the progress dialog is up. The
     * reply arrives asynchronously, so each callback path dismisses the dialog before showing
     * anything else.
     */
    private void goToPayment() {
        DialogHelper.showDialog();
        Client client = Api.getInstance().getClient();
        // The ticket id is sent in string form as the ticket_id query parameter, so id 57 becomes
        // ?ticket_id=57. The stored token goes in the Authorization header.
        Call<JsonObject> call = client.getPaymentDetails(Util.getToken(pref), String.valueOf(bookingDetailsResponse.getTicket().getId()));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                DialogHelper.cancelDialog();
                Log.i(TAG, String.valueOf(response.body()));
                // Failures are handled at two levels. A non-2xx HTTP status is reported with its
                // code, such as "Response Error Code 500". A 2xx reply whose status is not
                // successful shows the server's error message instead.
                if (response.isSuccessful()) {
                    ResponseHelper helper = new ResponseHelper(response.body());
                    if (helper.isStatusSuccessful()) {
                        Gson gson = new Gson();
                        // The data part, obtained as a JSON string from ResponseHelper, is decoded
                        // into PaymentResponse. Its payment URL is the only value passed on.
                        PaymentResponse paymentResponse = gson.fromJson(helper.getDataAsString(), PaymentResponse.class);
                        Log.i(TAG, paymentResponse.getPaymentUrl());
                        Intent intent = new Intent(PaymentActivity.this, PaymentWebviewActivity.class);
                        // PaymentWebviewActivity reads the page address from the "url" extra. This
                        // activity is not finished here.
                        intent.putExtra("url", paymentResponse.getPaymentUrl());
                        startActivity(intent);
                    } else {
                        Log.i(TAG, helper.getErrorMsg());
                        showErrorDialog(helper.getErrorMsg());
                    }
                } else {
                    Log.i(TAG, "Response Error Code " + response.code());
                    showErrorDialog("Response Error Code " + response.code());
                }
            }

            // Retrofit calls this for network or processing failures rather than HTTP error
            // statuses. It reports the throwable's message through DialogHelper, whereas the error
            // paths above go through DialogHelperNew.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "Error - " + t.getMessage());
                DialogHelper.cancelDialog();
                DialogHelper.cancelableErrorDialog(PaymentActivity.this, "Error", t.getMessage());
            }
        });
    }

    private void showErrorDialog(String msg) {
        DialogHelperNew.cancelableErrorDialog(this, "Error", msg);
    }

    /**
     * Prints the ticket's net, convenience and total amounts with Util.moneyFormatPlain, while the
     * per-row prices in the tables use moneyFormatRupee.
     */
    private void createPriceDetails() {
        ticket = bookingDetailsResponse.getTicket();
        tvNetAmount.setText(Util.moneyFormatPlain(ticket.getNetAmount()));
        tvConvenienceAmount.setText(Util.moneyFormatPlain(ticket.getServiceAmount()));
        tvTotalAmount.setText(Util.moneyFormatPlain(ticket.getTotalAmount()));
        // The return note is shown only when isTwoWay is exactly 1. Any other value, including 0,
        // hides it.
        if (selectedFerry.getFerryTime().getIsTwoWay() == 1) tvReturn.setVisibility(View.VISIBLE);
        else tvReturn.setVisibility(View.GONE);
    }

    /**
     * Builds a five-column table of extra items and appends it to llOtherList. When the list is
     * empty nothing is added, so the container keeps only what its layout defines.
     */
    private void createOtherList() {
        List<OtherBookingResponse> otherBookingResponses = bookingDetailsResponse.getOther();
        if (otherBookingResponses.size() > 0) {
            TableLayout tableLayout = new TableLayout(this);
            // Both dimensions fill the parent. Shrinking and stretching all columns makes the
            // columns share the row width instead of sizing to their widest text.
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT);
            tableLayout.setLayoutParams(params);
            tableLayout.setShrinkAllColumns(true);
            tableLayout.setStretchAllColumns(true);

            TableRow tableRow = new TableRow(this);

            TextView textView = new TextView(this);
            textView.setText("Sl No.");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Item Type");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Item Name");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Weight");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Price");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);


            // The bold header row is added before the loop so that it sits above every item row.
            tableLayout.addView(tableRow);

            for (int i = 0; i < otherBookingResponses.size(); i++) {
                tableRow = new TableRow(this);

                OtherBookingResponse otherBookingResponse = otherBookingResponses.get(i);

                textView = new TextView(this);
                // Serial numbers start at 1, so the third item shows 3.
                textView.setText(String.valueOf(i + 1));
                tableRow.addView(textView);

                textView = new TextView(this);

                // The type name is looked up in masterData's other-type list, so that list must
                // have been present in the stored master data.
                textView.setText(otherBookingResponse.getOtherTypeName(masterData.getOtherTypes()));
                tableRow.addView(textView);

                textView = new TextView(this);
                textView.setText(otherBookingResponse.getOtherName());
                tableRow.addView(textView);


                textView = new TextView(this);
                // Weight is shown with a Kg suffix, so 25 is displayed as "25 Kg".
                textView.setText(otherBookingResponse.getWeight() + " Kg");
                tableRow.addView(textView);


                textView = new TextView(this);
                textView.setText(Util.moneyFormatRupee(otherBookingResponse.getPrice()));
                tableRow.addView(textView);

                tableLayout.addView(tableRow);
            }

            // Each call appends a new table. onCreate calls this only once, so there are no old
            // rows to clear.
            llOtherList.addView(tableLayout);
        }
    }

    /**
     * Follows the same table pattern as createOtherList, with four columns: serial, type, name and
     * price. The table is skipped entirely when there are no vehicles.
     */
    private void createVehicleList() {
        List<VehicleBookingResponse> vehicleBookingResponseList = bookingDetailsResponse.getVehicle();
        if (vehicleBookingResponseList.size() > 0) {
            TableLayout tableLayout = new TableLayout(this);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT);
            tableLayout.setLayoutParams(params);
            tableLayout.setShrinkAllColumns(true);
            tableLayout.setStretchAllColumns(true);

            TableRow tableRow = new TableRow(this);

            TextView textView = new TextView(this);
            textView.setText("Sl No.");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Vehicle Type");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Vehicle Name");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText("Price");
            textView.setTypeface(null, Typeface.BOLD);
            tableRow.addView(textView);

            tableLayout.addView(tableRow);

            for (int i = 0; i < vehicleBookingResponseList.size(); i++) {
                tableRow = new TableRow(this);

                VehicleBookingResponse vehicleBookingResponse = vehicleBookingResponseList.get(i);

                textView = new TextView(this);
                textView.setText(String.valueOf(i + 1));
                tableRow.addView(textView);

                textView = new TextView(this);

                // The vehicle type name is looked up in masterData's vehicle-type list.
                textView.setText(vehicleBookingResponse.getVehicleTypeName(masterData.getVehicleTypes()));
                tableRow.addView(textView);

                textView = new TextView(this);
                textView.setText(vehicleBookingResponse.getVehicleName());
                tableRow.addView(textView);

                textView = new TextView(this);
                textView.setText(Util.moneyFormatRupee(vehicleBookingResponse.getPrice()));
                tableRow.addView(textView);

                tableLayout.addView(tableRow);
            }

            llVehicleList.addView(tableLayout);
        }
    }

    /**
     * Unlike the vehicle and other-item tables, this table is built even for an empty passenger
     * list, which leaves only the header row.
     */
    private void createPassengerList() {
        List<PassengerBookingResponse> passengerBookingResponseList = bookingDetailsResponse.getPassenger();
        Log.i(TAG, String.valueOf(passengerBookingResponseList.size()));

        TableLayout tableLayout = new TableLayout(this);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT);
        tableLayout.setLayoutParams(params);
        tableLayout.setShrinkAllColumns(true);
        tableLayout.setStretchAllColumns(true);

        TableRow tableRow = new TableRow(this);

        TextView textView = new TextView(this);
        textView.setText("Sl No.");
        textView.setTypeface(null, Typeface.BOLD);
        tableRow.addView(textView);

        textView = new TextView(this);
        textView.setText("Passenger Name");
        textView.setTypeface(null, Typeface.BOLD);
        tableRow.addView(textView);

        textView = new TextView(this);
        textView.setText("Price");
        textView.setTypeface(null, Typeface.BOLD);
        tableRow.addView(textView);

        tableLayout.addView(tableRow);

        for (int i = 0; i < passengerBookingResponseList.size(); i++) {
            tableRow = new TableRow(this);

            PassengerBookingResponse passengerBookingResponse = passengerBookingResponseList.get(i);

            textView = new TextView(this);
            textView.setText(String.valueOf(i + 1));
            tableRow.addView(textView);

            textView = new TextView(this);
            textView.setText(passengerBookingResponse.getName());
            tableRow.addView(textView);

            textView = new TextView(this);
            // Row prices use the rupee format, while the totals use the plain format.
            textView.setText(Util.moneyFormatRupee(passengerBookingResponse.getPrice()));
            tableRow.addView(textView);

            tableLayout.addView(tableRow);
        }

        llPassengerList.addView(tableLayout);
    }

    /**
     * Fills the ticket number and trip header from the booking and the selected ferry. Source and
     * destination are turned into names through masterData's ghat list.
     */
    private void setFerryData() {
        tvTicketNo.setText("Ticket No: " + bookingDetailsResponse.getTicket().getTicketNo());
        Ferry ferry = selectedFerry.getFerryTime().getFerry();
        // Shows the ferry name followed by its number in parentheses, so a ferry numbered 12 reads
        // "name (12)".
        tvFerryName.setText(ferry.getFerryName() + " (" + ferry.getFerryNo() + ")");
        // DateHelper formats the travel date and the departure time separately, and the two are
        // joined by a single space.
        tvDateTime.setText(DateHelper.getFormatDate(selectedFerry.getDate()) + " " + DateHelper.getFormatTime(selectedFerry.getFerryTime().getDepartureTime()));
        tvSourceDestination.setText(selectedFerry.getSourceName(masterData.getFerryghats()) + " - " + selectedFerry.getDestinationName(masterData.getFerryghats()));
        // Only the value 1 marks a private trip. For any other value, tv_private keeps the text
        // from the layout.
        if (selectedFerry.getIsPrivate() == 1) {
            tvPrivate.setText("[ Private Ferry ]");
        }
    }

    /**
     * Decodes the JSON strings stored under SELECTED_FERRY, DATA and BOOKING_DETAILS. This
     * activity reads nothing from its Intent, so all of its booking input comes from these
     * entries.
     */
    private void getData() {
        Gson gson = new Gson();
        selectedFerry = gson.fromJson(pref.get(SharePref.SELECTED_FERRY), SelectedFerry.class);

        masterData = gson.fromJson(pref.get(SharePref.DATA), MasterData.class);

        Log.i(TAG, "booking details - " + pref.get(SharePref.BOOKING_DETAILS));
        bookingDetailsResponse = gson.fromJson(pref.get(SharePref.BOOKING_DETAILS), BookingDetailsResponse.class);
    }

    private void createDialog() {
        DialogHelper.createDialog(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow starts HomeActivity rather than returning to the previous screen, and no
        // finish call is made here. Any other item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(PaymentActivity.this, HomeActivity.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listens for connectivity changes
     **/

    private void checkNetwork() {
        Log.d(TAG, "check network");
        // NetworkCheck receives this activity as its listener and is then registered for
        // connectivity broadcasts.
        mNetworkReceiver = new NetworkCheck(this);
        broadcastIntent();
    }

    private void broadcastIntent() {
        // This registration is paired with unregisterNetworkChanges, which onDestroy calls.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDialog(boolean value) {
        // true shows the shared no-internet dialog, and false dismisses it.
        if (value) {
            DialogHelper.showNoInternetDialog();
        } else {
            DialogHelper.cancelNoInternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so that connectivity broadcasts stop reaching a destroyed
        // activity.
        unregisterNetworkChanges();
    }
}

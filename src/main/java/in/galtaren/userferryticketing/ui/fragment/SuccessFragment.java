/*
 * Lists the user's successful ferry tickets in a swipe-refreshable RecyclerView, optionally
 * filtered to one day chosen in a date picker, and downloads a tapped ticket as a PDF, then opens
 * it. Every ticket fetch goes through loadSuccessTickets, which replaces both the ticketDetails
 * field and the adapter's list so that click positions keep matching rows. A connectivity
 * receiver, registered in onCreateView and again in onResume, reports through setDialog, which
 * reloads with the current selectedDate once the network is up. Downloads share fileName and
 * downloadId with a receiver registered for the fragment's whole life, which opens the saved file
 * when the matching download finishes.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.adapter.OnRecyclerViewItemClickListener;
import in.galtaren.userferryticketing.adapter.TicketListAdapter;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.DialogHelperNew;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.TicketDetails;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.network.NetworkCheck;
import in.galtaren.userferryticketing.network.NetworkListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own network listener through setDialog and as the row click listener for the ticket
 * adapter.
 */
public class SuccessFragment extends Fragment implements NetworkListener, OnRecyclerViewItemClickListener {

    private static final String TAG = "SuccessTicketsFragment";
    private TicketListAdapter adapter;
    AppCompatAutoCompleteTextView autoCompleteTextView;
    /**
     * Keeps the last picked day, so reopening the picker starts from the previous selection rather
     * than from today.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    Calendar todayCalendar = Calendar.getInstance();
    /**
     * An empty string means no date filter; the close button and swipe refresh reset to it before
     * reloading.
     */
    String selectedDate = "";
    String formattedDate;
    SimpleDateFormat filterDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    SimpleDateFormat shownDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);

    private SwipeRefreshLayout swipeContainer;
    private BroadcastReceiver mNetworkReceiver = null;
    LinearLayout noTicketsLl, ticketsLl, showDateFieldLl;
    /**
     * Id of the most recently enqueued download; it is zero until the first enqueue and is
     * replaced by each new download, so only the latest download triggers the completion handling.
     */
    private long downloadId;

    MaterialButton showSearchFieldBtn;
    TextView ticketDateString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for loadSuccessTickets, which reads the auth token from it on every request.
        pref = SharePref.getInstance(requireActivity());
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // Objects.requireNonNull throws if the hosting activity has no support action bar.
        Objects.requireNonNull(actionBar).setTitle("Home");


        // Registered here and unregistered only in onDestroy, so a download that finishes while
        // the fragment is paused is still noticed.
        requireActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.success_tickets_fragment_view, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.success_recycler_view);
        swipeContainer = view.findViewById(R.id.swipe_refresh);

        ticketDateString = view.findViewById(R.id.tickets_show_date);

        autoCompleteTextView = view.findViewById(R.id.date);

        noTicketsLl = view.findViewById(R.id.no_tickets_ll);
        ticketsLl = view.findViewById(R.id.tickets_ll);

        showDateFieldLl = view.findViewById(R.id.show_date_field_ll);

        // Refers to the same view as the field; the listeners below capture this local.
        AppCompatAutoCompleteTextView autoCompleteTextView = view.findViewById(R.id.date);
        MaterialButton hideDateFieldBtn = view.findViewById(R.id.close_date_field_view);

        // Closing the date row drops the filter and reloads the full list.
        hideDateFieldBtn.setOnClickListener(v -> {
            showSearchFieldBtn.setVisibility(View.VISIBLE);
            showDateFieldLl.setVisibility(View.GONE);

            selectedDate = "";
            loadSuccessTickets(selectedDate);
        });

        showSearchFieldBtn = view.findViewById(R.id.show_date_field);

        // Opening the date row only clears the text; the list keeps its current filter until a new
        // day is picked.
        showSearchFieldBtn.setOnClickListener(v -> {
            showSearchFieldBtn.setVisibility(View.GONE);
            showDateFieldLl.setVisibility(View.VISIBLE);
            autoCompleteTextView.setText(null);
        });

        autoCompleteTextView.setOnClickListener(v-> {

            autoCompleteTextView.clearFocus();
            showDatePicker();
        });

        // Focus is cleared at once so the field never takes typed input; gaining focus in any way,
        // such as through keyboard navigation, opens the picker instead.
        autoCompleteTextView.setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){

                autoCompleteTextView.clearFocus();

                showDatePicker();

            }
        });


        // The adapter starts on the empty list; loadSuccessTickets later hands it each fetched
        // list.
        adapter = new TicketListAdapter(ticketDetails);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);


        // setRefreshing(false) runs right after the request is enqueued, so the swipe spinner
        // stops at once and the progress dialog from loadSuccessTickets shows the wait instead.
        swipeContainer.setOnRefreshListener(() -> {

            selectedDate = "";
            loadSuccessTickets(selectedDate);
            swipeContainer.setRefreshing(false);

            showSearchFieldBtn.setVisibility(View.VISIBLE);
            showDateFieldLl.setVisibility(View.GONE);
        });

        // The progress dialog is created before checkNetwork because the connectivity callback can
        // reach loadSuccessTickets, which shows that dialog.
        createDialog();
        checkNetwork();
        DialogHelper.setNoInternetDialogCreate(requireActivity());

        return view;
    }




    /**
     * Picking a day updates both the visible text and the filter and reloads at once; cancelling
     * the dialog leaves everything unchanged.
     */
    private void showDatePicker(){
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            // monthOfYear is zero-based like Calendar.MONTH. For example, picking the fifth of
            // March gives monthOfYear 2, the display text "05 Mar, " plus the year, and the filter
            // "05/03/" plus the year.
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // shownDateFormat formats only the field's display text.
            formattedDate = shownDateFormat.format(myCalendar.getTime());

            autoCompleteTextView.setText(formattedDate);

            // The filter sent to the server is filterDateFormat's "dd/MM/yyyy" text of the picked
            // day.
            selectedDate = filterDateFormat.format(myCalendar.getTime());
            loadSuccessTickets(selectedDate);
        };

        new DatePickerDialog(requireContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onItemClickListener(int position, String type) {
        // The position indexes ticketDetails directly, which stays valid because
        // loadSuccessTickets gives the same list to the field and the adapter. The type argument
        // is not used.
        final TicketDetails td = ticketDetails.get(position);

        Dexter.withContext(requireActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Before Android 10 the public Download folder needs the storage
                        // permission; without it the download cannot be enqueued.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !report.areAllPermissionsGranted()) {
                            showErrorDialog("Storage permission is needed to download the ticket.");
                            return;
                        }
                        // The progress dialog stays up until the completion receiver cancels it
                        // for this download's id.
                        DialogHelper.showDialog();

                        Log.i(TAG, "ticket no - " + td.getTicketNo());

                        String url = "https://ferry-portal.example/api/downloadTicket?ticket_no=" + Uri.encode(td.getTicketNo());

                        // random suffix so repeated downloads of one ticket get distinct file names
                        int min = 100;
                        int max = 900;
                        // Math.random() lies in [0,1), so this yields 100 up to 999. For example,
                        // 0.5 gives 550, and the file name becomes the ticket number followed by
                        // "(550)".
                        int random = (int) (Math.random() * max + min);

                        // openFile reads fileName again when the download completes, so it must
                        // still hold this value then; a second tap before completion replaces it
                        // along with downloadId.
                        fileName = td.getTicketNo() + "(" + random + ")";

                        downloadPdf(url);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                })
                .check();

    }

    private String fileName = "";

    /**
     * Saves to Download/IWTTicket/<fileName>.pdf in public storage with the system notification
     * hidden, so the toast and auto-open in onDownloadComplete are the only signs of completion.
     * enqueue returns the id that the receiver matches.
     */
    private void downloadPdf(String downloadUrl) {

        String fileWithType = fileName + ".pdf";

        Log.i(TAG, "Download url - " + downloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(fileWithType);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        request.setAllowedOverMetered(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "IWTTicket/" + fileWithType);

        DownloadManager downloadManager = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);

    }

    /**
     * The system sends ACTION_DOWNLOAD_COMPLETE for this app's downloads. The id check filters out
     * earlier or unrelated downloads, and an intent without the extra yields -1.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadId == id) {
                // Cancels the progress dialog shown when the download was started.
                DialogHelper.cancelDialog();
                Toast.makeText(requireActivity(), "Download Completed", Toast.LENGTH_SHORT).show();

                openFile();
            }
        }
    };


    /**
     * Rebuilds the path that downloadPdf saved to from the same fileName. It then shares the file
     * through a FileProvider content Uri rather than a file path, since another app receives it.
     */
    private void openFile() {

        File fileSave = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS + "/IWTTicket"), fileName + ".pdf");

        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for this app. The file must also lie under one of that provider's configured
        // paths, or getUriForFile throws.
        Uri path = FileProvider.getUriForFile(requireActivity(),
                requireActivity().getApplicationContext().getPackageName() + ".provider", fileSave);
        Log.i(TAG, path.toString());


        Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
        pdfOpenIntent.setDataAndType(path, "application/pdf");
        // Grants the viewer read access to the content Uri; startActivity throws
        // ActivityNotFoundException if no installed app handles PDFs.
        pdfOpenIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(pdfOpenIntent);

    }


    private SharePref pref;
    /**
     * Each successful load replaces this list as a whole rather than editing it in place.
     */
    private List<TicketDetails> ticketDetails = new ArrayList<>();


    /**
     * Fetches successful tickets for a "dd/MM/yyyy" day, or with an empty date for no filter.
     * Retrofit delivers the callback on the main thread, so it updates views directly, and every
     * path through it cancels the progress dialog shown here.
     */
    private void loadSuccessTickets(String date) {

        DialogHelper.showDialog();

        Client apiInterface = Api.getInstance().getClient();
        Call<JsonObject> call = apiInterface.getSuccessTickets(Util.getToken(pref), date);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                DialogHelper.cancelDialog();

                if (response.isSuccessful()) {

                    // Success is checked at two levels: the HTTP status first, then the status
                    // flag inside the JSON body. Each kind of failure shows its own error dialog.
                    ResponseHelper responseHelper = new ResponseHelper(response.body());

                    if (responseHelper.isStatusSuccessful()) {

                        // On success the message field supplies the header text above the list,
                        // with any double quotes stripped before display.
                        ticketDateString.setText(responseHelper.getErrorMsg().replace("\"", ""));

                        Gson gson = new Gson();
                        // Parses the data part into a new TicketDetails list with Gson; the
                        // TypeToken keeps the generic element type, which a plain class literal
                        // would lose.
                        ticketDetails =
                                gson.fromJson(responseHelper.getDataAsString(),
                                        new TypeToken<List<TicketDetails>>() {
                                        }.getType());

                        adapter.setTicketDetails(ticketDetails);

                        // An empty result swaps the list for the no-tickets view.
                        if (ticketDetails.size() > 0) {
                            noTicketsLl.setVisibility(View.GONE);
                            ticketsLl.setVisibility(View.VISIBLE);
                        } else {
                            noTicketsLl.setVisibility(View.VISIBLE);
                            ticketsLl.setVisibility(View.GONE);
                        }

                    } else {
                        Log.i(TAG, responseHelper.getErrorMsg());
                        showErrorDialog(responseHelper.getErrorMsg());
                    }
                } else {
                    Log.i(TAG, "Response Error Code " + response.code());
                    showErrorDialog("Response Error Code " + response.code());
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network and parsing failures land here and show the exception's message.
                DialogHelper.cancelDialog();
                showErrorDialog(t.getMessage());
            }
        });

    }


    private void showErrorDialog(String msg) {
        DialogHelperNew.cancelableErrorDialog(requireActivity(), "Error", msg);
    }

    private void createDialog() {
        DialogHelper.createDialog(requireActivity());
    }

    /**
     * Each call makes a new NetworkCheck, which reports back through setDialog.
     */
    private void checkNetwork() {
        Log.d(TAG, "check network");

        //check network
        mNetworkReceiver = new NetworkCheck(this);
        broadcastIntent();
    }

    private void broadcastIntent() {
        requireActivity().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Setting the field to null tells onResume to register a fresh receiver. The catch covers a
     * receiver that is no longer registered, and a second call does nothing.
     */
    protected void unregisterNetworkChanges() {
        if (mNetworkReceiver != null) {
            try {
                requireActivity().unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mNetworkReceiver = null;
        }
    }

    /**
     * True means the network is down and shows the no-internet dialog; false hides it and reloads
     * with the current filter. onCreateView never calls loadSuccessTickets itself, so the first
     * load comes from here or from a user action.
     */
    @Override
    public void setDialog(boolean value) {
        Log.i(TAG, String.valueOf(value));
        if (value) {
            DialogHelper.showNoInternetDialog();
        } else {
            DialogHelper.cancelNoInternetDialog();

            loadSuccessTickets(selectedDate);
        }
    }


    /**
     * Tears down both dialogs and the connectivity receiver, while the download receiver stays
     * registered.
     */
    @Override
    public void onPause() {
        Log.i(TAG, "OnPause");
        super.onPause();
        DialogHelper.cancelDialog();
        DialogHelper.cancelNoInternetDialog();
        DialogHelper.setNull();
        unregisterNetworkChanges();
    }

    /**
     * Recreates the dialogs dropped in onPause. After a pause the receiver field is null, so a new
     * connectivity receiver is registered; on first start, the one from onCreateView is kept.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        createDialog();
        DialogHelper.setNoInternetDialogCreate(requireActivity());
        if (mNetworkReceiver == null) {
            checkNetwork();
        }
    }

    /**
     * Pairs with the registration in onCreate; unregisterNetworkChanges does nothing here if
     * onPause already ran it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        requireActivity().unregisterReceiver(onDownloadComplete);
    }
}

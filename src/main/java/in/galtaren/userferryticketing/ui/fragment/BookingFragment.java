/*
 * Lets a user pick a source ghat, a destination ghat and a travel date, fetch the ferry times for
 * that route, and open the booking screen for one of them. onCreate parses master data from the
 * JSON stored in SharePref. onCreateView fills the source spinner with the ghats whose source flag
 * is 1. Each source selection starts a network call that refills the destination spinner.
 * Searching requests ferry times for the selected pair and date and shows them in a RecyclerView;
 * tapping a row saves a SelectedFerry to SharePref and starts BookingDetailsActivity. Changing the
 * source, destination or date clears the list already shown, and the connectivity receiver and
 * dialog helper are released on pause and rebuilt on resume.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.adapter.FerryListAdapter;
import in.galtaren.userferryticketing.adapter.OnRecyclerViewItemClickListener;
import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.helper.DialogHelperNew;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.FerryGhat;
import in.galtaren.userferryticketing.model.FerryTime;
import in.galtaren.userferryticketing.model.Ghat;
import in.galtaren.userferryticketing.model.MasterData;
import in.galtaren.userferryticketing.model.SelectedFerry;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.network.NetworkCheck;
import in.galtaren.userferryticketing.network.NetworkListener;
import in.galtaren.userferryticketing.ui.BookingDetailsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingFragment extends Fragment implements OnRecyclerViewItemClickListener, NetworkListener {
    private static final String TAG="BookingFragmentLog";
    TextView tvFerryFound;
    Button btnSearch;
    EditText etSelectDate;
    Spinner spSource,spDestination;
    RecyclerView rvFerry;
    /**
     * Holds the date last picked, so the picker reopens on that day; it starts at the current day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Starts as DateHelper's today value and is replaced by onDateSet; it is passed on in
     * SelectedFerry, while the search itself reads the date back from the text field.
     */
    private String finalDate = DateHelper.getToday();
    private SharePref pref;
    private MasterData masterData;
    private String data;
    /**
     * ferryGhats is every ghat from master data; sourceFerryGhats keeps only those with source
     * flag 1, in spinner order, so a source spinner position indexes it directly.
     */
    private List<FerryGhat> ferryGhats, sourceFerryGhats = new ArrayList<>();
    /**
     * Parallel to destinations: destination spinner position i maps to destinationGhats.get(i).
     */
    private List<Ghat> destinationGhats;
    /**
     * The list the adapter shows and that row clicks index into; it is replaced with a new list
     * rather than changed in place.
     */
    private List<FerryTime> ferryTimes = new ArrayList<>();
    private String[] sources, destinations;
    private FerryListAdapter adapter;
    private FerryGhat selectedSource;
    /**
     * Null until a destination from the current source's list is selected; searchFerries refuses
     * to run while it is null.
     */
    private Ghat selectedDestination;
    /**
     * Set in onCreate and onResume and nulled in onPause, so callbacks check it for null before
     * use.
     */
    private DialogHelperNew dialogHelper = null;
    private BroadcastReceiver mNetworkReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref=SharePref.getInstance(getActivity());
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");
        destinationGhats=new ArrayList<>();
        dialogHelper = DialogHelperNew.getInstance(getActivity());
        // Registers the connectivity receiver here. onPause unregisters it and releases the dialog
        // helper; onResume then registers again.
        checkNetwork();
        // The same DATA key is checked by isDataMissing; when it is empty, onCreateView skips
        // everything that reads masterData.
        data=pref.get(SharePref.DATA);
        Gson gson=new Gson();
        masterData = gson.fromJson(data, MasterData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        tvFerryFound=view.findViewById(R.id.tv_ferry_found);
        btnSearch=view.findViewById(R.id.btn_search);
        etSelectDate=view.findViewById(R.id.et_set_date);
        spSource=view.findViewById(R.id.sp_source);
        spDestination=view.findViewById(R.id.sp_destination);
        rvFerry=view.findViewById(R.id.rv_ferry);
        // The field text is the value searchFerries converts into the query date, so it must stay
        // in DateHelper's display format.
        etSelectDate.setText(DateHelper.getFormatDate(finalDate));
        boolean hasNoData=isDataMissing();
        // processData must run before createDropDown, because createDropDown iterates the
        // ferryGhats list that processData sets.
        if (!hasNoData){
            onClickEvents();
            processData();
            createDropDown();
            // The adapter is given the same list object that ferryTimes refers to; later
            // replacements are passed in through setFerryTimes.
            adapter=new FerryListAdapter(ferryTimes);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvFerry.setLayoutManager(layoutManager);
            rvFerry.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
            rvFerry.addItemDecoration(dividerItemDecoration);
            // Row taps come back to onItemClickListener with the adapter position.
            adapter.setOnItemClickListener(this);
            rvFerry.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Asks the server for the ghats reachable from selectedSource and, on success, replaces both
     * destinationGhats and the destination spinner's contents. It is called only from the source
     * spinner's listener, so selectedSource is already set.
     */
    private void getDestinationGhatList() {
        Client client= Api.getInstance().getClient();
        Call<JsonObject> call = client.getGhatList(Util.getToken(pref), selectedSource.getId());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Destinations that arrive after the fragment has detached have no screen to fill
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    ResponseHelper responseHelper=new ResponseHelper(response.body());
                    if (responseHelper.isStatusSuccessful()){
                        Log.d(TAG, "Destinations "+responseHelper.getDataAsString());
                        Gson gson=new Gson();
                        Type listType=new TypeToken<ArrayList<Ghat>>(){}.getType();
                        // The same JSON string is parsed twice: once by Gson into Ghat objects and
                        // once by org.json into names. Both follow the server array's order, so
                        // names and ghats line up by index.
                        destinationGhats=gson.fromJson(responseHelper.getDataAsString(), listType);
                        try {
                            JSONArray jsonArray=new JSONArray(responseHelper.getDataAsString());
                            destinations=new String[jsonArray.length()];
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String ghat_name = object.getString("ghat_name");
                                destinations[i]=ghat_name;
                            }
                        } catch (JSONException e) {
                            // A missing or non-string ghat_name in any element ends the callback
                            // with an unchecked exception.
                            throw new RuntimeException(e);
                        }

                        ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,destinations);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A new adapter replaces the previous source's names; selectedDestination
                        // stays null until a selection is reported for this list.
                        spDestination.setAdapter(adapter);
                        spDestination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The route has changed, so results for the old destination are
                                // removed.
                                setFerryListEmpty();
                                selectedDestination=destinationGhats.get(i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // Falls back to the first destination, or to none if the server
                                // returned an empty list.
                                selectedDestination=destinationGhats.isEmpty() ? null : destinationGhats.get(0);
                            }
                        });
                    }
                    else {
                        Log.i(TAG, responseHelper.getErrorMsg());
                        // On a status failure the spinner keeps the previous source's names, but
                        // selectedDestination is still null from the source change, so searching
                        // stays blocked.
                        showErrorDialog(responseHelper.getErrorMsg());
                    }
                }
                else {
                    Log.i(TAG, "Response Error Code " + response.code());
                    showErrorDialog("Response Error Code " + response.code());

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a transport failure selectedDestination also stays null, so searchFerries
                // shows "Select a destination." until a load succeeds.
                showErrorDialog("Response Error");
            }
        });
    }

    /**
     * Builds the source spinner only from ghats whose getSource() is 1. For example, ghats flagged
     * 1, 0, 1 give two entries: position 0 maps to the first ghat and position 1 to the third,
     * through sourceFerryGhats.
     */
    private void createDropDown() {
        List<String> mySources=new ArrayList<>();
        for (FerryGhat g: ferryGhats) {
            if (g.getSource()==1){
                mySources.add(g.getGhat_name());
                sourceFerryGhats.add(g);
            }
        }

        ArrayAdapter<Object> adapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mySources.toArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSource.setAdapter(adapter);
        spSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setFerryListEmpty();
                selectedSource=sourceFerryGhats.get(i);
                // Each source change reloads the destination spinner, which replaces
                // destinationGhats; the selected destination is reset until one of the new list
                // is selected.
                selectedDestination=null;
                // Clears any selected destination first, then reloads the list, so a stale
                // destination cannot be paired with the new source.
                getDestinationGhatList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedSource=sourceFerryGhats.get(0);
            }
        });
    }

    private void processData() {
        // Needs masterData to be non-null; onCreateView calls this only after isDataMissing has
        // returned false.
        ferryGhats=masterData.getFerryghats();
        sources= new String[ferryGhats.size()];
        for (int i=0;i<ferryGhats.size();i++)
            sources[i]=ferryGhats.get(i).getGhat_name();
    }

    private void onClickEvents() {
        btnSearch.setOnClickListener(v -> {
            searchFerries();
        });

        // Opening the picker clears the shown results, since a new date makes them stale.
        etSelectDate.setOnClickListener(v -> {
            setFerryListEmpty();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Sets the minimum to one second before now, so today can still be chosen but earlier
            // days cannot.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
            // The dialog does not block, so this shows the date as it was before the pick;
            // onDateSet updates the field once a day is chosen.
            etSelectDate.setText(DateHelper.getFormatDate(finalDate));
        });



    }

    private void searchFerries() {
        // No destination yet: the list has not loaded, or the source has none.
        if (selectedDestination == null) {
            showErrorDialog("Select a destination.");
            return;
        }
        // The progress dialog is cancelled in both callbacks below.
        dialogHelper.showDialog();
        Client client= Api.getInstance().getClient();
        // Converts the displayed text into the server's date format with
        // DateHelper.mysqlDateFormat.
        String date=DateHelper.mysqlDateFormat(etSelectDate.getText().toString());
        // Destinations load only for a selected source, so both are set once the check above passes.
        Call<JsonObject> call=client.getNewFerryTime(Util.getToken(pref),String.valueOf(selectedSource.getId()), String.valueOf(selectedDestination.getId()),date);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, response.toString());
                // onPause releases the dialog helper, and with it the progress dialog
                if (dialogHelper != null) dialogHelper.cancelDialog();
                if (response.isSuccessful()){
                    ResponseHelper responseHelper=new ResponseHelper(response.body());
                    if (responseHelper.isStatusSuccessful()){
                        Gson gson = new Gson();
                        // Replaces the list with a new one from the response and hands it to the
                        // adapter. The counter is updated even when the result is empty, so it
                        // reads "Ferry Found (0)".
                        ferryTimes = gson.fromJson(responseHelper.getDataAsString(),new TypeToken<List<FerryTime>>() {}.getType());
                        adapter.setFerryTimes(ferryTimes);
                        adapter.notifyDataSetChanged();
                        tvFerryFound.setText("Ferry Found ("+ferryTimes.size()+")");
                        if (ferryTimes.isEmpty()){
                            showErrorDialog("No data found.");
                            setFerryListEmpty();
                        }
                    }
                    else {
                        Log.i(TAG, responseHelper.getErrorMsg());
                        showErrorDialog(responseHelper.getErrorMsg());
                        setFerryListEmpty();
                    }
                }
                else {
                    Log.i(TAG, "Response Error Code " + response.code());
                    showErrorDialog("Response Error Code " + response.code());
                    setFerryListEmpty();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (dialogHelper != null) dialogHelper.cancelDialog();
                showErrorDialog(t.getMessage());
                setFerryListEmpty();
            }
        });
    }

    /**
     * Does something only when rows are shown. Since ferryTimes is filled only by a search after
     * onCreateView has made the adapter, the adapter is non-null whenever this block runs. A new
     * empty list is given to the adapter instead of clearing the old one.
     */
    private void setFerryListEmpty() {
        if(ferryTimes.size()>0) {
            ferryTimes = new ArrayList<>();
            adapter.setFerryTimes(ferryTimes);
            adapter.notifyDataSetChanged();
            tvFerryFound.setText("Ferry Found (" + ferryTimes.size() + ")");
        }
    }

    /**
     * Stores the picked day in myCalendar so the next picker opens on it.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setFerryListEmpty();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Converts the 0-based month to 1-based, with no zero padding. For example, dayOfMonth
            // 7 and monthOfYear 0 give "7/1/" followed by the year.
            finalDate=dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
            Log.d(TAG, "Final date - " + finalDate);
            etSelectDate.setText(DateHelper.getFormatDate(finalDate));
        }

    };

    /**
     * Uses getActivity() when called; a callback that lands after the fragment has detached finds
     * it null and shows nothing.
     */
    private void showErrorDialog(String msg) {
        if (getActivity() != null) DialogHelperNew.cancelableErrorDialog(getActivity(),"Error",msg);
    }

    @Override
    public void onItemClickListener(int position, String type) {
        // The position refers to the list the adapter currently shows, which is the object
        // ferryTimes refers to.
        FerryTime ferryTime=ferryTimes.get(position);
        // Both ghat ids are sent as strings. The date comes from finalDate, not from the text
        // field that the search read.
        SelectedFerry selectedFerry=new SelectedFerry(ferryTime.getId(),ferryTime,finalDate, String.valueOf(selectedSource.getId()), String.valueOf(selectedDestination.getId()), ferryTime.getIsPrivate());
        pref.put(SharePref.SELECTED_FERRY, Util.objectToString(selectedFerry));
        // The intent carries no extras; the selection travels only through the SELECTED_FERRY
        // preference written just above.
        Intent i=new Intent(getActivity(), BookingDetailsActivity.class);
        startActivity(i);
    }

    /**
     * Returns true when there is no master data. In that case onCreateView wires up no listeners
     * and no adapter.
     */
    private boolean isDataMissing() {
        String json=pref.get(SharePref.DATA);
        if (json.isEmpty()){
            return true;
        }
        return false;
    }

    /*
    Networks
     */
    private void checkNetwork() {
        Log.d(TAG, "check network");
        // NetworkCheck is given this fragment as its NetworkListener, so connectivity changes
        // arrive in setDialog.
        mNetworkReceiver = new NetworkCheck(this);
        broadcastIntent();
    }

    private void broadcastIntent() {
        // Needs an attached activity; it is reached only from onCreate and onResume.
        getActivity().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        if (mNetworkReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that exception is caught, and the field is nulled either way so
                // later calls skip this block.
                getActivity().unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mNetworkReceiver = null;
        }
    }

    @Override
    public void setDialog(boolean value) {
        Log.i(TAG, String.valueOf(value));
        // Uses dialogHelper, which is null between onPause and onResume; during that time the
        // receiver is also unregistered.
        if (value) dialogHelper.showNoInternetDialog();
        else dialogHelper.cancelNoInternetDialog();
    }
    /*
    Dialogs Management
     */
    private void freeDialog(){
        if (dialogHelper != null) {
            // Releases the helper's shared instance; onResume then gets a new one with
            // getInstance.
            dialogHelper.removeInstance();
            dialogHelper = null;
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG,"OnPause");
        super.onPause();
        // The dialog helper and the network receiver are released on every pause and rebuilt in
        // onResume.
        freeDialog();
        unregisterNetworkChanges();
    }

    @Override
    public void onResume() {
        Log.i(TAG,"onResume");
        super.onResume();
        // The null check makes the receiver register again only after a pause has released it. The
        // first onResume after onCreate finds the helper still set and skips this, so the receiver
        // is not registered twice.
        if (dialogHelper == null) {
            dialogHelper = DialogHelperNew.getInstance(getActivity());
            checkNetwork();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both release methods check for null, so after onPause has already run they do nothing
        // here.
        freeDialog();
        unregisterNetworkChanges();
    }
}

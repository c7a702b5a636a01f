/*
 * The selected ferry and master data are read as JSON from SharePref, and the ferry fills the
 * header. Three in-memory lists are shown through three adapters. Lines are added or edited
 * through dialogs built by lineDialog, while the adapters report edit and delete actions back with
 * a position. After every change, refresh redraws all lists and totals. Confirm turns each field
 * into one JSON array in list order, so index i in every array describes the same line.
 */
package in.galtaren.userferryticketing.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.adapter.OnRecyclerViewItemClickListener;
import in.galtaren.userferryticketing.adapter.OtherListAdapter;
import in.galtaren.userferryticketing.adapter.PassengerListAdapter;
import in.galtaren.userferryticketing.adapter.VehicleListAdapter;
import in.galtaren.userferryticketing.databinding.ActivityBookingDetailsBinding;
import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.Ferry;
import in.galtaren.userferryticketing.model.FerryTime;
import in.galtaren.userferryticketing.model.MasterData;
import in.galtaren.userferryticketing.model.Other;
import in.galtaren.userferryticketing.model.OtherTypes;
import in.galtaren.userferryticketing.model.Passenger;
import in.galtaren.userferryticketing.model.PassengerTypes;
import in.galtaren.userferryticketing.model.SelectedFerry;
import in.galtaren.userferryticketing.model.Vehicle;
import in.galtaren.userferryticketing.model.VehicleTypes;
import in.galtaren.userferryticketing.network.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the passengers, vehicles and other items of a booking on the selected ferry and sends
 * them to the backend, which prices them; its answer is kept under "booking_details" for
 * PaymentActivity. Each list field of the request carries one JSON array, one entry per line.
 */
public class BookingDetailsActivity extends NetworkAwareActivity implements OnRecyclerViewItemClickListener {

    private ActivityBookingDetailsBinding binding;
    private SharePref pref;
    private SelectedFerry selectedFerry;
    private MasterData masterData;
    /**
     * These same list objects are handed to the adapters, and refresh tells the adapters to redraw
     * after each change.
     */
    private final List<Passenger> passengers = new ArrayList<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<Other> others = new ArrayList<>();
    private PassengerListAdapter passengerAdapter;
    private VehicleListAdapter vehicleAdapter;
    private OtherListAdapter otherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookingDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Booking Details");
        pref = SharePref.getInstance(this);
        Gson gson = new Gson();
        selectedFerry = gson.fromJson(pref.get(SharePref.SELECTED_FERRY), SelectedFerry.class);
        masterData = gson.fromJson(pref.get(SharePref.DATA), MasterData.class);
        setFerryData();

        passengerAdapter = new PassengerListAdapter(passengers);
        vehicleAdapter = new VehicleListAdapter(vehicles);
        otherAdapter = new OtherListAdapter(others);
        setUpList(binding.rvPassengerList, passengerAdapter);
        setUpList(binding.rvVehicleList, vehicleAdapter);
        setUpList(binding.rvOtherList, otherAdapter);
        passengerAdapter.setOnItemClickListener(this);
        vehicleAdapter.setOnItemClickListener(this);
        otherAdapter.setOnItemClickListener(this);

        FerryTime ferryTime = selectedFerry.getFerryTime();
        // When the ferry time allows no vehicles or items, those sections and their add buttons
        // are hidden. Their lists then stay empty and are sent as "[]".
        showIf(ferryTime.canAddVehicle(), binding.btnAddVehicle, binding.tvVehicleList, binding.tvTotalVehicle, binding.rvVehicleList);
        showIf(ferryTime.canAddItem(), binding.btnAddOther, binding.tvItemList, binding.tvTotalOther, binding.rvOtherList);

        // Position -1 makes each dialog add a new line instead of replacing one.
        binding.btnAddPersonal.setOnClickListener(v -> passengerDialog(-1));
        binding.btnAddVehicle.setOnClickListener(v -> vehicleDialog(-1));
        binding.btnAddOther.setOnClickListener(v -> otherDialog(-1));
        binding.btnChange.setOnClickListener(v -> finish());
        binding.mbConfirm.setOnClickListener(v -> confirm());
        // The first refresh sets every total to "Total: 0".
        refresh();
    }

    private void setFerryData() {
        FerryTime ferryTime = selectedFerry.getFerryTime();
        Ferry ferry = ferryTime.getFerry();
        binding.tvFerryName.setText(ferry.getFerryName() + " (" + ferry.getFerryNo() + ")");
        // DateHelper returns any text it cannot parse unchanged. For the time, "14:30:00" becomes
        // "02:30 PM".
        binding.tvDatetime.setText(DateHelper.getFormatDate(selectedFerry.getDate()) + " " + DateHelper.getFormatTime(ferryTime.getDepartureTime()));
        binding.tvSourceDestination.setText(selectedFerry.getSourceName(masterData.getFerryghats()) + " - " + selectedFerry.getDestinationName(masterData.getFerryghats()));
        showIf(selectedFerry.getIsPrivate() == 1, binding.tvPrivate);
        binding.tvPrivate.setText("[ Private Ferry ]");
    }

    private void setUpList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private static void showIf(boolean show, View... views) {
        for (View view : views) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void refresh() {
        passengerAdapter.notifyDataSetChanged();
        vehicleAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
        binding.tvTotalPerson.setText("Total: " + passengers.size());
        binding.tvTotalVehicle.setText("Total: " + vehicles.size());
        binding.tvTotalOther.setText("Total: " + others.size());
    }

    @Override
    public void onItemClickListener(int position, String action) {
        // The position comes from the adapter. A delete changes the list right away, an unknown
        // action changes nothing, and refresh redraws in every case.
        switch (action) {
            case "editPassenger": passengerDialog(position); break;
            case "deletePassenger": passengers.remove(position); break;
            case "editVehicle": vehicleDialog(position); break;
            case "deleteVehicle": vehicles.remove(position); break;
            case "editOther": otherDialog(position); break;
            case "deleteOther": others.remove(position); break;
        }
        refresh();
    }

    private interface OnSave {
        void save(View form, String name, int typeIndex);
    }

    /**
     * Opens the input dialog of one line with its type spinner; Save with an empty name only
     * tells the user.
     */
    private View lineDialog(int layout, String title, List<String> typeNames, int typeIndex, String name, OnSave onSave) {
        View form = getLayoutInflater().inflate(layout, null);
        Spinner spType = form.findViewById(R.id.sp_type);
        ArrayAdapter<String> types = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeNames);
        types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(types);
        // A typeIndex of -1, for a new line or an unmatched type id, selects the first type.
        spType.setSelection(Math.max(typeIndex, 0));
        EditText etName = form.findViewById(R.id.et_name);
        etName.setText(name);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(form)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", (dialog, which) -> {
                    String enteredName = etName.getText().toString().trim();
                    if (enteredName.isEmpty()) {
                        Toast.makeText(this, "Enter the name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The spinner position indexes names, which were built in the same order as
                    // the caller's type list, so types.get(index) is the chosen type.
                    onSave.save(form, enteredName, spType.getSelectedItemPosition());
                    refresh();
                })
                .show();
        return form;
    }

    private void passengerDialog(int position) {
        List<PassengerTypes> types = masterData.getPassengerTypes();
        List<String> names = new ArrayList<>();
        int typeIndex = -1;
        // A new line uses a fresh Passenger(), so the type loop and the name prefill read its
        // fields without a null check.
        Passenger old = position < 0 ? new Passenger() : passengers.get(position);
        for (PassengerTypes type : types) {
            // typeIndex takes the index the name is about to get. If two types share an id, the
            // later one wins.
            if (type.getId() == old.getPassengerTypeId()) typeIndex = names.size();
            names.add(type.getName());
        }
        View form = lineDialog(R.layout.dialog_passenger, "Passenger", names, typeIndex, old.getName(), (f, name, index) -> {
            EditText etAge = f.findViewById(R.id.et_age);
            String age = etAge.getText().toString().trim();
            RadioGroup rgGender = f.findViewById(R.id.rg_gender);
            // An empty age becomes 0. rb_male gives gender 1, and any other state, including no
            // selection, gives 2. The checkbox gives isPh 1 or 0.
            Passenger passenger = new Passenger(types.get(index).getId(), types.get(index).getName(), name,
                    ((EditText) f.findViewById(R.id.et_mobile)).getText().toString().trim(),
                    age.isEmpty() ? 0 : Integer.parseInt(age),
                    rgGender.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2,
                    ((CheckBox) f.findViewById(R.id.cb_ph)).isChecked() ? 1 : 0,
                    ((EditText) f.findViewById(R.id.et_address)).getText().toString().trim());
            if (position < 0) passengers.add(passenger);
            else passengers.set(position, passenger);
        });
        // These fields can only be set once lineDialog returns the form. The dialog is already
        // showing, so they are filled on the live view.
        if (position >= 0) {
            ((EditText) form.findViewById(R.id.et_mobile)).setText(old.getMobile());
            ((EditText) form.findViewById(R.id.et_age)).setText(String.valueOf(old.getAge()));
            ((RadioGroup) form.findViewById(R.id.rg_gender)).check(old.getGenderId() == 1 ? R.id.rb_male : R.id.rb_female);
            ((CheckBox) form.findViewById(R.id.cb_ph)).setChecked(old.getIsPh() == 1);
            ((EditText) form.findViewById(R.id.et_address)).setText(old.getAddress());
        }
    }

    private void vehicleDialog(int position) {
        List<VehicleTypes> types = masterData.getVehicleTypes();
        List<String> names = new ArrayList<>();
        int typeIndex = -1;
        Vehicle old = position < 0 ? null : vehicles.get(position);
        for (VehicleTypes type : types) {
            if (old != null && type.getId() == old.getVehicleTypeId()) typeIndex = names.size();
            names.add(type.getName());
        }
        View form = lineDialog(R.layout.dialog_vehicle, "Vehicle", names, typeIndex, old == null ? "" : old.getName(), (f, name, index) -> {
            Vehicle vehicle = new Vehicle(types.get(index).getId(), types.get(index).getName(), name,
                    ((EditText) f.findViewById(R.id.et_reg_no)).getText().toString().trim());
            if (position < 0) vehicles.add(vehicle);
            else vehicles.set(position, vehicle);
        });
        if (old != null) ((EditText) form.findViewById(R.id.et_reg_no)).setText(old.getRegNo());
    }

    private void otherDialog(int position) {
        List<OtherTypes> types = masterData.getOtherTypes();
        List<String> names = new ArrayList<>();
        int typeIndex = -1;
        Other old = position < 0 ? null : others.get(position);
        for (OtherTypes type : types) {
            if (old != null && type.getId() == old.getOtherTypeId()) typeIndex = names.size();
            names.add(type.getName());
        }
        View form = lineDialog(R.layout.dialog_other, "Other Item", names, typeIndex, old == null ? "" : old.getItemName(), (f, name, index) -> {
            String qty = ((EditText) f.findViewById(R.id.et_qty)).getText().toString().trim();
            Other other = new Other(types.get(index).getId(), types.get(index).getName(), name, qty.isEmpty() ? 0 : Integer.parseInt(qty));
            if (position < 0) others.add(other);
            else others.set(position, other);
        });
        if (old != null) ((EditText) form.findViewById(R.id.et_qty)).setText(String.valueOf(old.getQty()));
    }

    private interface Field<T> {
        Object of(T line);
    }

    /**
     * Example: passengers named A and B with ages 30 and 0 give ["A","B"] from getName and [30,0]
     * from getAge. An empty list gives "[]".
     */
    private static <T> String pack(List<T> lines, Field<T> field) {
        List<Object> values = new ArrayList<>();
        for (T line : lines) values.add(field.of(line));
        return new Gson().toJson(values);
    }

    private void confirm() {
        // The backend is only called with at least one passenger.
        if (passengers.isEmpty()) {
            Toast.makeText(this, "Add at least one passenger", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picked date goes to the shown form and then to yyyy-MM-dd. If either step fails to
        // parse, the text passes on unchanged.
        String date = DateHelper.mysqlDateFormat(DateHelper.getFormatDate(selectedFerry.getDate()));
        // The arguments are positional, so this order must match getBookingDetails. Each pair of
        // arrays from one list has equal length.
        ResponseHelper.enqueue(this, Api.getInstance().getClient().getBookingDetails(Util.getToken(pref),
                String.valueOf(selectedFerry.getId()), date,
                pack(passengers, Passenger::getPassengerTypeId),
                pack(passengers, Passenger::getName),
                pack(passengers, Passenger::getMobile),
                pack(passengers, Passenger::getAge),
                pack(passengers, Passenger::getGenderId),
                pack(passengers, Passenger::getAddress),
                pack(passengers, Passenger::getIsPh),
                pack(vehicles, Vehicle::getName),
                pack(vehicles, Vehicle::getVehicleTypeId),
                pack(vehicles, Vehicle::getRegNo),
                pack(others, Other::getItemName),
                pack(others, Other::getOtherTypeId),
                pack(others, Other::getQty)), helper -> {
            // The priced answer is stored as JSON text. This screen stays in the back stack, so
            // the user can return and change lines.
            pref.put(SharePref.BOOKING_DETAILS, helper.getDataAsString());
            startActivity(new Intent(this, PaymentActivity.class));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

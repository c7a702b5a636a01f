/*
 * Holds typed references to the eighteen views of the activity_booking_details layout under a
 * RelativeLayout root. The views are four Buttons, one MaterialButton, three RecyclerViews and ten
 * TextViews. A caller gets an instance from an inflate method, which inflates the layout and then
 * calls bind, or calls bind directly on an existing tree. bind resolves every id before it calls
 * the private constructor, so a returned binding never holds a null field. Callers reach the views
 * through the public final fields and reach the root through getRoot.
 */
package in.galtaren.userferryticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.galtaren.userferryticketing.R;

public final class ActivityBookingDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddOther;

  @NonNull
  public final Button btnAddPersonal;

  @NonNull
  public final Button btnAddVehicle;

  @NonNull
  public final Button btnChange;

  /**
   * Typed more narrowly than the other buttons, so the view under mb_confirm must be a
   * MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton mbConfirm;

  /**
   * The three RecyclerView fields are only handed out here; they get no adapter or layout manager
   * in this type.
   */
  @NonNull
  public final RecyclerView rvOtherList;

  @NonNull
  public final RecyclerView rvPassengerList;

  @NonNull
  public final RecyclerView rvVehicleList;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvFerryName;

  @NonNull
  public final TextView tvItemList;

  @NonNull
  public final TextView tvPassengerList;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSourceDestination;

  @NonNull
  public final TextView tvTotalOther;

  @NonNull
  public final TextView tvTotalPerson;

  @NonNull
  public final TextView tvTotalVehicle;

  @NonNull
  public final TextView tvVehicleList;

  /**
   * Private so that the only path to an instance is bind, which supplies all eighteen views in
   * declaration order.
   */
  private ActivityBookingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddOther, @NonNull Button btnAddPersonal, @NonNull Button btnAddVehicle,
      @NonNull Button btnChange, @NonNull MaterialButton mbConfirm,
      @NonNull RecyclerView rvOtherList, @NonNull RecyclerView rvPassengerList,
      @NonNull RecyclerView rvVehicleList, @NonNull TextView tvDatetime,
      @NonNull TextView tvFerryName, @NonNull TextView tvItemList,
      @NonNull TextView tvPassengerList, @NonNull TextView tvPrivate,
      @NonNull TextView tvSourceDestination, @NonNull TextView tvTotalOther,
      @NonNull TextView tvTotalPerson, @NonNull TextView tvTotalVehicle,
      @NonNull TextView tvVehicleList) {
    this.rootView = rootView;
    this.btnAddOther = btnAddOther;
    this.btnAddPersonal = btnAddPersonal;
    this.btnAddVehicle = btnAddVehicle;
    this.btnChange = btnChange;
    this.mbConfirm = mbConfirm;
    this.rvOtherList = rvOtherList;
    this.rvPassengerList = rvPassengerList;
    this.rvVehicleList = rvVehicleList;
    this.tvDatetime = tvDatetime;
    this.tvFerryName = tvFerryName;
    this.tvItemList = tvItemList;
    this.tvPassengerList = tvPassengerList;
    this.tvPrivate = tvPrivate;
    this.tvSourceDestination = tvSourceDestination;
    this.tvTotalOther = tvTotalOther;
    this.tvTotalPerson = tvTotalPerson;
    this.tvTotalVehicle = tvTotalVehicle;
    this.tvVehicleList = tvVehicleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; the parent, if any, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_booking_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow declaration order, so when several ids are missing the error names the
      // earliest one checked, starting with btn_add_other.
      id = R.id.btn_add_other;
      Button btnAddOther = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOther == null) {
        break missingId;
      }

      id = R.id.btn_add_personal;
      Button btnAddPersonal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPersonal == null) {
        break missingId;
      }

      id = R.id.btn_add_vehicle;
      Button btnAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVehicle == null) {
        break missingId;
      }

      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.mb_confirm;
      // The assignment casts the found view to MaterialButton; a plain Button under this id fails
      // with ClassCastException rather than taking the missing-view path.
      MaterialButton mbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbConfirm == null) {
        break missingId;
      }

      id = R.id.rv_other_list;
      RecyclerView rvOtherList = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherList == null) {
        break missingId;
      }

      id = R.id.rv_passenger_list;
      RecyclerView rvPassengerList = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengerList == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_list;
      RecyclerView rvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_ferry_name;
      TextView tvFerryName = ViewBindings.findChildViewById(rootView, id);
      if (tvFerryName == null) {
        break missingId;
      }

      id = R.id.tv_item_list;
      TextView tvItemList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemList == null) {
        break missingId;
      }

      id = R.id.tv_passenger_list;
      TextView tvPassengerList = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerList == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_source_destination;
      TextView tvSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDestination == null) {
        break missingId;
      }

      id = R.id.tv_total_other;
      TextView tvTotalOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOther == null) {
        break missingId;
      }

      id = R.id.tv_total_person;
      TextView tvTotalPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerson == null) {
        break missingId;
      }

      id = R.id.tv_total_vehicle;
      TextView tvTotalVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_list;
      TextView tvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleList == null) {
        break missingId;
      }

      // All lookups succeeded, so the root is cast to RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBookingDetailsBinding((RelativeLayout) rootView, btnAddOther,
          btnAddPersonal, btnAddVehicle, btnChange, mbConfirm, rvOtherList, rvPassengerList,
          rvVehicleList, tvDatetime, tvFerryName, tvItemList, tvPassengerList, tvPrivate,
          tvSourceDestination, tvTotalOther, tvTotalPerson, tvTotalVehicle, tvVehicleList);
    }
    // For example, if only tv_vehicle_list is absent, all seventeen earlier lookups pass, id holds
    // R.id.tv_vehicle_list, and the message names it as
    // in.galtaren.userferryticketing:id/tv_vehicle_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

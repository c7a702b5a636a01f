/*
 * Holds typed references to the thirteen views of the activity_payment layout under a
 * ConstraintLayout root. The views are one Button, three LinearLayouts and nine TextViews. The
 * inflate methods create the tree and then call bind. bind is also usable alone on a tree built
 * elsewhere. bind resolves every id in declaration order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package in.galtaren.userferryticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galtaren.userferryticketing.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * The three LinearLayout fields are only handed out by this type; it adds no child views to
   * them.
   */
  @NonNull
  public final LinearLayout llOtherList;

  @NonNull
  public final LinearLayout llPassengerList;

  @NonNull
  public final LinearLayout llVehicleList;

  @NonNull
  public final TextView tvConvenienceAmount;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvFerryName;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvSourceDestination;

  @NonNull
  public final TextView tvTicketNo;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so that every instance comes from bind with all thirteen views present.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull LinearLayout llOtherList, @NonNull LinearLayout llPassengerList,
      @NonNull LinearLayout llVehicleList, @NonNull TextView tvConvenienceAmount,
      @NonNull TextView tvDatetime, @NonNull TextView tvFerryName, @NonNull TextView tvNetAmount,
      @NonNull TextView tvPrivate, @NonNull TextView tvReturn,
      @NonNull TextView tvSourceDestination, @NonNull TextView tvTicketNo,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llOtherList = llOtherList;
    this.llPassengerList = llPassengerList;
    this.llVehicleList = llVehicleList;
    this.tvConvenienceAmount = tvConvenienceAmount;
    this.tvDatetime = tvDatetime;
    this.tvFerryName = tvFerryName;
    this.tvNetAmount = tvNetAmount;
    this.tvPrivate = tvPrivate;
    this.tvReturn = tvReturn;
    this.tvSourceDestination = tvSourceDestination;
    this.tvTicketNo = tvTicketNo;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned value is the layout root itself; the parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // btn_pay is checked first, so it is the one reported when it and later views are all
      // missing.
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_other_list;
      LinearLayout llOtherList = ViewBindings.findChildViewById(rootView, id);
      if (llOtherList == null) {
        break missingId;
      }

      id = R.id.ll_passenger_list;
      LinearLayout llPassengerList = ViewBindings.findChildViewById(rootView, id);
      if (llPassengerList == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_list;
      LinearLayout llVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleList == null) {
        break missingId;
      }

      id = R.id.tv_convenience_amount;
      TextView tvConvenienceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceAmount == null) {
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

      id = R.id.tv_net_amount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_source_destination;
      TextView tvSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDestination == null) {
        break missingId;
      }

      id = R.id.tv_ticket_no;
      TextView tvTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNo == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, btnPay, llOtherList,
          llPassengerList, llVehicleList, tvConvenienceAmount, tvDatetime, tvFerryName, tvNetAmount,
          tvPrivate, tvReturn, tvSourceDestination, tvTicketNo, tvTotalAmount);
    }
    // For example, if the first twelve views exist but tv_total_amount does not, id holds
    // R.id.tv_total_amount and the message ends with
    // in.galtaren.userferryticketing:id/tv_total_amount.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

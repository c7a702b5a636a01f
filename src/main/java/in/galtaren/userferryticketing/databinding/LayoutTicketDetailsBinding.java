/*
 * Binds the ticket-details layout: three buttons, a LinearLayout called pendingLL, and thirteen
 * text views, each exposed as a public final field. Both inflate overloads build the tree from
 * R.layout.layout_ticket_details and hand its root to bind. bind looks up all sixteen children in
 * a fixed order, checking each for null. It returns an instance only when every one is found;
 * otherwise it throws naming the first missing id. Callers then work through the fields, and
 * getRoot gives them the tree to place on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galtaren.userferryticketing.R;

public final class LayoutTicketDetailsBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot; bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final Button btnCheckStatus;

    @NonNull
    public final Button btnGenerate;

    /**
     * Unlike the other child fields, this one is a container, not a button or text view, so
     * callers can show, hide or fill it as a group.
     */
    @NonNull
    public final LinearLayout pendingLL;

    @NonNull
    public final TextView tvAvailableBicycle;

    @NonNull
    public final TextView tvAvailableFourWheeler;

    @NonNull
    public final TextView tvAvailableOther;

    @NonNull
    public final TextView tvAvailablePassenger;

    @NonNull
    public final TextView tvAvailableTwoWheeler;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFerryName;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTicketNo;

    @NonNull
    public final TextView tvTo;

    /**
     * Stores the sixteen children plus the root; bind only reaches this after all of them were
     * found.
     */
    private LayoutTicketDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
            @NonNull Button btnCheckStatus, @NonNull Button btnGenerate,
            @NonNull LinearLayout pendingLL, @NonNull TextView tvAvailableBicycle,
            @NonNull TextView tvAvailableFourWheeler, @NonNull TextView tvAvailableOther,
            @NonNull TextView tvAvailablePassenger, @NonNull TextView tvAvailableTwoWheeler,
            @NonNull TextView tvDate, @NonNull TextView tvFerryName, @NonNull TextView tvFrom,
            @NonNull TextView tvPrivate, @NonNull TextView tvStatus, @NonNull TextView tvTicketNo,
            @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnCheckStatus = btnCheckStatus;
        this.btnGenerate = btnGenerate;
        this.pendingLL = pendingLL;
        this.tvAvailableBicycle = tvAvailableBicycle;
        this.tvAvailableFourWheeler = tvAvailableFourWheeler;
        this.tvAvailableOther = tvAvailableOther;
        this.tvAvailablePassenger = tvAvailablePassenger;
        this.tvAvailableTwoWheeler = tvAvailableTwoWheeler;
        this.tvDate = tvDate;
        this.tvFerryName = tvFerryName;
        this.tvFrom = tvFrom;
        this.tvPrivate = tvPrivate;
        this.tvStatus = tvStatus;
        this.tvTicketNo = tvTicketNo;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets default layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent, which
        // bind requires; a given parent is still used to create the root's layout params.
        View root = inflater.inflate(R.layout.layout_ticket_details, parent, false);
        // Attaching happens after inflating, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the same root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static LayoutTicketDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each lookup, id is set, so breaking out of this block leaves id equal to the view
        // that was missing. For example, if the first four lookups succeed and
        // tv_available_bicycle is absent, id is R.id.tv_available_bicycle when control falls to
        // the throw. Later ids are never looked up.
        missingId: {
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_check_status;
            Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckStatus == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.pendingLL;
            // The lookup's result is cast to the declared type, so a view with this id that is not
            // a LinearLayout fails here with a ClassCastException rather than a null.
            LinearLayout pendingLL = ViewBindings.findChildViewById(rootView, id);
            if (pendingLL == null) {
                break missingId;
            }

            id = R.id.tv_available_bicycle;
            TextView tvAvailableBicycle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBicycle == null) {
                break missingId;
            }

            id = R.id.tv_available_four_wheeler;
            TextView tvAvailableFourWheeler = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableFourWheeler == null) {
                break missingId;
            }

            id = R.id.tv_available_other;
            TextView tvAvailableOther = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableOther == null) {
                break missingId;
            }

            id = R.id.tv_available_passenger;
            TextView tvAvailablePassenger = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailablePassenger == null) {
                break missingId;
            }

            id = R.id.tv_available_two_wheeler;
            TextView tvAvailableTwoWheeler = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableTwoWheeler == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_ferry_name;
            TextView tvFerryName = ViewBindings.findChildViewById(rootView, id);
            if (tvFerryName == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_private;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            // Unlike the buttons and pendingLL, this text view and its neighbours are looked up in
            // alphabetical id order, the same order as the fields.
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_ticket_no;
            TextView tvTicketNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketNo == null) {
                break missingId;
            }

            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the root cast fails with a
            // ClassCastException if the layout's root is not a LinearLayout.
            return new LayoutTicketDetailsBinding((LinearLayout) rootView, btnAction, btnCheckStatus,
                    btnGenerate, pendingLL, tvAvailableBicycle, tvAvailableFourWheeler,
                    tvAvailableOther, tvAvailablePassenger, tvAvailableTwoWheeler, tvDate,
                    tvFerryName, tvFrom, tvPrivate, tvStatus, tvTicketNo, tvTo);
        }
        // Resolves the id left by the break into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing required view surfaces like a null
        // dereference, with the offending id in the text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

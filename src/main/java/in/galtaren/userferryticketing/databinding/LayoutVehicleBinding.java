/*
 * Binds the vehicle-row layout, exposing two buttons and three text views as public final fields.
 * inflate builds the tree from R.layout.layout_vehicle and passes the root to bind. bind can also
 * be called on a view inflated elsewhere. It returns a populated instance or throws naming the
 * first missing id.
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

public final class LayoutVehicleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRegNo;

    @NonNull
    public final TextView tvType;

    /**
     * Private; only bind creates instances, after confirming every child is non-null.
     */
    private LayoutVehicleBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull Button btnEdit, @NonNull TextView tvName, @NonNull TextView tvRegNo,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.tvName = tvName;
        this.tvRegNo = tvRegNo;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root, which bind needs; parent, if given,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.layout_vehicle, parent, false);
        // parent is dereferenced here, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVehicleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so on a break it names the missing view; e.g. if only
        // tv_reg_no is absent, the error names tv_reg_no and tv_type is never looked up.
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            Button btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_reg_no;
            TextView tvRegNo = ViewBindings.findChildViewById(rootView, id);
            if (tvRegNo == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException unless the layout's root is a
            // LinearLayout.
            return new LayoutVehicleBinding((LinearLayout) rootView, btnDelete, btnEdit, tvName,
                    tvRegNo, tvType);
        }
        // Converts the leftover id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

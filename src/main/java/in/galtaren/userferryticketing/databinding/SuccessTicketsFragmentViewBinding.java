/*
 * Binds the completed-tickets screen layout. Its widgets include a refreshable RecyclerView, two
 * LinearLayout groups (tickets_ll and no_tickets_ll), and a date-picking area. That area is a
 * MaterialButton, a container, a Material TextInputLayout holding an
 * AppCompatAutoCompleteTextView, a close button and a text view. inflate builds the tree from
 * R.layout.success_tickets_fragment_view and passes its root to bind. bind resolves all eleven
 * children in a fixed order. It returns a populated binding only when each is found, and otherwise
 * throws naming the first missing id.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import in.galtaren.userferryticketing.R;

public final class SuccessTicketsFragmentViewBinding implements ViewBinding {
    /**
     * Root of the screen, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain Button, while showDateField below is a MaterialButton; callers get only the
     * Button API here.
     */
    @NonNull
    public final Button closeDateFieldView;

    /**
     * The text field inside textInputLayout; exposed as the AppCompat type, so auto-complete
     * methods are available without a cast.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView date;

    @NonNull
    public final LinearLayout noTicketsLl;

    @NonNull
    public final MaterialButton showDateField;

    @NonNull
    public final LinearLayout showDateFieldLl;

    @NonNull
    public final RecyclerView successRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The Material wrapper around the date field; its id in R is camelCase, unlike the snake_case
     * ids of the other children.
     */
    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final LinearLayout ticketsLl;

    @NonNull
    public final TextView ticketsShowDate;

    @NonNull
    public final TextView tvNoTicket;

    /**
     * Private; only bind constructs it, after all eleven lookups returned non-null.
     */
    private SuccessTicketsFragmentViewBinding(@NonNull LinearLayout rootView,
            @NonNull Button closeDateFieldView, @NonNull AppCompatAutoCompleteTextView date,
            @NonNull LinearLayout noTicketsLl, @NonNull MaterialButton showDateField,
            @NonNull LinearLayout showDateFieldLl, @NonNull RecyclerView successRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextInputLayout textInputLayout,
            @NonNull LinearLayout ticketsLl, @NonNull TextView ticketsShowDate,
            @NonNull TextView tvNoTicket) {
        this.rootView = rootView;
        this.closeDateFieldView = closeDateFieldView;
        this.date = date;
        this.noTicketsLl = noTicketsLl;
        this.showDateField = showDateField;
        this.showDateFieldLl = showDateFieldLl;
        this.successRecyclerView = successRecyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textInputLayout = textInputLayout;
        this.ticketsLl = ticketsLl;
        this.ticketsShowDate = ticketsShowDate;
        this.tvNoTicket = tvNoTicket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessTicketsFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessTicketsFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, which
        // bind needs; a non-null parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.success_tickets_fragment_view, parent, false);
        // parent is dereferenced here, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessTicketsFragmentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before every lookup, so a break leaves it naming the missing view. For
        // example, if close_date_field_view and date are found but no_tickets_ll is not, id is
        // R.id.no_tickets_ll and the remaining eight lookups never run.
        missingId: {
            id = R.id.close_date_field_view;
            Button closeDateFieldView = ViewBindings.findChildViewById(rootView, id);
            if (closeDateFieldView == null) {
                break missingId;
            }

            id = R.id.date;
            AppCompatAutoCompleteTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.no_tickets_ll;
            LinearLayout noTicketsLl = ViewBindings.findChildViewById(rootView, id);
            if (noTicketsLl == null) {
                break missingId;
            }

            id = R.id.show_date_field;
            // Cast to MaterialButton; a view with this id that is a plain Button fails here with a
            // ClassCastException, not at the null check.
            MaterialButton showDateField = ViewBindings.findChildViewById(rootView, id);
            if (showDateField == null) {
                break missingId;
            }

            id = R.id.show_date_field_ll;
            LinearLayout showDateFieldLl = ViewBindings.findChildViewById(rootView, id);
            if (showDateFieldLl == null) {
                break missingId;
            }

            id = R.id.success_recycler_view;
            RecyclerView successRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (successRecyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Looked up under its camelCase id; renaming it in the layout changes this R constant.
            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.tickets_ll;
            LinearLayout ticketsLl = ViewBindings.findChildViewById(rootView, id);
            if (ticketsLl == null) {
                break missingId;
            }

            id = R.id.tickets_show_date;
            TextView ticketsShowDate = ViewBindings.findChildViewById(rootView, id);
            if (ticketsShowDate == null) {
                break missingId;
            }

            id = R.id.tv_no_ticket;
            TextView tvNoTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTicket == null) {
                break missingId;
            }

            // Root cast fails with a ClassCastException unless the layout root is a LinearLayout.
            return new SuccessTicketsFragmentViewBinding((LinearLayout) rootView, closeDateFieldView,
                    date, noTicketsLl, showDateField, showDateFieldLl, successRecyclerView,
                    swipeRefresh, textInputLayout, ticketsLl, ticketsShowDate, tvNoTicket);
        }
        // Resolves the leftover id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view; others that may also be absent are not listed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

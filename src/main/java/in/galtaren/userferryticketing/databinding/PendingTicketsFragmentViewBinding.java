/*
 * Binds the pending-tickets screen layout: a SwipeRefreshLayout, a RecyclerView, two LinearLayout
 * groups (tickets_ll and no_tickets_ll) and three text views, each exposed as a public final
 * field. inflate builds the tree from R.layout.pending_tickets_fragment_view and hands the root to
 * bind. bind resolves all seven children by id in a fixed order. It either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package in.galtaren.userferryticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galtaren.userferryticketing.R;

public final class PendingTicketsFragmentViewBinding implements ViewBinding {
    /**
     * Root of the screen's tree, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Two sibling groups are held here, noTicketsLl and ticketsLl, so callers can switch which one
     * is visible.
     */
    @NonNull
    public final LinearLayout noTicketsLl;

    @NonNull
    public final TextView note;

    /**
     * The list widget is exposed directly; attaching an adapter and layout manager is up to the
     * caller.
     */
    @NonNull
    public final RecyclerView pendingRecyclerView;

    @NonNull
    public final TextView pendingTicketMsg;

    /**
     * Exposed so the caller can attach a refresh listener and turn the spinner off.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final LinearLayout ticketsLl;

    @NonNull
    public final TextView tvNoTicket;

    /**
     * Private; instances come only from bind after every lookup succeeded.
     */
    private PendingTicketsFragmentViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout noTicketsLl, @NonNull TextView note,
            @NonNull RecyclerView pendingRecyclerView, @NonNull TextView pendingTicketMsg,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout ticketsLl,
            @NonNull TextView tvNoTicket) {
        this.rootView = rootView;
        this.noTicketsLl = noTicketsLl;
        this.note = note;
        this.pendingRecyclerView = pendingRecyclerView;
        this.pendingTicketMsg = pendingTicketMsg;
        this.swipeRefresh = swipeRefresh;
        this.ticketsLl = ticketsLl;
        this.tvNoTicket = tvNoTicket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingTicketsFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingTicketsFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false means the returned view is the layout root, not the parent;
        // parent still provides layout params when non-null.
        View root = inflater.inflate(R.layout.pending_tickets_fragment_view, parent, false);
        // When attachToParent is true, parent is dereferenced, so the caller must pass a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PendingTicketsFragmentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first writes its id into id, so a break leaves the missing one there. For
        // example, a layout lacking swipe_refresh passes the first four checks, breaks with id ==
        // R.id.swipe_refresh, and never looks up tickets_ll or tv_no_ticket.
        missingId: {
            id = R.id.no_tickets_ll;
            LinearLayout noTicketsLl = ViewBindings.findChildViewById(rootView, id);
            if (noTicketsLl == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.pending_recycler_view;
            // The result is cast to RecyclerView; a view with this id of another type fails here
            // with a ClassCastException, not through the null check.
            RecyclerView pendingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pendingRecyclerView == null) {
                break missingId;
            }

            id = R.id.pending_ticket_msg;
            TextView pendingTicketMsg = ViewBindings.findChildViewById(rootView, id);
            if (pendingTicketMsg == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tickets_ll;
            LinearLayout ticketsLl = ViewBindings.findChildViewById(rootView, id);
            if (ticketsLl == null) {
                break missingId;
            }

            id = R.id.tv_no_ticket;
            TextView tvNoTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTicket == null) {
                break missingId;
            }

            // Root cast fails with a ClassCastException unless the layout root is a LinearLayout.
            return new PendingTicketsFragmentViewBinding((LinearLayout) rootView, noTicketsLl, note,
                    pendingRecyclerView, pendingTicketMsg, swipeRefresh, ticketsLl, tvNoTicket);
        }
        // Resolves the leftover id to its resource name so the exception text names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

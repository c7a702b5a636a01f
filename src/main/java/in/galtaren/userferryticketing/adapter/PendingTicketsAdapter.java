/*
 * Feeds a list of strings to a RecyclerView, inflating the pending tickets layout for every row
 * and finding a nested RecyclerView inside it. Each bind takes the string at the row's position
 * and hands it to the holder's bind method. The row count is the list size, read without a null
 * check, so the constructor must get a non-null list.
 */
package in.galtaren.userferryticketing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.galtaren.userferryticketing.R;

import java.util.List;

public class PendingTicketsAdapter extends RecyclerView.Adapter<PendingTicketsAdapter.SuccessViewHolder> {

    /**
     * Stored as given, not copied; the adapter itself never changes it.
     */
    private final List<String> pendingList;

    public PendingTicketsAdapter(List<String> pendingList) {
        this.pendingList = pendingList;
    }

    @NonNull
    @Override
    public SuccessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_tickets_fragment_view, parent, false);
        return new SuccessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuccessViewHolder holder, int position) {
        String successItem = pendingList.get(position);
        holder.bind(successItem);
    }

    @Override
    public int getItemCount() {
        return pendingList.size();
    }

    public static class SuccessViewHolder extends RecyclerView.ViewHolder {
        RecyclerView pendingTicketsRecyclerView;
        public SuccessViewHolder(@NonNull View itemView) {
            super(itemView);
            pendingTicketsRecyclerView = itemView.findViewById(R.id.pending_recycler_view);
        }
        public void bind(String pendingItem) {

        }
    }
}

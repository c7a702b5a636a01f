/*
 * Shows one card per ticket in a RecyclerView and turns taps on its buttons into calls on a shared
 * click listener. Binding fills the text fields from the ticket model, then sets visibility for
 * the private label, the check-status button and the generate-or-pending area from the order and
 * payment status. Each button reports the row position and an action string ("" for the main
 * button, "checkStatus" or "generateTicket"), so the listener tells them apart by that string. The
 * list can be replaced at any time through setTicketDetails, which redraws every row.
 */
package in.galtaren.userferryticketing.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.model.TicketDetails;

import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<TicketDetails> ticketDetails;

    /**
     * Optional; while unset, button taps are ignored.
     */
    private OnRecyclerViewItemClickListener mItemClickListener;

    public TicketListAdapter(List<TicketDetails> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound
     * rather than updated item by item.
     */
    public void setTicketDetails(List<TicketDetails> ticketDetails) {
        this.ticketDetails = ticketDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_details, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TicketDetails td = ticketDetails.get(position);
        holder.tvTicketNo.setText(td.getModifiedTicketNo());
        holder.tvFerryName.setText(td.getModifiedFerryName());
        holder.tvStatus.setText("STATUS: " + td.getOrderStatus());
        holder.tvDate.setText(td.getModifiedDate());
        holder.tvFrom.setText(td.getModifiedFrom());
        holder.tvTo.setText(td.getModifiedTo());

        holder.tvAvailablePassenger.setText(String.valueOf(td.getTotalPassenger()));
        holder.tvAvailableBicycle.setText(String.valueOf(td.getTotalBicycle()));
        holder.tvAvailableTwoWheeler.setText(String.valueOf(td.getTotalTwoWheeler()));
        holder.tvAvailableFourWheeler.setText(String.valueOf(td.getTotalFourWheeler()));
        // Other items are shown as a weight, e.g. a total of 25 becomes "25 Kg".
        holder.tvAvailableOther.setText(td.getTotalOtherItem() + " Kg");

        // Only the value 1 marks a private ferry; any other value hides the label with GONE so it
        // takes no space in the card.
        if (td.getIsPrivate() == 1) {
            holder.tvPrivate.setVisibility(View.VISIBLE);
            holder.tvPrivate.setText("[ Private Ferry ]");
        } else {
            holder.tvPrivate.setVisibility(View.GONE);
        }
        holder.btnAction.setText(td.getActionButtonText());
        // A checkStatus result of 1 colours the button green (#238627); every other value gives
        // blue (#0492FF).
        if (td.checkStatus() == 1) {
            holder.btnAction.setBackgroundColor(Color.parseColor("#238627"));
        } else {
            holder.btnAction.setBackgroundColor(Color.parseColor("#0492FF"));
        }

        // The lambda captures the position passed to this bind, so the listener gets the index
        // from the last bind, not a live lookup.
        holder.btnAction.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(position, "");
            }
        });

        // Order status is compared without a null check, so it must be non-null here; payment
        // status below is checked for null.
        if(td.getOrderStatus().equals("SUCCESS")){
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep a previous ticket's state.
            holder.btnCheckStatus.setVisibility(View.GONE);
        } else {
            holder.btnCheckStatus.setVisibility(View.VISIBLE);
            holder.btnCheckStatus.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(position, "checkStatus");
                }
            });
        }
        // A successful payment swaps the pending area for the generate button; a null or any other
        // payment status shows the pending area and hides the button.
        if(td.getPaymentStatus()!=null && td.getPaymentStatus().equals("SUCCESS")){
            holder.pendingLinearLayout.setVisibility(View.GONE);
            holder.btnGenerate.setVisibility(View.VISIBLE);
            holder.btnGenerate.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(position, "generateTicket");
                }
            });
        } else {
            holder.pendingLinearLayout.setVisibility(View.VISIBLE);
            holder.btnGenerate.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return ticketDetails == null ? 0 : ticketDetails.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketNo, tvFerryName, tvStatus, tvDate, tvFrom, tvTo, tvAvailablePassenger,
                tvAvailableBicycle, tvAvailableTwoWheeler, tvAvailableFourWheeler, tvAvailableOther,
                tvPrivate, tvDetails;
        Button btnAction, btnCheckStatus, btnGenerate;
        LinearLayout pendingLinearLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketNo = itemView.findViewById(R.id.tv_ticket_no);
            tvFerryName = itemView.findViewById(R.id.tv_ferry_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvAvailablePassenger = itemView.findViewById(R.id.tv_available_passenger);
            tvAvailableBicycle = itemView.findViewById(R.id.tv_available_bicycle);
            tvAvailableTwoWheeler = itemView.findViewById(R.id.tv_available_two_wheeler);
            tvAvailableFourWheeler = itemView.findViewById(R.id.tv_available_four_wheeler);
            tvAvailableOther = itemView.findViewById(R.id.tv_available_other);
            tvPrivate = itemView.findViewById(R.id.tv_private);
            btnAction = itemView.findViewById(R.id.btn_action);
            btnCheckStatus = itemView.findViewById(R.id.btn_check_status);
            pendingLinearLayout = itemView.findViewById(R.id.pendingLL);
            btnGenerate = itemView.findViewById(R.id.btn_generate);

        }
    }
}

/*
 * Binds a list of FailedTransaction records into rows of layout_failed_transaction, showing ticket
 * number, payment status, a readable date and a money-formatted amount. Each bind colours the
 * status text and decides which of the two buttons and the refund label are visible, using the
 * lower-cased payment status, the checked flag and the refund-request flag. Button taps are passed
 * to one shared OnRecyclerViewItemClickListener with the row position and the action string
 * "check_status" or "refund".
 */
package in.galtaren.userferryticketing.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.FailedTransaction;

import java.util.List;

public class FailedTransactionAdapter extends RecyclerView.Adapter<FailedTransactionAdapter.MyViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    private List<FailedTransaction> failedTransactionList;

    public FailedTransactionAdapter(List<FailedTransaction> failedTransactionList){
        this.failedTransactionList = failedTransactionList;
    }

    /**
     * This is the only adapter here that calls notifyDataSetChanged itself, so every visible row
     * is rebound with the new list.
     */
    public void setFailedTransactionList(List<FailedTransaction> failedTransactionList){
        this.failedTransactionList = failedTransactionList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FailedTransactionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_failed_transaction, parent, false);
        return new FailedTransactionAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FailedTransactionAdapter.MyViewHolder holder, final int position) {
        FailedTransaction failedTransaction = failedTransactionList.get(position);
        holder.tvTicketNo.setText(failedTransaction.getTicketNo());
        holder.tvStatus.setText(failedTransaction.getPaymentStatus());
        holder.tvDate.setText(DateHelper.mysqlDateFormatToReadableFormat(failedTransaction.getDate()));
        holder.tvAmount.setText(Util.moneyFormat(failedTransaction.getTotalAmt()));

        // The label shows only when a refund was requested and the status is not already "refund",
        // ignoring case. For example, requestRefund 1 with "Success" shows it, while "REFUND"
        // hides it.
        if(failedTransaction.getRequestRefund() == 1 && !failedTransaction.getPaymentStatus().toLowerCase().equals("refund")){
            holder.tvRefund.setVisibility(View.VISIBLE);
        }else{
            holder.tvRefund.setVisibility(View.GONE);
        }

        Log.d("FailedTransAdapterLog", failedTransaction.getPaymentStatus().toLowerCase());
        // Matching uses the lower-cased status, so "Failed" and "FAILED" get the same red. Unknown
        // statuses fall to the default, which is opaque black.
        switch (failedTransaction.getPaymentStatus().toLowerCase()){
            case "success":{
                holder.tvStatus.setTextColor(Color.parseColor("#238627"));
                break;
            }
            case "failed":{
                holder.tvStatus.setTextColor(Color.parseColor("#DD0833"));
                break;
            }
            case "pending":{
                holder.tvStatus.setTextColor(Color.parseColor("#FFC92B"));
                break;
            }
            case "refund":{
                holder.tvStatus.setTextColor(Color.parseColor("#4998CC"));
                break;
            }
            default:{
                holder.tvStatus.setTextColor(Color.parseColor("#FF000000"));
            }
        }


        // Unchecked rows (checkedStatus 0) always offer "check status" and never refund. Checked
        // rows with status "failed" offer "check status" again.
        if(failedTransaction.getCheckedStatus() == 0){
            holder.btnCheckStatus.setVisibility(View.VISIBLE);
            holder.btnRefund.setVisibility(View.GONE);
        }else{
            // For a checked, non-failed row the refund button needs requestRefund 0 and a status
            // of success or refund. For example, checked 1, status "Pending" and request 0 hides
            // both buttons.
            if(!failedTransaction.getPaymentStatus().toLowerCase().equals("failed")){
                holder.btnCheckStatus.setVisibility(View.GONE);

                if(failedTransaction.getRequestRefund() == 0
                        && (
                        failedTransaction.getPaymentStatus().toLowerCase().equals("success") || failedTransaction.getPaymentStatus().toLowerCase().equals("refund")
                )
                ){
                    holder.btnRefund.setVisibility(View.VISIBLE);
                }else {
                    holder.btnRefund.setVisibility(View.GONE);
                }
            }else{
                holder.btnCheckStatus.setVisibility(View.VISIBLE);
                holder.btnRefund.setVisibility(View.GONE);
            }
        }

        // The listener captures the position at bind time, and the string tells the listener which
        // button was pressed.
        holder.btnCheckStatus.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "check_status");
            }
        });

        holder.btnRefund.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "refund");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return failedTransactionList == null ? 0 : failedTransactionList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds only set text, colour and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTicketNo;
        TextView tvStatus;
        TextView tvDate;
        TextView tvAmount;
        TextView tvRefund;
        Button btnCheckStatus;
        Button btnRefund;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketNo = itemView.findViewById(R.id.tv_ticket_no);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvRefund = itemView.findViewById(R.id.tv_refund);
            btnCheckStatus = itemView.findViewById(R.id.btn_check_status);
            btnRefund = itemView.findViewById(R.id.btn_refund);
        }
    }
}

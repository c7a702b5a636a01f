/*
 * Shows each FerryTime as a row of layout_ferry_details with the ferry name and number, formatted
 * departure and arrival times, and the space left for passengers, bicycles, two-wheelers,
 * four-wheelers and load in kilograms. Rows for private ferries get a "Private Ferry" label, and
 * rows whose ferry has a non-empty note show it. A tap anywhere on the row layout reports the
 * position to the shared click listener with an empty action string. Replacing the list through
 * setFerryTimes does not refresh the display by itself.
 */
package in.galtaren.userferryticketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.model.Ferry;
import in.galtaren.userferryticketing.model.FerryTime;

import java.util.List;

public class FerryListAdapter extends RecyclerView.Adapter<FerryListAdapter.MyViewHolder> {

    /**
     * Static holder that caches the row's child views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvType, tvFerryName,tvDeparatureTime,tvReachTime;
        private LinearLayout llFerryLayout;

        private TextView tvAvailablePassenger;
        private TextView tvAvailableBicycle;
        private TextView tvAvailableTwoWheeler;
        private TextView tvAvailableFourWheeler;
        private TextView tvAvailableOther;
        private TextView tvPrivate;
        private TextView note;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvFerryName = itemView.findViewById(R.id.tv_ferry_name);
            tvDeparatureTime = itemView.findViewById(R.id.tv_deparature_time);
            tvReachTime = itemView.findViewById(R.id.tv_reach_time);
            llFerryLayout = itemView.findViewById(R.id.ll_ferry_layout);
            tvAvailablePassenger = itemView.findViewById(R.id.tv_available_passenger);
            tvAvailableBicycle = itemView.findViewById(R.id.tv_available_bicycle);
            tvAvailableTwoWheeler = itemView.findViewById(R.id.tv_available_two_wheeler);
            tvAvailableFourWheeler = itemView.findViewById(R.id.tv_available_four_wheeler);
            tvAvailableOther = itemView.findViewById(R.id.tv_available_other);
            tvPrivate = itemView.findViewById(R.id.tv_private);
            note = itemView.findViewById(R.id.note);
        }
    }


    /**
     * Taps are dropped while this is null.
     */
    private OnRecyclerViewItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    private List<FerryTime> ferryTimes;

    public FerryListAdapter(List<FerryTime> ferryTimes){
        this.ferryTimes = ferryTimes;
    }

    /**
     * No notify call is made here, so RecyclerView keeps showing the old rows until the adapter is
     * notified elsewhere.
     */
    public void setFerryTimes(List<FerryTime> ferryTimes){
        this.ferryTimes = ferryTimes;
    }

    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    Context mContext;
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ferry_details, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        FerryTime ferryTime = ferryTimes.get(position);
        Ferry ferry = ferryTime.getFerry();

        // Name and number are combined, for example "Sea Star (12)".
        holder.tvFerryName.setText(ferry.getFerryName() + " (" + ferry.getFerryNo() + ")");
        holder.tvDeparatureTime.setText(DateHelper.getFormatTime(ferryTime.getDepartureTime()));
        holder.tvReachTime.setText(DateHelper.getFormatTime(ferryTime.getReachedTime()));

        holder.tvAvailablePassenger.setText(ferryTime.getTotalPassenger());
        holder.tvAvailableBicycle.setText(ferryTime.getBicycleCapacity());
        holder.tvAvailableTwoWheeler.setText(ferryTime.getTwoWheelerCapacity());
        holder.tvAvailableFourWheeler.setText(ferryTime.getLmvCapacity());
        // The load capacity is suffixed with " Kg", for example 500 becomes "500 Kg".
        holder.tvAvailableOther.setText(ferryTime.getLoadCapacity() + " Kg");

        // Only the value 1 marks a private ferry. Any other value hides the label, which clears it
        // on recycled rows.
        if(ferryTime.getIsPrivate() == 1){
            holder.tvPrivate.setVisibility(View.VISIBLE);
            holder.tvPrivate.setText("Private Ferry" );
        }else{
            holder.tvPrivate.setVisibility(View.GONE);
        }
        // A null note and an empty note are both treated as having no note.
        if(ferryTime.getFerry().getNote()!=null && !ferryTime.getFerry().getNote().isEmpty() ) {
            holder.note.setVisibility(View.VISIBLE);
            holder.note.setText(ferryTime.getFerry().getNote());
        }else{
            // recycled views must not keep a previous ferry's note
            holder.note.setVisibility(View.GONE);
        }
        // The whole row is the click target, and the empty action string tells the listener that
        // the row was selected rather than a button.
        holder.llFerryLayout.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return ferryTimes == null ? 0 : ferryTimes.size();
    }
}

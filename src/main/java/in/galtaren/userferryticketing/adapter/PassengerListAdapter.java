/*
 * Lists passengers in rows of layout_passenger, showing passenger type, name, mobile, age, gender
 * and address. Gender is derived from the numeric gender id, and age is converted to text before
 * display. Each row's edit and delete buttons report the bound position to the shared
 * OnRecyclerViewItemClickListener with "editPassenger" or "deletePassenger". Replacing the list
 * with setPassengerList only swaps the reference, so the caller must notify the adapter to redraw.
 */
package in.galtaren.userferryticketing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.model.Passenger;

import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.MyViewHolder> {

    /**
     * Finds the row's text views and the edit and delete buttons once per inflated view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvWeight, tvType, tvName, tvMobile, tvAge,tvGender,tvAddress;
        private Button btnEdit, btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvGender = itemView.findViewById(R.id.tv_gender);
            tvAddress = itemView.findViewById(R.id.tv_address);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }


    /**
     * Null until set, in which case both buttons do nothing when tapped.
     */
    private OnRecyclerViewItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    private List<Passenger> passengerList;

    public PassengerListAdapter(List<Passenger> passengerList){
        this.passengerList = passengerList;
    }

    /**
     * RecyclerView is not notified here, so rows already on screen stay as they were.
     */
    public void setPassengerList(List<Passenger> passengerList){
        this.passengerList = passengerList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_passenger, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Passenger passenger = passengerList.get(position);

        holder.tvType.setText(passenger.getPassengerTypeName());
        holder.tvName.setText(passenger.getName());
        holder.tvMobile.setText(passenger.getMobile());
        // Converting to a String keeps setText from treating the age number as a resource id.
        holder.tvAge.setText(String.valueOf(passenger.getAge()));
        // Only gender id 1 shows "Male", and every other value, including 0, shows "Female".
        holder.tvGender.setText(passenger.getGenderId() == 1 ? "Male" : "Female");
        holder.tvAddress.setText(passenger.getAddress());

        // The listener gets the bound position with "editPassenger". The delete button below sends
        // "deletePassenger" for the same position.
        holder.btnEdit.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "editPassenger");
            }
        });

        holder.btnDelete.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "deletePassenger");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return passengerList == null ? 0 : passengerList.size();
    }
}

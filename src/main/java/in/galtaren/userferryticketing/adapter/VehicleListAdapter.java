/*
 * Shows each vehicle's type name, name and registration number in a RecyclerView row, with edit
 * and delete buttons. Both buttons report the row position to a shared listener together with
 * "editVehicle" or "deleteVehicle", so the listener picks the action by that string. The list can
 * be swapped through setVehicleList, and a null list counts as zero rows.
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
import in.galtaren.userferryticketing.model.Vehicle;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.MyViewHolder> {
    private List<Vehicle> vehicleList;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public VehicleListAdapter(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must call a notify
     * method for rows to change on screen.
     */
    public void setVehicleList(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vehicle, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Vehicle vehicle = vehicleList.get(position);
        holder.tvType.setText(vehicle.getTypeName());
        holder.tvName.setText(vehicle.getName());
        holder.tvRegNo.setText(vehicle.getRegNo());

        // Each bind sets fresh listeners, replacing the ones left from the holder's previous row;
        // taps are dropped while no listener is set.
        holder.btnEdit.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(position, "editVehicle");
            }
        });

        holder.btnDelete.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(position, "deleteVehicle");
            }
        });
    }

    @Override
    public int getItemCount() {
        return vehicleList == null ? 0 : vehicleList.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvName;
        private TextView tvRegNo;
        private TextView tvWeight;
        private Button btnEdit, btnDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRegNo = itemView.findViewById(R.id.tv_reg_no);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}

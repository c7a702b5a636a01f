/*
 * Lists Other items in rows of layout_other, showing the type name, the item name and the
 * quantity. Each row has edit and delete buttons that report the row position to the shared
 * OnRecyclerViewItemClickListener with "editOther" or "deleteOther". The listener decides what
 * those actions do, and a caller that replaces the list with setOtherList must notify the adapter
 * for the change to appear.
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
import in.galtaren.userferryticketing.model.Other;

import java.util.List;

public class OtherListAdapter extends RecyclerView.Adapter<OtherListAdapter.MyViewHolder> {

    /**
     * Holds the type, name and quantity views and the two buttons found in each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvWeight, tvType, tvName,tvQty;
        private Button btnEdit, btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQty = itemView.findViewById(R.id.tv_qty);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }


    /**
     * Button taps do nothing until a listener is set.
     */
    private OnRecyclerViewItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    private List<Other> otherList;

    public OtherListAdapter(List<Other> otherList){
        this.otherList = otherList;
    }

    /**
     * The list reference is swapped without notifying RecyclerView.
     */
    public void setOtherList(List<Other> otherList){
        this.otherList = otherList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_other, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Other other = otherList.get(position);

        holder.tvType.setText(other.getOtherTypeName());
        holder.tvName.setText(other.getItemName());
        // String.valueOf makes the quantity render as text. An int passed straight to setText
        // would be looked up as a string resource id instead.
        holder.tvQty.setText(String.valueOf(other.getQty()));

        // The action strings let one listener tell edit from delete, and the position is the one
        // bound for this row.
        holder.btnEdit.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "editOther");
            }
        });

        holder.btnDelete.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(position, "deleteOther");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return otherList == null ? 0 : otherList.size();
    }
}

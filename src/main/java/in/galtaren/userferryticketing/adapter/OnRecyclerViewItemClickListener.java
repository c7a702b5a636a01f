/*
 * Callback the adapters use to report a tapped row's position and an action string.
 */
package in.galtaren.userferryticketing.adapter;

public interface OnRecyclerViewItemClickListener {
    void onItemClickListener(int position, String action);
}

/*
 * Shows the user's failed payments in a RecyclerView and fetches them again on every resume. Each
 * load replaces both the field list and the adapter's list with the parsed response, which keeps
 * row positions and field indexes in step. A row tap sends either a refund or a status request for
 * that row's id. The server's message is then shown in a dialog and the list is reloaded.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.adapter.FailedTransactionAdapter;
import in.galtaren.userferryticketing.adapter.OnRecyclerViewItemClickListener;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.FailedTransaction;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Payments that failed: each row checks its status with the gateway again or asks for a refund;
 * the list reloads after each.
 */
public class FailedTransactionFragment extends Fragment implements OnRecyclerViewItemClickListener {

    private SharePref pref;
    private FailedTransactionAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response. Later it is replaced
     * rather than filled, and onItemClickListener indexes this field, so it must always be the
     * list the adapter shows.
     */
    private List<FailedTransaction> failedTransactions = new ArrayList<>();
    private TextView tvNoTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("Failed Transactions");
        View view = inflater.inflate(R.layout.fragment_failed_transaction, container, false);
        // Kept so that each request can read the current token through Util.getToken.
        pref = SharePref.getInstance(requireActivity());
        tvNoTransaction = view.findViewById(R.id.tv_no_transaction);
        RecyclerView recyclerView = view.findViewById(R.id.rv_failed_transaction);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new FailedTransactionAdapter(failedTransactions);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when returning from another screen or tab.
        loadFailedTransactions();
    }

    private void loadFailedTransactions() {
        ResponseHelper.enqueue(requireActivity(), client().getFailedTransaction(Util.getToken(pref)), helper -> {
            // The reference is replaced with a newly parsed list, and the adapter receives the
            // same instance so positions match.
            failedTransactions = new Gson().fromJson(helper.getDataAsString(), new TypeToken<List<FailedTransaction>>() {
            }.getType());
            adapter.setFailedTransactionList(failedTransactions);
            // An empty response shows the no-transaction text; any rows hide it.
            tvNoTransaction.setVisibility(failedTransactions.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onItemClickListener(int position, String action) {
        // The position comes from the adapter and indexes the current list. The numeric id is sent
        // as a string.
        String id = String.valueOf(failedTransactions.get(position).getId());
        String token = Util.getToken(pref);
        // Only the action "refund" starts a refund; any other action string asks for the payment
        // status.
        Call<JsonObject> call = action.equals("refund") ? client().initiateRefund(token, id) : client().checkStatus(token, id);
        ResponseHelper.enqueue(requireActivity(), call, helper -> {
            // Both actions show the server's message and then reload, since either request may
            // remove the row or change its state.
            DialogHelper.cancelableErrorDialog(requireActivity(), "Transaction", helper.getErrorMsg());
            loadFailedTransactions();
        });
    }

    /**
     * Fetches the client from Api on each use instead of keeping it in a field.
     */
    private Client client() {
        return Api.getInstance().getClient();
    }
}

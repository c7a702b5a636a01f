/*
 * Lists pending tickets in a RecyclerView and fetches them again on every resume and on pull to
 * refresh. Each load replaces the field list and hands the same instance to the adapter, so tap
 * positions index the rows shown. A tap routes on its action string to one of three requests.
 * "checkStatus" shows the payment status, "generateTicket" asks the server to issue the ticket,
 * and any other action fetches payment details and opens the payment page. The status and generate
 * branches reload the list afterwards.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.galtaren.userferryticketing.adapter.OnRecyclerViewItemClickListener;
import in.galtaren.userferryticketing.adapter.TicketListAdapter;
import in.galtaren.userferryticketing.databinding.PendingTicketsFragmentViewBinding;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.PaymentResponse;
import in.galtaren.userferryticketing.model.TicketDetails;
import in.galtaren.userferryticketing.model.TicketStatus;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.ui.PaymentWebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pending tickets tab: tickets booked but not yet issued. A row pays, checks its payment, or
 * generates the ticket once the payment went through; the list reloads after each.
 */
public class PendingFragment extends Fragment implements OnRecyclerViewItemClickListener {

    private PendingTicketsFragmentViewBinding binding;
    private SharePref pref;
    private TicketListAdapter adapter;
    /**
     * Empty until the first response; onItemClickListener indexes this field, so it must match the
     * adapter's list.
     */
    private List<TicketDetails> ticketDetails = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PendingTicketsFragmentViewBinding.inflate(inflater, container, false);
        pref = SharePref.getInstance(requireActivity());
        adapter = new TicketListAdapter(ticketDetails);
        adapter.setOnItemClickListener(this);
        binding.pendingRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.pendingRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.pendingRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.pendingRecyclerView.setAdapter(adapter);
        // The spinner is stopped as soon as the request is queued, not when the data arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadPendingTickets();
            binding.swipeRefresh.setRefreshing(false);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the payment page or another tab refreshes the
        // list.
        loadPendingTickets();
    }

    private void loadPendingTickets() {
        ResponseHelper.enqueue(requireActivity(), client().getPendingTickets(Util.getToken(pref)), helper -> {
            // A new list replaces the old one rather than being merged into it.
            ticketDetails = new Gson().fromJson(helper.getDataAsString(), new TypeToken<List<TicketDetails>>() {
            }.getType());
            adapter.setTicketDetails(ticketDetails);
            // Exactly one of the two layouts is visible: the empty-state layout when there are no
            // tickets, the list when there are.
            boolean empty = ticketDetails.isEmpty();
            binding.noTicketsLl.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.ticketsLl.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onItemClickListener(int position, String action) {
        // The position indexes the latest loaded list.
        TicketDetails td = ticketDetails.get(position);
        String token = Util.getToken(pref);
        // Action strings are compared exactly, and anything unmatched falls through to the payment
        // branch.
        if (action.equals("checkStatus")) {
            // Sends the ticket's numeric id together with its ticket number.
            ResponseHelper.enqueue(requireActivity(), client().getPendingPaymentStatus(token, td.getId(), td.getTicketNo()), helper -> {
                // The response data is parsed into TicketStatus. The amount is formatted by
                // Util.moneyFormatRupee, and the other fields are shown as returned.
                TicketStatus status = new Gson().fromJson(helper.getData(), TicketStatus.class);
                DialogHelper.cancelableErrorDialog(requireActivity(), "Payment Status",
                        "Ticket No: " + status.getTicketNo()
                                + "\nAmount: " + Util.moneyFormatRupee(status.getTotalAmount())
                                + "\nPayment Mode: " + status.getPaymentMode()
                                + "\nStatus: " + status.getStatus()
                                + "\nOrder No: " + status.getOrderNo()
                                + "\nTransaction Id: " + status.getTxnId());
                // The check may change the ticket's state, so the list is fetched again.
                loadPendingTickets();
            });
        } else if (action.equals("generateTicket")) {
            // Ticket generation takes the payment id, not the ticket id used by the other
            // branches.
            ResponseHelper.enqueue(requireActivity(), client().generateTicket(token, td.getPayId()), helper -> {
                DialogHelper.cancelableErrorDialog(requireActivity(), "Ticket", helper.getErrorMsg());
                loadPendingTickets();
            });
        } else {
            // Here the ticket id is sent as a string. The response's payment URL becomes the "url"
            // extra that PaymentWebviewActivity loads.
            ResponseHelper.enqueue(requireActivity(), client().getPaymentDetails(token, String.valueOf(td.getId())), helper -> {
                PaymentResponse paymentResponse = new Gson().fromJson(helper.getData(), PaymentResponse.class);
                Intent intent = new Intent(requireActivity(), PaymentWebviewActivity.class);
                intent.putExtra("url", paymentResponse.getPaymentUrl());
                startActivity(intent);
            });
        }
    }

    /**
     * Fetches the client from Api on each use instead of keeping it in a field.
     */
    private Client client() {
        return Api.getInstance().getClient();
    }
}

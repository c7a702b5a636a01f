/*
 * Shows the signed-in user's profile, read from the JSON stored in SharePref, and then fetches
 * extra data from the server: announcements, contacts and links. Each non-empty section is built
 * into its own card as rows of views created in code. Progress and no-internet dialogs live in the
 * static DialogHelper, so onResume creates them for the current activity and onPause cancels and
 * releases them. onResume also registers a connectivity receiver that reports back through
 * setDialog, and onPause unregisters it. The request is started from onCreateView, and its
 * callbacks check isAdded before touching any views.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.DialogHelperNew;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.ProfileExtras;
import in.galtaren.userferryticketing.model.ProfileExtrasKeyValue;
import in.galtaren.userferryticketing.model.User;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.network.NetworkCheck;
import in.galtaren.userferryticketing.network.NetworkListener;
import in.galtaren.userferryticketing.ui.AddProfileActivity;
import in.galtaren.userferryticketing.ui.LoginActivity;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements NetworkListener {

    private final static String TAG = "ProfileFragmentLog";
    /**
     * Holds the shared preferences wrapper; it is set in onCreate and used again for the request
     * token and on logout.
     */
    private SharePref pref;
    /**
     * Parsed from the stored USER JSON in onCreate; onCreateView reads its fields directly, so a
     * user must already be stored.
     */
    private User user;
    /**
     * Non-null only while a receiver is registered; unregisterNetworkChanges resets it to null so
     * onResume can register a fresh one.
     */
    private BroadcastReceiver mNetworkReceiver = null;
    /**
     * Set from the latest successful reply; the three lists below are its sections.
     */
    private ProfileExtras profileExtras;
    private List<ProfileExtrasKeyValue> announcements;
    private List<ProfileExtrasKeyValue> contacts;
    private List<ProfileExtrasKeyValue> links;


    LinearLayout notificationsContainer;
    LinearLayout contactsContainer;
    LinearLayout linksContainer;
    MaterialCardView notificationsCardView;
    MaterialCardView contactsCardView;
    MaterialCardView linksCardView;
    ViewGroup parentLayout;
    ImageView closeNotificationsView;
    SwipeRefreshLayout swipeContainer;

    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AppCompatActivity, and requireNonNull throws if that
        // activity has no action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Profile");
        pref = SharePref.getInstance(getActivity());
        String json = pref.get(SharePref.USER);
        Gson gson = new Gson();
        user = gson.fromJson(json, User.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvMobile = view.findViewById(R.id.tv_mobile);
        TextView tvEmail = view.findViewById(R.id.tv_email);
        TextView tvCity = view.findViewById(R.id.tv_city);
        TextView tvPincode = view.findViewById(R.id.tv_pincode);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        notificationsContainer = view.findViewById(R.id.notifications_container);
        contactsContainer = view.findViewById(R.id.contacts_container);
        linksContainer = view.findViewById(R.id.links_container);
        notificationsCardView = view.findViewById(R.id.notifications_card_view);
        contactsCardView = view.findViewById(R.id.contacts_card_view);
        linksCardView = view.findViewById(R.id.links_card_view);
        parentLayout = view.findViewById(R.id.parent_layout);
        closeNotificationsView = view.findViewById(R.id.close_notifications_card);
        // These views are the targets the callbacks and the set* builders fill, so they must be
        // bound before getAppExtraData is called.
        swipeContainer = view.findViewById(R.id.swipe_refresh);
        // Pulling to refresh brings the closed notifications card back
        swipeContainer.setOnRefreshListener(() -> {
                    notificationsCardView.setVisibility(View.VISIBLE);
                    // Refreshing is switched off at once because no request runs here; the gesture
                    // only restores the card.
                    swipeContainer.setRefreshing(false);
                }
        );
        closeNotificationsView.setOnClickListener(v -> notificationsCardView.setVisibility(View.GONE));
        tvName.setText(user.getName());
        tvMobile.setText(user.getMobile());
        tvEmail.setText(user.getEmail());
        tvCity.setText(user.getCity());
        tvPincode.setText(user.getPin());
        tvAddress.setText(user.getAddress());
        // The request is fired on every view creation, so returning to this fragment fetches the
        // data again.
        getAppExtraData();
        view.findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // Both the stored user and the token are cleared, so the next request has no token to
            // send until the user logs in again.
            pref.remove(SharePref.USER);
            pref.remove(SharePref.TOKEN);
            // finishAffinity closes this activity and the activities below it in the task, so Back
            // from the login screen does not return here.
            requireActivity().finishAffinity();
            Intent i = new Intent(getActivity(), LoginActivity.class);
            startActivity(i);
        });
        view.findViewById(R.id.btn_edit).setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), AddProfileActivity.class);
            startActivity(i);
        });
        return view;
    }

    private void getAppExtraData() {
        DialogHelper.showDialog();
        Client client = Api.getInstance().getClient();
        // The auth token is taken from the preferences through Util and sent with the request.
        Call<JsonObject> call = client.getInfo(Util.getToken(pref));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A reply that arrives after the user left the screen is dropped; onPause already
                // closed the progress dialog.
                if (!isAdded()) return;
                // The progress dialog opened by showDialog is closed before any branch below,
                // whether the outcome is success or error.
                DialogHelper.cancelDialog();
                if (response.isSuccessful()) {
                    ResponseHelper helper = new ResponseHelper(response.body());
                    if (helper.isStatusSuccessful()) {
                        Gson gson = new Gson();
                        // The payload is read back as a string and parsed by Gson into
                        // ProfileExtras.
                        profileExtras = gson.fromJson(helper.getDataAsString(),
                                new TypeToken<ProfileExtras>() {
                                }.getType());
                        announcements = profileExtras.getAnnouncements();
                        contacts = profileExtras.getContacts();
                        links = profileExtras.getLinks();
                        // A card is made visible only when its list has entries; an empty section
                        // keeps the visibility the layout gave it.
                        if (!announcements.isEmpty()) {
                            notificationsCardView.setVisibility(View.VISIBLE);
                            setNotifications(announcements);
                        }
                        if (!contacts.isEmpty()) {
                            contactsCardView.setVisibility(View.VISIBLE);
                            setContacts(contacts);
                        }
                        if (!links.isEmpty()) {
                            linksCardView.setVisibility(View.VISIBLE);
                            setLinks(links);
                        }

                    } else {
                        // In this branch the HTTP call succeeded but the body reports a failed
                        // status, so the server's own message is logged and shown.
                        Log.i(TAG, helper.getErrorMsg());
                        showErrorDialog(helper.getErrorMsg());
                    }
                } else {
                    // Non-2xx HTTP replies end here; a 500, for example, shows "Response Error
                    // Code 500".
                    Log.i(TAG, "Response Error Code " + response.code());
                    showErrorDialog("Response Error Code " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                DialogHelper.cancelDialog();
                // This path covers transport failures such as no connection or a timeout, and
                // shows the exception message.
                showErrorDialog(t.getMessage());
            }
        });
    }

    /**
     * Builds one vertical block per announcement, with the bold key above its value. Blocks are
     * appended to the container, never replaced, so each call adds more rows.
     */
    private void setNotifications(List<ProfileExtrasKeyValue> announcements) {
        for (ProfileExtrasKeyValue kv : announcements) {
            LinearLayout announcementsLl = new LinearLayout(requireActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values passed to the layout params, not dp.
            layoutParams.setMargins(5, 5, 5, 5);
            announcementsLl.setLayoutParams(layoutParams);
            announcementsLl.setOrientation(LinearLayout.VERTICAL);
            TextView keyTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            keyTextView.setLayoutParams(keyParams);
            keyTextView.setTypeface(null, Typeface.BOLD);
            keyTextView.setText(kv.getKey());
            keyTextView.setPadding(5, 5, 5, 5);
            TextView valueTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            valueTextView.setLayoutParams(valueParams);
            valueTextView.setText(kv.getValue());
            valueTextView.setPadding(5, 5, 5, 5);
            announcementsLl.addView(keyTextView);
            announcementsLl.addView(valueTextView);
            notificationsContainer.addView(announcementsLl);
        }
    }

    /**
     * Builds one horizontal row per contact. Width 0 with weight 1 on both text views splits the
     * row evenly: in a 600 px row, key and value each get 300 px.
     */
    private void setContacts(List<ProfileExtrasKeyValue> contacts) {
        for (ProfileExtrasKeyValue kv : contacts) {
            LinearLayout contactsLl = new LinearLayout(requireActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 5, 5, 5);
            contactsLl.setLayoutParams(layoutParams);
            contactsLl.setOrientation(LinearLayout.HORIZONTAL);
            TextView keyTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            keyTextView.setLayoutParams(keyParams);
            keyTextView.setTypeface(null, Typeface.BOLD);
            keyTextView.setText(kv.getKey());
            keyTextView.setPadding(5, 5, 5, 5);
            TextView valueTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            valueTextView.setLayoutParams(valueParams);
            valueTextView.setText(kv.getValue());
            // The value can be selected so the user is able to copy a phone number or address.
            valueTextView.setTextIsSelectable(true);
            valueTextView.setPadding(5, 5, 5, 5);
            contactsLl.addView(keyTextView);
            contactsLl.addView(valueTextView);

            contactsContainer.addView(contactsLl);
            // Touching elsewhere drops the text selection focus of whichever contact holds it
            parentLayout.setOnTouchListener((v, event) -> {
                contactsContainer.clearFocus();
                return false;
            });
        }
    }

    /**
     * Builds one row per link, with the bold key on the left and a blue "Click here" label on the
     * right that opens the link.
     */
    private void setLinks(List<ProfileExtrasKeyValue> links) {
        for (ProfileExtrasKeyValue kv : links) {
            LinearLayout linksLl = new LinearLayout(requireActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 5, 5, 5);
            linksLl.setLayoutParams(layoutParams);
            linksLl.setOrientation(LinearLayout.HORIZONTAL);
            TextView keyTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            keyTextView.setLayoutParams(keyParams);
            keyTextView.setTypeface(null, Typeface.BOLD);
            keyTextView.setText(kv.getKey());
            keyTextView.setPadding(5, 5, 5, 5);
            TextView valueTextView = new TextView(requireActivity());
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            valueTextView.setLayoutParams(valueParams);
            valueTextView.setTextColor(Color.BLUE);
            valueTextView.setText("Click here");
            valueTextView.setOnClickListener(v -> {
                // The raw value is passed unchanged to Uri.parse and opened with ACTION_VIEW, so
                // the system picks the app that handles it.
                Uri uri = Uri.parse(kv.getValue());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
            valueTextView.setPadding(5, 5, 5, 5);
            linksLl.addView(keyTextView);
            linksLl.addView(valueTextView);

            linksContainer.addView(linksLl);
        }
    }

    private void showErrorDialog(String msg) {
        // Uses requireActivity, which throws when the fragment is detached; the network callbacks
        // check isAdded before calling this.
        DialogHelperNew.cancelableErrorDialog(requireActivity(), "Error", msg);
    }

    /**
     * Binds DialogHelper's progress dialog to the current activity; onResume calls this after
     * onPause has released the previous one.
     */
    private void createDialog() {
        DialogHelper.createDialog(requireActivity());
    }

    private void checkNetwork() {
        Log.d(TAG, "check network");
        // This fragment is passed in as the NetworkListener, so connectivity changes come back
        // through setDialog.
        mNetworkReceiver = new NetworkCheck(this);
        broadcastIntent();
    }

    private void broadcastIntent() {
        // Listens for the system connectivity broadcast for as long as the fragment is resumed.
        requireActivity().registerReceiver(mNetworkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /**
     * Safe to call twice: onDestroy repeats the call after onPause, and the null check makes the
     * second call do nothing. unregisterReceiver throws IllegalArgumentException when the receiver
     * is not registered, and that case is caught here.
     */
    protected void unregisterNetworkChanges() {
        if (mNetworkReceiver != null) {
            try {
                requireActivity().unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // The field is cleared so onResume sees null and registers a new receiver.
            mNetworkReceiver = null;
        }
    }

    @Override
    public void setDialog(boolean value) {
        Log.i(TAG, String.valueOf(value));
        if (value) {
            DialogHelper.showNoInternetDialog();
        } else {
            DialogHelper.cancelNoInternetDialog();
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "OnPause");
        super.onPause();
        // Both dialogs are cancelled before DialogHelper drops its references, so no dialog stays
        // bound to an activity that is being paused.
        DialogHelper.cancelDialog();
        DialogHelper.cancelNoInternetDialog();
        DialogHelper.setNull();
        unregisterNetworkChanges();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        createDialog();
        // The no-internet dialog is recreated for the current activity before the receiver is
        // registered, so setDialog has a dialog ready to show.
        DialogHelper.setNoInternetDialogCreate(requireActivity());
            // The null check keeps a second receiver from being registered if one is still active.
            if (mNetworkReceiver == null) {
                checkNetwork();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where onPause did not unregister the receiver; after a normal pause this
        // call does nothing.
        unregisterNetworkChanges();
    }

}

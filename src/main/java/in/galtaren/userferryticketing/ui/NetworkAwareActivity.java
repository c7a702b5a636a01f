/*
 * Ties DialogHelper's dialogs and a connectivity receiver to the activity lifecycle. The dialogs
 * are built for this activity on create and again on every resume. The receiver is registered in
 * onResume and unregistered in onPause, and both dialogs are cancelled on pause. NetworkCheck
 * reports the connection state back through setDialog.
 */
package in.galtaren.userferryticketing.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.network.NetworkCheck;
import in.galtaren.userferryticketing.network.NetworkListener;

/**
 * What the sign-in, profile, home, booking and gateway screens share: while resumed they own
 * DialogHelper's dialogs and show the no-internet dialog whenever the connection is gone.
 */
public abstract class NetworkAwareActivity extends AppCompatActivity implements NetworkListener {

    private BroadcastReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels the dialogs, so they are created again each time the screen returns.
        createDialogs();
        // A new receiver is made on each resume and paired with the unregister in onPause. The
        // calls must stay balanced, because unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered.
        mNetworkReceiver = new NetworkCheck(this);
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkReceiver);
        DialogHelper.cancelDialog();
        DialogHelper.cancelNoInternetDialog();
    }

    private void createDialogs() {
        DialogHelper.createDialog(this);
        DialogHelper.setNoInternetDialogCreate(this);
    }

    @Override
    public void setDialog(boolean value) {
        if (value) DialogHelper.showNoInternetDialog();
        else DialogHelper.cancelNoInternetDialog();
    }
}

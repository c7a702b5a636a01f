package in.galtaren.userferryticketing.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * On each connectivity broadcast tells its listener whether the no-internet dialog is needed:
 * setDialog(true) without a connection, setDialog(false) with one.
 */
public class NetworkCheck extends BroadcastReceiver {

    private final NetworkListener listener;

    public NetworkCheck(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, asks for the dialog.
        // setDialog(false) is sent only when a network is connected.
        listener.setDialog(info == null || !info.isConnected());
    }
}

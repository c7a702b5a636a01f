/*
 * Keeps one tab fragment at a time in the fragment container and swaps it whenever a bottom
 * navigation item is picked, building a new fragment instance for each pick. onCreate also starts
 * two independent backend requests through ResponseHelper.enqueue. One saves the master data
 * string in SharePref, and the other compares the server's version number with Common.VERSION. The
 * two requests do not depend on each other, so their callbacks may arrive in either order.
 */
package in.galtaren.userferryticketing.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.galtaren.userferryticketing.R;
import in.galtaren.userferryticketing.data.Common;
import in.galtaren.userferryticketing.helper.DialogHelper;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.network.Api;
import in.galtaren.userferryticketing.network.Client;
import in.galtaren.userferryticketing.ui.fragment.BookingFragment;
import in.galtaren.userferryticketing.ui.fragment.FailedTransactionFragment;
import in.galtaren.userferryticketing.ui.fragment.HomeFragment;
import in.galtaren.userferryticketing.ui.fragment.ProfileFragment;

/**
 * The shell every flow returns to: bottom navigation between tickets, booking, failed
 * transactions and profile. On start it stores the master data under SharePref.DATA and tells the
 * user when the backend asks for a newer app version.
 */
public class HomeActivity extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Returning true lets the navigation view mark the tapped item as selected. fragmentFor
        // never returns null, so every item shows some fragment.
        navigation.setOnItemSelectedListener(item -> {
            show(fragmentFor(item.getItemId()));
            return true;
        });
        // After recreation the fragment manager restores the fragment that was showing, so
        // HomeFragment is added only on a fresh start. Adding it here as well would replace the
        // restored tab.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
        // Both requests run on every onCreate, including after a rotation.
        loadMasterData();
        checkAppVersion();
    }

    /**
     * Any id other than the three checked, including the home item, falls through to HomeFragment.
     */
    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_booking) return new BookingFragment();
        if (itemId == R.id.nav_failed) return new FailedTransactionFragment();
        if (itemId == R.id.nav_profile) return new ProfileFragment();
        return new HomeFragment();
    }

    private void show(Fragment fragment) {
        // replace drops the previous fragment from the container. The transaction is not added to
        // the back stack, so Back leaves the activity instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void loadMasterData() {
        Client client = Api.getInstance().getClient();
        // The data string is stored unparsed and overwrites any earlier copy under the same key.
        ResponseHelper.enqueue(this, client.getMasterData(),
                helper -> SharePref.getInstance(this).put(SharePref.DATA, helper.getDataAsString()));
    }

    private void checkAppVersion() {
        Client client = Api.getInstance().getClient();
        ResponseHelper.enqueue(this, client.getAppVersion(), helper -> {
            // Reads the integer "version" field of the response data object.
            int version = helper.getData().getAsJsonObject().get("version").getAsInt();
            // The comparison is strictly greater: with a server version of 5 and Common.VERSION of
            // 4 the dialog shows, while 4 or lower shows nothing.
            if (version > Common.VERSION) {
                DialogHelper.cancelableErrorDialog(this, "Update Available",
                        "A newer version of the app is available. Please update to continue booking.");
            }
        });
    }
}

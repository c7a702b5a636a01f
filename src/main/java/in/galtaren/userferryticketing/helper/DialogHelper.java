/*
 * The progress and no-internet dialogs live in static fields. Each create method dismisses the
 * dialog it replaces and builds a new one for the given context. Show only acts on a dialog that
 * exists and is not already showing, and cancel only acts on one that exists. The two
 * package-visible factories also build the dialogs for DialogHelperNew, so both helpers show the
 * same texts and rules.
 */
package in.galtaren.userferryticketing.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Process-wide progress and no-internet dialogs, bound to the screen that last created them, and
 * a cancelable error dialog. Calls made while a dialog is not created do nothing.
 */
public class DialogHelper {

    private static ProgressDialog progressDialog;
    private static AlertDialog noInternetDialog;

    /** Replaces the progress dialog; one still showing from an earlier screen is dismissed. */
    public static void createDialog(Context context) {
        cancelDialog();
        progressDialog = newProgressDialog(context);
    }

    public static void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    public static void cancelDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public static void setNoInternetDialogCreate(Context context) {
        cancelNoInternetDialog();
        noInternetDialog = newNoInternetDialog(context);
    }

    public static void showNoInternetDialog() {
        if (noInternetDialog != null && !noInternetDialog.isShowing()) noInternetDialog.show();
    }

    public static void cancelNoInternetDialog() {
        if (noInternetDialog != null) noInternetDialog.dismiss();
    }

    /**
     * Drops both references without dismissing them. Afterwards, show and cancel calls do nothing
     * until a create method runs again.
     */
    public static void setNull() {
        progressDialog = null;
        noInternetDialog = null;
    }

    /**
     * A new dialog is built on every call and is not kept in a field. It closes on OK, back or an
     * outside tap.
     */
    public static void cancelableErrorDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    static ProgressDialog newProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Not cancelable, so back does not close it; only a dismiss call does.
        dialog.setCancelable(false);
        return dialog;
    }

    static AlertDialog newNoInternetDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle("No Internet")
                .setMessage("No internet connection. Please check your connection.")
                .setCancelable(false)
                .create();
    }
}

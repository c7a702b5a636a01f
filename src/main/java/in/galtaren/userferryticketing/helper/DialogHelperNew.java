/*
 * One shared instance holds dialogs built for the context given to the first getInstance. Later
 * calls return the same dialogs whatever context they pass, until removeInstance dismisses both
 * and clears the field.
 */
package in.galtaren.userferryticketing.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The same dialogs as DialogHelper, held by one instance that a screen takes with getInstance and
 * gives back with removeInstance.
 */
public class DialogHelperNew {

    private static DialogHelperNew instance;

    private final ProgressDialog progressDialog;
    private final AlertDialog noInternetDialog;

    private DialogHelperNew(Context context) {
        progressDialog = DialogHelper.newProgressDialog(context);
        noInternetDialog = DialogHelper.newNoInternetDialog(context);
    }

    public static DialogHelperNew getInstance(Context context) {
        // The context of later calls is ignored while an instance exists.
        if (instance == null) instance = new DialogHelperNew(context);
        return instance;
    }

    public void showDialog() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void cancelDialog() {
        progressDialog.dismiss();
    }

    public void showNoInternetDialog() {
        if (!noInternetDialog.isShowing()) noInternetDialog.show();
    }

    public void cancelNoInternetDialog() {
        noInternetDialog.dismiss();
    }

    /**
     * Both dialogs are dismissed before the field is cleared, so neither is left showing once the
     * instance is dropped.
     */
    public void removeInstance() {
        cancelDialog();
        cancelNoInternetDialog();
        instance = null;
    }

    public static void cancelableErrorDialog(Context context, String title, String msg) {
        DialogHelper.cancelableErrorDialog(context, title, msg);
    }
}

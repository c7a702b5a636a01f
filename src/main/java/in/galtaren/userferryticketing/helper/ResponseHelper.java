package in.galtaren.userferryticketing.helper;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the one envelope that every backend answer uses: {"status": bool, "message": text,
 * "data": any}.
 */
public class ResponseHelper {

    private final JsonObject body;

    public ResponseHelper(JsonObject body) {
        this.body = body;
    }

    public boolean isStatusSuccessful() {
        // A missing status counts as failure.
        return body.has("status") && body.get("status").getAsBoolean();
    }

    public JsonElement getData() {
        return body.get("data");
    }

    public String getDataAsString() {
        // String.valueOf gives the JSON text of data, and "null" when data is absent.
        return String.valueOf(getData());
    }

    /**
     * The envelope's message; on a successful answer some screens show it as a caption.
     */
    public String getErrorMsg() {
        JsonElement message = body.get("message");
        // A missing or JSON-null message gives "".
        return message == null || message.isJsonNull() ? "" : message.getAsString();
    }

    public interface OnSuccess {
        void onSuccess(ResponseHelper helper);
    }

    /**
     * Sends the call behind DialogHelper's progress dialog; a successful envelope goes to
     * onSuccess, and every other outcome to an error dialog: the backend's message, "Response
     * Error Code N", or the failure's message.
     */
    public static void enqueue(Context context, Call<JsonObject> call, OnSuccess onSuccess) {
        // Uses DialogHelper's progress dialog. Without an earlier createDialog, nothing is shown.
        DialogHelper.showDialog();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                DialogHelper.cancelDialog();
                // A non-2xx answer never reaches onSuccess. A 500, for example, shows "Response
                // Error Code 500".
                if (!response.isSuccessful()) {
                    DialogHelper.cancelableErrorDialog(context, "Error", "Response Error Code " + response.code());
                    return;
                }
                ResponseHelper helper = new ResponseHelper(response.body());
                if (helper.isStatusSuccessful()) {
                    onSuccess.onSuccess(helper);
                } else {
                    // A 2xx answer with a false or missing status is also an error, shown with the
                    // backend's message.
                    DialogHelper.cancelableErrorDialog(context, "Error", helper.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                DialogHelper.cancelDialog();
                DialogHelper.cancelableErrorDialog(context, "Error", t.getMessage());
            }
        });
    }
}

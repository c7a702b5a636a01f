/*
 * Holds the identifiers returned when a payment starts. getPaymentUrl places them, in a fixed
 * order, into the query string of a fixed payment redirect address.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("user_id")
    private String userId;

    public PaymentResponse(String paymentId, String orderId, String userId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.userId = userId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPaymentUrl() {
        // The ids are concatenated without URL encoding, so any value containing &, = or spaces
        // changes the query. A null id appears as the text "null".
        return "https://ferry-portal.example/MobileApp/FerryUser/public/api/paymentRedirect?payment_id=" + paymentId + "&order_id=" + orderId + "&user_id=" + userId;
    }
}

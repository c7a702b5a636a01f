/*
 * Gson-mapped payment and order status for a ticket. getPaymentModeId and getStatusId convert its
 * text values into small integer codes by matching exact strings.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class TicketStatus {
    @SerializedName("ticket_no")
    private String ticketNo;
    @SerializedName("total_amt")
    private double totalAmount;
    @SerializedName("mode_of_payment")
    private String paymentMode;
    @SerializedName("order_status")
    private String status;
    @SerializedName("order_id")
    private String orderNo;
    /**
     * The JSON key is "tnx_id" as written, so payloads must use that spelling for txnId to be
     * filled.
     */
    @SerializedName("tnx_id")
    private String txnId;


    public TicketStatus() {
    }

    public TicketStatus(String ticketNo, double totalAmount, String paymentMode, String status, String orderNo, String txnId) {
        this.ticketNo = ticketNo;
        this.totalAmount = totalAmount;
        this.paymentMode = paymentMode;
        this.status = status;
        this.orderNo = orderNo;
        this.txnId = txnId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }


    public String getPaymentMode() {
        return paymentMode;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTxnId() {
        return txnId;
    }

    /**
     * Returns 1 only for the exact text "ONLINE" and 0 for any other mode. A null paymentMode
     * throws NullPointerException.
     */
    public int getPaymentModeId() {
        return paymentMode.equals("ONLINE") ? 1 : 0;
    }

    /**
     * Returns 0 for "PENDING" and 1 for "SUCCESS". Any other value, including lowercase "success",
     * maps to 2. A null status throws NullPointerException.
     */
    public int getStatusId() {
        return status.equals("PENDING") ? 0 :
                status.equals("SUCCESS") ? 1 : 2;
    }
}

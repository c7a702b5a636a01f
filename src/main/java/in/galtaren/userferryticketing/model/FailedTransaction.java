/*
 * Describes one payment that did not go through, as sent in JSON: an id, ticket number, payment
 * status text, two integer flags, the ferry date and the total amount. Fields are set only by Gson
 * or the constructor and have no setters.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class FailedTransaction {

    private int id;

    @SerializedName("ticket_no")
    private String ticketNo;

    @SerializedName("payment_status")
    private String paymentStatus;

    /**
     * Kept as an int exactly as received. Its values are not interpreted anywhere here, and
     * neither are those of requestRefund.
     */
    @SerializedName("checked_status")
    private int checkedStatus;

    @SerializedName("request_refund")
    private int requestRefund;

    /**
     * Mapped from ferry_date, so it is the travel date, not the time of the payment.
     */
    @SerializedName("ferry_date")
    private String date;

    /**
     * A plain double, ready for Util.moneyFormat, which would show 150.0 as "₹ 150.00".
     */
    @SerializedName("total_amt")
    private double totalAmt;

    public FailedTransaction(int id, String ticketNo, String paymentStatus, int checkedStatus, int requestRefund, String date, double totalAmt) {
        this.id = id;
        this.ticketNo = ticketNo;
        this.paymentStatus = paymentStatus;
        this.checkedStatus = checkedStatus;
        this.requestRefund = requestRefund;
        this.date = date;
        this.totalAmt = totalAmt;
    }

    public int getId() {
        return id;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getCheckedStatus() {
        return checkedStatus;
    }

    public int getRequestRefund() {
        return requestRefund;
    }

    public String getDate() {
        return date;
    }

    public double getTotalAmt() {
        return totalAmt;
    }
}

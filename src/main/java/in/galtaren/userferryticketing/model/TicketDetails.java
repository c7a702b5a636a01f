/*
 * Booked-ticket record deserialized by Gson from snake_case JSON keys. Plain getters return the
 * raw fields, while the time and amount getters pass their values through DateHelper and Util
 * before returning. The getModified* methods build ready-made label strings from those formatted
 * values. checkStatus reduces orderStatus to 1 or 0, and getActionButtonText uses that result to
 * choose between a download label and a pay label.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

import in.galtaren.userferryticketing.helper.DateHelper;
import in.galtaren.userferryticketing.helper.Util;

public class TicketDetails {
    private final int id;
    @SerializedName("ferry_date")
    private final String ferryDate;
    @SerializedName("ticket_no")
    private final String ticketNo;
    @SerializedName("ferry_name")
    private final String ferryName;
    @SerializedName("ferry_no")
    private final String ferryNo;
    @SerializedName("s_ghat_name")
    private final String fromGhat;
    @SerializedName("departure_time")
    private final String departureTime;
    @SerializedName("d_ghat_name")
    private final String toGhat;
    @SerializedName("reached_time")
    private final String reachedTime;
    @SerializedName("total_amt")
    private final double totalAmount;
    @SerializedName("two_way")
    private final int isTwoWay;
    @SerializedName("is_private")
    private final int isPrivate;
    @SerializedName("order_status")
    private final String orderStatus;
    @SerializedName("passengers")
    private final int totalPassenger;
    @SerializedName("bicycle_capacity")
    private final int totalBicycle;
    @SerializedName("two_wheeler")
    private final int totalTwoWheeler;
    @SerializedName("four_wheeler")
    private final int totalFourWheeler;
    @SerializedName("others_capacity")
    private final int totalOtherItem;
    @SerializedName("pay_id")
    private int payId;
    @SerializedName("payment_status")
    private String paymentStatus;

    public TicketDetails(int id, String ferryDate, String ticketNo, String ferryName, String ferryNo, String fromGhat, String departureTime, String toGhat, String reachedTime, double totalAmount, int isTwoWay, int isPrivate, String orderStatus, int totalPassenger, int totalBicycle, int totalTwoWheeler, int totalFourWheeler, int totalOtherItem, int payId, String paymentStatus) {
        this.id = id;
        this.ferryDate = ferryDate;
        this.ticketNo = ticketNo;
        this.ferryName = ferryName;
        this.ferryNo = ferryNo;
        this.fromGhat = fromGhat;
        this.departureTime = departureTime;
        this.toGhat = toGhat;
        this.reachedTime = reachedTime;
        this.totalAmount = totalAmount;
        this.isTwoWay = isTwoWay;
        this.isPrivate = isPrivate;
        this.orderStatus = orderStatus;
        this.totalPassenger = totalPassenger;
        this.totalBicycle = totalBicycle;
        this.totalTwoWheeler = totalTwoWheeler;
        this.totalFourWheeler = totalFourWheeler;
        this.totalOtherItem = totalOtherItem;
        this.payId = payId;
        this.paymentStatus = paymentStatus;
    }

    public int getId() {
        return id;
    }

    public String getFerryDate() {
        return ferryDate;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getFerryNo() {
        return ferryNo;
    }

    public String getFromGhat() {
        return fromGhat;
    }

    /**
     * Returns the departure time after DateHelper.getFormatTime has formatted it, not the raw
     * value from the payload. getModifiedFrom relies on this formatted form.
     */
    public String getDepartureTime() {
        return DateHelper.getFormatTime(departureTime);
    }

    public String getToGhat() {
        return toGhat;
    }

    /**
     * Formatted the same way as getDepartureTime, and getModifiedTo embeds this formatted value.
     */
    public String getReachedTime() {
        return DateHelper.getFormatTime(reachedTime);
    }

    /**
     * Returns a String produced by Util.moneyFormatRupee rather than the numeric amount. The same
     * text appears in the pay label built by getActionButtonText.
     */
    public String getTotalAmount() {
        return Util.moneyFormatRupee(totalAmount);
    }

    public int getIsTwoWay() {
        return isTwoWay;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getTotalPassenger() {
        return totalPassenger;
    }

    public int getTotalBicycle() {
        return totalBicycle;
    }

    public int getTotalTwoWheeler() {
        return totalTwoWheeler;
    }

    public int getTotalFourWheeler() {
        return totalFourWheeler;
    }

    public int getTotalOtherItem() {
        return totalOtherItem;
    }

    public int getPayId() {
        return payId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * The runs of spaces after "To" and "From" in this label and the next are part of the returned
     * text, so changing them alters the output exactly.
     */
    public String getModifiedTo() {
        return "To       :  " + toGhat + " (" + getReachedTime() + ")";
    }

    public String getModifiedFrom() {
        return "From  :  " + fromGhat + " (" + getDepartureTime() + ")";
    }

    /**
     * Passes the stored ferry date to DateHelper.mysqlDateFormatToReadableFormat and puts "Date: "
     * in front of the result.
     */
    public String getModifiedDate() {
        return "Date: " + DateHelper.mysqlDateFormatToReadableFormat(getFerryDate());
    }

    public String getModifiedTicketNo() {
        return "Ticket No: " + ticketNo;
    }

    public String getModifiedFerryName() {
        return ferryName + " (" + ferryNo + ")";
    }

    /**
     * Joins the five counts into one pipe-separated line. For example, 2 passengers and 1 bicycle
     * with the other counts at 0 gives "Total Passenger-2 | Total Bicycle-1 | Total Two Wheeler-0
     * | Total Four Wheeler-0 | Total Other Item-0".
     */
    public String getModifiedCountDetails() {
        return "Total Passenger-" + totalPassenger + " | Total Bicycle-" + totalBicycle + " | Total Two Wheeler-" + totalTwoWheeler + " | Total Four Wheeler-" + totalFourWheeler + " | Total Other Item-" + totalOtherItem;
    }

    /**
     * When checkStatus() is 1 the label is "Download Ticket". Otherwise it is "Pay " followed by
     * the formatted amount from getTotalAmount.
     */
    public String getActionButtonText() {
        return checkStatus() == 1 ? "Download Ticket" : "Pay " + getTotalAmount();
    }

    /**
     * Returns 1 only when orderStatus equals "SUCCESS" exactly, so a different case such as
     * "success" gives 0. A null orderStatus throws NullPointerException.
     */
    public int checkStatus() {
        return orderStatus.equals("SUCCESS") ? 1 : 0;
    }
}

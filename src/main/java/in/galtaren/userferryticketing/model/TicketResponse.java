/*
 * Gson-mapped result of creating a ticket, carrying its id, ticket number and two amount parts.
 * getTotalAmount adds the net and service amounts when called, so the total is never stored.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class TicketResponse {
    private int id;
    @SerializedName("ticket_no")
    private String ticketNo;
    @SerializedName("net_amt")
    private double netAmount;
    @SerializedName("service_amt")
    private double serviceAmount;

    /**
     * The no-argument constructor lets Gson build an instance before it fills the fields.
     */
    public TicketResponse() {
    }

    public TicketResponse(int id, String ticketNo, double netAmount, double serviceAmount) {
        this.id = id;
        this.ticketNo = ticketNo;
        this.netAmount = netAmount;
        this.serviceAmount = serviceAmount;
    }

    public int getId() {
        return id;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Recomputed on every call. For example, a net amount of 100.0 plus a service amount of 5.5
     * gives 105.5.
     */
    public double getTotalAmount() {
        return netAmount + serviceAmount;
    }
}

/*
 * Holds one ferry trip's dashboard figures, mapped from JSON keys: the ferry, its capacities, the
 * route and times, then booked and scanned counts. Every figure is kept as a String, so callers
 * must parse values, for example with Util.strToInt, before any arithmetic. There is no setter, so
 * values come only from Gson or one of the two constructors. The one-argument constructor builds a
 * placeholder that sets only the empty field and leaves every other field null. The long
 * constructor sets every field except empty.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class DashboardData {

    /**
     * Identifies the ferry by name and code. The code comes from ferry_code, where Ferry uses
     * ferry_no.
     */
    @SerializedName("ferry_name")
    private String ferryName;

    @SerializedName("ferry_code")
    private String ferryCode;

    /**
     * Capacities of the ferry, as strings. Bicycles have a capacity here but no booked or scanned
     * counterpart below.
     */
    @SerializedName("seat_capacity")
    private String seatCapacity;

    @SerializedName("bicycle_capacity")
    private String bicycleCapacity;

    /**
     * The JSON key is two_wheeler, with no capacity suffix, unlike the other capacity keys.
     */
    @SerializedName("two_wheeler")
    private String twoWheelerCapacity;

    @SerializedName("four_wheeler_lmv_capacity")
    private String lmvCapacity;

    @SerializedName("others_capacity")
    private String otherItemCapacity;

    /**
     * The route's two ends come from the short keys s_name and d_name.
     */
    @SerializedName("s_name")
    private String sourceName;

    @SerializedName("d_name")
    private String destinationName;

    /**
     * Times and date are kept as the server's text and are never parsed here.
     */
    @SerializedName("departure_time")
    private String departureTime;

    @SerializedName("reached_time")
    private String reachTime;

    @SerializedName("ferry_date")
    private String ferryDate;

    /**
     * Booked totals for tickets, persons, two-wheelers, four-wheelers and others. The others count
     * comes from others_capacity_booked.
     */
    @SerializedName("ticket_booked")
    private String tickedBooked;

    @SerializedName("person_booked")
    private String personBooked;

    @SerializedName("two_wheeler_booked")
    private String twoWheelerBooked;

    @SerializedName("four_wheeler_booked")
    private String fourWheelerBooked;

    @SerializedName("others_capacity_booked")
    private String otherItemBooked;

    /**
     * Scanned totals that mirror the booked categories one for one, so each booked figure can be
     * set beside its scanned figure.
     */
    @SerializedName("ticket_scanned")
    private String ticketScanned;

    @SerializedName("person_scanned")
    private String personScanned;

    @SerializedName("two_wheeler_scanned")
    private String twoWheelerScanned;

    @SerializedName("four_wheeler_scanned")
    private String fourWheelerScanned;

    @SerializedName("others_capacity_scanned")
    private String otherScanned;

    /**
     * Has no SerializedName and no getter. Only the one-argument constructor sets it, and Gson
     * fills it only if the JSON has a key named empty.
     */
    private String empty;

    public DashboardData(String empty) {
        this.empty = empty;
    }



    /**
     * All 22 arguments are Strings, in field order, so swapping two of them still compiles. Check
     * positions against the field list when calling.
     */
    public DashboardData(String ferryName, String ferryCode, String seatCapacity, String bicycleCapacity, String twoWheelerCapacity, String lmvCapacity, String otherItemCapacity, String sourceName, String destinationName, String departureTime, String reachTime, String ferryDate, String tickedBooked, String personBooked, String twoWheelerBooked, String fourWheelerBooked, String otherItemBooked, String ticketScanned, String personScanned, String twoWheelerScanned, String fourWheelerScanned, String otherScanned) {
        this.ferryName = ferryName;
        this.ferryCode = ferryCode;
        this.seatCapacity = seatCapacity;
        this.bicycleCapacity = bicycleCapacity;
        this.twoWheelerCapacity = twoWheelerCapacity;
        this.lmvCapacity = lmvCapacity;
        this.otherItemCapacity = otherItemCapacity;
        this.sourceName = sourceName;
        this.destinationName = destinationName;
        this.departureTime = departureTime;
        this.reachTime = reachTime;
        this.ferryDate = ferryDate;
        this.tickedBooked = tickedBooked;
        this.personBooked = personBooked;
        this.twoWheelerBooked = twoWheelerBooked;
        this.fourWheelerBooked = fourWheelerBooked;
        this.otherItemBooked = otherItemBooked;
        this.ticketScanned = ticketScanned;
        this.personScanned = personScanned;
        this.twoWheelerScanned = twoWheelerScanned;
        this.fourWheelerScanned = fourWheelerScanned;
        this.otherScanned = otherScanned;
    }


    public String getFerryName() {
        return ferryName;
    }

    public String getFerryCode() {
        return ferryCode;
    }

    public String getSeatCapacity() {
        return seatCapacity;
    }

    public String getBicycleCapacity() {
        return bicycleCapacity;
    }

    public String getTwoWheelerCapacity() {
        return twoWheelerCapacity;
    }

    public String getLmvCapacity() {
        return lmvCapacity;
    }

    public String getOtherItemCapacity() {
        return otherItemCapacity;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getReachTime() {
        return reachTime;
    }

    public String getFerryDate() {
        return ferryDate;
    }

    /**
     * Returns the ticket_booked count, despite the spelling of the name.
     */
    public String getTickedBooked() {
        return tickedBooked;
    }

    public String getPersonBooked() {
        return personBooked;
    }

    public String getTwoWheelerBooked() {
        return twoWheelerBooked;
    }

    public String getFourWheelerBooked() {
        return fourWheelerBooked;
    }

    public String getOtherItemBooked() {
        return otherItemBooked;
    }

    public String getTicketScanned() {
        return ticketScanned;
    }

    public String getPersonScanned() {
        return personScanned;
    }

    public String getTwoWheelerScanned() {
        return twoWheelerScanned;
    }

    public String getFourWheelerScanned() {
        return fourWheelerScanned;
    }

    public String getOtherScanned() {
        return otherScanned;
    }
}

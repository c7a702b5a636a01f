/*
 * Describes one ferry vessel as sent in JSON: its id, name, number, capacities for each vehicle
 * class, maximum load and a note. Every capacity is a String, so it must be parsed before use.
 * FerryTime embeds one of these as the ferry that runs a departure.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class Ferry {

    private int id;

    @SerializedName("ferry_name")
    private String ferryName;

    /**
     * Comes from ferry_no, while DashboardData reads the ferry's code from ferry_code.
     */
    @SerializedName("ferry_no")
    private String ferryNo;

    @SerializedName("seat_capacity")
    private String seatCapacity;

    @SerializedName("bicycle_capacity")
    private String bicycleCapacity;

    /**
     * The key two_wheeler has no capacity suffix, matching DashboardData.
     */
    @SerializedName("two_wheeler")
    private String twoWheelerCapacity;

    /**
     * The lmv and hmv capacities come from the four_wheeler_lmv_capacity and
     * four_wheeler_hmv_capacity keys.
     */
    @SerializedName("four_wheeler_lmv_capacity")
    private String lmvCapacity;

    @SerializedName("four_wheeler_hmv_capacity")
    private String hmvCapacity;

    /**
     * max_load_capacity is stored as loadCapacity.
     */
    @SerializedName("max_load_capacity")
    private String loadCapacity;

    @SerializedName("note")
    private String note;

    /**
     * Leaves id at 0 and every String field null until values are assigned.
     */
    public Ferry() {

    }
    public Ferry(int id, String ferryName, String ferryNo, String seatCapacity, String bicycleCapacity, String twoWheelerCapacity, String lmvCapacity, String hmvCapacity, String loadCapacity, String note) {
        this.id = id;
        this.ferryName = ferryName;
        this.ferryNo = ferryNo;
        this.seatCapacity = seatCapacity;
        this.bicycleCapacity = bicycleCapacity;
        this.twoWheelerCapacity = twoWheelerCapacity;
        this.lmvCapacity = lmvCapacity;
        this.hmvCapacity = hmvCapacity;
        this.loadCapacity = loadCapacity;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public String getFerryName() {
        return ferryName;
    }

    public String getFerryNo() {
        return ferryNo;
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

    public String getHmvCapacity() {
        return hmvCapacity;
    }

    public String getLoadCapacity() {
        return loadCapacity;
    }

    public String getNote() {
        return note;
    }
}

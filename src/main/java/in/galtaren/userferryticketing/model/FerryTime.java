/*
 * Describes one scheduled ferry departure: its times, private and two-way flags, the capacity
 * offered for each category as a String, and the Ferry that runs it. getType turns the two-way
 * flag into a label. canAddVehicle and canAddItem parse the capacity strings with Util.strToInt to
 * decide whether vehicles or other items can be added for this departure. Those two methods throw
 * NumberFormatException if any capacity they read is null or not numeric.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

import in.galtaren.userferryticketing.helper.Util;

public class FerryTime {

    private int id;

    @SerializedName(value = "departure_time")
    private String departureTime;

    @SerializedName(value = "reached_time")
    private String reachedTime;

    @SerializedName("is_private")
    private int isPrivate;

    @SerializedName("two_way")
    private int isTwoWay;

    /**
     * These keys differ from Ferry's. For example, four_wheeler here fills lmvCapacity, while
     * Ferry reads four_wheeler_lmv_capacity.
     */
    @SerializedName("passenger_capacity")
    private String totalPassenger;

    @SerializedName("bicycle_capacity")
    private String bicycleCapacity;

    @SerializedName("two_wheeler_capacity")
    private String twoWheelerCapacity;

    @SerializedName("four_wheeler")
    private String lmvCapacity;

    @SerializedName("hmv_capacity")
    private String hmvCapacity;

    /**
     * The others_capacity value lands in loadCapacity, which canAddItem checks.
     */
    @SerializedName("others_capacity")
    private String loadCapacity;

    /**
     * The nested ferry object, if the JSON has a ferry key, becomes a full Ferry instance.
     */
    private Ferry ferry;

    public FerryTime(int id, String departureTime, String reachedTime, int isPrivate, int isTwoWay, String totalPassenger, String bicycleCapacity, String twoWheelerCapacity, String lmvCapacity, String hmvCapacity, String loadCapacity, Ferry ferry) {
        this.id = id;
        this.departureTime = departureTime;
        this.reachedTime = reachedTime;
        this.isPrivate = isPrivate;
        this.isTwoWay = isTwoWay;
        this.totalPassenger = totalPassenger;
        this.bicycleCapacity = bicycleCapacity;
        this.twoWheelerCapacity = twoWheelerCapacity;
        this.lmvCapacity = lmvCapacity;
        this.hmvCapacity = hmvCapacity;
        this.loadCapacity = loadCapacity;
        this.ferry = ferry;
    }

    public int getId() {
        return id;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getReachedTime() {
        return reachedTime;
    }

    public int getIsTwoWay() {
        return isTwoWay;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getTotalPassenger() {
        return totalPassenger;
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

    public Ferry getFerry() {
        return ferry;
    }

    public String getType()
    {
        // Only exactly 1 counts as two-way. The values 0, 2 and any other value all give "One
        // Way".
        if (isTwoWay==1) {
           return "Two Way";
        }
        else {
            return "One Way";
        }
    }

    public boolean canAddVehicle() {
        // Sums the bicycle, two-wheeler, lmv and hmv capacities and ignores passenger and load
        // capacity. For example, "0", "0", "2" and "0" sum to 2, so the result is true, while all
        // zeros give false. Any one unparsable value throws before the sum is made.
        return Util.strToInt(bicycleCapacity) + Util.strToInt(twoWheelerCapacity)
                + Util.strToInt(lmvCapacity) + Util.strToInt(hmvCapacity) > 0;
    }

    public boolean canAddItem() {
        // True only when others_capacity parses to a positive number. For example, "0" gives false
        // and "5" gives true.
        return Util.strToInt(loadCapacity) > 0;
    }
}

/*
 * Describes one booked item that is neither a passenger nor a vehicle, read from a booking's
 * details: type id, name, code, quantity, weight and price. getOtherTypeName turns the stored type
 * id into a display name by searching an OtherTypes list, such as MasterData's.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherBookingResponse {

    /**
     * The key must stay spelled exactly as the server sends it, or otherTypeId stays 0.
     */
    @SerializedName("master_perticlular_id")
    private int otherTypeId;

    @SerializedName("other_name")
    private String otherName;

    @SerializedName("ot_code")
    private String code;

    /**
     * quantity arrives as a String while weight is an int, so each needs different handling before
     * any arithmetic.
     */
    private String quantity;
    private int weight;
    private double price;

    public OtherBookingResponse() {

    }

    public OtherBookingResponse(int otherTypeId, String otherName, String code, String quantity, int weight, double price) {
        this.otherTypeId = otherTypeId;
        this.otherName = otherName;
        this.code = code;
        this.quantity = quantity;
        this.weight = weight;
        this.price = price;
    }

    public int getOtherTypeId() {
        return otherTypeId;
    }


    public String getOtherName() {
        return otherName;
    }

    public String getCode() {
        return code;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getWeight() {
        return weight;
    }

    public double getPrice() {
        return price;
    }

    public String getOtherTypeName(List<OtherTypes> otherTypes) {
        // Scans the list in order and returns the first type whose id matches, so with duplicate
        // ids the earlier entry wins. For example, id 3 against ids [1, 3] returns the second
        // entry's name. An empty list, or one with no match, gives "N/A", and a null list throws
        // NullPointerException.
        for (int i = 0; i < otherTypes.size(); i++) {
            OtherTypes ot = otherTypes.get(i);
            if (ot.getId() == otherTypeId) {
                return ot.getName();
            }
        }
        return "N/A";
    }
}

/*
 * Gson-mapped vehicle entry in a booking, holding a type id, name, code, registration number and
 * price. getVehicleTypeName resolves the type id to a display name by scanning a caller-supplied
 * VehicleTypes list.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleBookingResponse {
    /**
     * The JSON key must be "master_perticlular_id" spelled exactly as written here for
     * vehicleTypeId to be filled.
     */
    @SerializedName("master_perticlular_id")
    private int vehicleTypeId;
    @SerializedName("vehicle_name")
    private String vehicleName;
    @SerializedName("vehicle_code")
    private String code;
    @SerializedName("reg_no")
    private String regNo;
    private double price;

    public VehicleBookingResponse() {
    }

    public VehicleBookingResponse(int vehicleTypeId, String vehicleName, String code, String regNo, double price) {
        this.vehicleTypeId = vehicleTypeId;
        this.vehicleName = vehicleName;
        this.code = code;
        this.regNo = regNo;
        this.price = price;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getCode() {
        return code;
    }

    /**
     * The registration number is stored as received and upper-cased on each call using the default
     * locale. A null regNo throws NullPointerException.
     */
    public String getRegNo() {
        return regNo.toUpperCase();
    }

    public double getPrice() {
        return price;
    }

    /**
     * Scans the list in order and returns the name of the first entry whose id equals
     * vehicleTypeId. For example, vehicleTypeId 2 against ids [1, 2] returns the second entry's
     * name. An empty list or no match returns "N/A".
     */
    public String getVehicleTypeName(List<VehicleTypes> vehicleTypes) {
        String name = "N/A";
        for (int i = 0; i < vehicleTypes.size(); i++) {
            VehicleTypes vp = vehicleTypes.get(i);
            if (vp.getId() == vehicleTypeId) {
                name = vp.getName();
                break;
            }
        }
        return name;
    }
}

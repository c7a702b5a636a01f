package in.galtaren.userferryticketing.model;

/**
 * Vehicle built on the client for a booking; the type name is kept next to the type id.
 */
public class Vehicle {

    private int vehicleTypeId;
    private String typeName;
    private String name;
    private String regNo;

    /**
     * No setters. An edited booking line is replaced with a new object. regNo may be an empty
     * text.
     */
    public Vehicle(int vehicleTypeId, String typeName, String name, String regNo) {
        this.vehicleTypeId = vehicleTypeId;
        this.typeName = typeName;
        this.name = name;
        this.regNo = regNo;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public String getRegNo() {
        return regNo;
    }
}

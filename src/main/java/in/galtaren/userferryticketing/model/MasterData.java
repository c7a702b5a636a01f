/*
 * Bundles the lookup lists that booking uses: ghats, passenger types, vehicle types and other-item
 * types. None of the fields has SerializedName, so the JSON keys must match the field names
 * exactly, including the all-lowercase ferryghats. getOtherTypes supplies the list that
 * OtherBookingResponse.getOtherTypeName searches.
 */
package in.galtaren.userferryticketing.model;

import java.util.List;

public class MasterData {


    private List<FerryGhat> ferryghats;


    private List<PassengerTypes> passengerTypes;

    private List<VehicleTypes> vehicleTypes;

    private List<OtherTypes> otherTypes;

    public MasterData() {

    }

    public MasterData(List<FerryGhat> ferryghats, List<PassengerTypes> passengerTypes, List<VehicleTypes> vehicleTypes, List<OtherTypes> otherTypes) {
        this.ferryghats = ferryghats;
        this.passengerTypes = passengerTypes;
        this.vehicleTypes = vehicleTypes;
        this.otherTypes = otherTypes;
    }

    public List<FerryGhat> getFerryghats() {
        return ferryghats;
    }

    public List<PassengerTypes> getPassengerTypes() {
        return passengerTypes;
    }

    public List<VehicleTypes> getVehicleTypes() {
        return vehicleTypes;
    }

    public List<OtherTypes> getOtherTypes() {
        return otherTypes;
    }
}

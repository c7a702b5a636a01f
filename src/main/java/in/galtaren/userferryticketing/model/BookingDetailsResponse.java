/*
 * Holds the full details of one booking: lists of passenger, vehicle and other-item lines, plus
 * one ticket. No field has SerializedName, so Gson matches the JSON keys passenger, vehicle, other
 * and ticket by field name.
 */
package in.galtaren.userferryticketing.model;

import java.util.List;

public class BookingDetailsResponse {

    private List<PassengerBookingResponse> passenger;
    private List<VehicleBookingResponse> vehicle;
    private List<OtherBookingResponse> other;
    private TicketResponse ticket;

    public BookingDetailsResponse() {

    }

    /**
     * The third argument, spelled vehical, is stored in the vehicle field that getVehicle returns.
     */
    public BookingDetailsResponse(List<PassengerBookingResponse> passenger, List<VehicleBookingResponse> vehical, List<OtherBookingResponse> other, TicketResponse ticket) {
        this.passenger = passenger;
        this.vehicle = vehical;
        this.other = other;
        this.ticket = ticket;
    }

    public List<PassengerBookingResponse> getPassenger() {
        return passenger;
    }

    public List<VehicleBookingResponse> getVehicle() {
        return vehicle;
    }

    public List<OtherBookingResponse> getOther() {
        return other;
    }

    public TicketResponse getTicket() {
        return ticket;
    }
}

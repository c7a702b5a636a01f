/*
 * Describes one passenger line of a booking's details, read from JSON: type id, name, code, age,
 * gender id and price. getGender turns the numeric gender id into display text.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class PassengerBookingResponse {

    @SerializedName("passenger_type_id")
    private int passengerTypeId;

    @SerializedName("passenger_name")
    private String name;

    @SerializedName("passenger_code")
    private String code;

    private int age;

    @SerializedName("gender_id")
    private int genderId;

    /**
     * Per-passenger price as a double, ready for Util's money formatters.
     */
    private double price;

    public PassengerBookingResponse() {

    }

    public PassengerBookingResponse(int passengerTypeId, String name, String code, int age, int genderId, double price) {
        this.passengerTypeId = passengerTypeId;
        this.name = name;
        this.code = code;
        this.age = age;
        this.genderId = genderId;
        this.price = price;
    }

    public int getPassengerTypeId() {
        return passengerTypeId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getAge() {
        return age;
    }

    public int getGenderId() {
        return genderId;
    }

    public double getPrice() {
        return price;
    }

    public String getGender() {
        // Only 1 gives "Male". Every other value, including 0 or any other code, gives "Female".
        return genderId == 1 ? "Male" : "Female";
    }
}

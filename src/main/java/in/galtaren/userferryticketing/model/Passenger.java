/*
 * Describes a passenger being entered for a booking, with mutable fields for type, name, mobile,
 * age, gender id, a flag and address. Unlike PassengerBookingResponse it has no price or code.
 * With no SerializedName, Util.objectToString writes the Java field names as its JSON keys.
 */
package in.galtaren.userferryticketing.model;

public class Passenger {


    private int passengerTypeId;
    /**
     * Stored next to passengerTypeId, and nothing here keeps the two consistent.
     */
    private String passengerTypeName;
    private String name;
    private String mobile;
    /**
     * age and genderId stay 0 until they are set, and no range is enforced.
     */
    private int age;
    private int genderId;
    /**
     * Defaults to 0 for passengers built with the no-argument constructor. The full constructor
     * overwrites it.
     */
    private int isPh = 0;
    private String address;


    public Passenger() {

    }

    public Passenger(int passengerTypeId, String passengerTypeName, String name, String mobile, int age, int genderId, int isPh, String address) {
        this.passengerTypeId = passengerTypeId;
        this.passengerTypeName = passengerTypeName;
        this.name = name;
        this.mobile = mobile;
        this.age = age;
        this.genderId = genderId;
        this.isPh = isPh;
        this.address = address;
    }

    public int getPassengerTypeId() {
        return passengerTypeId;
    }

    public void setPassengerTypeId(int passengerTypeId) {
        this.passengerTypeId = passengerTypeId;
    }

    public String getPassengerTypeName() {
        return passengerTypeName;
    }

    public void setPassengerTypeName(String passengerTypeName) {
        this.passengerTypeName = passengerTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public int getIsPh() {
        return isPh;
    }

    public void setIsPh(int isPh) {
        this.isPh = isPh;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

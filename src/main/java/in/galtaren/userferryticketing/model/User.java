/*
 * Holds a user's profile and session token, deserialized by Gson from keys such as "f_name" and
 * "mobile_no". getName joins the first and last names and replaces a null part with an empty
 * string. That replacement also changes the stored fields, so later getter calls see the empty
 * strings.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

public class User {
    private String token;
    @SerializedName("f_name")
    private String fName;
    @SerializedName("l_name")
    private String lName;
    @SerializedName("email_id")
    private String email;
    private String city;
    private String pin;
    @SerializedName("v_address")
    private String address;
    @SerializedName("mobile_no")
    private String mobile;

    public User(String token, String fName, String lName, String email, String city, String pin, String address, String mobile) {
        this.token = token;
        this.fName = fName;
        this.lName = lName;
        this.email = email;
        this.city = city;
        this.pin = pin;
        this.address = address;
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    /**
     * This method overwrites a null fName or lName with "" on the object itself, so getfName and
     * getlName return "" instead of null after it runs. A single space always separates the two
     * parts. For example, fName "A" with a null lName gives "A ", and two null names give " ".
     */
    public String getName() {
        if (this.fName == null) {
            this.fName = "";
        }
        if (this.lName == null) {
            this.lName = "";
        }
        return this.fName + " " + this.lName;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getPin() {
        return pin;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}

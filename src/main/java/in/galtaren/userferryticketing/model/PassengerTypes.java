package in.galtaren.userferryticketing.model;

/**
 * One entry of master data's PassengerTypes, as id and name.
 */
public class PassengerTypes {

    private int id;
    private String name;

    /**
     * id is what a booking request sends. name is only shown in the type spinner.
     */
    public PassengerTypes(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

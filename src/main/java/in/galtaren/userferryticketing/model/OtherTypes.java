package in.galtaren.userferryticketing.model;

/**
 * One entry of master data's OtherTypes, as id and name.
 */
public class OtherTypes {

    private int id;
    private String name;

    /**
     * id is what a booking request sends. name is only shown in the type spinner.
     */
    public OtherTypes(int id, String name) {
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

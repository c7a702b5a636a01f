/*
 * Describes one ghat entry from MasterData's ferryghats list. Its snake_case fields match the JSON
 * keys, so Gson maps them without annotations. district_id is a String here, while Ghat stores
 * districtId as an int.
 */
package in.galtaren.userferryticketing.model;

public class FerryGhat {


    private int id;
    private String ghat_name;
    private String district_id;
    /**
     * An int flag whose values are not interpreted in this class.
     */
    private int source;
    public FerryGhat(int id, String ghat_name, String district_id, int source) {
        this.id = id;
        this.ghat_name = ghat_name;
        this.district_id = district_id;
        this.source = source;
    }

    public FerryGhat()
    {

    }

    public int getId() {
        return id;
    }

    public String getGhat_name() {
        return ghat_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public int getSource() {
        return source;
    }
}

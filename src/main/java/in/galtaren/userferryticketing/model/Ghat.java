/*
 * Describes a ghat in full, with ids for district, group and division, integer flags, and created
 * and updated timestamps kept as text. Unlike FerryGhat it uses camelCase fields with no
 * SerializedName, so Gson fills a field only when a JSON key has exactly that spelling. Every
 * field has a public getter and setter, and nothing checks the values, so any holder of the object
 * can change it.
 */
package in.galtaren.userferryticketing.model;

public class Ghat {

    private int id;
    private String ghatName;
    private String shortGhatName;
    private int districtId;
    /**
     * isActive, source and reportGhat are int flags. Their meanings are not decided in this class.
     */
    private int isActive;
    private int source;
    private int ghatGroup;
    private int divisionId;
    private int reportGhat;
    /**
     * Stored as received and never parsed into dates here.
     */
    private String createdAt;
    private String updatedAt;

    /**
     * This is the only constructor and it takes all eleven values. There is no no-argument
     * constructor.
     */
    public Ghat(int id, String ghatName, String shortGhatName, int districtId, int isActive, int source, int ghatGroup, int divisionId, int reportGhat, String createdAt, String updatedAt) {
        this.id = id;
        this.ghatName = ghatName;
        this.shortGhatName = shortGhatName;
        this.districtId = districtId;
        this.isActive = isActive;
        this.source = source;
        this.ghatGroup = ghatGroup;
        this.divisionId = divisionId;
        this.reportGhat = reportGhat;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGhatName() {
        return ghatName;
    }

    public void setGhatName(String ghatName) {
        this.ghatName = ghatName;
    }

    public String getShortGhatName() {
        return shortGhatName;
    }

    public void setShortGhatName(String shortGhatName) {
        this.shortGhatName = shortGhatName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getGhatGroup() {
        return ghatGroup;
    }

    public void setGhatGroup(int ghatGroup) {
        this.ghatGroup = ghatGroup;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getReportGhat() {
        return reportGhat;
    }

    public void setReportGhat(int reportGhat) {
        this.reportGhat = reportGhat;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}

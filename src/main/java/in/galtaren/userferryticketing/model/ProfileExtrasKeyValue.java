package in.galtaren.userferryticketing.model;

/**
 * One row of an announcement, contact or link list: a label and its text.
 */
public class ProfileExtrasKeyValue {

    private String key;
    private String value;

    /**
     * No setters, so a changed row needs a new object. Both values are stored exactly as given.
     */
    public ProfileExtrasKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

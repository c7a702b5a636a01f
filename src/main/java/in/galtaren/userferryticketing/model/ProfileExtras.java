/*
 * Gson-mapped holder for three lists of ProfileExtrasKeyValue entries read from a profile JSON
 * payload. Fields are final and set only through the constructor or by Gson, so the object has no
 * setters.
 */
package in.galtaren.userferryticketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileExtras {
    /**
     * The JSON key is singular ("announcement") while the field is plural, so payloads must use
     * the singular key for this list to be filled.
     */
    @SerializedName("announcement")
    private final List<ProfileExtrasKeyValue> announcements;
    @SerializedName("contacts")
    private final List<ProfileExtrasKeyValue> contacts;
    @SerializedName("links")
    private final List<ProfileExtrasKeyValue> links;

    public ProfileExtras(List<ProfileExtrasKeyValue> announcements, List<ProfileExtrasKeyValue> contacts, List<ProfileExtrasKeyValue> links) {
        this.announcements = announcements;
        this.contacts = contacts;
        this.links = links;
    }

    /**
     * Returns the stored list itself, so callers see the same list instance that was passed in or
     * deserialized.
     */
    public List<ProfileExtrasKeyValue> getAnnouncements() {
        return announcements;
    }

    public List<ProfileExtrasKeyValue> getContacts() {
        return contacts;
    }

    public List<ProfileExtrasKeyValue> getLinks() {
        return links;
    }
}

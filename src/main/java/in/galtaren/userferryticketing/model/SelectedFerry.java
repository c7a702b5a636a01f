/*
 * Holds the ferry trip a user has picked: a schedule slot, a date, and the source and destination
 * ghats stored as numeric id strings. getSourceName and getDestinationName turn those ids into
 * display names by scanning a caller-supplied FerryGhat list, falling back to "N/A" when no id
 * matches.
 */
package in.galtaren.userferryticketing.model;

import java.util.List;

public class SelectedFerry {
    private int id;
    private FerryTime ferryTime;
    private String date;
    /**
     * Kept as a String but parsed with Integer.parseInt when resolving names, so it must hold a
     * decimal ghat id.
     */
    private String source;
    private String destination;
    private int isPrivate;

    public SelectedFerry(int id, FerryTime ferryTime, String date, String source, String destination, int isPrivate) {
        this.id = id;
        this.ferryTime = ferryTime;
        this.date = date;
        this.source = source;
        this.destination = destination;
        this.isPrivate = isPrivate;
    }

    public int getId() {
        return id;
    }

    public FerryTime getFerryTime() {
        return ferryTime;
    }

    public String getDate() {
        return date;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * Parses the source id, then scans the list in order and returns the name of the first ghat
     * whose id matches. For example, source "3" with ghat ids [1, 3] returns the second ghat's
     * name. An empty list or no match gives "N/A", while a null or non-numeric source throws
     * NumberFormatException.
     */
    public String getSourceName(List<FerryGhat> ferryGhatList) {
        String name = "N/A";
        int ghatId = Integer.parseInt(this.source);
        for (int i = 0; i < ferryGhatList.size(); i++) {
            FerryGhat ferryGhat = ferryGhatList.get(i);
            if (ghatId == ferryGhat.getId()) {
                name = ferryGhat.getGhat_name();
                break;
            }
        }
        return name;
    }

    /**
     * Works like getSourceName but uses the destination id. The first matching ghat wins, "N/A" is
     * returned on no match, and a non-numeric destination throws NumberFormatException.
     */
    public String getDestinationName(List<FerryGhat> ferryGhatList) {
        String name = "N/A";
        int ghatId = Integer.parseInt(this.destination);
        for (int i = 0; i < ferryGhatList.size(); i++) {
            FerryGhat ferryGhat = ferryGhatList.get(i);
            if (ghatId == ferryGhat.getId()) {
                name = ferryGhat.getGhat_name();
                break;
            }
        }
        return name;
    }
}

package in.galtaren.userferryticketing.model;

/**
 * Other item built on the client for a booking; the type name is kept next to the type id.
 */
public class Other {

    private int otherTypeId;
    private String otherTypeName;
    private String itemName;
    private int qty;

    /**
     * No setters. An edited booking line is replaced with a new object. A qty of 0 means the
     * quantity field was left empty.
     */
    public Other(int otherTypeId, String otherTypeName, String itemName, int qty) {
        this.otherTypeId = otherTypeId;
        this.otherTypeName = otherTypeName;
        this.itemName = itemName;
        this.qty = qty;
    }

    public int getOtherTypeId() {
        return otherTypeId;
    }

    public String getOtherTypeName() {
        return otherTypeName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getQty() {
        return qty;
    }
}

/*
 * Holds one add-on row for a choice dialog: the id, type, name, image and three tier prices are
 * set once by the constructor. The selected flag is the only field that changes afterwards, so a
 * list can tick or untick a row without rebuilding the item.
 */
package co.in.caldalix.vogeltrading.Model;

/**
 * An add-on offered in the add-on dialog, with whether its row is ticked.
 */
public class AlertChoiceItem {
    private String id;
    private String type;
    private String name;
    private String img;
    private String price1;
    private String price2;
    private String price3;
    /**
     * Tick state of the row; setSelected is the only way to change it after construction.
     */
    private boolean selected;

    /**
     * Prices arrive as strings and are kept unparsed; any numeric conversion is up to the caller.
     */
    public AlertChoiceItem(String id, String type, String name, String img, String price1,
                           String price2, String price3, boolean selected) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.img = img;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

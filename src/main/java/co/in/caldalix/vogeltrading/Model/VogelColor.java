/*
 * Name and code strings of one choice; Fabric reuses this shape, with a fabric name and a price in
 * these fields.
 */
package co.in.caldalix.vogeltrading.Model;

public class VogelColor {
    private String colour_name;
    private String color_code;

    public String getColour_name() {
        return colour_name;
    }

    public String getColor_code() {
        return color_code;
    }
}

/*
 * Adds three per-piece tier prices, as strings, to the id, name and image inherited from
 * VogelCategory; VogelAddons extends this further.
 */
package co.in.caldalix.vogeltrading.Model;

/**
 * A product of a model, with its price per piece for each quantity tier.
 */
public class VogelFabrics extends VogelCategory {
    private String price1;
    private String price2;
    private String price3;

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }
}

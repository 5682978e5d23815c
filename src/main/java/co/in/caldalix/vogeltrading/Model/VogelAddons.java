/*
 * Adds a design-type string to the fabric record, which already has id, name, image and three tier
 * prices.
 */
package co.in.caldalix.vogeltrading.Model;

/**
 * An add-on of a product, with its kind of design and its price per piece for each tier.
 */
public class VogelAddons extends VogelFabrics {
    private String type_of_design;

    public String getType_of_design() {
        return type_of_design;
    }
}

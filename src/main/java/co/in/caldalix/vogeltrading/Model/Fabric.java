package co.in.caldalix.vogeltrading.Model;

/**
 * A fabric type of a product: its name comes in colour_name and its price per piece in
 * color_code.
 */
public class Fabric extends VogelColor {
}

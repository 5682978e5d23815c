package co.in.caldalix.vogeltrading.Model;

/**
 * A model of a category: id, name and image, as a category has.
 */
public class VogelModel extends VogelCategory {
}

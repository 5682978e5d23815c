/*
 * Base record of id, name and image; VogelModel and VogelFabrics extend it, so every model and
 * product carries these three.
 */
package co.in.caldalix.vogeltrading.Model;

public class VogelCategory {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Tile data for the grid adapters: an id, a display name and an image URL, all set once in the
 * constructor and only read afterwards. ProductModel3 extends it with prices, and a list of those
 * is handed to an adapter built for this type.
 */
package co.in.caldalix.vogeltrading.Model;

/**
 * One tile of a grid: the id of what it shows, its name and its image URL.
 */
public class ProductModel {
    private String id;
    private String name;
    private String imgUrl;

    public ProductModel(String id, String name, String imgUrl) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

/*
 * Extends tile data with three per-piece prices, kept as strings; ProductAdapter3 reads them when
 * a tile is tapped and forwards them as the product_price1 to product_price3 extras.
 */
package co.in.caldalix.vogeltrading.Model;

/**
 * A product tile, with the product's price per piece for each quantity tier.
 */
public class ProductModel3 extends ProductModel {
    private String price1;
    private String price2;
    private String price3;

    /**
     * Id, name and URL go to the base constructor; the prices are stored as given, with no parsing
     * or checks.
     */
    public ProductModel3(String id, String name, String imgUrl, String price1, String price2, String price3) {
        super(id, name, imgUrl);
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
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
}

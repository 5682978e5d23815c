package co.in.caldalix.vogeltrading.Model;

/**
 * One tile of a grid: the id of what it shows (kept as "date"), its name and its image URL.
 */
public class ProductModel {
    private String date;
    private String discription;
    private String imgUrl;

    public ProductModel(String date, String discription, String imgUrl) {
        this.date = date;
        this.discription = discription;
        this.imgUrl = imgUrl;
    }

    public String getDate() {
        return date;
    }

    public String getDiscription() {
        return discription;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

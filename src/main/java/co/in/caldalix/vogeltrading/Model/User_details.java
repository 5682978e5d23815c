/*
 * One user record of a login reply: id, name, shop location and phone, all read-only strings that
 * only reflection can fill, since there is no constructor or setter.
 */
package co.in.caldalix.vogeltrading.Model;

public class User_details {
    private String id;
    private String name;
    private String shop_location;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShop_location() {
        return shop_location;
    }

    public String getPhone() {
        return phone;
    }
}

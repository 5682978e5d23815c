/*
 * Holds a login reply: an error string and a list of user records; with no constructor or setters,
 * only reflection such as Gson's field-name mapping fills them.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class LoginVogel {
    private String error;
    private ArrayList<User_details> user_details;

    public String getError() {
        return error;
    }

    public ArrayList<User_details> getUser_details() {
        return user_details;
    }
}

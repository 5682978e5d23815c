/*
 * Reply holding an error string and the category list; the field is spelled VogelCategory, so the
 * JSON key it maps from must use that spelling.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class MainCategory {
    private String error;
    private ArrayList<VogelCategory> VogelCategory;

    public String getError() {
        return error;
    }

    public ArrayList<VogelCategory> getVogelCategory() {
        return VogelCategory;
    }
}

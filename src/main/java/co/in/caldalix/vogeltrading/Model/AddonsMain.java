/*
 * Holds the add-on list and error text that Api's ADDONS_MAIN_CALL returns as its response body,
 * and toString prints both for logging.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class AddonsMain {
    private String error;

    /**
     * This field has no initializer, so getVogelAddons returns null until it is set.
     */
    private ArrayList<VogelAddons> VogelAddons;

    public String getError ()
    {
        return error;
    }

    public void setError (String error)
    {
        this.error = error;
    }

    public ArrayList<VogelAddons> getVogelAddons() {
        return VogelAddons;
    }

    public void setVogelAddons(ArrayList<co.in.caldalix.vogeltrading.Model.VogelAddons> vogelAddons) {
        VogelAddons = vogelAddons;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [error = "+error+", VogelAddons = "+VogelAddons+"]";
    }
}

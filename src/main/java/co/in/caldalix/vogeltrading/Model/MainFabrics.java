/*
 * Wraps the fabric list and error text returned by Api's MAIN_FABRICS_CALL; both fields start null
 * and change only through their setters or whatever fills the response.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class MainFabrics {
    private String error;

    private ArrayList<VogelFabrics> VogelFabrics;

    public String getError ()
    {
        return error;
    }

    public void setError (String error)
    {
        this.error = error;
    }

    public ArrayList<VogelFabrics> getVogelFabrics() {
        return VogelFabrics;
    }

    public void setVogelFabrics(ArrayList<VogelFabrics> vogelFabrics) {
        VogelFabrics = vogelFabrics;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [error = "+error+", VogelFabrics = "+VogelFabrics+"]";
    }
}

/*
 * Pairs a fabric list with an error string and is declared as the response type of Api's
 * getFabrics.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class FabricsArray {

    ArrayList<Fabric> Fabrics = new ArrayList<>();

    private String error;

    public FabricsArray(ArrayList<Fabric> fabrics, String error) {

        this.Fabrics = fabrics;
        this.error = error;
    }

    public ArrayList<Fabric> getFabrics() {
        return Fabrics;
    }

    public void setFabrics(ArrayList<Fabric> fabrics) {
        this.Fabrics = fabrics;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

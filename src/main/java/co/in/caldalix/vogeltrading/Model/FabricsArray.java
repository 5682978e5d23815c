package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class FabricsArray {

    ArrayList<Fbarics> Fabrics = new ArrayList<>();

    private String error;

    public FabricsArray(ArrayList<Fbarics> fabrics, String error) {

        // Replaces the default empty list, so passing null here makes getFabrics return null.
        this.Fabrics = fabrics;
        this.error = error;
    }

    public ArrayList<Fbarics> getFabrics() {
        return Fabrics;
    }

    public void setFabrics(ArrayList<Fbarics> fabrics) {
        this.Fabrics = fabrics;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

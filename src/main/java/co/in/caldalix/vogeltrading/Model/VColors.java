/*
 * Reply holding an error string and the list of colour entries; the field name VogelColor is the
 * key it is filled from.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class VColors {
    private String error;
    private ArrayList<VogelColor> VogelColor;

    public String getError() {
        return error;
    }

    public ArrayList<VogelColor> getVogelColor() {
        return VogelColor;
    }
}

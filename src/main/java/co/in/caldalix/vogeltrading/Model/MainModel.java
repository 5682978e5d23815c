/*
 * Reply holding an error string and the model list; the field name VogelModel is the JSON key it
 * is filled from.
 */
package co.in.caldalix.vogeltrading.Model;

import java.util.ArrayList;

public class MainModel {
    private String error;
    private ArrayList<VogelModel> VogelModel;

    public String getError() {
        return error;
    }

    public ArrayList<VogelModel> getVogelModel() {
        return VogelModel;
    }
}

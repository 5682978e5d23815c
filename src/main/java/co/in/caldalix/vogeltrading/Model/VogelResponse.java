/*
 * Reply to an order request: an error string and the order reference, both filled by field name,
 * with no setters.
 */
package co.in.caldalix.vogeltrading.Model;

public class VogelResponse {
    private String error;

    /** The reference number the server gives the placed order. */
    private String fname;

    public String getError() {
        return error;
    }

    public String getFname() {
        return fname;
    }
}

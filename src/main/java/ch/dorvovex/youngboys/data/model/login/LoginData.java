/*
 * The nested object under the "data" key of LoginResponse. Its one field comes from the upper-case
 * key TICKETNUMB.
 */
package ch.dorvovex.youngboys.data.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("TICKETNUMB")
    public final String ticketNumber;

    public LoginData(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}

/*
 * Gson result shared by login, logout and checkLogin. Fields absent from a given reply stay at
 * their defaults, false or null, because Gson fills only the keys present.
 */
package ch.dorvovex.youngboys.data.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Read from sid_ok, which is set by the session check, separately from success.
     */
    @SerializedName("sid_ok")
    public final boolean sessionValid;

    public final boolean success;

    public final String message;

    /**
     * The session id returned by login; logout and checkLogin send it back as sid.
     */
    @SerializedName("sessionid")
    public final String sessionId;

    public final String name;

    @SerializedName("user_id")
    public final String userId;

    public final String gender;

    public final String email;

    @SerializedName("data")
    public final LoginData loginData;

    public LoginResponse(boolean sessionValid, boolean success, String message, String sessionId, String name, String userId, String gender, String email, LoginData loginData) {
        this.sessionValid = sessionValid;
        this.success = success;
        this.message = message;
        this.sessionId = sessionId;
        this.name = name;
        this.userId = userId;
        this.gender = gender;
        this.email = email;
        this.loginData = loginData;
    }
}

/*
 * Holds the login state for the whole process. The fields live in one private SharedPreferences
 * file, which is read fresh on every getter call. storeLogin and updateSession write them, and
 * clearSession wipes them. A flag that lives only in memory records whether the session was
 * confirmed in this process. init must run before getInstance, which returns null until then.
 */
package ch.dorvovex.youngboys;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ch.dorvovex.youngboys.data.model.login.LoginData;

/**
 * The logged-in user, kept in SharedPreferences so it survives restarts. A stored session counts as
 * checked only after a login or a session check in this process.
 */
public class UserSession {

    private static final String PREFS_NAME = "UserSession";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_NAME = "name";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_TICKET_NUMBER = "ticketNumber";

    private static UserSession instance;

    private final SharedPreferences prefs;
    /**
     * This flag lives only in memory. After a restart it is false even when a session is stored,
     * so needsSessionRefresh reports true.
     */
    private boolean sessionChecked;

    private UserSession(Context context) {
        // The application context is used, so the instance never holds on to the activity passed
        // to init.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new UserSession(context);
    }

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public boolean isMember() {
        // A member needs both a session and a ticket number. Logging in without LoginData leaves
        // isMember false.
        return isLoggedIn() && !TextUtils.isEmpty(prefs.getString(KEY_TICKET_NUMBER, ""));
    }

    public String getSessionId() {
        return prefs.getString(KEY_SESSION_ID, "");
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    public String getUserName() {
        return prefs.getString(KEY_NAME, "");
    }

    public String getGender() {
        return prefs.getString(KEY_GENDER, "");
    }

    public boolean needsSessionRefresh() {
        return !sessionChecked;
    }

    public void storeLogin(String sessionId, String userId, String password, String email, String name, String gender, LoginData loginData) {
        // The password goes in its own edit, and updateSession never touches it. Later session
        // updates therefore keep the stored password.
        prefs.edit().putString(KEY_PASSWORD, password).apply();
        updateSession(sessionId, userId, email, name, gender, loginData);
    }

    public void updateSession(String sessionId, String userId, String email, String name, String gender, LoginData loginData) {
        prefs.edit()
                .putString(KEY_SESSION_ID, sessionId)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_EMAIL, email)
                .putString(KEY_NAME, name)
                .putString(KEY_GENDER, gender)
                .putString(KEY_TICKET_NUMBER, loginData == null ? null : loginData.ticketNumber)
                .apply();
        sessionChecked = true;
    }

    public void clearSession(Context context) {
        // Wipes every key, the password included, so isLoggedIn and isMember both become false.
        prefs.edit().clear().apply();
        sessionChecked = false;
    }
}

package ch.dorvovex.youngboys.util.customtabs;

import a.b.c.c_2;
import a.b.c.d_2;
import a.b.c.e_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds one binding per instance. getSession gives a session only while a client is connected.
 */
public class CustomTabsManager {

    private d_2 connection;
    private a.b.c.b_2 client;
    private e_2 session;

    private ConnectionListener listener;

    /**
     * Does nothing if bindService never created a connection. client and session are cleared so
     * getSession returns null afterwards.
     */
    public void unbindService(Activity activity) {
        if ( connection == null ) {
            return;
        }
        activity.unbindService(connection);
        client = null;
        session = null;
    }

    public static void launchUrl(Activity activity, c_2 customTabsIntent, Uri url) {
        String packageName = CustomTabsPackageResolver.resolvePackageName(activity);
        // With no resolved package, falls back to a plain VIEW intent so the URL still opens.
        if (packageName != null) {
            customTabsIntent.a.setPackage(packageName);
            customTabsIntent.a(activity, url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
        }
    }

    public void bindService(Activity activity) {
        // Already connected; binding again is skipped.
        if (client != null) {
            return;
        }
        String packageName = CustomTabsPackageResolver.resolvePackageName(activity);
        // No package was resolved, so there is nothing to bind and client stays null.
        if (packageName == null) {
            return;
        }

        connection = new d_2() {
            @Override
            public void a(ComponentName name, a.b.c.b_2 newClient) {
                client = newClient;
                client.a(0L);
                // The listener runs after client is set, so it may call getSession.
                if ( listener != null ) {
                    listener.onConnected();
                }
                getSession();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The session is kept here. The next getSession call sees a null client and clears
                // it.
                client = null;
                if ( listener != null ) {
                    listener.onDisconnected();
                }
            }
        };

        a.b.c.b_2.a(activity, packageName, connection);
    }

    /**
     * Creates the session lazily, at most once per connected client. It is null whenever no client
     * is connected.
     */
    public e_2 getSession() {
        if ( client == null ) {
            session = null;
        } else if ( session == null ) {
            session = client.a(null);
        }

        return session;
    }

    public interface ConnectionListener {

        void onConnected();

        void onDisconnected();
    }
}

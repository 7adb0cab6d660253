/*
 * Gathers the app's fragment navigation in one place. All screens go into R.id.content_frame
 * through showFragment. openNewsEntry and openMembersNewsEntry route an entry by its type: video
 * and audio start AudioVideoActivity, galleries open a gallery fragment, and any other type opens
 * a web page fragment.
 */
package ch.dorvovex.youngboys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.gallery.GalleryOverviewFragment;
import ch.dorvovex.youngboys.news.AudioVideoActivity;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.xentran.bscyb.R;

/**
 * Shows fragments in MainActivity's content frame and opens news entries by their type.
 */
public class FragmentNavigator {

    /**
     * @param clearStack     pops the whole back stack first (sections and Home)
     * @param addToBackStack back returns to the screen below
     * @param replace        replaces the screen below; false adds on top of it, keeping its views
     */
    public static void showFragment(FragmentActivity activity, String tag, Fragment fragment, boolean clearStack, boolean addToBackStack, boolean replace) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (clearStack) {
            // The pop runs immediately, not queued, so the stack is empty before the new
            // transaction starts. Sections thus never stack on top of one another.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (replace) {
            transaction.replace(R.id.content_frame, fragment, tag);
        } else {
            transaction.add(R.id.content_frame, fragment, tag);
        }
        if (addToBackStack) {
            // The tag doubles as the back stack entry name, so a later popBackStack with that name
            // can find this entry.
            transaction.addToBackStack(tag);
        }
        // commit() is queued on the main thread, so getCurrentFragment called right after may
        // still return the previous screen.
        transaction.commit();
    }

    public static Fragment getCurrentFragment(FragmentManager fragmentManager) {
        // Returns null when nothing has been put in the content frame.
        return fragmentManager.findFragmentById(R.id.content_frame);
    }

    public static void openNewsEntry(FragmentActivity activity, NewsEntryData entry) {
        openEntry(activity, entry, false);
    }

    /**
     * Article pages of members-only entries need the logged-in session.
     */
    public static void openMembersNewsEntry(FragmentActivity activity, NewsEntryData entry) {
        openEntry(activity, entry, true);
    }

    private static void openEntry(FragmentActivity activity, NewsEntryData entry, boolean loginRequired) {
        // A null type makes this switch throw a NullPointerException.
        switch (entry.type) {
            case VIDEO:
                // Video and audio differ only in the last createIntent argument. Neither path uses
                // loginRequired.
                activity.startActivity(AudioVideoActivity.createIntent(activity, entry, 1));
                break;
            case AUDIO:
                activity.startActivity(AudioVideoActivity.createIntent(activity, entry, 0));
                break;
            case GALLERY:
                // The gallery replaces the current screen and joins the back stack. It ignores
                // loginRequired, so both public methods open a gallery the same way.
                showFragment(activity, "Gallery", GalleryOverviewFragment.fromNewsEntry(entry), false, true, true);
                break;
            default:
                HybridWebViewFragment fragment = new HybridWebViewFragment.Builder(activity)
                        .withUrl(entry.url)
                        .withTitleRes(R.string.menu_item_news)
                        .withShowBack(true)
                        .withTrackingKey(entry.trackingTag)
                        .withLoginRequired(loginRequired)
                        .build();
                showFragment(activity, "News entry", fragment, false, true, true);
                break;
        }
    }
}

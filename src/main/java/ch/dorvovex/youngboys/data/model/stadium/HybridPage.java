/*
 * Pairs a title with a url plus two flags. The two-argument constructor leaves isStadiumRequired
 * and isLoginRequired false, and the flags, unlike title and url, stay writable afterwards.
 */
package ch.dorvovex.youngboys.data.model.stadium;

public class HybridPage {

    public final String title;
    public final String url;
    public boolean isStadiumRequired;
    public boolean isLoginRequired;

    public HybridPage(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public HybridPage(String title, String url, boolean isStadiumRequired, boolean isLoginRequired) {
        this.title = title;
        this.url = url;

        this.isStadiumRequired = isStadiumRequired;
        this.isLoginRequired = isLoginRequired;
    }
}

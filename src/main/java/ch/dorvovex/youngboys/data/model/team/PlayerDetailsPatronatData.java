/*
 * Holds a patronate's image and url as two strings fixed at construction.
 */
package ch.dorvovex.youngboys.data.model.team;

public class PlayerDetailsPatronatData {
    public final String image;
    public final String url;

    public PlayerDetailsPatronatData(String image, String url) {
        this.image = image;
        this.url = url;
    }
}

/*
 * Holds one gallery picture as three strings, the image, its title and its thumbnail, all fixed at
 * construction.
 */
package ch.dorvovex.youngboys.data.model.news;

public class GalleryImageData {
    public final String image;
    public final String title;
    public final String thumbnail;

    public GalleryImageData(String image,
                            String title,
                            String thumbnail) {
        this.image = image;
        this.title = title;
        this.thumbnail = thumbnail;
    }

}

/*
 * Holds one gallery exactly as built: category, headline, subheadline and date strings plus its
 * list of GalleryImageData entries, each carrying an image, a title and a thumbnail.
 */
package ch.dorvovex.youngboys.data.model.news;

import java.util.List;

public class GalleryData {
    public final String category;
    public final String headline;
    public final String subheadline;
    public final List<GalleryImageData> entries;
    public final String date;

    public GalleryData(String category,
                       String headline,
                       String subheadline,
                       List<GalleryImageData> entries,
                       String date) {
        this.category = category;
        this.headline = headline;
        this.subheadline = subheadline;
        this.entries = entries;
        this.date = date;
    }

}

/*
 * Groups a list of NewsEntryData with the count, next and tracking_tag strings that accompany it.
 * Every field is final and set once in the constructor, with the list stored as passed.
 */
package ch.dorvovex.youngboys.data.model.news;

import java.util.List;

public class NewsCategoryEntriesData {

    public final String count;
    public final List<NewsEntryData> entries;
    public final String next;
    public final String tracking_tag;

    public NewsCategoryEntriesData(String count,
                                   List<NewsEntryData> entries,
                                   String next,
                                   String tracking_tag) {
        this.count = count;
        this.entries = entries;
        this.next = next;
        this.tracking_tag = tracking_tag;
    }

}

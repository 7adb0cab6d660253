/*
 * Holds the outcome of a search: the query string, its list of NewsEntryData results, and nextPage
 * and total as strings, all final and set once by the constructor.
 */
package ch.dorvovex.youngboys.data.model.news;

import java.util.List;

public class NewsSearchResultData {

    public final String nextPage;
    public final String query;
    public final List<NewsEntryData> results;
    public final String total;

    public NewsSearchResultData(String nextPage,
                                String query,
                                List<NewsEntryData> results,
                                String total) {
        this.nextPage = nextPage;
        this.query = query;
        this.results = results;
        this.total = total;
    }

}

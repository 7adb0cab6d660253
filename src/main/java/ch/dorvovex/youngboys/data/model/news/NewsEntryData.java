/*
 * Describes one news item: its kind, its media references (audio, image, video, url), its text and
 * its date. Gson's @SerializedName links the JSON keys news_id, tracking_tag and members_only to
 * the camelCase fields, and unannotated fields are matched by their own names.
 */
package ch.dorvovex.youngboys.data.model.news;

import com.google.gson.annotations.SerializedName;

public class NewsEntryData {

    public final String audio;
    @SerializedName("news_id")
    public final int newsID;
    public final NewsType type;
    public final String image;
    public final String date;
    public final String category;
    public final String headline;
    public final String subheadline;
    public final String video;
    public final String url;
    @SerializedName("tracking_tag")
    public final String trackingTag;
    /**
     * Unlike every other field, membersOnly is not final, so it can be changed after construction.
     */
    @SerializedName("members_only")
    public boolean membersOnly;

    public NewsEntryData(String audio,
                         int newsID,
                         NewsType type,
                         String image,
                         String date,
                         String category,
                         String headline,
                         String subheadline,
                         String video,
                         String url,
                         String trackingTag,
                         boolean membersOnly) {
        this.audio = audio;
        this.newsID = newsID;
        this.type = type;
        this.image = image;
        this.date = date;
        this.category = category;
        this.headline = headline;
        this.subheadline = subheadline;
        this.video = video;
        this.url = url;
        this.trackingTag = trackingTag;
        this.membersOnly = membersOnly;
    }

    /**
     * Gson reads the type from the lowercase strings news, video, audio or gallery; any other
     * string leaves type null.
     */
    public enum NewsType {
        @SerializedName("news")
        NEWS,
        @SerializedName("video")
        VIDEO,
        @SerializedName("audio")
        AUDIO,
        @SerializedName("gallery")
        GALLERY
    }

}

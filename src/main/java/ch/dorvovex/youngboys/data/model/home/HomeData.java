package ch.dorvovex.youngboys.data.model.home;

import com.google.gson.annotations.SerializedName;

import ch.dorvovex.youngboys.data.model.calendar.CalendarMonthData;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;

import com.velvelia.core.model.MatchStatus;

import java.util.List;

public class HomeData {

	public final CalendarMonthData calendar;
    public final List<NewsEntryData> news;

    @SerializedName("matchcenter")
	public final MatchCenterData matchCenter;

	public HomeData(CalendarMonthData calendar, List<NewsEntryData> news, MatchCenterData matchCenter) {
        this.calendar = calendar;
        this.news = news;
		this.matchCenter = matchCenter;
	}

    /**
     * This is the velvelia MatchStatus, not the feed's own enum. Throws NullPointerException
     * when matchCenter is missing or its match data is unset.
     */
    public MatchStatus getMatchStatus() {
        return matchCenter.getMatchData().getMatchStatus();
    }
}

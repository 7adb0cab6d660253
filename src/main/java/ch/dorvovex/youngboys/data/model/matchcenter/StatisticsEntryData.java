/*
 * One statistics row, with both teams' values kept as strings. type tells whether those values are
 * counts or percentages.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

import com.google.gson.annotations.SerializedName;

public class StatisticsEntryData {

	public final String headline;
	public final String team1;
	public final String team2;
	public final StatisticsType type;

	/**
	 * Decoded from "number" or "percent"; any other string gives null. The trailing comma after
	 * PERCENT is legal Java.
	 */
	public enum StatisticsType {
		@SerializedName("number")
		NUMBER,

		@SerializedName("percent")
		PERCENT,
	}

	public StatisticsEntryData(String headline, String team1, String team2, StatisticsType type) {
		this.headline = headline;
		this.team1 = team1;
		this.team2 = team2;
		this.type = type;
	}
}

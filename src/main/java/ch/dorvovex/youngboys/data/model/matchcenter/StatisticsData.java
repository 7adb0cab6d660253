/*
 * Result of getStatisticsData: a title plus rows, each comparing the two teams' values under one
 * headline.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

import java.util.List;

public class StatisticsData {

	public final List<StatisticsEntryData> entries;
	public final String title;

	public StatisticsData(List<StatisticsEntryData> entries, String title) {
		this.entries = entries;
		this.title = title;
	}
}

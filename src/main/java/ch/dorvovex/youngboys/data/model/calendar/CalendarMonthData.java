/*
 * One month of calendar entries, as found in HomeData.calendar; month is numeric while year stays
 * a string.
 */
package ch.dorvovex.youngboys.data.model.calendar;

import java.util.List;

public class CalendarMonthData {

	public final List<CalendarEventData> events;
	public final int month;
	public final String year;

	public CalendarMonthData(List<CalendarEventData> events, int month, String year) {
		this.events = events;
		this.month = month;
		this.year = year;
	}
}

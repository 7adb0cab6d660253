/*
 * Team details nested in MatchCenterData as homeTeam and awayTeam. Gson fills all six strings from
 * keys that match the field names.
 */
package ch.dorvovex.youngboys.data.model.matchcenter;

public class TeamData {

	public final String city;

	public final String id;

	public final String name;

	public final String shortname;

	public final String logo;

    public final String stadium;

	public TeamData(String city, String id, String name, String shortname, String logo, String stadium) {
		this.city = city;
		this.id = id;
		this.name = name;
		this.shortname = shortname;
		this.logo = logo;
        this.stadium = stadium;
	}

}

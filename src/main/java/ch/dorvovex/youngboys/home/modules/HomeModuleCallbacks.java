/*
 * The host of the home modules implements these. Each method opens one screen, and only
 * openNewsEntry passes data, the entry to show.
 */
package ch.dorvovex.youngboys.home.modules;

import ch.dorvovex.youngboys.data.model.news.NewsEntryData;

/**
 * What the home modules ask their host to open.
 */
public interface HomeModuleCallbacks {

    void onMatchCenterClicked();

    void openNewsEntry(NewsEntryData newsEntryData);

    void onFixturesClicked();

    void openSeasonTable();

    void openInfo();

    void openStadiumPlan();

    void openStatistics();

    void openLineup();

    void openSocialBuzz();

    void openStadiumArrival();

    void openRgs();

    void openBpv();

    void openLiveticker();

    void openBlog();

    void openTickets();

    void openTeam();

    void openMyClub();

    void openSocialWall();
}

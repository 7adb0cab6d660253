/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and Gson turns each JSON response into the model classes below. Most methods
 * return an RxJava Observable, which sends no request until it is subscribed. sendGMCToken and
 * uploadImage return a Call, which the caller must execute or enqueue. Relative paths resolve
 * against the Retrofit base URL, while @Url methods take a full URL handed in by the caller. A
 * login yields LoginResponse.sessionId, which logout and checkLogin send back as the sid field.
 */
package ch.dorvovex.youngboys.data;

import ch.dorvovex.youngboys.data.model.gcm.FCMTokenResponse;
import ch.dorvovex.youngboys.data.model.home.HomeData;
import ch.dorvovex.youngboys.data.model.login.LoginResponse;
import ch.dorvovex.youngboys.data.model.matchcenter.MatchCenterData;
import ch.dorvovex.youngboys.data.model.matchcenter.StatisticsData;
import ch.dorvovex.youngboys.data.model.matchcenter.fixtures.FixtureData;
import ch.dorvovex.youngboys.data.model.news.GalleryData;
import ch.dorvovex.youngboys.data.model.news.NewsCategoryEntriesData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.data.model.news.NewsSearchResultData;
import ch.dorvovex.youngboys.data.model.stadium.HybridPage;
import ch.dorvovex.youngboys.data.model.team.PlayerDetailsData;
import ch.dorvovex.youngboys.data.model.team.PlayersTypeData;
import ch.dorvovex.youngboys.data.model.upload.UploadResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface BTDService {


    // Home Feed
    @GET("appfeed/de_home.json")
    Observable<HomeData> getHomeData();


    // Dr Yb
    @GET("appfeed/de_matchcenter.json")
    Observable<MatchCenterData> getMatchCenterDataForLatestGame();

    /**
     * The {matchid} placeholder is filled from matchTimestamp, so "12345" requests
     * appfeed/de_matchcenter_12345.json.
     */
    @GET("appfeed/de_matchcenter_{matchid}.json")
    Observable<MatchCenterData> getMatchCenterDataForMatchId(@Path("matchid") String matchTimestamp);

    /**
     * Uses the same placeholder pattern as the match center call, so "12345" requests
     * appfeed/de_newsroom_12345.json.
     */
    @GET("appfeed/de_newsroom_{matchid}.json")
    Observable<List<NewsEntryData>> getDrYbBlogDataForMatchId(@Path("matchid") String matchTimestamp);

    // Team
    @GET("appfeed/de_players.json")
    Observable<List<PlayersTypeData>> getTeamPlayers();

    @GET
    Observable<PlayerDetailsData> getPlayerDetails(@Url String playerDetailsUrl);


    // Fixtures
    @GET("appfeed/{leagueURL}")
    Observable<FixtureData> listFixturesForLeague(@Path("leagueURL") String leagueUrl);


    // Stadium
    @GET("de/stadionbesuch/tabs.json")
    Observable<List<HybridPage>> getStadiumTabs();


    // Fans
    @GET("de/fans/tabs.json")
    Observable<List<HybridPage>> getFansTabs();


    // News
    @GET
    Observable<NewsCategoryEntriesData> listNewsForCategory(@Url String newsCategoryUrl);

    /**
     * Both values become query parameters, as in search.php?query=x&type=y; Retrofit leaves out a
     * parameter whose value is null.
     */
    @GET("appws/search.php")
    Observable<NewsSearchResultData> searchNews(@Query("query") String query, @Query("type") String type);

    /**
     * The load-more URL is requested exactly as passed, so any paging state it carries comes from
     * the caller.
     */
    @GET
    Observable<NewsSearchResultData> searchNewsLoadMore(@Url String loadMoreUrl);


    /**
     * Each map entry becomes one query parameter; a null value in the map makes Retrofit fail the
     * request instead of sending it.
     */
    @GET("appws/pnsubscription.php")
    Call<FCMTokenResponse> sendGMCToken(@QueryMap Map<String, String> params);

    @GET
    Observable<GalleryData> listGallery(@Url String galleryUrl);

    /**
     * The absolute URL overrides the base URL, and the three fields are sent as a form-encoded
     * body.
     */
    @POST("https://club-app.example/appws/login.php?action=login")
    @FormUrlEncoded
    Observable<LoginResponse> login(@Field("username") String email, @Field("password") String password, @Field("language") String language);

    /**
     * Posts to the same action=login address as login, but sends sid and logout (serialized as
     * "true" or "false") in place of the credentials.
     */
    @POST("https://club-app.example/appws/login.php?action=login")
    @FormUrlEncoded
    Observable<LoginResponse> logout(@Field("sid") String sessionId, @Field("logout") boolean logout);

    /**
     * The action=check query selects the session check; the reply's sessionValid field carries the
     * answer.
     */
    @POST("https://club-app.example/appws/login.php?action=check")
    @FormUrlEncoded
    Observable<LoginResponse> checkLogin(@Field("sid") String sessionId);

    @GET
    Observable<StatisticsData> getStatisticsData(@Url String statisticsUrl);

    /**
     * The quote characters in the part name end the name early and add filename="image.jpg" to the
     * Content-Disposition header, so the body arrives as a file field named userfile.
     */
    @POST("appws/upload.php")
    @Multipart
    Call<UploadResult> uploadImage(@Part("userfile\"; filename=\"image.jpg\" ") RequestBody body);
}

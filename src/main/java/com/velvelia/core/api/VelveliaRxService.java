package com.velvelia.core.api;

import com.velvelia.core.model.Goal;
import com.velvelia.core.model.Match;
import com.velvelia.core.model.MatchData;
import com.velvelia.core.model.MatchTicker;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit interface for the live-center endpoints. The paths have no leading slash, so they
 * resolve against the base URL's path. Keep them in step with VelveliaCallbackService.
 */
public interface VelveliaRxService {

    @GET("matches")
    Observable<List<Match>> getAllMatches();

    @GET("matches/{matchId}")
    Observable<MatchData> getMatchData(@Path("matchId") String matchId);

    @GET("matches/{matchId}/goals")
    Observable<List<Goal>> getMatchGoals(@Path("matchId") String matchId);

    @GET("matches/{matchId}/ticker")
    Observable<List<MatchTicker>> getMatchTicker(@Path("matchId") String matchId);
}

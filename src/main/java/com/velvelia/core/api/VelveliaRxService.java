package com.velvelia.core.api;

import com.velvelia.core.model.Goal;
import com.velvelia.core.model.Match;
import com.velvelia.core.model.MatchData;
import com.velvelia.core.model.MatchTicker;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.d_2;

/**
 * Retrofit interface for the live-center endpoints. The paths have no leading slash, so they
 * resolve against the base URL's path. Keep them in step with VelveliaCallbackService.
 */
public interface VelveliaRxService {

    @GET("matches")
    d_2<List<Match>> getAllMatches();

    @GET("matches/{matchId}")
    d_2<MatchData> getMatchData(@Path("matchId") String matchId);

    @GET("matches/{matchId}/goals")
    d_2<List<Goal>> getMatchGoals(@Path("matchId") String matchId);

    @GET("matches/{matchId}/ticker")
    d_2<List<MatchTicker>> getMatchTicker(@Path("matchId") String matchId);
}

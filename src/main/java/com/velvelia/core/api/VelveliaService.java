/*
 * Adapts a Retrofit callback-style interface into methods that take a match id and a project
 * Callback. Each method asks the injected interface for a fresh Call and enqueues it at once, so
 * the request runs asynchronously and the Callback later receives the response or failure. Nothing
 * is returned, stored or retried here.
 */
package com.velvelia.core.api;

import com.velvelia.core.model.Goal;
import com.velvelia.core.model.Match;
import com.velvelia.core.model.MatchData;
import com.velvelia.core.model.MatchTicker;
import com.velvelia.core.util.Callback;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class VelveliaService {



    /**
     * Retrofit interface behind this class. Its paths must match VelveliaRxService.
     */
    public interface VelveliaCallbackService {
        @GET("matches")
        Call<List<Match>> getAllMatches();

        @GET("matches/{matchId}")
        Call<MatchData> getMatchData(@Path("matchId") String matchId);

        @GET("matches/{matchId}/goals")
        Call<List<Goal>> getMatchGoals(@Path("matchId") String matchId);

        @GET("matches/{matchId}/ticker")
        Call<List<MatchTicker>> getMatchTicker(@Path("matchId") String matchId);

    }

    /**
     * Implementation supplied through the constructor. Every public method goes through it, so it
     * must be non-null before any request is made.
     */
    private VelveliaCallbackService velveliaService;

    public VelveliaService(VelveliaCallbackService velveliaService) {
        this.velveliaService = velveliaService;
    }

    public void getAllMatches(Callback<List<Match>> callback) {
        velveliaService.getAllMatches().enqueue(callback);
    }

    /**
     * matchId fills the {matchId} path segment, so an id of "42" requests the relative path
     * matches/42.
     */
    public void getMatchData(@Path("matchId") String matchId,  Callback<MatchData> callback) {
        velveliaService.getMatchData(matchId).enqueue(callback);
    }

    public void getMatchGoals(@Path("matchId") String matchId, Callback<List<Goal>> callback) {
        velveliaService.getMatchGoals(matchId).enqueue(callback);
    }

    public void getMatchTicker(@Path("matchId") String matchId, Callback<List<MatchTicker>> callback) {
        velveliaService.getMatchTicker(matchId).enqueue(callback);
    }

}

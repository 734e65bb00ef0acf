/*
 * Loads the anime list under the "animelist" data type through FirebaseExecutor, parses the cached
 * or fetched JSON as an array of Anime and hands the list to the ValueSelectListener. The listener
 * must be set before execute, because result calls it without a check.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;

import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class GetAnimeList extends FirebaseExecutor {
    public interface ValueSelectListener {
        void onSelect(List<Anime> list);
    }

    private ValueSelectListener listener;

    @Inject
    public GetAnimeList() {

    }

    public GetAnimeList setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public GetAnimeList setOnFinishedListener(OnFinishedListener listener) {
        this.onFinishedListener = listener;
        return this;
    }

    public void execute(final Context context, boolean forceServer) {
        super.execute(context, forceServer, "animelist");
    }

    public void execute(final Context context) {
        // Without forceServer, a cached copy is used before the server is asked.
        super.execute(context, false, "animelist");
    }

    @Override
    void result(String json) {
        // Arrays.asList gives a fixed-size list backed by the parsed array.
        listener.onSelect(Arrays.asList(new Gson().fromJson(json, Anime[].class)));
    }
}

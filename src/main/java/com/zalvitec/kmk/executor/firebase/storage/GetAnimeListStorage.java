/*
 * Loads the anime list through FirebaseStorageExecutor from the animelist node, parsing the JSON
 * as a top-level array of Anime. execute without forceGet uses the cache when one is present.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;

import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class GetAnimeListStorage extends FirebaseStorageExecutor {

    /**
     * Has no default: setValueSelectListener must be called before execute, since result calls it
     * directly.
     */
    private ValueSelectListener listener;

    @Inject
    public GetAnimeListStorage(){}

    public GetAnimeListStorage setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener; return this;
    }
    public GetAnimeListStorage setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener; return this;
    }

    @Override
    public void execute(Context context, boolean forceGet){
        super.execute(context, forceGet, "animelist");
    }

    @Override
    public void execute(Context context){
        super.execute(context, false, "animelist");
    }

    @Override
    void result(String json) {
        // Arrays.asList wraps the parsed array, so the delivered list is fixed-size and can't be
        // added to or removed from.
        listener.onSelect(Arrays.asList(new Gson().fromJson(json, Anime[].class)));
    }

    public interface ValueSelectListener {
        void onSelect(List<Anime> animeList);
    }
}

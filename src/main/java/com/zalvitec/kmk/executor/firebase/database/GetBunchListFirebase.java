/*
 * Loads the bunch list under the "bunch" data type through FirebaseExecutor. The JSON is parsed as
 * a BunchList object, and its list of Bunch is handed to the ValueSelectListener, which must be
 * set before execute.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.bunch.BunchList;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class GetBunchListFirebase extends FirebaseExecutor {
    public interface ValueSelectListener {
        void onSelect(List<Bunch> bunchList);
    }

    private ValueSelectListener listener;

    @Inject
    public GetBunchListFirebase() {
    }

    public GetBunchListFirebase setOnFinishedListener(OnFinishedListener listener) {
        this.onFinishedListener = listener;
        return this;
    }

    public GetBunchListFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With forceServer set to true, the cache is skipped and then overwritten with the server's
     * data.
     */
    public void execute(final Context context, boolean forceServer) {
        super.execute(context, forceServer, "bunch");
    }

    public void execute(final Context context) {
        super.execute(context, false, "bunch");
    }

    @Override
    void result(String json) {
        // The JSON is an object rather than a bare array, so the list is read through
        // BunchList.getBunch.
        listener.onSelect(new Gson().fromJson(json, BunchList.class).getBunch());
    }
}

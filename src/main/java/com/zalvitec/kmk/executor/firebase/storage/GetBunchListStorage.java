/*
 * Loads the bunch list through FirebaseStorageExecutor from the bunch node. The JSON is an object
 * parsed into BunchList, and its getBunch list is passed on.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.bunch.BunchList;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class GetBunchListStorage extends FirebaseStorageExecutor {

    /**
     * Has no default, so setValueSelectListener must be called before execute.
     */
    private ValueSelectListener listener;

    @Inject
    public GetBunchListStorage(){}

    public GetBunchListStorage setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener; return this;
    }
    public GetBunchListStorage setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener; return this;
    }

    @Override
    public void execute(Context context, boolean forceGet){
        super.execute(context, forceGet, "bunch");
    }

    @Override
    public void execute(Context context){
        // Without forceGet a cached copy of any age is used when present.
        super.execute(context, false, "bunch");
    }
    @Override
    void result(String json) {
        // Gson maps the whole object to BunchList first; only its bunch list reaches the listener.
        List<Bunch> bunchList = new Gson().fromJson(json, BunchList.class).getBunch();
        listener.onSelect(bunchList);
    }

    public interface ValueSelectListener {
        void onSelect(List<Bunch> bunchList);
    }
}

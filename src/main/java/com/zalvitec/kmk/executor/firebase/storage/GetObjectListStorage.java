/*
 * Fetches the object list through the FirebaseStorageExecutor base, passing it the name "object",
 * and turns the JSON it returns into JObject items for the ValueSelectListener. Setters return
 * this so both listeners can be chained before execute.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;

import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.domain.model.object.JObjectList;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class GetObjectListStorage extends FirebaseStorageExecutor {

    private ValueSelectListener listener;

    @Inject
    public GetObjectListStorage() {
    }

    public GetObjectListStorage setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public GetObjectListStorage setOnFinishedListener(OnFinishedListener listener){
        super.onFinishedListener = listener;
        return this;
    }

    @Override
    public void execute(Context context, boolean ignoreCache){
        super.execute(context, ignoreCache, "object");
    }

    @Override
    public void execute(Context context){
        super.execute(context, false, "object");
    }

    /**
     * Parses the JSON as a JObjectList and passes on its getObject() list; listener has no
     * default, so setValueSelectListener has to run before a result arrives.
     */
    @Override
    void result(String jsonString) {
        listener.onSelect(new Gson().fromJson(jsonString, JObjectList.class).getObject());
    }

    public interface ValueSelectListener {
        void onSelect(List<JObject> list);
    }
}

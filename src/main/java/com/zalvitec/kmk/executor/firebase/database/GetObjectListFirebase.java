/*
 * Loads the object list under the "object" data type through FirebaseExecutor. It parses the JSON
 * as a JObjectList and hands the list from getObject to the ValueSelectListener. Both listeners
 * can be set by chaining before execute.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;

import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.domain.model.object.JObjectList;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class GetObjectListFirebase extends FirebaseExecutor {
    public interface ValueSelectListener {
        void onSelect(List<JObject> objectList);
    }

    private ValueSelectListener listener;

    @Inject
    public GetObjectListFirebase() {

    }

    public GetObjectListFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public GetObjectListFirebase setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
        return this;
    }

    @Override
    public void execute(final Context context, boolean forceServer) {
        // forceServer true skips the cached copy and refreshes it from the server.
        super.execute(context, forceServer, "object");
    }

    @Override
    public void execute(final Context context) {
        super.execute(context, false, "object");
    }

    @Override
    void result(String json) {
        // The list comes from the object wrapper's getObject, not from a bare array.
        listener.onSelect(new Gson().fromJson(json, JObjectList.class).getObject());
    }
}

/*
 * Fetches the user bunch list through the FirebaseStorageExecutor base under the name
 * "userbunchlist", converts each UserBunch parsed from the JSON into a Bunch, and passes the
 * resulting list to the ValueSelectListener.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetUserBunchListStorage extends FirebaseStorageExecutor {

    private ValueSelectListener listener;

    @Inject
    public GetUserBunchListStorage() {
    }

    public GetUserBunchListStorage setOnFinishedListener(OnFinishedListener listener){
        super.onFinishedListener = listener;
        return this;
    }

    public GetUserBunchListStorage setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void execute(Context context, boolean ignoreCache){
        super.execute(context, ignoreCache, "userbunchlist");
    }

    @Override
    public void execute(Context context){
        // Same as execute(context, false), so cached data is not skipped.
        super.execute(context, false, "userbunchlist");
    }

    @Override
    void result(String jsonString) {
        // The TypeToken keeps the generic List<UserBunch> type, which a class literal cannot
        // express, so Gson builds UserBunch elements instead of generic maps.
        Type listType = new TypeToken<List<UserBunch>>(){}.getType();
        List<UserBunch> list = new Gson().fromJson(jsonString, listType);
        ArrayList<Bunch> bunchArrayList = new ArrayList<>();

        // Keeps the JSON array's order; "[]" gives an empty list, which is still passed to the
        // listener.
        for (UserBunch userBunch: list) {
            bunchArrayList.add(new Bunch(userBunch));
        }

        // listener has no default, so setValueSelectListener has to run before a result arrives.
        listener.onSelect(bunchArrayList);
    }

    public interface ValueSelectListener {
        void onSelect(List<Bunch> list);
    }
}

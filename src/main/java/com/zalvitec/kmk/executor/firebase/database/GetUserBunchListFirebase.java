/*
 * Loads the user bunch list from a JSON copy in the default shared preferences or from the
 * userbunch node of the Firebase Realtime Database, and delivers it sorted by score. execute uses
 * the cache unless it is empty, forceGet is set or it is over a day old. A server read converts
 * each child to a Bunch and caches the list with a fresh timestamp. It then shares the onSelect
 * path with cached reads, and the finished listener fires after delivery.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.executor.firebase.OnErrorListener;
import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GetUserBunchListFirebase {

    /**
     * Each listener starts as a no-op, so callers may set only the ones they need.
     */
    private GetUserBunchListFirebase.ValueSelectListener listener = bunchList -> {};
    private OnFinishedListener onFinishedListener = () -> {};
    private OnErrorListener onErrorListener = () -> {};

    @Inject
    public GetUserBunchListFirebase(){}

    public GetUserBunchListFirebase setValueSelectListener(GetUserBunchListFirebase.ValueSelectListener listener) {
        this.listener = listener; return this;
    }

    public void execute(Context context, boolean forceGet, String node){
        String userBunchListFromDevice = selectFromDevice(context, node);
        if (!userBunchListFromDevice.isEmpty() && !forceGet && !checkDataExpirationDate(context)) {
            Log.wtf("selectFromDevice", node);
            Type listType = new TypeToken<List<Bunch>>() {}.getType();
            onSelect(new Gson().fromJson(userBunchListFromDevice, listType));
            onFinishedListener.onFinished();
        } else {
            Log.wtf("selectFromFirebaseServer", node);
            selectFromServer(context, node);
        }
    }

    private boolean checkDataExpirationDate(Context context){
        // With no stored timestamp the default is the current time, so the age is about zero and
        // the cache counts as fresh. Example: saved 25 hours ago, the age of 90,000,000 ms exceeds
        // 86,400,000 ms, so it is expired.
        Long expirationDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("userBunchExpirationDate", System.currentTimeMillis());
        return System.currentTimeMillis() - expirationDate > 24 * 60 * 60 * 1000; //24 часа
    }

    private void saveToDevice(Context context, String json, String node){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // One timestamp key is shared by every node, so saving any node restarts the 24-hour
        // window for all cached nodes.
        editor.putLong("userBunchExpirationDate", System.currentTimeMillis());
        editor.putString(node, json);
        editor.apply();
    }

    private String selectFromDevice(Context context, String node){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(node, "");
    }

    private void selectFromServer(Context context, String node){
        List<Bunch> mUserBunchList = new ArrayList<>();
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // The query always reads the userbunch child; node only decides the preference key the
        // result is cached under.
        mDatabase.child("userbunch").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // A child that can't be mapped to UserBunch, or maps to null, throws inside
                    // the try and is left out, so one bad record doesn't stop the rest.
                    try {
                        UserBunch userBunch = ds.getValue(UserBunch.class);
                        userBunch.setId(ds.getKey());
                        mUserBunchList.add(new Bunch(userBunch));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The JSON is written before onSelect sorts the list in place, so the cache keeps
                // server order and is sorted again on every cached read.
                saveToDevice(context, new Gson().toJson(mUserBunchList), node);
                onSelect(mUserBunchList);
                onFinishedListener.onFinished();
            }

            @Override public void onCancelled(DatabaseError error) {
                onErrorListener.onError();
            }
        });
    }

    private void onSelect(List<Bunch> bunchList){
        // Sorts in place, highest score first: scores 5, 12, 7 become 12, 7, 5.
        Collections.sort(bunchList, (o1, o2) -> (int) (o2.getScore() - o1.getScore()));
        listener.onLoad(bunchList);
    }

    public interface ValueSelectListener {
        void onLoad(List<Bunch> bunchList);
    }

    public GetUserBunchListFirebase setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener; return this;
    }
    public GetUserBunchListFirebase setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener; return this;
    }
}

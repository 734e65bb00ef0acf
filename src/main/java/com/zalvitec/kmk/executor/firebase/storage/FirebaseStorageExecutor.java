/*
 * Base for loaders that fetch a gzip-compressed JSON file from Firebase Storage at
 * database/stable/<node> and cache its decompressed text in the default shared preferences under
 * the node name. execute serves the cache when it is non-empty and forceGet is false, and
 * otherwise downloads. Either way the subclass's result parses the JSON before the finished
 * listener fires. The cache carries no timestamp, so only forceGet refreshes it.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.Gzip;
import com.google.firebase.storage.FirebaseStorage;

import java.io.IOException;

public abstract class FirebaseStorageExecutor {

    public abstract void execute(Context context);
    public abstract void execute(Context context, boolean forceGet);

    protected void execute(Context context, boolean forceGet, String node){
        String cache = selectFromDevice(context, node);
        if (!cache.isEmpty() && !forceGet) {
            Log.wtf("selectFromDevice", node);
            result(cache);
            onFinishedListener.onFinished();
        } else {
            Log.wtf("selectFromStorageServer", node);
            selectFromServer(context, node, this::result);
        }
    }

    void saveToDevice(Context context, String json, String node){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(node, json);
        editor.apply();
    }
    String selectFromDevice(Context context, String node){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(node, "");
    }
    void selectFromServer(Context context, String node, JSONSelectListener listener){
        // getBytes caps the download at 10 MiB; a larger file fails the task and goes to the
        // failure listener.
        FirebaseStorage.getInstance().getReference().child("database/stable/"+node).getBytes(10*1024*1024)
                .addOnSuccessListener(bytes -> {
                    try {
                        String result = Gzip.decompress(bytes);
                        // The text is cached before the listener runs, so an exception thrown
                        // while result parses it still leaves the cache written for the next call.
                        saveToDevice(context, result, node);
                        listener.onSelect(result);
                        onFinishedListener.onFinished();

                    } catch (IOException e) {
                        // On decompress failure or download failure the error is reported and the
                        // load still finishes, with no result.
                        FirebaseReporter.userGetLoadingError(context, node, e.toString());
                        e.printStackTrace();
                        onFinishedListener.onFinished();
                    }
                })
                .addOnFailureListener(e -> {
                    FirebaseReporter.userGetLoadingError(context, node, e.toString());
                    onFinishedListener.onFinished();
                });
    }
    /**
     * Package-private so subclass setters can replace it; the no-op default lets execute run
     * without one.
     */
    OnFinishedListener onFinishedListener = () -> {};

    /**
     * Receives the JSON text from either the cache or the download path, and must parse it and
     * notify the subclass's listener.
     */
    abstract void result(String json);

    public interface JSONSelectListener {
        void onSelect(String json);
    }
}

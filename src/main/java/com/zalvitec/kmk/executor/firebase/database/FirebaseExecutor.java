/*
 * Base class for loaders that fetch one encrypted JSON document from the database, cache the
 * decrypted text in the default shared preferences and hand it to a subclass through result.
 * execute looks in the cache first, under the data type as key. A non-empty cached string is used
 * at once unless forceServer is set. Otherwise selectFromServer reads the "key" and "value"
 * children of the "crypt" node, decrypts them on a new thread, saves the text and then calls
 * result. The cache path and every handled server outcome end with onFinishedListener.onFinished;
 * a cancelled read only reports the error.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvitec.kmk.executor.firebase.OnFinishedListener;
import com.zalvitec.kmk.tool.Decoder;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public abstract class FirebaseExecutor {
    /**
     * Receives the decrypted JSON text; execute binds it to result.
     */
    public interface JSONSelectListener {
        void onSelect(String json);
    }

    /**
     * Defaults to a no-op, so callers need not set one.
     */
    protected OnFinishedListener onFinishedListener = () -> {};

    /**
     * dataType is both the preferences key and the top database node: "bunch" reads the cache key
     * "bunch" or the node bunch/crypt. An empty cached string counts as a cache miss.
     */
    protected void execute(final Context context, boolean forceServer, final String dataType) {
        String fromDevice = selectFromDevice(context, dataType);

        if (!fromDevice.isEmpty() && !forceServer) {
            Log.wtf("selectFromDevice", dataType);
            result(fromDevice);
            onFinishedListener.onFinished();
        } else {
            Log.wtf("selectFromServer", dataType);
            // On this path result runs on the decrypt thread, not on the caller's thread.
            selectFromServer(context, dataType, this::result);
        }
    }

    public abstract void execute(final Context context, boolean forceServer);
    public abstract void execute(final Context context);

    /**
     * Receives the JSON text, whether it came from the cache or from the server.
     */
    abstract void result(String json);

    /**
     * Replaces any earlier copy under the same key, so later calls without forceServer skip the
     * server.
     */
    protected void saveToDevice(Context context, final String json, final String dataType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(dataType, json);
        editor.apply();
    }

    String selectFromDevice(Context context, String dataType) {
        // Returns "" when nothing is stored, and execute treats that as a miss.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(dataType, "");
    }

    void selectFromServer(final Context context, final String dataType, JSONSelectListener listener) {
        FirebaseDatabase.getInstance().getReference().child(dataType).child("crypt").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                try {
                    String dataKey = dataSnapshot.child("key").getValue(String.class);
                    String dataValue = dataSnapshot.child("value").getValue(String.class);

                    System.out.println(dataType);
                    System.out.println("Paste Value:" + dataValue);

                    // Saving, result and onFinished run on this thread in that order, so the cache
                    // is written before any listener sees the data.
                    Thread decryptThread = new Thread(() -> {
                        try {
                            String result = Decoder.CryptToJson(dataValue, dataKey);
                            saveToDevice(context, result, dataType);
                            listener.onSelect(result);
                            onFinishedListener.onFinished();
                        } catch (Exception e) {
                            // On a decode failure no result is delivered; the error is reported and
                            // the load still finishes.
                            FirebaseReporter.userGetLoadingError(context, dataType, e.toString());
                            e.printStackTrace();
                            onFinishedListener.onFinished();
                        }
                    });
                    decryptThread.start();
                } catch (Exception e) {
                    // Catches failures while reading the fields or starting the thread; no result
                    // is delivered in that case.
                    FirebaseReporter.userGetLoadingError(context, dataType, e.toString());
                    e.printStackTrace();
                    onFinishedListener.onFinished();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the other error paths, this one does not call onFinished.
                FirebaseReporter.userGetLoadingError(context, dataType, databaseError.toString());
            }
        });
    }
}

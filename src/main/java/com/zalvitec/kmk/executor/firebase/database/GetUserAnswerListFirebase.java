/*
 * Reads the node answers/<bunch id> once as a map of strings, passes that map to
 * bunch.updateStatistic, and then hands the same bunch object to the listener. The listener is
 * called even when the read or the update throws, so callers receive the bunch whether or not its
 * statistics changed. A cancelled read produces no callback.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.util.Log;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import javax.inject.Inject;

public class GetUserAnswerListFirebase {
    public interface ValueSelectListener {
        void onLoad(Bunch bunch);
    }

    private ValueSelectListener listener;

    @Inject
    public GetUserAnswerListFirebase() {

    }

    public GetUserAnswerListFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute(Bunch bunch) {
        // The id is turned into its decimal text to form the child key, so an id of 7 reads
        // answers/7.
        FirebaseDatabase.getInstance().getReference().child("answers").child(String.valueOf(bunch.getId())).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing node gives null, and the size call then throws into the catch
                    // before updateStatistic runs, leaving the bunch unchanged.
                    Map<String, String> map = (Map<String, String>) dataSnapshot.getValue();
                    Log.wtf("SNAP", "" + map.size());
                    bunch.updateStatistic(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try, so it runs whether or not the update succeeded.
                listener.onLoad(bunch);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}

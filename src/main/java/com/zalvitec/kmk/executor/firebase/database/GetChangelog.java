/*
 * Reads every child of the "changelog" node once and passes their values to the listener as a list
 * of strings. Nothing is cached. A cancelled read produces no callback, and a failure while
 * reading the children is only printed, so the listener is not called in that case either.
 */
package com.zalvitec.kmk.executor.firebase.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetChangelog {
    public interface ValueSelectListener {
        void onLoad(List<String> list);
    }

    private ValueSelectListener listener;

    @Inject
    public GetChangelog() {

    }

    public GetChangelog setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        FirebaseDatabase.getInstance().getReference().child("changelog").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                try {
                    List<String> list = new ArrayList<>();
                    // Children arrive in the snapshot's key order; a missing node yields an empty
                    // list, which is still delivered.
                    for (DataSnapshot snap : dataSnapshot.getChildren()) {
                        list.add(snap.getValue(String.class));
                    }
                    // The listener must be set before execute, because it is called here without a
                    // check.
                    listener.onLoad(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}

/*
 * Reads every child of the "parameters" node once and stores each key with its value as text
 * through ServerParameters.init, then calls the listener's onComplete. A cancelled read gives no
 * callback. An exception while storing stops the loop and skips onComplete, so pairs stored before
 * the failure stay in place.
 */
package com.zalvitec.kmk.executor.firebase.database;

import com.zalvitec.kmk.tool.ServerParameters;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

public class GetServerParameters {
    public interface ValueSelectListener {
        void onComplete();
    }

    private ValueSelectListener listener;

    @Inject
    public GetServerParameters() {

    }

    public GetServerParameters setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        FirebaseDatabase.getInstance().getReference().child("parameters").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                try {
                    // Children come in key order, so a later pair is stored only after all earlier
                    // pairs succeeded.
                    for (DataSnapshot snap : dataSnapshot.getChildren()) {
                        // A value of another type, such as a number, is passed on as its text.
                        ServerParameters.init(snap.getKey(), String.valueOf(snap.getValue()));
                    }
                    // Reached only after every pair has been stored; the listener must be set
                    // before execute.
                    listener.onComplete();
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

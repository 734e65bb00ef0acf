/*
 * Saves a user-built bunch under the "userbunch" node of the Firebase Realtime Database, keyed by
 * the id the bunch generates, and reports the outcome through a CompleteListener. A bunch that
 * ActivityExtraData already knows of is rejected at once without touching the network. Otherwise
 * one read of the whole node decides between writing the bunch and raising the existing entry's
 * score. A successful write also clears a stored expiration date in the default shared
 * preferences. Every path of execute calls the listener, so it must be set first.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

public class CreateUserBunch {
    public interface CompleteListener {
        void onSuccess();
        void onError();
    }

    /**
     * Gets one callback per execute call, often only after the asynchronous read or write has
     * finished.
     */
    CompleteListener completeListener;

    /**
     * Returns this so the call can be chained with execute.
     */
    public CreateUserBunch setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    @Inject
    public CreateUserBunch() {

    }

    /**
     * Returns at once; the outcome arrives later through the listener.
     */
    public CreateUserBunch execute(Context context, UserBunch bunch) {
        if (ActivityExtraData.bunchExist(bunch)) {
            completeListener.onError();
        } else {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("userbunch");
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing child means the bunch is new, so it is written whole under its id.
                    if (!dataSnapshot.hasChild(bunch.generateUniqueId())) {
                        reference.child(bunch.generateUniqueId()).setValue(bunch).addOnSuccessListener(v -> {
                            clearUserBunchExpirationDate(context);
                            completeListener.onSuccess();
                        }).addOnFailureListener(e -> {
                            e.printStackTrace();
                            completeListener.onError();
                        });
                    } else {
                        // A duplicate is reported to the caller as an error, yet it still adds one
                        // to the stored score of the existing entry.
                        incScoreValue(reference, bunch.generateUniqueId());
                        completeListener.onError();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    completeListener.onError();
                }
            });
        }
        return this;
    }

    /**
     * Reads the score once and writes back the value plus one, so a score of 4 becomes 5; the read
     * and the write are separate steps.
     */
    final void incScoreValue(DatabaseReference userBunchReference, String uniqueId) {
        userBunchReference.child(uniqueId).child("score").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The database client returns whole numbers as Long, which is why the value is
                // cast to long.
                long l = (long)dataSnapshot.getValue();
                l++;
                dataSnapshot.getRef().setValue(l);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Writing 0 under "userBunchExpirationDate" clears the stored date; apply saves to disk
     * asynchronously.
     */
    final void clearUserBunchExpirationDate(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("userBunchExpirationDate", 0);
        editor.apply();
    }
}

/*
 * Reads the userbunch node of the Firebase Realtime Database through two independent single-value
 * listeners started by proceed. The first prints the child count and reads each child as a
 * UserBunch along with its score. The second logs the child count under the snapshot key.
 */
package com.zalvitec.kmk.executor.firebase.database;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class UserSuggestionsReducer{

    float max10000 = 0, max50000 = 0, max100000 = 0, max200000 = 0;

    public void proceed() throws Exception {
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        // proceed returns as soon as both reads are registered; the callbacks run later, so no
        // result exists when it returns.
        database.child("userbunch").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                System.out.println("getChildren" + dataSnapshot.getChildrenCount());
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    UserBunch ub = ds.getValue(UserBunch.class);
                    long score = ub.getScore();
                }
            }

            // Both onCancelled handlers are empty, so a denied or failed read ends with no output
            // at all.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        database.child("userbunch").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot was taken at userbunch, so getKey returns userbunch and serves as
                // the log tag.
                Log.e(dataSnapshot.getKey(), "Child: " + dataSnapshot.getChildrenCount());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}

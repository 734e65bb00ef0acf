package com.zalvitec.kmk.executor.firebase.database;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import javax.inject.Inject;

/**
 * Writes a user answer under answers/<id>, merging it into any stored value first.
 */
public class SendUserAnswer {

    @Inject
    public SendUserAnswer() {}

    public void execute(UserAnswer answer){
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        DatabaseReference parameters = mDatabase.child("answers").child(String.valueOf(answer.getId()));
        // Reads once, then writes, so two answers sent at the same time can overwrite each other's
        // merge.
        parameters.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Map map = (Map) dataSnapshot.getValue();
                    // A null map means nothing is stored yet, so the answer's own map is written
                    // unchanged.
                    if(map == null) {
                        parameters.setValue(answer.getMap());
                    }else{
                        // Otherwise the stored map is merged into the answer before the write.
                        answer.modify(map);
                        parameters.setValue(answer.getMap());
                    }
                } catch (Exception e) {
                    // Any failure, including a stored value that is not a map, is only printed.
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }


}

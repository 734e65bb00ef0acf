package com.zalvitec.kmk.executor.firebase.database;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Map;

import javax.inject.Inject;

/**
 * Writes a user answer under answers/<id>, merging it into any stored value in one transaction.
 */
public class SendUserAnswer {

    @Inject
    public SendUserAnswer() {}

    public void execute(UserAnswer answer){
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        DatabaseReference parameters = mDatabase.child("answers").child(String.valueOf(answer.getId()));
        // The read and the write run as one transaction, so answers sent at the same time all
        // count.
        parameters.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                try {
                    Map map = (Map) mutableData.getValue();
                    // A retried transaction merges into a fresh copy, not into an earlier merge.
                    UserAnswer merged = new UserAnswer();
                    merged.getMap().putAll(answer.getMap());
                    // A null map means nothing is stored yet, so the answer's own map is written
                    // unchanged.
                    if(map == null) {
                        mutableData.setValue(merged.getMap());
                    }else{
                        // Otherwise the stored map is merged into the answer before the write.
                        merged.modify(map);
                        mutableData.setValue(merged.getMap());
                    }
                    return Transaction.success(mutableData);
                } catch (Exception e) {
                    // Any failure, including a stored value that is not a map, is only printed.
                    e.printStackTrace();
                    return Transaction.abort();
                }
            }
            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot dataSnapshot) {}
        });
    }


}

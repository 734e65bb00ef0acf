/*
 * Stores a Suggestion under a new push-generated key in the suggestion node of the Firebase
 * Realtime Database. A failed write is only printed, and the caller is never told.
 */
package com.zalvitec.kmk.executor.firebase.database;

import com.zalvitec.kmk.domain.model.suggestion.Suggestion;
import com.google.firebase.database.FirebaseDatabase;

import javax.inject.Inject;

public class SendUserSuggestion {

    @Inject
    public SendUserSuggestion() {}

    public void execute(Suggestion suggestion){
        FirebaseDatabase.getInstance().getReference()
                .child("suggestion").push().setValue(suggestion)
                .addOnFailureListener(e -> {
                    e.printStackTrace();
                });
    }
}

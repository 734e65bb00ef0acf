package com.google.firebase.storage;

import com.google.firebase.ServerFolder;

/**
 * Stand-in for Firebase Storage: the bucket is the folder storage/ in the server folder (see
 * ServerFolder), whatever bucket address is given.
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public static FirebaseStorage getInstance(String url) {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(ServerFolder.file("storage"));
    }
}

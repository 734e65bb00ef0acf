package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError. The in-memory database never cancels a read, so nothing
 * creates one; the listeners still name the type.
 */
public class DatabaseError {
}

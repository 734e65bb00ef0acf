package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's DatabaseReference over the in-memory tree of FirebaseDatabase. Reads
 * are delivered on the main looper, never inside the caller's call.
 */
public class DatabaseReference {

    private static long lastPushTime = 0;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) childPath.add(key);
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new key that sorts after the keys pushed before it.
     */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis());
            return child(String.format("-%013d", lastPushTime));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        // The write is applied at once and the task is already complete; Firebase completes it
        // only once the server confirms.
        database.write(path, ValueMapper.toPlain(value));
        return Tasks.forResult(null);
    }

    /**
     * The data as it is at the call, delivered later on the main looper.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(this, database.read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /**
     * Later on the main looper, reads the data, lets the handler change it and writes it back, with
     * no other read or write in between; then reports the outcome to the handler.
     */
    public void runTransaction(Transaction.Handler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean committed;
            synchronized (database) {
                MutableData data = new MutableData(database.read(path));
                // doTransaction runs once here; Firebase may run it again when the server's value
                // differs.
                committed = handler.doTransaction(data).isSuccess();
                if (committed) database.write(path, data.getValue());
            }
            handler.onComplete(null, committed, new DataSnapshot(this, database.read(path)));
        });
    }
}

package com.google.firebase.database;

import com.google.firebase.ServerFolder;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database: one in-memory tree per process, loaded from
 * database.json in the server folder (see ServerFolder). JSON objects become maps, arrays become
 * maps keyed "0", "1", ..., whole numbers Long; writes stay in memory.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root;

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStreamReader reader = new InputStreamReader(
                    new FileInputStream(ServerFolder.file("database.json")), StandardCharsets.UTF_8)) {
                Object tree = ValueMapper.fromJson(new JsonParser().parse(reader));
                instance = new FirebaseDatabase(tree instanceof Map ? (Map<String, Object>) tree : new LinkedHashMap<>());
            } catch (IOException e) {
                throw new IllegalStateException("No database at " + ServerFolder.file("database.json"), e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, java.util.Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return ValueMapper.copy(node);
    }

    /**
     * Writes a plain value (see ValueMapper) at the path; null removes it, as in Firebase.
     */
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        // A root reference has an empty path and fails here with an index error, where Firebase
        // replaces the whole tree.
        String key = path.get(path.size() - 1);
        // Removing the last child leaves an empty map in its parent; Firebase drops emptied
        // parents too.
        if (value == null) node.remove(key);
        else node.put(key, value);
    }
}

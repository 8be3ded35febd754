// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database, not served here).
// One JSON tree held in memory, loaded at first use from the file that the system property
// alsanix.firebase.data names (default stubs/data/firebase.json, relative to the working directory).
// Writes change the tree and call again, on the main looper, every value listener whose data changed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.stream.JsonReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Listeners added with addValueEventListener share one list across all references, and each write
 * redelivers only to those whose data at their path differs. Every write task is already complete
 * when write returns, whereas the SDK's task completes only once the server has accepted the
 * write.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // Nodes are TreeMap<String, Object> in Firebase key order; leaves are String, Long, Double or Boolean.
    private Object root;
    private DatabaseError loadError;
    private final List<Object[]> listeners = new ArrayList<>(); // {DatabaseReference, ValueEventListener}

    private FirebaseDatabase(String file) {
        try (JsonReader in = new JsonReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            root = read(in);
        } catch (IOException | RuntimeException e) {
            loadError = new DatabaseError("Can't load the database from " + file + ": " + e.getMessage());
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("alsanix.firebase.data", "stubs/data/firebase.json"));
        }
        return instance;
    }

    // The whole tree is always in memory: nothing to persist.
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Task<Void> write(List<String> path, Object value) {
        if (loadError != null) {
            return Tasks.forException(loadError.toException());
        }
        Object old = root;
        root = replace(root, path, 0, value);
        for (Object[] l : listeners) {
            List<String> at = ((DatabaseReference) l[0]).path;
            if (!Objects.equals(get(old, at), get(root, at))) {
                deliver((DatabaseReference) l[0], (ValueEventListener) l[1]);
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void listen(DatabaseReference ref, ValueEventListener listener, boolean keep) {
        if (keep && loadError == null) {
            listeners.add(new Object[] {ref, listener});
        }
        deliver(ref, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        // Drops the listener from every reference it was added to, whereas the SDK's
        // removeEventListener removes it only from the reference it is called on.
        listeners.removeIf(l -> l[1] == listener);
    }

    private void deliver(DatabaseReference ref, ValueEventListener listener) {
        DatabaseError error = loadError;
        DataSnapshot snapshot = new DataSnapshot(ref, get(root, ref.path));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onCancelled(error);
            } else {
                listener.onDataChange(snapshot);
            }
        });
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    // A copy of the path down to the written node, so that snapshots already handed out stay as they were.
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(ValueMapper.KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, ?>) node);
        }
        Object child = replace(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                boolean array = in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY;
                TreeMap<String, Object> node = new TreeMap<>(ValueMapper.KEY_ORDER);
                if (array) in.beginArray(); else in.beginObject();
                for (int i = 0; in.hasNext(); i++) {
                    String key = array ? String.valueOf(i) : in.nextName();
                    Object child = read(in);
                    if (child != null) {
                        node.put(key, child);
                    }
                }
                if (array) in.endArray(); else in.endObject();
                return node.isEmpty() ? null : node;
            case STRING:
                return in.nextString();
            case NUMBER:
                String number = in.nextString();
                return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
            case BOOLEAN:
                return in.nextBoolean();
            default:
                in.nextNull();
                return null;
        }
    }
}

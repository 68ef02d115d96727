// Stand-in for Cloud Firestore, which is not served here: the server's data is a JSON file of
// {collection: {document id: {field: value}}}, stubs/firestore.json unless the system property
// "firestore.json" names another. Each read goes to the file and answers through a real Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The documents of a collection, by id; empty when the collection has none. */
    static JSONObject documents(String collection) throws Exception {
        String path = System.getProperty("firestore.json", "stubs/firestore.json");
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        JSONObject documents = data.optJSONObject(collection);
        return documents == null ? new JSONObject() : documents;
    }

    /** A finished Task, so that listeners still run later on the main thread, as Firestore's do. */
    static <T> Task<T> answer(Callable<T> read) {
        try {
            return Tasks.forResult(read.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}

// Part of the Cloud Firestore stand-in (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /** A document that does not exist comes back without fields, as from Firestore. */
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.answer(() -> {
            JSONObject fields = FirebaseFirestore.documents(collection).optJSONObject(id);
            return new DocumentSnapshot(fields == null ? new JSONObject() : fields);
        });
    }
}

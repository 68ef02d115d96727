// Part of the Cloud Firestore stand-in (see FirebaseFirestore): a collection with at most one
// equality filter.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Query {
    final String collection;
    private final String field;
    private final Object value;

    Query(String collection, String field, Object value) {
        this.collection = collection;
        this.field = field;
        this.value = value;
    }

    /**
     * Replaces any earlier filter; Firestore combines chained filters.
     */
    public Query whereEqualTo(String field, Object value) {
        return new Query(collection, field, value);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.answer(() -> {
            JSONObject documents = FirebaseFirestore.documents(collection);
            List<QueryDocumentSnapshot> matches = new ArrayList<>();
            for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                QueryDocumentSnapshot document = new QueryDocumentSnapshot(documents.getJSONObject(ids.next()));
                // Integer values miss stored numbers, which read as Long; Firestore matches them.
                if (field == null || value.equals(document.get(field))) {
                    matches.add(document);
                }
            }
            return new QuerySnapshot(matches);
        });
    }
}

/*
 * Builds the home screen from a language spinner filled from a Firestore document, a two-column
 * grid of news cards and a banner ad. onCreateView fetches the language names, installs them in
 * the spinner, copies them into MyApplication.languages and restores the stored choice. Each
 * spinner selection then calls loadNews, which queries the NewsList collection, either whole or
 * filtered by its "name" field, into a fresh list shown through a fresh NewsListAdapter. The last
 * fragment whose view was created is exposed through a static instance so other code can reach it.
 */
package com.ss.allinonenews.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.ss.allinonenews.AdPrefs;
import com.ss.allinonenews.MyApplication;
import com.ss.allinonenews.R;
import com.ss.allinonenews.adapter.NewsListAdapter;
import com.ss.allinonenews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Set in onCreateView and never cleared here, so it is null until a view has been created.
     */
    public static HomeFragment instance = null;

    public static HomeFragment getInstance()
    {
        return instance;
    }

    RecyclerView newsRecyclerView;
    NewsListAdapter newsAdapter;
    GridLayoutManager gridLayoutManager;
    List<NewsItem> newsItems;

    SpinKitView loadingIndicator;
    public Spinner languageSpinner;
    List<String> languages = new ArrayList<>();

    AdPrefs settings;

    /**
     * Scans every entry and keeps the last index whose item equals the text: with entries A, B, A
     * and text A it returns 2, and with no match it returns 0, the first entry.
     */
    public int findItemPosition(Spinner spinner, String item) {
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        instance = this;

        settings = new AdPrefs(getActivity());

        languageSpinner = rootView.findViewById(R.id.spinner);
        newsRecyclerView = rootView.findViewById(R.id.recyclerview);
        loadingIndicator = rootView.findViewById(R.id.spin_kit);

        // The listener is attached before the spinner has an adapter; once the language adapter is
        // set, selections arrive in onItemSelected.
        languageSpinner.setOnItemSelectedListener(this);

        // Reads one fixed document whose "name" field holds the language list; the callback runs
        // later, so the spinner stays empty until that read succeeds.
        DocumentReference docRef = FirebaseFirestore.getInstance().collection("Language").document("7rhkIrpGEo6dSB713m49");
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        // Replaces the initial empty list, so onItemSelected indexes the same list
                        // the spinner shows; the cast assumes the field is a list of strings.
                        languages = (List<String>)document.get("name");

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, languages);

                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        languageSpinner.setAdapter(adapter);

                        // Copied into a plain array on the application object so other code can
                        // read the language names.
                        MyApplication.getInstance().languages = new String[languages.size()];

                        for (int i = 0; i < languages.size(); i++) {
                            MyApplication.getInstance().languages[i] = languages.get(i);
                        }

                        // Moves the spinner to the stored language when one is saved; a stored
                        // name that is no longer in the list falls back to position 0 through
                        // findItemPosition.
                        if (!settings.getLanguage().equals("")) {
                            languageSpinner.setSelection(findItemPosition(languageSpinner, settings.getLanguage()));
                        }
                    } else {
                        Log.d("RESULT", "No such document");
                    }
                } else {
                    Log.d("ContentValues", "RESULT", task.getException());
                }
            }
        });


        FrameLayout adContainerView = rootView.findViewById(R.id.framlayout);
        MyApplication.getInstance().showBanner(getActivity(), adContainerView);

        return rootView;
    }

    /**
     * Each call discards the previous list and adapter: it starts a query, then builds and
     * installs a new adapter over the new empty list, so the grid clears at once and fills as
     * results arrive.
     */
    public void loadNews(final String category)
    {
        newsItems = new ArrayList<>();
        // The callbacks fill this call's own list, so a query that ends after the next call
        // cannot add to the newer list.
        final List<NewsItem> items = newsItems;
        loadingIndicator.setVisibility(android.view.View.VISIBLE);

        Task<QuerySnapshot> newsQuery = null;
        // "All Language" fetches the whole collection; any other value fetches only the documents
        // whose "name" field equals it.
        if (category.equals("All Language")) {

            newsQuery = FirebaseFirestore.getInstance()
                    .collection("NewsList")
                    .get();

            newsQuery.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    loadingIndicator.setVisibility(android.view.View.GONE);
                    if (task.isSuccessful()) {
                        // Each document becomes a NewsItem built from its news_image, news_name,
                        // news_link and name fields, and the adapter is notified after every item
                        // is added.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            items.add(
                                    new NewsItem(
                                            (String) document.get("news_image"),
                                            (String) document.get("news_name"),
                                            (String) document.get("news_link"),
                                            (String) document.get("name")
                                    )
                            );

                            newsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d("ContentValues", "Error getting documents: ", task.getException());
                    }
                }
            });
        } else {


            newsQuery = FirebaseFirestore.getInstance()
                    .collection("NewsList")
                    .whereEqualTo("name", category)
                    .get();

            newsQuery.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    loadingIndicator.setVisibility(android.view.View.GONE);
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            items.add(
                                    new NewsItem(
                                            (String) document.get("news_image"),
                                            (String) document.get("news_name"),
                                            (String) document.get("news_link"),
                                            (String) document.get("name")
                                    )
                            );
                            newsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d("ContentValues", "Error getting documents: ", task.getException());
                    }

                    // Only this filtered branch tells the user that nothing came back; it also
                    // shows after a failed query, because the list is still empty then.
                    if(items.size()==0)
                    {
                        Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        // Assigned before the query callbacks can run, since they are delivered after this method
        // returns, so they always find newsAdapter set.
        newsAdapter = new NewsListAdapter(getActivity(), newsItems);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        newsRecyclerView.setLayoutManager(gridLayoutManager);
        newsRecyclerView.setAdapter(newsAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes languages, which holds the same list that was installed in the spinner
        // adapter.
        loadNews(languages.get(position));
        // Kept so that the next start selects this language again.
        settings.setLanguage(languages.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Shows the stored favourites as cards in a two-column grid that is built in code rather than from
 * a layout. onCreate publishes the live activity in the static instance and onDestroy clears it,
 * so other code can reach the screen through getInstance and call refreshList.
 */
package com.ss.allinonenews.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.allinonenews.adapter.NewsListAdapter;
import com.ss.allinonenews.db.FavoriteDao;

/**
 * Lists the favourites in the home screen's 2-column grid of cards.
 */
public class FavoriteActivity extends AppCompatActivity {
    static FavoriteActivity instance;
    RecyclerView recyclerView;

    public static FavoriteActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        setContentView(recyclerView);
        refreshList();
    }

    public void refreshList() {
        // A new adapter over a fresh read of the table replaces the old one, so favourites added
        // or removed since the last call show up.
        recyclerView.setAdapter(new NewsListAdapter(this, new FavoriteDao(this).getAll()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}

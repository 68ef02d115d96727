/*
 * Lists the saved local news in a vertical list. Its only menu item opens AddLocalNewsActivity.
 * The static instance is set in onCreate and cleared in onDestroy, so other code can reach the
 * live screen. The list is filled in onResume rather than onCreate: onResume also runs after
 * onCreate, and again on return from the add screen.
 */
package com.ss.allinonenews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.allinonenews.adapter.LocalNewsAdapter;
import com.ss.allinonenews.db.LocalNewsDao;

/**
 * Lists the saved local news; its menu leads to AddLocalNewsActivity.
 */
public class LocalNewsActivity extends AppCompatActivity {
    static LocalNewsActivity instance;
    RecyclerView recyclerView;

    public static LocalNewsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    // Lists again each time the screen is shown, so news added meanwhile appears.
    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    public void refreshList() {
        // Each call builds a new adapter from a new query, so rows saved or deleted elsewhere
        // appear.
        recyclerView.setAdapter(new LocalNewsAdapter(this, new LocalNewsDao(this).getAll()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Add news");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is only one menu item, so any selection opens the add screen.
        startActivity(new Intent(this, AddLocalNewsActivity.class));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}

/*
 * Entry screen that puts HomeFragment in the content area and opens Favourites or Local news from
 * its menu.
 */
package com.ss.allinonenews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.allinonenews.fragment.HomeFragment;

/**
 * Launcher: shows HomeFragment, and its menu leads to the Favourites and Local news screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores HomeFragment
        // itself, and adding another would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "Favourites");
        menu.add(0, 2, 0, "Local news");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 opens FavoriteActivity. Any other id, here only 2, opens LocalNewsActivity.
        startActivity(new Intent(this, item.getItemId() == 1 ? FavoriteActivity.class : LocalNewsActivity.class));
        return true;
    }
}

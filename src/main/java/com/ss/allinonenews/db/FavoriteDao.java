/*
 * Stores news cards in a SQLite table of four text columns, in a database file named after the
 * table. The public constructor uses "favorite", and the package constructor lets a subclass pick
 * its own table. insert adds rows, isFavorite and deleteByLink match rows by link, and getAll
 * reads them back as NewsItem objects in rowid order. Nothing keeps links unique, so the same link
 * can be stored twice, and deleteByLink then removes every such row.
 */
package com.ss.allinonenews.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.allinonenews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite news kept in SQLite, one row per card, found and deleted by link.
 */
public class FavoriteDao extends SQLiteOpenHelper {
    private final String table;

    public FavoriteDao(Context context) {
        this(context, "favorite");
    }

    /**
     * Each table lives in its own database file named after it.
     */
    FavoriteDao(Context context, String table) {
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (link TEXT, category TEXT, name TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Whether any row has this link. */
    public boolean isFavorite(String link) {
        Cursor cursor = getReadableDatabase().query(table, null, "link = ?", new String[]{link}, null, null, null);
        // moveToFirst is false on an empty result, so found is true when at least one row matched.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public int deleteByLink(String link) {
        // Returns the number of rows removed, 0 when no row had the link.
        return getWritableDatabase().delete(table, "link = ?", new String[]{link});
    }

    public boolean insert(String link, String category, String name, String image) {
        ContentValues values = new ContentValues();
        values.put("link", link);
        values.put("category", category);
        values.put("name", name);
        values.put("image", image);
        // SQLiteDatabase.insert returns -1 on failure, so true means a row was written.
        return getWritableDatabase().insert(table, null, values) != -1;
    }

    /**
     * All rows in the order they were stored.
     */
    public List<NewsItem> getAll() {
        List<NewsItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            // Columns come back in table order: link 0, category 1, name 2, image 3. NewsItem
            // takes image, name, link and category, hence the indexes 3, 2, 0, 1.
            items.add(new NewsItem(cursor.getString(3), cursor.getString(2), cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return items;
    }
}

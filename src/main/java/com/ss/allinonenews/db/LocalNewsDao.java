package com.ss.allinonenews.db;

import android.content.Context;

/**
 * Local news that the user saved from the web view, kept like favourites in a table of its own.
 */
public class LocalNewsDao extends FavoriteDao {

    public LocalNewsDao(Context context) {
        super(context, "local_news");
    }

    public boolean addNews(String link, String category, String name, String image) {
        return insert(link, category, name, image);
    }

    public int delete(String link) {
        return deleteByLink(link);
    }
}

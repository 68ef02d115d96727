package com.ss.allinonenews;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.ss.allinonenews.activity.AppConstants;

/**
 * Wraps the database file at dbDir + dbFileName, which is replaced from the asset of the same name
 * each time it is opened.
 */
public class ViewCountDatabase {
    public String dbFileName = "img_2.png";
    public String dbDir = "/data/data/com.newspapers.epapers/databases/";
    public SQLiteDatabase database;
    public int version = 1;

    public ViewCountDatabase(Context context) {
        openDatabase(context);
    }

    /**
     * The table depends on AppConstants.counter: 0 selects "s", anything else selects "s2". With
     * pageNo 5 and nid 42 the statement is "update s set vc = vc+1, t = 42 where _id = 5". Both
     * values are numbers, so no quoting is needed. Failures are only printed.
     */
    public void incrementViewCount(int pageNo, long nid) {
        String dbTable;
        if (AppConstants.counter == 0) {
            dbTable = "s";
        } else {
            dbTable = "s2";
        }
        StringBuilder query = new StringBuilder();
        query.append("update ").append(dbTable).append(" set vc = vc+1, t = ").append(nid).append(" where _id = ").append(pageNo);
        try {
            database.execSQL(query.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening without the CREATE flag throws if the file does not exist yet, so the asset is
     * installed before the file is opened. Each open records version under "DBVC" in the "CBX"
     * preferences.
     */
    public void openDatabase(Context context) {
        String dbPath = dbDir + dbFileName;

        SharedPreferences cbPrefs = context.getSharedPreferences("CBX", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = cbPrefs.edit();
        myEdit.putInt("DBVC", version);
        myEdit.commit();
        installDatabase(context);
        // Opened after the copy so that database refers to the freshly copied file.
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void installDatabase(Context context) {
        new AssetDatabaseHelper(context, dbDir, dbFileName).prepareDatabase();
    }
}

/*
 * Overwrites an on-disk SQLite file with a copy of the same-named asset. The SQLiteOpenHelper side
 * is used only to open the database once before the copy, and its create and upgrade hooks do
 * nothing at version 1.
 */
package com.ss.allinonenews;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
    private String assetName = "";
    private String dirPath = "";
    private final Context context;
    private SQLiteDatabase database;

    public AssetDatabaseHelper(Context context, String assetDir, String assetName) {
        // The asset name doubles as the database name, so the helper's own file carries that name.
        super(context, assetName, null, 1);
        this.dirPath = assetDir;
        this.assetName = assetName;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyDatabaseFromAssets() {
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            String outFileName = dirPath + assetName;
            // Opening and closing once lets the helper create the database file before the copy
            // writes over it.
            SQLiteDatabase db = this.getReadableDatabase();
            db.close();

            try {
                FileOutputStream outputStream = new FileOutputStream(outFileName);
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read reports the end of the stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                // I/O failures go on to the outer handler, while any other exception is only
                // logged.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // Passed on without a checked exception in the signature
            throw sneakyThrow(e);
        }
    }

    public void prepareDatabase() {
        copyDatabaseFromAssets();
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

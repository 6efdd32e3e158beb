/*
 * SQLite store of favorite ids with one row per id and the time it was added. Each operation takes
 * a table name and opens the database through SQLiteOpenHelper. getIds lists ids newest first.
 * Adding, removing and toggling can show a toast built from a string resource.
 */
package com.dorromex.wallpaper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.dorromex.wallpaper.App;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDatabase extends SQLiteOpenHelper implements FavoriteStore {

    public FavoriteDatabase(Context context) {
        super(context, "Wallpaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so the replace in addFavorite overwrites an existing row and
        // refreshes its timestamp instead of adding a duplicate.
        db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (id String PRIMARY KEY," +
            "timestamp INTEGER);", "Favorite"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Favorite");
    }

    private ContentValues buildValues(String id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("timestamp", System.currentTimeMillis());
        return values;
    }

    @Override
    public List<String> getIds(String table) {
        SQLiteDatabase db = getReadableDatabase();
        // Column 0, read below, is id, the first column declared in onCreate.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " ORDER BY timestamp DESC", null);
        // Stays null rather than an empty list when the table has no rows, so callers must check
        // for null.
        List<String> models = null;
        if (cursor.moveToFirst()) {
            models = new ArrayList<>();
            do {
                models.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return models;
    }

    public void addFavorite(String table, String id, int messageRes) {
        SQLiteDatabase db = getWritableDatabase();
        db.replace(table, null, buildValues(id));
        showToast(messageRes);
    }

    @Override
    public void removeFavorite(String table, String id, int messageRes) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, "id = ?", new String[] { id });
        showToast(messageRes);
    }

    @Override
    public void clearTable(String table) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, null, null);
    }

    @Override
    public boolean containsFavorite(String table, String id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE id = ?", new String[] { id });
        // True when at least one row matches the id.
        boolean result = cursor.moveToNext();
        cursor.close();
        return result;
    }

    @Override
    public boolean toggleFavorite(String table, String id, int... messageRes) {
        // A stored id is removed with messageRes[1] and the method returns false; otherwise the id
        // is added with messageRes[0] and it returns true. messageRes therefore needs at least two
        // entries.
        boolean hasFav = containsFavorite(table, id);
        if (hasFav) {
            removeFavorite(table, id, messageRes[1]);
        } else {
            addFavorite(table, id, messageRes[0]);
        }
        return !hasFav;
    }

    public void showToast(int messageRes) {
        // A resource id of zero or less skips the toast; the application instance serves as its
        // context.
        if (messageRes > 0) {
            Toast.makeText(App.getInstance(), messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}

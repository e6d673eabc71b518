/*
 * Process-wide SQLiteOpenHelper holding a single device_info row at _id 1. getTabDeviceInfo maps
 * that row into a TableDeviceInfo, and updateTabDeviceInfo writes every field back, inserting or
 * replacing the row. Callers therefore read the object, change some fields and write the whole
 * object back.
 */
package com.calmeren.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmeren.app.db.model.TableDeviceInfo;

/**
 * SQLite store of the device info row (one row, id 1).
 */
public class DatabaseUtil extends SQLiteOpenHelper {

    private static final String DB_NAME = "vm_app.db";
    private static final String TABLE_DEVICE_INFO = "device_info";
    /**
     * Created lazily under the class lock in getInstant.
     */
    private static DatabaseUtil instance;

    private DatabaseUtil(Context context) {
        // Schema version 1; onUpgrade is empty, so raising the version would leave the existing
        // table unchanged.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DatabaseUtil getInstant(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton holds no activity.
            instance = new DatabaseUtil(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DEVICE_INFO + " (_id INTEGER PRIMARY KEY, package_name TEXT, code TEXT,"
                + " version TEXT, country TEXT, token TEXT, install INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored row, or null when none was stored yet.
     */
    public TableDeviceInfo getTabDeviceInfo() {
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = getReadableDatabase().query(TABLE_DEVICE_INFO, null, "_id = ?", new String[]{"1"}, null, null, null)) {
            // An empty table, as on first run, yields null instead of a row.
            if (!cursor.moveToFirst()) {
                return null;
            }
            TableDeviceInfo info = new TableDeviceInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from
            // the table.
            info.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
            info.code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
            info.version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
            info.country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
            info.token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            info.install = cursor.getInt(cursor.getColumnIndexOrThrow("install"));
            return info;
        }
    }

    /**
     * Writes the row, creating it when absent.
     */
    public void updateTabDeviceInfo(TableDeviceInfo info) {
        ContentValues values = new ContentValues();
        // The fixed key 1 keeps the table at one row.
        values.put("_id", 1);
        values.put("package_name", info.packageName);
        values.put("code", info.code);
        values.put("version", info.version);
        values.put("country", info.country);
        values.put("token", info.token);
        values.put("install", info.install);
        // CONFLICT_REPLACE deletes the existing row with _id 1 and inserts this one, so any field
        // left null is stored as null.
        getWritableDatabase().insertWithOnConflict(TABLE_DEVICE_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

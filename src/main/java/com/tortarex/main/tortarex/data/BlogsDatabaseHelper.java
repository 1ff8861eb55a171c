/*
 * Creates the tortarexDb.db SQLite file with a single favorite_blogs table, taking its column
 * names from TortarexContract.BlogEntry, and rebuilds that table on any version change.
 */
package com.tortarex.main.tortarex.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Class is helper class for database operation
public class BlogsDatabaseHelper extends SQLiteOpenHelper {


    private static final String DATABASE_NAME="tortarexDb.db";
    /**
     * Raising this number makes the next open of an existing database call onUpgrade, which drops
     * all stored favorites.
     */
    private static final int DATABASE_VERSION=1;

    BlogsDatabaseHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // _id is an INTEGER PRIMARY KEY, so a row inserted without it gets the next row id.
        // created_date falls back to the current timestamp, and every other column must be
        // non-null or the insert fails.
        final String SQL_CREATE_BLOGS_TABLE ="CREATE TABLE " + "favorite_blogs" + " (" +
                TortarexContract.BlogEntry.BLOG_ID + " INTEGER PRIMARY KEY, " +
                TortarexContract.BlogEntry.BLOG_TITLE + " TEXT NOT NULL, " +
                 TortarexContract.BlogEntry.BLOG_IMAGE_URL+ " TEXT NOT NULL, " +
                TortarexContract.BlogEntry.BLOG_LINK + " TEXT NOT NULL, " +
                TortarexContract.BlogEntry.BLOG_AUTHOR + " TEXT NOT NULL, " +
                TortarexContract.BlogEntry.BLOG_TIME_TO_READ + " TEXT NOT NULL, " +
                TortarexContract.BlogEntry.BLOG_MODIFIED_DATE + " TEXT NOT NULL, " +
                TortarexContract.BlogEntry.BLOG_CREATED_DATE + " datetime default current_timestamp " + ");";

        db.execSQL(SQL_CREATE_BLOGS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + "favorite_blogs");
        onCreate(db);
    }

}

/*
 * Serves the favorite_blogs table of BlogsDatabaseHelper through a ContentResolver. The blogs
 * directory URI can be queried and inserted into, and a blogs/<id> URI can be deleted; getType and
 * update throw. A static UriMatcher turns each incoming URI into one of two codes, and every
 * working method switches on that code. insert and delete notify observers of the URI they were
 * given, so cursors returned by query, which watch their query URI, can reload.
 */
package com.tortarex.main.tortarex.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tortarex.main.tortarex.AppUtils;

public class BlogsContentProvider extends ContentProvider {

    /**
     * Built once when the class loads and shared by all methods; any URI other than the two
     * registered patterns matches NO_MATCH and falls to the default branches.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();
    private BlogsDatabaseHelper dbHelper;

    private final static int FAV_ALL_ITEMS = 100;
    private final static int SINGLE_FAV_ITEM = 101;

    public static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Must equal TortarexContract.AUTHORITY, because insert returns URIs built from that
        // contract.
        String authority = "com.tortarex.main.tortarex";
        uriMatcher.addURI(authority, "blogs", FAV_ALL_ITEMS);
        uriMatcher.addURI(authority, "blogs/#", SINGLE_FAV_ITEM);

        return uriMatcher;
    }

    @Override
    public int delete( Uri uri,  String selection,  String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        int rowsDeleted = 0;
        switch (URI_MATCHER.match(uri)) {
            case SINGLE_FAV_ITEM:
                String id = uri.getPathSegments().get(1);
                rowsDeleted = db.delete("favorite_blogs", "_id=?", new String[]{id});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // If any rows were deleted, set notification
        if (rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    @Override
    public String getType( Uri uri) {

        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert( Uri uri,  ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri = null;
        // Every exception thrown inside is logged and swallowed, including the unknown-uri and
        // failed-insert cases, so the caller gets null instead of an exception.
        try {
            switch (URI_MATCHER.match(uri)) {
                case FAV_ALL_ITEMS:
                    long _id = db.insert("favorite_blogs", null, values);

                    if (_id > 0) {
                        returnUri = ContentUris.withAppendedId(TortarexContract.BlogEntry.CONTENT_URI, _id);

                    } else {
                        throw new SQLException("Failed to insert row into " + uri);
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown uri: " + uri);
            }

            // The row was inserted, set notification
            getContext().getContentResolver().notifyChange(uri, null);
        }catch (Exception e){
            AppUtils.logException(e);
        }

        return returnUri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Only constructs the helper; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new BlogsDatabaseHelper(context);

        return true;
    }

    @Override
    public Cursor query( Uri uri,  String[] projection,   String selection,  String[] selectionArgs,  String sortOrder) {
        Cursor retCursor;

        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Only the whole favorites directory can be queried
        switch (URI_MATCHER.match(uri)) {
            case FAV_ALL_ITEMS:
                // No group-by or having clause is applied; the caller's projection, selection,
                // arguments and sort order go straight to SQLite.
                retCursor =  db.query(
                        "favorite_blogs",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Watch the uri for changes

        retCursor.setNotificationUri(getContext().getContentResolver(), uri);

        return retCursor;
    }

    @Override
    public int update( Uri uri,  ContentValues values,  String selection,  String[] selectionArgs) {

        throw new UnsupportedOperationException("Not yet implemented");
    }
}

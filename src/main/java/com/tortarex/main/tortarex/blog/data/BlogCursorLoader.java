package com.tortarex.main.tortarex.blog.data;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.data.TortarexContract;

public class BlogCursorLoader extends AsyncTaskLoader {
    private static final String TAG = "a";

    // We hold a reference to the Loader’s data here.
    private Cursor cachedCursor = null;
    private int offset;
    private int limit;

    public BlogCursorLoader(Context ctx, int limit, int offset) {
        super(ctx);
        this.limit = limit;
        this.offset = offset;
    }

    // Runs on a worker thread
    @Override
    public Cursor loadInBackground() {
        Cursor returnCursor = null;

        try {
            // Paging rides on the sort-order argument: limit 10 and offset 20 give "created_date
            // DESC  LIMIT 10 OFFSET 20", asking for newest-first rows 21 to 30.
            returnCursor = getContext().getContentResolver().query(TortarexContract.BlogEntry.CONTENT_URI, null, null, null, "created_date DESC  LIMIT " + limit + " OFFSET " + offset);
        } catch (Exception e) {
            DebugLog.error(TAG, "Failed to asynchronously load data.");
            AppUtils.logException(e);
        }

        // Null when the query throws; the listener then receives null.
        return returnCursor;
    }

    @Override
    public void deliverResult(Object data) {
        // data must be a Cursor, or the cast throws.
        publishCursor((Cursor) data);
    }

    /* Caches the cursor and hands it to the loader's listener */
    public void publishCursor(Cursor cursor) {
        // A null result is cached too, so the next start forces a fresh load instead of
        // redelivering it.
        cachedCursor = cursor;
        super.deliverResult(cursor);
    }

    @Override
    protected void onStartLoading() {
        // A result already delivered is not handed again: the list keeps the rows it was given.
        if (cachedCursor == null) {
            // deliverResult(cursor) is called when loadInBackground() finishes it’s load
            forceLoad();
        }
    }
}

/*
 * Lists bookmarked blog posts through BlogCursorLoader in pages of four, appending each page to
 * what is already shown. Each finished load builds a MatrixCursor from the adapter's current rows
 * plus the new rows and swaps it into the adapter. offset grows by each page's row count and is
 * read when the next loader is created. Loader 101 is restarted for the next page when scrolling
 * reaches the last row, or when a full page still leaves the list unable to scroll down, and
 * loadingMore keeps loads to one at a time. Tapping a post opens BlogDetailActivity, and a reply
 * saying its bookmark was removed rebuilds the list from the start.
 */
package com.tortarex.main.tortarex.blog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.adapters.CursorBlogAdapter;
import com.tortarex.main.tortarex.blog.data.BlogCursorLoader;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.data.TortarexContract;

public class FavBlogListActivity extends BaseActivity implements CursorBlogAdapter.CursorClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    private Toolbar toolbar;

    private CursorBlogAdapter adapter;
    /**
     * Rows asked for per load; a load that returns exactly this many is taken as a sign that more
     * rows may follow.
     */
    private int pageSize = 4;
    /**
     * The number of rows already loaded. onCreateLoader reads it when each loader is built, so it
     * must be updated before the next restartLoader call.
     */
    private int offset = 0;
    private boolean loadingMore;
    private Handler handler;
    private int page = 0;

    private int selectedPosition = 0;

    /**
     * Copies every row of the source into the matrix, starting before the first row whatever the
     * cursor's current position. addRow is positional, so this column order must match
     * TortarexContract.BlogEntry.PROJECTION. A null source adds nothing.
     */
    private void copyCursorRows(Cursor cursor, MatrixCursor matrixCursor) {
        if (cursor == null) return;
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            matrixCursor.addRow(new Object[]{
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("image_url")),
                    cursor.getString(cursor.getColumnIndex("blog_link")),
                    cursor.getString(cursor.getColumnIndex("author")),
                    cursor.getString(cursor.getColumnIndex("time_to_read")),
                    cursor.getString(cursor.getColumnIndex("modified_date")),
                    cursor.getString(cursor.getColumnIndex("created_date")),
            });
        }
    }

    @Override
    public void onItemClick(View view, Cursor cursor, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        this.selectedPosition = position;
        // Get blog details from the cursor
        int idColumnIndex = cursor.getColumnIndex("_id");
        int titleColumnIndex = cursor.getColumnIndex("title");
        int imageUrlColumnIndex = cursor.getColumnIndex("image_url");
        int authorColumnIndex = cursor.getColumnIndex("author");
        int timeToReadColumnIndex = cursor.getColumnIndex("time_to_read");
        int dateColumnIndex = cursor.getColumnIndex("modified_date");

        // The column indexes are found first and the cursor is then moved to the tapped row;
        // getColumnIndex returns -1 for a column that is missing.
        cursor.moveToPosition(position);
        int id = cursor.getInt(idColumnIndex);
        String title = cursor.getString(titleColumnIndex);
        String imageUrl = cursor.getString(imageUrlColumnIndex);
        String author = cursor.getString(authorColumnIndex);
        String timeToRead = cursor.getString(timeToReadColumnIndex);
        String date = cursor.getString(dateColumnIndex);

        Intent intent = new Intent(getActivity(), BlogDetailActivity.class);
        // The id is sent as a String, not an int.
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("ARG_TITLE", title);
        intent.putExtra("ARG_IMAGE_URL", imageUrl);
        intent.putExtra("ARG_AUTHOR", author);
        intent.putExtra("ARG_TIME_TO_READ", timeToRead);
        intent.putExtra("ARG_MODIFIED_DATE", date);

        // A shared-element transition uses the tapped view and its transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, view.getTransitionName());
        // Request code 102 is the one onActivityResult checks for a removed bookmark.
        startActivityForResult(intent, 102, options.toBundle());
    }


    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            View view = findViewById(R.id.top_view);
            setEdge_Edge(view, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        // The adapter's cursor holds the rows shown so far. It is null on the first load or after
        // a reset, and then only the new page is copied.
        Cursor cursor = adapter.getCursor();
        MatrixCursor matrixCursor;
        matrixCursor = new MatrixCursor(TortarexContract.BlogEntry.PROJECTION);
        copyCursorRows(cursor, matrixCursor);

        // Increase offset
        offset += data.getCount();

        // offset has already been advanced by this page's count, so after a first load of 4 rows
        // the next loader starts at 4.
        copyCursorRows(data, matrixCursor);

        adapter.swapCursor(matrixCursor);

        final int loaded = data.getCount();
        // After 2000 ms loadingMore is cleared, and if the page was full and the list cannot
        // scroll further down, the next page is loaded. For example, 4 rows that all fit on screen
        // produce no scroll event, so this check is what fetches rows 5 to 8.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fav_blog_list);
                if (loaded == pageSize && !recyclerView.canScrollVertically(1)) {
                    loadingMore = true;
                    page++;
                    getSupportLoaderManager().restartLoader(101, null, FavBlogListActivity.this);
                }
            }
        }, 2000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is reloaded only when the detail screen returns OK with "Bookmark_removed" set
        // to true.
        if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {
            if (data.getBooleanExtra("Bookmark_removed", false)) {
                // The list is built again from the first page, without the removed post.
                offset = 0;
                // Emptying the adapter first makes the next onCursorLoaded start from no rows
                // instead of appending to the old ones.
                adapter.swapCursor(null);
                getSupportLoaderManager().restartLoader(101, null, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_blog);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        handler = new Handler();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fav_blog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CursorBlogAdapter(this, null, this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                // The next page is requested only once the last item is visible, and loadingMore
                // blocks repeats until the delayed reset in onCursorLoaded.
                if (lastItemPosition == layoutManager.getItemCount() - 1) {
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    page++;
                    getSupportLoaderManager().restartLoader(101, null, FavBlogListActivity.this);
                }
            }
        });

        // restartLoader, rather than reusing a loader, builds a fresh BlogCursorLoader so that it
        // picks up the current offset.
        getSupportLoaderManager().restartLoader(101, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // pageSize and offset are captured when the loader is created; later changes reach a load
        // only through another restart.
        return new BlogCursorLoader(getActivity(), pageSize, offset);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing the adapter when the loader is reset keeps it from showing rows from a cursor
        // the loader no longer provides.
        adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button acts like back; the method reports every item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Binds blog rows read from a database cursor into BlogViewHolder rows of view_blog_item.
 * bindCursor, overridden from CursorRecyclerAdapter, reads the title, image and time-to-read
 * columns by name for the row the cursor is on, and taps on the image or title report back through
 * CursorClickListener.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.CursorRecyclerAdapter;

public class CursorBlogAdapter extends CursorRecyclerAdapter {

    /**
     * Must be non-null: both click handlers call it without a check.
     */
    private CursorClickListener listener;
    public interface CursorClickListener {
        void onItemClick(View v, Cursor cursor, int position);
    }

    public CursorBlogAdapter(Context context, Cursor c, CursorClickListener listener) {
        super(context, c);
        this.listener = listener;
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder holder, final Cursor cursor) {
        // Get data from cursor
        BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
        // The cursor arrives already positioned; moving to its own position again leaves it on the
        // same row.
        final int position = cursor.getPosition();
        cursor.moveToPosition(position);

        // Columns are looked up by name on every bind, so the query must supply _id, title,
        // image_url, author and time_to_read.
        int idIndex = cursor.getColumnIndex("_id");
        int titleIndex = cursor.getColumnIndex("title");
        int icon = cursor.getColumnIndex("image_url");
        int authorIndex = cursor.getColumnIndex("author");
        int timeToReadIndex= cursor.getColumnIndex("time_to_read");

        int id = cursor.getInt(idIndex);
        String title = cursor.getString(titleIndex);
        final String imageUrl = cursor.getString(icon);
        String author = cursor.getString(authorIndex);
        String timeToRead = cursor.getString(timeToReadIndex);

        blogViewHolder.titleView.setText(AppUtils.fromHtml(title));
        // A null image_url is passed on as a null model rather than parsed, so no Uri is built
        // from null.
        Glide.with(context).load(imageUrl != null ? Uri.parse(imageUrl) : null)
                .placeholder(R.drawable.blog_image).into(blogViewHolder.imageView);
        blogViewHolder.timeToReadView.setText(timeToRead);

        // Image and title taps report the same arguments: the image view, the shared cursor and
        // the holder's position at tap time, which may differ from the position at bind time.
        blogViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(blogViewHolder.imageView, cursor, blogViewHolder.getAdapterPosition());
            }
        });

        blogViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(blogViewHolder.imageView, cursor, blogViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, matching the single holder kind created below.
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_blog_item, parent, false);
        return new BlogViewHolder(view);
    }


}

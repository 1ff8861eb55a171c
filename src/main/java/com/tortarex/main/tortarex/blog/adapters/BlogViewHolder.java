/*
 * Holds the views of one view_blog_item row for CursorBlogAdapter and TopStoriesAdapter, found
 * once when the holder is made. The lly_blog container is looked up first and every other view is
 * searched inside it, so the layout must nest them all under that container.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class BlogViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public ImageView favoriteIcon;
    public TextView descriptionView;
    public TextView timeToReadView;
    public LinearLayout container;

    public BlogViewHolder(View blogView) {
        super(blogView);
        container  = (LinearLayout) blogView.findViewById(R.id.lly_blog);
        titleView = (TextView) container.findViewById(R.id.txt_title);
        imageView = (ImageView) container.findViewById(R.id.imageView);
        descriptionView = (TextView) container.findViewById(R.id.description);
        timeToReadView = (TextView) container.findViewById(R.id.time_to_read);
        favoriteIcon = (ImageView) container.findViewById(R.id.bookmark);
    }
}

/*
 * Holds the views of one view_blog_item_home row for HomeBlogAdapter, looked up once. lly_blog is
 * found first and the title, image, time-to-read and description views are searched inside it, so
 * the layout must nest them there.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class HomeBlogViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public ImageView imageView;
    public TextView timeToReadView;
    public TextView descriptionView;



    public HomeBlogViewHolder(View blogView) {
        super(blogView);
        container  = (LinearLayout) blogView.findViewById(R.id.lly_blog);
        titleView = container.findViewById(R.id.txt_title);
        imageView = container.findViewById(R.id.imageView);
        timeToReadView = container.findViewById(R.id.time_to_read);
        descriptionView = container.findViewById(R.id.description);
    }
}

/*
 * Lists blog posts for the home screen in view_blog_item_home rows, each showing the HTML-rendered
 * title and short description, an image and the time to read. Posts with an image open WebActivity
 * on the post's link when tapped, after logging a tap event; posts without one get no click
 * handler.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.blog.models.BlogPost;

import java.util.ArrayList;
import java.util.List;

public class HomeBlogAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private HomeBlogClickListener listener;

    public interface HomeBlogClickListener {
    }

    public HomeBlogAdapter(Context context, ArrayList items, HomeBlogClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof HomeBlogViewHolder) {
                HomeBlogViewHolder blogViewHolder = (HomeBlogViewHolder) holder;
                // The item is read at the holder's absolute adapter position, not the position
                // argument, and cast to BlogPost.
                final BlogPost item = (BlogPost) items.get(blogViewHolder.getAbsoluteAdapterPosition());
                // Title and description are written only when non-empty, so blank values leave
                // whatever text the view already holds.
                if (item.getTitle() != null && !TextUtils.isEmpty(item.getTitle())) {
                    blogViewHolder.titleView.setText(AppUtils.fromHtml(item.getTitle()));
                }

                if (item.getShortDescription() != null && !TextUtils.isEmpty(item.getShortDescription())) {
                    blogViewHolder.descriptionView.setText(AppUtils.fromHtml(item.getShortDescription()));
                }

                // The image URL gates more than the picture: time to read and the click handler
                // are set only when it is non-empty.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    Glide.with(context).load(Uri.parse(item.getImageUrl()))
                            .placeholder(R.drawable.blog_image).into(blogViewHolder.imageView);

                    blogViewHolder.timeToReadView.setText(item.getTimeToRead());

                    // to open particular blog on click event on particular blog
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                try {
                                    // Tracking sits in its own try so a failed analytics call
                                    // still lets the post open.
                                    AppUtils.trackScreenEvent(context, "User tap on the article on home page", "n_home_article", "HomePage");
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }

                                Intent webActivity = new Intent(context, WebActivity.class);
                                // The post's link travels to WebActivity under the extra key blog.
                                webActivity.putExtra("blog", item.getLink());
                                context.startActivity(webActivity);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } else {
                    // Clearing the listener stops a recycled row, last bound to a post with an
                    // image, from opening that old post.
                    holder.itemView.setOnClickListener(null);
                }
            }
        } catch (Exception e) {
            // Any binding failure, including a failed cast, is logged and the row keeps what it
            // had.
            AppUtils.logException(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_blog_item_home, parent, false);
        return new HomeBlogViewHolder(view);
    }
}

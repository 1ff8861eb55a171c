/*
 * Lists top blog stories, where a null entry in the list stands for a loading row and every other
 * entry is a BlogPost. Binding a post renders its text and image, then queries the local blog
 * table through the content resolver to mark it favourite or not, and taps on image or title go to
 * ItemClickListener. addItems appends a page of posts to the same list and notifies only the
 * inserted range.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.models.BlogPost;
import com.tortarex.main.tortarex.data.TortarexContract;

import java.util.ArrayList;
import java.util.List;

public class TopStoriesAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds chosen in getItemViewType: a non-null entry is an item row, a null entry a
     * progress row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_PROGRESS = 1;
    /**
     * The caller's list, kept by reference, so addItems also grows the list the caller passed in.
     */
    private List items;
    private ItemClickListener listener;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(View v, List items, int position);
    }

    public TopStoriesAdapter(Context context, ArrayList items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Progress rows are not bound; they only show the spinner.
        if (holder instanceof BlogViewHolder) {
            BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
            // Read at the holder's adapter position and cast to BlogPost; the favourite flag below
            // is written back to this same entry.
            BlogPost item = (BlogPost) items.get(blogViewHolder.getAdapterPosition());
            if (!TextUtils.isEmpty(item.getTitle())) {
                blogViewHolder.titleView.setText(AppUtils.fromHtml(item.getTitle()));
            }

            // A post titled View More, in any case, hides its image, container and title; any
            // other post turns them back on, since a recycled holder may have been hidden.
            if ("View More".equalsIgnoreCase(item.getTitle())) {
                blogViewHolder.imageView.setVisibility(View.GONE);
                blogViewHolder.container.setVisibility(View.GONE);
                blogViewHolder.titleView.setVisibility(View.GONE);
            } else {
                blogViewHolder.imageView.setVisibility(View.VISIBLE);
                blogViewHolder.container.setVisibility(View.VISIBLE);
                blogViewHolder.titleView.setVisibility(View.VISIBLE);
                // With no image URL, Glide is not called and the view keeps whatever picture it
                // already had.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    Glide.with(context).load(Uri.parse(item.getImageUrl()))
                            .placeholder(R.drawable.blog_image).into(blogViewHolder.imageView);
                }

                Uri CONTENT_URI = TortarexContract.BlogEntry.CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                // Looks up the post id in the local blog table. A matching row marks the list item
                // as favourite and shows the full heart; no match clears the flag and the heart.
                Cursor cursor = resolver.query(CONTENT_URI, null, "_id=?", new String[]{String.valueOf(item.getPostId())}, null);
                if (cursor.moveToFirst()) {
                    blogViewHolder.favoriteIcon.setImageResource(R.drawable.ic_heart_full);
                    ((BlogPost) items.get(blogViewHolder.getAdapterPosition())).setFavorite(true);
                } else {
                    blogViewHolder.favoriteIcon.setImageDrawable(null);
                    ((BlogPost) items.get(blogViewHolder.getAdapterPosition())).setFavorite(false);
                }
                // Closed straight after reading, so each bind releases its query result.
                cursor.close();

                // apply description and time to read
                blogViewHolder.descriptionView.setText(AppUtils.fromHtml(item.getShortDescription()));
                blogViewHolder.timeToReadView.setText(item.getTimeToRead());

                // Image and title taps both report the image view, the whole list and the holder's
                // position at tap time.
                blogViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(blogViewHolder.imageView, items, blogViewHolder.getAdapterPosition());
                    }
                });

                blogViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(blogViewHolder.imageView, items, blogViewHolder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_blog_item, parent, false);
            return new BlogViewHolder(view);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_tortarex_progress_dialog, parent, false);
            return new ProgressViewHolder(v);
        }
        // getItemViewType yields only the two types above, so this return is not reached.
        return null;
    }

    /**
     * Appends in place and notifies only the new range. Example: with 10 entries, adding 5 inserts
     * at positions 10 to 14 via notifyItemRangeInserted(10, 5).
     */
    public void addItems(ArrayList items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}

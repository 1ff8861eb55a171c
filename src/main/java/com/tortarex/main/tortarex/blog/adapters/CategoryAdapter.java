/*
 * Binds blog categories into blog_category_item rows, each showing the HTML-rendered name and an
 * image loaded with Glide. The list is stored raw and each element is cast to BlogCategories only
 * when its row is bound.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.models.BlogCategories;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Held by reference, not copied; getItems hands back this same list, and any element that is
     * not a BlogCategories fails the cast in bindCategory.
     */
    private List items;
    private Context context;

    public CategoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public List getItems(){
        return items;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.txt_risk);
            imageView = (ImageView)v.findViewById(R.id.img_risk);
        }
    }

    /**
     * A blank image URL loads the bundled blog_image directly; otherwise the URL is loaded with
     * that drawable as placeholder while it arrives.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        BlogCategories categories = (BlogCategories) items.get(position);
        holder.titleView.setText(AppUtils.fromHtml(categories.getName()));

        if(!TextUtils.isEmpty(categories.getImageUrl())){
            Glide.with(context).load(Uri.parse(categories.getImageUrl()))
                    .placeholder(R.drawable.blog_image).into(holder.imageView);
        }else{
            Glide.with(context).load(R.drawable.blog_image).into(holder.imageView);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_category_item, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(v);

        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }
}

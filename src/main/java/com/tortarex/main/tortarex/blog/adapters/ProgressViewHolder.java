/*
 * Holds the loading spinner row that TopStoriesAdapter shows for a null list entry.
 */
package com.tortarex.main.tortarex.blog.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
    }
}

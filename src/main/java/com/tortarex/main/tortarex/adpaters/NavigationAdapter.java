/*
 * Lists navigation entries, pairing titles[i] with subtitles[i] in a recycled row; the row count
 * is titles.length, so subtitles must be at least as long. getItem and getItemId both return the
 * position itself. Fixed positions decide which rows show the new icon and which show a separator.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortarex.main.tortarex.R;

import java.util.Arrays;
import java.util.List;

public class NavigationAdapter extends BaseAdapter {
    private String[] titles, subtitles;
    private Context context;
    /**
     * Positions whose separator is shown: 0, 6 and 9.
     */
    private List newBadgeIndices = Arrays.<Integer>asList(0, 6, 9);

    public NavigationAdapter(Context context, String[] titles, String[] subtitles) {
        this.titles = titles;
        this.context = context;
        this.subtitles = subtitles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position, boxed as an Integer, not a title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NavigationViewHolder navigationViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_navigation_item, parent, false);
            navigationViewHolder = new NavigationViewHolder(convertView);
            convertView.setTag(navigationViewHolder);
        } else {
            navigationViewHolder = (NavigationViewHolder) convertView.getTag();
        }

        navigationViewHolder.titleText.setText(titles[position]);
        navigationViewHolder.subtitleText.setText(subtitles[position]);
        // Positions 1 to 4 show the new icon; every other row hides it, which also resets recycled
        // rows.
        if (position == 3 || position == 4 || position == 1 || position == 2) {
            navigationViewHolder.newIcon.setVisibility(View.VISIBLE);
        } else {
            navigationViewHolder.newIcon.setVisibility(View.GONE);
        }
        if (newBadgeIndices.contains(position)) {
            navigationViewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            navigationViewHolder.separator.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class NavigationViewHolder {
        TextView titleText;
        TextView subtitleText;
        ImageView newIcon;
        View separator;

        public NavigationViewHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.tv_name);
            subtitleText = (TextView) convertView.findViewById(R.id.tv_icon);
            newIcon = (ImageView) convertView.findViewById(R.id.img_new);
            separator = convertView.findViewById(R.id.separator);
        }
    }
}

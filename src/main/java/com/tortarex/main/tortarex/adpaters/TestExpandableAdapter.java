/*
 * Shows an expandable list where each group is a TestDetail and its children are the TestDetail
 * entries of its test list. Group rows show the name with a child count, an image loaded through
 * Glide and an up or down arrow matching the expanded state; child rows show one name. Most
 * methods catch any exception, log it through AppUtils and fall back to null or a count of one.
 * The indicator array is sized from the group list at construction, with one slot per group
 * position.
 */
package com.tortarex.main.tortarex.adpaters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.TestDetail;

import java.util.List;

/**
 * A Simple implementation of BaseExpandableListAdapter for displaying group test item
 */

public class TestExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Holds TestDetail objects, cast on each access.
     */
    private List groups;
    private Context context;
    /**
     * One indicator per group, refreshed each time that group's row is bound; groupImage holds
     * only the image view of the last group bound.
     */
    private ImageView groupIndicators[];
    private ImageView groupImage;

    /**
     * The list must be non-null; its size here fixes how many group positions the indicator array
     * can hold.
     */
    public TestExpandableAdapter(Activity context, List groups) {

        this.context = context;
        this.groups = groups;
        groupIndicators = new ImageView[groups.size()];

    }

    /**
     * Returns null when the list, the group or its test list is null; an index out of range is
     * caught, logged and also yields null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        try {

            if (groups == null) {
                return null;
            }
            if (groups.get(groupPosition) == null || ((TestDetail) groups.get(groupPosition)).getTests() == null) {
                return null;
            }
            return ((TestDetail) groups.get(groupPosition)).getTests().get(childPosition);
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }


    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * Always inflates a fresh list_item row and ignores convertView. Prefers getNAME over getName;
     * if both are empty the row keeps the layout's text. A null child throws inside the inner try,
     * which logs it and returns the row unfilled.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
            try {
                TestDetail child = (TestDetail) getChild(groupPosition, childPosition);
                convertView.setClickable(false);
                convertView.setFocusable(false);
                TextView tv = (TextView) convertView.findViewById(R.id.id_list_subitem_txt);
                if (child.getNAME() != null && !TextUtils.isEmpty(child.getNAME())) {
                    tv.setText(child.getNAME());
                } else if (child.getName() != null && !TextUtils.isEmpty(child.getName())) {
                    tv.setText(child.getName());
                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }


        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return convertView;
    }


    /**
     * A group without a test list reports one child, not zero, so it still gets a count and an
     * arrow; null tests give "Name (1)". Any failure also falls back to 1.
     */
    public int getChildrenCount(int groupPosition) {
        try {
            if (((TestDetail) groups.get(groupPosition)).getTests() != null) {
                return ((TestDetail) groups.get(groupPosition)).getTests().size();
            }
            return 1;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 1;
    }


    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }


    public int getGroupCount() {
        return groups.size();
    }


    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses convertView for group rows. The title gets the child count appended unless it is
     * zero, so 3 tests give "Name (3)". Any exception makes the method return null.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            TestDetail group = (TestDetail) getGroup(groupPosition);

            if (group != null) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.list_group, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.id_list_group_txt);
                groupIndicators[groupPosition] = (ImageView) convertView.findViewById(R.id.id_help_list_item_ind);
                groupImage = (ImageView) convertView.findViewById(R.id.package_img);

                int childCount = getChildrenCount(groupPosition);

                if (group.getNAME() != null) {
                    if (childCount == 0) {
                        tv.setText(group.getNAME());
                    } else {
                        tv.setText(group.getNAME() + " (" + childCount + ")");
                    }
                } else if (group.getName() != null) {
                    if (childCount == 0) {
                        tv.setText(group.getName());
                    } else {
                        tv.setText(group.getName() + " (" + childCount + ")");
                    }
                }

                // The arrow is hidden for groups of type "parameter" or with no children.
                if ("parameter".equals(group.getType()) || childCount == 0) {
                    groupIndicators[groupPosition].setVisibility(View.GONE);
                } else {
                    groupIndicators[groupPosition].setVisibility(View.VISIBLE);
                }

                // Without an image path the default icon is loaded; if loading a given path fails,
                // Glide falls back to the same icon.
                if(group.getImgPath() != null && !TextUtils.isEmpty(group.getImgPath())) {
                    Glide.with(context)
                            .load(Uri.parse(group.getImgPath()))
                            .error(R.drawable.default_icon).into(groupImage);
                } else {
                    Glide.with(context)
                            .load(R.drawable.default_icon)
                            .into(groupImage);
                }

                // The arrow points up while the group is expanded and down while it is collapsed.
                if (isExpanded) {
                    groupIndicators[groupPosition].setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
                } else {
                    groupIndicators[groupPosition].setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
        return convertView;
    }


    /**
     * Ids are positions, so they do not stay with an item when the data changes.
     */
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Every child row is reported as selectable.
     */
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}

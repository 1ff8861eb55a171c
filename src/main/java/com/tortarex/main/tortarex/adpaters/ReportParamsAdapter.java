/*
 * Feeds an expandable list whose groups are the report entries of a ReportProfileParams.Data, with
 * each entry's parameters as its children. The count and lookup methods guard against a null data
 * object, report list or parameter list, and report zero groups or children in those cases.
 * getGroupView and getChildView read through these methods before filling rows that are recycled
 * through a holder tag. Ids are plain positions, in line with hasStableIds returning false.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.ReportProfileParams;

public class ReportParamsAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ReportProfileParams.Data data;

    public ReportParamsAdapter(Context context, ReportProfileParams.Data data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // Null data or a null report list yields no groups, so the list shows nothing and asks for
        // no group views.
        if (data != null && data.getReportData() != null) {
            return data.getReportData().size();
        }

        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null and empty params both give zero children; the report entry at groupPosition must
        // itself be non-null.
        if (data != null && data.getReportData() != null && data.getReportData().get(groupPosition).getParams() != null && !data.getReportData().get(groupPosition).getParams().isEmpty()) {
            return data.getReportData().get(groupPosition).getParams().size();
        }

        return 0;
    }

    @Override
    public ReportProfileParams.ReportDatum getGroup(int groupPosition) {
        // Returns null only when there is no report list, a case that getGroupCount already
        // reports as zero groups.
        if (data != null && data.getReportData() != null) {
            return data.getReportData().get(groupPosition);
        }

        return null;
    }

    @Override
    public ReportProfileParams.Param getChild(int groupPosition, int childPosition) {
        if (data != null && data.getReportData() != null && data.getReportData().get(groupPosition).getParams() != null && !data.getReportData().get(groupPosition).getParams().isEmpty()) {
            return data.getReportData().get(groupPosition).getParams().get(childPosition);
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, so child ids are unique only within their own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View row = convertView;
        GroupViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.view_report_params, parent, false);
            holder = new GroupViewHolder(row);

            row.setTag(holder);
        } else {
            holder = (GroupViewHolder) row.getTag();
        }

        ReportProfileParams.ReportDatum currentItem = getGroup(groupPosition);

        GroupViewHolder.getNameView(holder).setText(AppUtils.toLowerCaseWords(currentItem.getName()));
        // The icon has three states. A group with no children gets right_arrow_icon whatever
        // isExpanded says; otherwise it gets up_arrow_icon when expanded and down_arrow_icon1 when
        // collapsed.
        if (getChildrenCount(groupPosition) == 0) {
            GroupViewHolder.getIconView(holder).setText(R.string.right_arrow_icon);
        } else if (isExpanded) {
            GroupViewHolder.getIconView(holder).setText(R.string.up_arrow_icon);
        } else {
            GroupViewHolder.getIconView(holder).setText(R.string.down_arrow_icon1);
        }

        return row ;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View row = convertView;
        ChildViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.view_report_params_child, parent, false);
            holder = new ChildViewHolder(row);

            row.setTag(holder);
        } else {
            holder = (ChildViewHolder) row.getTag();
        }

        // The list only asks for children below getChildrenCount, which is zero whenever params
        // are missing, so getChild is non-null here.
        ReportProfileParams.Param currentItem = getChild(groupPosition, childPosition);

        ChildViewHolder.getNameView(holder).setText(AppUtils.toLowerCaseWords(currentItem.getParameterName()));

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Name and icon are both looked up inside the param_rl layout, so view_report_params must nest
     * them there.
     */
    private class GroupViewHolder {
        private RelativeLayout rowLayout;
        private TextView nameView;
        private TextView iconView;

        public GroupViewHolder(View row) {
            rowLayout = (RelativeLayout) row.findViewById(R.id.param_rl);
            nameView = (TextView) rowLayout.findViewById(R.id.txv_param_name);
            iconView = (TextView) rowLayout.findViewById(R.id.txv_param_icon);
        }

        private static TextView getIconView(GroupViewHolder groupViewHolder) {
            return groupViewHolder.iconView;
        }

        private static TextView getNameView(GroupViewHolder groupViewHolder) {
            return groupViewHolder.nameView;
        }
    }

    private class ChildViewHolder {
        private RelativeLayout rowLayout;
        private TextView nameView;
        private TextView iconView;
        private FrameLayout graphContainer;

        /**
         * Same lookup as the group holder, plus graph_container, which is found on the whole row
         * rather than inside param_rl.
         */
        public ChildViewHolder(View row) {
            rowLayout = (RelativeLayout) row.findViewById(R.id.param_rl);
            nameView = (TextView) rowLayout.findViewById(R.id.txv_param_name);
            iconView = (TextView) rowLayout.findViewById(R.id.txv_param_icon);
            graphContainer = (FrameLayout) row.findViewById(R.id.graph_container);
        }

        private static TextView getNameView(ChildViewHolder childViewHolder) {
            return childViewHolder.nameView;
        }
    }

}

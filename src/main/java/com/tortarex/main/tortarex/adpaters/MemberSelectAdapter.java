/*
 * Lists customers (members) plus one extra add-member row and reports taps to a
 * MemberActionListener. The first constructor sets up selection mode: the add row sits last, each
 * member has a checkbox whose state is stored on the Customer through setSelected, and rows can be
 * locked by the gender flags or by isDisableCustomer. The second constructor sets up header mode:
 * with a non-empty list the add row comes first, member rows have no checkbox, and a tap reports
 * the member's list index. getItemViewType and onBindViewHolder both rely on addMemberHeader to
 * map adapter positions to list indexes.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.List;

public class MemberSelectAdapter extends RecyclerView.Adapter {

    private List members;
    private final Context context;
    private final MemberActionListener listener;
    /**
     * Set only by the first constructor; with either flag on, members whose gender is "M" or "F"
     * respectively get a disabled checkbox and a label.
     */
    private boolean notRecommendedForFemales;
    private boolean notRecommendedForMales;
    /**
     * When true the checkbox is hidden and a row tap reports onMemberClick instead of toggling
     * selection.
     */
    private boolean hideCheckbox = false;

    /**
     * True only through the second constructor; it selects header mode, where list index equals
     * adapter position minus one.
     */
    private boolean addMemberHeader;

    private final int memberViewType = 0;
    private final int addMemberViewType = 1;

    /**
     * Button of the most recently inflated add-member row; onBindViewHolder attaches its click
     * handler to this field, not to the holder being bound.
     */
    private MaterialButton addMemberButton;

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layout;
        private final TextView memberNameText;
        private final TextView relationText;
        private final TextView genderAgeText;
        private final TextView notRecommendedText;
        private final CheckBox selectCheckBox;
        private final MaterialCardView memberRowCard;

        public MemberViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            memberNameText = layout.findViewById(R.id.member_name);
            relationText = layout.findViewById(R.id.relation);
            genderAgeText = layout.findViewById(R.id.gender_age);
            notRecommendedText = layout.findViewById(R.id.not_recommended);
            selectCheckBox = layout.findViewById(R.id.select);
            memberRowCard = itemView.findViewById(R.id.member_row);
        }
    }

    public class AddMemberViewHolder extends RecyclerView.ViewHolder {

        public AddMemberViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MemberSelectAdapter(Context context, List members, MemberActionListener listener, boolean notRecommendedForMales, boolean notRecommendedForFemales, boolean hideCheckBox) {
        this.members = members;
        this.listener = listener;
        this.context = context;
        this.notRecommendedForMales = notRecommendedForMales;
        this.notRecommendedForFemales = notRecommendedForFemales;
        this.hideCheckbox = hideCheckBox;
    }

    public MemberSelectAdapter(Context context, List members, MemberActionListener listener, boolean addMemberHeader) {
        this.members = members;
        this.listener = listener;
        this.context = context;
        this.addMemberHeader = addMemberHeader;
    }

    @Override
    public int getItemCount() {
        // Always one row more than the list, for the add-member row in either mode.
        return members == null ? 0 : members.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 members in selection mode, positions 0 to 2 are members and 3 is the add row; in
        // header mode 0 is the add row and 1 to 3 are members. An empty list takes the first
        // branch in both modes, so its only row 0 is the add row.
        if(!addMemberHeader || members.size() <= 0) {

            if(members.size() == position) {
                return addMemberViewType;
            } else {
                return memberViewType;
            }
        } else {
            if( position == 0) {
                return addMemberViewType;
            } else {
                return memberViewType;
            }
        }

    }

    public void setMembers(List members) {
        this.members = members;
        // notifyDataSetChanged rebinds every row, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof  MemberViewHolder) {

            CustomerResponse.Customer customer;
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;

            if(addMemberHeader) {
                // Header mode shifts by one for the add row at position 0, so adapter position 2
                // reads members.get(1). Both branches read getAbsoluteAdapterPosition rather than
                // the position argument.
                customer = (CustomerResponse.Customer) members.get(memberViewHolder.getAbsoluteAdapterPosition()-1);
            } else {
                customer = (CustomerResponse.Customer) members.get(memberViewHolder.getAbsoluteAdapterPosition());
            }

            if( !addMemberHeader) {
                // Old listeners are removed first so that setChecked below, on a recycled row,
                // does not fire the previous bind's handler and flip another customer's flag.
                memberViewHolder.selectCheckBox.setOnCheckedChangeListener(null);
                memberViewHolder.memberRowCard.setOnClickListener(null);
                memberViewHolder.selectCheckBox.setChecked(customer.isSelected());
                // Visibility is never set back to VISIBLE; the flag is fixed for the adapter, so
                // all rows agree.
                if(hideCheckbox) {
                    memberViewHolder.selectCheckBox.setVisibility(View.GONE);
                }

                // Checked in order: male restriction, female restriction, disabled customer, then
                // a normal row. Restricted rows keep a disabled checkbox and no listeners, since
                // both were cleared above.
                if ("M".equalsIgnoreCase(customer.getGender()) && notRecommendedForMales)  {

                    memberViewHolder.selectCheckBox.setEnabled(false);
                    memberViewHolder.notRecommendedText.setText(context.getString(R.string.not_recommended_for_males));
                    memberViewHolder.notRecommendedText.setVisibility(View.VISIBLE);
                } else if ("F".equalsIgnoreCase(customer.getGender()) && notRecommendedForFemales) {

                    memberViewHolder.selectCheckBox.setEnabled(false);
                    memberViewHolder.notRecommendedText.setText(context.getString(R.string.not_recommended_for_females));
                    memberViewHolder.notRecommendedText.setVisibility(View.VISIBLE);
                } else if(customer.isDisableCustomer()) {

                    // A disabled customer is forced selected and onMemberChecked runs each time
                    // this row binds, so the listener can see the same position many times.
                    memberViewHolder.selectCheckBox.setEnabled(false);
                    memberViewHolder.selectCheckBox.setChecked(true);
                    memberViewHolder.notRecommendedText.setText(context.getString(R.string.disable_member));
                    memberViewHolder.notRecommendedText.setVisibility(View.VISIBLE);
                    customer.setSelected(true);
                    listener.onMemberChecked(members, memberViewHolder.getAbsoluteAdapterPosition());
                }
                else {
                    memberViewHolder.selectCheckBox.setEnabled(true);
                    memberViewHolder.notRecommendedText.setVisibility(View.GONE);
                    CustomerResponse.Customer member = customer;

                    memberViewHolder.memberRowCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without hideCheckbox the tap only toggles the checkbox; the
                            // checked-change handler below then updates the model and tells the
                            // listener.
                            if(hideCheckbox) {
                                listener.onMemberClick(members, memberViewHolder.getAbsoluteAdapterPosition());
                            } else {
                                boolean isSelected = member.isSelected();
                                memberViewHolder.selectCheckBox.setChecked(!isSelected);
                            }
                        }
                    });

                    memberViewHolder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The handler flips the model flag instead of copying isChecked.
                            // Example: flag false, card tapped, setChecked(true) fires this, the
                            // flag becomes true, then onMemberChecked runs.
                            boolean isSelected = member.isSelected();
                            member.setSelected(!isSelected);
                            listener.onMemberChecked(members, memberViewHolder.getAbsoluteAdapterPosition());

                        }
                    });
                }
            } else {
                // Header mode hides the checkbox and reports taps as onMemberChecked with the list
                // index, so adapter position 1 gives index 0.
                memberViewHolder.selectCheckBox.setVisibility(View.GONE);

                memberViewHolder.memberRowCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMemberChecked(members, memberViewHolder.getAbsoluteAdapterPosition()-1);
                    }
                });

            }

            memberViewHolder.memberNameText.setText(AppUtils.toLowerCaseWords(customer.getCustomerName()));
            if(!TextUtils.isEmpty(customer.getRelation())) {
                memberViewHolder.relationText.setText(customer.getRelation());
            } else {
                memberViewHolder.relationText.setText("");
            }

            // Example: gender "m" with age "34" gives the male string, then ", ", then "34"; an
            // unknown gender with age "34" gives just "34"; gender "F" with no age keeps the
            // trailing ", ".
            String genderAge = "";
            if (!TextUtils.isEmpty(customer.getGender()) && "M".equalsIgnoreCase(customer.getGender())) {
                genderAge += context.getResources().getString(R.string.txt_male);
            } else if (!TextUtils.isEmpty(customer.getGender()) && "F".equalsIgnoreCase(customer.getGender())) {
                genderAge += context.getResources().getString(R.string.txt_female);
            }
            genderAge = TextUtils.isEmpty(genderAge) ? genderAge : genderAge + ", ";

            genderAge = TextUtils.isEmpty(customer.getAge()) ? genderAge : genderAge + customer.getAge();
            memberViewHolder.genderAgeText.setText(genderAge);
        } else if(holder instanceof  AddMemberViewHolder) {

            // The add row only wires the button held in addMemberButton to onAddMemberClick.
            addMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onAddMemberClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any exception while inflating is logged and null is returned, as it is for a view type
        // other than the two handled.
        try {
            if(viewType == memberViewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_member_item, parent, false);
                return new MemberViewHolder(view);
            } else if(viewType == addMemberViewType) {
                View addMemberHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_member_item, parent, false);
                 addMemberButton= addMemberHeaderView.findViewById(R.id.add_new_member);
                return new AddMemberViewHolder(addMemberHeaderView);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * onMemberChecked receives the adapter position in selection mode, which equals the list index
     * there, and the list index in header mode.
     */
    public interface MemberActionListener {
         void onMemberChecked(List members, int position);

         void onMemberClick(List members, int position);

        void onAddMemberClick();
    }
}

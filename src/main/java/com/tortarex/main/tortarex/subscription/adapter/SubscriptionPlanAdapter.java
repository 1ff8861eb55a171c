/*
 * Adapter for the horizontal plan list. Each row shows a plan's visit count, its per-visit
 * discounted and original prices, and an optional percent-off label, and one row at a time is
 * shown as selected. Selection lives in selectedPosition, starting at 0. A tap stores the new
 * position and calls notifyDataSetChanged; when the selected row is bound, the adapter computes
 * that plan's total and saving and passes them to the PlanSelectionListener. The base price string
 * from the constructor must parse as an int on every bind.
 */
package com.tortarex.main.tortarex.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.subscription.model.SubscriptionListModel;

import java.util.List;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter {

    private final Context context;
    private PlanSelectionListener listener;
    private List<SubscriptionListModel.SubscriptionValues> plans;
    /**
     * Index of the selected plan; 0 selects the first plan before any tap.
     */
    private int selectedPosition = 0;
    /**
     * Per-visit price as text, parsed in each bindPlan call.
     */
    private String basePrice;
    private String testLabel;

    public SubscriptionPlanAdapter(Context context, PlanSelectionListener listener, String basePrice, String testLabel) {
        this.context = context;
        this.listener = listener;
        this.basePrice = basePrice;
        this.testLabel = testLabel;
    }

    /**
     * Applies a percentage discount with integer math, truncating toward zero. For example, 1000
     * at 20 gives 1000 * 80 / 100 = 800, and 999 at 15 gives 84915 / 100 = 849.
     */
    private int getDiscountPrice(int percentage, int originalPrice) {
        return (originalPrice * (100 - percentage) / 100);
    }

    public void setPlans(List<SubscriptionListModel.SubscriptionValues> list) {
        plans = list;
        notifyDataSetChanged();
    }

    /**
     * Computes the row's prices from basePrice and the plan's frequency and discount. With base
     * 1000, discount 20 and frequency 4: totalAmount is 4000, discountedAmount 800,
     * discountedTotalAmount and packTotalPrice 3200, and the saving 800. The row shows 800 as the
     * price with 1000 struck through, and if it is the selected row the listener receives 3200 and
     * 800.
     */
    public void bindPlan(final PlanViewHolder holder, final int position) {
        //bind Item
        final SubscriptionListModel.SubscriptionValues value =
                plans.get(holder.getAdapterPosition());

        // This flag only controls the label; the arithmetic below always uses getDiscount as a
        // percentage.
        if (value.isIs_percentage()) {
            holder.getDiscountText().setText(value.getDiscount() + "% off");
        } else {
            holder.getDiscountText().setText("");
        }

        // Throws NumberFormatException when basePrice is not a plain integer string, because
        // parseInt accepts no decimals.
        int amount = Integer.parseInt(basePrice);
        int totalAmount = value.getFrequency() * amount;
        int discountedAmount = getDiscountPrice(value.getDiscount(), amount);
        int discountedTotalAmount = value.getFrequency() * discountedAmount;
        int packTotalPrice = value.getFrequency() * discountedAmount;
        int totalSavingAmount = totalAmount - discountedTotalAmount;
        holder.getPackTitleView().setText(value.getFrequency() + " " + testLabel);
        holder.getVisitTextView().setText(value.getFrequency() + " Home visits / Year");

        String price = String.format(context.getResources().getString(R.string.two_variable_concat),
                String.format(context.getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discountedAmount)), "");
        String defaultPrice = String.format(context.getResources().getString(R.string.two_variable_concat),
                String.format(context.getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(amount)), "");

        holder.getPackPriceView().setText(price);
        holder.getDefaultPriceView().setText(defaultPrice);
        holder.getDefaultPriceView().setStrikeColor(ContextCompat.getColor(context, R.color.discount_red));
        holder.getDefaultPriceView().setAddStrike(true);

        // The listener captures the position from this bind. Setting the row's views directly
        // gives immediate feedback, then notifyDataSetChanged rebinds every row so the old
        // selection clears and the listener fires for the new one.
        holder.getContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                holder.getCardView().setSelected(true);
                holder.getVisitTextView().setSelected(true);
                holder.getDiscountText().setSelected(true);
                holder.getRadioButton().setChecked(true);
                notifyDataSetChanged();
            }
        });

        // The listener fires on every bind of the selected row, including rebinds after scrolling
        // or data changes, so the receiver must tolerate repeated calls with the same values.
        if (selectedPosition == position) {
            holder.getCardView().setSelected(true);
            holder.getVisitTextView().setSelected(true);
            holder.getDiscountText().setSelected(true);
            holder.getRadioButton().setChecked(true);
            listener.onPlanSelected(plans, position, packTotalPrice, totalSavingAmount);
        } else {
            holder.getCardView().setSelected(false);
            holder.getVisitTextView().setSelected(false);
            holder.getDiscountText().setSelected(false);
            holder.getRadioButton().setChecked(false);
        }


    }

    @Override
    public int getItemCount() {
        // Returns zero until setPlans supplies a list.
        return (plans == null || plans.isEmpty()) ? 0 : plans.size();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_item_layout, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlan((PlanViewHolder) holder, position);
    }

    /**
     * Caches the row's views once, so bindPlan does not repeat findViewById.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout container;
        private LinearLayout card;
        private RadioButton radioButton;
        private StrikeTextView defaultPriceText;

        private TextView packTitleText;
        private TextView packPriceText;
        private TextView discountPercentageText;
        private TextView visitText;

        public PlanViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.subscription_plan_layout);
            card = itemView.findViewById(R.id.subscription_main_card);
            radioButton = itemView.findViewById(R.id.radioBtn);
            discountPercentageText = itemView.findViewById(R.id.discount_percentage);
            packTitleText = itemView.findViewById(R.id.packTitle);
            defaultPriceText = itemView.findViewById(R.id.packDefaultPrice);
            packPriceText = itemView.findViewById(R.id.packPrice);
            visitText = itemView.findViewById(R.id.subs_visit_txt);

        }

        public TextView getPackTitleView() {
            return packTitleText;
        }

        public TextView getVisitTextView() {
            return visitText;
        }

        public LinearLayout getCardView() {
            return card;
        }

        public StrikeTextView getDefaultPriceView() {
            return defaultPriceText;
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }

        public ConstraintLayout getContainerView() {
            return container;
        }

        public TextView getPackPriceView() {
            return packPriceText;
        }

        public TextView getDiscountText() {
            return discountPercentageText;
        }
    }


    /**
     * Receives the full plan list, the selected index, the selected plan's discounted total and
     * its saving against the undiscounted total.
     */
    public interface PlanSelectionListener {
        void onPlanSelected(List<SubscriptionListModel.SubscriptionValues> list, int position, int price, int savingPrice);
    }
}

/*
 * RecyclerView adapter that shows each recommended test with its name, struck-through MRP, offer
 * price, discount and a checkbox. Checked state lives in checkedTests rather than in the views, so
 * recycled rows show the right state. Each change is forwarded to the listener set through
 * setListener, which RecommendationFragment uses to track its selection.
 */
package com.tortarex.main.tortarex.smartReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.RecommendedTests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class RecommendedTestsAdapter extends RecyclerView.Adapter<RecommendedTestsAdapter.RecommendedTestViewHolder> {
  private ArrayList tests;
  private Context context;
  private RecommendedTestSelectionListener listener;
  /**
   * Identity-based set: membership follows the exact object from the list, not equals, so two
   * equal-looking tests are checked independently.
   */
  private final Set<RecommendedTests> checkedTests =
      Collections.newSetFromMap(new IdentityHashMap<RecommendedTests, Boolean>());



  public class RecommendedTestViewHolder extends RecyclerView.ViewHolder {
    private final TextView productNameView;
    private final TextView marketPriceView;
    private final TextView priceView;
    private final TextView discountView;
    private CheckBox checkBox;
    private LinearLayout detailsLayout;

    public RecommendedTestViewHolder(View itemView) {
      super(itemView);
      this.productNameView = (TextView) itemView.findViewById(R.id.txt_tests);
      this.checkBox = (CheckBox) itemView.findViewById(R.id.chk_tests);
      this.marketPriceView = (TextView) itemView.findViewById(R.id.txv_market_price);
      this.priceView = (TextView) itemView.findViewById(R.id.txt_price);
      this.discountView = (TextView) itemView.findViewById(R.id.txt_discount);
      this.detailsLayout = (LinearLayout) itemView.findViewById(R.id.lly_recomm_details);
    }
  }

  public RecommendedTestsAdapter(Context context, ArrayList recommendedTests) {
    new ArrayList();
    // Keeps the caller's list itself, so getItemCount and binding follow that same list.
    this.tests = recommendedTests;
    this.context = context;
  }


  public RecommendedTestViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new RecommendedTestViewHolder(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.view_item_recommended_test, viewGroup, false));
  }

  public void onBindViewHolder(final RecommendedTestViewHolder holder, int position) {
    final RecommendedTests test = (RecommendedTests) this.tests.get(position);
    holder.productNameView.setText(test.getProductName());
    holder.marketPriceView.setText(this.context.getString(R.string.ruppee_icon) + test.getMrp());
    ((StrikeTextView) holder.marketPriceView).setAddStrike(true);
    holder.priceView.setText("Limited Offer:    " + this.context.getString(R.string.ruppee_icon) + test.getPrice());
    // The discount text is the helper's result for price against MRP, followed by the percent icon
    // and OFF.
    holder.discountView.setText(AppUtils.calculateDiscountPercentStr(test.getPrice()
        , test.getMrp()) + this.context.getString(R.string.percenatage_icon) + " OFF");

    // The listener is removed before the state is restored. Otherwise setChecked on a recycled row
    // would fire the previous row's listener and change another test's checked state.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.checkBox.setChecked(checkedTests.contains(test));
    holder.detailsLayout.setSelected(holder.checkBox.isChecked());

    // Tapping anywhere in the row toggles the checkbox, which runs the change listener below.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
      }
    });

    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The set is updated even when no listener is set, so the checked state survives
        // rebinding. The details layout's selected state and the callback change only when a
        // listener exists.
        if (isChecked) {
          checkedTests.add(test);
        } else {
          checkedTests.remove(test);
        }
        if (RecommendedTestsAdapter.this.listener != null) {
          if (isChecked) {
            holder.detailsLayout.setSelected(true);
            RecommendedTestsAdapter.this.listener.onTestCheckedChanged(isChecked, test);
          } else {
            holder.detailsLayout.setSelected(false);
            RecommendedTestsAdapter.this.listener.onTestCheckedChanged(isChecked, test);
          }
        }
      }
    });
  }

  public int getItemCount() {
    return this.tests.size();
  }

  public void setListener(RecommendedTestSelectionListener listener) {
    this.listener = listener;
  }

  public interface RecommendedTestSelectionListener {
    void onTestCheckedChanged(boolean checked, RecommendedTests recommendedTests);
  }
}

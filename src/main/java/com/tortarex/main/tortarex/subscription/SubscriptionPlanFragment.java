/*
 * Shows the subscription plans for the current cart as a horizontal list and reports the chosen
 * plan to the host activity. newInstance packs the plan list and cart into the arguments, and
 * onCreate reads them back. onCreateView inflates the layout and calls bindViews, which fills the
 * header and footer and builds a SubscriptionPlanAdapter with the cart total as base price. The
 * adapter calls onPlanSelected whenever it binds the selected row. This fragment then updates its
 * price, saving and frequency texts and forwards the choice to the OnPlanChosenListener set in
 * onAttach.
 */
package com.tortarex.main.tortarex.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.subscription.adapter.SubscriptionPlanAdapter;
import com.tortarex.main.tortarex.subscription.model.SubscriptionListModel;

import java.util.List;

public class SubscriptionPlanFragment extends Fragment implements SubscriptionPlanAdapter.PlanSelectionListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach. onPlanSelected calls it, so
     * selection events must arrive while the fragment is attached.
     */
    OnPlanChosenListener listener;

    private TextView firstText, secondText, thirdText, fourthText, chooseText, saveText, includeText;
    private TextView packTitle, packParameter, packPrice;
    private ImageView firstImage, secondImage, thirdImage, fourthImage;
    /**
     * Both are read from the arguments in onCreate, and bindViews dereferences them without a null
     * check, so the fragment has to be built through newInstance.
     */
    private SubscriptionListModel subscriptionList;
    private CartResponse.Cart cart;

    private SubscriptionPlanAdapter adapter;

    private SubscriptionPlanFragment() {
    }

    /**
     * Looks up every view, then fills them from subscriptionList and cart. It runs from
     * onCreateView, so it depends on onCreate having already loaded those two fields.
     */
    private void bindViews(View rootView) {
        packPrice = rootView.findViewById(R.id.pck_price);
        includeText = rootView.findViewById(R.id.include_txt);
        saveText = rootView.findViewById(R.id.save_txt);
        chooseText = rootView.findViewById(R.id.choose_txt);

        firstText = rootView.findViewById(R.id.first_txt);
        secondText = rootView.findViewById(R.id.second_txt);
        thirdText = rootView.findViewById(R.id.third_txt);
        fourthText = rootView.findViewById(R.id.forth_txt);

        packTitle = rootView.findViewById(R.id.pack_title);
        packParameter = rootView.findViewById(R.id.pack_parameter);

        firstImage = rootView.findViewById(R.id.first_image);
        secondImage = rootView.findViewById(R.id.second_image);
        thirdImage = rootView.findViewById(R.id.third_image);
        fourthImage = rootView.findViewById(R.id.forth_image);

        RecyclerView recyclerView = rootView.findViewById(R.id.subscription_plan_recyclerview);
        Context context = rootView.getContext();

        // Nested scrolling is turned off so this horizontal list does not coordinate scrolling
        // with an enclosing nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        bindPackageInfo(subscriptionList.getData());
        bindFooterDetails(subscriptionList.getData().getFooter_detail());

        // The cart total is passed as a String base price, and the adapter parses it with
        // Integer.parseInt for every row, so it has to be a plain whole number.
        adapter = new SubscriptionPlanAdapter(getActivity(), this, cart.getTotalPrice(), subscriptionList.getData().getTest_label());
        recyclerView.setAdapter(adapter);
        // Setting the plans calls notifyDataSetChanged. Row binding happens afterwards, and with
        // it the first onPlanSelected call for the default selection at position 0.
        adapter.setPlans(subscriptionList.getData().getValue());

    }

    public static SubscriptionPlanFragment newInstance(SubscriptionListModel listModel, CartResponse.Cart cart) {
        SubscriptionPlanFragment fragment = new SubscriptionPlanFragment();
        Bundle args = new Bundle();
        args.putParcelable("subscription_value", listModel);
        args.putParcelable("cart", cart);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills four fixed label and icon slots from the first four footer entries. The list needs at
     * least four items, or get throws IndexOutOfBoundsException; entries past the fourth are
     * ignored. Glide loads the icons asynchronously, tied to the host activity.
     */
    private void bindFooterDetails(List<SubscriptionListModel.SubscriptionFooterDetail> details) {

        firstText.setText(details.get(0).getLabel());
        secondText.setText(details.get(1).getLabel());
        thirdText.setText(details.get(2).getLabel());
        fourthText.setText(details.get(3).getLabel());

        Glide.with(getActivity()).load(details.get(0).getImg()).into(firstImage);
        Glide.with(getActivity()).load(details.get(1).getImg()).into(secondImage);
        Glide.with(getActivity()).load(details.get(2).getImg()).into(thirdImage);
        Glide.with(getActivity()).load(details.get(3).getImg()).into(fourthImage);


    }

    /**
     * Takes the footer label from the plan data, but the package title and parameter list from the
     * cart.
     */
    private void bindPackageInfo(SubscriptionListModel.SubscriptionItem item) {
        chooseText.setText(item.getFooter_label());
        packParameter.setText("Parameters Included : " + cart.getSubscribed_package_parameters());
        packTitle.setText(cart.getSubscribed_package_names());
    }

    @Override
    public void onPlanSelected(List<SubscriptionListModel.SubscriptionValues> values, int position, int packPrice, int savingPrice) {
        String saveString = String.format(getActivity().getResources().getString(R.string.two_variable_concat),
                String.format(getActivity().getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(savingPrice)), "");
        String priceString = String.format(getActivity().getResources().getString(R.string.two_variable_concat),
                String.format(getActivity().getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(packPrice)), "");

        saveText.setText("If you choose this package, you’ll save " + saveString);

        // The this. qualifier is needed because the packPrice parameter shadows the TextView field
        // of the same name.
        this.packPrice.setText(priceString);

        includeText.setText("*It includes your package for "
                + values.get(position).getFrequency() + " times in a year");
        listener.onPlanChosen(values, position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement OnPlanChosenListener, rather than
        // on the first selection.
        if (context instanceof OnPlanChosenListener) {
            listener = (OnPlanChosenListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTimeSlotFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subscriptionList = getArguments().getParcelable("subscription_value");
            cart = getArguments().getParcelable("cart");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscription_plan_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Callback the host activity implements to receive the full plan list and the chosen index.
     */
    interface OnPlanChosenListener {
        public void onPlanChosen(List<SubscriptionListModel.SubscriptionValues> values, int position);
    }
}

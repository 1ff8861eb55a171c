/*
 * Presents a bottom sheet dialog where the user picks family members and then adds a package to
 * the cart for the picked ones. The factory methods pack their inputs into the argument Bundle,
 * onCreate unpacks them into fields, and onCreateView wires the views and puts one of two
 * SelectMemberFragment variants into the member_container child slot. The public callbacks
 * onMemberToggled and onMemberAdded keep the shared selectedCustomerIds set and the selectedCount
 * counter in step and repaint the summary label. addItemsToCart sends that set through
 * ReviewAddOnViewModel and reacts to each status the call reports. The add-member screen is pushed
 * on the child back stack and popped again by returnToMemberList or onMemberAdded.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.family.AddEditMemberFragment;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SelectMemberBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys shared by the factories and onCreate. onCreate reads package and merchant ids
     * with the literals "package_id" and "marchant_id" rather than through ARG_PARAM4 and
     * ARG_PARAM5, so the strings here must stay equal to those literals.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "package_id";
    private static final String ARG_PARAM5 = "marchant_id";
    private static final String ARG_PARAM6 = "customized";
    private static final String ARG_PARAM7 = "is_cghs";
    private static final String ARG_PARAM8 = "is_member_only";

    /**
     * Changed by one on each add or removal, alongside selectedCustomerIds, and never recomputed
     * from the set's size. The label text and colours and the button's activated state are all
     * derived from it.
     */
    private int selectedCount = 0;
    private String packageId;
    private String merchantId;
    private boolean isSelectAll, isPreselected, isMemberOnly, isCghs, isCustomized;
    /**
     * Raw set of customer ids. It stays null until the first toggle or added member creates it.
     * Being a set, the same id is stored only once. The add-to-cart click does nothing while it is
     * null or empty.
     */
    private HashSet selectedCustomerIds;
    private Button addToCartButton;
    private CustomTextView rightTick;
    private TextView selectedCountText;
    private ProgressBar addToCartLoader;
    private Animation fadeInAnimation;
    /**
     * Comes from the arguments. onMemberAdded inserts new members at index 0 and hands this same
     * list back to the child fragment.
     */
    private ArrayList customers;
    private CardView memberCard;
    private TextView cannotProceedMessage;
    private View cannotProceedLayout;
    private NestedScrollView scrollView;

    private ReviewAddOnViewModel addToCartViewModel;

    /**
     * Assigned only when the host context implements the interface. Nothing is assigned when it
     * doesn't.
     */
    private CartUpdateListener cartUpdateListener;
    /**
     * Required of the host: onAttach throws when the context does not implement it.
     */
    private AddEditMemberFragment.OnAddEditMemberFragListener memberFragListener;

    /**
     * Looks up the Material frame with id design_bottom_sheet and forces it to the expanded state,
     * so the sheet opens at full height instead of its peek height. If the frame is not found,
     * nothing changes. The cast assumes a BottomSheetDialog, which is what onCreateDialog
     * produces.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.tortarex.main.tortarex.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Member-only mode stores just the list and the member-only flag. Every other boolean reads
     * back as false, and packageId and merchantId read back as null in onCreate.
     */
    public static SelectMemberBottomSheetFragment newInstance(ArrayList customers, boolean isMemberOnly) {
        SelectMemberBottomSheetFragment fragment = new SelectMemberBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, customers);
        args.putBoolean(ARG_PARAM8, isMemberOnly);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cart mode. preSelected goes under ARG_PARAM2 and selectAll under ARG_PARAM3. groupId is
     * stored under the package_id key, becomes packageId, and is later sent as group_id.
     * ARG_PARAM8 is not set, so this mode is never member-only.
     */
    public static SelectMemberBottomSheetFragment newInstanceForCart(ArrayList customerList, boolean selectAll, boolean preSelected, String groupId, String merchantId, boolean isCustomized, boolean isCGHSUser) {
        SelectMemberBottomSheetFragment fragment = new SelectMemberBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, customerList);
        args.putBoolean(ARG_PARAM2, preSelected);
        args.putBoolean(ARG_PARAM3, selectAll);
        args.putString(ARG_PARAM4, groupId);
        args.putString(ARG_PARAM5, merchantId);
        args.putBoolean(ARG_PARAM6, isCustomized);
        args.putBoolean(ARG_PARAM7, isCGHSUser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scoped to this fragment, so the view model lives as long as this sheet and is not shared
     * with the host. A failure is logged and leaves the field unset.
     */
    private void initViewModel() {
        try {
            addToCartViewModel = new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hides the error panel and the summary card, then swaps the add-member form into
     * member_container on the child back stack so that a pop brings the list back. Each block has
     * its own try so that a failure in the first block does not stop the swap.
     */
    public void showAddMemberScreen() {
        try {
            cannotProceedLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            memberCard.setVisibility(View.GONE);
            AddEditMemberFragment fragment = AddEditMemberFragment.newInstance(null);
            // The back-stack name gets the current depth appended, so each entry is distinct: from
            // an empty stack the name is AddEditMemberFragment0, and from one entry it is
            // AddEditMemberFragment1.
            int count = getChildFragmentManager().getBackStackEntryCount();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_up_decelerate,
                    R.anim.slide_down_decelerate);
            ft.replace(R.id.member_container, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName() + String.valueOf(count))
                    .commit();
            // Runs the commit at once, so the scroll to the top happens after the form is already
            // in the container.
            getChildFragmentManager().executePendingTransactions();
            scrollView.smoothScrollTo(0, 0);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Puts the plain member list in the container without adding to the back stack, so it stays
     * the base content that pops return to. The child is built from the customers field. The tag
     * "SelectMemberFragment" is how onMemberAdded finds it later.
     */
    public void showMemberSelectionList(ArrayList customers, boolean isMemberOnly) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.member_container,
                    SelectMemberFragment.newInstance(this.customers, isMemberOnly), "SelectMemberFragment");
            ft.commit();
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Same replace-and-scroll as the plain list, but the child gets the select-all and preselected
     * flags read in onCreate, plus the fixed trailing arguments false, null and "". It uses the
     * same tag, so onMemberAdded works for either variant.
     */
    public void showMemberSelectionFiltered(ArrayList customers, boolean isSelectAll, boolean isPreselected) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.member_container,
                    SelectMemberFragment.newInstanceWithSlabs(this.customers, this.isSelectAll, this.isPreselected,
                            false, null, ""), "SelectMemberFragment");
            ft.commit();
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Lets the host react to a successful add. It is called with the server response before the
     * sheet dismisses itself.
     */
    public interface CartUpdateListener {
        void onCartUpdated(CartUpdateResponse data);
    }

    /**
     * The loader's visibility works as the in-flight guard: while a request is pending, a second
     * call returns at once and no duplicate request is sent. The card and scroll view are disabled
     * so the selection cannot change mid-request.
     */
    public void addItemsToCart() {
        if (addToCartLoader.getVisibility() == View.VISIBLE) {
            return;
        }

        AppUtils.setViewEnabledRecursive(memberCard, false);
        AppUtils.setViewEnabledRecursive(scrollView, false);
        addToCartLoader.setVisibility(View.VISIBLE);
        addToCartButton.setVisibility(View.GONE);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        // Ids are joined with commas in the set's iteration order, which HashSet does not define:
        // ids 12 and 7 may be sent as "12,7" or as "7,12".
        hashMap.put("customer_id", TextUtils.join(",", selectedCustomerIds));
        // group_id and merchant_id are left out entirely when their values are null or empty, not
        // sent blank.
        if (!TextUtils.isEmpty(packageId)) {
            hashMap.put("group_id", packageId);
        }
        if (!TextUtils.isEmpty(merchantId)) {
            hashMap.put("merchant_id", merchantId);
        }

        hashMap.put("city_id", AppPreferences.getInstance().getCity(requireActivity()));

        // The boolean is sent as the string "1" or "0".
        if (isCustomized) {
            hashMap.put("isCustomized", "1");
        } else {
            hashMap.put("isCustomized", "0");
        }

        // Defaults to 0. A stored value such as "5" parses to 5. A missing value keeps 0, and a
        // non-numeric one throws inside the try, is logged, and also keeps 0.
        int channel = 0;
        try {
            if (AppPreferences.getInstance().getCghsUserChannel(requireActivity()) != null) {
                channel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(requireActivity()));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // CGHS users send channel type "3" with the parsed channel number. Everyone else sends "0"
        // for both fields, whatever is stored.
        if (isCghs) {
            hashMap.put("channel_type", "3");
            hashMap.put("channel_user", String.valueOf(channel));
        } else {
            hashMap.put("channel_type", "0");
            hashMap.put("channel_user", "0");
        }

        hashMap.put("source", "consumer_app");
        // Sends the build's integer version code as a string.
        hashMap.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // One map is shared with the observer below and gets more keys in each outcome. Every
        // later event sent from this map repeats all the keys added before it.
        Map<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("api", "customer/account/add_item_in_cart");
        AnalyticsManager.getInstance().trackEvent(
                requireActivity(),
                EventsData.getInstance("select_member_for_cart",
                        "add_to_cart_api_select_member_for_cart",
                        analyticsMap));
        // The observer is tied to the view's lifecycle, so it is removed when the sheet's view is
        // destroyed and no late result touches views that are gone.
        addToCartViewModel.addItemToCart(hashMap).observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                try {
                    // requireActivity throws instead of returning null when the fragment is
                    // detached. The outer catch logs that, so no view is touched in that case.
                    if (requireActivity() == null || requireActivity().isFinishing()) {
                        return;
                    }
                    // Views are re-enabled on every status, LOADING included, before the status is
                    // looked at.
                    AppUtils.setViewEnabledRecursive(memberCard, true);
                    AppUtils.setViewEnabledRecursive(scrollView, true);
                    switch (resource.status) {
                        case LOADING:
                            try {
                                // LOADING adds a modal progress dialog on top of the inline
                                // loader, which stays visible.
                                AppUtils.showProgressDialog(requireActivity(), "Loading...", R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                        case SUCCESS:
                            try {
                                CartUpdateResponse response = (CartUpdateResponse) resource.data;
                                AppUtils.dismissProgressDialog();
                                // No payload: the button comes back and no message is shown, so
                                // the user can simply tap again.
                                if (response == null) {
                                    addToCartLoader.setVisibility(View.GONE);
                                    addToCartButton.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // The server declined. Its message goes into the cannot-proceed
                                // panel and the sheet stays open, so the user can change the
                                // selection and retry.
                                if (!response.isSuccess()) {
                                    try {
                                        AppUtils.dismissProgressDialog();
                                        addToCartButton.setVisibility(View.VISIBLE);
                                        addToCartLoader.setVisibility(View.GONE);
                                        cannotProceedLayout.setVisibility(View.VISIBLE);
                                        cannotProceedMessage.setText(response.getMessage());
                                        analyticsMap.put("status", false);
                                        analyticsMap.put("status_message", response.getMessage());
                                        AnalyticsManager.getInstance().trackEvent(
                                                requireActivity(),
                                                EventsData.getInstance("select_member_for_cart",
                                                        "add_to_cart_api_select_member_for_cart",
                                                        analyticsMap));
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else {
                                    try {
                                        // The success path shows the server message, passes
                                        // packageId to AppUtils.ignoreMessage, pushes the new cart
                                        // count to the host, notifies the listener, and then
                                        // closes the sheet. The host must be a BaseActivity for
                                        // the cast.
                                        AppUtils.showToast(getActivity(), response.getMessage());

                                        AppUtils.ignoreMessage(getActivity(), packageId);

                                        ((BaseActivity) getActivity()).updateCartCount(response.getCartCount());
                                        cartUpdateListener.onCartUpdated(response);
                                        try {
                                            // Wrapped on its own so that a failure to dismiss
                                            // still lets the success analytics below be sent.
                                            dismiss();
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }

                                        analyticsMap.put("status", true);
                                        analyticsMap.put("status_message", response.getMessage());
                                        AnalyticsManager.getInstance().trackEvent(
                                                requireActivity(),
                                                EventsData.getInstance("select_member_for_cart",
                                                        "add_to_cart_api_select_member_for_cart",
                                                        analyticsMap));
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while handling SUCCESS still removes the progress
                                // dialog, so it does not stay on screen.
                                try {
                                    AppUtils.dismissProgressDialog();
                                    AppUtils.logException(e);
                                } catch (Exception e1) {
                                    AppUtils.logException(e1);
                                }
                            }
                            break;
                        case ERROR:
                            try {
                                // Transport or API error. The add button is restored and the views
                                // re-enabled, the failure is recorded, and the resource message is
                                // shown as a toast.
                                addToCartLoader.setVisibility(View.GONE);
                                addToCartButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewEnabledRecursive(memberCard, true);
                                AppUtils.setViewEnabledRecursive(scrollView, true);
                                analyticsMap.put("api_failed", true);
                                analyticsMap.put("error_message", resource.message);
                                AnalyticsManager.getInstance().trackEvent(
                                        requireActivity(),
                                        EventsData.getInstance("select_member_for_cart",
                                                "add_to_cart_api_select_member_for_cart",
                                                analyticsMap));
                                AppUtils.dismissProgressDialog();
                                Toast.makeText(requireActivity(), resource.message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            break;
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Pops the add-member form synchronously, so the list is back in the container before the
     * summary card shows again.
     */
    public void returnToMemberList() {
        try {
            getChildFragmentManager().popBackStackImmediate();
            memberCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The pop runs immediately, so the list fragment is back under its tag before the lookup. Only
     * when that list is found is the new member marked selected, added to the set, counted and put
     * first in the list. The label then reads count plus the singular or plural string: going from
     * 0 to 1 selected uses member_selected, from 1 to 2 uses members_selected. If the lookup
     * fails, the member is neither selected nor listed, but the form still closes.
     */
    public void onMemberAdded(CustomerResponse.Customer customer) {
        try {
            AnalyticsManager.getInstance().trackEvent(
                    requireActivity(),
                    EventsData.getInstance("select_member_for_cart",
                            "add_member_save_select_member_for_cart"));
            getChildFragmentManager().popBackStackImmediate();
            memberCard.setVisibility(View.VISIBLE);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("SelectMemberFragment");
            if (fragment instanceof SelectMemberFragment) {
                customer.setSelected(true);
                if (selectedCustomerIds == null) {
                    selectedCustomerIds = new HashSet();
                }
                selectedCustomerIds.add(customer.getCustomerId());
                selectedCount++;
                if (selectedCount == 1) {
                    selectedCountText.setText(selectedCount + " " + getString(R.string.member_selected));
                } else {
                    selectedCountText.setText(selectedCount + " " + getString(R.string.members_selected));
                }
                // Adding a member always leaves at least one selected, so the button is activated
                // and the label is painted in the primary colour without checking the count.
                addToCartButton.setActivated(true);
                selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                rightTick.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                customers.add(0, customer);
                ((SelectMemberFragment) fragment).refreshMembers(customers);
            }
            scrollView.smoothScrollTo(0, 0);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Runs before onCreate, so both listeners are in place before any view or request exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CartUpdateListener) {
            cartUpdateListener = (CartUpdateListener) context;
        }
        if (context instanceof AddEditMemberFragment.OnAddEditMemberFragListener) {
            memberFragListener = (AddEditMemberFragment.OnAddEditMemberFragListener) context;
        } else {
            // Attaching to a context without AddEditMemberFragment.OnAddEditMemberFragListener
            // throws at once. The text in the message is fixed and does not name the interface the
            // check uses.
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectMemberFragListener");
        }
    }

    /**
     * Every field comes from the arguments. Without arguments the booleans stay false and the
     * strings and list stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customers = getArguments().getParcelableArrayList(ARG_PARAM1);
            isSelectAll = getArguments().getBoolean(ARG_PARAM3);
            isPreselected = getArguments().getBoolean(ARG_PARAM2);
            packageId = getArguments().getString("package_id");
            merchantId = getArguments().getString("marchant_id");
            isCustomized = getArguments().getBoolean(ARG_PARAM6);
            isCghs = getArguments().getBoolean(ARG_PARAM7);
            isMemberOnly = getArguments().getBoolean(ARG_PARAM8);
            // Writes the CGHS flag into shared preferences each time the sheet is created with
            // arguments, so the most recently created sheet sets the stored value.
            AppPreferences.getInstance().setCghs(requireActivity(), isCghs);
        }
    }

    /**
     * Expansion has to wait for the show listener, because the bottom-sheet frame is looked up on
     * the dialog when it is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            dialog.setOnShowListener(dialogInterface -> {
                expandBottomSheet(dialogInterface);
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Inflates the layout, creates the view model, loads the fade-in animation shared with
     * onMemberToggled, and caches the views the other methods use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_member_bottom_sheet_list_dialog, container, false);
        initViewModel();
        fadeInAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slidein_fadein_from_bottom);
        selectedCountText = view.findViewById(R.id.no_of_members_selected);
        addToCartButton = view.findViewById(R.id.bv_add_to_cart);
        addToCartLoader = view.findViewById(R.id.add_to_cart_loader);
        rightTick = view.findViewById(R.id.right_tick);
        memberCard = view.findViewById(R.id.card);
        cannotProceedLayout = view.findViewById(R.id.cannot_proceed_layout);
        // The message view is looked up inside the cannot-proceed panel rather than in the whole
        // layout.
        cannotProceedMessage = cannotProceedLayout.findViewById(R.id.fasting_req_message);
        scrollView = view.findViewById(R.id.scrollView);
        // Only a non-empty selection starts the request. The button's activated look does not gate
        // the click on its own.
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedCustomerIds != null && selectedCustomerIds.size() > 0) {
                        addItemsToCart();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        // Member-only mode hides the cart summary and the error panel and shows the plain list.
        // Cart mode shows the filtered list with its select-all and preselected flags.
        if (isMemberOnly) {
            memberCard.setVisibility(View.GONE);
            cannotProceedLayout.setVisibility(View.GONE);
            showMemberSelectionList(customers, isMemberOnly);
        } else {
            showMemberSelectionFiltered(customers, isSelectAll, isPreselected);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Branches on the item's isSelected state at the given position. A selection records the id,
     * bumps the count and briefly shows the first word of the member's name (the text before the
     * first space), passed through AppUtils.toLowerCaseWords, followed by the selected string in
     * secondary colour. A deselection removes the id and shows the count straight away.
     */
    public void onMemberToggled(List customers, int position) {
        try {
            if (selectedCustomerIds == null) {
                selectedCustomerIds = new HashSet();
            }
            // Each branch also sends an analytics event carrying the member's full name under
            // selected_member or unselected_member.
            if ((customers.size() > 0 && ((CustomerResponse.Customer) customers.get(position)).isSelected())) {
                Map<String, Object> map = new HashMap<>();
                map.put("selected_member", ((CustomerResponse.Customer) customers.get(position)).getCustomerName());
                AnalyticsManager.getInstance().trackEvent(
                        requireActivity(),
                        EventsData.getInstance("select_member_for_cart",
                                "member_selected_select_member_for_cart",
                                map));
                selectedCustomerIds.add(((CustomerResponse.Customer) customers.get(position)).getCustomerId());
                selectedCount++;
                selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_secondary_new));
                selectedCountText.setText(AppUtils.toLowerCaseWords(((CustomerResponse.Customer) customers.get(position)).getCustomerName().split(" ")[0] + " " + getString(R.string.selected)));
                selectedCountText.startAnimation(fadeInAnimation);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("unselected_member", ((CustomerResponse.Customer) customers.get(position)).getCustomerName());
                AnalyticsManager.getInstance().trackEvent(
                        requireActivity(),
                        EventsData.getInstance("select_member_for_cart",
                                "member_unselected_select_member_for_cart",
                                map));
                selectedCustomerIds.remove(((CustomerResponse.Customer) customers.get(position)).getCustomerId());
                // After a removal the label shows the count with the singular or plural string. At
                // zero the text and tick turn darker gray; above zero they stay in the primary
                // colour.
                selectedCount--;
                if (selectedCount == 1) {
                    selectedCountText.setText(selectedCount + " " + getString(R.string.member_selected));
                } else {
                    selectedCountText.setText(selectedCount + " " + getString(R.string.members_selected));
                }
                if (selectedCount > 0) {
                    selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                    rightTick.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                } else {
                    selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.darker_gray));
                    rightTick.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.darker_gray));
                }
            }
            // The button's activated state follows the count: activated for any count above zero,
            // deactivated at zero.
            if (selectedCount > 0) {
                addToCartButton.setActivated(true);
            } else {
                addToCartButton.setActivated(false);
            }
            // After the first animation ends, switch the label back to the selected-member count once.
            boolean[] animationDone = {false};
            // The listener replaces any earlier one on the shared animation at each toggle. The
            // flag sits in a one-element array because the anonymous class can only capture
            // effectively final locals, yet it must change the value.
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag stops a loop: the restart below ends the animation again, and on
                    // that second end the flag is already true, so nothing more is scheduled.
                    if (!animationDone[0]) {
                        animationDone[0] = true;
                        // After 500 ms the label is redrawn from the live selectedCount, so quick
                        // toggles show the latest count and colour, not the count at the time of
                        // this toggle. getString and requireActivity throw IllegalStateException
                        // if the sheet was detached during the delay, and that is caught here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (selectedCount == 1) {
                                        selectedCountText.setText(selectedCount + " " + getString(R.string.member_selected));
                                    } else {
                                        selectedCountText.setText(selectedCount + " " + getString(R.string.members_selected));
                                    }
                                    if (selectedCount > 0) {
                                        selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                                        rightTick.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                                    } else {
                                        selectedCountText.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.darker_gray));
                                        rightTick.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.darker_gray));
                                    }
                                    selectedCountText.startAnimation(fadeInAnimation);
                                } catch (IllegalStateException e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Applies the BottomSheetDialogTheme style to the dialog this fragment creates.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}

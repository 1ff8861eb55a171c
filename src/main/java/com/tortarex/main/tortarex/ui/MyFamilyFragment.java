/*
 * Shows the signed-in user's family members and lets them add one. onAttach stores the host
 * activity and requires it to implement the adapter's select listener, which setupViews hands to
 * the list adapter. onCreate reads an optional package id and customer ids from the arguments.
 * onCreateView inflates the layout with both the list and empty panels hidden and shows an
 * optional offer image. onResume posts the family_members request each time, and its response
 * shows one panel or the other. Both add buttons push AddMemberFragment, whose callback reloads
 * the list.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.FamilyMemberAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MyFamilyFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the member list; it is shown only when the response has at least one customer, and
     * emptyView is shown otherwise.
     */
    private View dataView;
    private HashSet<CustomerResponse.Customer> selectedMembers;
    private TextView addButton;
    private RecyclerView familyList;
    private boolean needsRefresh;
    private FamilyMemberAdapter memberAdapter;
    /**
     * This is the host activity cast in onAttach; onAttach runs before onCreateView, so it is
     * already set when setupViews builds the adapter.
     */
    private FamilyMemberAdapter.CustomerSelectListener editListener;
    private Activity activity;
    private String packageId;
    private boolean isPackageType;
    /**
     * These are string ids from the arguments, joined with commas into the customer_id request
     * parameter, e.g. ["12","15"] becomes "12,15".
     */
    private ArrayList customerIds;
    private ImageView offerImage;

    /**
     * The bundle is empty but non-null, so onCreate leaves packageId and customerIds null and
     * isPackageType false, and the request sends neither group_id nor customer_id.
     */
    public static MyFamilyFragment newInstance() {
        MyFamilyFragment fragment = new MyFamilyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the ids under "customer_id", the same key onCreate reads back; putStringArrayList
     * means the list's elements must be Strings.
     */
    public static MyFamilyFragment newInstanceWithIds(ArrayList customerIds) {
        MyFamilyFragment fragment = new MyFamilyFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("customer_id", customerIds);
        fragment.setArguments(args);
        return fragment;
    }

    private ArrayList<CustomerResponse.Customer> customers = new ArrayList<>();
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Any setup failure is logged and null is returned, so the fragment then has no view.
        try {
            View rootView = inflater.inflate(R.layout.fragment_my_family, container, false);

            // Pan the window for the soft keyboard and show the add-member view
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // This looks up the add-member view in the host window, not in this fragment's layout;
            // if the window has no such view, the exception is caught below and no view is
            // returned.
            activity.getWindow().findViewById(R.id.add_new_member).setVisibility(View.VISIBLE);

            setupViews(rootView);
            selectedMembers = new HashSet<>();


            // Image loading has its own catch, so a failure there still lets the inflated view be
            // returned.
            try {
                loadFamilyImage();
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            return rootView;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }


    private void setupViews(View rootView) {
        try {
            familyList = (RecyclerView) rootView.findViewById(R.id.lv_address);
            emptyView = rootView.findViewById(R.id.rly_empty_family_view);
            dataView = rootView.findViewById(R.id.lly_data_view);

            addButton = (TextView) rootView.findViewById(R.id.txv_action_button);

            try {
                offerImage = (ImageView) rootView.findViewById(R.id.add_member_offer_image);

            } catch (Exception e) {
                AppUtils.logException(e);
            }

            addButton.setText(activity.getResources().getString(R.string.addnewmember));

            // Neither panel is visible until a successful loadFamilyMembers response picks one;
            // after a request error both stay hidden.
            dataView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // Both the empty state's add link and the action button route to onClick, which opens
            // the add-member screen.
            emptyView.findViewById(R.id.txt_add_family).setOnClickListener(this);
            addButton.setClickable(true);
            addButton.setOnClickListener(this);
            memberAdapter = new FamilyMemberAdapter(requireActivity(), editListener, null);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
            familyList.setLayoutManager(mLayoutManager);
            familyList.setNestedScrollingEnabled(false);
            familyList.setAdapter(memberAdapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Shows the offer image only when the preference flag is true and the stored URL is non-null
     * and non-empty; otherwise it is hidden. A Glide failure is logged and leaves the image
     * visible.
     */
    private void loadFamilyImage() {
        try {
            boolean flag = AppPreferences.getInstance().getMemberImageFlag(requireActivity());
            if (flag) {
                String url = AppPreferences.getInstance().getStringForKey("member_my_family_image", requireActivity());

                if (url != null && !url.isEmpty()) {
                    try {
                        offerImage.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(
                                Uri.parse(url)
                        ).into(offerImage);

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                } else {
                    offerImage.setVisibility(View.GONE);
                }
            } else {
                offerImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Does nothing unless the host is a BaseActivity. When a member is added, the list is fetched
     * again from the server.
     */
    public void openAddMember() {
        if (activity instanceof BaseActivity) {
            AddMemberFragment addMemberFragment = AddMemberFragment.newInstance(true, false);
            addMemberFragment.setListener(new AddMemberFragment.OnMemberAddedListener() {
                @Override
                public void onMemberAdded(CustomerResponse.Customer customer) {
                    loadFamilyMembers();
                }
            });
            ((BaseActivity) activity).pushFragmentWithBackStack(addMemberFragment);
        }
    }

    /**
     * Shows a progress dialog, builds the POST parameters and queues the request; both the success
     * and error callbacks dismiss the dialog. It is called on every resume and after a member is
     * added.
     */
    public void loadFamilyMembers() {
        AppUtils.showProgressDialog(activity, "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<String, String>();
        // This needs a current user; if the user data is null, the exception leaves this method,
        // and onResume's catch logs it.
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // TextUtils.isEmpty treats both null and "" as empty, so group_id is sent only for a real
        // package id.
        if (!TextUtils.isEmpty(packageId)) {
            params.put("group_id", packageId);
        }
        // customer_id is sent only when at least one id was passed in.
        if (customerIds != null && customerIds.size() > 0) {
            String unitString = TextUtils.join(",", customerIds);
            params.put("customer_id", unitString);
        }
        GsonPostRequest<CustomerResponse> request = new GsonPostRequest<CustomerResponse>("customer/account/family_members",
                CustomerResponse.class,
                new Response.Listener<CustomerResponse>() {

                    @Override
                    public void onResponse(CustomerResponse response) {

                        try {
                            // Returns when the fragment is no longer attached; this also skips the
                            // dialog dismissal further down.
                            if (getActivity() == null) return;

                            if (response.isSuccess()) {
                                // Zero customers shows the empty view; otherwise the list panel is
                                // shown and the adapter gets the customers. A null list throws and
                                // is only logged.
                                if (response.getCustomers().size() == 0) {
                                    dataView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    dataView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    memberAdapter.setCustomers(response.getCustomers());
                                }
                            } else {
                                // A failed response shows the server message as a toast and leaves
                                // the panels as they were.
                                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        // The dismissal has its own try, so it still runs when the view update
                        // above threw.
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed here; no message is shown and the panels are
                // unchanged.
                if (getActivity() == null) return;
                AppUtils.dismissProgressDialog();

            }
        }), params);

        // The request runs asynchronously, so this method returns before any data arrives.
        TortarexApplication.getRequestHandler().addToRequestQueue(request);
    }


    public MyFamilyFragment() {
        // Required empty public constructor
    }


    public void setNeedsRefresh(boolean needs) {
        needsRefresh = needs;
    }

    /**
     * Casts the context to Activity unconditionally, and throws RuntimeException when the host
     * does not implement the adapter's select listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (context instanceof FamilyMemberAdapter.CustomerSelectListener) {
            editListener = (FamilyMemberAdapter.CustomerSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement  FamilyListingAdapterNew.OnEditListener");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add_family || v.getId() == R.id.txv_action_button) {
            openAddMember();
        }
    }

    /**
     * Absent keys leave packageId and customerIds null and isPackageType false. setHasOptionsMenu
     * makes the host call onPrepareOptionsMenu for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                packageId = getArguments().getString("package_id");
                customerIds = getArguments().getStringArrayList("customer_id");
                isPackageType = getArguments().getBoolean("package_type", false);


            }
            this.setHasOptionsMenu(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Reloads the list and resets the toolbar title on every resume; failures are logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadFamilyMembers();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setToolbarTitle("My Members");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Hides the add-member and cart actions while this fragment is shown; the null checks cover
     * menus that lack either item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_add_member);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        if (cartMenuItem != null) {
            cartMenuItem.setVisible(false);
        }
    }
}

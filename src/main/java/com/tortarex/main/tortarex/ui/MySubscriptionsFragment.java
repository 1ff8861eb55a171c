/*
 * Shows the signed-in user's subscriptions in a list and lets the user cancel each one.
 * onCreateView builds the list and adapter, registers this fragment as the adapter's cancel
 * listener and starts loadSubscriptions. A cancel tap opens a confirmation dialog, and
 * cancelSubscription posts the request. A successful reply calls loadSubscriptions again, so the
 * list is fetched from the server again rather than edited locally. hostActivity is captured in
 * onAttach and is the context for dialogs, toasts, navigation and the adapter, so it must be set
 * before onCreateView runs, which the fragment lifecycle provides.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.SubscriptionArrayAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.SubscriptionListResponse;

import java.util.HashMap;

public class MySubscriptionsFragment extends Fragment implements SubscriptionArrayAdapter.OnSubscriptionCancelListener, View.OnClickListener {
    private ListView subscriptionList;
    private View emptyView;
    private Activity hostActivity;
    private SubscriptionArrayAdapter adapter;

    /**
     * Posts the subscription id to the cancel endpoint behind a progress dialog. Both callbacks
     * dismiss the dialog first. A null reply, or one whose success flag is false, only shows a
     * toast and leaves the list as it is; a successful reply triggers a full reload.
     */
    private void cancelSubscription(String subscriptionId) {
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("subscription_id", subscriptionId);
        GsonPostRequest<SubscriptionListResponse> request = new GsonPostRequest<SubscriptionListResponse>("customer/account/cancel_subscription", SubscriptionListResponse.class, new Response.Listener<SubscriptionListResponse>() {
            @Override
            public void onResponse(SubscriptionListResponse subscriptionListResponse) {
                AppUtils.dismissProgressDialog();
                if (subscriptionListResponse == null || !subscriptionListResponse.isSuccess()) {
                    Toast.makeText(hostActivity, "Unable to cancel your Subscriptions", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reload opens its own progress dialog, so the cancelled entry disappears only
                // once the refreshed list arrives.
                loadSubscriptions();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyErrorOnUi(hostActivity, error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(request);


    }

    /**
     * Requests the list for the user id held in the application's current user data, so a user
     * must be signed in before this runs.
     */
    private void loadSubscriptions() {
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        GsonPostRequest<SubscriptionListResponse> request = new GsonPostRequest<SubscriptionListResponse>("customer/account/getSubscribedOrderList", SubscriptionListResponse.class, new Response.Listener<SubscriptionListResponse>() {
            @Override
            public void onResponse(SubscriptionListResponse subscriptions) {
                AppUtils.dismissProgressDialog();

                // The adapter is cleared before any check, so a null reply leaves an empty list
                // while the list and empty-view visibility from the previous load stay unchanged.
                adapter.clear();

                if (subscriptions == null) {
                    Toast.makeText(hostActivity, "Unable to fetch your Subscriptions", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null or zero-length list swaps in the empty view; otherwise the list is shown
                // and filled. For example, a reply with 3 subscriptions hides the empty view and
                // adds 3 rows.
                if (subscriptions.getSubscriptions() == null || subscriptions.getSubscriptions().size() == 0) {
                    subscriptionList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    subscriptionList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter.addItems(subscriptions.getSubscriptions());

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the success path, an error does not clear the adapter, so rows from an
                // earlier load stay on screen.
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyErrorOnUi(hostActivity, error);

            }
        }, params);
        TortarexApplication.getRequestQueue().add(request);


    }

    public MySubscriptionsFragment() {
        // Required empty public constructor
    }

    public static MySubscriptionsFragment newInstance() {
        MySubscriptionsFragment fragment = new MySubscriptionsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns to MainActivity. CLEAR_TOP drops activities above an existing MainActivity
        // instance, and finish() closes the host so back does not return here.
        Intent intent = new Intent(hostActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        hostActivity.startActivity(intent);
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_my_subscription, container, false);
        subscriptionList = (ListView) myView.findViewById(R.id.lv_orders);
        emptyView = myView.findViewById(R.id.lly_empty_view);
        // Both the list and the empty view start hidden until the first reply decides which one to
        // show.
        emptyView.setVisibility(View.GONE);
        subscriptionList.setVisibility(View.GONE);
        TextView book = (TextView) myView.findViewById(R.id.txv_book_test_now);
        book.setOnClickListener(this);
        adapter = new SubscriptionArrayAdapter(hostActivity, R.layout.view_sunscription_item);
        adapter.setListener(this);
        subscriptionList.setAdapter(adapter);
        loadSubscriptions();
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity instanceof BaseActivity)
            ((BaseActivity) hostActivity).setToolbarTitle("My Subscriptions");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancelClick(View view, int position) {
        // The id is read when the cancel button is tapped, before the dialog opens, so the
        // confirmation acts on the row that was at that position at tap time.
        final String subscriptionId = ((SubscriptionListResponse.Subscription) adapter.getItem(position)).getSubscriptionId();
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage("Are you sure you want to cancel this subscription");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A row without an id only shows a toast, and no request is sent.
                if (subscriptionId != null)
                    cancelSubscription(subscriptionId);
                else
                    Toast.makeText(hostActivity, "Invalid subscription", Toast.LENGTH_SHORT).show();
            }
        });
        // No-op listener; the dialog closes by itself when a button is pressed.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }
}

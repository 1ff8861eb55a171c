/*
 * Shows the current user's family members in a list or grid and lets the host add a new member.
 * onCreateView inflates a hidden screen, gives the adapter an empty list and calls
 * loadFamilyMembers. That method posts the user id, source and app version code to the family
 * members endpoint through the app's Volley request queue while a progress dialog shows. Both
 * response paths dismiss the dialog and reveal the screen, then either fill the adapter or show a
 * message. The host activity must implement OnFamilyMemberListener, which receives row taps from
 * the adapter and the add-member button action.
 */
package com.tortarex.main.tortarex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.HashMap;

/*!
 * \class FamilyMembersFragment
 *
 * \brief This class shows the Family Members.
 *
 */

public class FamilyMembersFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_COLUMN_COUNT = "column-count";
	/**
	 * Column count chosen by newInstance; 1 or less gives a vertical list and anything larger a
	 * grid, and it defaults to 1 without arguments.
	 */
	private int columnCount = 1;
	private OnFamilyMemberListener listener;
	private FamilyMembersAdapter familyAdapter;
	private View rootView;
	private Button addMemberButton;


	public FamilyMembersFragment() {

	}

	@SuppressWarnings("unused")
	public static FamilyMembersFragment newInstance(int columnCount) {
		FamilyMembersFragment fragment = new FamilyMembersFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_COLUMN_COUNT, columnCount);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		if (context instanceof OnFamilyMemberListener) {
			// The host activity is also passed to the adapter, which casts it to Context.
			listener = (OnFamilyMemberListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnListFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// getInt yields 0 when the key is missing, which still falls into the linear-list
			// case.
			columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_family_members_list, container, false);
		// The whole screen stays hidden until the member fetch completes. An error or an
		// empty list also shows a toast.
		rootView.setVisibility(View.GONE);
		final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
		addMemberButton = (Button) rootView.findViewById(R.id.button_add_member);
		addMemberButton.setOnClickListener(this);


		// Set the adapter
		if (recyclerView != null) {
			Context context = rootView.getContext();
			if (columnCount <= 1) {
				recyclerView.setLayoutManager(new LinearLayoutManager(context));
			} else {
				// For example, a count of 3 lays members out in three columns.
				recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
			}
			// Starting with an empty list lets the RecyclerView render before the network response
			// arrives.
			familyAdapter = new FamilyMembersAdapter(new ArrayList(), listener);
			recyclerView.setAdapter(familyAdapter);
		}
		// A fetch is started each time the view is created, so returning to this screen reloads
		// the members.
		loadFamilyMembers();
		return rootView;
	}

	/**
	 * Method to load family members
	 */
	public void loadFamilyMembers(){
		// Created first so both callbacks can dismiss it; it is shown only just before the request
		// is queued.
		final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(), "Fetching family...");


		HashMap<String, String> params = new HashMap<String, String>();
		// Reads the signed-in user's id from application-wide data, so a user must be loaded
		// before this screen opens.
		params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
		params.put("source", "consumer_app");
		params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

		GsonPostRequest postRequest = new GsonPostRequest(
				"customer/account/family_members", CustomerResponse.class,
				new Response.Listener<CustomerResponse>() {
					@Override
					public void onResponse(CustomerResponse customerResponse) {
						// A null activity means the fragment was detached before the reply; the
						// callback returns without touching the views or the dialog.
						if (getActivity() == null) {
							return;
						}
						progressDialog.dismiss();
						rootView.setVisibility(View.VISIBLE);
						// On failure, and also on success with a null or empty list, only the
						// server message is toasted and the list stays empty.
						if (!customerResponse.isSuccess()) {
							Toast.makeText(getActivity(), customerResponse.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							if (customerResponse.getCustomers() != null && !customerResponse.getCustomers().isEmpty()) {
								// The customers list object itself becomes the adapter's backing
								// list.
								familyAdapter.setItems(customerResponse.getCustomers());

							} else {
								Toast.makeText(getActivity(), customerResponse.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() == null) {
							return;
						}
						progressDialog.dismiss();
						rootView.setVisibility(View.VISIBLE);
						// Displaying the Volley error is left to AppUtils.
						AppUtils.showVolleyErrorOnUi(getActivity(), error);
					}
				},
				params);

		// Shown before queuing so the dialog is up before either callback can dismiss it.
		progressDialog.show();
		TortarexApplication.getRequestQueue().add(postRequest);
	}

	@Override
	public void onClick(View v) {
		// Only the add-member button registers this fragment as its click listener.
		switch (v.getId()) {
			case R.id.button_add_member:
				// A null customer with this action string tells the host to add a member, unlike
				// row taps, which send a customer with a null action.
				listener.onFamilyMemberAction(null, "add_new_family_member");
				break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment keeps no reference to a detached activity.
		listener = null;
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity.
	 */
	public interface OnFamilyMemberListener {

		void onFamilyMemberAction(CustomerResponse.Customer customer, String action);
	}
	@Override
	public void onResume() {
		super.onResume();
		((BaseActivity)listener).setToolbarTitle(getString(R.string
				.title_activity_health_score));
	}
}

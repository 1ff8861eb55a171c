/*
 * Shows a list of saved addresses in a RecyclerView and passes the user's choice back to the host
 * activity. The list arrives as a parcelable argument from newInstance and is read in onCreate.
 * onCreateView builds the adapter only when that list is non-empty, and later lists arrive through
 * updateAddresses. Adapter callbacks go to the activity through OnAddressFragListener, which is
 * captured in onAttach and cleared in onDetach. Tapping an address whose city id differs from the
 * stored city shows a dialog naming the current location, and the tap is not forwarded.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.SelectAddressAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;

import java.util.ArrayList;
import java.util.List;

/*!
 * \file AddressFragment.java
 * \class AddressFragment
 *
 * \brief This class is responsible for showing addresses.
 *
 */
public class AddressFragment extends Fragment implements SelectAddressAdapter.SelectAddressListener {

	/**
	 * Host activity callback; it is null after onDetach, so adapter callbacks only reach the
	 * activity while the fragment is attached.
	 */
	private OnAddressFragListener listener;
	/**
	 * Raw list of AddressResponse.Address items, handed to the adapter and replaced by
	 * updateAddresses.
	 */
	private List addresses;
	SelectAddressAdapter addressAdapter;

	private RecyclerView addressList;

	public static AddressFragment newInstance(ArrayList addresses) {
		AddressFragment fragment = new AddressFragment();
		Bundle args = new Bundle();
		// Stored under the "param1" key, which onCreate reads back when the fragment is created or
		// re-created.
		args.putParcelableArrayList("param1", addresses);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Method to setup recyclerview
	 */
	private void setupRecyclerView() {

		try {
			// Builds the list over whatever the addresses field holds now; an exception is only
			// logged, leaving the list without an adapter.
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			addressList.setLayoutManager(layoutManager);
			addressList.setNestedScrollingEnabled(false);
			// Tells the RecyclerView its size does not change when adapter contents change.
			addressList.setHasFixedSize(true);
			addressAdapter = new SelectAddressAdapter(getActivity(), addresses, this);
			addressList.setAdapter(addressAdapter);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * Method to update addresses
	 * @param addresses
	 */
	public void updateAddresses(List addresses) {
		try {
			// The adapter exists only if the first list was non-empty (see onCreateView). For a
			// fragment that started empty, the list is set up on the first non-empty update.
			this.addresses = addresses;
			if (addressAdapter != null) {
				addressAdapter.setAddresses(addresses);
			} else if (addressList != null && addresses != null && !addresses.isEmpty()) {
				setupRecyclerView();
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	@Override
	public void onEditAddress(AddressResponse.Address address) {
		// Edit actions go straight to the host with no city check.
		listener.onAddressChosen(address);
	}

	private String cityName;

	@Override
	public void onAddressClick(List addresses, int position) {

		// City ids are compared ignoring case, so a stored "abc" matches an address city id "ABC"
		// and the click is forwarded.
		if (AppPreferences.getInstance().getCity(getActivity()).equalsIgnoreCase(((AddressResponse.Address) addresses.get(position)).getCityId())) {

			listener.onAddressClicked(addresses, position);

		} else {

			AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.TortarexDialogTheme);

			// The message is filled with cityName, the current location read in onCreate.
			mAlertDialog.setMessage(String.format(getString(R.string.collection_not_available_at_this_address), cityName));

			// Back and outside touches do not close it; only OK does.
			mAlertDialog.setCancelable(false);
			mAlertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			// show() returns the live dialog, whose message view exists only after showing, so the
			// font can be applied to it.
			AppCompatDialog mAlertDialogBox = mAlertDialog.show();

			Typeface face = ResourcesCompat.getFont(getActivity(),
					R.font.myriadproregular);

			TextView textView = (TextView) mAlertDialogBox.findViewById(android.R.id.message);
			textView.setTypeface(face);
		}
	}

	/**
	 * Empty public constructor lets the framework re-create the fragment; data comes from the
	 * arguments instead.
	 */
	public AddressFragment() {
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnAddressFragListener) {
			listener = (OnAddressFragListener) context;
		} else {
			// Attaching to a host that lacks the callback fails immediately, not at the first
			// click.
			throw new RuntimeException(context.toString()
					+ " must implement OnAddressFragListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			addresses = getArguments().getParcelableArrayList("param1");
		}
		// Cached once per creation for the city-mismatch dialog.
		cityName = AppPreferences.getInstance().getCurrentLocationName(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		try {
			View view = inflater.inflate(R.layout.fragment_address, container, false);
			addressList = view.findViewById(R.id.address_list);

			// A null or empty initial list leaves the RecyclerView without an adapter until
			// updateAddresses brings a non-empty list.
			if (addresses != null && !addresses.isEmpty()) {
				setupRecyclerView();
			}

			return view;
		} catch (Exception e) {
			AppUtils.logException(e);
			// On failure the fragment gets no view.
			return null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnAddressFragListener {
		void onAddressChosen(AddressResponse.Address address);

		void onAddressClicked(List addresses, int position);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			// The toolbar title is set on each resume, and only when the host is a BaseActivity.
			if (getActivity() instanceof BaseActivity) {
				BaseActivity baseActivity = (BaseActivity) getActivity();
				baseActivity.setToolbarTitle(getString(R.string.change_or_add_address));
			}
		}
	}
}

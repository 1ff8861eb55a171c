/*
 * Shows the user's addresses in a vertical RecyclerView, with an empty view and an add button
 * whose visibility follows whether the list has items. The list comes from the fragment arguments
 * in onCreate and is handed to an AddressAdapter in onCreateView. Later changes edit the list in
 * place and then send notify calls to the adapter. The host activity must implement
 * OnMyAddressFragListener. Add, edit and delete requests go to the host, which passes results back
 * through addAddress and updateAddress. When the incoming address is marked default ("1"), both of
 * those methods reset any other default to "0".
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.AddressAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.AddressResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAddressFragment extends Fragment implements View.OnClickListener, AddressAdapter.AddressActionListener {

    private static final String ARG_PARAM1 = "param1";
    private View emptyView;
    private FloatingActionButton addFab;
    /**
     * Raw list of AddressResponse.Address items, cast on each read; null until the arguments
     * supply it or addAddress creates it.
     */
    private List addresses;
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private OnMyAddressFragListener listener;

    @Override
    public void onAddressCardClick(List addressList, int index) {

    }

    @Override
    public void onDeleteAddress(List addressList, int index) {
        // Only the Yes button changes anything; the index is applied to this fragment's own list,
        // not the addressList parameter.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.sure_want_to_delete_address);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read before removal because the item is gone afterwards.
                String id = ((AddressResponse.Address) addresses.get(index)).getId();
                addresses.remove(index);
                adapter.notifyItemRemoved(index);
                // Removing the last item swaps back to the empty view, hides the FAB and binds the
                // empty view's add text to this fragment again.
                if (addresses.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    addFab.setVisibility(View.GONE);
                    emptyView.findViewById(R.id.txv_add_address).setOnClickListener(MyAddressFragment.this);
                }
                // The host gets the id only after the row is already gone from the list and the
                // adapter.
                listener.onAddressDeleted(id);
            }
        });
        // No handler logic; AlertDialog dismisses itself when a button is clicked.
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * onAttach refuses any host that does not implement these callbacks.
     */
    public interface OnMyAddressFragListener {
        void onAddAddressRequested();
        void onAddressSelected(AddressResponse.Address address);
        void onAddressDeleted(String addressId);
    }

    public MyAddressFragment() {
        // Required empty public constructor
    }

    public void addAddress(AddressResponse.Address address) {
        // Created here when no argument list was supplied.
        if (addresses == null) {
            addresses = new ArrayList();
        }
        int previousDefaultIndex = 0;
        // Only one address stays default ("1", any case). A new default resets the others to "0".
        // Example: three items with the default at index 2 leaves index 2 as "0" and
        // previousDefaultIndex 3, its position after the insert at the top. If several were "1",
        // the last index wins.
        if ("1".equalsIgnoreCase(address.getDefaultStatus())) {
            for (int iCounter = 0; !addresses.isEmpty() && iCounter < addresses.size(); iCounter++) {
                AddressResponse.Address listedAddress = (AddressResponse.Address) addresses.get(iCounter);
                if ("1".equalsIgnoreCase(listedAddress.getDefaultStatus())) {
                    listedAddress.setDefaultStatus("0");
                    previousDefaultIndex = iCounter + 1;
                }
            }
        }
        // The list is non-empty after the insert, so the FAB shows and the empty view hides.
        addFab.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        addresses.add(0, address);
        adapter.notifyItemInserted(0);
        // With no earlier default, previousDefaultIndex stays 0 and this just refreshes the new
        // top row.
        adapter.notifyItemChanged(previousDefaultIndex);
    }

    /**
     * Replaces the item at index in place, so the list size is unchanged. The old copy is removed
     * first so the default scan below cannot match the item being edited.
     */
    public void updateAddress(AddressResponse.Address address, int index) {
        addresses.remove(index);
        int previousDefaultIndex = 0;
        if ("1".equalsIgnoreCase(address.getDefaultStatus())) {
            for (int iCounter = 0; !addresses.isEmpty() && iCounter < addresses.size(); iCounter++) {
                AddressResponse.Address listedAddress = (AddressResponse.Address) addresses.get(iCounter);
                if ("1".equalsIgnoreCase(listedAddress.getDefaultStatus())) {
                    listedAddress.setDefaultStatus("0");
                    // The scan runs on the list with the old item removed, so positions at or
                    // after index are one short. Example: index 1 and an old default at original
                    // position 3 is seen at iCounter 2; since 2 ≥ 1 the result is 3, its row after
                    // the reinsert. A default at 0 stays 0.
                    previousDefaultIndex = iCounter < index ? iCounter : iCounter + 1;
                }
            }
        }

        addresses.add(index, address);
        adapter.notifyItemChanged(index);
        // When no other default existed this refreshes row 0 anyway.
        adapter.notifyItemChanged(previousDefaultIndex);
    }

    /**
     * The list is stored with putParcelableArrayList, so its items must be Parcelable for the
     * arguments to be saved and restored.
     */
    public static MyAddressFragment newInstance(ArrayList addresses) {
        MyAddressFragment fragment = new MyAddressFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, addresses);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEditAddress(AddressResponse.Address address) {
        listener.onAddressSelected(address);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast here with a RuntimeException.
        if (context instanceof OnMyAddressFragListener) {
            listener = (OnMyAddressFragListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnMyAddressFragListener");
        }
    }

    @Override
    public void onClick(View v) {
        // The FAB and the empty view's add text both ask the host to add an address.
        switch (v.getId()) {
            case R.id.fab_add_address:
            case R.id.txv_add_address:
                listener.onAddAddressRequested();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, addresses stays null, and onCreateView then shows the empty view.
        if (getArguments() != null) {
            addresses = getArguments().getParcelableArrayList(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = null;
        // Any exception while building the view is logged and null is returned, so the fragment
        // shows no view.
        try {
        rootView = inflater.inflate(R.layout.fragment_my_address, container, false);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.findViewById(R.id.txv_add_address).setOnClickListener(this);
        addFab = (FloatingActionButton) rootView.findViewById(R.id.fab_add_address);
        addFab.setOnClickListener(this);
        if (addresses == null || addresses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            addFab.setVisibility(View.GONE);
        } else {
            addFab.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }


        recyclerView = rootView.findViewById(R.id.rv_address);
        // The fragment itself is passed as the adapter's action listener, so edit, delete and
        // card-click events arrive in this class.
        adapter = new AddressAdapter(getActivity(), MyAddressFragment.this, addresses);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager llmStatus = new LinearLayoutManager(getActivity());
        llmStatus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llmStatus);
        return rootView;
            } catch (Exception e) {
                AppUtils.logException(e);
                return null;
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set only when the host is a BaseActivity.
        if (listener instanceof BaseActivity) {
            ((BaseActivity) listener).setToolbarTitle(getString(R.string.my_addresses));
        }
    }

}

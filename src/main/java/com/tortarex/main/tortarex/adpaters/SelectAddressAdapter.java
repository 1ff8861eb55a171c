/*
 * Shows a mixed list of header entries and addresses, using each AddressResponse.Address's getType
 * (0 for header, 1 for address), and lets the user pick one address. Binding fills the address
 * fields, hides empty ones and shows an orange or gray location icon from the model's selected
 * flag. A tap on an address whose city id matches the app's city from AppPreferences clears every
 * selected flag, selects that entry and swaps icons through selectedView; onAddressClick is called
 * for the tap either way. The card tap and edit button are wired only for addresses in the app's
 * city.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.AddressResponse;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List addresses;
    /**
     * Icon last set to orange, by binding a selected address or by a click, so the next selection
     * can turn it gray directly instead of rebinding the list.
     */
    private View selectedView = null;
    private SelectAddressListener listener;
    public class AddressItemViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout selectLayout;
        private ImageView selectedImage;
        private final TextView homeNumberText;
        private final TextView localityText;
        private final TextView subLocalityText;

        private final TextView cityText;
        private final TextView pincodeText;
        private final TextView stateText;
        private final View addressCardView;
        private final MaterialButton editButton;


        public AddressItemViewHolder(View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.select_address);
            selectedImage = itemView.findViewById(R.id.selected_view);
            addressCardView = itemView.findViewById(R.id.addressCard);
            editButton = itemView.findViewById(R.id.edit_address);
            homeNumberText = selectLayout.findViewById(R.id.txv_home_number);
            localityText = selectLayout.findViewById(R.id.txv_locality);
            subLocalityText  = selectLayout.findViewById(R.id.txv_sub_locality);
            cityText = selectLayout.findViewById(R.id.txv_city);
            pincodeText = selectLayout.findViewById(R.id.txv_pincode);
            stateText = selectLayout.findViewById(R.id.txv_state);
        }
    }

    public class AddressHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;


        public AddressHeaderViewHolder(@NonNull View view) {
            super(view);
            // The header layout reuses the select_address id for its TextView.
            headerText = view.findViewById(R.id.select_address);
        }
    }

    public SelectAddressAdapter(Context context, List addresses, SelectAddressListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Header entries count as rows too; the list must not be null here.
        return addresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type value picks both the layout and the bind branch; onCreateViewHolder
        // handles only 0 and 1.
        return ((AddressResponse.Address) addresses.get(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_header, parent, false);
                return new AddressHeaderViewHolder(headerView);
            case 1:
                View addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false);
                return new AddressItemViewHolder(addressView);
        }

        return null;
    }

    public void setAddresses(List addresses) {

        this.addresses = addresses;
        // notifyDataSetChanged rebinds everything, as the new list may add or remove headers.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Reads the entry at the holder's current position rather than the position argument.
        AddressResponse.Address address = (AddressResponse.Address)addresses.get(holder.getAbsoluteAdapterPosition());
        switch (address.getType()) {
            case 0: {
                AddressHeaderViewHolder headerViewHolder = (AddressHeaderViewHolder) holder;
                // A header's title is carried in the house-number field.
                headerViewHolder.headerText.setText(address.getHouseNo());
                return;
            }
            case 1: {
                AddressItemViewHolder itemHolder = (AddressItemViewHolder) holder;

                // Example: house number "12B" with landmark "near park" gives "12B, " plus the
                // landmark through toLowerCaseWords; an empty house number uses the landmark
                // alone; when both are empty the line is hidden.
                String houseNoLandmark = address.getHouseNo();
                if(TextUtils.isEmpty(houseNoLandmark)) {
                    houseNoLandmark =  AppUtils.toLowerCaseWords(address.getLandmark());
                } else if(!TextUtils.isEmpty(address.getLandmark())) {
                    houseNoLandmark += ", " + AppUtils.toLowerCaseWords(address.getLandmark());
                }
                // Each field below sets visibility in both branches, so a recycled row never keeps
                // a field hidden or shown from its previous address.
                if(!TextUtils.isEmpty(houseNoLandmark)) {
                    itemHolder.homeNumberText.setVisibility(View.VISIBLE);
                    itemHolder.homeNumberText.setText(houseNoLandmark);

                } else {
                    itemHolder.homeNumberText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(address.getLocalityName())) {
                    itemHolder.localityText.setVisibility(View.VISIBLE);
                    itemHolder.localityText.setText( AppUtils.toLowerCaseWords(address.getLocalityName()));

                } else {
                    itemHolder.localityText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(address.getSubLocality())) {
                    itemHolder.subLocalityText.setVisibility(View.VISIBLE);
                    itemHolder.subLocalityText.setText( AppUtils.toLowerCaseWords(address.getSubLocality()));

                } else {
                    itemHolder.subLocalityText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(address.getCity())) {
                    itemHolder.cityText.setVisibility(View.VISIBLE);
                    itemHolder.cityText.setText( AppUtils.titleCase(address.getCity()));

                } else {
                    itemHolder.cityText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(address.getPincode())) {
                    itemHolder.pincodeText.setVisibility(View.VISIBLE);
                    itemHolder.pincodeText.setText(address.getPincode());

                } else {
                    itemHolder.pincodeText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(address.getStateName())) {
                    itemHolder.stateText.setVisibility(View.VISIBLE);
                    itemHolder.stateText.setText( AppUtils.titleCase(address.getStateName()));

                } else {
                    itemHolder.stateText.setVisibility(View.GONE);
                }

                // A selected address also becomes selectedView here, so the icon shown orange
                // after a rebind is the one a later click resets.
                if(address.isSelected()) {
                    itemHolder.selectedImage.setImageResource(R.drawable.ic_location_orange);
                    selectedView = itemHolder.selectedImage;
                } else {
                    itemHolder.selectedImage.setImageResource(R.drawable.ic_location_gray);
                }

                itemHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The city check ignores case; an address in another city leaves the
                        // selection unchanged, but the listener is still told of the tap.
                        String appCity = AppPreferences.getInstance().getCity(context);
                        if(appCity.equalsIgnoreCase(address.getCityId())) {
                            // Header entries are cleared as well, leaving exactly one selected
                            // entry once the tapped one is set.
                            for (int i = 0; i < addresses.size(); i++) {
                                ((AddressResponse.Address) addresses.get(i)).setSelected(false);
                            }
                            ((AddressResponse.Address) addresses.get(itemHolder.getAbsoluteAdapterPosition())).setSelected(true);
                            // The old icon turns gray before the new one goes orange, so tapping
                            // the already selected address leaves it orange.
                            if (null != selectedView) {
                                // The click path sets the image resource, as binding does.
                                ((ImageView) selectedView).setImageResource(R.drawable.ic_location_gray);
                            }

                            itemHolder.selectedImage.setImageResource(R.drawable.ic_location_orange);
                            selectedView = itemHolder.selectedImage;
                        }
                        listener.onAddressClick(addresses, itemHolder.getAbsoluteAdapterPosition());
                    }
                });

                // Addresses outside the app's city get no card or edit handlers; clearing them
                // stops a recycled row from keeping handlers set for an earlier in-city address.
                if(AppPreferences.getInstance().getCity(context).equalsIgnoreCase(address.getCityId())) {

                    // Same selection steps as the select layout, so a tap anywhere on the card
                    // selects the address.
                    itemHolder.addressCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String appCity = AppPreferences.getInstance().getCity(context);
                            if(appCity.equalsIgnoreCase(address.getCityId())) {

                                for (int i = 0; i < addresses.size(); i++) {
                                    ((AddressResponse.Address) addresses.get(i)).setSelected(false);
                                }
                                ((AddressResponse.Address) addresses.get(itemHolder.getAbsoluteAdapterPosition())).setSelected(true);
                                if (null != selectedView) {
                                    ((ImageView) selectedView).setImageResource(R.drawable.ic_location_gray);
                                }
                                itemHolder.selectedImage.setImageResource(R.drawable.ic_location_orange);
                                selectedView = itemHolder.selectedImage;
                            }
                            listener.onAddressClick(addresses, itemHolder.getAbsoluteAdapterPosition());
                        }
                    });

                    itemHolder.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the Address at the holder's current position, so a moved row
                            // edits the right entry.
                            listener.onEditAddress((AddressResponse.Address)addresses.get(itemHolder.getAbsoluteAdapterPosition()));
                        }
                    });
                } else {
                    itemHolder.addressCardView.setOnClickListener(null);
                    itemHolder.editButton.setOnClickListener(null);
                }



            }
        }
    }


    /**
     * onAddressClick gets the whole list and the tapped adapter position, which also counts header
     * rows.
     */
    public interface SelectAddressListener{

        void onAddressClick(List addresses, int position);
        void onEditAddress(AddressResponse.Address address);

    }
}

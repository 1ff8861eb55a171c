/*
 * Shows saved addresses in a RecyclerView, one card per entry, and passes delete, edit and card
 * taps back to the AddressActionListener the caller supplies. onCreateViewHolder inflates
 * view_address_item into an AddressViewHolder that caches its child views. onBindViewHolder hands
 * each holder to bindAddress, which fills six text fields from the AddressResponse.Address at that
 * position and attaches the click handlers. The list is kept by reference, so the caller changes
 * it and must notify the adapter itself.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.AddressResponse;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list whose elements are cast to AddressResponse.Address on bind; null is allowed and
     * shows as an empty list.
     */
    private List addresses;
    private AddressActionListener listener;
    public AddressAdapter(Context context, AddressActionListener listener, List addresses) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }
    /**
     * Looks up every child view once when the row is created, so each rebind only sets text and
     * listeners.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView homeNumberText;
        public TextView localityText;
        public TextView subLocalityText;

        public TextView cityText;
        public TextView pincodeText;
        public TextView stateText;
        public RelativeLayout deleteLayout;
        public RelativeLayout editLayout;
        public MaterialButton editButton;
        public MaterialCardView addressCard;


        public AddressViewHolder(View itemView) {
            super(itemView);
            homeNumberText = itemView.findViewById(R.id.txv_home_number);
            localityText = itemView.findViewById(R.id.txv_locality);
            subLocalityText  = itemView.findViewById(R.id.txv_sub_locality);
            cityText = itemView.findViewById(R.id.txv_city);
            pincodeText = itemView.findViewById(R.id.txv_pincode);
            stateText = itemView.findViewById(R.id.txv_state);
            deleteLayout = itemView.findViewById(R.id.delete);
            editLayout = itemView.findViewById(R.id.edit);
            editButton = itemView.findViewById(R.id.edit_address);
            addressCard = itemView.findViewById(R.id.addressCard);

        }
    }

    /**
     * A non-empty field is written to its TextView. An empty field clears the TextView's text.
     */
    public void bindAddress(@NonNull AddressViewHolder holder, final int position) {
        // Any element that is not an AddressResponse.Address makes this cast throw
        // ClassCastException.
        final AddressResponse.Address address = (AddressResponse.Address) addresses.get(position);
        if(!TextUtils.isEmpty(address.getHouseNo())) {
            holder.homeNumberText.setText(address.getHouseNo());

        } else if (!TextUtils.isEmpty(null)) {
            throw null;
        } else {
            // Clearing is needed because holders are recycled; without it a row could keep the
            // previous address's text.
            holder.homeNumberText.setText("");
        }
        if(!TextUtils.isEmpty(address.getLocalityName())) {
            // Locality and sub-locality go through toLowerCaseWords, and city and state through
            // titleCase, while house number and pincode are shown unchanged.
            holder.localityText.setText(AppUtils.toLowerCaseWords(address.getLocalityName()));

        } else {
            holder.localityText.setText("");
        }
        if(!TextUtils.isEmpty(address.getSubLocality())) {
            holder.subLocalityText.setText(AppUtils.toLowerCaseWords(address.getSubLocality()));

        } else {
            holder.subLocalityText.setText("");
        }

        if(!TextUtils.isEmpty(address.getCity())) {
            holder.cityText.setText(AppUtils.titleCase(address.getCity()));

        } else {
            holder.cityText.setText("");
        }

        if(!TextUtils.isEmpty(address.getPincode())) {
            holder.pincodeText.setText(address.getPincode());

        } else {
            holder.pincodeText.setText("");
        }

        if(!TextUtils.isEmpty(address.getStateName())) {
            holder.stateText.setText(AppUtils.titleCase(address.getStateName()));

        } else {
            holder.stateText.setText("");
        }


        // Listeners are replaced on every bind and look up the position when clicked, so a row
        // that moved after binding reports its current place.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete and card taps pass the position without a NO_POSITION check, so the
                // listener gets -1 if the row is no longer bound to an item.
                listener.onDeleteAddress(addresses, holder.getAbsoluteAdapterPosition());
            }
        });

        holder.addressCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddressCardClick(addresses, holder.getAbsoluteAdapterPosition());
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAbsoluteAdapterPosition();
                // The edit handlers index the list themselves, so they stop on NO_POSITION (-1),
                // where get would throw.
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onEditAddress((AddressResponse.Address)addresses.get(pos));

            }
        });

        // The edit button repeats the edit-layout handler, so both targets open the same address.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onEditAddress((AddressResponse.Address)addresses.get(pos));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return addresses == null ? 0 : addresses.size();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_address_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns AddressViewHolder.
        bindAddress((AddressViewHolder) viewHolder,i);
    }

    /**
     * Delete and card callbacks receive the whole list and an adapter position, while edit
     * receives the Address itself.
     */
    public interface AddressActionListener{

        void onDeleteAddress(List addresses, int position);
        void onEditAddress(AddressResponse.Address address);
        void onAddressCardClick(List addresses, int position);

    }
}

/*
 * Bottom sheet in which the user picks Paytm, PayU or cash on delivery for a given price and
 * reports the choice to the host. newInstance stores the price and the cash-disable flag as
 * arguments, and onCreate reads them back. setupDialog inflates the sheet, shows the price, wires
 * the rows and radio buttons, and registers a callback that dismisses the fragment when the sheet
 * is swiped hidden. onClick leaves one radio checked after each selection tap, and the confirm
 * button passes the checked mode to OnPaymentSheetFragmentListener, which the host must implement.
 * When cash is disabled its row is hidden and PayU starts selected.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;

/*!
 * \class PaymentSheetFragment
 *
 * \brief This class shows the payment methods to make payment.
 *
 */

public class PaymentSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {



	/**
	 * cashRadio is assigned only when cash is enabled; with cash disabled it stays null.
	 */
	private RadioButton cashRadio, payuRadio, paytmRadio;

	/**
	 * Holds the dialog once it is shown.
	 */
	private BottomSheetDialog bottomSheet;

	/**
	 * Amount text inserted into the rupee-sign string in setupDialog.
	 */
	private String price;

	/**
	 * Set from the arguments; when true the cash row is hidden and its radio is never looked up.
	 */
	private boolean cashDisabled = false;

	private OnPaymentSheetFragmentListener listener;

	/**
	 * Bottom Sheet Callback
	 */
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
			new BottomSheetBehavior.BottomSheetCallback() {

				@Override
				public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				}

				@Override
				public void onStateChanged(@NonNull View bottomSheet, int newState) {
					// Only the hidden state is handled, so dragging the sheet away dismisses the
					// fragment instead of leaving an invisible dialog.
					switch (newState) {
						case BottomSheetBehavior.STATE_HIDDEN:
							dismiss();
							break;
					}
				}
			};

	/**
	 * Method to pass the selected payment mode to the listener
	 */
	private void submitPayment() {
		// Checked in the order Paytm, PayU, cash, and the first checked mode wins; if none is
		// checked the listener is not called. cashRadio is read only when the other two are
		// unchecked.
		if (paytmRadio.isChecked()) {
			listener.onPaymentSelected(AppConstants.PaymentMode.Paytm);
		} else if (payuRadio.isChecked()) {
			listener.onPaymentSelected(AppConstants.PaymentMode.PayU);
		} else if (cashRadio.isChecked()) {
			listener.onPaymentSelected(AppConstants.PaymentMode.COD);
		}
	}

	public PaymentSheetFragment() {

	}

	/**
	 * Method to ccall constructor externally
	 *
	 * @param price
	 * @param disbaleCashPaymentMode
	 * @return
	 */
	public static PaymentSheetFragment newInstance(String price, boolean disbaleCashPaymentMode) {
		PaymentSheetFragment fragment = new PaymentSheetFragment();
		Bundle args = new Bundle();
		args.putString("price", price);
		// This key must match the one onCreate reads.
		args.putBoolean("disbale_cash_payment_mode", disbaleCashPaymentMode);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnPaymentSheetFragmentListener) {
			listener = (OnPaymentSheetFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnPaymentSheetFragmentListener");
		}
	}

	@Override
	public void onClick(View view) {
		// Both the row layout id and its radio id lead to the same branch, so tapping anywhere on
		// a row selects that mode.
		if (view.getId() == R.id.cash
				|| view.getId() == R.id.rb_cash) {
			cashRadio.setChecked(true);
			paytmRadio.setChecked(false);
			payuRadio.setChecked(false);
		} else if (view.getId() == R.id.payu
				|| view.getId() == R.id.rb_payu) {
			payuRadio.setChecked(true);
			paytmRadio.setChecked(false);
			// Guarded because cashRadio is never assigned when cash is disabled.
			if (!cashDisabled) {
				cashRadio.setChecked(false);
			}
		} else if (view.getId() == R.id.paytm
				|| view.getId() == R.id.rb_paytm) {
			paytmRadio.setChecked(true);
			payuRadio.setChecked(false);
			if (!cashDisabled) {
				cashRadio.setChecked(false);
			}
		} else if (view.getId() == R.id.btn_payment_confirm) {
			submitPayment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			price = getArguments().getString("price");
			// getBoolean returns false when the key is absent, so cash stays enabled by default.
			cashDisabled = getArguments().getBoolean("disbale_cash_payment_mode");
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		// The sheet's content is built here rather than in onCreateView.
		View contentView = View.inflate(getContext(), R.layout.fragment_payment_sheet, null);
		dialog.setContentView(contentView);
		// The window resizes when the soft keyboard opens instead of being covered by it.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Set Bottom Sheet Callback
		CoordinatorLayout.LayoutParams layoutParams =
				(CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		// The content view's parent is the sheet container inside a CoordinatorLayout, and its
		// behavior is the BottomSheetBehavior that accepts the hide callback.
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior != null && behavior instanceof BottomSheetBehavior) {
			((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
		}

		TextView priceTextView = (TextView) contentView.findViewById(R.id.tv_final_price);

		// The listener, which is the attached activity, serves as the Context for resources, so
		// this runs only while the fragment is attached.
		String priceText = String.format(((Context) listener).getResources().getString(R.string.rupees_sign_with_amount), price);
		priceTextView.setText(priceText);


		// Confirm Button Click Listener
		contentView.findViewById(R.id.btn_payment_confirm).setOnClickListener(this);

		LinearLayout cash = (LinearLayout) contentView.findViewById(R.id.cash);
		LinearLayout payu = (LinearLayout) contentView.findViewById(R.id.payu);
		LinearLayout paytm = (LinearLayout) contentView.findViewById(R.id.paytm);

		payuRadio = (RadioButton) payu.findViewById(R.id.rb_payu);
		paytmRadio = (RadioButton) paytm.findViewById(R.id.rb_paytm);

		payuRadio.setOnClickListener(this);
		paytmRadio.setOnClickListener(this);

		if (cashDisabled) {
			cash.setVisibility(View.GONE);
			// With cash hidden, PayU is preselected so confirm has a mode to send.
			payuRadio.setChecked(true);
		} else {
			cash.setOnClickListener(this);
			cashRadio = (RadioButton) cash.findViewById(R.id.rb_cash);
			// Otherwise cash is preselected.
			cashRadio.setChecked(true);
			cashRadio.setOnClickListener(this);
		}

		payu.setOnClickListener(this);
		paytm.setOnClickListener(this);

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The dialog passed to the show listener is this bottom sheet dialog.
				bottomSheet = (BottomSheetDialog) dialog;
			}
		});

	}

	public interface OnPaymentSheetFragmentListener {
		void onPaymentSelected(AppConstants.PaymentMode PaymentMode);
	}
}

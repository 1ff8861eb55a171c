package com.tortarex.main.tortarex.checkout;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.search.SearchActivity;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;

public class ConfirmPaymentActivity extends BaseActivity
        implements PaymentHandler.PaymentUtilsInterface,
        CompoundButton.OnCheckedChangeListener,
        CouponBottomSheetFragment.CouponListener,
        PaymentBottomSheet.CheckoutCallback,
        CustomerSelectionBottomSheet.OnFragmentInteractionListener,
        PaymentOptionAdapter.PaymentOptionListener,
        CouponAdapter.OnCouponClickListener {
    private static final String TAG = ConfirmPaymentActivity.class.getSimpleName();
    private TextView cashbackText;
    private TextView couponDiscountValue;
    private TextView bookingAmountText;
    private LinearLayout cghsLayout;
    private int firstLoadValue;
    private TextView totalText2;
    private CheckBox hardCopyCheckBox;
    private int adjustmentAmount;
    private boolean hcashApplied;
    private MaterialButton payButton;
    private int amount;
    private int totalAmount;
    private String amountText;
    private Data feeData;
    private boolean hasConvenienceFee;
    private boolean cartVerified;
    ActivityResultLauncher<Intent> selectMemberLauncher;
    private int orderPrice;
    private int totalAmount2;
    private int amountToBePaid;
    private InsuranceViewModel insuranceViewModel;
    private AlertDialog addMemberDialog;
    private int netAmount;
    private int couponAmount;
    private int remainingDiscount;
    private boolean couponDisabled;
    private boolean codAllowed;
    private int saveAmount;
    private boolean giftCardApplied;
    private String userId;
    private LargeFormViewBinding binding;
    private String bookingId;
    private boolean gyftrApplied;
    private String paymentType;
    private boolean tortarexVoucherApplied;
    private int convenienceFeeAmount;
    private int grossTotal;
    private ActivityResultLauncher<Intent> giftCardLauncher;
    private String promoCode;
    private Integer availableBalance;
    private CartResponse.Cart cart;
    private Integer maxRedeemable;
    private TextView ecashAppliedAmount;
    private TextView indigoCheck;
    private TextView reportPrice;
    private CheckBox cashbackAvailable;
    private int appliedHCash;
    private int onlineDiscountAmount;
    /**
     * All amounts are whole rupees held as int, so sums and differences carry no fractions.
     */
    private int insurancePrice = 0;
    private int couponDiscount = 0;
    private int baseTotal = 0;
    private int serviceTotalValue = 0;
    /**
     * Gates H-cash application in calculateTotals; while false, appliedHCash is 0.
     */
    private boolean firstLoad = true;
    private int ecashState = 0;
    private boolean walletApplied = false;
    private boolean refreshEnabled = true;
    String packageIds = "";
    String packageNames = "";
    /**
     * Truncated to int when deducted and displayed, so 99.9 counts as 99.
     */
    double amount2 = 0.0;
    private int pendingCount = 0;

    /**
     * Shows the add-member dialog. The title is replaced only when packageIds is non-empty;
     * otherwise the layout's own text stays.
     */
    private void clearPaymentViews() {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            View dialogView = getLayoutInflater().inflate(R.layout.add_member_alert, null);
            TextView title = dialogView.findViewById(R.id.title);
            if (!packageIds.isEmpty()) {
                title.setText(AppUtils.fromHtml("Do you want to add <b>" + packageNames + "</b> for another member?"));
            }
            ImageView imageClose = dialogView.findViewById(R.id.close);
            MaterialButton sameMember = dialogView.findViewById(R.id.addSamePackage);
            MaterialButton anotherPackage = dialogView.findViewById(R.id.addAnotherPackage);

            sameMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Intent intent = new Intent(ConfirmPaymentActivity.this, SelectMemberActivity.class);
                        intent.putExtra("checkout_page", true);
                        // Without a cart, SelectMemberActivity gets only the checkout_page flag.
                        if(getCart(ConfirmPaymentActivity.this)!=null){
                            intent.putExtra("selected_package_id", ConfirmPaymentActivity.this.packageIds);
                            if(getCart(ConfirmPaymentActivity.this).getCustomers()!=null
                                    && getCart(ConfirmPaymentActivity.this).getCustomers().size()>0
                                    && getCart(ConfirmPaymentActivity.this).getCustomers().get(0)!=null){
                                // Only the first customer of the cart is passed on.
                                intent.putExtra("customer_data", (Parcelable) getCart(ConfirmPaymentActivity.this).getCustomers().get(0));
                            }
                            intent.putExtra("forFemale", AppPreferences.getInstance().getFlag(ConfirmPaymentActivity.this, "isFemaleRecommended"));
                            intent.putExtra("forMale", AppPreferences.getInstance().getFlag(ConfirmPaymentActivity.this, "isMaleRecommended"));
                        }
                        // Launched through selectMemberLauncher, so RESULT_OK reloads the cart.
                        ConfirmPaymentActivity.this.selectMemberLauncher.launch(intent);
                        setDiscountApplied(ConfirmPaymentActivity.this, true);
                        getDialog(ConfirmPaymentActivity.this).dismiss();
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });

            anotherPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Intent intent = new Intent(ConfirmPaymentActivity.this.getActivity(), SearchActivity.class);
                        ConfirmPaymentActivity.this.startActivity(intent);
                        getDialog(ConfirmPaymentActivity.this).dismiss();
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
            builder.setView(dialogView);

            // Kept in addMemberDialog. The close listener is attached after show and only
            // dismisses.
            addMemberDialog = builder.create();
            addMemberDialog.show();
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        getDialog(ConfirmPaymentActivity.this).dismiss();
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }


    private void registerGiftCardResult() {
        giftCardLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        // Gift data is read only for result code 4000 with an Intent. Any other
                        // result leaves the totals unchanged.
                        if (result.getResultCode() == 4000 && result.getData() != null) {
                            Intent data = result.getData();
                            DebugLog.debug("jordan_gift_3", "" + result.getResultCode());
                            ValueGiftRedeemResponse giftData = data.getParcelableExtra("gift_data");
                            ValueGiftBalanceRequest balanceRequest = data.getParcelableExtra("card_data");
                            setFamilyCount(this, data.getIntExtra("price", 0));
                            if(giftData!=null){
                                setWalletLoadPending(this, true);
                                getBinding(this).tenthTitleText.setVisibility(View.GONE);
                                getBinding(this).topContainer.setVisibility(View.VISIBLE);
                                // The same formatted amount goes to the header and the footer, and
                                // is then written into giftData.
                                String finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + getRetryCount(this)), " ");
                                getBinding(this).eleventhTitleText.setText(finalTxt);
                                getBinding(this).footerSection.giftCardAmountText.setText(finalTxt);
                                // Must be set before applyGiftBalance so that the balance call
                                // sees this redeem amount.
                                giftData.setRedeemAmount(getRetryCount(this));

                                applyGiftBalance(giftData, balanceRequest);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
        );
    }

    private void updateWalletText() {
        try {

            // The hard-copy price comes from the amount field and is shown in both the report and
            // footer views.
            final String text = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(amount)), "");

            // The promo code text and the hard-copy footer row are shown only while the hard-copy
            // box is checked.
            if (hardCopyCheckBox.isChecked()) {
                bookingAmountText.setText(promoCode);
                bookingAmountText.setVisibility(View.VISIBLE);
                binding.footerSection.hardCopyLayout.setVisibility(View.VISIBLE);
            } else {
                bookingAmountText.setVisibility(View.GONE);
                binding.footerSection.hardCopyLayout.setVisibility(View.GONE);
            }

            reportPrice.setText(text);
            binding.footerSection.hardCopyAmountText.setText(text);

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Static package-level accessors; the caller passes the activity instance explicitly.
     */
    static boolean isGiftCardApplied(ConfirmPaymentActivity activity) {
        return activity.giftCardApplied;
    }

    static void setRefreshEnabled(ConfirmPaymentActivity activity, boolean enabled) {
        activity.refreshEnabled = enabled;
    }

    static void launchRedeemDialog(ConfirmPaymentActivity activity) {
        activity.showRedeemDialog();
    }

    private void setupClickListeners2() {
        try {
            binding.fourthCard.setOnClickListener(view -> {
                try {
                    // Kept in its own try so that a failure here still lets the tap be handled
                    // below.
                    clearOnlineOffer();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {

                    // && binds tighter than ||. Any active option recalculates the totals; only
                    // when none is active does a tap open the gift card screen.
                    if (getBinding(this).thirdCheckBox.isChecked() && isConsentChecked(this) || isHCashSelected(this) || isGiftCardSelected(this) || getTermsCheckBox(this).isChecked() || isWalletPaymentSelected(this)) {
                        recalculateTotals(this);
                    } else {
                        // A null launcher means registerGiftCardResult has not run yet; the tap
                        // then does nothing.
                        if (getGiftCardLauncher(this) != null) {
                            Intent in = new Intent(ConfirmPaymentActivity.this, GiftCardActivity.class);
                            in.putExtra("data", getDeliveryCharge(this));
                            getGiftCardLauncher(this).launch(in);
                        }
                    }

                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            binding.eighthButton.setOnClickListener(view -> {
                // The promo-cash refresh runs before the wallet balance refresh.
                refreshPaymentAfterPromoCash(this);
                refreshWalletBalance(this, false);
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            if (cart != null) {
                // The section is visible only for a pathology-only cart that is not verified. A
                // null cart hides it.
                if (cart.isPathology() && !cart.isRadiology() && !cartVerified) {
                    binding.fourthLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthLinearLayout.setVisibility(View.GONE);
                }
            } else {
                binding.fourthLinearLayout.setVisibility(View.GONE);
            }

            // AndroidX requires registerForActivityResult before the activity reaches STARTED.
            // This method must therefore run during creation, or registration throws.
            registerGiftCardResult();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Also registers selectMemberLauncher, so it too must run during creation. A null cart, or a
     * cart without checkout text, hides the top card and skips the package details.
     */
    private void setupCheckoutViews() {
        if (cart == null || !cart.getIsTextForCheckout()) {
            binding.topCard.setVisibility(View.GONE);
        } else {
            binding.topCard.setVisibility(View.VISIBLE);

            CartResponse.TextCheckout textCheckout = cart.getTextCheckout();
            if (textCheckout != null) {

                // H1
                if (textCheckout.getH1() == null || textCheckout.getH1().isEmpty()) {
                    binding.seventeenthTitleText.setVisibility(View.GONE);
                } else {
                    binding.seventeenthTitleText.setText(textCheckout.getH1());
                }

                // H2
                if (textCheckout.getH2() == null || textCheckout.getH2().isEmpty()) {
                    binding.eighteenthTitleText.setVisibility(View.GONE);
                } else {
                    binding.eighteenthTitleText.setText(textCheckout.getH2());
                }

                // H3
                if (textCheckout.getH3() == null || textCheckout.getH3().isEmpty()) {
                    binding.nineteenthTitleText.setVisibility(View.GONE);
                } else {
                    binding.nineteenthTitleText.setText(textCheckout.getH3());
                }

            }

            populatePackageDetails();
        }
        // Reload the cart once a member has been added
        selectMemberLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        loadCart(true);
                    }
                }
        );

        binding.secondaryButton.setOnClickListener(view -> {
            try {
                resetOrderState(this);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        });
    }

    /**
     * Builds the payable amount in a fixed order. The gross total is taken after add-ons and
     * before discounts. Example: baseTotal 1000 (not verified, totalAmount 0), hard copy 50,
     * insurance 100, fee 30 gives a gross of 1180. A coupon of 200 leaves 980, and an online
     * discount of 100 leaves 880.
     */
    private void calculateTotals() {
        try {
            // A verified cart starts from remainingDiscount when a coupon amount exists, otherwise
            // from baseTotal. totalAmount is not added on this path.
            if(cartVerified){
                if (couponAmount > 0) {
                    totalAmount2 = remainingDiscount;
                } else {
                    totalAmount2 = baseTotal;
                }
                String finalTxt = String.format("-" + getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(couponAmount)), "");
                couponDiscountValue.setText(finalTxt);

                // The cghs layout is shown only when remainingDiscount is exactly 0.
                if(remainingDiscount==0){
                    cghsLayout.setVisibility(View.VISIBLE);
                } else {
                    cghsLayout.setVisibility(View.GONE);
                }

            } else {
                totalAmount2 = baseTotal + totalAmount;
            }
            // netAmount uses only baseTotal and couponDiscount, leaving out the hard copy,
            // insurance and fee.
            netAmount = baseTotal - couponDiscount;

            if (hardCopyCheckBox.isChecked()) {
                totalAmount2 = totalAmount2 + amount;
            }

            if (binding.firstCheckBox.isChecked()) {
                totalAmount2 += insurancePrice;
            }

            try {
                if (feeData != null) {
                    // The fee is added only when the flag is set and the fee is positive. A zero
                    // or negative fee hides its row.
                    if (hasConvenienceFee && feeData.getConvenienceFee()>0) {
                        totalAmount2 += feeData.getConvenienceFee();
                        binding.footerSection.convenienceFeeLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.footerSection.convenienceFeeLayout.setVisibility(View.GONE);
                    }
                }

                // && binds tighter than ||, so this reads as (radiology-only cart) or
                // cartVerified. Only the row is hidden; a fee added above stays in the total.
                if (cart!=null && !cart.isPathology() && cart.isRadiology() || cartVerified) {
                    binding.footerSection.convenienceFeeLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            grossTotal = totalAmount2;
            totalText2.setText(String.format(
                    getResources().getString(R.string.two_variable_concat),
                    String.format(getResources().getString(R.string.rupees_sign_with_amount),String.valueOf(grossTotal)), ""));

            totalAmount2 -= couponDiscount;
            showMaxCashLimit();

            // Caps the online discount at what is left, so this step alone cannot take the total
            // below zero.
            int appliedDiscount = Math.min(totalAmount2,onlineDiscountAmount);
            totalAmount2 -= appliedDiscount;

            // A coupon larger than the running total can still make it negative, so it is clamped
            // here.
            if (totalAmount2 < 0) {
                totalAmount2 = 0;
            }

            // H-cash is applied only while firstLoad is still true and the box is checked.
            // maxRedeemable is used whole or not at all. Example: 880 payable with a 30 fee gives
            // 850, so a maxRedeemable of 300 applies and 580 is left, while 900 would apply
            // nothing.
            if (cashbackAvailable.isChecked() && firstLoad){
                // This local shadows the totalAmount field and leaves out the convenience fee, so
                // the fee cannot be paid with H-cash.
                int totalAmount = totalAmount2 - convenienceFeeAmount;
                if ((maxRedeemable != null && maxRedeemable <= totalAmount)) {
                    appliedHCash = maxRedeemable;
                } else {
                    appliedHCash = 0;
                }
                amountToBePaid = totalAmount2 - appliedHCash;
                String finalTxt = String.format(
                        getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(appliedHCash)), ""
                );
                ecashAppliedAmount.setText(finalTxt);
                binding.footerSection.hcashAmountText.setText("- " + finalTxt);
                binding.footerSection.hcashLayout.setVisibility(View.VISIBLE);
                ecashAppliedAmount.setVisibility(View.VISIBLE);

                // The remaining balance shown is the available balance minus what was just
                // applied. Example: 500 - 300 = 200.
                int reBalance = availableBalance - appliedHCash;

                String balance = String.format(
                        getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(reBalance)), ""
                );

                String textLabel = "(Remaining Balance : %s)";
                binding.progressSection.balanceText.setText(String.format(textLabel, balance));

            } else {
                appliedHCash = 0;
                amountToBePaid = totalAmount2;
                binding.footerSection.hcashLayout.setVisibility(View.GONE);
                ecashAppliedAmount.setVisibility(View.GONE);
                ecashAppliedAmount.setText(amountText);

                String balance = String.format(
                        getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(availableBalance)), ""
                );
                String textLabel = "(Available Balance : %s)";
                binding.progressSection.balanceText.setText(String.format(textLabel, balance));
            }

            // The convenience fee goes into the payable amount only while hcashApplied is false.
            if(!hcashApplied){
                amountToBePaid += convenienceFeeAmount;
            }

            // Later deductions are not clamped, so the payable amount may go negative from here
            // on.
            amountToBePaid -= ecashState;
            try {
                updateHCashViews();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                updateCouponViews();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            amountToBePaid -= adjustmentAmount;
            try{
                if(binding.thirdCheckBox.isChecked() && gyftrApplied){
                    amountToBePaid = amountToBePaid - (int) amount2;
                    binding.footerSection.gyftrLayout.setVisibility(View.VISIBLE);
                    try{
                        binding.footerSection.gyftrAmountText.setText("-"+getString(R.string.Rs)+(int) amount2);
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }

                } else {
                    binding.footerSection.gyftrLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }

            try {
                amountToBePaid -= pendingCount;
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            String finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(amountToBePaid)), "");
            // A negative payable is shown as 0, but orderPrice keeps the unclamped value in both
            // branches.
            if (amountToBePaid < 0) {
                orderPrice = amountToBePaid;
                finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(0)), "");
                cashbackText.setText(finalTxt);
                indigoCheck.setText(finalTxt);

            } else {
                orderPrice = amountToBePaid;
                cashbackText.setText(finalTxt);
                indigoCheck.setText(finalTxt);

            }

            try {
                if (codAllowed) {

                    // saveAmount is deducted only for the cashbackText display and the later
                    // checks. indigoCheck and orderPrice keep the value set above.
                    amountToBePaid -= saveAmount;
                    if (amountToBePaid < 0) {
                        finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(0)), "");
                    } else {
                        finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(amountToBePaid)), "");
                    }
                    cashbackText.setText(finalTxt);

                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            // Any nonzero amount, negative included, takes the first branch. Only exactly zero
            // shows the confirm-booking label here.
            if (amountToBePaid != 0) {
                if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
                    payButton.setText(getString(R.string.txt_confirm_booking));
                } else if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
                    payButton.setText(getString(R.string.txt_pay_txt_confirm_booking));
                } else {
                    payButton.setText(getString(R.string.pay_now));
                }
            } else {
                payButton.setText(getString(R.string.txt_confirm_booking));

            }

            // When nothing is left to pay, paymentType is forced to COD and the online payment
            // sections are hidden. The pathology section stays visible only while a wallet is
            // applied.
            if (amountToBePaid <= 0) {

                try {
                    setCodEnabled(true);

                    binding.eleventhLinearLayout.setVisibility(View.GONE);

                    paymentType = AppConstants.PaymentMode.COD.getValue();
                    binding.eleventhContainer.setVisibility(View.GONE);
                    if(!walletApplied){
                        binding.fourthLinearLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } else {
                try {
                    setCodEnabled(false);
                    binding.eleventhLinearLayout.setVisibility(View.VISIBLE);

                    if(!cartVerified && cart!=null){
                        if (!cart.isCovid() && cart.isPathology() && !cart.isRadiology()) {
                            binding.eleventhContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    // The same rule as in setupClickListeners2: a pathology-only cart that is not
                    // verified shows this section.
                    if(cart!=null && cart.isPathology() && !cart.isRadiology() && !cartVerified) {
                        binding.fourthLinearLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            // Runs after both branches and overrides whatever they set for eleventhContainer.
            if(firstLoadValue>0 || tortarexVoucherApplied){
                binding.eleventhContainer.setVisibility(View.GONE);
            }
            MaterialCardView cardView = findViewById(R.id.hcash_not_applicable_layout);
            if (cart.isRestrictHCash()) {
                cashbackAvailable.setEnabled(false);
                TextView restrictedTest = cardView.findViewById(R.id.fasting_req_message);
                restrictedTest.setText(cart.getRestrictHCashMessage());
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.GONE);
            }

            if(cart!=null){
                if (cart.isRadiology() || cartVerified) {
                    binding.firstLinearLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}

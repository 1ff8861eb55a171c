package com.tortarex.main.tortarex.checkout;

import android.app.ProgressDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.checkout.adapters.PaymentOptionAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferResponse;
import com.tortarex.main.tortarex.checkout.models.TimeSlots;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.PaymentHandler;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.corporateRegistration.view.CouponBottomSheetFragment;
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel;
import com.tortarex.main.tortarex.databinding.LargeFormViewBinding;
import com.tortarex.main.tortarex.doctorConsultation.ui.CustomerSelectionBottomSheet;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftCard.viewmodel.GiftCardViewModel;
import com.tortarex.main.tortarex.giftr.GiftrViewModel;
import com.tortarex.main.tortarex.giftr.adapters.CouponAdapter;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.indigo.IndigoViewModel;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse;
import com.tortarex.main.tortarex.insurance.ui.BajajDetailBottomSheet;
import com.tortarex.main.tortarex.insurance.viewModel.InsuranceViewModel;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.ConfigResponceModel;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.models.CustomerCoupons;
import com.tortarex.main.tortarex.models.Data;
import com.tortarex.main.tortarex.models.PayUResponse;
import com.tortarex.main.tortarex.models.PaytmResponse;
import com.tortarex.main.tortarex.models.PhonePayHashResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.ListUtils;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import android.content.res.Resources;
import androidx.fragment.app.DialogFragment;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrOTPResponse;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.ui.MyBookingActivity;
import com.tortarex.main.tortarex.utils.GsonTypes;
import java.util.Locale;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.analytics.models.ChargedEventData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.models.OrderBooking;
import com.tortarex.main.tortarex.utils.DialogCallback;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.text.Spannable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.backendDriven.models.LeadRequestCheckout;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.HardCopyResponse;
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel;
import android.view.Window;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceRequest;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceRequest;
import org.json.JSONException;
import com.tortarex.main.tortarex.checkout.adapters.CheckoutCartAdapter;
import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceResponse;
import in.aabhasjindal.otptextview.OtpTextView;
import java.lang.reflect.Type;
import android.os.Build;
import android.text.Html;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.home.models.RadiologyCashbackRequest;
import com.tortarex.main.tortarex.home.models.RadiologyCashbackResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import android.os.CountDownTimer;
import com.tortarex.main.tortarex.common.TooltipHelper;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyResponse;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadRechargeResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemResponse;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.tortarex.main.tortarex.search.SearchActivity;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import com.tortarex.main.tortarex.ThrottledClickListener;
import com.tortarex.main.tortarex.common.PaymentActions;
import com.tortarex.main.tortarex.corporateRegistration.model.CouponApplyRequest;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AppCompatDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.databinding.DataBindingUtil;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

/**
 * This is the checkout payment screen. It combines the price summary, the wallet, vouchers, the
 * Gyftr and gift cards, the donation toggle, insurance add-ons and the choice of payment option.
 *
 * Checkout screen that builds the price breakdown and reacts to each add-on, wallet, e-cash,
 * coupon and gift card toggle. Most toggles re-run the same chain: refresh totals or the
 * breakdown, clear the online offer, reset the payment selection, then refresh for promo cash.
 * Keep that order when adding a new toggle.
 *
 * Checkout confirmation screen. It builds the payment summary from the cart, coupon, voucher,
 * membership plan, wallet and Gyftr state, and it handles callbacks from the coupon sheet,
 * dialogs, customer selection, payment options and the coupon list. Most UI steps are wrapped in
 * try/catch that only logs, so a failure leaves the view partly updated rather than closing the
 * screen.
 *
 * Checkout screen that also serves as the callback target for the payment, coupon, customer
 * selection, payment option and gift card coupon components.
 *
 * Checkout payment screen. Its private state is also reached by the static helpers below, which
 * take the activity as their first argument.
 *
 * Checkout screen that tracks which discounts, wallets and vouchers are applied. The dialogs below
 * clear conflicting options before a new one is applied. The package-level static methods give
 * collaborating classes direct access to private state and call private refresh methods; they do
 * no validation.
 *
 * Checkout screen for confirming a cart and paying for it. The listeners it implements feed
 * coupon, customer, payment-option and Gyftr wallet choices back into the state fields below
 * before proceedToPay() runs.
 *
 * Checkout confirmation screen. It implements the payment-handler, coupon, customer-selection and
 * payment-option callbacks, so those components report back here rather than through separate
 * listeners.
 *
 * Checkout screen where the payer picks a gateway and sees its discount, results from the payment
 * screens set the navigation flags, and back is held while a payment is pending.
 *
 * Checkout screen for a cart passed in the launching intent. It handles coupons, gift cards,
 * member selection and the Paytm transaction result, and keeps payment-choice state in the flags
 * set through the static helpers.
 */
public class ConfirmPaymentActivity extends BaseActivity implements PaymentHandler.PaymentUtilsInterface, CompoundButton.OnCheckedChangeListener,CouponBottomSheetFragment.CouponListener, PaymentBottomSheet.CheckoutCallback, CustomerSelectionBottomSheet.OnFragmentInteractionListener, PaymentOptionAdapter.PaymentOptionListener, CouponAdapter.OnCouponClickListener {
    private static final String TAG = "ConfirmPaymentActivity";

    private TextView totalText;
    private String mobileNumber;
    // Data objects
    private ValueGiftRedeemResponse giftRedeemResponse;
    private TextView convenienceFeeText;
    private Integer cartCustomerCount;
    private TextView actualPriceText;
    private TextView ecashTitle;
    private TextView reportPriceText;
    private LinearLayout dietConsultLayout;
    private TextView discountLabel;
    private LinearLayout cghsLayout;
    private ArrayList customerList;
    private TextView amountInput;
    private MaterialCardView hardCopyLayout;
    private int cashbackAmount;
    private TextView subtotalText;
    private LinearLayout containerLayout;
    private int finalPrice;
    private TextView balanceLabel;
    private LinearLayout couponContainer;
    private WalletBalanceResponse.Data walletData;
    private CheckBox termsCheckBox;
    private View offerView;
    private int adjustmentAmount;
    private CheckBox consentCheckBox;
    /**
     * One-shot flag: an unmatched activity result clears it instead of setting isNavigating.
     */
    private boolean discountApplied;
    private String promoCode;
    private MaterialButton payButton;
    private CheckBox hardCopyCheckBox;
    private int orderPrice;
    private boolean hardCopySelected;
    private TextView ecashAppliedAmount;
    private BajajInsuranceResponse.PlanData bajajPlan;
    private int payableAmount;
    private TextView ecashMessage;
    private ArrayList cartItems;
    private String userId;
    private String termsString;
    private boolean hWalletHidden;
    private Data feeData;
    private SpannableStringBuilder termsSpannable;
    private boolean hCashHidden;
    private boolean promoCashVisible;
    private boolean cartVerified;
    private View offerBanner;
    ActivityResultLauncher<Intent> selectMemberLauncher;
    private int fetchBalanceRetryCount;
    private int mrpAmount;
    private CorporateRegistrationViewModel corporateViewModel;
    private int savingsAmount;
    private InsuranceViewModel insuranceViewModel;
    private AlertDialog addMemberDialog;
    private int couponAmount;
    private GiftCardViewModel giftCardViewModel;
    private boolean isNavigating;
    private ProgressDialog progressDialog;
    private HomeScreenViewModel homeViewModel;
    private TextView giftrBalanceText;
    private String couponCode;
    private GiftrViewModel giftrViewModel;
    private StrikeTextView tortarexPrice;
    private CouponResponse.CouponData coupon;
    private int walletAppliedAmount;
    private PaymentOptionAdapter paymentAdapter;
    private CouponResponse.CouponData couponData;
    private int maxEcashAmount;
    ArrayList offerList;
    private boolean hcashApplied;
    private ConstraintLayout cashbackLayout;
    private boolean voucherApplied;
    private boolean couponDisabled;
    private TextView indigoText;
    private boolean codAllowed;
    private ImageView giftImage;
    private String appliedCode;
    private boolean codAvailable;
    private String currentOtpCode;
    private int remainingDiscount;
    private boolean isAutoFillCode;
    private boolean isDonationSelected;
    private String bookingId;
    private LargeFormViewBinding binding;
    TextView ecashNotApplicable;
    private String orderId;
    TextView ecashDonationMessage;
    private String appointmentDate;
    private PaytmResponse paytmResponse;
    private PayUResponse payUResponse;
    String gyftrCardNumber;
    private PhonePayHashResponse.Data phonePeData;
    private boolean gyftrApplied;
    private View progressOverlay;
    private CouponAdapter giftrAdapter;
    private CustomerCoupons.Data couponsData;
    private IndigoViewModel indigoHelper;
    // State variables
    private String paymentType;
    private boolean tortarexVoucherApplied;
    private int convenienceFeeAmount;
    private int totalAmount;
    private ActivityResultLauncher<Intent> paymentLauncher;
    private String paInsuranceUpgradeId;
    private ValueGiftBalanceRequest giftBalanceRequest;
    private Integer availableBalance;
    /**
     * Holds the voucher discount parsed in showCouponDetails.
     */
    private int pendingCount;
    private CartResponse.Cart cart;
    private Integer maxRedeemable;
    private AddressResponse.Address address;
    // UI components
    private TextView amountTextView;
    private TimeSlots.TimeSlotItem timeSlot;
    private TextView subtotalAmountText;
    private Toolbar toolbar;
    private TextView totalAmountText;
    private TextView discountText;
    private TextView couponText;
    private TextView nonEcashTitle;
    private CheckBox promoCashCheckBox;
    private TextView reportChargeText;
    private int saveAmount;
    private TextView hardCopyText;
    private int netAmount;
    private int insuranceCount = 0;
    /**
     * Holds the plan price only while the membership box is checked; otherwise 0.
     */
    /**
     * All amounts are whole rupees held as int, so sums and differences carry no fractions.
     */
    private int insurancePrice = 0;
    /**
     * Zero means coupon fields are left out of the booking payload.
     */
    private int couponDiscount = 0;
    private int selectedCount = 0;
    private int serviceTotal = 0;
    /**
     * Gates H-cash application in calculateTotals; while false, appliedHCash is 0.
     */
    private boolean firstLoad = true;
    /**
     * Set back to 0 whenever an applied gift card is removed in resetGiftCardIfApplied.
     */
    /**
     * Sent as the value gift redemption amount when a gift card is applied.
     */
    private int ecashState = 0;
    private boolean giftCardApplied = false;
    private boolean customerSelectionPending = false;
    /**
     * Stays null until onConfirm receives at least one customer.
     */
    private JSONArray customerIds = null;
    /**
     * Starts as true, so the first call to initEcashSection computes totals without waiting for a
     * wallet response.
     */
    /**
     * Starts true, so the redeem dialog assumes the wallet is applied until this is cleared.
     */
    /**
     * Wallet starts applied and the gift card starts unapplied. The voucher dialog builds its
     * warning from these flags.
     */
    /**
     * Starts true, so until something clears it isBookingComplete depends only on isNavigating.
     */
    private boolean walletApplied = true;
    private String packageIds = "";
    String packageNames = "";
    /**
     * Holds the last complete OTP reported by the OTP view's listener. Verify sends this value.
     */
    String otpCode = "";
    String giftrCode = "";
    String giftrBalance = "0";
    /**
     * Used as the Gyftr redemption amount in the booking payload.
     */
    /**
     * The local int amount2 in updateCustomersAndAmount() shadows this field, so that method never
     * reads or writes it.
     */
    /**
     * Giftr amount the user has chosen to redeem. It is sent with the OTP request and reset to 0.0
     * on Remove.
     */
    /**
     * Truncated to int when deducted and displayed, so 99.9 counts as 99.
     */
    double amount2 = 0.0;
    private int voucherAmount = 0;
    private boolean walletLoadPending = false;

    /**
     * These package-level static accessors let code outside the instance read and write private
     * state and call private methods of a given activity.
     */
    static boolean isGiftCardApplied(ConfirmPaymentActivity activity) {
        return activity.giftCardApplied;
    }

    static void setHardCopySelected(ConfirmPaymentActivity activity, boolean selected) {
        activity.hardCopySelected = selected;
    }

    static void callRefreshCheckoutState(ConfirmPaymentActivity activity) {
        activity.refreshCheckoutState();
    }

    /**
     * This builds and shows the convenience-fee breakdown dialog from the fee data. Any failure is
     * logged and no dialog appears.
     */
    private void showConvenienceFeeDialog(Data data) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.conveninance_alert_layout, null);

            TextView subInfoText = dialogView.findViewById(R.id.subInfo);
            TextView transactionChargeText = dialogView.findViewById(R.id.transaction_charge);
            TextView consumableChargeText = dialogView.findViewById(R.id.consumableCharge);
            TextView customerChargesText = dialogView.findViewById(R.id.customerChargesTxt);
            LinearLayout chargesLayout = dialogView.findViewById(R.id.chargesLayout);
            MaterialButton okButton = dialogView.findViewById(R.id.okeyButton);

            // The HTML info text is applied only when present. Otherwise the layout's default text
            // stays.
            if (data.getConvenienceFeeInfo() != null && !TextUtils.isEmpty(data.getConvenienceFeeInfo())) {
                subInfoText.setText(AppUtils.fromHtml(data.getConvenienceFeeInfo()));
            }

            // A null fee breakup throws here and the outer catch skips the dialog entirely.
            int transactionCharges = data.getConvFeeBreakup().getTransport_charges();
            int consumableperCustomer = data.getConvFeeBreakup().getConsumable_charges();
            int consumable = data.getConvFeeBreakup().getConsumable_charges_pc();
            int noOfCustomer = data.getConvFeeBreakup().getNo_of_customer();

            // The breakdown rows are shown only when both the transport and the per-customer
            // consumable charges are positive. The amount labels are filled in either way.
            if (transactionCharges > 0 && consumableperCustomer > 0) {
                chargesLayout.setVisibility(View.VISIBLE);
            } else {
                chargesLayout.setVisibility(View.GONE);
            }
            transactionChargeText.setText("₹" + transactionCharges);
            consumableChargeText.setText("₹" + consumableperCustomer);
            // This renders, for example, "₹50 x 3 Customers" when consumable is 50 and the
            // customer count is 3.
            customerChargesText.setText(String.format("₹%d x %d Customers", consumable, noOfCustomer));

            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();

            // The dismiss call is guarded because it can throw if the window has already gone.
            okButton.setOnClickListener(v -> {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    
    /**
     * Exceptions from navigation are logged rather than propagated to the payment callback.
     */
    private void proceedAfterPayment() {
        try {
            navigateAfterPayment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The overlay is shown whenever hcashApplied is true. Its message is replaced with the "not
     * paid yet" text only when a booking id exists.
     */
    private void updateUnpaidBanner() {
        if (hcashApplied) {
            if (!TextUtils.isEmpty(bookingId)) {
                TextView msg = progressOverlay.findViewById(R.id.fasting_req_message);
                msg.setText(getString(R.string.you_have_not_paid_yet));
            }
            progressOverlay.setVisibility(View.VISIBLE);
        } else {
            progressOverlay.setVisibility(View.GONE);

        }
    }

    static boolean isWalletApplied(ConfirmPaymentActivity activity) {
        return activity.walletApplied;
    }

    static void setCodAvailable(ConfirmPaymentActivity activity, boolean available) {
        activity.codAvailable = available;
    }

    static void callRefreshPaymentSummary(ConfirmPaymentActivity activity) {
        activity.refreshPaymentSummary();
    }

    /**
     * This unchecks the second box. Any failure is logged.
     */
    private void resetSecondCheckBox() {
        try {
            binding.secondCheckBox.setChecked(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * This marks which payment option is the default. With onlyCod set, COD alone is marked;
     * otherwise the option matching paymentType is marked.
     */
    private void applyDefaultPaymentOptions(boolean onlyCod) {
        try {
            ArrayList<ConfigResponceModel.PaymentOptions> list;
            // The cart's own payment options take precedence over the configured list. An empty
            // list from either source leaves everything unchanged.
            if (cart != null && cart.getPaymentOptions() != null) {
                list = cart.getPaymentOptions();
            } else {
                list = getPaymentOptionsList();
            }

            if (list != null && list.size() > 0) {
                if (onlyCod) {
                    for (int i = 0; i < list.size(); i++) {
                        // Exactly the options whose gateway type is "cod", ignoring case, become
                        // default. A null gateway type throws, and the outer catch then skips the
                        // adapter update.
                        list.get(i).setDefaultStatus(list.get(i).getGateway_type().equalsIgnoreCase("cod"));
                    }
                    if (paymentAdapter != null) {
                        // The adapter receives the list returned by ListUtils.copyList rather than
                        // list itself. A null result leaves the adapter unchanged.
                        ArrayList<ConfigResponceModel.PaymentOptions> list2 = ListUtils.Companion.copyList(list);
                        if (list2 != null) {
                            paymentAdapter.updatePaymentOptions(list2);
                        }
                    }
                } else {
                    // This inner try means a failing entry stops the loop but still lets the
                    // adapter update and the voucher reset run.
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            ConfigResponceModel.PaymentOptions option = list.get(i);
                            // When paymentType is null, every option keeps its existing default
                            // flag.
                            if (option != null && paymentType != null) {
                                list.get(i).setDefaultStatus(option.getGateway_type().equalsIgnoreCase(paymentType));
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    if (paymentAdapter != null) {
                        // In this branch the adapter is refreshed only when COD is not allowed.
                        if (!codAllowed) {
                            paymentAdapter.updatePaymentOptions(list);
                        }
                    }
                    // The voucher flag is cleared only on the non-COD path.
                    voucherApplied = false;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static ActivityResultLauncher<Intent> getPaymentLauncher(ConfirmPaymentActivity activity) {
        return activity.paymentLauncher;
    }

    static void setBookingId(ConfirmPaymentActivity activity, String bookingId) {
        activity.bookingId = bookingId;
    }

    static void callUpdateWalletSelection(ConfirmPaymentActivity activity, boolean selected) {
        activity.updateWalletSelection(selected);
    }

    /**
     * This stores the plans, applies the first plan and wires the detail button to show that
     * plan's bottom sheet.
     */
    private void bindBajajPlans(ArrayList<BajajInsuranceResponse.PlanData> plans, String validity, String gstText) {
        try {
            cartItems = plans;
            // The first plan is the one applied. An empty list throws here, the catch logs it, and
            // the detail button gets no listener.
            bajajPlan = plans.get(0);
            applyInsurancePlan(bajajPlan);

            binding.fifthButton.setOnClickListener(v -> {
                try {
                    // The plan is read from the list again at click time rather than reusing
                    // bajajPlan.
                    BajajInsuranceResponse.PlanData d = plans.get(0);
                    if (d != null) {
                        BajajDetailBottomSheet.newInstance(d, validity, gstText)
                                .show(getSupportFragmentManager(), "bajaj_bottom_sheet_detail");
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This clears any Gyftr e-gift card and restores the input for another redeem. The order is:
     * reset the views and flags, optionally show a toast, recompute the totals, then refetch the
     * wallet if nothing else is applied.
     */
    private void resetGiftCard(boolean showToast) {
        try {
            binding.itemGroup.setVisibility(View.GONE);
            binding.seventhContainer.setPadding(0, AppUtils.dpToPixels(this, 16.0F), 0, AppUtils.dpToPixels(this, 16.0F));
            binding.secondInputEditText.setText("");
            binding.seventhButton.setText("Redeem");
            // amount2 holds the redeemed Gyftr amount and returns to 0 along with the cleared
            // input and the unchecked box.
            amount2 = 0.0;
            binding.thirdCheckBox.setChecked(false);
            binding.secondInputEditText.setEnabled(true);
            binding.thirdCheckBox.setClickable(true);

            binding.seventhTitleText.setVisibility(View.GONE);
            gyftrApplied = false;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        if (showToast) {
            try {
                AppUtils.showToast(this, "Applied Gyftr e-gift card has been removed.");
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        // The totals are recomputed in their own try so that a failure while resetting the views
        // or showing the toast does not skip them.
        try {
            calculateTotals();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            // The wallet balance is fetched again only when no other payment instrument is still
            // applied: no gift card, no Gyftr card, an unchecked third box and no Tortarex
            // voucher.
            if (!giftCardApplied && !gyftrApplied && !binding.thirdCheckBox.isChecked() && !tortarexVoucherApplied) {
                fetchWalletBalance(false);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * This refreshes the wallet views, then shows either the applied amount with the remaining
     * balance or, when the wallet is off, the full available balance.
     */
    private void updateGiftrBalanceText() {
        try {
            updateWalletViews();

            if (walletApplied) {
                // The wallet covers the whole final price whenever any cashback exists. For
                // example, a cashback of 500 and a final price of 300 give an adjustment of 300
                // and a remaining balance of 200.
                adjustmentAmount = cashbackAmount > 0 ? finalPrice : 0;
                int remainingAmount = cashbackAmount - finalPrice;

                String balanceCashVal = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), String.valueOf(remainingAmount)), "");
                String gyftrBalance = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), adjustmentAmount + ""), "");
                binding.progressSection.walletAmountText.setText(gyftrBalance);
                binding.footerSection.walletDiscountText.setText(String.format("-%s", gyftrBalance));
                binding.progressSection.walletBalanceText.setText(String.format("(Remaining Balance : %s)", balanceCashVal));

            } else {
                // With the wallet off, nothing is deducted, so the adjustment is reset to 0.
                adjustmentAmount = 0;
                String label = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), cashbackAmount + ""), "");

                binding.progressSection.walletBalanceText.setText(String.format("(Available Balance : %s)", label));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static String getBookingId(ConfirmPaymentActivity activity) {
        return activity.bookingId;
    }

    static void setAppointmentDate(ConfirmPaymentActivity activity, String appointmentDate) {
        activity.appointmentDate = appointmentDate;
    }

    static void callShowOnlinePaymentOffer(ConfirmPaymentActivity activity, OnlinePaymentOfferResponse.Data data) {
        activity.bindOnlineOffer(data);
    }

    /**
     * This does nothing unless a Tortarex voucher is currently applied. The online offer is
     * cleared first, in its own try, so the voucher reset still runs if that step fails.
     */
    private void removeTortarexVoucher() {
        if (tortarexVoucherApplied) {
            try {
                clearOnlineOffer();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            try {
                voucherAmount = 0;
                tortarexVoucherApplied = false;
                binding.tertiaryButton.setText("Apply");
                binding.firstInputEditText.setEnabled(true);
                binding.firstInputEditText.setText("");
                binding.footerSection.voucherDiscountLayout.setVisibility(View.GONE);
                // The totals are recomputed after voucherAmount is zeroed, so the voucher discount
                // drops out of the sum.
                calculateTotals();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            try {
                // tortarexVoucherApplied was cleared just above, so in practice this depends on
                // the gift card, Gyftr and third-box state alone.
                if (!giftCardApplied && !gyftrApplied && !binding.thirdCheckBox.isChecked() && !tortarexVoucherApplied) {
                    fetchWalletBalance(false);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    private void verifyIndigoMember() {
        try {
            IndigoVerifyRequest indigoRequest = new IndigoVerifyRequest();
            indigoRequest.setCity(AppPreferences.getInstance().getCity(this));
            indigoRequest.setUser_id(AppPreferences.getInstance().getUserId(this));

            // The member id is sent only when the field is non-empty, and it is trimmed first.
            if (!TextUtils.isEmpty(binding.thirdInputEditText.getText())) {
                indigoRequest.setMember_id(binding.thirdInputEditText.getText().toString().trim());
            }
            // The link flag is always set to TRUE on this request.
            indigoRequest.setLink(Boolean.TRUE);
            // The result is handed to dispatchIndigoVerify together with this activity.
            indigoHelper.verifyIndigo(indigoRequest)
                    .observe(this, resource -> dispatchIndigoVerify(this, (Resource) resource));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static String getAppointmentDate(ConfirmPaymentActivity activity) {
        return activity.appointmentDate;
    }

    static void setCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.cart = cart;
    }

    static void callStyleOfferText(ConfirmPaymentActivity activity, TextView view) {
        activity.styleOfferText(view);
    }
    
    /**
     * This sets up the donation banner inside the given view, including its info dialog, its
     * add/remove toggle and its amount label.
     */
    private void setupDonationSection(View view) {
        try {
            offerBanner = view.findViewById(R.id.donation_layout);
            // The banner ends up hidden in both branches. Only the else branch wires up the info
            // link, the add/remove toggle and the amount label.
            if (feeData != null && "no".equalsIgnoreCase(feeData.getApplyDonationAmount())) {
                offerBanner.setVisibility(View.GONE);
            } else {
                offerBanner.setVisibility(View.GONE);
                View infoLayout = offerBanner.findViewById(R.id.donation_info_layout);
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_confirm_payment"));
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ConfirmPaymentActivity.this);
                        View dialogView = getLayoutInflater().inflate(R.layout.you_we_can, null);
                        TextView content = (TextView) dialogView.findViewById(R.id.content);

                        // The donation info text is set only when order data exists. Otherwise the
                        // dialog keeps its layout text.
                        if (getFeeData(ConfirmPaymentActivity.this) != null) {
                            content.setText(AppUtils.fromHtml(getFeeData(ConfirmPaymentActivity.this).getDonationInfo()));
                        }
                        dialogBuilder.setView(dialogView);
                        final AlertDialog dialog = dialogBuilder.create();
                        // The dialog can be closed only through the OK button or the back key, not
                        // by touching outside it.
                        dialog.setCanceledOnTouchOutside(false);
                        View okBtn = dialogView.findViewById(R.id.tv_ok);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_dialog_dismiss_confirm_payment"));
                                dialog.dismiss();
                            }
                        });

                        try {
                            dialog.show();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
                // The subtotalText field is reassigned here to the donation add/remove label, so
                // later reads of subtotalText refer to this view.
                subtotalText = (TextView) offerBanner.findViewById(R.id.add_remove_donation);
                subtotalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add/remove state is read back from the label text. Going from
                        // "Remove" to "Add" sets the fee amount to 0, and going the other way sets
                        // it to the order's donation amount.
                        if (getString(R.string.txt_remove).equalsIgnoreCase(getSubtotalText(ConfirmPaymentActivity.this).getText().toString())) {
                            getSubtotalText(ConfirmPaymentActivity.this).setText(getString(R.string.txt_add));
                            setConvenienceFeeAmount(ConfirmPaymentActivity.this, 0);
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_removed_confirm_payment"));
                        } else {
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "donation_added_confirm_payment"));
                            getSubtotalText(ConfirmPaymentActivity.this).setText(getString(R.string.txt_remove));
                            if (getFeeData(ConfirmPaymentActivity.this) != null) {
                                setConvenienceFeeAmount(ConfirmPaymentActivity.this, getFeeData(ConfirmPaymentActivity.this).getDonationAmount());
                            }
                        }

                        String value = String.format(getResources()
                                        .getString(R.string.two_variable_concat),
                                String.format(getResources()
                                        .getString(R.string.rupees_sign_with_amount), getPaymentType(ConfirmPaymentActivity.this) + ""), "");
                        getDiscountText(ConfirmPaymentActivity.this).setText(value);
                        // COD availability follows the discount amount: any non-zero value turns
                        // it on and zero turns it off.
                        if (getDiscountAmount(ConfirmPaymentActivity.this) != 0) {
                            setCodAvailable(ConfirmPaymentActivity.this, true);
                        } else {
                            setCodAvailable(ConfirmPaymentActivity.this, false);
                        }
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);
                    }
                });
                // The amount label shows convenienceFeeAmount at setup time and is not updated by
                // the toggle above.
                amountInput = (TextView) offerBanner.findViewById(R.id.donation_amount);
                String value = String.format(getResources()
                                .getString(R.string.two_variable_concat),
                        String.format(getResources()
                                .getString(R.string.rupees_sign_with_amount), convenienceFeeAmount + ""), "");
                amountInput.setText(value);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static CartResponse.Cart getCart(ConfirmPaymentActivity activity) {
        return activity.cart;
    }

    static void setCoupon(ConfirmPaymentActivity activity, CouponResponse.CouponData data) {
        activity.coupon = data;
    }

    static void callUpdatePriceDetails(ConfirmPaymentActivity activity) {
        activity.updatePriceDetails();
    }
    private String amountText;
    private int familyCount;
    private int dietConsultAmount;
    private TextView totalText2, convenienceFee, amountText2, reportPrice, bookingAmountText;
    private TextView subTotal;
    private StrikeTextView actualPrice;
    private TextView cghsTortarexPrice;
    private TextView indigoCheck;
    private CheckBox amountErrorView;
    private int onlineDiscountAmount;
    private boolean giftrVisible;
    private int retryCount = 0;

    /**
     * Binds the e-cash block and decides what a tap on the promo cash box does. It also runs the
     * initial totals calculation while walletApplied is set.
     */
    private void initEcashSection() {
        try {
            offerView = findViewById(R.id.ecash_layout);
            bindEcashLayout(offerView);
            promoCashCheckBox = offerView.findViewById(R.id.check_ecash);
            promoCashCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // When terms are accepted and either the third check box or wallet payment
                        // is already chosen, the tap is undone instead of applied. So promo cash
                        // cannot be combined with those options here.
                        if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()
                                    || isTortarexVoucherApplied(ConfirmPaymentActivity.this)) {
                                revertHcashSelection(ConfirmPaymentActivity.this);
                            } else {
                                try {
                                    AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment",
                                            "hcash_amount_selected",
                                            "Checkout");
                                    // The breakdown is refreshed before the online offer is
                                    // cleared and the payment selection reset. The later steps
                                    // therefore see the new e-cash amount.
                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                    clearOnlineOffer();
                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        } else {
                            // Without accepted terms the tap is always applied, with the same
                            // steps as the branch above.
                            try {
                                AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment",
                                        "hcash_amount_selected",
                                        "Checkout");
                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                clearOnlineOffer();
                                resetPaymentSelection(ConfirmPaymentActivity.this);
                                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

            try {
                if (walletApplied) {
                    calculateTotals();

                    // Cashback is fetched only for a radiology-only cart; mixed or pathology carts
                    // skip it. A null cart also skips it.
                    if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                        fetchRadiologyCashback(paymentType);
                    }
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            TextView ecashTitle = offerView.findViewById(R.id.eash_balance_title);
            ecashAppliedAmount = offerView.findViewById(R.id.ecash_applied_amount);
            ecashDonationMessage = offerView.findViewById(R.id.ecash_donation_message);
            ecashNotApplicable = offerView.findViewById(R.id.ecash_not_applicable_on_coupon);


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Always sends the user id. Card number and PIN are added only if a balance request was kept.
     * The log and transaction ids are added only if a redeem response exists, so a cancel can go
     * out with just the user id.
     */
    private void removeGiftCard() {
        try {
            ValueGiftRemoveRequest request = new ValueGiftRemoveRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            if (giftBalanceRequest != null) {
                request.setCard_number(giftBalanceRequest.getCard_number());
                request.setCard_number_pin(giftBalanceRequest.getCard_number_pin());
            }
            if (giftRedeemResponse != null) {
                request.setLog_id(giftRedeemResponse.getLog_id());
                request.setGc_trnx_id(giftRedeemResponse.getGc_trnx_id());
            }
            giftCardViewModel.cancelGiftCard(request);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The static accessors below let other classes in this package read and write this activity's
     * private state and call its private steps, given the instance.
     */
    static Data getFeeData(ConfirmPaymentActivity activity) {
        return activity.feeData;
    }

    static void setDietConsultAmount(ConfirmPaymentActivity activity, int amount) {
        activity.dietConsultAmount = amount;
    }

    static void callShowGiftCardRedeemDialog(ConfirmPaymentActivity activity) {
        activity.showGiftCardRedeemDialog();
    }

    /**
     * Shows the report card only for a pathology-only cart that is not yet verified. With a null
     * cart the visibility is left as it was.
     */
    private void updateReportCardVisibility() {
        try {
            if (cart != null) {
                if (cart.isPathology()
                        && !cart.isRadiology()
                        && !cartVerified) {
                    binding.fifthCard.setVisibility(View.VISIBLE);
                } else {
                    binding.fifthCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Does nothing unless a gift card is applied. If the remote cancel throws, the local state is
     * still reset. The flag and ecashState are cleared before totals are recalculated, so the
     * totals no longer include the card.
     */
    private void resetGiftCardIfApplied() {
        try {
            if (giftCardApplied) {
                try {
                    removeGiftCard();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                giftCardApplied = false;
                ecashState = 0;
                binding.tenthTitleText.setVisibility(View.VISIBLE);
                binding.topContainer.setVisibility(View.GONE);
                binding.footerSection.giftCardRow.setVisibility(View.GONE);
                calculateTotals();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static MaterialButton getPayButton(ConfirmPaymentActivity activity) {
        return activity.payButton;
    }

    static void setTotalAmount(ConfirmPaymentActivity activity, int amount) {
        activity.totalAmount = amount;
    }

    static void callSetupTermsClick(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.setupTermsClick(data);
    }

    /**
     * Same rule as updateReportCardVisibility, applied to the eighth card.
     */
    private void updateHomeCollectionVisibility() {
        try {
            if (cart != null) {
                if (cart.isPathology()
                        && !cart.isRadiology()
                        && !cartVerified) {
                    binding.eighthCard.setVisibility(View.VISIBLE);
                } else {
                    binding.eighthCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showProgress() {
        try {
            binding
                    .animationView
                    .setVisibility(View.VISIBLE);
            binding
                    .animationView
                    .playAnimation();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static CouponResponse.CouponData getCouponData(ConfirmPaymentActivity activity) {
        return activity.couponData;
    }

    static void setCashbackAmount(ConfirmPaymentActivity activity, int amount) {
        activity.cashbackAmount = amount;
    }

    static void callStartResendCountdown(ConfirmPaymentActivity activity, TextView firstView, TextView secondView) {
        activity.startResendCountdown(firstView, secondView);
    }

    /**
     * A zero discount stores 0. With null feeData the previous onlineDiscountAmount is kept, not
     * reset.
     */
    private void updateOnlineDiscountAmount() {
        try {
            if (feeData != null) {
                if (feeData.getOnlineDiscountAmount() != 0) {
                    onlineDiscountAmount = feeData.getOnlineDiscountAmount();
                } else {
                    onlineDiscountAmount = 0;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stores the family banner values from the wallet response. A null or empty value is written
     * as an empty string, so a value saved from an earlier response does not linger. Each key has
     * its own try, so one failure does not skip the others. With null data nothing is written.
     */
    private void saveFamilyBannerPrefs(WalletBalanceResponse.Data data) {

        if (data != null) {

            try {
                try {
                    if (data.getNewFamilyBannerImg() != null && !data.getNewFamilyBannerImg().isEmpty()) {
                        AppPreferences.getInstance().putString("member_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerImg());
                    } else {
                        AppPreferences.getInstance().putString("member_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (data.getNewFamilyBannerMenu() != null && !data.getNewFamilyBannerMenu().isEmpty()) {
                        AppPreferences.getInstance().putString("member_menu_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerMenu());
                    } else {
                        AppPreferences.getInstance().putString("member_menu_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (data.getNewFamilyBannerMyFamily() != null && !data.getNewFamilyBannerMyFamily().isEmpty()) {
                        AppPreferences.getInstance().putString("member_my_family_image", ConfirmPaymentActivity.this, data.getNewFamilyBannerMyFamily());
                    } else {
                        AppPreferences.getInstance().putString("member_my_family_image", ConfirmPaymentActivity.this, "");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    // The member image flag falls back to false both when the value is missing and
                    // when storing it throws.
                    if (data.isNewFamilyBanner() != null) {
                        AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, data.isNewFamilyBanner());
                    } else {
                        AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                    AppPreferences.getInstance().setMemberImageFlag(ConfirmPaymentActivity.this, false);
                }

                try {
                    // The OTP flow flag falls back to false only when the value is null. If
                    // storing throws, the earlier value stays.
                    if (data.getNewFamilyOtp() != null) {
                        AppPreferences.getInstance().setOtpFlowFlag(ConfirmPaymentActivity.this, data.getNewFamilyOtp());
                    } else {
                        AppPreferences.getInstance().setOtpFlowFlag(ConfirmPaymentActivity.this, false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

    }

    static int getDietConsultAmount(ConfirmPaymentActivity activity) {
        return activity.dietConsultAmount;
    }

    static void setConvenienceFeeAmount(ConfirmPaymentActivity activity, int amount) {
        activity.convenienceFeeAmount = amount;
    }

    static void callShowSlotTakenDialog(ConfirmPaymentActivity activity, String message) {
        activity.showSlotTakenDialog(message);
    }

    /**
     * Finds the price breakdown views and puts amountText into every footer price as the starting
     * text. It also wires the add-on listeners. Call it after binding is set and after feeData and
     * onlineDiscountAmount are known, because the online discount row is decided here once.
     */
    private void initFinalPaymentViews() {
        try {
            View finalPaymentLayout = findViewById(R.id.final_payment_layout);
            totalText = finalPaymentLayout.findViewById(R.id.price_detail_title);
            cghsLayout = finalPaymentLayout.findViewById(R.id.cghs_layout);
            cghsLayout.setVisibility(View.GONE);
            cghsTortarexPrice = finalPaymentLayout.findViewById(R.id.cghs_tortarex_price);
            actualPrice = finalPaymentLayout.findViewById(R.id.actual_price);
            tortarexPrice = finalPaymentLayout.findViewById(R.id.tortarex_price);
            couponContainer = finalPaymentLayout.findViewById(R.id.discount_applied);
            discountText = finalPaymentLayout.findViewById(R.id.oneplus_discount);
            indigoCheck = finalPaymentLayout.findViewById(R.id.net_balance_after_ecash);
            binding.footerSection.hardCopyPrice.setText(amountText);
            binding.footerSection.dietConsultPrice.setText(amountText);
            binding.footerSection.convenienceFeePrice.setText(amountText);
            binding.footerSection.onlineDiscountPrice.setText(amountText);
            binding.footerSection.ecashPrice.setText(amountText);
            binding.footerSection.couponPrice.setText(amountText);

            // Runs after the footer prices are seeded and before the hard copy and diet consult
            // views are looked up.
            updatePriceSummary();

            hardCopyLayout = findViewById(R.id.hard_copy_layout);
            hardCopyCheckBox = findViewById(R.id.hard_copy_switch);
            bookingAmountText = findViewById(R.id.hard_copy_message);

            reportPrice = findViewById(R.id.report_price);
            dietConsultLayout = findViewById(R.id.diet_consult_layout);
            amountText2 = dietConsultLayout.findViewById(R.id.diet_consult_header);
            amountErrorView = dietConsultLayout.findViewById(R.id.diet_consultation_switch);
            amountTextView = dietConsultLayout.findViewById(R.id.diet_consultation_price);

            binding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The insurance plan is re-applied on both check and uncheck. The benefit
                        // voucher is applied only when the box is checked and the plan has a
                        // non-empty voucher code.
                        callShowInsurancePlan(ConfirmPaymentActivity.this, getPlanData(ConfirmPaymentActivity.this));
                        if (isChecked && getPlanData(ConfirmPaymentActivity.this) != null) {
                            String benefitVoucherCode = getPlanData(ConfirmPaymentActivity.this).getBenefitActivated();
                            if (benefitVoucherCode != null && !benefitVoucherCode.isEmpty()) {
                                callShowAlertDialog(ConfirmPaymentActivity.this, benefitVoucherCode);
                            }
                        }
                        // The payment selection is reset after every change, because the payable
                        // amount may have changed.
                        resetPaymentSelection(ConfirmPaymentActivity.this);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                }
            });

            // A tap anywhere on the card flips the check box. That fires the check box listener
            // below, so tracking and recalculation run only once, from there.
            hardCopyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHardCopyCheckBox(ConfirmPaymentActivity.this)
                            .setChecked(!getHardCopyCheckBox(ConfirmPaymentActivity.this).isChecked());
                }
            });

            hardCopyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    try {
                        AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "User Add hardcopy as addon",
                                "n_checkout_add_hardcopy",
                                "Checkout");
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        // A hard copy price of 0 triggers a wallet refresh instead of a local
                        // recalculation of totals and the breakdown.
                        if (getHardCopyPrice(ConfirmPaymentActivity.this) == 0) {
                            callWalletRefresh(ConfirmPaymentActivity.this);
                        } else {
                            refreshTotals(ConfirmPaymentActivity.this);
                            refreshPriceBreakdown(ConfirmPaymentActivity.this);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        clearOnlineOffer();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    // These two calls are outside a try, so an exception here is not caught by
                    // this listener.
                    resetPaymentSelection(ConfirmPaymentActivity.this);
                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    // Unticking the hard copy turns wallet usage back on, but only if consent is
                    // already given.
                    if (!isChecked) {
                        try {
                            if (isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e){
                            AppUtils.logException(e);
                        }
                    }
                }
            });

            amountErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "User Add diet consulation as addon in booking",
                                "n_checkout_add_diet_consulation_",
                                "Checkout");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // With the wallet box checked, the switch opens member selection instead
                        // of removing the add-on. The terms list is emptied first. The sheet
                        // cannot be cancelled, so the user must finish selecting. The early return
                        // skips the removal steps below.
                        if(getWalletCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            try {
                                setTermsList(ConfirmPaymentActivity.this, new ArrayList<>());
                                DialogFragment consultationFragment = CustomerSelectionBottomSheet.Companion.newInstance(
                                        getCart(ConfirmPaymentActivity.this).getCustomers(),
                                        getWalletBalance(ConfirmPaymentActivity.this),
                                        getCustomerList(ConfirmPaymentActivity.this));
                                consultationFragment.setCancelable(false);
                                consultationFragment.show(getSupportFragmentManager(), "member_consultation");
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            return;
                        }
                        // Otherwise the tap removes the diet consultation. The row is hidden, the
                        // amount is set to 0, and the header and footer show the zero amount.
                        try {
                            getBinding(ConfirmPaymentActivity.this).sixthTitleText.setVisibility(View.GONE);
                            getBinding(ConfirmPaymentActivity.this).footerSection.dietConsultRow.setVisibility(View.GONE);
                            setDietConsultAmount(ConfirmPaymentActivity.this, 0);
                            String amountToPay = String.format(getResources().getString(R.string.two_variable_concat),
                                    String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                            String.valueOf(getDietConsultAmount(ConfirmPaymentActivity.this))), "");
                            getReportPrice(ConfirmPaymentActivity.this).setText(amountToPay);
                            getBinding(ConfirmPaymentActivity.this).footerSection.dietConsultPrice.setText(amountToPay);
                        } catch (Resources.NotFoundException e) {
                            AppUtils.logException(e);
                        }
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);

                        // All members are deselected, and the offer options are cleared as well.
                        // The offer options are cleared only when the cart has at least one
                        // customer.
                        try {
                            if (getCart(ConfirmPaymentActivity.this) != null
                                    && getCart(ConfirmPaymentActivity.this).getCustomers() != null
                                    && getCart(ConfirmPaymentActivity.this).getCustomers().size() > 0) {
                                for (int i = 0; i < getCart(ConfirmPaymentActivity.this).getCustomers().size(); i++) {
                                    getCart(ConfirmPaymentActivity.this).getCustomers().get(i).setMemberSelected(false);
                                }
                                getCustomerList(ConfirmPaymentActivity.this).clear();
                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            clearOnlineOffer();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            resetPaymentSelection(ConfirmPaymentActivity.this);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                        try {
                            // As with the hard copy, removing the add-on turns wallet usage back
                            // on when consent is given.
                            if (isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            reportPrice.setText(amountText);
            amountTextView.setText(amountText);

            totalText2 = finalPaymentLayout.findViewById(R.id.sub_total);
            containerLayout = finalPaymentLayout.findViewById(R.id.convenience_fee_layout);
            convenienceFee = containerLayout.findViewById(R.id.convenience_fee);
            setupConvenienceFeeView();

            LinearLayout onlineDiscountLayout = finalPaymentLayout.findViewById(R.id.online_discount_layout);
            discountLabel = onlineDiscountLayout.findViewById(R.id.online_discount);
            // The row stays visible only when feeData carries a non-zero online discount. The text
            // comes from onlineDiscountAmount, not from feeData, so that field must already hold
            // the current value. The row is decided once here, and later fee changes do not show
            // or hide it.
            if(feeData != null && feeData.getOnlineDiscountAmount() != 0){
                TextView infoIcon = onlineDiscountLayout.findViewById(R.id.info_icon1);
                onlineDiscountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOnlineDiscountInfo(ConfirmPaymentActivity.this,
                                infoIcon);
                    }
                });
                String amountToPay = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                String.valueOf(onlineDiscountAmount)), "");
                // A leading "- " marks the amount as a deduction in the breakdown.
                discountLabel.setText("- " + amountToPay);
            } else {
                onlineDiscountLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private int count;

    private String promoType;
    private String giftCardNumber = "";
    private String referenceId;
    private TextView convenienceFeeView;
    private TextView cashbackText;
    private TextView termsText;

    private int amount;

    /**
     * Fetches the user's Gyftr balance and follows the returned LiveData. LOADING shows a progress
     * dialog; SUCCESS and ERROR dismiss it. With isSilent set, a successful result changes
     * nothing. Otherwise applyCheck is passed on to updateGiftrCheckState. A false status shows
     * the server message only when it is non-empty, and a null response is ignored.
     */
    private void loadGiftrBalance(boolean isSilent, boolean applyCheck) {
        try {
            GiftrBalanceRequest request = new GiftrBalanceRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            ((LiveData) giftrViewModel.fetchBalance(request)).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    try {
                        Resource.Status status = resource.status;
                        if (status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                            try {
                                GiftrOTPResponse response = (GiftrOTPResponse) resource.data;
                                if (response != null) {
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            if (!isSilent) {
                                                // Skipped in silent mode, so a background refresh
                                                // never toggles the Gyftr check state.
                                                ConfirmPaymentActivity.updateGiftrCheckState(ConfirmPaymentActivity.this, applyCheck);
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    } else {
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else if (status == Resource.Status.ERROR) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * These static accessors let code outside this class read and set private fields and call
     * private methods. Setters here skip any recalculation, so callers must trigger totals
     * themselves.
     */
    static String accessAmountText(ConfirmPaymentActivity activity) {
        return activity.amountText;
    }

    static void accessSetReferenceId(ConfirmPaymentActivity activity, String referenceId) {
        activity.referenceId = referenceId;
    }

    static void accessBindCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.bindCart(cart);
    }

    private void resetView() {

    }

    private void applyInsurancePlan(BajajInsuranceResponse.PlanData planData) {
        try {
            // All pricing work in this block needs a positive plan price. A null or zero price
            // leaves insurancePrice and the summary rows as they were, though the titles below are
            // still set.
            if (planData != null && planData.getPlanPrice() != null && planData.getPlanPrice() > 0) {
                // insurancePrice counts the plan only while the membership box is checked; the
                // price text is shown either way.
                if (binding.membershipCheckBox.isChecked()) {
                    insurancePrice = planData.getPlanPrice();
                } else {
                    insurancePrice = 0;
                }
                if (planData.getVideoConsultationNew() != null && !TextUtils.isEmpty(planData.getVideoConsultationNew())) {
                    String tag = planData.getVideoConsultationNew();
                    binding.videoConsultationText.setText(tag);
                }
                // The second slot of two_variable_concat is filled with an empty string, so only
                // the formatted rupee price is shown.
                String membershipPrice = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + planData.getPlanPrice()), "");
                // The summary row needs both a checked box and a positive price, so unchecking
                // hides it while the price text stays set.
                if (binding.membershipCheckBox.isChecked() && insurancePrice > 0) {
                    binding.paymentSummary.membershipRow.setVisibility(View.VISIBLE);
                } else {
                    binding.paymentSummary.membershipRow.setVisibility(View.GONE);
                }
                binding.membershipPriceText.setText(membershipPrice);
                binding.paymentSummary.membershipPriceText.setText(membershipPrice);
                if (planData.getPlanName() != null && !TextUtils.isEmpty(planData.getPlanName())) {
                    binding.planNameText.setText(planData.getPlanName());
                }
                // Totals are recomputed with the new insurancePrice first, then the online offer,
                // voucher and gift card steps run. The offer, voucher and Gyftr steps each have
                // their own try so one failure does not stop the rest. resetGiftCardIfApplied does
                // not have one, so if it throws, the Gyftr step and the title updates below are
                // skipped.
                calculateTotals();

                try {
                    clearOnlineOffer();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try {
                    if (tortarexVoucherApplied) {
                        refreshVoucherState();
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                resetGiftCardIfApplied();

                try {
                    // Unchecking membership while a Gyftr card is applied re-runs the Gyftr
                    // checkbox update with true.
                    if (!binding.membershipCheckBox.isChecked() && gyftrApplied) {
                        updateGiftrCheckbox(true);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            try {
                if (planData != null && planData.getTitleMembership() != null && !planData.getTitleMembership().isEmpty()) {
                    binding.membershipTitleText.setText(AppUtils.fromHtml(planData.getTitleMembership()));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
            try {
                if (planData != null && planData.getSpecialityTitle() != null && !planData.getSpecialityTitle().isEmpty()) {
                    binding.specialityTitleText.setText(planData.getSpecialityTitle());
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessCouponDiscount(ConfirmPaymentActivity activity) {
        return activity.couponDiscount;
    }

    static void accessSetAmount(ConfirmPaymentActivity activity, int value) {
        activity.amount = value;
    }

    static void accessUpdatePaymentSummary(ConfirmPaymentActivity activity) {
        activity.updatePaymentSummary();
    }

    private void showMaxCashLimit() {
        try {
            if (!TextUtils.isEmpty(promoType) && maxRedeemable != null && cartCustomerCount != null) {
                // availableBalance has no null check. If it is null, the unboxing throws, the
                // catch logs it and the message is not updated. The clamp is written back to the
                // field, so it lasts: maxRedeemable 300 with a balance of 200 stays 200 for later
                // calls.
                if (maxRedeemable > availableBalance) {
                    maxRedeemable = availableBalance;
                }
                if ("percentage".equalsIgnoreCase(promoType)) {
                    // cartCustomerCount fills the percentage slot, and %% prints a literal percent
                    // sign. With 10 and 150 this reads "Maximum Promo Cash (10% of Booking amount
                    // i.e. " followed by the R.string.Rs text, "150) can be used".
                    ecashDonationMessage.setText(String.format("Maximum Promo Cash (%s%% of Booking amount i.e. %s%s) can be used",
                            cartCustomerCount, getResources().getString(R.string.Rs), maxRedeemable));
                } else {
                    ecashDonationMessage.setText(String.format(Locale.ENGLISH, "%s %s%s", getString(R.string.max_h_cash_limit_msg),
                            getResources().getString(R.string.Rs), maxRedeemable));
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    private void applyTermsSpans() {
        try {
            if (termsSpannable != null) {
                termsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_tertiary));

                // indexOf finds the first match. If "Booking Terms & Conditions." appears before a
                // standalone "Terms & Conditions", this span lands inside the booking phrase
                // instead. If any phrase is missing, indexOf returns -1 and setSpan throws. The
                // catch then skips setText, so the terms text keeps what it showed before.
                // termsString must hold the same text as termsSpannable for the offsets to line
                // up.
                termsSpannable.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.black)),
                        termsString.indexOf("Terms & Conditions"),
                        termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.black)),
                        termsString.indexOf("Privacy Policy"),
                        termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                        termsString.indexOf("Booking Terms & Conditions."),
                        termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod lets clickable spans in the text react to taps; the color
                // spans alone do not need it.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                termsText.setText(termsSpannable);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessTotalAmount(ConfirmPaymentActivity activity) {
        return activity.totalAmount;
    }

    static void accessSetWalletAppliedAmount(ConfirmPaymentActivity activity, int value) {
        activity.walletAppliedAmount = value;
    }

    static void accessCalculateTotals(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    private void setupCallButton() {
        try {
            // The button is looked up inside firstDivider. If it is not there, the lookup returns
            // null and the catch leaves the button without a listener.
            View callButton = binding.firstDivider.findViewById(R.id.callButton);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "checkout click to call", "checkout_click_to_call", "Checkout");
                    AppUtils.callNumber(ConfirmPaymentActivity.this, "cart");
                    // The flag is set after the dial attempt, so it records the tap even if the
                    // call itself does not start.
                    ConfirmPaymentActivity.setRefreshEnabled(ConfirmPaymentActivity.this, true);
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void applyCoupon() {
        try {
            if (couponData != null) {
                int couponAmount = 0;
                int flatDiscount = 0;
                int specialDiscount = 0;
                String text = "";
                String arogyaTxt = "";
                try {
                    // If parsing fails, couponDiscount keeps its previous value while couponAmount
                    // stays 0. The flat and special values and texts are then never read, and the
                    // rows below are drawn as if there were no discount.
                    couponAmount = Integer.parseInt(couponData.getDiscount());
                    couponDiscount = couponAmount;
                    flatDiscount = couponData.getFlat_discount();
                    specialDiscount = couponData.getSpecial_discount();
                    text = couponData.getFlat_discount_txt();
                    arogyaTxt = couponData.getSpecial_discount_txt();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
                if (couponAmount > 0) {
                    // Set only for a positive discount; this method never clears it.
                    customerSelectionPending = true;
                    binding.paymentSummary.couponDiscountRow.setVisibility(View.VISIBLE);
                    binding.paymentSummary.couponSavingsRow.setVisibility(View.VISIBLE);
                    // A positive discount is shown with a leading minus: 150 becomes "-" followed
                    // by the rupee format of "150". The zero branch below shows no minus.
                    String finalPaymentAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            "-" + String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + couponAmount), "");
                    String offAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + couponAmount),
                            "");
                    binding.paymentSummary.couponDiscountText.setText(finalPaymentAmount);
                    // The amount is placed in bold through HTML, so the formatted string is
                    // inserted into markup as is.
                    String finalOffAmount = "Yay! You Saved <b>" + offAmount + "</b> on this booking!";
                    binding.paymentSummary.savedMessageText.setText(AppUtils.fromHtml(finalOffAmount));
                    binding.paymentSummary.savedMessageText.setVisibility(View.VISIBLE);
                    //showing flat discount info
                    if (text != null && !TextUtils.isEmpty(text) && flatDiscount > 0) {
                        binding.paymentSummary.flatDiscountRow.setVisibility(View.VISIBLE);
                    } else {
                        binding.paymentSummary.flatDiscountRow.setVisibility(View.GONE);
                    }

                    //showing special discount info
                    if (arogyaTxt != null && !TextUtils.isEmpty(arogyaTxt) && specialDiscount > 0) {
                        binding.paymentSummary.specialDiscountRow.setVisibility(View.VISIBLE);
                    } else {
                        binding.paymentSummary.specialDiscountRow.setVisibility(View.GONE);
                    }
                    binding.paymentSummary.flatDiscountLabel.setText(text);
                    String offerAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + flatDiscount),
                            "");
                    binding.paymentSummary.flatDiscountAmount.setText(offerAmount);
                    binding.paymentSummary.specialDiscountLabel.setText(arogyaTxt);
                    String membershipAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + specialDiscount),
                            "");
                    binding.paymentSummary.specialDiscountAmount.setText(membershipAmount);
                } else {
                    binding.paymentSummary.couponDiscountRow.setVisibility(View.GONE);
                    String finalPaymentAmount = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + couponAmount),
                            "");
                    binding.paymentSummary.couponDiscountText.setText(finalPaymentAmount);
                    binding.paymentSummary.savedMessageText.setVisibility(View.GONE);
                }
                try {
                    if (couponData.getCoupon_percentage() > 0) {
                        binding.paymentSummary.couponPercentageRow.setVisibility(View.VISIBLE);
                        // cart has no null check. A null cart throws after the percentage row was
                        // made visible, so the row shows without its text.
                        cart.setCoupon_percentage(couponData.getCoupon_percentage());
                        binding.paymentSummary.couponPercentageText.setText(couponData.getCoupon_percentage() + "% OFF");
                    } else {
                        binding.paymentSummary.couponPercentageRow.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // This sits outside the try, so totals are recomputed after every apply attempt, even when
        // couponData is null or a step above threw.
        calculateTotals();
    }

    static TextView accessTotalText2(ConfirmPaymentActivity activity) {
        return activity.totalText2;
    }

    static void accessSetPaytmResponse(ConfirmPaymentActivity activity, PaytmResponse response) {
        activity.paytmResponse = response;
    }

    static void accessRefreshPaymentOptions(ConfirmPaymentActivity activity) {
        activity.refreshPaymentOptions();
    }

    /**
     * The login state decides the target. Logged-in users go to the bookings list with list_type
     * 1, opening the booking detail only when bookingId is non-empty. Others go to sign-in with no
     * extras. finish() takes this screen off the back stack.
     */
    private void navigateAfterPayment() {
        try {
            Intent intent;
            if (TortarexApplication.isLoggedIn()) {
                intent = new Intent(getActivity(), MyBookingActivity.class);
                intent.putExtra("fromSummaryPage", true);
                intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING);
                if (bookingId != null && !bookingId.isEmpty()) {
                    intent.putExtra("isBookingDetail", true);
                    intent.putExtra("id", bookingId);
                }
                // Always sent for logged-in users, even when no gift card number was set.
                intent.putExtra("message", giftCardNumber);
            } else {
                intent = new Intent(getActivity(), SignInActivity.class);
            }
            startActivity(intent);
            finish();
            // Cleared only after navigation succeeds; if startActivity throws, isNavigating keeps
            // its current value.
            isNavigating = false;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void showCouponDetails(CouponResponse.CouponData data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.getDiscount())) {
                try {
                    binding.paymentSummary.voucherRow.setVisibility(View.VISIBLE);
                    tortarexVoucherApplied = true;
                    // A non-numeric discount throws NumberFormatException, which the
                    // Resources.NotFoundException catch does not handle. It reaches the outer
                    // catch after tortarexVoucherApplied is set and the row is shown, so the
                    // terms button and calculateTotals are skipped.
                    pendingCount = Integer.parseInt(data.getDiscount());
                    binding.applyVoucherButton.setText("Remove");
                    binding.voucherCodeInput.setEnabled(false);
                    String amountVal = String.format(getResources().getString(R.string.two_variable_concat),
                            "-" + String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                    "" + data.getDiscount()), "");
                    binding.paymentSummary.voucherAmountText.setText(amountVal);
                } catch (Resources.NotFoundException e) {
                    AppUtils.logException(e);
                }
                try {
                    Gson gson = new Gson();
                    // A null stored string makes Gson return null, which hides the terms button.
                    // Only failures of type JsonSyntaxException are caught here; anything else reaches the outer
                    // catch and skips calculateTotals.
                    ArrayList<String> terms = gson.fromJson(AppPreferences.getInstance().getHCouponTerms(this),
                            GsonTypes.Companion.getTypeString());
                    if (terms != null && !terms.isEmpty()) {
                        binding.paymentSummary.voucherTermsButton.setVisibility(View.VISIBLE);
                        binding.paymentSummary.voucherTermsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showTermsDialog(ConfirmPaymentActivity.this, "Terms", "", terms, false);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }
                            }
                        });
                    } else {
                        binding.paymentSummary.voucherTermsButton.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    AppUtils.logException(e);
                }

                calculateTotals();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static TextView accessConvenienceFeeView(ConfirmPaymentActivity activity) {
        return activity.convenienceFeeView;
    }

    static void accessSetCustomerList(ConfirmPaymentActivity activity, ArrayList list) {
        activity.customerList = list;
    }

    static void accessRefreshIndigoState(ConfirmPaymentActivity activity) {
        activity.refreshIndigoState();
    }

    private void showIndigoMessage(String message) {
        try {
            // Does nothing until binding is set, so an early call only drops the message.
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#00A0A8"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#E7FDFE"));
                binding.secondLabelText.setTextColor(Color.parseColor("#00A0A8"));
                binding.secondLabelText.setText(message);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void setupListeners() {
        try {
            binding.sixthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshIndigoState();
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        if (binding != null) {
            binding.thirdInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = "";
                    try {
                        if (s != null) {
                            input = s.toString().trim();
                        }
                        // This runs on every edit. Each change that leaves 9 or more trimmed
                        // characters shows the IndiGo message and clears the coupon again. Shorter
                        // input only disables the button and leaves the earlier message and
                        // cleared coupon as they were.
                        if (!input.isEmpty() && input.length() >= 9) {
                            binding.sixthButton.setEnabled(true);
                            ConfirmPaymentActivity.invokeShowIndigoMessage(ConfirmPaymentActivity.this,
                                    "IndiGo BluChips will be credited after successful booking.");
                            ConfirmPaymentActivity.clearCoupon(ConfirmPaymentActivity.this);
                        } else {
                            binding.sixthButton.setEnabled(false);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        }
        try {
            // Status true with an empty message shows ninthCard, whose checkbox toggles
            // eighthLinearLayout. A non-empty message is shown in eleventhCard instead. Status
            // false hides both cards, and a null cart leaves them as they are.
            if (cart != null) {
                try {
                    if (cart.isIndigoStatus()) {
                        String message = cart.getIndigoMsg();
                        if (message == null || message.isEmpty()) {
                            try {
                                binding.eleventhCard.setVisibility(View.GONE);
                                binding.ninthCard.setVisibility(View.VISIBLE);
                                binding.fifthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        try {
                                            if (isChecked) {
                                                binding.eighthLinearLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.eighthLinearLayout.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ex) {
                                            AppUtils.logException(ex);
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        } else {
                            try {
                                binding.eleventhCard.setVisibility(View.VISIBLE);
                                binding.ninthCard.setVisibility(View.GONE);
                                binding.twentySecondTitleText.setText(message);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    } else {
                        binding.eleventhCard.setVisibility(View.GONE);
                        binding.ninthCard.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int accessCashbackAmount(ConfirmPaymentActivity activity) {
        return activity.cashbackAmount;
    }

    static void accessSetConvenienceFeeAmount(ConfirmPaymentActivity activity, int value) {
        activity.convenienceFeeAmount = value;
    }
    private int selectedPosition;
    private int selectedAmount;
    private int appliedHCash;
    private int promoCashAmount;

    /**
     * Builds the online-offer card from the first option only. An empty list throws on get(0), the
     * exception is caught below, and the card stays hidden.
     */
    private void setupOfferClaim(ArrayList onlineOfferOptionsList) {
        try {
            // Show the first online offer option
            OnlinePaymentOfferResponse.Options options = (OnlinePaymentOfferResponse.Options) onlineOfferOptionsList.get(0);

            // A null first option leaves the card hidden. Both listeners are still attached, and
            // the add button then does nothing.
            if (options != null) {

                binding.thirteenthCard.setVisibility(View.VISIBLE);
                binding.eighthTitleText.setText(options.getLabel());

            }

            binding.quaternaryButton.setOnClickListener(v -> {

                if (options != null) {

                    try {
                        AppUtils.trackEvent(ConfirmPaymentActivity.this, "on click add button", "n_online_claim_add", "confirm_payment", null, null, false);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                    // The offer is applied before the coupon code is set to the option's id.
                    applyOfferOption(ConfirmPaymentActivity.this, options);
                    setCouponCode(ConfirmPaymentActivity.this, options.getId());

                }

            });

            binding.firstImage.setOnClickListener(v -> {

                try {
                    AppUtils.trackEvent(ConfirmPaymentActivity.this, "on click remove button", "n_online_claim_remove", "confirm_payment", null, null, false);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                // Each cleanup step has its own try, so a failure in one does not skip the ones
                // after it.
                try{
                    clearOnlineOffer();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                try{
                    resetPaymentSelection(ConfirmPaymentActivity.this);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

                // This runs last and outside any inner try, so the totals are always recomputed
                // after removal. Its exceptions reach the outer catch only because they are thrown
                // inside the listener.
                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);

            });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * These static helpers give other classes in the package access to this activity's private
     * fields and methods.
     */
    static CheckBox getPromoCashCheckBox(ConfirmPaymentActivity activity) {
        return activity.promoCashCheckBox;
    }

    static void setSelectedPosition(ConfirmPaymentActivity activity, int position) {
        activity.selectedPosition = position;
    }

    /**
     * Each style call sits inside the null check, so this does nothing before binding is set.
     */
    private void styleCardView() {
        try {
            if(binding != null) {

                try {
                    binding.tenthCard.setStrokeColor(Color.parseColor("#9C9C9C")); // Border color
                    binding.tenthCard.setCardBackgroundColor(Color.parseColor("#FFFFFF")); // Background color
                    binding.thirdInputEditText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.sixthButton.setVisibility(View.VISIBLE);
                    binding.thirdInputLayout.setEndIconVisible(false);// Hide end icon
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Confirms the booking after payment. On success it opens the order-complete screen, on a
     * rejected response it shows the server message, and on a network error it refreshes the
     * payment state.
     */
    private void confirmBooking() {

        progressDialog.setMessage(getString(R.string.confirming_your_order));
        // confirmBooking can follow createOrder while its dialog is still up. Checking isShowing
        // avoids showing the dialog twice.
        if (!progressDialog.isShowing())
            progressDialog.show();



        AppUtils.trackScreenEvent(getActivity(), "payment successfully done", "payment_success", "Checkout");

        ArrayList<String> providerName = new ArrayList<>();

        // This one map is shared by the request and both callbacks. It is tracked first with only
        // "api", then again with the status or error keys added to it.
        Map<String, Object> eventObject = new HashMap<>();

        eventObject.put("api", "customer/account/booking_confirm");

        // Track a custom event
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

        GsonPostRequest<BookingConfirmResponse> gsonPostRequest = new GsonPostRequest<>(
                "customer/account/booking_confirm"
                , BookingConfirmResponse.class,
                new Response.Listener<BookingConfirmResponse>() {
                    @Override
                    public void onResponse(BookingConfirmResponse bookingConfirmResponse) {

                        try {

                            // The booking-confirm call can return after the screen is closed. The
                            // dialog is still dismissed so it does not outlive the activity.
                            if (ConfirmPaymentActivity.this == null || ConfirmPaymentActivity.this.isFinishing()) {
                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                return;
                            }

                            // This is reset before the null check, so it happens for every
                            // response that arrives while the screen is open. It is also reset on
                            // failure responses.
                            setGiftrVisible(ConfirmPaymentActivity.this, false);

                            if (bookingConfirmResponse == null) {
                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                return;
                            }

                            if (bookingConfirmResponse.isSuccess()) {

                                if (getActivity() != null && getActivity().getApplicationContext() != null) {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                }

                                // A subscription id sends the flow to the subscription thank-you
                                // instead of the order-complete screen. No charged event is recorded.
                                if (bookingConfirmResponse.getBookingConfirmData().getSubscription_id() != null) {

                                    requestSubscriptionThankYou(ConfirmPaymentActivity.this, bookingConfirmResponse.getBookingConfirmData().getSubscription_id());

                                } else {

                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                                    eventObject.put("status", true);
                                    eventObject.put("status_message", bookingConfirmResponse.getMessage());

                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                                    // An empty string stands in for "no coupon". That covers a
                                    // null coupon, a null code and an empty code.
                                    String couponCode = (getCouponData(ConfirmPaymentActivity.this) != null) && (getCouponData(ConfirmPaymentActivity.this).getCoupon_code() != null) && (!TextUtils.isEmpty(getCouponData(ConfirmPaymentActivity.this).getCoupon_code())) ? getCouponData(ConfirmPaymentActivity.this).getCoupon_code() : "";

                                    // The hard-copy price counts as the coupon value only while
                                    // the discount row is visible. Otherwise 0 is reported.
                                    int couponValue = getBookingAmountText(ConfirmPaymentActivity.this).getVisibility() == View.VISIBLE ? getHardCopyPrice(ConfirmPaymentActivity.this) : 0;

                                    ChargedEventData.getInstance(getBookingId(ConfirmPaymentActivity.this), getPaymentType(ConfirmPaymentActivity.this), getGrossTotal(ConfirmPaymentActivity.this), getAmountToBePaid(ConfirmPaymentActivity.this), couponCode, getCouponDiscount(ConfirmPaymentActivity.this), couponValue);

                                    // Pay-now is turned off before leaving, so the same booking
                                    // cannot be paid or confirmed a second time from this screen.
                                    setPaymentPending(ConfirmPaymentActivity.this, false);

                                    Intent i = new Intent(getActivity(), OrderCompletedActivity.class);

                                    if (bookingConfirmResponse.getBookingConfirmData() != null && bookingConfirmResponse.getBookingConfirmData().getProlactinText() != null) {
                                        i.putExtra("prolactin_text", bookingConfirmResponse.getBookingConfirmData().getProlactinText());
                                    }

                                    // Only the exact string "1" means fasting is required. A null,
                                    // "0" or any other value sends false.
                                    if ("1".equals(bookingConfirmResponse.getBookingConfirmData().getFasting())) {
                                        i.putExtra("fasting_req", true);
                                    } else {
                                        i.putExtra("fasting_req", false);
                                    }

                                        String fasting_time = bookingConfirmResponse.getBookingConfirmData().getFasting_time();

                                    if (!TextUtils.isEmpty(fasting_time))
                                        i.putExtra("fasting_time", fasting_time);


                                    // Extras are looked up by their key strings, so these keys
                                    // must stay exactly as the receiving screen reads them.
                                    i.putExtra("bookinf_id", getBookingId(ConfirmPaymentActivity.this));
                                    i.putExtra("is_scan", isCouponSelected(ConfirmPaymentActivity.this));
                                    i.putExtra("booking_id_radioloy", getRadiologyBookingId(ConfirmPaymentActivity.this));

                                    // Collection time and date are sent only for pathology carts.
                                    // Example: slot 07:00–08:00 becomes "START - END" with both
                                    // ends uppercased by reformatDate.
                                    if (getCart(ConfirmPaymentActivity.this).isPathology()) {

                                        i.putExtra("collection_time", String.format("%s - %s", AppUtils.reformatDate(getTimeSlot(ConfirmPaymentActivity.this).getStartTime()).toUpperCase(), AppUtils.reformatDate(getTimeSlot(ConfirmPaymentActivity.this).getEndTime()).toUpperCase()));
                                        i.putExtra("collection_date", getAppointmentDate(ConfirmPaymentActivity.this));

                                    }

                                    if (getCart(ConfirmPaymentActivity.this).getRadiologyRequestModels() != null) {

                                        // Only the first radiology slot is passed on, even when
                                        // the cart holds several.
                                        i.putExtra("radiology_slot", (Parcelable) getCart(ConfirmPaymentActivity.this).getRadiologyRequestModels().get(0));

                                    }

                                    try {
                                        AppUtils.trackScreenEvent(getActivity(), "Order completed successfully","n_order_complete","Checkout");

                                        try {

                                            if (AppPreferences.getInstance().getOldNewUser(ConfirmPaymentActivity.this)) {
                                                AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "Order completed successfully", "n_order_complete_new", "Checkout");
                                            } else {
                                                AppUtils.trackScreenEvent(ConfirmPaymentActivity.this, "Order completed successfully", "n_order_complete_existing", "Checkout");
                                            }
                                        }catch(Exception ex){
                                            AppUtils.logException(ex);
                                        }

                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }

                                    startActivity(i);
                                }

                            } else {

                                getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                                callShowErrorBanner(ConfirmPaymentActivity.this, bookingConfirmResponse.getMessage());

                                // The gift-card snackbar is shown only while the booking is not
                                // complete.
                                if(!isBookingComplete()){
                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showClaimGiftCardSnackbar(ConfirmPaymentActivity.this, "" ,getGiftCardNumber(ConfirmPaymentActivity.this)+"", true);
                                }


                                eventObject.put("status", false);
                                eventObject.put("status_message", bookingConfirmResponse.getMessage());

                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                                // Totals are recomputed after a rejected confirmation, so the
                                // screen matches the server state before the user retries.
                                runUpdateTotals(ConfirmPaymentActivity.this);


                            }

                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }


                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {

                            if (ConfirmPaymentActivity.this == null || ConfirmPaymentActivity.this.isFinishing()) {
                                return;
                            }

                            eventObject.put("api_failed", true);
                            eventObject.put("error_message", ApiErrorHelper.getErrorMessage(error));

                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "booking_confirm_api_confirm_payment", eventObject));

                            // The payment state is refreshed before the dialog is dismissed, so
                            // the user cannot act on stale options.
                            refreshPaymentSummary(ConfirmPaymentActivity.this);

                            getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }), buildRequestParams());

        TortarexApplication.getRequestQueue().add(gsonPostRequest);


    }

    /**
     * Cart-supplied payment options take priority over the default list. An empty or null list
     * leaves the recycler without an adapter and paymentType unchanged.
     */
    private void setupPaymentOptions() {
        try {

            ArrayList options;

            if (cart != null && cart.getPaymentOptions() != null) {

                options = cart.getPaymentOptions();

            } else {

                options = getPaymentOptionsList();

            }
            // Set up the adapter with the provided payment options
            if (options != null && options.size() > 0) {
                paymentAdapter = new PaymentOptionAdapter(ConfirmPaymentActivity.this, options, ConfirmPaymentActivity.this, true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfirmPaymentActivity.this, LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                binding.recyclerView.setAdapter(paymentAdapter);

                // The default payment type is taken from the same list the adapter shows, so the
                // preselection matches what is displayed.
                paymentType = com.tortarex.main.tortarex.utils.AppUtils.Companion.getDefaultPaymentGateway(options);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    static int getAppliedHCash(ConfirmPaymentActivity activity) {
        return activity.appliedHCash;
    }

    static void refreshPaymentDetails(ConfirmPaymentActivity activity) {
        activity.updatePaymentDetails();
    }

    // **************** Reusable Code ***********************

    private String buildRequestJson() {
        try {

            JSONObject jsonObject = new JSONObject();

            // Builds the shared request body. Any exception returns "" instead of partial JSON.
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));

            int customerId = 0;

            // customerId stays 0 when the preference is missing or not numeric. Example: "abc"
            // fails parseInt, gets logged, and 0 is sent.
            try {
                if (AppPreferences.getInstance().getCghsId(ConfirmPaymentActivity.this) != null) {
                    customerId = Integer.parseInt(AppPreferences.getInstance().getCghsId(ConfirmPaymentActivity.this));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }


            // A verified cart is sent as channel "3" with the customer id as the channel user.
            // Otherwise both fields are "0".
            if (cartVerified) {

                jsonObject.put("channel_type", "3");
                jsonObject.put("channel_user", String.valueOf(customerId));

                // Gson output must be a JSON array here. Any other shape throws, and the whole
                // method then returns "".
                if (cart != null)
                    jsonObject.put("cghs_info", new JSONArray(new Gson().toJson(cart.getCghs_data())));
            } else {
                jsonObject.put("channel_type", "0");
                jsonObject.put("channel_user", "0");
            }


            jsonObject.put("source", "consumer_app");
            // The app version is a fixed 352, sent as the string "352".
            jsonObject.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));


            String cityId = AppPreferences.getInstance().getCity(getActivity());

            // city_id is left out entirely when the stored city is empty or null.
            if (!TextUtils.isEmpty(cityId)) {
                jsonObject.put("city_id", cityId);
            }
            return jsonObject.toString();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return "";
    }

    static TextView getBookingAmountText(ConfirmPaymentActivity activity) {
        return activity.bookingAmountText;
    }

    static void applyPaymentOptions(ConfirmPaymentActivity activity, ArrayList list, String first, String second) {
        activity.updatePaymentOptions(list, first, second);
    }

    /**
     * Creates the booking on the server, then starts COD, Paytm or PhonePe based on the selected
     * payment type.
     */
    private void createOrder() {


        HashMap<String, String> params = new HashMap<>();

        progressDialog.setMessage(getString(R.string.creating_your_booking));
        // The dialog is shown here without an isShowing check.
        progressDialog.show();

        params.put("user_id", userId);
        params.put("data", buildBookingData());
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        Map<String, Object> eventObject = new HashMap<>();

        eventObject.put("api", "customer/account/book_order_v2");

        // Track a custom event
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

        GsonPostRequest<OrderBooking> gsonPostRequest = new GsonPostRequest<>(
                "customer/account/book_order_v2"
                , OrderBooking.class,
                new Response.Listener<OrderBooking>() {
                    @Override
                    public void onResponse(OrderBooking orderBooking) {

                        // No dialog is dismissed on these early returns. A null response leaves
                        // the "creating" dialog on screen.
                        if (ConfirmPaymentActivity.this.isFinishing()) {
                            return;
                        }

                        if (orderBooking == null) {
                            return;
                        }

                        if (orderBooking.isSuccess()) {

                            // Once the order exists, the local cart is emptied before any payment
                            // starts. A later payment failure does not bring the cart back.
                            setPaymentPending(ConfirmPaymentActivity.this, true);

                            // Reset the cart
                            TortarexApplication.setCartCount(0);
                            TortarexApplication.clearCart();

                            // The booking ids must be stored before PaymentHandler is built,
                            // because it is created with getBookingId.
                            setBookingId(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getBookingid());
                            setRadiologyBookingId(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getRadiology_booking_id());
                            AppPreferences.getInstance().setOptInStatus(ConfirmPaymentActivity.this, orderBooking.getDataBookings().isOpt_in_status());

                            final PaymentHandler paymentHandler = new PaymentHandler(getActivity(), getBookingId(ConfirmPaymentActivity.this));
                            paymentHandler.setPaymentListener(ConfirmPaymentActivity.this);

                            // Payment type is matched without regard to case. Any value that is
                            // neither "cod" nor "paytm", including null, goes to the PhonePe
                            // branch.
                            if (getPaymentType(ConfirmPaymentActivity.this) != null && getPaymentType(ConfirmPaymentActivity.this).equalsIgnoreCase("cod")) {


                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.COD);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }


                                // COD needs no gateway, so this skips straight to the next step.
                                // The progress dialog is not dismissed on this branch.
                                invokeConfirmBooking(ConfirmPaymentActivity.this);
                            } else if (getPaymentType(ConfirmPaymentActivity.this) != null && getPaymentType(ConfirmPaymentActivity.this).equalsIgnoreCase("paytm")) {


                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.Paytm);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                // This local amount hides the amount field, and only the server's
                                // order price is used. A price of 0 skips the gateway entirely.
                                int amount = orderBooking.getDataBookings().getOrder_price();

                                if (amount == 0) {
                                    invokeConfirmBooking(ConfirmPaymentActivity.this);
                                } else {
                                    paymentHandler.startPaytmPayment(amount, false);
                                }
                            } else {

                                try {
                                    eventObject.put("selected_payment_option", AppConstants.PaymentMode.PhonePe);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {
                                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                                try {

                                    // This is the same zero-price shortcut as for Paytm, so a
                                    // fully discounted order never opens the UPI flow.
                                    int amount = orderBooking.getDataBookings().getOrder_price();

                                    if (amount == 0) {
                                        invokeConfirmBooking(ConfirmPaymentActivity.this);
                                    } else {
                                        paymentHandler.startPhonePeUpiFlow(amount);
                                    }
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }
                            }

                            // Success analytics are sent after the payment flow has been started,
                            // whichever branch was taken.
                            eventObject.put("status", true);
                            eventObject.put("status_message", orderBooking.getMessage());

                            // Track a custom event
                            AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                        } else {


                            getProgressDialog(ConfirmPaymentActivity.this).dismiss();


                            if (orderBooking.getDataBookings() != null) {
                                // A taken slot shows the server's slot-taken message instead of a
                                // dialog, and totals are not recomputed.
                                if (orderBooking.getDataBookings().isSlottaken()) {


                                    eventObject.put("status", false);
                                    eventObject.put("status_message", orderBooking.getMessage());

                                    eventObject.put("time_slot_taken_message", orderBooking.getDataBookings().getSlotTakenMessage());

                                    // Track a custom event
                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                    callShowSlotTakenDialog(ConfirmPaymentActivity.this, orderBooking.getDataBookings().getSlotTakenMessage());

                                } else {


                                    eventObject.put("status", false);
                                    eventObject.put("status_message", orderBooking.getMessage());

                                    // Track a custom event
                                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                    // A null or empty message shows nothing, so the user is left
                                    // on the screen with no prompt.
                                    if (orderBooking.getMessage() != null && !orderBooking.getMessage().isEmpty()) {

                                        String message = orderBooking.getMessage();

                                        com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(ConfirmPaymentActivity.this, "", message, false, "OK","", new DialogCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // Totals are recomputed only when the user taps OK.
                                                runUpdateTotals(ConfirmPaymentActivity.this);
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }

                                }
                            } else {


                                eventObject.put("status", false);
                                eventObject.put("status_message", orderBooking.getMessage());

                                // Track a custom event
                                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                                if (orderBooking.getMessage() != null && !orderBooking.getMessage().isEmpty()) {

                                    String message = orderBooking.getMessage();

                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(ConfirmPaymentActivity.this, "", message, false, "OK","", new DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            runUpdateTotals(ConfirmPaymentActivity.this);
                                        }
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }

                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (ConfirmPaymentActivity.this.isFinishing()) {
                            return;
                        }

                        eventObject.put("api_failed", true);
                        eventObject.put("error_message", ApiErrorHelper.getErrorMessage(error));

                        // Track a custom event
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "create_order_api_confirm_payment", eventObject));

                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();

                        // Unlike booking confirm, this error listener is not wrapped in
                        // ErrorResponseListener. The error is shown to the user directly.
                        AppUtils.showVolleyError(getActivity(), error);


                    }
                }
                , params);

        TortarexApplication.getRequestQueue().add(gsonPostRequest);


    }
    private HomeScreenViewModel paymentViewModel;
    TextView giftrAddErrorText;
    private int amountToBePaid;
    private int walletAmount;
    private int discountAmount;
    private int hardCopyAmount = 0;
    private TextView infoTextView;
    private TimeSlots.TimeSlotItem selectedTimeSlot;

    /**
     * These static accessors let outside code read private fields and call private methods. Each
     * one reads the field at call time, so callers see the latest value written by a response.
     */
    static int getAmountToBePaid(ConfirmPaymentActivity activity) {
        return activity.amountToBePaid;
    }

    static void invokeNavigateAfterPayment(ConfirmPaymentActivity activity) {
        activity.navigateAfterPayment();
    }

    static CheckBox getHardCopyCheckBox(ConfirmPaymentActivity activity) {
        return activity.hardCopyCheckBox;
    }

    static void invokeShowIndigoMessage(ConfirmPaymentActivity activity, String message) {
        activity.showIndigoMessage(message);
    }

    static int getHardCopyAmount(ConfirmPaymentActivity activity) {
        return activity.hardCopyAmount;
    }

    static void invokeStyleCardView(ConfirmPaymentActivity activity) {
        activity.styleCardView();
    }

    static int getWalletAmount(ConfirmPaymentActivity activity) {
        return activity.walletAmount;
    }

    static void invokeConfirmBooking(ConfirmPaymentActivity activity) {
        activity.confirmBooking();
    }

    static int getDiscountAmount(ConfirmPaymentActivity activity) {
        return activity.discountAmount;
    }

    static void invokeCreateOrder(ConfirmPaymentActivity activity) {
        activity.createOrder();
    }

    static TextView getInfoTextView(ConfirmPaymentActivity activity) {
        return activity.infoTextView;
    }

    static void invokeRestoreWalletCheckState(ConfirmPaymentActivity activity) {
        activity.restoreWalletCheckState();
    }

    /**
     * Each provider call returns the view model scoped to this activity, and it is kept across
     * configuration changes. An exception is only logged, so every field after the failing line
     * stays null.
     */
    private void initViewModels() {
        try {
            corporateViewModel = new ViewModelProvider(this).get(CorporateRegistrationViewModel.class);
            insuranceViewModel=new ViewModelProvider(this).get(InsuranceViewModel.class);
            giftCardViewModel = new ViewModelProvider(this).get(GiftCardViewModel.class);
            paymentViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
            giftrViewModel = new ViewModelProvider(this).get(GiftrViewModel.class);
            indigoHelper = new ViewModelProvider(this).get(IndigoViewModel.class);
            LeadRequestCheckout leadRequestCheckout = new LeadRequestCheckout(AppPreferences.getInstance().getUserId(this));
            // The banner request is keyed on the saved user id and starts as soon as the view
            // model exists.
            paymentViewModel.fetchBanners(new ApiPostRequest(leadRequestCheckout));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void applyLegalLinkColors() {
        try {
            if (termsSpannable != null) {
                termsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.discount_red));
                // Offsets come from termsString but are applied to termsSpannable, so both must
                // hold the same text. indexOf takes the first match, and "Terms & Conditions" also
                // occurs inside "Booking Terms & Conditions.", so this span lands on whichever
                // occurrence comes first. A missing phrase gives -1 and setSpan throws; the catch
                // then skips the movement method and the setText below.
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.discount_red)), termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod lets clickable spans in the text react to taps. The color
                // spans above do not need it.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                termsText.setText(termsSpannable);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void dismissUpiBottomSheet() {
        try {
            // This tag must match the one used when the UPI sheet was added. The instanceof check
            // also covers the case where no fragment is found.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("PhonePayUPIBottomSheetFragment");
            if (fragment instanceof UpiAppsBottomSheet) {
                ((UpiAppsBottomSheet) fragment).dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void restoreWalletCheckState() {
        try {
            // Only the stored value "true", in any letter case, checks the box and recalculates;
            // any other value unchecks it. A null preference throws here and leaves the box
            // unchanged.
            if(AppPreferences.getInstance().getAutoDietCharge(this).equalsIgnoreCase("true")){
                amountErrorView.setChecked(true);
                updateCustomersAndAmount();
            }else{
                amountErrorView.setChecked(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupGiftrAdapter(RecyclerView giftrRecyclerView, ArrayList<GiftrLoadWalletResponse.Data> walletResponse) {
        try {
            giftrAdapter = new CouponAdapter(this, walletResponse, this);
            giftrRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off so the list moves with its scrolling parent instead of
            // scrolling on its own.
            giftrRecyclerView.setNestedScrollingEnabled(false);
            giftrRecyclerView.setAdapter(giftrAdapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showGiftrWalletDialog(GiftrLoadWalletResponse walletResponse) {
        try {

            // Get custom dialog layout
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            View layout = getLayoutInflater().inflate(R.layout.giftr_cards_alert, null);
            TextView errorMsg = layout.findViewById(R.id.error_msg);
            // These views are kept in fields so code outside this dialog can update them. Every
            // call replaces them with the views of the newest dialog.
            giftrBalanceText = layout.findViewById(R.id.balance_amount);
            giftrAddErrorText = layout.findViewById(R.id.error_msg_add);
            TextInputEditText edtGiftr = layout.findViewById(R.id.edt_giftr_txt);
            MaterialButton addGiftrBtn = layout.findViewById(R.id.add_giftr_btn);
            MaterialButton refreshBtn = layout.findViewById(R.id.refresh_btn);
            MaterialCardView noGiftCard = layout.findViewById(R.id.no_gift_card);
            ImageView close = layout.findViewById(R.id.close);
            RecyclerView giftrRecyclerView = layout.findViewById(R.id.giftr_coupon_recyclerview);
            NestedScrollView giftrListlayout = layout.findViewById(R.id.giftr_coupon_recyclerview_layout);
            builder.setView(layout);

            // create dialog box
            AlertDialog dialog = builder.create();
            // Tapping outside, pressing back or tapping the close icon all dismiss the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // A null status counts as failure and takes the else branch.
            if (walletResponse.getStatus() != null && walletResponse.getStatus()) {
                ArrayList<GiftrLoadWalletResponse.Data> cardsList = walletResponse.getData();

                try {
                    if (giftrBalance != null)
                        giftrBalanceText.setText(" " + getString(R.string.Rs) + giftrBalance);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                if (cardsList != null && cardsList.size() > 0) {
                    noGiftCard.setVisibility(View.GONE);
                    setupGiftrAdapter(giftrRecyclerView, cardsList);
                    giftrRecyclerView.setVisibility(View.VISIBLE);
                    giftrListlayout.setVisibility(View.VISIBLE);
                } else {
                    noGiftCard.setVisibility(View.VISIBLE);
                    giftrRecyclerView.setVisibility(View.GONE);
                    giftrListlayout.setVisibility(View.GONE);
                }
            } else {
                try {
                    noGiftCard.setVisibility(View.VISIBLE);
                    giftrRecyclerView.setVisibility(View.GONE);
                    giftrListlayout.setVisibility(View.GONE);

                    // Without a non-empty message, errorMsg keeps the text from the layout.
                    if (walletResponse.getMessage() != null && !walletResponse.getMessage().isEmpty()) {
                        errorMsg.setText(walletResponse.getMessage());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }

            try {
                refreshBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callLoadGiftrBalance(ConfirmPaymentActivity.this);
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                addGiftrBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (edtGiftr != null) {
                                // Text made only of spaces passes this length check but trims to
                                // empty, so neither a redeem nor the error message follows.
                                if (edtGiftr.getText() != null && edtGiftr.getText().length() > 0) {
                                    String voucherNoVal = edtGiftr.getText().toString().trim();
                                    if (!voucherNoVal.isEmpty()) {
                                        callSubmitVoucherCode(ConfirmPaymentActivity.this, voucherNoVal, "manual", null, edtGiftr);
                                    }
                                } else {
                                    try {
                                        if (giftrAddErrorText != null) {
                                            giftrAddErrorText.setVisibility(View.VISIBLE);
                                            giftrAddErrorText.setText("Please add valid voucher");
                                            giftrAddErrorText.setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.red_color));
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * progressDialog must already exist. It is shown before the request is queued.
     */
    private void fetchHardCopyPrice() {
        progressDialog.setMessage(getString(R.string.fetching_hard_copy_price));
        progressDialog.show();
        // The same map is tracked at request time and then extended by the response or error
        // listener. Later events therefore carry "api" together with the status or error keys.
        final Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/get_hard_copy_price_v1");
        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

        HashMap<String, String> params = new HashMap<>();
        params.put("source", "consumer_app");
        // app_version is sent as the string "352".
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        GsonPostRequest gsonRequest = new GsonPostRequest("customer/account/get_hard_copy_price_v1", HardCopyResponse.class, new Response.Listener<HardCopyResponse>() {
            @Override
            public void onResponse(HardCopyResponse response) {

                // Responses that arrive after the activity starts finishing are ignored, so no
                // view is touched.
                if (!isFinishing()) {
                    if (response == null) {
                        return;
                    }
                    // On failure the hard copy box is cleared and the dialog dismissed before
                    // returning, so the totals are not refreshed.
                    if (!response.isSuccess()) {

                        eventParams.put("status", false);
                        eventParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                        hardCopyCheckBox.setChecked(false);
                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                        AppUtils.showToast(getActivity(), response.getMessage());
                        return;
                    }

                    hardCopyCheckBox.setChecked(response.getHardCopyData().isAuto_check());

                    eventParams.put("status", true);
                    eventParams.put("status_message", "price = " + response.getHardCopyData().getPrice() + " / " + response.getMessage());
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                    setPromoCode(ConfirmPaymentActivity.this, response.getHardCopyData().getDeliveryTimeMessage());
                    // The price must be a whole-number string such as "150". A value like "150.5"
                    // makes parseInt throw NumberFormatException, which this listener does not
                    // catch.
                    setHardCopyPrice(ConfirmPaymentActivity.this, Integer.parseInt(response.getHardCopyData().getPrice()));
                    getAmountText2(ConfirmPaymentActivity.this).setText("Need a Diet Consultation @ Rs." + response.getHardCopyData().getDietCharge() + "?");
                    setDietConsultAmount(ConfirmPaymentActivity.this, response.getHardCopyData().getDietCharge());

                    try {
                        getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    refreshTotals(ConfirmPaymentActivity.this);

                    refreshPriceBreakdown(ConfirmPaymentActivity.this);

                    // The saved preference is reapplied after the server's auto_check value and
                    // the totals have been set above.
                    restoreWalletCheckState();
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing()) {

                    eventParams.put("api_failed", true);
                    eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "hard_copy_price_api_confirm_payment", eventParams));

                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    AppUtils.showVolleyError(getActivity(), error);
                }
            }
        }), params);

        // Add the request to the RequestQueue.
        TortarexApplication.getRequestQueue().add(gsonRequest);
    }

    private void showCouponGiftrConflict(String title) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            // Dialog buttons dismiss the dialog on their own, so the empty OK handler only closes
            // it.
            builder.setTitle(title)
                    .setMessage("Coupon and Examplecare E-Gift Cards cannot be applied together.")
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        // Do nothing
                    })
                    .show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Both listeners dismiss the shared progressDialog, but this method never shows it. A true
     * status opens OrderCompletedActivity with the response data; a false status shows the server
     * message.
     */
    private void fetchSubscriptionThankYou(String pack_id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("data", buildSubscriptionPayload(pack_id));

        GsonPostRequest request = new GsonPostRequest("customer/account/showSubscriptionsThankyou", SubscriptionThankYouModel.class, new Response.Listener<SubscriptionThankYouModel>() {
            @Override
            public void onResponse(SubscriptionThankYouModel response) {
                if (!isFinishing()) {
                    getProgressDialog(ConfirmPaymentActivity.this).dismiss();
                    if (response == null) {
                        return;
                    }
                    if (response.isStatus()) {
                        Intent intent = new Intent(getActivity(), OrderCompletedActivity.class);
                        intent.putExtra("subscription_data", response.getData());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(getActivity(), response.getMessage());
                    }
                }
            }
        }, new ErrorResponseListener(getActivity(), (Response.ErrorListener) error -> {
            // Unlike the success listener, this dismiss runs even when the activity is finishing.
            getProgressDialog(ConfirmPaymentActivity.this).dismiss();
            if (!isFinishing()) {
                // no error feedback is shown
            }
        }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    private void showAlertDialog(String remark) {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            View layout = getLayoutInflater().inflate(R.layout.awesome_alert, null);
            TextView content = layout.findViewById(R.id.content_txt);
            content.setText(AppUtils.fromHtml(remark));
            builder.setView(layout);

            // create dialog box
            AlertDialog dialog = builder.create();
            // The dialog closes on an outside tap, on back, or through awesome_btn.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            View awesomeBtn = layout.findViewById(R.id.awesome_btn);
            awesomeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    ArrayList cghsDataList;
    private int couponPercent = 0;
    String redeemId;
    private TextView summaryText;
    private TextView detailText;
    private TextView noteText;
    private TextView statusText;

    /**
     * Requests the wallet balance for the current netAmount, so it should be called again after
     * anything that changes that amount.
     */
    private void fetchWalletBalance(boolean showBalance) {
        try {
            WalletBalanceRequest walletBalanceRequest = new WalletBalanceRequest();
            walletBalanceRequest.setUser_id(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            walletBalanceRequest.setOrder_price(String.valueOf(netAmount));
            paymentViewModel.fetchUpdateData(new ApiPostRequest(walletBalanceRequest)).observe(ConfirmPaymentActivity.this, new Observer<Resource<?>>() {
                @Override
                public void onChanged(Resource<?> data) {
                    try {
                        try {
                            Resource.Status status = data.status;
                            // LOADING updates are ignored, so only the final SUCCESS or ERROR
                            // result changes the screen.
                            if (status != Resource.Status.LOADING) {
                                if (status == Resource.Status.SUCCESS) {
                                    try {
                                        // A SUCCESS with no body changes nothing, and the customer
                                        // selection pending flag is left as it was.
                                        if (((WalletBalanceResponse) data.data) != null) {
                                            if (Boolean.TRUE.equals(((WalletBalanceResponse) data.data).getStatus())) {
                                                WalletBalanceResponse.Data walletData = (((WalletBalanceResponse) data.data).getData());
                                                // The data is stored first, because every step below
                                                // reads it back through getWalletData.
                                                setWalletData(ConfirmPaymentActivity.this, walletData);
                                                if (getWalletData(ConfirmPaymentActivity.this) != null) {
                                                    // Each step has its own try so that one failure does
                                                    // not skip the balance display or the price refresh
                                                    // that follow.
                                                    try {
                                                        callSaveFamilyBannerPrefs(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this));
                                                    } catch (Exception e) {
                                                        AppUtils.logException(e);
                                                    }
                                                    showWalletBalance(getWalletData(ConfirmPaymentActivity.this), showBalance);
                                                    if (getWalletData(ConfirmPaymentActivity.this).getBalance() != null) {
                                                        setSelectedIndex(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this).getBalance());
                                                        try {
                                                            if (getWalletData(ConfirmPaymentActivity.this).getWalletCashRedeemAmount() != null) {
                                                                setSelectedPosition(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this).getWalletCashRedeemAmount());
                                                            }
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }
                                                        try {
                                                            applyWalletBalance(ConfirmPaymentActivity.this, getWalletData(ConfirmPaymentActivity.this));
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }
                                                        // Payment through the wallet is enabled only for a
                                                        // positive wallet amount; zero or a negative amount
                                                        // disables it.
                                                        if (getWalletAmount(ConfirmPaymentActivity.this) <= 0) {
                                                            setWalletUsage(ConfirmPaymentActivity.this, false);
                                                        } else {
                                                            setWalletUsage(ConfirmPaymentActivity.this, true);
                                                        }
                                                        String cashAmount = String.format(
                                                                getResources().getString(R.string.two_variable_concat),
                                                                String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(getCashbackAmount(ConfirmPaymentActivity.this))),
                                                                ""
                                                        );
                                                        String text = String.format("Available Balance: %s", cashAmount);
                                                        getBinding(ConfirmPaymentActivity.this).progressSection.secondLinearLayout.setText(text);
                                                    }
                                                    // Runs last so the breakdown reflects the wallet
                                                    // values applied above.
                                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                                }
                                            } else {
                                                // A false status, like an ERROR, clears the pending
                                                // customer selection flag so the screen is not left
                                                // waiting.
                                                setCustomerSelectionPending(ConfirmPaymentActivity.this, false);
                                            }
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (status == Resource.Status.ERROR) {
                                    try {
                                        setCustomerSelectionPending(ConfirmPaymentActivity.this, false);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Does nothing without fee data; the HTML fee info is reduced to trimmed plain text before it
     * is logged.
     */
    private void trackConvenienceFeeClick() {
        try {
            Map<String, Object> params = new HashMap<>();
            if (feeData != null) {
                params.put("status_message", AppUtils.fromHtml(feeData.getConvenienceFeeInfo()).toString().trim());
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "convenience_fee_clicked_confirm_payment", params));
                // The breakup sheet opens only when the fee data carries a breakup; the click is
                // tracked either way.
                if (feeData.getConvFeeBreakup() != null) {
                    showConvenienceFeeDialog(feeData);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Static accessor so code in this package can reach the private field through an activity
     * reference.
     */
    static ProgressDialog getProgressDialog(ConfirmPaymentActivity activity) {
        return activity.progressDialog;
    }

    static void requestHardCopyPrice(ConfirmPaymentActivity activity) {
        activity.fetchHardCopyPrice();
    }

    /**
     * Shows the Bajaj section when data comes back and hides it on a false status or an ERROR.
     */
    private void fetchBajajInsurance() {
        try {
            BajajInsuranceRequest walletBalanceRequest = new BajajInsuranceRequest();
            walletBalanceRequest.setUserId(AppPreferences.getInstance().getUserId(ConfirmPaymentActivity.this));
            insuranceViewModel.fetchClaims(new ApiPostRequest(walletBalanceRequest)).observe(ConfirmPaymentActivity.this, new Observer<Resource<?>>() {
                @Override
                public void onChanged(Resource<?> data) {
                    try {
                        Resource.Status status = data.status;
                        if (Resource.Status.LOADING != status) {
                            if (Resource.Status.SUCCESS == status) {
                                try {
                                    if (((BajajInsuranceResponse) data.data) != null) {
                                        BajajInsuranceResponse bajajInsuranceResponse = (BajajInsuranceResponse) data.data;
                                        if (bajajInsuranceResponse.getStatus() != null && bajajInsuranceResponse.getStatus()) {
                                            BajajInsuranceResponse.Data bData = bajajInsuranceResponse.getData();
                                            // A true status with no data leaves the section
                                            // visibility unchanged.
                                            if (bData != null) {
                                                getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.VISIBLE);
                                                ArrayList<BajajInsuranceResponse.PlanData> planData = bData.getPlanData();
                                                // Plan options are added only for a non-empty plan
                                                // list; the section can still be visible with no
                                                // plans.
                                                if (planData != null && planData.size() > 0) {
                                                    String tnc = bData.getTnc();
                                                    String note2 = bData.getNote2();
                                                    callBindBajajPlans(ConfirmPaymentActivity.this, planData, tnc, note2);
                                                }
                                            }
                                        } else {
                                            getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else if (Resource.Status.ERROR == status) {
                                try {
                                    getBinding(ConfirmPaymentActivity.this).firstLinearLayout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void confirmAlert(String message) {
        try {
            com.tortarex.main.tortarex.utils.AppUtils.Companion.showCustomDialog(ConfirmPaymentActivity.this, "Alert!", message, true, "Proceed", "Cancel",
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Proceed applies the payment state only when both the Gyftr box
                                // and consent are ticked; otherwise the order is created. Cancel
                                // does nothing.
                                if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked() && isConsentChecked(ConfirmPaymentActivity.this)) {
                                    applyPaymentState(ConfirmPaymentActivity.this, false, true);
                                } else {
                                    invokeCreateOrder(ConfirmPaymentActivity.this);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void requestSubscriptionThankYou(ConfirmPaymentActivity activity, String message) {
        activity.fetchSubscriptionThankYou(message);
    }

    /**
     * Does nothing until the binding exists, so an early call shows no banner.
     */
    private void showErrorBanner(String text) {
        try {
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#E00404"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#FDE2E2"));
                binding.secondLabelText.setTextColor(Color.parseColor("#E00404"));
                binding.secondLabelText.setText(text);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static String getPaymentType(ConfirmPaymentActivity activity) {
        return activity.paymentType;
    }

    static void requestWalletBalance(ConfirmPaymentActivity activity, boolean showBalance) {
        activity.fetchWalletBalance(showBalance);
    }

    private String buildBookingData() {
        try {

            JSONObject paramsObj = new JSONObject();
            try {
                if (cart.getRadiologyRequestModels() != null && cart.getRadiologyRequestModels().size() > 0) {
                    paramsObj.put("radiology_info", new JSONArray(new Gson().toJson(cart.getRadiologyRequestModels())));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            paramsObj.put("user_id", userId);

            try {
                // The online-payment promotion is attached only when COD is allowed but a non-COD
                // method was chosen and a coupon code exists.
                if (codAllowed && paymentType != null && !paymentType.equalsIgnoreCase("cod") && couponCode != null) {
                    paramsObj.put("online_payment_promotion", couponCode);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // Pathology bookings need a time slot, so timeSlot must be set before this runs or the
            // outer catch returns null.
            if (cart.isPathology()) {
                paramsObj.put("time_slot_id", timeSlot.getSlotId());
                paramsObj.put("donation_amount", String.valueOf(convenienceFeeAmount));
                // Diet charge customers are sent only when that box is ticked and at least one
                // customer id was collected; an empty array is left out.
                if (amountErrorView.isChecked()) {
                    if (customerIds != null && customerIds.length() > 0) {
                        paramsObj.put("diet_charge_customer", customerIds);
                    }
                }
            }
            if (address != null && address.getId() != null) {
                paramsObj.put("address_id", address.getId());
            }
            paramsObj.put("date", appointmentDate);
            try {
                // Promo cash is sent only for non-radiology carts that are not CGHS-verified and
                // do not restrict HCash; verified carts send cghs_info instead.
                if (cart != null && !cart.isRadiology() && !cartVerified) {
                    if (cart != null && !cart.isRestrictHCash())
                        paramsObj.put("eCashAmount", String.valueOf(appliedHCash));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                // The wallet redeem amount follows the same rule: it is left out for radiology
                // carts and for CGHS-verified carts.
                if (cart != null && !cart.isRadiology() && !cartVerified) {
                    paramsObj.put("hwallet_redeem_amt", adjustmentAmount);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                if (!TextUtils.isEmpty(binding.firstInputEditText.getText()) && voucherApplied) {
                    paramsObj.put("hlt_voucher_code", binding.firstInputEditText.getText());
                }
            } catch (JSONException e) {
                AppUtils.logException(e);
            }
            // JSONObject.put replaces an existing key, so this value is the one sent even for
            // pathology carts: "0" when couponDisabled is set, otherwise the convenience fee.
            if (couponDisabled) {
                paramsObj.put("donation_amount", "0");
            } else {
                paramsObj.put("donation_amount", String.valueOf(convenienceFeeAmount));
            }

            if (hardCopyCheckBox.isChecked()) {
                paramsObj.put("hard_copy", "yes");
            } else {
                paramsObj.put("hard_copy", "no");
            }
            // Bajaj fields need both the ticked box and a chosen plan; a plan without an id still
            // sends bajaj_plan and the customer id.
            if (binding.firstCheckBox.isChecked()) {
                if (bajajPlan != null) {
                    paramsObj.put("bajaj_plan", "yes");
                    if (bajajPlan.getPlanId() != null) {
                        paramsObj.put("bajaj_plan_id", bajajPlan.getPlanId());
                    }
                    paramsObj.put("bajaj_customer_id", AppPreferences.getInstance().getUserId(this));
                }
            }

            paramsObj.put("city_id", AppPreferences.getInstance().getCity(this));

            // Coupon fields are sent only for an applied coupon with a non-zero discount
            if (couponData != null && couponData.getCoupon_code() != null && !couponData.getCoupon_code().isEmpty() && couponDiscount != 0) {
                if (couponData != null) {
                    paramsObj.put("coupon_id", couponData.getCoupon_id());
                    paramsObj.put("discount", couponData.getDiscount());
                    paramsObj.put("new_coupon", couponData.getNew_coupon());
                    paramsObj.put("coupon_code", couponData.getCoupon_code());
                }
            }

            try {
                // Gyftr redemption fields need the Gyftr box ticked and gyftrApplied; the amount
                // comes from amount2 and redeem_id is optional.
                if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                    try {
                        paramsObj.put("redeemption_amount", String.valueOf(amount2));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    if (redeemId != null) {
                        paramsObj.put("redeem_id", redeemId);
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // The version goes out as the string "352", not as a number.
            paramsObj.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

            // Matching ignores case but the value is always sent in lower case; a null or unlisted
            // type leaves payment_type out.
            if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
                paramsObj.put("payment_type", "cod");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("paytm")) {
                paramsObj.put("payment_type", "paytm");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("online")) {
                paramsObj.put("payment_type", "online");
            } else if (paymentType != null && paymentType.equalsIgnoreCase("phonepe")) {
                paramsObj.put("payment_type", "phonepe");
            }
            paramsObj.put("source", "consumer_app");
            // The upgrade id is sent only when it is non-empty.
            if (paInsuranceUpgradeId != null && !TextUtils.isEmpty(paInsuranceUpgradeId)) {
                paramsObj.put("pa_insurance_upgrade_id", paInsuranceUpgradeId);
            }
            // Set together with the wallet and promo cash exclusions above, so a verified booking
            // carries cghs_info and no eCashAmount or hwallet_redeem_amt.
            if (cartVerified) {
                paramsObj.put("cghs_info", new JSONArray(new Gson().toJson(cghsDataList)));
            }
            // Gift card fields need both the transaction id and the log id; the redeemed amount
            // sent is ecashState.
            if (giftCardApplied && giftRedeemResponse != null && !TextUtils.isEmpty(giftRedeemResponse.getGc_trnx_id()) && !TextUtils.isEmpty(giftRedeemResponse.getLog_id())) {
                paramsObj.put("log_id", giftRedeemResponse.getLog_id());
                paramsObj.put("gc_trnx_id", giftRedeemResponse.getGc_trnx_id());
                paramsObj.put("valuegift_redeemption_amount", ecashState);
            }
            // Any exception that escapes the inner try blocks, including a null cart, time slot or
            // check box, is logged and makes this method return null, so callers must handle a
            // null payload.
            return paramsObj.toString();
        } catch (Exception ex) {
            DebugLog.error(TAG, "" + ex.getMessage());
            return null;
        }
    }

    private void showRedeemDialog() {
        try {
            // This default is used when none of the branches below match.
            String message = "Promo Cash will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            // Branches are checked in order, with the widest combinations first, so a narrower
            // message never hides a wider one; for example wallet plus voucher with promo cash
            // unticked gives the "Wallet and Medexa Voucher" text.
            if (promoCashCheckBox.isChecked() && walletApplied && giftCardApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && voucherApplied && giftCardApplied) {
                message = "Promo Cash, Medexa Voucher and Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (promoCashCheckBox.isChecked() && voucherApplied) {
                message = "Promo Cash and Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (walletApplied && voucherApplied) {
                message = "Wallet and Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (giftCardApplied) {
                message = "Value Design E-Gift Card will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (walletApplied) {
                message = "Wallet will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            } else if (voucherApplied) {
                message = "Medexa Voucher will be removed. Are you sure you want to redeem Gyftr E-Gift Cards ?";
            }
            AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(ConfirmPaymentActivity.this, R.style.MaterialAlertDialog_Rounded);
            View view = getLayoutInflater().inflate(R.layout.giftr_alert_layout, null);
            alertDialog.setView(view);
            AlertDialog dialog = alertDialog.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by touching outside but can be cancelled with back;
            // in that case the Gyftr box stays ticked.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            try {
                TextView messageAlert = view.findViewById(R.id.textMsgAlert);
                messageAlert.setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            View yesButton = view.findViewById(R.id.yes_btn);
            View noButton = view.findViewById(R.id.no_btn);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Dismissed first so the dialog closes even if a later step throws.
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        callLoadGiftrBalance(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        resetPaymentSelection(ConfirmPaymentActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        clearOnlineOffer();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The second refresh runs after the selection and offer have been cleared and
                    // has no try of its own, so an exception here skips the remaining steps.
                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                    try {
                        if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                            getTermsCheckBox(ConfirmPaymentActivity.this).setChecked(false);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    try {
                        // The selected index is reset to 0 only when a gift card is applied.
                        if (isGiftCardApplied(ConfirmPaymentActivity.this)) {
                            setSelectedIndex(ConfirmPaymentActivity.this, 0);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                    // Runs last so the price breakdown shows the cleared state.
                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // Declining unticks the Gyftr box so it matches the unchanged payment
                        // state.
                        getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static TimeSlots.TimeSlotItem getTimeSlot(ConfirmPaymentActivity activity) {
        return activity.timeSlot;
    }

    /**
     * Only reloads the Gyftr balance; it touches no other state.
     */
    static void callLoadGiftrBalance(ConfirmPaymentActivity activity) {
        activity.loadGiftrBalance();
    }
    private int totalPrice = 0;
    private int applicableCashback;
    private boolean gyftrVisible;

    /**
     * Builds the payment options from a fixed JSON list of three entries, with only the second
     * marked as the default. Returns null if parsing fails, so callers must handle a null list.
     */
    private ArrayList getPaymentOptionsList() {
        try {
            String json = "[\n" +
                    "{\n" +
                    "\"display_name\":\"UPI/Credit Card/Debit Card\",\n" +
                    "\"gateway_type\":\"phonepe\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52da7da3aa.png\",\n" +
                    "\"default\":false\n" +
                    "},\n" +
                    "{\n" +
                    "\"display_name\":\"Netbanking/Paytm Wallet/Postpaid\",\n" +
                    "\"gateway_type\":\"paytm\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52dae32b22.png\",\n" +
                    "\"default\":true\n" +
                    "},\n" +
                    "{\n" +
                    "\"display_name\":\"Cash/Card on Sample Collection\",\n" +
                    "\"gateway_type\":\"cod\",\n" +
                    "\"image\":\"https://cdn.example/stationery/mailer-assets/65a52db3af3c4.png\",\n" +
                    "\"default\":false\n" +
                    "}\n" +
                    "]";

            Gson gson = new Gson();
            // The target type comes from GsonTypes so that the JSON array is read as a list of
            // option objects rather than as raw maps.
            Type typePaymentOptions = GsonTypes.Companion.getTypePaymentOptions();

            return gson.fromJson(json, typePaymentOptions);
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    /**
     * Refreshes the price and discount labels from the cart. Any parse failure is only logged and
     * leaves the views showing what they showed before.
     */
    private void updatePriceSummary() {
        try {
            int ccs = 0, marketPrice = 0;
            if (cart.getCustomers() != null) {
                ccs = cart.getCustomers().size();
            }
            // A total that fails to parse is only logged, so totalPrice keeps the value it had
            // from an earlier call.
            try {
                totalPrice = Integer.parseInt(cart.getTotalPrice());
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // With no customers the loop and the subscription step are skipped, and the labels are
            // left untouched.
            if (ccs != 0) {
                for (int i = 0; i < ccs; i++) {
                    if (cart.getCustomers().get(i).getPackages() != null) {
                        for (int j = 0; j < cart.getCustomers().get(i).getPackages().size(); j++) {
                            // One non-numeric market price throws here and the outer catch ends
                            // the whole update, so no label is changed.
                            marketPrice = marketPrice + Integer.parseInt(cart.getCustomers().get(i).getPackages().get(j).getMarketPrice());
                        }
                    }
                }

                // Subscriptions are billed per frequency; the undiscounted price becomes the market price.
                if (cart.getCustomers().get(0).isIs_subscribed()) {
                    // Only the first customer's subscription flag is checked. The summed package
                    // prices are then replaced by the subscription-based market price. For
                    // example, a total of 1000 with frequency 3, where getDiscountPrice returns
                    // 900, gives a total of 2700, a market price of 3000 and a discount of 300.
                    int oTotalPrice = totalPrice;
                    totalPrice = CheckoutCartAdapter.getDiscountPrice(cart.getDiscount(), totalPrice) * cart.getFrequency();
                    marketPrice = oTotalPrice * cart.getFrequency();
                }

                // A market price of zero leaves the labels as they are, so a cart with no priced
                // packages shows no discount line.
                if (marketPrice != 0) {
                    String totalPriceString = String.format(getResources().getString(R.string.two_variable_concat),
                            String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalPrice)), "");
                    tortarexPrice.setText(totalPriceString);
                    try {
                        // The shown discount is the gap between market and payable price, worked
                        // out after any subscription scaling.
                        int discount = marketPrice - totalPrice;
                        discountText.setText("- " + String.format(getResources().getString(R.string.two_variable_concat),
                                String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discount)), ""));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Package-level static accessors like this one let other classes in the package reach this
     * activity's private state without making it public.
     */
    static BajajInsuranceResponse.PlanData getPlanData(ConfirmPaymentActivity activity) {
        return activity.bajajPlan;
    }

    static void applyOfferOption(ConfirmPaymentActivity activity, OnlinePaymentOfferResponse.Options options) {
        activity.loadOnlineOffers(options);
    }

    /**
     * Enables the second input at once, before the result arrives, and then asks for the user's
     * giftr balance. The section is shown or hidden once the result comes back.
     */
    private void loadGiftrBalance() {
        try {
            binding.secondInputEditText.setEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            GiftrBalanceRequest request = new GiftrBalanceRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            // The observer is tied to this activity's lifecycle, so updates stop arriving once the
            // activity is destroyed.
            ((LiveData) giftrViewModel.checkBalance(request)).observe(this, new Observer<Resource<GiftrBalanceResponse>>() {
                @Override
                public void onChanged(Resource<GiftrBalanceResponse> resource) {
                    try {
                        switch (resource.status) {
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            case SUCCESS:
                                try {
                                    // The dialog is dismissed before the response is read, so a
                                    // parse failure below cannot leave it on screen.
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    GiftrBalanceResponse response = resource.data;
                                    if (response != null) {
                                        if (response.getStatus() != null && response.getStatus()) {
                                            GiftrBalanceResponse.Data data = response.getData();
                                            if (data != null) {
                                                // The field is overwritten before it is checked, so
                                                // a null or empty balance is stored even though the
                                                // method then returns early.
                                                giftrBalance = data.getBalance();
                                                if (giftrBalance != null && !giftrBalance.isEmpty()) {
                                                    getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.VISIBLE);
                                                    getBinding(ConfirmPaymentActivity.this).fourteenthTitleText.setText(getString(R.string.Rs) + giftrBalance);
                                                    try {
                                                        // Only top padding is set while the balance group is
                                                        // visible. The hidden state also pads the bottom.
                                                        getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, 0);
                                                    } catch (Exception e) {
                                                        AppUtils.logException(e);
                                                    }
                                                } else {
                                                    return;
                                                }
                                            } else {
                                                return;
                                            }
                                        } else {
                                            // A failed status hides the section, unchecks the box
                                            // and shows the server message only when one is
                                            // present.
                                            try {
                                                getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.GONE);
                                                getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16));
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                            try {
                                                getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                    AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    return;
                                }
                                // The separate balance label is updated only on the full success
                                // path. Every early return above skips it.
                                try {
                                    if (giftrBalanceText != null) {
                                        giftrBalanceText.setText(getString(R.string.Rs) + giftrBalance);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            // A transport error hides the section and unchecks the box like a
                            // failed status does, but shows no message.
                            case ERROR:
                                try {
                                    getBinding(ConfirmPaymentActivity.this).itemGroup.setVisibility(View.GONE);
                                    getBinding(ConfirmPaymentActivity.this).seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16));
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    AppUtils.dismissProgressDialog();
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
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Three passes set hCash visibility, and each later pass can hide what an earlier one showed.
     * The footer refresh has to run last because it reads hCashHidden.
     */
    private void updateHCashViews() {
        try {
            // A null balance counts as zero here.
            if (availableBalance != null && availableBalance > 0) {
                binding.progressSection.hCashLayout.setVisibility(View.VISIBLE);
                binding.footerSection.hCashFooter.setVisibility(View.VISIBLE);
                hCashHidden = false;
                // The footer line is shown only once some hCash has actually been applied. The
                // layout itself still shows.
                if (appliedHCash <= 0) {
                    binding.footerSection.hCashFooter.setVisibility(View.GONE);
                }
            } else {
                binding.progressSection.hCashLayout.setVisibility(View.GONE);
                binding.footerSection.hCashFooter.setVisibility(View.GONE);
                binding.progressSection.hCashCheckBox.setChecked(false);
                hCashHidden = true;
            }

            try {
                // The promo checkbox also needs a non-zero customer count, so an empty cart
                // disables and unchecks it even when a balance exists.
                if (availableBalance != null && availableBalance != 0 && cartCustomerCount != null && cartCustomerCount != 0) {
                    promoCashCheckBox.setEnabled(true);
                    ecashAppliedAmount.setVisibility(View.VISIBLE);
                } else {
                    promoCashCheckBox.setEnabled(false);
                    promoCashCheckBox.setChecked(false);
                    ecashAppliedAmount.setVisibility(View.GONE);
                    hCashHidden = true;
                    binding.progressSection.hCashLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // Radiology carts, verified carts and carts that restrict hCash always hide it,
            // whatever the balance.
            if ((cart != null && cart.isRadiology()) || cartVerified || (cart != null && cart.isRestrictHCash())) {
                binding.progressSection.hCashLayout.setVisibility(View.GONE);
                binding.footerSection.hCashFooter.setVisibility(View.GONE);
                binding.progressSection.hCashCheckBox.setChecked(false);
                hCashHidden = true;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            updateFooterVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static ConstraintLayout getCashbackLayout(ConfirmPaymentActivity activity) {
        return activity.cashbackLayout;
    }

    /**
     * The dialog type is passed through unchanged to the OTP wallet load.
     */
    static void submitOtp(ConfirmPaymentActivity activity, String otp, OtpTextView otpView, androidx.appcompat.app.AlertDialog dialog) {
        activity.loadWalletWithOtp(otp, otpView, dialog);
    }

    /**
     * Fetches the default online offer only for an unverified, non-covid pathology cart with no
     * radiology and no cashback. The expiry timer starts right after the request is sent, not
     * after its result arrives.
     */
    private void applyDefaultOffer() {
        try {
            if (!cartVerified && cart != null && !cart.isCovid() && cart.isPathology() && !cart.isRadiology() && cashbackAmount == 0) {
                loadOnlineOffers(null);
                try {
                    // The timer is wrapped on its own so that a failure there does not hide the
                    // offer request, which has already been sent.
                    startExpiryTimer();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The wallet is shown only when both the cashback amount and the applicable cashback are
     * positive. Here walletApplied is only ever cleared, never set back to true.
     */
    private void updateWalletViews() {
        try {
            if (cashbackAmount <= 0 || applicableCashback <= 0) {
                walletApplied = false;
                binding.progressSection.walletLayout.setVisibility(View.GONE);
                binding.footerSection.walletFooter.setVisibility(View.GONE);
                hWalletHidden = true;
            } else {
                binding.progressSection.walletLayout.setVisibility(View.VISIBLE);
                binding.footerSection.walletFooter.setVisibility(View.VISIBLE);
                hWalletHidden = false;
            }

            // These exclusions override the check above. The giftr condition needs both the
            // checkbox ticked and gyftrApplied set.
            if ((cart != null && cart.ishWalletHide()) || cartVerified || (cart != null && cart.isRadiology()) || (binding.thirdCheckBox.isChecked() && gyftrApplied) || tortarexVoucherApplied) {
                walletApplied = false;
                binding.progressSection.walletLayout.setVisibility(View.GONE);
                binding.footerSection.walletFooter.setVisibility(View.GONE);
                hWalletHidden = true;
            }
            // This runs after hWalletHidden is settled, because the shared footer depends on both
            // hidden flags.
            updateFooterVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static TextView getBalanceLabel(ConfirmPaymentActivity activity) {
        return activity.balanceLabel;
    }

    /**
     * Forwards straight to logPaymentFailure with the same arguments.
     */
    static void logPaymentFailure(ConfirmPaymentActivity activity, String bookingId, String txnId, int paymentType) {
        activity.logPaymentFailure(bookingId, txnId, paymentType);
    }

    /**
     * A null item or an option without an id sends only the user id, which asks for the default
     * offer. The order price is sent only together with a chosen id.
     */
    private void loadOnlineOffers(OnlinePaymentOfferResponse.Options item) {
        try {
            OnlinePaymentOfferRequest request = new OnlinePaymentOfferRequest();
            request.setUserId(AppPreferences.getInstance().getUserId(this));
            if (item != null) {
                String id = item.getId();
                if (id != null && !id.isEmpty()) {
                    request.setId(id);
                    request.setOrderPrice(orderPrice);
                }
            }
            ((LiveData) paymentViewModel.fetchOnlinePaymentOffers(request)).observe(this, new Observer<Resource<OnlinePaymentOfferResponse>>() {
                @Override
                public void onChanged(Resource<OnlinePaymentOfferResponse> r) {
                    try {
                        switch (r.status) {
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, getString(R.string.please_wait), R.color.white);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            case SUCCESS:
                                try {
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    OnlinePaymentOfferResponse response = r.data;
                                    if (response != null) {
                                        if (response.getStatus() != null && response.getStatus()) {
                                            OnlinePaymentOfferResponse.Data data = response.getData();
                                            if (data != null) {
                                                try {
                                                    // A delivery charge of zero or less hides the offer
                                                    // container and clears the gift card flag before the
                                                    // offer data is applied.
                                                    if (getAmountToBePaid(ConfirmPaymentActivity.this) <= 0) {
                                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                                        setGiftCardApplied(ConfirmPaymentActivity.this, false);
                                                    } else {
                                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.VISIBLE);
                                                    }
                                                    applyOfferData(ConfirmPaymentActivity.this, data);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                try {
                                                    // A missing save amount counts as zero.
                                                    int saveAmount = data.getSaveAmount() != null ? data.getSaveAmount() : 0;
                                                    // Only an explicitly chosen option with a positive
                                                    // saving marks the offer as applied and swaps the
                                                    // buttons. The default fetch never does.
                                                    if (item != null && saveAmount > 0) {
                                                        setGiftCardApplied(ConfirmPaymentActivity.this, true);
                                                        refreshPaymentAfterVoucher(ConfirmPaymentActivity.this);
                                                        getBinding(ConfirmPaymentActivity.this).firstImage.setVisibility(View.VISIBLE);
                                                        getBinding(ConfirmPaymentActivity.this).quaternaryButton.setVisibility(View.GONE);
                                                    }
                                                    ArrayList<OnlinePaymentOfferResponse.Options> offerOptions = data.getOptions();
                                                    // An empty or missing option list leaves the
                                                    // previously shown list in place.
                                                    if (offerOptions != null && offerOptions.size() > 0) {
                                                        callSetupOfferClaim(ConfirmPaymentActivity.this, offerOptions);
                                                    }
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                // This runs even when the blocks above failed,
                                                // because each of them catches its own exceptions.
                                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                            } else {
                                                getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // A failed status hides the offers and shows the
                                            // server message in an alert, but only when the
                                            // message is non-empty.
                                            getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                            try {
                                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                    com.tortarex.main.tortarex.utils.AppUtils.Companion.showAlertDialog(ConfirmPaymentActivity.this, "Alert!", response.getMessage(), true);
                                                }
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    } else {
                                        getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;
                            // A transport error hides the offers without any message.
                            case ERROR:
                                try {
                                    getBinding(ConfirmPaymentActivity.this).eleventhContainer.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    AppUtils.dismissProgressDialog();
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
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The shared wallet and hCash section hides only when both parts are hidden. Both flags must
     * be up to date before this is called.
     */
    private void updateFooterVisibility() {
        try {
            if (hCashHidden && hWalletHidden) {
                binding.rootLinearLayout.setVisibility(View.GONE);
            } else {
                binding.rootLinearLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns customerList, the same list as the field, and may be null until it is set.
     */
    static ArrayList getCustomerList(ConfirmPaymentActivity activity) {
        return activity.customerList;
    }

    /**
     * Goes straight to proceedToPay; no summary is recomputed here.
     */
    static void callProceedToPay(ConfirmPaymentActivity activity) {
        activity.proceedToPay();
    }

    private String cashbackMessage;
    private int pathologyCount;

    private int cartTotal = 0;

    double extraAmount = 0.0;

    private int selectionCount = 0;

    /**
     * Each call sends the current cartTotal, the payment method and the stored user id, then
     * observes the result with this activity as lifecycle owner.
     */
    private void fetchRadiologyCashback(String paymentMethod) {
        try {
            RadiologyCashbackRequest request = new RadiologyCashbackRequest(cartTotal, paymentMethod, AppPreferences.getInstance().getUserId(this));

            paymentViewModel.fetchSpecialOffers(new ApiPostRequest(request)).observe(this, new Observer<Resource>() {

                @Override
                public void onChanged(Resource resource) {
                    try {
                        if (resource == null) return;

                        // LOADING leaves the view as it is. Every SUCCESS path without a usable
                        // message hides the wallet layout, and so does ERROR.
                        switch (resource.status) {
                            case LOADING:
                                break;

                            case SUCCESS:
                                try {
                                    RadiologyCashbackResponse body = (RadiologyCashbackResponse) resource.data;
                                    if (body != null) {
                                        if (body.getStatus()) {
                                            // The layout is shown only when status is true and the
                                            // message is non-empty. Even then it is hidden again
                                            // if the cart asks for payment gateways to be hidden.
                                            if (body.getMessage() != null && !TextUtils.isEmpty(body.getMessage())) {
                                                getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.VISIBLE);
                                                try {
                                                    if (getCart(ConfirmPaymentActivity.this) != null && getCart(ConfirmPaymentActivity.this).isPaymentGatewaysHide()) {
                                                        getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                                    }
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                cashbackMessage = body.getMessage();
                                                // From N onward the two-argument fromHtml is used
                                                // with legacy mode; older releases only have the
                                                // one-argument form.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setText(Html.fromHtml(body.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                                                } else {
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setText(Html.fromHtml(body.getMessage()));
                                                }
                                                // The match is case-insensitive. "cod" gets the
                                                // smiley icon and the without-cashback colour and
                                                // background. Any other method gets the cashback
                                                // styling.
                                                if (paymentMethod.equalsIgnoreCase("cod")) {
                                                    getGiftImage(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.ic_smily);
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.without_cashback));
                                                    getCashbackLayout(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.radiology_cashback_background_red);
                                                } else {
                                                    getGiftImage(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.ic_radiology_cashback);
                                                    getBalanceLabel(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.cashback));
                                                    getCashbackLayout(ConfirmPaymentActivity.this).setBackgroundResource(R.drawable.radiology_cashback_background);
                                                }
                                            } else {
                                                getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                            }
                                        } else {
                                            getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                        }
                                    } else {
                                        getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;

                            case ERROR:
                                try {
                                    getCashbackLayout(ConfirmPaymentActivity.this).setVisibility(View.GONE);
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
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showRedeemVoucherDialog() {
        try {
            String message;
            // Branches are tried in order, so combinations of more items must stay above their
            // subsets. If nothing matches, the message falls back to Promo Cash.
            if (promoCashCheckBox.isChecked() && walletApplied && giftCardApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (promoCashCheckBox.isChecked() && giftCardApplied) {
                message = "Promo Cash and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (walletApplied && giftCardApplied) {
                message = "Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied && giftCardApplied) {
                message = "Value Design E-Gift Card and Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                message = "Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (giftCardApplied) {
                message = "Value Design E-Gift Card will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (tortarexVoucherApplied) {
                message = "Tortarex Voucher will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else if (walletApplied) {
                message = "Wallet will be removed. Are you sure you want to redeem Tortarex Voucher?";
            } else {
                message = "Promo Cash will be removed. Are you sure you want to redeem Tortarex Voucher?";
            }

            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.giftr_alert_layout, null);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside taps cannot close the dialog, but Back can. Back skips the no button's
            // handler, so thirdCheckBox stays checked.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            try {
                ((TextView) dialogView.findViewById(R.id.textMsgAlert)).setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each step runs in its own try so that one failure does not skip the steps
                    // after it.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        try {
                            // Promo cash selection is reset to index 0 only when promo cash is
                            // applied.
                            if (isPromoCashApplied(ConfirmPaymentActivity.this)) {
                                setSelectedIndex(ConfirmPaymentActivity.this, 0);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            clearOnlineOffer();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            // The wallet is switched back on only if thirdCheckBox is checked and
                            // consent was given.
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked() && isConsentChecked(ConfirmPaymentActivity.this)) {
                                setWalletUsage(ConfirmPaymentActivity.this, true);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            // Terms are unticked so they must be accepted again against the new
                            // breakdown.
                            if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                                getTermsCheckBox(ConfirmPaymentActivity.this).setChecked(false);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        // The price breakdown is refreshed after all the resets above, so it
                        // reflects them.
                        refreshPriceBreakdown(ConfirmPaymentActivity.this);

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // After the breakdown is rebuilt, a non-blank code in the first input is
                        // applied again with the true flag. An empty field skips this.
                        String code = getBinding(ConfirmPaymentActivity.this).firstInputEditText.getText().toString().trim();
                        if (!TextUtils.isEmpty(code)) {
                            applyCoupon(code, true);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        // Declining unticks thirdCheckBox, so the voucher selection does not stay
                        // on without confirmation.
                        getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setChecked(false);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static int getRemainingDiscount(ConfirmPaymentActivity activity) {
        return activity.remainingDiscount;
    }

    /**
     * Static bridges like this let code outside the activity call private members.
     */
    static void callSubmitVoucherCode(ConfirmPaymentActivity activity, String firstValue, String secondValue, Integer number, TextInputEditText editText) {
        activity.rechargeGiftrVoucher(firstValue, secondValue, number, editText);
    }

    /**
     * Nothing happens when the cart is null or has no customers. Null customers and customers with
     * no packages are skipped.
     */
    private void populatePackageDetails() {

        try {
            if (cart == null) return;

            ArrayList<CustomerResponse.Customer> customers = cart.getCustomers();
            if (customers == null || customers.isEmpty()) return;

            for (int i = 0; i < customers.size(); i++) {

                CustomerResponse.Customer customer = customers.get(i);
                if (customer == null) continue;

                ArrayList<CartResponse.CartPackage> packageList = customer.getPackages();
                if (packageList == null || packageList.isEmpty()) continue;

                for (int j = 0; j < packageList.size(); j++) {

                    CartResponse.CartPackage cartPackage = packageList.get(j);

                    StringBuilder subPackageName = new StringBuilder();
                    StringBuilder subPackageId = new StringBuilder();


                    subPackageId.append(cartPackage.getPackageId());
                    subPackageName.append(cartPackage.getPackageName());

                    // Add separator except last
                    if (j != packageList.size() - 1) {
                        subPackageName.append(", ");
                        subPackageId.append(", ");
                    }

                    this.packageIds = subPackageId.toString();
                    this.packageNames = subPackageName.toString();
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Marks the coupon field as failed: light red fill, red card stroke, the sixth button hidden,
     * and a custom close end icon.
     */
    private void showCouponFieldError() {

        try {

            // Returns early when binding is missing, so no view is touched before the layout is
            // bound.
            if (binding == null) return;

            binding.thirdInputEditText.setBackgroundColor(
                    Color.parseColor("#FDF0F0")
            );
            binding.tenthCard.setCardBackgroundColor(Color.parseColor("#FDF0F0"));
            binding.tenthCard.setStrokeColor(
                    ContextCompat.getColor(ConfirmPaymentActivity.this,R.color.red_color)
            );

            binding.sixthButton.setVisibility(View.GONE);

            TextInputLayout textInputLayout = null;
            if (binding != null) {
                textInputLayout = binding.thirdInputLayout;
            }
            if (textInputLayout == null) return;
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            textInputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(ConfirmPaymentActivity.this, R.drawable.ic_close)
            );
            textInputLayout.setEndIconVisible(true);

            TextInputLayout finalTextInputLayout = textInputLayout;
            // Tapping the close icon passes the layout and the tapped view to
            // redeemIndigoBluChips.
            textInputLayout.setEndIconOnClickListener(v->{
                redeemIndigoBluChips(finalTextInputLayout, v);
            });

        }catch (Exception e){
            // Logging is wrapped again so that a failure while logging cannot escape this method.
            try {
                AppUtils.logException(e);
            }catch (Exception e1)
            {
                AppUtils.logException(e1);
            }
        }

    }

    public static void dispatchIndigoVerify(ConfirmPaymentActivity activity, Resource resource) {
        activity.handleIndigoVerify(resource);
    }

    static int getCashbackAmount(ConfirmPaymentActivity activity) {
        return activity.cashbackAmount;
    }

    static void submitOtpVerification(ConfirmPaymentActivity activity, String otp, OtpTextView otpView, AlertDialog dialog) {
        activity.verifyOtpCode(otp, otpView, dialog);
    }

    /**
     * Builds the JSON body for subscription requests.
     *
     * @param subType subscription id.
     * @return JSON string with user id, subscription id, mobile and source, or null if an error occurs.
     */
    private String buildSubscriptionPayload(String subType) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("subscription_id", subType);
            jsonObject.put("mobile", AppPreferences.getInstance().getMobile(this));
            // The source is always the fixed value "consumer_app".
            jsonObject.put("source", "consumer_app");

            return jsonObject.toString();


        } catch (Exception e) {

            DebugLog.info(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * isIndigo picks the verify path and is passed to the resend handler.
     */
    private void showOtpVerificationDialog(boolean isIndigo) {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.giftr_verify_otp, null);

            OtpTextView otpView = dialogView.findViewById(R.id.otp_view);
            TextView timeLine = dialogView.findViewById(R.id.time_line);
            TextView resendButton = dialogView.findViewById(R.id.resend_btn);

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            // Unlike the voucher dialog, both outside taps and Back close this one.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            try {
                // The resend countdown starts before the dialog is shown, using the timeline text
                // and the resend button.
                startResendCountdown(timeLine, resendButton);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Resend applies the payment state with true and the same isIndigo
                            // flag, then updates the timeline and the resend button.
                            applyPaymentState(ConfirmPaymentActivity.this, true, isIndigo);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            callStartResendCountdown(ConfirmPaymentActivity.this, timeLine, resendButton);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                otpView.setOtpListener(new in.aabhasjindal.otptextview.OTPListener() {
                    @Override
                    public void onInteractionListener() {
                        try {
                            dialogView.findViewById(R.id.verify_btn).setEnabled(false);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onOTPComplete(String otp) {
                        // This callback stores the code and enables verify. The stored code stays
                        // in otpCode until the next call.
                        try {
                            ConfirmPaymentActivity.this.otpCode = otp;
                            dialogView.findViewById(R.id.verify_btn).setEnabled(true);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            dialogView.findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Indigo codes go to submitOtpVerification; all others go to submitOtp.
                        // Both receive the view and the dialog.
                        if (isIndigo) {
                            submitOtpVerification(ConfirmPaymentActivity.this, ConfirmPaymentActivity.this.otpCode, otpView, dialog);
                        } else {
                            submitOtp(ConfirmPaymentActivity.this, ConfirmPaymentActivity.this.otpCode, otpView, dialog);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void setGiftCardNumber(ConfirmPaymentActivity activity, String value) {
        activity.giftCardNumber = value;
    }

    static void callRefreshPaymentOptions(ConfirmPaymentActivity activity) {
        activity.refreshPaymentOptions();
    }

    /**
     * The visibility change is guarded, so a missing banner view is only logged.
     */
    private void hideOfferBanner() {
        try {
            offerBanner.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each section has its own try, so a failure in one section leaves the others to run.
     */
    private void bindOnlineOffer(OnlinePaymentOfferResponse.Data data) {

        try {
            // saveAmount changes only when the offer carries a value. Otherwise it keeps its
            // earlier value, which the missed-offer dialog still reads.
            if (data != null && data.getSaveAmount() != null) {
                saveAmount = data.getSaveAmount();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        /* ---------------- Banner Content ---------------- */

        try {
            String bannerTitle = data.getTitle();

            // A null or empty title hides the title view instead of showing blank text.
            if (bannerTitle != null && !bannerTitle.isEmpty()) {

                binding.twentySeventhTitleText.setText(bannerTitle);

                /*
                 * Show the title only when it has text.
                 */

                binding.twentySeventhTitleText.setVisibility(View.VISIBLE);

            } else {

                binding.twentySeventhTitleText.setVisibility(View.GONE);

            }

        } catch (Exception e) {

            AppUtils.logException(e);

        }

        /* ---------------- Save Amount Badge ---------------- */

        try {

            String saveTxt = data.getSaveAmountTxt();
            // The badge text view is shown only when the offer has save text.
            if (saveTxt != null && !saveTxt.isEmpty()) {
                binding.thirtySecondTitleText.setText(saveTxt);
                binding.thirtySecondTitleText.setVisibility(View.VISIBLE);
            } else {
                binding.thirtySecondTitleText.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            AppUtils.logException(e);

        }

        /* ---------------- Saved Total ---------------- */

        try {
            // The total is the offer's save amount plus couponDiscount, for example 50 + 30 = 80,
            // shown as "saved " followed by the R.string.Rs symbol and 80. If the offer has no
            // save amount, the total stays 0 and the text is hidden even when couponDiscount is
            // positive.
            int totalSave = 0;
            if (data.getSaveAmount() != null) {
                totalSave = data.getSaveAmount() + couponDiscount;
            }
            // A zero or negative total hides the saved text.
            if (totalSave > 0) {
                /*
                 * Show layout only when save amount exists
                 */
                binding.headerSection.savedAmountText.setVisibility(View.VISIBLE);
                /*
                 * Set dynamic save amount
                 */
                binding.headerSection.savedAmountText.setText(
                        "saved " + String.format(
                                "%s%d",
                                getResources().getString(R.string.Rs),
                                totalSave
                        )
                );

            } else {

                /*
                 * Hide if no discount amount
                 */
                binding.headerSection.savedAmountText.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        /* ---------------- Labels ---------------- */

        try {
            String labelText = data.getSaveAmountTxt2();

            // The label is shown only when the offer's second save text is non-empty.
            if (labelText != null && !labelText.isEmpty()) {
                binding.firstLabelText.setVisibility(View.VISIBLE);
                binding.firstLabelText.setText(data.getSaveAmountTxt2());
            } else {
                binding.firstLabelText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    static void setCashbackMessage(ConfirmPaymentActivity activity, String message) {
        activity.cashbackMessage = message;
    }

    static void setWalletUsage(ConfirmPaymentActivity activity, boolean enabled) {
        activity.updateWalletUsage(enabled);
    }

    /**
     * All six views are hidden inside one try block.
     */
    private void hideOfferViews() {
        try {
            hardCopyLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            offerView.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            binding.rootLinearLayout.setVisibility(View.GONE);
            binding.secondLinearLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showOnlineOfferDialog() {
        try {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_online_offer, null);
            // Not cancelable, so only the back and continue buttons close it.
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

            MaterialButton backBtn = dialogView.findViewById(R.id.btn_back);
            TextView txt = dialogView.findViewById(R.id.save_txt_msg);
            try {
                // The message is replaced only when saveAmount is positive. For 120 it reads
                // "missed out on " + the Rs symbol + "120 extra discount.". Otherwise the layout's
                // own text stays.
                if (saveAmount > 0) {
                    txt.setText("missed out on " + getResources().getString(R.string.Rs) + saveAmount + " extra discount.");
                }
            } catch (Resources.NotFoundException e) {
                AppUtils.logException(e);
            }

            // Null checks let the dialog still show if the layout lacks either button.
            if (backBtn != null) {
                backBtn.setOnClickListener(v -> dismissDialog(mDialog, v));
            }

            MaterialButton confirmBtn = dialogView.findViewById(R.id.btn_continue);
            if (confirmBtn != null) {
                confirmBtn.setOnClickListener(v -> onPromoConfirm(mDialog, v));
            }

            mDialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void setPathologyCount(ConfirmPaymentActivity activity, int count) {
        activity.pathologyCount = count;
    }

    static void callUpdatePaymentViews(ConfirmPaymentActivity activity) {
        activity.updatePaymentViews();
    }
    private AlertDialog dialog;
    private boolean bottomSheetShown;
    private boolean giftApplied;
    private TextView couponStatusText;
    /**
     * selectedIndex starts at 0, walletApplied starts true, and giftCardNumber starts empty rather
     * than null, so these read as "wallet on, first option, no card" until something changes them.
     */
    private int selectedIndex = 0;

    /**
     * Does nothing when feeData is null: no analytics event and no tooltip. The HTML terms are
     * turned into plain trimmed text, and that same text is both logged and shown.
     */
    private void showOnlineDiscountTerms(TextView hardCopyContainer) {
        String terms;
        Map<String, Object> values = new HashMap<>();
        if (feeData != null) {
            values.put("status_message", AppUtils.fromHtml(feeData.getOnlineDiscountTerms()).toString().trim());

            EventsData eventsData = EventsData.getInstance("confirm_payment", "online_discount_clicked_confirm_payment", values);

            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.trackEvent(ConfirmPaymentActivity.this, eventsData);


            terms = AppUtils.fromHtml(feeData.getOnlineDiscountTerms()).toString().trim();
            TooltipHelper tooltip = new TooltipHelper(this);
            tooltip.showTooltip(hardCopyContainer, terms);
        }

    }

    static LargeFormViewBinding getBinding(ConfirmPaymentActivity activity) {
        return activity.binding;
    }

    static void callRefreshAfterPromoCash(ConfirmPaymentActivity activity) {
        activity.refreshAfterPromoCash();
    }


    /**
     * Asks before applying promo cash. The message comes from the first branch that matches, so
     * the branch testing all three flags must stay ahead of the branch testing only thirdCheckBox,
     * or that one would win.
     */
    private void showPromoCashDialog() {

        try {
            AlertDialog.Builder dialogBuilder =
                    new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.promo_giftr_alert_layout, null);
            dialogBuilder.setView(dialogLayout);

            String warningMessage = getString(R.string.giftr_cash_will_);
            TextView tvMsg = dialogLayout.findViewById(R.id.textMessage);

            if (binding.thirdCheckBox.isChecked() && gyftrApplied && tortarexVoucherApplied) {
                warningMessage = "Gyftr and Tortarex Voucher will be removed. Are you sure you want to redeem Promo Cash ?";
            } else if (binding.thirdCheckBox.isChecked()) {
                warningMessage = getString(R.string.giftr_cash_will_);
            } else if (tortarexVoucherApplied) {
                warningMessage = "Tortarex Voucher will be removed. Are you sure you want to redeem Promo Cash ?";
            } else if (binding.thirdCheckBox.isChecked() && tortarexVoucherApplied) {
                warningMessage = "Gyftr & Tortarex Vouchers will be removed. Are you sure you want to redeem Promo Cash ?";
            }

            tvMsg.setText(warningMessage);

            AlertDialog alertDialog = dialogBuilder.create();
            // Back dismisses the dialog, but a tap outside does not, so the user has to answer or
            // back out.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setCancelable(true);

            // Each step has its own try block, so one failure is logged and the rest still run.
            // The price breakdown, online offer and payment selection are reset before
            // refreshAfterPromoCash runs.
            dialogLayout.findViewById(R.id.yes_btn).setOnClickListener(v -> {
                try {
                    binding.thirdCheckBox.setClickable(true);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (isTortarexVoucherApplied(this)) {
                        resetPaymentSelection(this);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (binding.thirdCheckBox.isChecked()) {
                        setWalletUsage(this, true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    AppUtils.trackScreenEvent(getActivity(), "hcash amount selected for payment", "hcash_amount_selected", "Checkout");

                    refreshPriceBreakdown(this);
                    clearOnlineOffer();
                    resetPaymentSelection(this);
                    callRefreshAfterPromoCash(this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            // Cancelling also unchecks the box returned by getTermsCheckBox, so promo cash does
            // not stay selected after the user declines.
            dialogLayout.findViewById(R.id.no_btn).setOnClickListener(v -> {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    getTermsCheckBox(this).setChecked(false);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static String getGiftCardNumber(ConfirmPaymentActivity activity) {
        return activity.giftCardNumber;
    }

    static void setDiscountApplied(ConfirmPaymentActivity activity, boolean applied) {
        activity.discountApplied = applied;
    }

    static void callUpdatePaymentSummary(ConfirmPaymentActivity activity) {
        activity.updatePaymentSummary();
    }

    /**
     * The click is tracked before proceedToPay, so it is recorded even if starting the payment
     * fails.
     */
    private void onCompleteOrderClick(View view) {
        AppUtils.trackScreenEvent(getActivity(), "user clicks on the complete order button", "complete_order_button_click", "Checkout");

        proceedToPay();
    }

    /**
     * No-op when binding is null. Shows secondCard in the green success colours; failures go
     * through showErrorBanner instead.
     */
    private void showSuccessMessage(String message) {
        try {
            if (binding != null) {
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.secondCard.setCardBackgroundColor(Color.parseColor("#1DB44A"));
                binding.thirdCard.setCardBackgroundColor(Color.parseColor("#E5FFE6"));
                binding.secondLabelText.setTextColor(Color.parseColor("#1DB44A"));
                binding.secondLabelText.setText(message);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static WalletBalanceResponse.Data getWalletData(ConfirmPaymentActivity activity) {
        return activity.walletData;
    }

    static void setWalletData(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.walletData = data;
    }

    static void callShowWalletBalance(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.showWalletBalance(data, true);
    }


    /**
     * Clears the field error and the typed text, then shows a notice that points are credited
     * after booking. Nothing is redeemed at this point.
     */
    private void redeemIndigoBluChips(TextInputLayout thirdInputLayout, View view) {
        try {
            thirdInputLayout.setError(null);

            if (binding != null) {
                if (binding.thirdInputEditText.getText() != null) {
                    binding.thirdInputEditText.getText().clear();
                }
            }

            showIndigoMessage("IndiGo BluChips will be credited after successful booking.");

            refreshIndigoState();
        } catch (Exception e) {
            try {
                AppUtils.logException(e);
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }
    }

    /**
     * Warns which applied options will be dropped before the gift card flow opens. The first
     * matching branch wins. When promo cash is unchecked, the voucher message takes precedence
     * over the wallet message, and the wallet message over the promo cash one. The final else
     * covers promo cash checked with no wallet and no thirdCheckBox/gyftrApplied pair.
     */
    private void showGiftCardRedeemDialog() {
        try {
            String message;

            if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash, Wallet and Value Design E-Gift Card will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (promoCashCheckBox.isChecked() && walletApplied) {
                message = "Promo Cash and Wallet will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                message = "Gyftr E-Gift Cards will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            } else if (!promoCashCheckBox.isChecked()) {
                if (tortarexVoucherApplied) {
                    message = "Tortarex Voucher will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                } else if (walletApplied) {
                    message = "Wallet will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                } else {
                    message = "Promo Cash will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
                }
            } else {
                message = "Promo Cash will be removed. Are you sure you want to redeem Value Design E-Gift Card?";
            }

            AlertDialog.Builder builder =
                    new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);

            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.giftr_alert_layout, null);
            builder.setView(dialogLayout);

            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            try {
                TextView textMsgAlert = dialogLayout.findViewById(R.id.textMsgAlert);
                textMsgAlert.setText(message);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // Order: dismiss, clear the online offer, reset the payment choice, re-enable the
            // wallet only when thirdCheckBox and consent are both checked, uncheck terms, return
            // to index 0, and refresh prices. Only then is GiftCardActivity launched, with the
            // delivery charge under the "data" extra.
            dialogLayout.findViewById(R.id.yes_btn).setOnClickListener(v -> {

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    clearOnlineOffer();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    resetPaymentSelection(this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (binding.thirdCheckBox.isChecked() && isConsentChecked(this)) {
                        setWalletUsage(this, true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (getTermsCheckBox(this).isChecked()) {
                        getTermsCheckBox(this).setChecked(false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    if (canSelectPayment(this)) {
                        setSelectedIndex(this, 0);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                // These last steps run outside any try block, so an exception here leaves the
                // click listener. The launch is skipped entirely when no launcher is available.
                refreshPriceBreakdown(this);

                if (getGiftCardLauncher(this) != null) {
                    Intent intent = new Intent(ConfirmPaymentActivity.this, GiftCardActivity.class);
                    intent.putExtra("data", getAmountToBePaid(this));
                    getGiftCardLauncher(this).launch(intent);
                }
            });

            dialogLayout.findViewById(R.id.no_btn).setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            dialog.show();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static AlertDialog getDialog(ConfirmPaymentActivity activity) {
        return activity.dialog;
    }

    static void setCouponCode(ConfirmPaymentActivity activity, String code) {
        activity.couponCode = code;
    }

    static void callApplyPaymentState(ConfirmPaymentActivity activity, boolean first, boolean second) {
        activity.applyPaymentState(first, second);
    }


    /**
     * Any failure to dismiss is logged rather than thrown.
     */
    private static void dismissDialog(AlertDialog dialog, View layout) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * data is captured when the listener is set. A click with null or empty terms shows nothing,
     * and a null data is logged by the catch inside onClick.
     */
    private void setupTermsClick(WalletBalanceResponse.Data data) {
        try {
            binding.progressSection.termsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (data.getTerms() != null && data.getTerms().size() > 0) {
                            com.tortarex.main.tortarex.utils.AppUtils.Companion.showTermsDialog(ConfirmPaymentActivity.this, "Terms and Conditions", "", data.getTerms(), false);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static TextView getCouponStatusText(ConfirmPaymentActivity activity) {
        return activity.couponStatusText;
    }

    static void callShowInsurancePlan(ConfirmPaymentActivity activity, BajajInsuranceResponse.PlanData data) {
        activity.applyInsurancePlan(data);
    }

    /**
     * Promo state and the online offer are cleared first. Then, when thirdCheckBox is checked and
     * gyftrApplied is set, applyPaymentState(false, true) runs; otherwise an order is created. The
     * dialog is dismissed last, after that call returns.
     */
    private void onPromoConfirm(AlertDialog dialog, View layout) {
        try {
            clearPromoState();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            clearOnlineOffer();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
            applyPaymentState(false, true);
        } else {
            createOrder();
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Runs for 900000 ms and ticks once a second. Because the total is under 3600 s, the hours
     * field always prints 00.
     */
    private void startExpiryTimer() {
        try {
            // 15 minutes = 15 * 60 * 1000 ms = 900000 ms
            new CountDownTimer(15 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Example: 754321 ms gives 754 s, which is 0 h, 12 min and 34 s, shown as
                        // "Expires in 00:12:34".
                        long seconds = millisUntilFinished / 1000;
                        long hours = seconds / 3600;
                        long minutes = (seconds % 3600) / 60;
                        long secs = seconds % 60;

                        // Format as HH:MM:SS
                        String timeLeft = String.format("Expires in %02d:%02d:%02d", hours, minutes, secs);

                        binding.thirtyFourthTitleText.setText(timeLeft);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Once timer ends, clear text
                        binding.thirtyFourthTitleText.setText("");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }.start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static void setBottomSheetShown(ConfirmPaymentActivity activity, boolean shown) {
        activity.bottomSheetShown = shown;
    }

    static void callUpdateOrderSummary(ConfirmPaymentActivity activity) {
        activity.updateOrderSummary();
    }


    /**
     * 30-second countdown that ticks every second. Minutes are fixed at "00" because the value
     * never exceeds 59 s.
     */
    private void startResendCountdown(TextView resendCode, TextView resendTimer) {
        try {
            new CountDownTimer(30000, 1000) { // 30 seconds
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Example: 17400 ms gives 17 s, shown as " 00:17" with a leading space.
                        // Each tick keeps the countdown visible and hides resendTimer; onFinish
                        // swaps them back.
                        long seconds = millisUntilFinished / 1000;
                        String formattedTime = String.format("%02d", seconds);
                        resendCode.setText(" " + "00" + ":" + formattedTime);
                        resendCode.setVisibility(View.VISIBLE);
                        resendTimer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        resendCode.setVisibility(View.GONE);
                        resendTimer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }.start();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Updates the verify UI from a Resource, and ignores a null status. LOADING shows the progress
     * bar and hides the button; SUCCESS and ERROR both restore them.
     */
    private void handleIndigoVerify(Resource<IndigoVerifyResponse> resource) {
        try {
            if (resource.status == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    try {
                        binding.secondProgressBar.setVisibility(View.VISIBLE);
                        binding.sixthButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;

                case SUCCESS:
                    try {
                        binding.secondProgressBar.setVisibility(View.GONE);
                        binding.sixthButton.setVisibility(View.VISIBLE);

                        IndigoVerifyResponse response = resource.data;
                        // The spinner is already hidden before this check, so a null body leaves
                        // the UI idle with no message.
                        if (response == null) {
                            return;
                        }

                        // A null status counts as failure. The null check must come first because
                        // unboxing a null Boolean would throw.
                        if (response.getStatus() != null && response.getStatus() == true) {
                            try {
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    showSuccessMessage(response.getMessage());
                                } else {
                                    binding.secondCard.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            // After a successful verify, the input, button and fifthCheckBox are
                            // disabled so the same entry cannot be sent again.
                            try {
                                binding.thirdInputEditText.setEnabled(false);
                                binding.sixthButton.setEnabled(false);
                                binding.fifthCheckBox.setEnabled(false);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else {
                            try {
                                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    showErrorBanner(response.getMessage());
                                    showCouponFieldError();
                                } else {
                                    binding.secondCard.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                            try {
                                showCouponFieldError();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;

                case ERROR:
                    try {
                        binding.secondProgressBar.setVisibility(View.GONE);
                        binding.sixthButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    // The banner appears only when the message is non-empty, but the field error
                    // is always shown.
                    try {
                        if (!TextUtils.isEmpty(resource.message)) {
                            showErrorBanner(resource.message);
                        }
                        showCouponFieldError();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static CouponAdapter getGiftrAdapter(ConfirmPaymentActivity activity) {
        return activity.giftrAdapter;
    }

    static void setHcashApplied(ConfirmPaymentActivity activity, boolean applied) {
        activity.hcashApplied = applied;
    }

    static void callUpdatePaymentOptions(ConfirmPaymentActivity activity) {
        activity.setupPaymentOptions();
    }
    private boolean termsAccepted;
    private int position = 0;

    /**
     * Sends the entered OTP to load the Gyftr wallet. dialog is the OTP prompt and is closed only
     * when the wallet dialog is about to replace it.
     */
    private void loadWalletWithOtp(String otp, OtpTextView otpCode, AlertDialog dialog) {
        try {
            GiftrBalanceLoadRequest request = new GiftrBalanceLoadRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setOtp(otp);

            // The observer is bound to this activity's lifecycle, so results that arrive after
            // destruction are not delivered here.
            ((LiveData) giftrViewModel.loadBalance(request)).observe(this, new Observer<Resource<GiftrLoadWalletResponse>>() {
                @Override
                public void onChanged(Resource<GiftrLoadWalletResponse> res) {
                    try {
                        switch (res.status) {
                            // The progress dialog opened here is closed by both SUCCESS and ERROR,
                            // so every finished load hides it.
                            case LOADING:
                                try {
                                    AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;

                            case SUCCESS:
                                try {
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    GiftrLoadWalletResponse response = res.data;
                                    // A success with no body does nothing further, and the OTP
                                    // dialog stays open.
                                    if (response == null) return;

                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            showGiftrWalletDialog(response);
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else if (response.getError_code() != null && response.getError_code().equalsIgnoreCase("32")) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            showGiftrWalletDialog(response);
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else {
                                        // Any other failure keeps the OTP dialog open for another
                                        // attempt. An empty or null message shows nothing at all.
                                        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                            try {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            } catch (Exception e) {
                                                AppUtils.logException(e);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                break;

                            // An error only hides the progress dialog. No message is shown and the
                            // OTP dialog stays open.
                            case ERROR:
                                try {
                                    AppUtils.dismissProgressDialog();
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
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Turns three phrases in the covid_terms string into underlined black links, each opening
     * WebActivity marked as coming from payment.
     */
    private void setupTermsText() {
        try {
            termsText = findViewById(R.id.terms_txt);
            termsString = getString(R.string.covid_terms);
            termsSpannable = new SpannableStringBuilder(termsString);

            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/terms-condition");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/privacy-policy");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan clickableSpanBookingTerm = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent(ConfirmPaymentActivity.this, WebActivity.class);
                        intent.putExtra("blog", "https://www.labs-portal.example/terms-condition#booking_terms");
                        intent.putExtra("isFromPayment", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // indexOf returns the first match. If "Booking Terms & Conditions." comes before a
            // standalone "Terms & Conditions", the general link lands inside the booking phrase. A
            // missing phrase gives -1, setSpan throws, and the catch skips the setText below, so
            // the view keeps its layout text.
            termsSpannable.setSpan(clickableSpanTerms, termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(clickableSpanPrivacyPolicy, termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(clickableSpanBookingTerm, termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Terms & Conditions"), termsString.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Privacy Policy"), termsString.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), termsString.indexOf("Booking Terms & Conditions."), termsString.indexOf("Booking Terms & Conditions.") + "Booking Terms & Conditions.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpans draw but do not respond to taps.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setText(termsSpannable);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reports a failed payment to the backend and logs the request and its outcome to analytics.
     * Fire-and-forget: nothing on screen changes.
     */
    private void logPaymentFailure(String bookingId, String txnId, int paymentType) {

        HashMap<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        // The version sent is fixed here, not read from the build.
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        String url = "customer/account/payment_fail";
        // 2 = PayU, 3 = Paytm
        switch (paymentType) {
            case 2:
                params.put("payment_type", AppConstants.PaymentMode.PayU.getValue());
                params.put("paytmOrderId", txnId);
                params.put("txnid", txnId);
                break;
            case 3:
                params.put("payment_type", AppConstants.PaymentMode.Paytm.getValue());
                params.put("paytmOrderId", txnId);
                params.put("txnid", txnId);
                break;
        }

        Map<String, Object> apiName = new HashMap<>();
        apiName.put("api", url);
        // The same apiName map is logged again on completion with status or error keys added, so
        // every event shares one name.
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
        GsonPostRequest request = new GsonPostRequest(url, BookingConfirmResponse.class, new Response.Listener<BookingConfirmResponse>() {
            @Override
            public void onResponse(BookingConfirmResponse response) {
                try {
                    // A response that arrives while the activity is finishing, or a null response,
                    // is not tracked.
                    if (ConfirmPaymentActivity.this.isFinishing()) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    if (!response.isSuccess()) {
                        apiName.put("status", false);
                        apiName.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
                        return;
                    }
                    apiName.put("status", true);
                    apiName.put("status_message", response.getMessage());
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ConfirmPaymentActivity.this.isFinishing()) {
                    return;
                }
                apiName.put("api_failed", true);
                apiName.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "log_transaction_api_confirm_payment", apiName));
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Checks run in a fixed order: a payment option must be chosen, then the terms accepted. After
     * that a parameterized package goes straight to PaymentBottomSheet and skips the disclaimer,
     * COD and Gyftr branches.
     */
    private void proceedToPay() {
        try {
            if (paymentType == null || paymentType.isEmpty()) {
                try {
                    Toast.makeText(ConfirmPaymentActivity.this, "Please select payment gateway", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (termsAccepted) {
                if (hasParameterizedPackage()) {
                    PaymentBottomSheet.newInstance().show(getSupportFragmentManager(), "maternal_bottom_sheet");
                } else {
                    try {
                        // The radiology disclaimer takes precedence over the COD offer and the
                        // Gyftr path. A null cart throws here and is only logged, so the tap does
                        // nothing.
                        if (cart.getRadiologyDisclaimer() != null && !cart.getRadiologyDisclaimer().isEmpty()) {
                            confirmAlert(cart.getRadiologyDisclaimer());
                        } else {
                            // COD is offered through the online-offer dialog only when codAllowed
                            // is set. Otherwise "cod" falls through to the checks below.
                            if (codAllowed && paymentType.equalsIgnoreCase("cod")) {
                                showOnlineOfferDialog();
                            } else if (binding.thirdCheckBox.isChecked() && gyftrApplied) {
                                // The Gyftr path needs both the third checkbox ticked and a Gyftr
                                // code already applied. Either alone leads to createOrder().
                                continueCheckout(false, true);
                            } else {
                                createOrder();
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            } else {
                NestedScrollView scrollView = findViewById(R.id.scrollView);
                // Posted so it runs after the view's pending layout, when the scroll extent is
                // known.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
                AppUtils.trackScreenEvent(getActivity(), "popup notification to accept the terms & condtions opens up", "terms_conditions_error_popup", "Checkout");
                startMessageAnimation();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupCouponInputWatcher() {
        try {
            // The apply button is enabled only once more than three characters are entered
            binding.firstInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (binding != null && charSequence != null) {
                            binding.tertiaryButton.setEnabled(charSequence.length() > 3);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The dialog cannot be cancelled, and OK closes the whole activity, so the user has to go back
     * and choose another slot.
     */
    private void showSlotTakenDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.slot_taken).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, (dialog, which) -> {
            finish();
            dialog.dismiss();
        }).setCancelable(false).create();
        alertDialog.show();
        // The styling has to come after show(), because the dialog's title and message views only
        // exist once it is shown.
        Typeface myriadProRegularTTF = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
        final TextView title = (TextView) alertDialog.findViewById(R.id.alertTitle);
        final TextView message1 = (TextView) alertDialog.findViewById(android.R.id.message);
        title.setTypeface(myriadProRegularTTF);
        message1.setTypeface(myriadProRegularTTF);
        title.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new));
        message1.setTextColor(ContextCompat.getColor(this, R.color.text_tertiary_new));
    }

    /**
     * Rebuilds the customer selection from the cart and sets totalAmount to the number of
     * customers times count. For example, 3 customers with count 400 give 1200. A null or empty
     * customer list gives 0, hides the customer views and clears the selection.
     */
    private void updateCustomersAndAmount() {
        try {
            int amount2 = 0;
            if (cart != null && cart.getCustomers() != null && cart.getCustomers().size() > 0) {
                amount2 = cart.getCustomers().size() * count;
                binding.sixthTitleText.setVisibility(View.VISIBLE);
                binding.footerSection.customersView.setVisibility(View.VISIBLE);

                // Both customerList and customerIds are rebuilt from scratch each call, so earlier
                // selections are dropped rather than merged.
                customerList = new ArrayList<CustomerResponse.Customer>();
                customerList.addAll(cart.getCustomers());

                customerIds = new JSONArray();
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    customerIds.put(((CustomerResponse.Customer) cart.getCustomers().get(i)).getCustomerId());
                    ((CustomerResponse.Customer) cart.getCustomers().get(i)).setMemberSelected(true);
                }
            } else {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.customersView.setVisibility(View.GONE);
                clearCustomers();
            }
            totalAmount = amount2;
            // The second argument is empty, so the text shows only the rupee amount, for example
            // "₹1200" when two_variable_concat just joins its two arguments.
            String formattedStr = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalAmount)), "");
            amountTextView.setText(formattedStr);
            binding.footerSection.amountText.setText(formattedStr);
            // Runs after totalAmount is updated, so the totals are worked out from the new
            // customer count.
            calculateTotals();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    private TextView payableText;
    private boolean isCouponSelected;
    /**
     * Another name for the Giftr balance that nothing sets or reads: Redeem parses giftrBalance, which
     * loadGiftrBalance sets.
     */
    String giftrBalanceValue = "0";


    /**
     * Recharges a Giftr voucher. data is the voucher type, and only "manual" clears amountET.
     * position, when not null, is the adapter row removed on success.
     */
    private void rechargeGiftrVoucher(String otpInput, String data, Integer position, TextInputEditText amountET) {
        try {
            GiftrRechargeRequest request = new GiftrRechargeRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setVoucher_number(otpInput);
            request.setType(data);

            ((LiveData) giftrViewModel.recharge(request)).observe(this, new Observer<Resource<GiftrLoadRechargeResponse>>() {
                @Override
                public void onChanged(Resource<GiftrLoadRechargeResponse> resource) {
                    // Each step has its own try so that a failure in one (for example, dismissing
                    // the dialog) does not skip the steps after it.
                    try {
                        if (resource.status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                            try {

                                GiftrLoadRechargeResponse response = resource.data;

                                if (response != null) {
                                    // getStatus is a Boolean, so null is handled as a failure.
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            if (position != null) {
                                                // The adapter row is removed only when the voucher
                                                // came from the list. Manual entries pass a null
                                                // position.
                                                getGiftCardAdapter(ConfirmPaymentActivity.this).removeItem(position);
                                            }
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                        try {
                                            // Only the manual path owns an amount field, so it
                                            // alone is cleared after a successful recharge.
                                            if (data != null && data.equalsIgnoreCase("manual")) {
                                                if (amountET != null) {
                                                    amountET.setText("");
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                if (giftrAddErrorText != null) {
                                                    giftrAddErrorText.setVisibility(View.VISIBLE);
                                                    giftrAddErrorText.setText(response.getMessage());
                                                    // Success messages are shown in green and failure
                                                    // messages in red, reusing the same error text view.
                                                    giftrAddErrorText.setTextColor(
                                                            androidx.core.content.ContextCompat.
                                                                    getColor(ConfirmPaymentActivity.this, R.color.c_77B255));
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                    } else {
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                if (giftrAddErrorText != null) {
                                                    giftrAddErrorText.setVisibility(View.VISIBLE);

                                                    giftrAddErrorText.setText(response.getMessage());
                                                    giftrAddErrorText.setTextColor(androidx.core.content.ContextCompat.getColor(ConfirmPaymentActivity.this, R.color.red_color));

                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }

                                    }
                                }
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                        } else if (resource.status == Resource.Status.ERROR) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupConvenienceFeeView() {
        try {
            binding.footerSection.footerButton.setOnClickListener(v -> callTrackConvenienceFeeClick(ConfirmPaymentActivity.this));

            // Without fee data the fee text is left as it was. The footer listener above is
            // attached either way.
            if (feeData != null) {
                String convenienceFeeText = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount),
                                String.valueOf(feeData.getConvenienceFee())),
                        "");
                convenienceFee.setText(convenienceFeeText);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static boolean isTortarexVoucherApplied(ConfirmPaymentActivity activity) {
        return activity.tortarexVoucherApplied;
    }

    static void setNavigating(ConfirmPaymentActivity activity, boolean navigating) {
        activity.isNavigating = navigating;
    }

    static void callShowAlertDialog(ConfirmPaymentActivity activity, String message) {
        activity.showAlertDialog(message);
    }

    private void setupClickListeners() {
        try {
            try {
                binding.thirdCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // When the box is checked, an existing terms, UPI, wallet or online
                            // selection is kept and updated. With none of these, the selection is
                            // cleared.
                            if (getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()) {
                                try {
                                    if (getTermsCheckBox(ConfirmPaymentActivity.this).isChecked() || isUpiPaymentSelected(ConfirmPaymentActivity.this)
                                            || isTortarexVoucherApplied(ConfirmPaymentActivity.this) || isOnlinePaymentSelected(ConfirmPaymentActivity.this)) {
                                        updatePaymentSelection(ConfirmPaymentActivity.this);
                                    } else {
                                        callLoadGiftrBalance(ConfirmPaymentActivity.this);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else {
                                setWalletUsage(ConfirmPaymentActivity.this, false);
                                if (isTortarexVoucherApplied(ConfirmPaymentActivity.this)) {
                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                }
                            }

                            // The online offer is cleared after either branch, so a changed
                            // checkbox never keeps an old offer.
                            try {
                                clearOnlineOffer();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            try {


                try {
                    binding.primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                applyPaymentState(ConfirmPaymentActivity.this, false, false);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logException(e);
                }


                try {

                    binding.seventhButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // gyftrApplied is the redeemed state: true means an amount is
                                // locked in, so this click removes it.
                                if (gyftrApplied) {
                                    // If already redeemed → User is removing → reset everything
                                    getBinding(ConfirmPaymentActivity.this).seventhButton.setText("Redeem");
                                    gyftrApplied = false;
                                    // Zeroing amount2 matters because redeemGiftrWithOtp sends
                                    // whatever amount2 holds.
                                    amount2 = 0.0;

                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setText("");
                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setEnabled(true);
                                    // The checkbox stays clickable in both the redeem and remove
                                    // paths.
                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setClickable(true);

                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.GONE);


                                    try {
                                        clearOnlineOffer();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }


                                    try {
                                        resetPaymentSelection(ConfirmPaymentActivity.this);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }


                                    try {
                                        setWalletUsage(ConfirmPaymentActivity.this, false);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }

                                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                    refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                    refreshWalletBalance(ConfirmPaymentActivity.this, false);

                                } else {
                                    // User redeemed → Lock editing
                                    if (getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText() != null &&
                                            getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText().length() > 0) {
                                        String amountText = getBinding(ConfirmPaymentActivity.this).secondInputEditText.getText().toString().trim();
                                        // Double.parseDouble throws on text that is not a number,
                                        // such as "." or "1,000"; the outer catch only logs it, so
                                        // no message appears under the field.
                                        amount2 = Double.parseDouble(amountText);
                                        if (amountText.length() > 0 && amount2 > 0.0) {
                                            // The balance is kept as a string and parsed on every
                                            // click. Until it is loaded it stays "0", so any
                                            // positive entry fails the balance check.
                                            double balance = Double.parseDouble(giftrBalance);

                                            // The checks run in order: more than zero, then no
                                            // more than the Giftr balance, then no more than
                                            // getAmountToBePaid. With a balance of 500 and a
                                            // charge of 300, an entry of 400 passes the first two
                                            // checks and fails the last one.
                                            if (amount2 > balance) {
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Entered amount exceeds available balance.");
                                            } else if (amount2 > getAmountToBePaid(ConfirmPaymentActivity.this)) {
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                                getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Entered amount exceeds booking amount.");
                                            } else {
                                                try {
                                                    gyftrApplied = true;
                                                    getBinding(ConfirmPaymentActivity.this).seventhButton.setText("Remove");
                                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.GONE);
                                                    getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("");
                                                    // Input is locked while an amount is redeemed and
                                                    // unlocked again by Remove.
                                                    getBinding(ConfirmPaymentActivity.this).secondInputEditText.setEnabled(false);
                                                    getBinding(ConfirmPaymentActivity.this).thirdCheckBox.setClickable(true);
                                                } catch (Exception exception) {
                                                    AppUtils.logException(exception);
                                                }
                                                try {
                                                    // Totals are refreshed once here and again after the
                                                    // offer and payment selection are reset below, so
                                                    // the final figures reflect the reset state.
                                                    refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                try {
                                                    clearOnlineOffer();
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                try {
                                                    resetPaymentSelection(ConfirmPaymentActivity.this);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                                // Update payment after redemption
                                                refreshPaymentAfterPromoCash(ConfirmPaymentActivity.this);
                                                refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                            }
                                        } else {
                                            getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                            getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Please enter Amount.");
                                        }
                                    } else {
                                        getBinding(ConfirmPaymentActivity.this).seventhTitleText.setVisibility(View.VISIBLE);
                                        getBinding(ConfirmPaymentActivity.this).seventhTitleText.setText("Please enter Amount.");
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            // This sits outside the inner try blocks, so the 16 dp top and bottom padding is
            // applied even if setting a listener fails.
            binding.seventhContainer.setPadding(0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16.0F), 0, AppUtils.dpToPixels(ConfirmPaymentActivity.this, 16.0F));
        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    /**
     * Redeems amount2 against the user's Giftr balance with the entered OTP. alertDialog is the
     * OTP dialog, closed only when redemption succeeds.
     */
    private void redeemGiftrWithOtp(String otpInput, OtpTextView otpTextView, AlertDialog alertDialog) {
        try {
            GiftrRedeemRequest request = new GiftrRedeemRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            request.setOtp(otpInput);

            try {
                // String.valueOf on a double always includes a decimal part, so 250 is sent as
                // "250.0".
                request.setAmount(String.valueOf(amount2));
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }
            ((LiveData) giftrViewModel.redeem(request)).observe(this, new Observer<Resource<GiftrRedeemResponse>>() {
                @Override
                public void onChanged(Resource<GiftrRedeemResponse> resource) {
                    try {
                        if (resource.status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }

                            try {

                                GiftrRedeemResponse response = resource.data;
                                // A null body or a null status counts as neither success nor
                                // failure: the progress dialog is already gone and nothing else
                                // changes.
                                if (response != null) {
                                    if (response.getStatus() != null && response.getStatus()) {
                                        try {
                                            alertDialog.dismiss();
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                        try {
                                            GiftrRedeemResponse.Data data = response.getData();
                                            if (data != null) {
                                                try {
                                                    // The stored redeem id is the only trace of a
                                                    // completed redemption kept by this method.
                                                    redeemId = data.getRedeem_id();
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }

                                                try {
                                                    invokeCreateOrder(ConfirmPaymentActivity.this);
                                                } catch (Exception e) {
                                                    AppUtils.logException(e);
                                                }
                                            }
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                    } else {
                                        // On a false status the OTP dialog stays open so the code
                                        // can be entered again. Only a true status dismisses it.
                                        try {
                                            otpTextView.showError();
                                        } catch (Exception exception) {
                                            AppUtils.logException(exception);
                                        }
                                        try {
                                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                                AppUtils.showAlert(ConfirmPaymentActivity.this, response.getMessage());
                                            }
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                AppUtils.logException(exception);
                            }
                        } else if (resource.status == Resource.Status.ERROR) {
                            // ERROR only hides the progress dialog. No message is shown, and the
                            // OTP dialog stays open.
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void applyCartCustomers(CartResponse.Cart cart) {
        try {
            if (cart != null && cart.getCustomers() != null) {
                // The total is the per-order price times the number of customers in the cart, for
                // example 499 × 3 = 1497.
                totalAmount = orderPrice * cart.getCustomers().size();
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    ((CustomerResponse.Customer) cart.getCustomers().get(i)).setMemberSelected(true);
                }
                if (customerList != null && customerList.size() > 0) {
                    customerList.clear();
                }
                // If customerList is null it is left unset, but the totals and price texts are
                // still updated.
                if (customerList != null) {
                    customerList.addAll(cart.getCustomers());
                }
                String priceTFormatted = String.format(getResources().getString(R.string.two_variable_concat),
                        String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(totalAmount)),
                        "");
                amountTextView.setText(priceTFormatted);
                binding.footerSection.footerTotal.setText(priceTFormatted);
                // Runs after the amount texts are set, so totals are computed from the new
                // totalAmount.
                calculateTotals();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    static boolean isCouponSelected(ConfirmPaymentActivity activity) {
        return activity.isCouponSelected;
    }

    static void setGiftrVisible(ConfirmPaymentActivity activity, boolean visible) {
        activity.giftrVisible = visible;
    }

    static void callTrackConvenienceFeeClick(ConfirmPaymentActivity activity) {
        activity.trackConvenienceFeeClick();
    }
    private TextView couponDiscountValue;
    private int firstLoadValue;
    private boolean hasConvenienceFee;
    private int totalAmount2;
    private int grossTotal;
    private ActivityResultLauncher<Intent> giftCardLauncher;
    private int serviceTotalValue = 0;
    private boolean refreshEnabled = true;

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
                            setEcashState(this, data.getIntExtra("price", 0));
                            if(giftData!=null){
                                setWalletLoadPending(this, true);
                                getBinding(this).tenthTitleText.setVisibility(View.GONE);
                                getBinding(this).topContainer.setVisibility(View.VISIBLE);
                                // The same formatted amount goes to the header and the footer, and
                                // is then written into giftData.
                                String finalTxt = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), "" + getEcashState(this)), " ");
                                getBinding(this).eleventhTitleText.setText(finalTxt);
                                getBinding(this).footerSection.giftCardAmountText.setText(finalTxt);
                                // Must be set before applyGiftBalance so that the balance call
                                // sees this redeem amount.
                                giftData.setRedeemAmount(getEcashState(this));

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
                    if (getBinding(this).thirdCheckBox.isChecked() && isConsentChecked(this) || isHCashSelected(this) || isGiftCardSelected(this) || getTermsCheckBox(this).isChecked() || isTortarexVoucherApplied(this)) {
                        recalculateTotals(this);
                    } else {
                        // A null launcher means registerGiftCardResult has not run yet; the tap
                        // then does nothing.
                        if (getGiftCardLauncher(this) != null) {
                            Intent in = new Intent(ConfirmPaymentActivity.this, GiftCardActivity.class);
                            in.putExtra("data", getAmountToBePaid(this));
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
     * before discounts. Example: totalPrice 1000 (not verified, totalAmount 0), hard copy 50,
     * insurance 100, fee 30 gives a gross of 1180. A coupon of 200 leaves 980, and an online
     * discount of 100 leaves 880.
     */
    private void calculateTotals() {
        try {
            // A verified cart starts from remainingDiscount when a coupon amount exists, otherwise
            // from totalPrice. totalAmount is not added on this path.
            if(cartVerified){
                if (couponAmount > 0) {
                    totalAmount2 = remainingDiscount;
                } else {
                    totalAmount2 = totalPrice;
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
                totalAmount2 = totalPrice + totalAmount;
            }
            // netAmount uses only totalPrice and couponDiscount, leaving out the hard copy,
            // insurance and fee.
            netAmount = totalPrice - couponDiscount;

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
            if (promoCashCheckBox.isChecked() && firstLoad){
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


            // With COD, a negative amount shows the confirm-booking label and a positive one the
            // pay-and-confirm label; exactly zero shows the confirm-booking label.
            if (amountToBePaid != 0) {
                if (amountToBePaid < 0 && paymentType != null && paymentType.equalsIgnoreCase("cod")) {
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
                promoCashCheckBox.setEnabled(false);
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
    private int attemptCount = 0;

    /**
     * Applies a coupon to the current cart. isFromButton picks between a user-triggered apply and
     * a silent check. Only a user apply shows a progress dialog, sends the extra "1" flag and
     * amountToBePaid, and applies the discount on success. A silent check only refreshes gift card
     * state and shows the coupon details.
     */
    public void applyCoupon(String sCouponCode, boolean isFromButton) {
        try {
            CouponApplyRequest request;
            // Needs cart, its cart id and its customer list to be non-null. Otherwise this throws,
            // the catch below logs it, and no request is sent.
            CouponApplyRequest couponApply = request = new CouponApplyRequest(AppPreferences.getInstance().getUserId(this), sCouponCode, "consumer_app", AppPreferences.getInstance().getUserEmail(this), AppPreferences.getInstance().getMobile(this), cart.getCartId().getId(), String.valueOf(cart.getCustomers().size()), cart.getTotalPrice(), AppPreferences.getInstance().getCity(this), "1", "paytm",
                    (isFromButton ? "1" : null), (isFromButton ? String.valueOf(amountToBePaid) : null), false);
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("api", "customer/account/apply_coupon");
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "apply_coupon_api_confirm_payment", obj));
            // Each call registers a new observer bound to this activity's lifecycle, so repeated
            // applies each get their own callbacks.
            corporateViewModel.postRegistration(new ApiPostRequest(couponApply)).observe(ConfirmPaymentActivity.this, new Observer<Resource<CouponResponse>>() {
                @Override
                public void onChanged(Resource<CouponResponse> couponResource) {
                    try {
                        if (Resource.Status.LOADING.equals(couponResource.status)) {
                            try {
                                if (isFromButton) {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, "Please wait", R.color.white);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.SUCCESS.equals(couponResource.status)) {
                            try {
                                // Dismissed on every success, even when no dialog was shown
                                // because isFromButton was false.
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            try {
                                CouponResponse couponResponse = couponResource.data;
                                // A success status with no body ends here after the dialog is
                                // dismissed, with no message and no wallet refresh.
                                if (couponResponse == null) {
                                    return;
                                }
                                if (couponResponse.isSuccess()) {

                                    if (isFromButton) {
                                        try {
                                            ConfirmPaymentActivity.setCoupon(ConfirmPaymentActivity.this, couponResponse.getCouponData());
                                            ConfirmPaymentActivity.applyCouponDiscount(ConfirmPaymentActivity.this, ConfirmPaymentActivity.getCoupon(ConfirmPaymentActivity.this));
                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }
                                    } else {
                                        ConfirmPaymentActivity.refreshGiftCardState(ConfirmPaymentActivity.this);
                                        showCouponDetails(couponResponse.getCouponData());
                                    }
                                } else {
                                    try {
                                        if (!TextUtils.isEmpty(couponResponse.getMessage())) {
                                            com.tortarex.main.tortarex.utils.AppUtils.Companion.showAlertDialog(ConfirmPaymentActivity.this, "Alert", couponResponse.getMessage(), true);
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                    // After a rejected coupon, the wallet balance is reloaded with
                                    // the checkbox left unchecked, but only when no payment is
                                    // pending and consent is not checked. This is the same rule as
                                    // the network-error branch below.
                                    if (!ConfirmPaymentActivity.isPaymentPending(ConfirmPaymentActivity.this) && !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this)) {
                                        ConfirmPaymentActivity.refreshWalletBalance(ConfirmPaymentActivity.this, false);
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    AppUtils.logException(e);
                                } catch (Exception e2) {
                                    AppUtils.logException(e2);
                                }
                            }

                        } else if (Resource.Status.ERROR.equals(couponResource.status)) {
                            try {
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            if (!ConfirmPaymentActivity.isPaymentPending(ConfirmPaymentActivity.this) && !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this)) {
                                ConfirmPaymentActivity.refreshWalletBalance(ConfirmPaymentActivity.this, false);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void initViews() {

        // The price-details strip scrolls to the totals, flashes the total text red with a shake,
        // and restores the normal colour when the animation ends.
        LinearLayout bv_detail = (LinearLayout) findViewById(R.id.detail_layout);
        bv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AnalyticsManager.getInstance().trackEvent(ConfirmPaymentActivity.this, EventsData.getInstance("confirm_payment", "view_price_details_confirm_payment"));
                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).getParent().requestChildFocus(ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this), ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this));

                    Animation loadShakeAnimation = AppUtils.loadShakeAnimation(getActivity());

                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(getActivity(), R.color.discount_red));

                    // Scroll down to the price details
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).nestedScrollView.smoothScrollTo(0, ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).secondLinearLayout.getBottom());
                        }
                    });

                    loadShakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The colour only returns to normal through this callback. If the
                            // animation never ends, the total stays red.
                            ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_primary_new));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).setAnimation(loadShakeAnimation);
                    ConfirmPaymentActivity.getTotalText(ConfirmPaymentActivity.this).startAnimation(loadShakeAnimation);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        });

        // cashbackText is the title view inside the details strip, not a separate view in the
        // layout.
        cashbackText = (TextView) bv_detail.findViewById(R.id.title);
        ((TextView) bv_detail.findViewById(R.id.message)).setText(R.string.view_price_details);

        payButton = findViewById(R.id.bv_confirm);
        payButton.setSelected(true);
        payButton.setText(getString(R.string.pay_now));


        payButton.setOnClickListener(new ThrottledClickListener(v -> onCompleteOrderClick(v)));
        // Called last, after payButton is assigned, so the totals shown match the button set up
        // above.
        calculateTotals();

    }

    /**
     * Removes the online-payment offer. It disables COD, drops the offer coupon code, resets the
     * selected option to index 0 and recomputes totals. Any exception is only logged, so a failure
     * can leave the views and fields half reset.
     */
    public void clearOnlineOffer() {
        try {
            binding.offerText.setVisibility(View.GONE);
            binding.firstLabelText.setVisibility(View.GONE);
            codAllowed = false;
            couponCode = null;
            binding.headerSection.offerText.setVisibility(View.GONE);
            binding.quaternaryButton.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.GONE);
            selectedIndex = 0;
            calculateTotals();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void startPhonePeCheckout(PhonePayHashResponse.Data data, int requestCode) {
        try {
            // Logged before the null check, so a checkout call with no data is still recorded.
            PaymentActions.logPhonePeCheckout(this, data, requestCode);
            // Stored even when null, which clears any earlier PhonePe data. buildRequestParams
            // then adds no PhonePe fields.
            phonePeData = data;
            if (data != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getRedirectUrl()));
                // Restricted to the package from the response, so the redirect URL opens only in
                // that app. If it is not installed, the resulting exception is caught and logged.
                intent.setPackage(data.getPackageName());
                startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCouponChosen(String code) {
        try {


            // A coupon cannot be used together with an applied gift card. In that case the user is
            // only prompted to remove the card, and nothing else is done here.
            if (giftCardApplied) {
                showCouponGiftrConflict("Remove Tortarex E-Gift Card!");
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showWalletBalance(WalletBalanceResponse.Data data, boolean setUnCheckdState) {
        try {
            availableBalance = data.getWalletPoint();
            maxRedeemable = data.getMaxUsablePoints();

            cartCustomerCount = data.getMaxUsablePoints();
            promoType = data.getWallet_point_type();
            // Fields are assigned before showMaxCashLimit so it reads the new balance and limit.
            showMaxCashLimit();

            String balanceString = String.format(
                    getString(R.string.available_balance_x),
                    String.valueOf(availableBalance)
            );
            binding.progressSection.availableBalanceText.setText(balanceString);
            binding.progressSection.deductionText.setText("- " + amountText);

            // The listener is replaced on each call, so the terms dialog always shows the latest
            // response's terms. An empty or null list shows nothing.
            offerView.findViewById(R.id.hcash_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (data.getWalletTnC() != null && data.getWalletTnC().size() > 0) {
                            com.tortarex.main.tortarex.utils.AppUtils.Companion.showTermsDialog(ConfirmPaymentActivity.this, "Terms and Conditions", "", data.getWalletTnC(), false);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            // Only ever checks the box. A zero or missing balance, or setUnCheckdState false,
            // leaves the current state as it is.
            if (availableBalance != null && availableBalance > 0 && setUnCheckdState) {
                binding.progressSection.walletCheckBox.setChecked(true);
            }


        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public void startPaymentActivity(Intent his, int req) {
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("confirm_payment", "taking_user_to_payu_payment_confirm_payment"));
        startActivityForResult(his, req);
    }

    @Override
    public void startPhonePeIntent(Intent intent, int type, PhonePayHashResponse.Data data) {
        try {
            // Stored before launching so the PhonePe transaction id and amount are available when
            // order parameters are built later.
            phonePeData = data;
            startActivityForResult(intent, type);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reloads the cart. enableLoader marks a full refresh: it shows the progress dialog and also
     * reapplies the wallet, refreshes offer views, tries the cart's auto coupon and toggles the
     * top card. A plain reload only updates cart and prices.
     */
    public void loadCart(boolean enableLoader) {
        try {
            HashMap objectList = new HashMap<>();
            objectList.put("data", buildRequestJson());

            ((LiveData) paymentViewModel.fetchPrescriptions(objectList)).observe(ConfirmPaymentActivity.this, new Observer<Resource<CartResponse>>() {
                @Override
                public void onChanged(Resource<CartResponse> cartResource) {
                    try {
                        if (Resource.Status.LOADING.equals(cartResource.status)) {
                            try {
                                if (enableLoader) {
                                    AppUtils.showProgressDialog(ConfirmPaymentActivity.this, getString(R.string.please_wait), R.color.white);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (Resource.Status.SUCCESS.equals(cartResource.status)) {
                            try {
                                CartResponse cartResponse = cartResource.data;

                                if (cartResponse != null && cartResponse.isSuccess()) {


                                    if (cartResponse.getCart() != null) {
                                        ConfirmPaymentActivity.applyCart(ConfirmPaymentActivity.this, cartResponse.getCart());
                                        // totalPrice must be an integer string. Otherwise parseInt
                                        // throws, the catch below logs it, and every later step in
                                        // this block is skipped.
                                        ConfirmPaymentActivity.setWalletAppliedAmount(ConfirmPaymentActivity.this, Integer.parseInt(ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getTotalPrice()));
                                        ConfirmPaymentActivity.setCartTotal(ConfirmPaymentActivity.this, cartResponse.getCart().getCghs_retired_total_price());
                                        ConfirmPaymentActivity.setSelectedPaymentIndex(ConfirmPaymentActivity.this, cartResponse.getCart().getCghs_price_display());
                                        ConfirmPaymentActivity.refreshPriceBreakdown(ConfirmPaymentActivity.this);
                                        if (enableLoader) {
                                            // The cart is refreshed again only while the wallet
                                            // box is checked, so the wallet deduction is
                                            // recalculated against the new cart.
                                            if (ConfirmPaymentActivity.getWalletCheckBox(ConfirmPaymentActivity.this).isChecked()) {
                                                CartResponse.Cart cart = ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this);
                                                ConfirmPaymentActivity.refreshCart(ConfirmPaymentActivity.this, cart);
                                            }
                                            ConfirmPaymentActivity.callUpdateHCashViews(ConfirmPaymentActivity.this);

                                            if (ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this) != null) {
                                                String autoCouponCode = ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getAutoCouponCode();
                                                if (autoCouponCode != null && !autoCouponCode.isEmpty()) {
                                                    // Applied with isFromButton false, so no dialog is
                                                    // shown and the discount is not applied directly.
                                                    // Only the coupon details are displayed.
                                                    ConfirmPaymentActivity.this.applyCoupon(autoCouponCode, false);
                                                }
                                            }
                                            if (ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this) != null && ConfirmPaymentActivity.getCurrentCart(ConfirmPaymentActivity.this).getIsTextForCheckout()) {
                                                ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).topCard.setVisibility(View.VISIBLE);
                                            } else {
                                                ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).topCard.setVisibility(View.GONE);
                                            }


                                        }
                                    }

                                } else {
                                    // A success status whose body is missing or not successful
                                    // closes the dialog here, with no other change to the screen.
                                    try {
                                        if (enableLoader) {
                                            AppUtils.dismissProgressDialog();
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else if (Resource.Status.ERROR.equals(cartResource.status)) {
                            try {
                                if (enableLoader) {
                                    AppUtils.dismissProgressDialog();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onConfirm() {
        try {
            // A retry rebuilds and resends the order from current fields, including any stored
            // gateway response.
            createOrder();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the order request. payment_type is set only for cod, paytm, online or phonepe,
     * matched case-insensitively. For any other value, or null, it is left out, and none of the
     * gateway blocks below add fields.
     */
    public HashMap buildRequestParams() {
        HashMap params = new HashMap<>();
        params.put("user_id", userId);
        params.put("booking_id", bookingId);
        // The coupon is sent only when its code is non-empty. An empty code is treated the same as
        // no coupon.
        if (couponData != null) {
            if (couponData.getCoupon_code() != null && !couponData.getCoupon_code().isEmpty()) {
                params.put("coupon", couponData.getCoupon_code());
            }
        }
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        if (paymentType != null && paymentType.equalsIgnoreCase("cod")) {
            params.put("payment_type", "cod");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("paytm")) {
            params.put("payment_type", "paytm");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("online")) {
            params.put("payment_type", "online");
        } else if (paymentType != null && paymentType.equalsIgnoreCase("phonepe")) {
            params.put("payment_type", "phonepe");
        }
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // hard_copy is always present, as "yes" or "no".
        if (hardCopyCheckBox.isChecked()) {
            params.put("hard_copy", "yes");
        } else {
            params.put("hard_copy", "no");
        }
        // These checks compare against the normalized value stored above, so a mixed-case "Online"
        // still adds the PayU fields.
        if ("online".equals(params.get("payment_type"))) {
            if (payUResponse != null) {
                params.put("mode", payUResponse.getMode());
                params.put("unmappedstatus", payUResponse.getUnmappedstatus());
                params.put("txnid", payUResponse.getTxnid());
                params.put("amount_collected", payUResponse.getAmount());
                // For online payments, amount_to_be_paid comes from this screen's amount. For
                // Paytm it repeats the collected amount from the gateway response.
                params.put("amount_to_be_paid", String.valueOf(amountToBePaid));
                // cardCategory is added only when present. The other PayU values are put even if
                // null.
                if (payUResponse.getCardCategory() != null) {
                    params.put("cardCategory", payUResponse.getCardCategory());
                }
                params.put("payment_source", payUResponse.getPaymentSource());
                params.put("PG_TYPE", payUResponse.getPgType());
                params.put("status", payUResponse.getStatus());
                params.put("productinfo", bookingId);
            }
        }
        if ("paytm".equals(params.get("payment_type"))) {
            if (paytmResponse != null) {
                params.put("mode", paytmResponse.getMode());
                params.put("mid", TortarexApplication.getPaytmMerchantId());
                params.put("unmappedstatus", paytmResponse.getUnmappedstatus());
                params.put("txnid", paytmResponse.getTxnid());
                params.put("amount_collected", paytmResponse.getAmount_collected());
                params.put("amount_to_be_paid", paytmResponse.getAmount_collected());
                params.put("payment_source", "PayTM");
                params.put("PG_TYPE", "PayTM");
                params.put("status", paytmResponse.getStatus());
                params.put("productinfo", bookingId);
                params.put("paytmOrderId", paytmResponse.getPaytmOrderId());
            }
        }
        if ("phonepe".equals(params.get("payment_type"))) {
            if (phonePeData != null) {
                params.put("mid", "HEALTHIANSONLINE");
                // The PhonePe transaction id goes under the paytmOrderId key, so the request keeps
                // the same field names as Paytm.
                params.put("paytmOrderId", this.phonePeData.getTxnId());
                params.put("amount_collected", this.phonePeData.getAmount());
            }
        }
        // source is always "consumer_app", whatever the payment type.
        params.put("source", "consumer_app");
        return params;
    }


    @Override
    public void onCouponSelected(GiftrLoadWalletResponse.Data couponData, Integer amount) {
        try {

            // A voucher without an encrypted number is ignored, and no recharge is attempted.
            if (couponData != null && couponData.getEncryptedVoucherNumber() != null) {
                rechargeGiftrVoucher(couponData.getEncryptedVoucherNumber(), "auto", amount, null);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {

            // Hide the keyboard on any touch and drop the current focus
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                getCurrentFocus().clearFocus();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Always reached, even if hiding the keyboard throws, so normal touch handling is never
        // blocked.
        return super.dispatchTouchEvent(event);
    }
    private boolean paymentPending;
    double amountValue = 0.0;

    /**
     * True only once isNavigating is set and at least one of verified cart, radiology cart or
     * applied wallet holds.
     */
    public boolean isBookingComplete() {
        if ((cartVerified || (cart != null && cart.isRadiology()) || walletApplied) && isNavigating)
        return true;
        else
        return false;
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Kept as separate try blocks so a failure in action bar setup still lets the edge-to-edge
        // styling run.
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * True when any package of any customer has an id of "parameter_" plus a stored maternal key;
     * with key "12" the id "parameter_12" matches. A missing or empty key list, no customers, no
     * packages or any exception give false.
     */
    public boolean hasParameterizedPackage() {
        try {
            Gson gson = new Gson();
            ArrayList<String> arrMaternalKey = gson.fromJson(AppPreferences.getInstance().getMaternalKey(this), GsonTypes.Companion.getTypeString());

            ArrayList<String> arrMaternalKeyPackages = new ArrayList<>();
            if (arrMaternalKey != null && arrMaternalKey.size() > 0) {
                for (int i = 0; i < arrMaternalKey.size(); i++) {
                    arrMaternalKeyPackages.add("parameter_" + arrMaternalKey.get(i));
                }
            }

            if (arrMaternalKeyPackages.size() > 0 && cart != null && cart.getCustomers() != null && cart.getCustomers().size() > 0) {
                for (int i = 0; i < cart.getCustomers().size(); i++) {
                    if (cart.getCustomers().get(i).getPackages() != null && cart.getCustomers().get(i).getPackages().size() > 0) {
                        for (int j = 0; j < cart.getCustomers().get(i).getPackages().size(); j++) {
                            // Returns on the first match; later customers are not checked.
                            if (arrMaternalKeyPackages.contains(cart.getCustomers().get(i).getPackages().get(j).getPackageId()))
                                return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Hidden for every result, including codes this screen does not handle.
            progressOverlay.setVisibility(View.GONE);
            // Both PhonePe success codes are checked before the shared cancel branch, and each
            // returns so the PayU branches below never see them.
            if (requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE && resultCode == RESULT_OK) {
                try {
                    hcashApplied = true;
                    isNavigating = true;
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }
            if (requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE && resultCode == RESULT_OK) {
                try {
                    hcashApplied = true;
                    isNavigating = true;
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }
            if ((requestCode == PaymentHandler.PHONEPE_B2B_REQUEST_CODE || requestCode == PaymentHandler.PHONEPE_INTENT_REQUEST_CODE) && resultCode == RESULT_CANCELED) {
                try {
                    // A cancelled PhonePe result also sets hcashApplied and isNavigating. The
                    // failure handler runs before the sheet is dismissed.
                    hcashApplied = true;
                    isNavigating = true;
                    handlePaymentFailure();
                    dismissUpiBottomSheet();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return;
            }

            // This is the PayU result. A success marks hcashApplied but leaves isNavigating as
            // it was, and a null intent returns without changing any flag.
            if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data == null) return;
                Gson gson = new Gson();
                // Gson returns null for a missing extra. In the cancel branch the null is then
                // dereferenced, and the outer catch only logs it, so the flags and failure
                // handling are skipped.
                payUResponse = gson.fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                hcashApplied = true;

                com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                        "confirm_payment",
                        "payment_successful_confirm_payment"
                ));
            } else if (requestCode == PaymentHandler.PAYU_REQUEST_CODE && resultCode == RESULT_CANCELED && data != null) {
                Gson gson = new Gson();
                payUResponse = gson.fromJson(data.getStringExtra("payu_response"), PayUResponse.class);
                AppUtils.showToast(getActivity(), payUResponse.getErrorMessage());
                hcashApplied = false;
                isNavigating = true;

                com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                        "confirm_payment",
                        "payment_failure_confirm_payment"
                ));
                logPaymentFailure(bookingId, payUResponse.getTxnid(), 2);
                handlePaymentFailure();
            } else {
                // The flag suppresses the navigation mark for a single result only
                if (discountApplied)
                    discountApplied = false;
                else
                    isNavigating = true;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void selectOption(ConfigResponceModel.PaymentOptions paymentBean) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            // A null gateway type returns without changing paymentType or the radiology cashback.
            if (paymentBean.getGateway_type() == null) return;

            String gatewayType = paymentBean.getGateway_type();
            // Matched case-insensitively; an unrecognised type changes no field but still reaches
            // the cashback check with the previous paymentType.
            if (gatewayType.equalsIgnoreCase("cod")) {
                try {
                    // The assignment inside put also records the chosen mode in paymentType.
                    eventData.put("selected_payment_option", paymentType = AppConstants.PaymentMode.COD.getValue());
                    // When COD is not offered the online discount is dropped, so a later gateway
                    // without fee data keeps 0.
                    if (!codAvailable) discountAmount = 0;

                    // COD shows amountText, not discountAmount.
                    String text = "- " + amountText;
                    discountLabel.setText(text);
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        try {
                            // Posted to the main looper, so the text is set on a later loop turn
                            // rather than during this call.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    payButton.setText(getString(R.string.txt_pay_txt_confirm_booking));
                                }
                            });
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("payu")) {
                try {
                    eventData.put("selected_payment_option", paymentType = AppConstants.PaymentMode.PayU.getValue());
                    if (couponsData != null && couponsData.getPayu() != null && !couponDisabled) {
                        CustomerCoupons.Payu payu = couponsData.getPayu();
                        String formattedString = "";
                        String showCase = "";
                        // A percentage of exactly "0" means a flat rupee coupon. The comparison is
                        // on the string, so "0.0" takes the percent wording.
                        if ("0".equalsIgnoreCase(payu.getPercentageValue())) {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), payu.getCouponCode(), payu.getDiscountAmount());
                        } else {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), payu.getCouponCode(), payu.getPercentageValue());
                        }

                        if (payu.getNewUser()) {
                            if (!TextUtils.isEmpty(formattedString)) {
                                showCase = formattedString + " " + getString(R.string.on_your_first_booking);
                            } else {
                                showCase = formattedString;
                            }
                        } else {
                            showCase = formattedString;
                        }
                        convenienceFeeView.setText(AppUtils.fromHtml(showCase));
                    }
                    // Without fee data the previous discountAmount stays, whatever the last
                    // selection left.
                    if (feeData != null) {
                        discountAmount = feeData.getOnlineDiscountAmount();
                    }
                    // With discountAmount 50 the label reads "- " followed by the rupee-formatted
                    // 50 and an empty second part.
                    String amount = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discountAmount)), "");
                    discountLabel.setText("- " + amount);


                    // A zero balance turns the button into a plain booking confirmation.
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("paytm")) {
                try {
                    eventData.put("selected_payment_option", paymentType = AppConstants.PaymentMode.Paytm.getValue());
                    // Paytm leaves discountAmount and the discount label as the previous selection
                    // set them.
                    if (couponsData != null && couponsData.getPaytm() != null && !couponDisabled) {
                        CustomerCoupons.Paytm paytm = couponsData.getPaytm();
                        String formattedString = "";
                        String showCase = "";
                        if ("0".equalsIgnoreCase(paytm.getPercentageValue())) {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_rupees_discount), paytm.getCouponCode(), paytm.getDiscountAmount());
                        } else {
                            formattedString = String.format(getString(R.string.copy_coupon_x_to_get_x_percent_discount), paytm.getCouponCode(), paytm.getPercentageValue());
                        }

                        if (paytm.getNewUser()) {
                            if (!TextUtils.isEmpty(formattedString)) {
                                showCase = formattedString + " " + getString(R.string.on_your_first_booking);
                            } else {
                                showCase = formattedString;
                            }
                        } else {
                            showCase = formattedString;
                        }
                        convenienceFeeView.setText(AppUtils.fromHtml(showCase));
                    }
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } else if (gatewayType.equalsIgnoreCase("phonepe")) {
                try {
                    eventData.put("selected_payment_option", paymentType = AppConstants.PaymentMode.PhonePe.getValue());
                    if (feeData != null) {
                        discountAmount = feeData.getOnlineDiscountAmount();
                    }
                    String amount = String.format(getResources().getString(R.string.two_variable_concat), String.format(getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(discountAmount)), "");
                    discountLabel.setText("- " + amount);
                    if (amountToBePaid == 0) {
                        payButton.setText(getString(R.string.txt_confirm_booking));
                    } else {
                        payButton.setText(getString(R.string.pay_now));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            try {
                // Cashback is fetched only for radiology-only carts, after paymentType has been
                // updated above.
                if (cart != null && !cart.isPathology() && cart.isRadiology())
                    fetchRadiologyCashback(paymentType);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Tracked on every back press, before any branch.
            com.tortarex.main.tortarex.analytics.AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(
                    "confirm_payment",
                    "back_confirm_payment"
            ));

            if (paymentPending) {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setMessage(R.string.you_have_not_paid_yet);
                b.setCancelable(false);
                b.setPositiveButton(R.string.pay_now, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            // && binds tighter than ||: the summary is refreshed when there is no
                            // coupon and the cart is not radiology, or when nothing is pending.
                            if (!isCouponApplied(ConfirmPaymentActivity.this) && (getCart(ConfirmPaymentActivity.this) == null || !getCart(ConfirmPaymentActivity.this).isRadiology())
                                    || !isPaymentPending(ConfirmPaymentActivity.this)) {
                                callProceedToPay(ConfirmPaymentActivity.this);
                            }
                        } catch (Exception e2) {
                            AppUtils.logException(e2);
                        }
                    }
                });
                b.setNegativeButton(R.string.pay_later, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the base back handling directly, so this override's dialog is not
                        // shown again.
                        ConfirmPaymentActivity.super.onBackPressed();
                    }
                });
                AppCompatDialog dialog = b.show();
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
                // Styled after the dialog is built so the message view can be found.
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                textView.setTypeface(typeface);
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_new));
            } else if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("comingFromPayment", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Resources.NotFoundException e) {
            AppUtils.logException(e);
        }
        // Runs after every branch, including when the pending-payment dialog is shown and the
        // screen stays open.
        try {
            if (giftCardApplied)
                removeGiftCard();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
    private LinearLayout walletLayout;
    private int giftRedeemAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each setup stage has its own try/catch, so one failing stage does not stop the stages
        // after it. If binding fails here, binding stays null and later uses of it throw into
        // those catches.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_payment_new);
            initViewModels();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setupCallButton();
            // cartVerified comes from the getCghs preference. It decides whether the cart is
            // reloaded, whether offer, hard-copy and diet sections are hidden, and whether
            // insurance is fetched.
            cartVerified = AppPreferences.getInstance().getCghs(this);
            toolbar = findViewById(R.id.toolbar);
            // Placeholder amount text at zero until real totals are computed.
            amountText = String.format(getResources().getString(R.string.two_variable_concat),
                    String.format(getResources().getString(R.string.rupees_sign_with_amount), "0"),
                    "");

            // Analytics
            try {
                // The landing event is sent for every visit. The new or existing variant follows
                // in its own try, so a failure there cannot block the first event.
                AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing", "Checkout");
                try {
                    if (AppPreferences.getInstance().getOldNewUser(this)) {
                        AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing_new", "Checkout");
                    } else {
                        AppUtils.trackScreenEvent(this, "Checkout screen landing", "n_checkout_landing_existing", "Checkout");
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            userId = AppPreferences.getInstance().getUserId(this);
            // One dialog is created here with the coupon-validity message, and it is reused for
            // later checks.
            progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.checking_coupon_validity));

            cashbackLayout = findViewById(R.id.radiology_cashback_layout);
            balanceLabel = findViewById(R.id.radiology_txt_cashback);
            giftImage = findViewById(R.id.image_gift);
            termsCheckBox = findViewById(R.id.checkBox);

            if (getIntent() != null) {
                Bundle bundleExtras = getIntent().getExtras();
                if (bundleExtras != null) {
                    cart = bundleExtras.getParcelable("cart");
                    address = bundleExtras.getParcelable("selectedAddres");
                    timeSlot = bundleExtras.getParcelable("selectedTimeSlot");
                    feeData = bundleExtras.getParcelable("conFee");
                    appointmentDate = bundleExtras.getString("selectedDate");
                    couponsData = bundleExtras.getParcelable("coupons_data");
                    // The coupon block follows the subscription flag of the first customer only,
                    // so the cart must hold at least one customer.
                    couponDisabled = ((CustomerResponse.Customer) cart.getCustomers().get(0)).isIs_subscribed();
                    hasConvenienceFee = bundleExtras.getBoolean("isconviencefee");
                    cghsDataList = cart.getCghs_data();
                    setupCheckoutViews();
                }

                try {
                    setupListeners();
                    setupClickListeners();
                    setupClickListeners2();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                if (cartVerified) {
                    loadCart(false);
                }

                if (cart != null) {
                    try {
                        setupPaymentOptions();
                        updateWalletViews();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                // Steps above this line run before progressOverlay is assigned.
                progressOverlay = binding.includedFooter.getRoot();

                TextView txvReportAvailable = findViewById(R.id.txv_report_available);
                if (cart.getReportTat() != null && !cart.getReportTat().isEmpty()) {
                    txvReportAvailable.setText(cart.getReportTat());
                    binding.firstDivider2.setVisibility(View.VISIBLE);
                } else {
                    binding.firstDivider2.setVisibility(View.GONE);
                }

                convenienceFeeView = findViewById(R.id.coupon_message);
                updateReportCardVisibility();
                updateHomeCollectionVisibility();
                updateOnlineDiscountAmount();
                resetView();
                initFinalPaymentViews();
                initEcashSection();
                initViews();

                if (cart != null) {
                    couponData = cart.getAppliedCouponData();
                    showAppliedCoupon();
                }

                if (cart != null && !cart.isPathology()) {
                    hideOfferBanner();
                }

                // A radiology-only cart marks a coupon as selected and fetches cashback for the
                // "paytm" option straight away.
                if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                    isCouponSelected = true;
                    fetchRadiologyCashback("paytm");
                }

                if (couponDisabled) {
                    hideOfferViews();
                }

                setupTermsText();
                // The consent flag is stored before the branch. Checking refreshes the wallet
                // state, and unchecking refreshes the payment options.
                termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ConfirmPaymentActivity.setConsentChecked(ConfirmPaymentActivity.this, isChecked);
                        if (isChecked) {
                            AppUtils.trackScreenEvent(ConfirmPaymentActivity.this.getActivity(), "user accepts the terms and conditions", "terms_conditions_accept", "Checkout");
                            ConfirmPaymentActivity.callUpdateWalletViews(ConfirmPaymentActivity.this);
                        } else {
                            ConfirmPaymentActivity.refreshPaymentOptions(ConfirmPaymentActivity.this);
                        }
                    }
                });

                // For a verified cart, offer, hard-copy, diet and the related layouts are all
                // hidden. Otherwise a radiology-only cart hides the hard-copy sections, and any
                // other cart fetches the hard-copy price and shows them.
                if (cartVerified) {
                    offerView.setVisibility(View.GONE);
                    hardCopyLayout.setVisibility(View.GONE);
                    dietConsultLayout.setVisibility(View.GONE);
                    binding.firstLinearLayout.setVisibility(View.GONE);
                    binding.rootLinearLayout.setVisibility(View.GONE);
                    binding.secondLinearLayout.setVisibility(View.GONE);
                } else {
                    offerView.setVisibility(View.VISIBLE);
                    binding.rootLinearLayout.setVisibility(View.VISIBLE);

                    if (cart != null && !cart.isPathology() && cart.isRadiology()) {
                        hardCopyLayout.setVisibility(View.GONE);
                        dietConsultLayout.setVisibility(View.GONE);
                        binding.secondLinearLayout.setVisibility(View.GONE);
                    } else {
                        fetchHardCopyPrice();
                        hardCopyLayout.setVisibility(View.VISIBLE);
                        binding.secondLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Customer selection
            binding.sixthTitleText.setVisibility(View.GONE);
            binding.footerSection.memberLayout.setVisibility(View.GONE);
            binding.sixthTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DialogFragment memberSelectionSheet = CustomerSelectionBottomSheet.Companion.newInstance(
                                ConfirmPaymentActivity.getCart(ConfirmPaymentActivity.this).getCustomers(),
                                ConfirmPaymentActivity.getWalletBalance(ConfirmPaymentActivity.this),
                                ConfirmPaymentActivity.getCustomerList(ConfirmPaymentActivity.this));
                        // Not cancelable, so the sheet can only end through its own confirm or
                        // dismiss callbacks.
                        memberSelectionSheet.setCancelable(false);
                        memberSelectionSheet.show(ConfirmPaymentActivity.this.getSupportFragmentManager(), "member_consultation");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initPaymentSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initGiftCardSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            initCustomerSection();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setupInsuranceSection(true);
            // Insurance is fetched only for non-radiology carts that are not verified.
            // setupInsuranceSection runs either way.
            if (cart != null && !cart.isRadiology() && !cartVerified) {
                fetchBajajInsurance();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        setupCouponInputWatcher();

        try {
            binding.tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The online offer is cleared on every tap, before any other check.
                        ConfirmPaymentActivity.this.clearOnlineOffer();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // With the wallet selected, the tap only resets the payment selection and
                        // applies no coupon.
                        if (ConfirmPaymentActivity.isTortarexVoucherApplied(ConfirmPaymentActivity.this)) {
                            ConfirmPaymentActivity.resetPaymentSelection(ConfirmPaymentActivity.this);
                        } else {
                            try {
                                // The coupon is applied only when terms are unchecked, no payment
                                // flag is set, and either the third checkbox or the consent flag
                                // is off. Any other state shows the validation error instead.
                                if (!ConfirmPaymentActivity.getTermsCheckBox(ConfirmPaymentActivity.this).isChecked()
                                        && !ConfirmPaymentActivity.isPaytmPaymentSelected(ConfirmPaymentActivity.this)
                                        && !ConfirmPaymentActivity.isCouponSelected(ConfirmPaymentActivity.this)
                                        && !ConfirmPaymentActivity.isTortarexVoucherApplied(ConfirmPaymentActivity.this)
                                        && (!ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).thirdCheckBox.isChecked()
                                        || !ConfirmPaymentActivity.isConsentChecked(ConfirmPaymentActivity.this))) {
                                    String couponCode = ConfirmPaymentActivity.getBinding(ConfirmPaymentActivity.this).firstInputEditText.getText().toString().trim();
                                    // Blank or whitespace-only input does nothing.
                                    if (!TextUtils.isEmpty(couponCode)) {
                                        ConfirmPaymentActivity.this.applyCoupon(couponCode, true);
                                    }
                                } else {
                                    ConfirmPaymentActivity.showPaymentValidationError(ConfirmPaymentActivity.this);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // removeGiftCard runs only while giftCardApplied is true. That flag is set only in
            // onGiftCardRedeemed.
            if (giftCardApplied) {
                removeGiftCard();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDismiss() {
        try {
            // Closing the sheet without a member list clears the member UI. A list kept from an
            // earlier onConfirm leaves the views as they are.
            if (customerList == null || customerList.size() == 0) {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.memberLayout.setVisibility(View.GONE);
                resetCustomerSelection();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden on this screen whenever the menu is prepared.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        if (cartItem != null) {
            cartItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            setToolbarTitle(getString(R.string.checkout));
            // Checkout state is refreshed before any pending confirmation, so confirmBooking sees
            // the current state.
            refreshCheckoutState();
            // The flag is consumed once per resume. confirmBooking runs before the reset, so if it
            // throws, the flag stays set and the next resume tries again.
            if (hcashApplied) {
                confirmBooking();
                hcashApplied = false;
            }
            if (!isBookingComplete()) {
                fetchWalletBalance(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onConfirm(ArrayList customers, int amount) {
        try {
            // A null or empty list counts as "no members". It hides the member views and resets
            // the selection, but the amount below is still applied.
            if (customers != null && customers.size() > 0) {
                binding.sixthTitleText.setVisibility(View.VISIBLE);
                binding.footerSection.memberLayout.setVisibility(View.VISIBLE);
                customerList = customers;
                // The id array is rebuilt on every confirm, in the same order as the customer
                // list. Each element must be a CustomerResponse.Customer, or the cast throws and
                // is caught below.
                customerIds = new JSONArray();
                for (int i = 0; i < customers.size(); i++) {
                    customerIds.put(((CustomerResponse.Customer) customers.get(i)).getCustomerId());
                }
            } else {
                binding.sixthTitleText.setVisibility(View.GONE);
                binding.footerSection.memberLayout.setVisibility(View.GONE);
                resetCustomerSelection();
            }
            // totalAmount always takes the amount from the sheet, even when no customers were
            // chosen.
            totalAmount = amount;
            String formattedAmount = String.format(
                    getResources().getString(R.string.two_variable_concat),
                    String.format(getResources().getString(R.string.rupees_sign_with_amount),
                            String.valueOf(totalAmount)),
                    "");
            amountTextView.setText(formattedAmount);
            binding.footerSection.memberAmountText.setText(formattedAmount);
            // Totals are recalculated first. Then the online offer is cleared, customer details
            // are updated, and any applied gift card is reset, so nothing computed for the
            // previous member set carries over.
            calculateTotals();
            try {
                clearOnlineOffer();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                updateCustomerDetails();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            resetGiftCardIfApplied();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Scrolls to the terms first so the shake is visible. Payment options are refreshed only after
     * the animation ends.
     */
    public void shakeTermsText() {
        try {
            Animation animation = AppUtils.getShakeAnimation(getActivity());
            scrollToTerms();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ConfirmPaymentActivity.refreshPaymentOptions(ConfirmPaymentActivity.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            termsText.setAnimation(animation);
            termsText.startAnimation(animation);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onGiftCardRedeemed(ValueGiftRedeemResponse response, ValueGiftBalanceRequest request) {
        try {
            giftBalanceRequest = request;
            giftRedeemResponse = response;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            // The card counts as applied only when a redeem amount is present. Otherwise the
            // request and response are still stored above, but totals and giftCardApplied stay
            // unchanged.
            if (response != null && response.getRedeemAmount() != null) {
                ecashState = response.getRedeemAmount();
                giftCardApplied = true;
                binding.footerSection.giftCardLayout.setVisibility(View.VISIBLE);
                binding.footerSection.giftCardAmountText.setText(String.format("- \u20b9%d", response.getRedeemAmount()));
                calculateTotals();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showPaytmPage(PaytmOrder paytmOrder, String body) {
        PaytmPaymentTransactionCallback callback = new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String errorMessage) {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + errorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                try {
                    // If STATUS is missing, equals throws here and control goes to the catch
                    // below. That path only refreshes the summary and leaves both selection flags
                    // as they were.
                    if (inResponse.get("STATUS").equals("TXN_SUCCESS")) {
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_successful_confirm_payment"));
                        String paymentMode = (String) inResponse.get("PAYMENTMODE");
                        String message = (String) inResponse.get("RESPMSG");
                        String transactionId = (String) inResponse.get("TXNID");
                        String amount = (String) inResponse.get("TXNAMOUNT");
                        String status = (String) inResponse.get("STATUS");
                        String orderId = (String) inResponse.get("ORDERID");
                        ConfirmPaymentActivity.setPaytmResponse(ConfirmPaymentActivity.this,
                                new PaytmResponse(paymentMode, message, transactionId, amount, status, orderId));
                        // Success is the only branch that sets this flag true. The failure and
                        // error handlers below set it false and set isNavigating instead.
                        ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, true);
                    } else if (inResponse.get("STATUS").equals("TXN_FAILURE")) {
                        ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                        ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                        ConfirmPaymentActivity activity = ConfirmPaymentActivity.this;
                        ConfirmPaymentActivity.logPaymentFailure(activity, ConfirmPaymentActivity.getBookingId(activity),
                                (String) inResponse.get("ORDERID"), 3);
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_failure_confirm_payment"));
                        AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                        ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    } else {
                        ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                        ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.trackEvent(ConfirmPaymentActivity.this,
                                EventsData.getInstance("confirm_payment", "payment_failure_confirm_payment"));
                        AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                        ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    }
                } catch (Exception e) {
                    // The summary is redrawn even when reading the response bundle throws, so the
                    // screen never keeps a half-updated payment state.
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.logException(e);
                }
            }

            @Override
            public void networkNotAvailable() {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "Internet connection is not available.");
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                // Unlike the other error handlers, this one sets only isNavigating. The flag
                // set by setGiftrVisible keeps its current value.
                try {
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onBackPressedCancelTransaction() {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "Transaction Cancelled");
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    ConfirmPaymentActivity activity = ConfirmPaymentActivity.this;
                    ConfirmPaymentActivity.logPaymentFailure(activity, ConfirmPaymentActivity.getBookingId(activity),
                            (String) inResponse.get("ORDERID"), 3);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), inResponse.getString("RESPMSG"));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onErrorProceed(String inErrorMessage) {
                try {
                    ConfirmPaymentActivity.setGiftrVisible(ConfirmPaymentActivity.this, false);
                    ConfirmPaymentActivity.setNavigating(ConfirmPaymentActivity.this, true);
                    ConfirmPaymentActivity.refreshPaymentSummary(ConfirmPaymentActivity.this);
                    AppUtils.showToast(ConfirmPaymentActivity.this.getActivity(), "" + inErrorMessage);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        };
        TransactionManager transactionManager = new TransactionManager(paytmOrder, callback);
        transactionManager.setShowPaymentUrl(body);
        // With app invoke off, the SDK does not hand off to the Paytm app. It loads the payment
        // page from the URL set on the line above.
        transactionManager.setAppInvokeEnabled(false);
        // The outcome comes back only through the callback above. Every handler catches its own
        // exceptions, so a failure inside one never escapes into the SDK.
        transactionManager.startTransaction(this, PaymentHandler.DEFAULT_REQUEST_CODE.intValue());
    }

    /**
     * Intentionally empty. The terms checkbox uses its own anonymous listener set in onCreate.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    // ---------------- Members the pieces above call and no piece held ----------------

    private String radiologyBookingId;

    private void refreshCheckoutState() {
        calculateTotals();
    }

    private void refreshPaymentSummary() {
        updatePriceSummary();
        calculateTotals();
    }

    private void updateWalletSelection(boolean selected) {
        walletApplied = selected;
        calculateTotals();
    }

    private void styleOfferText(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }

    private void updatePriceDetails() {
        calculateTotals();
    }

    private void bindCart(CartResponse.Cart cart) {
        this.cart = cart;
        applyCartCustomers(cart);
        updatePriceSummary();
        calculateTotals();
    }

    private void updatePaymentSummary() {
        calculateTotals();
    }

    private void refreshPaymentOptions() {
        setupPaymentOptions();
    }

    private void refreshIndigoState() {
        calculateTotals();
    }

    private void updatePaymentDetails() {
        updatePriceSummary();
        calculateTotals();
    }

    private void updatePaymentOptions(ArrayList list, String selectedType, String offerCode) {
        paymentType = selectedType;
        if (paymentAdapter != null && list != null) {
            paymentAdapter.updatePaymentOptions(list);
        }
    }

    private void verifyOtpCode(String otp, OtpTextView otpView, AlertDialog dialog) {
        redeemGiftrWithOtp(otp, otpView, dialog);
    }

    private void updateWalletUsage(boolean enabled) {
        walletApplied = enabled;
        calculateTotals();
    }

    private void updatePaymentViews() {
        setupPaymentOptions();
        calculateTotals();
    }

    private void refreshAfterPromoCash() {
        updateHCashViews();
        calculateTotals();
    }

    /**
     * Asks for the Gyftr OTP for the signed-in user. A first request opens the OTP dialog once the
     * OTP is sent; a resend only asks again while the dialog stays open.
     */
    private void applyPaymentState(boolean isResend, boolean isIndigo) {
        GiftrBalanceRequest request = new GiftrBalanceRequest();
        request.setUser_id(AppPreferences.getInstance().getUserId(this));
        giftrViewModel.fetchBalance(request).observe(this, result -> {
            try {
                Resource resource = (Resource) result;
                if (Resource.Status.SUCCESS == resource.status) {
                    if (!isResend) showOtpVerificationDialog(isIndigo);
                } else if (Resource.Status.ERROR == resource.status) {
                    AppUtils.showToast(getActivity(), resource.message);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        });
    }

    private void updateOrderSummary() {
        updatePriceSummary();
        calculateTotals();
    }

    private void bindEcashLayout(View view) {
        offerView = view;
        setupDonationSection(view);
    }

    private void refreshVoucherState() {
        calculateTotals();
    }

    private void updateGiftrCheckbox(boolean checked) {
        binding.thirdCheckBox.setChecked(checked);
    }

    private void clearPromoState() {
        if (promoCashCheckBox != null) promoCashCheckBox.setChecked(false);
        appliedHCash = 0;
    }

    private void continueCheckout(boolean isResend, boolean isIndigo) {
        applyPaymentState(isResend, isIndigo);
    }

    private void startMessageAnimation() {
        shakeTermsText();
    }

    private void clearCustomers() {
        customerList = null;
        customerIds = null;
    }

    private void applyGiftBalance(ValueGiftRedeemResponse response, ValueGiftBalanceRequest request) {
        onGiftCardRedeemed(response, request);
    }

    /** Called from calculateTotals: shows the voucher row while a voucher is applied (no totals here). */
    private void updateCouponViews() {
        binding.paymentSummary.voucherRow.setVisibility(tortarexVoucherApplied ? View.VISIBLE : View.GONE);
    }

    /** Nothing left to pay books as cash on delivery (the caller sets paymentType); codAllowed is the online-offer flag. */
    private void setCodEnabled(boolean enabled) {
    }

    /** An online payment that did not go through: the booking is marked failed and can be paid later. */
    private void handlePaymentFailure() {
        try {
            paymentPending = false;
            String transactionId = payUResponse != null ? payUResponse.getTxnid() : bookingId;
            if (payUResponse == null) logPaymentFailure(bookingId, transactionId, 3);
            AppUtils.showToast(getActivity(), getString(R.string.you_have_not_paid_yet));
            updateUnpaidBanner();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showAppliedCoupon() {
        if (couponData != null) showCouponDetails(couponData);
    }

    private void initPaymentSection() {
        setupPaymentOptions();
    }

    private void initGiftCardSection() {
        loadGiftrBalance();
    }

    private void initCustomerSection() {
        updateCustomersAndAmount();
    }

    private void setupInsuranceSection(boolean show) {
        binding.firstCheckBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void resetCustomerSelection() {
        customerIds = null;
        customerSelectionPending = false;
    }

    private void updateCustomerDetails() {
        updateCustomersAndAmount();
    }

    private void scrollToTerms() {
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        if (scrollView != null) scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    static TextView getSubtotalText(ConfirmPaymentActivity activity) {
        return activity.subtotalText;
    }

    static TextView getDiscountText(ConfirmPaymentActivity activity) {
        return activity.discountText;
    }

    static void refreshPriceBreakdown(ConfirmPaymentActivity activity) {
        activity.updatePriceDetails();
    }

    static CheckBox getTermsCheckBox(ConfirmPaymentActivity activity) {
        return activity.termsCheckBox;
    }

    static void revertHcashSelection(ConfirmPaymentActivity activity) {
        activity.promoCashCheckBox.setChecked(false);
    }

    static void resetPaymentSelection(ConfirmPaymentActivity activity) {
        activity.applyDefaultPaymentOptions(false);
    }

    static void refreshPaymentAfterPromoCash(ConfirmPaymentActivity activity) {
        activity.refreshAfterPromoCash();
    }

    static int getHardCopyPrice(ConfirmPaymentActivity activity) {
        return activity.amount;
    }

    static void callWalletRefresh(ConfirmPaymentActivity activity) {
        activity.fetchWalletBalance(false);
    }

    static void refreshTotals(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    static boolean isConsentChecked(ConfirmPaymentActivity activity) {
        return activity.termsAccepted;
    }

    static void setConsentChecked(ConfirmPaymentActivity activity, boolean checked) {
        activity.termsAccepted = checked;
    }

    static CheckBox getWalletCheckBox(ConfirmPaymentActivity activity) {
        return activity.binding.progressSection.walletCheckBox;
    }

    static void setTermsList(ConfirmPaymentActivity activity, ArrayList list) {
        activity.customerList = list;
    }

    static Integer getWalletBalance(ConfirmPaymentActivity activity) {
        return activity.availableBalance;
    }

    static TextView getReportPrice(ConfirmPaymentActivity activity) {
        return activity.reportPrice;
    }

    static void showOnlineDiscountInfo(ConfirmPaymentActivity activity, TextView view) {
        activity.showOnlineDiscountTerms(view);
    }

    static double getGrossTotal(ConfirmPaymentActivity activity) {
        return activity.grossTotal;
    }

    static int getCouponDiscount(ConfirmPaymentActivity activity) {
        return activity.couponDiscount;
    }

    static void setPaymentPending(ConfirmPaymentActivity activity, boolean pending) {
        activity.paymentPending = pending;
    }

    static boolean isPaymentPending(ConfirmPaymentActivity activity) {
        return activity.paymentPending;
    }

    static boolean canSelectPayment(ConfirmPaymentActivity activity) {
        return !activity.paymentPending;
    }

    static String getRadiologyBookingId(ConfirmPaymentActivity activity) {
        return activity.radiologyBookingId;
    }

    static void setRadiologyBookingId(ConfirmPaymentActivity activity, String id) {
        activity.radiologyBookingId = id;
    }

    static void callShowErrorBanner(ConfirmPaymentActivity activity, String message) {
        activity.showErrorBanner(message);
    }

    static void runUpdateTotals(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    static void recalculateTotals(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    static void refreshPaymentSummary(ConfirmPaymentActivity activity) {
        activity.refreshPaymentSummary();
    }

    static void setPromoCode(ConfirmPaymentActivity activity, String message) {
        activity.promoCode = message;
    }

    static void setHardCopyPrice(ConfirmPaymentActivity activity, int price) {
        activity.amount = price;
    }

    static TextView getAmountText2(ConfirmPaymentActivity activity) {
        return activity.amountText2;
    }

    static void callSaveFamilyBannerPrefs(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.saveFamilyBannerPrefs(data);
    }

    static void applyWalletBalance(ConfirmPaymentActivity activity, WalletBalanceResponse.Data data) {
        activity.showWalletBalance(data, false);
    }

    static void setSelectedIndex(ConfirmPaymentActivity activity, int index) {
        activity.selectedIndex = index;
    }

    static void setSelectedPaymentIndex(ConfirmPaymentActivity activity, int index) {
        activity.selectedPosition = index;
    }

    static void setCustomerSelectionPending(ConfirmPaymentActivity activity, boolean pending) {
        activity.customerSelectionPending = pending;
    }

    static void applyPaymentState(ConfirmPaymentActivity activity, boolean isResend, boolean isIndigo) {
        activity.applyPaymentState(isResend, isIndigo);
    }

    static void setGiftCardApplied(ConfirmPaymentActivity activity, boolean applied) {
        activity.giftApplied = applied;
    }

    static void applyOfferData(ConfirmPaymentActivity activity, OnlinePaymentOfferResponse.Data data) {
        activity.bindOnlineOffer(data);
    }

    static void refreshPaymentAfterVoucher(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    static void callSetupOfferClaim(ConfirmPaymentActivity activity, ArrayList<OnlinePaymentOfferResponse.Options> options) {
        activity.setupOfferClaim(options);
    }

    static ImageView getGiftImage(ConfirmPaymentActivity activity) {
        return activity.giftImage;
    }

    static boolean isPromoCashApplied(ConfirmPaymentActivity activity) {
        return activity.promoCashCheckBox != null && activity.promoCashCheckBox.isChecked();
    }

    static CouponAdapter getGiftCardAdapter(ConfirmPaymentActivity activity) {
        return activity.giftrAdapter;
    }

    static boolean isUpiPaymentSelected(ConfirmPaymentActivity activity) {
        return "phonepe".equalsIgnoreCase(activity.paymentType);
    }

    static boolean isOnlinePaymentSelected(ConfirmPaymentActivity activity) {
        return "online".equalsIgnoreCase(activity.paymentType) || "payu".equalsIgnoreCase(activity.paymentType);
    }

    static boolean isPaytmPaymentSelected(ConfirmPaymentActivity activity) {
        return "paytm".equalsIgnoreCase(activity.paymentType);
    }

    static void updatePaymentSelection(ConfirmPaymentActivity activity) {
        activity.applyDefaultPaymentOptions(false);
    }

    static void refreshWalletBalance(ConfirmPaymentActivity activity, boolean showBalance) {
        activity.fetchWalletBalance(showBalance);
    }

    static boolean isCouponApplied(ConfirmPaymentActivity activity) {
        return activity.couponData != null;
    }

    static void updateGiftrCheckState(ConfirmPaymentActivity activity, boolean checked) {
        activity.updateGiftrCheckbox(checked);
    }

    static void clearCoupon(ConfirmPaymentActivity activity) {
        activity.couponData = null;
        activity.coupon = null;
        activity.couponDiscount = 0;
        activity.calculateTotals();
    }

    static ActivityResultLauncher<Intent> getGiftCardLauncher(ConfirmPaymentActivity activity) {
        return activity.giftCardLauncher;
    }

    static void setEcashState(ConfirmPaymentActivity activity, int count) {
        activity.ecashState = count;
    }

    static void setWalletLoadPending(ConfirmPaymentActivity activity, boolean pending) {
        activity.walletLoadPending = pending;
    }

    static int getEcashState(ConfirmPaymentActivity activity) {
        return activity.ecashState;
    }

    static void resetOrderState(ConfirmPaymentActivity activity) {
        activity.bookingId = null;
        activity.radiologyBookingId = null;
        activity.paymentPending = false;
    }

    static CouponResponse.CouponData getCoupon(ConfirmPaymentActivity activity) {
        return activity.coupon;
    }

    static void refreshGiftCardState(ConfirmPaymentActivity activity) {
        activity.calculateTotals();
    }

    static TextView getTotalText(ConfirmPaymentActivity activity) {
        return activity.totalText;
    }

    static void applyCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.bindCart(cart);
    }

    static void refreshCart(ConfirmPaymentActivity activity, CartResponse.Cart cart) {
        activity.bindCart(cart);
    }

    static CartResponse.Cart getCurrentCart(ConfirmPaymentActivity activity) {
        return activity.cart;
    }

    static void setCartTotal(ConfirmPaymentActivity activity, int price) {
        activity.cartTotal = price;
    }

    static void callUpdateHCashViews(ConfirmPaymentActivity activity) {
        activity.updateHCashViews();
    }

    static void callUpdateWalletViews(ConfirmPaymentActivity activity) {
        activity.updateWalletViews();
    }

    static void refreshPaymentOptions(ConfirmPaymentActivity activity) {
        activity.refreshPaymentOptions();
    }

    static void showPaymentValidationError(ConfirmPaymentActivity activity) {
        activity.shakeTermsText();
    }

    static void setPaytmResponse(ConfirmPaymentActivity activity, PaytmResponse response) {
        activity.paytmResponse = response;
    }

    static boolean isHCashSelected(ConfirmPaymentActivity activity) {
        return isPromoCashApplied(activity);
    }

    static boolean isGiftCardSelected(ConfirmPaymentActivity activity) {
        return activity.giftCardApplied;
    }

    static void applyCouponDiscount(ConfirmPaymentActivity activity, CouponResponse.CouponData data) {
        activity.couponData = data;
        activity.showCouponDetails(data);
    }

    static void setWalletAppliedAmount(ConfirmPaymentActivity activity, int amount) {
        accessSetWalletAppliedAmount(activity, amount);
    }

    static void callBindBajajPlans(ConfirmPaymentActivity activity, ArrayList<BajajInsuranceResponse.PlanData> plans, String tnc, String note) {
        activity.bindBajajPlans(plans, tnc, note);
    }
}

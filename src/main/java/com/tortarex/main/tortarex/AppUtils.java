/*
 * Static helpers used across the app for messages, one shared progress dialog, network errors,
 * text and price formatting, date parsing, views and keyboard, calls and sharing, and analytics
 * events. The only shared state is the static progress dialog: each show first dismisses the
 * current one and stores the new one, and each dismiss clears the reference. Most helpers catch
 * any exception and route it to logException, so a failing UI call is logged instead of crashing
 * the caller. The date helpers all parse through one routine that tries pattern lists in order,
 * and the call, link and sharing helpers all launch through one private starter that adds the
 * new-task flag and handles a missing target app. Many public methods are aliases that forward to
 * one implementation.
 */
package com.tortarex.main.tortarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.models.BookingConfirmResponse;
import com.tortarex.main.tortarex.product.model.Product;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: logging, toasts and dialogs, the shared progress dialog, date and price
 * formatting, keyboard, calls, sharing and analytics events.
 */
public final class AppUtils {

    /**
     * Log tag for every line this class writes to logcat.
     */
    private static final String TAG = "Tortarex";

    /**
     * Input patterns tried in turn when a date string's pattern is not given.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "dd-MM-yyyy HH:mm:ss",
            "dd-MM-yyyy HH:mm",
            "dd-MM-yyyy",
            "dd/MM/yyyy",
            "yyyy/MM/dd",
            "dd MMM yyyy",
            "MMM dd, yyyy"
    };

    /**
     * Twelve-hour patterns come first: a 24-hour pattern would read "02:30 PM" from its start and
     * drop the marker.
     */
    private static final String[] TIME_PATTERNS = {"hh:mm a", "hh:mma", "HH:mm:ss", "HH:mm"};

    /**
     * Holds the dialog currently shown by showProgressDialog, or null. Only showProgressDialog
     * sets it and only dismissProgressDialog() clears it, so at most one such dialog is tracked at
     * a time.
     */
    private static ProgressDialog progressDialog;

    /**
     * Private constructor so the class is used only through its static members.
     */
    private AppUtils() {
    }

    // ---------------------------------------------------------------- logging

    public static void logException(Throwable e) {
        // A null throwable is ignored, so callers can pass a caught value without checking it.
        if (e != null) Log.e(TAG, e.toString(), e);
    }

    public static void logError(Throwable e) {
        logException(e);
    }

    // ---------------------------------------------------------------- messages

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String message, int duration) {
        try {
            // A null context or an empty message shows nothing. The catch also covers
            // Toast.makeText failing, for example on a thread without a Looper.
            if (context == null || TextUtils.isEmpty(message)) return;
            Toast.makeText(context, message, duration).show();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * A dialog with the message and an OK button.
     */
    public static void showAlert(Context context, String message) {
        try {
            // A dialog shown on a finishing or destroyed activity has no window to attach to, so
            // canShowDialog filters those cases first.
            if (!canShowDialog(context) || TextUtils.isEmpty(message)) return;
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void showErrorDialog(Context context, String message) {
        showAlert(context, message);
    }

    public static void showSnackbar(Context context, View view, String message) {
        try {
            // With no anchor view a Snackbar cannot be built, so the message falls back to a long
            // toast.
            if (view == null) {
                showToast(context, message);
                return;
            }
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * The message stays dismissed: nothing is shown for it.
     */
    public static void ignoreMessage(Context context, String id) {
        Log.d(TAG, "message ignored for " + id);
    }

    /**
     * A context that is not an Activity passes, so only activities are checked for finishing or
     * destroyed. A null context always fails.
     */
    private static boolean canShowDialog(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ---------------------------------------------------------------- progress dialog

    /**
     * Shows the shared progress dialog with the message, replacing one already shown.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, 0);
    }

    /**
     * As {@link #showProgressDialog(Context, String)}, on a background of the given colour
     * resource. Returns the dialog shown, or null when none could be.
     */
    public static ProgressDialog showProgressDialog(Context context, String message, int backgroundColor) {
        try {
            // Dismissing first means a second call never leaves an earlier dialog on screen with
            // nothing holding a reference to it.
            dismissProgressDialog();
            if (!canShowDialog(context)) return null;
            progressDialog = createProgressDialog(context, message);
            progressDialog.show();
            // backgroundColor is a colour resource id, not a colour value. 0 keeps the default
            // background. The window background is set after show(), and only when the window
            // exists.
            if (backgroundColor != 0 && progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(ContextCompat.getColor(context, backgroundColor)));
            }
            return progressDialog;
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    /**
     * The progress dialog of a cancellation, with a title and a message.
     */
    public static void showCancelReasonDialog(Context context, String title, String message) {
        // Reuses the shared dialog. When a message is given it replaces the text with two lines:
        // title "Cancelling" and message "Slot unavailable" show "Cancelling" above "Slot
        // unavailable".
        showProgressDialog(context, title);
        if (progressDialog != null && !TextUtils.isEmpty(message)) {
            progressDialog.setMessage(title + "\n" + message);
        }
    }

    /**
     * Dismisses a dialog of {@link #createProgressDialog} that still shows; one whose window went
     * with its activity is left as it is.
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        try {
            // The dialog passed in is used directly. If the window was removed together with its
            // activity, dismiss throws IllegalArgumentException, and that is swallowed on purpose.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // The window was already removed together with its activity.
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            logException(e);
        }
        // The field is cleared even when dismiss threw, so the next show always starts from a
        // fresh dialog.
        progressDialog = null;
    }

    public static void hideProgressDialog() {
        dismissProgressDialog();
    }

    public static void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * A new, not yet shown, progress dialog that the caller shows and dismisses.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        // Not cancellable by the back key or by an outside touch, so it stays until code dismisses
        // it. The shared field does not track it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        return createProgressDialog(context, message);
    }

    // ---------------------------------------------------------------- network errors

    public static void showVolleyError(Context context, VolleyError error) {
        // The text comes from ApiErrorHelper. If that text is empty, showToast shows nothing.
        showToast(context, ApiErrorHelper.getErrorMessage(error));
    }

    /**
     * As {@link #showVolleyError}, posted to the main thread.
     */
    public static void showVolleyErrorOnUi(final Context context, final VolleyError error) {
        // Toasts need the main Looper, so this form is safe to call from a network callback
        // thread. The context and error are captured and used later, when the post runs.
        new Handler(Looper.getMainLooper()).post(() -> showVolleyError(context, error));
    }

    public static void handleVolleyError(Context context, VolleyError error) {
        if (error != null) Log.w(TAG, "request failed", error);
        showVolleyError(context, error);
    }

    /**
     * Logs the error body a server sent with a failed request. Called on Volley's network thread.
     */
    public static void handleErrorResponse(Context context, JSONObject errorResponse) {
        if (errorResponse != null) {
            // Logs the "message" field, or the whole JSON text when that key is absent.
            Log.w(TAG, "error response: " + errorResponse.optString("message", errorResponse.toString()));
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            // A null context throws here, which is caught and gives false, the same result as
            // having no active network.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getNetworkAddress(Context context) {
        try {
            // Interfaces and addresses come in the order the system lists them. IPv6 addresses are
            // skipped, and any failure while listing is logged and gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            logException(e);
        }
        return "";
    }

    /**
     * Tells the server that a subscription payment failed.
     */
    public static void sendPaymentFailure(Context context, String userSubscriptionId, String transactionId,
                                          AppConstants.PaymentMode paymentMode) {
        try {
            // The transaction id is sent twice, under "paytmOrderId" and under "txnid".
            // payment_type is "" when no mode is given, and app_version is the build's version
            // code.
            HashMap<String, String> params = new HashMap<>();
            params.put("booking_id", userSubscriptionId);
            params.put("user_id", AppPreferences.getInstance().getUserId(context));
            params.put("source", "consumer_app");
            params.put("app_version", String.valueOf(BuildConfig.VERSION_CODE));
            params.put("payment_type", paymentMode != null ? paymentMode.getValue() : "");
            params.put("paytmOrderId", transactionId);
            params.put("txnid", transactionId);
            // The request is only queued, so this returns before the server answers. Success and
            // failure are only logged, and the caller learns nothing either way.
            Request<BookingConfirmResponse> request = new GsonPostRequest<>("customer/account/payment_fail",
                    BookingConfirmResponse.class,
                    response -> Log.d(TAG, "payment failure recorded for " + userSubscriptionId),
                    error -> Log.w(TAG, "payment failure not recorded", error),
                    params);
            TortarexApplication.getRequestQueue().add(request);
        } catch (Exception e) {
            logException(e);
        }
    }

    // ---------------------------------------------------------------- text

    public static Spanned fromHtml(String html) {
        // Null becomes an empty Spanned, so callers can pass a value straight from a model.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * "john SMITH" gives "John Smith".
     */
    public static String toLowerCaseWords(String text) {
        // Gives the same result as titleCase: each word is capitalised, and no word is left all
        // lower-case.
        return titleCaseWithDelimiters(text, ' ');
    }

    public static String titleCase(String text) {
        return titleCaseWithDelimiters(text, ' ');
    }

    /**
     * Capitalises the first letter of each part between delimiters and lower-cases the rest.
     */
    public static String titleCaseWithDelimiters(String text, char delimiter) {
        // Null gives "" and "" stays "". Whitespace starts a new word even when the delimiter is
        // something else: with '-', "anna-MARIE lee" gives "Anna-Marie Lee".
        if (TextUtils.isEmpty(text)) return text == null ? "" : text;
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (c == delimiter || Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Upper-cases the first letter only: "monday" gives "Monday".
     */
    public static String capitalizeFirst(String text) {
        if (TextUtils.isEmpty(text)) return text == null ? "" : text;
        // Only the first character changes and the rest is kept as is: "mONDAY" gives "MONDAY".
        // Upper-casing uses the device locale.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * True when the value is a plain number, so that a unit can stand beside it.
     */
    public static boolean matchesEmpty(String value) {
        // The trimmed value may start with "<" or ">", then "=", spaces and a minus sign, followed
        // by digits with an optional decimal part. "<= 5.5" and "12" match. "5 mg", "" and null do
        // not.
        return value != null && value.trim().matches("[<>]?=?\\s*-?\\d+(\\.\\d+)?");
    }

    public static boolean isCustomPackage(String productName) {
        // The match is case-sensitive and may appear anywhere in the name.
        return productName != null && productName.contains("Your Customized Package");
    }

    public static boolean isCustomizedPackageName(String productName) {
        return isCustomPackage(productName);
    }

    /**
     * Shows the first maxLines lines followed by moreText; tapping moreText shows the whole text.
     */
    public static void setReadMore(final TextView textView, final int maxLines, final String moreText, final boolean expandOnClick) {
        if (textView == null) return;
        // The full text is read now, before the post, so the tap handler can restore it even after
        // the view holds the shortened text.
        final CharSequence fullText = textView.getText();
        // Posted so it runs after the view has been laid out. Before that getLayout() is null and
        // nothing would be shortened.
        textView.post(() -> {
            try {
                Layout layout = textView.getLayout();
                if (layout == null || layout.getLineCount() <= maxLines) return;
                int end = Math.max(0, layout.getLineEnd(maxLines - 1) - moreText.length());
                SpannableStringBuilder builder = new SpannableStringBuilder(fullText.subSequence(0, end));
                int start = builder.length();
                builder.append(moreText);
                if (expandOnClick) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Lifts any line limit before putting the full text back, so the whole
                            // text can show.
                            textView.setMaxLines(Integer.MAX_VALUE);
                            textView.setText(fullText);
                        }

                        @Override
                        public void updateDrawState(TextPaint paint) {
                            // The link is drawn in the view's own text colour, in fake bold,
                            // instead of the default link styling.
                            paint.setColor(textView.getCurrentTextColor());
                            paint.setFakeBoldText(true);
                        }
                    }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A ClickableSpan receives taps only when the view uses LinkMovementMethod.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                textView.setText(builder);
            } catch (Exception e) {
                logException(e);
            }
        });
    }

    public static void setHintTypeface(EditText editText, Typeface typeface) {
        if (editText == null || editText.getHint() == null || typeface == null) return;
        // The hint is rebuilt from its plain string, so any spans it had are dropped before the
        // typeface span covers all of it.
        SpannableString hint = new SpannableString(editText.getHint().toString());
        hint.setSpan(new TypefaceSpan(typeface), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(hint);
    }

    public static TextView createTagView(Context context, String tag) {
        return createTag(context, tag, ContextCompat.getColor(context, android.R.color.holo_blue_dark));
    }

    public static TextView createTagViewGrey(String tag, Context context) {
        return createTag(context, tag, Color.DKGRAY);
    }

    private static TextView createTag(Context context, String tag, int color) {
        // An empty tag gives null and no view, so callers must check the result before adding it.
        if (TextUtils.isEmpty(tag)) return null;
        TextView textView = new TextView(context);
        textView.setText(tag);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int horizontal = dpToPx(10f, context);
        int vertical = dpToPx(4f, context);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(12f, context));
        // The text colour is also used for the 1dp rounded outline, so each tag is a single
        // colour.
        background.setStroke(dpToPx(1f, context), color);
        textView.setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only right and bottom margins are set, which spaces tags that are laid out in rows.
        params.setMargins(0, 0, dpToPx(8f, context), dpToPx(8f, context));
        textView.setLayoutParams(params);
        return textView;
    }

    // ---------------------------------------------------------------- numbers and prices

    public static int dpToPx(float dp, Context context) {
        // Converts through the display density and rounds to the nearest pixel: 8dp at density 2.0
        // gives 16, and 1.3dp at density 1.5 (1.95) gives 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPixels(Context context, float dp) {
        return dpToPx(dp, context);
    }

    /**
     * 5 gives "05".
     */
    public static String twoDigitFormat(int value) {
        // Locale.US keeps ASCII digits on every device. This pads but never truncates: 123 gives
        // "123", and -5 gives "-5".
        return String.format(Locale.US, "%02d", value);
    }

    public static String getTwoDecimalValue(int value) {
        return twoDigitFormat(value);
    }

    /**
     * 1 gives "st", 2 "nd", 3 "rd", 11 to 13 "th".
     */
    public static String ordinalSuffix(int day) {
        // The teens are checked first on the last two digits, so 112 gives "th" while 21 gives
        // "st" and 102 gives "nd".
        if (day % 100 >= 11 && day % 100 <= 13) return "th";
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    private static double toAmount(Object value) {
        if (value == null) return 0;
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(value.toString().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Percent off the market price: price 750 of 1000 gives 25. 0 when the market price is not
     * above the price.
     */
    public static int calculateDiscountPercent(Object price, Object marketPrice) {
        double mrp = toAmount(marketPrice);
        double amount = toAmount(price);
        // A market price of zero or less returns early, which also prevents division by zero. So
        // does a price at or above it, which is not a discount.
        if (mrp <= 0 || amount >= mrp) return 0;
        // The result is rounded rather than truncated: price 667 of 1000 gives 33.3, then 33.
        return (int) Math.round((mrp - amount) * 100 / mrp);
    }

    public static int calculateDiscountPercentStr(Object price, Object marketPrice) {
        return calculateDiscountPercent(price, marketPrice);
    }

    public static int calculateDiscount(Object price, Object marketPrice) {
        return calculateDiscountPercent(price, marketPrice);
    }

    /**
     * Fills each product's display strings (prices, saving, test count, reporting time, fasting).
     * Search results (fromSearch) are prepared the same way; their included tests come joined.
     */
    public static void prepareProductPrices(Context context, List<?> products, boolean fromSearch) {
        if (products == null) return;
        for (Object item : products) {
            // Items that are not Product are skipped, so a mixed list is accepted.
            if (!(item instanceof Product)) continue;
            Product product = (Product) item;
            try {
                int price = product.getHealthianPrice() != null ? product.getHealthianPrice() : 0;
                int mrp = product.getActualPrice() != null ? product.getActualPrice() : 0;
                product.setTortarexPriceString("\u20B9" + price);
                product.setActualPriceString("\u20B9" + mrp);
                product.setDiscountPriceString("\u20B9" + product.getDiscount_price());
                int finalPrice = product.getDiscount_price() > 0 ? product.getDiscount_price() : price;
                product.setSavingsString(mrp > finalPrice ? "Save \u20B9" + (mrp - finalPrice) : "");
                product.setNoOfTestsString("" + product.getTestCount());
                Integer reportingTime = product.getReportingTime();
                product.setReportingTimeString(reportingTime != null && reportingTime > 0
                        ? "Reports within " + reportingTime + " Hrs" : "");
                Integer fastingTime = product.getFastingTime();
                product.setFastingReqString(fastingTime != null && fastingTime > 0
                        ? fastingTime + " Hrs Fasting Required" : "No Fasting Required");
                if (product.getIncludedTestsString() == null) {
                    product.setIncludedTestsString("");
                }
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    // ---------------------------------------------------------------- dates

    private static Date parseAny(String text, String[] patterns) {
        if (TextUtils.isEmpty(text)) return null;
        for (String pattern : patterns) {
            try {
                // A new formatter for each attempt, because SimpleDateFormat is not thread-safe.
                // ENGLISH keeps month names such as "Mar" readable whatever the device language.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // Non-lenient parsing rejects out-of-range fields, so "31-02-2024" fails instead
                // of rolling over into March.
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Empty text, or text that no pattern accepts, gives null.
        return null;
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Formats a date string in any of the usual server patterns; the input itself when it parses
     * with none of them.
     */
    private static String formatAnyDate(String date, String outputPattern) {
        Date parsed = parseAny(date, DATE_PATTERNS);
        // Unlike reformatDateWithPattern, text that does not parse is returned unchanged rather
        // than as "", so a display still shows something.
        return parsed == null ? (date == null ? "" : date) : format(parsed, outputPattern);
    }

    private static String formatAnyTime(String time, String outputPattern) {
        Date parsed = parseAny(time, TIME_PATTERNS);
        // A full timestamp fails each time pattern and then parses as a date. "2024-03-05
        // 14:30:00" therefore gives "02:30 PM", and "2:30 PM" matches "hh:mm a" and gives "02:30
        // PM".
        if (parsed == null) parsed = parseAny(time, DATE_PATTERNS);
        return parsed == null ? (time == null ? "" : time) : format(parsed, outputPattern);
    }

    public static Date parseDate(String date, String pattern) {
        try {
            if (TextUtils.isEmpty(date)) return null;
            // The formatter here is lenient, unlike parseAny's, and a parse failure is logged
            // rather than silently skipped.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static Date parseDateTime(String dateTime) {
        return parseAny(dateTime, DATE_PATTERNS);
    }

    /**
     * Reformats the date from one pattern to another; "" when it does not parse.
     */
    public static String reformatDateWithPattern(String date, String inputPattern, String outputPattern) {
        Date parsed = parseDate(date, inputPattern);
        // Text that does not match inputPattern, and empty text, give "" rather than the input.
        return parsed == null ? "" : format(parsed, outputPattern);
    }

    public static String convertDateFormat(String date, String inputPattern, String outputPattern) {
        return reformatDateWithPattern(date, inputPattern, outputPattern);
    }

    public static String getDateTimeFromString(String date, String inputPattern, String outputPattern) {
        return reformatDateWithPattern(date, inputPattern, outputPattern);
    }

    /**
     * "2024-03-05" gives "05 Mar 2024".
     */
    public static String formatDate(String date) {
        return formatAnyDate(date, "dd MMM yyyy");
    }

    public static String formatDateOnly(String date) {
        return formatAnyDate(date, "dd MMM yyyy");
    }

    public static String formatDateMedium(String date) {
        return formatAnyDate(date, "dd MMM, yyyy");
    }

    public static String formatDateLong(String date) {
        return formatAnyDate(date, "EEEE, dd MMMM yyyy");
    }

    public static String formatDateMonthName(String date) {
        return formatAnyDate(date, "dd MMMM yyyy");
    }

    public static String formatDateCapitalized(String date) {
        // The whole result is upper-cased, including input returned unparsed. A date without a
        // time reads as midnight: "2024-03-05" gives "TUE, 05 MAR 2024, 12:00 AM".
        return formatAnyDate(date, "EEE, dd MMM yyyy, hh:mm a").toUpperCase(Locale.ENGLISH);
    }

    /**
     * "05-03-2024" gives "2024-03-05".
     */
    public static String formatDateIso(String date) {
        return formatAnyDate(date, "yyyy-MM-dd");
    }

    public static String formatDateTime(String dateTime) {
        return formatAnyDate(dateTime, "dd MMM yyyy, hh:mm a");
    }

    public static String formatDateTimeAmPm(String dateTime) {
        return formatAnyDate(dateTime, "dd MMM, hh:mm a");
    }

    public static String formatDateTimeDefault(String dateTime) {
        return formatAnyDate(dateTime, "dd MMM yyyy, hh:mm a");
    }

    public static String formatDateTimeShort(String dateTime) {
        return formatAnyDate(dateTime, "dd MMM yyyy");
    }

    /**
     * "14:30:00" gives "02:30 PM".
     */
    public static String formatDateTimeSimple(String time) {
        return formatAnyTime(time, "hh:mm a");
    }

    public static String formatTime(String time) {
        return formatAnyTime(time, "hh:mm a");
    }

    public static String reformatDate(String time) {
        return formatAnyTime(time, "hh:mm a");
    }

    public static String get12HourFrom24HourTime(String time) {
        return formatAnyTime(time, "hh:mm a");
    }

    /**
     * The hour of the day now, "00" to "23".
     */
    public static String currentHour() {
        // Uses the device's default time zone.
        return format(new Date(), "HH");
    }

    /**
     * Whole days from start to end.
     */
    public static long daysBetween(Date start, Date end) {
        if (start == null || end == null) return 0;
        // The millisecond difference is truncated toward zero: 36 hours gives 1, and an end before
        // the start gives a negative count.
        return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /**
     * Age in whole years on the given day; -1 when no birth date was picked.
     */
    public static int calculateAge(boolean dateSelected, Calendar birthDate, Calendar today) {
        // -1 marks "no date" and stays apart from a real age of 0.
        if (!dateSelected || birthDate == null || today == null) return -1;
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // One year less until the birthday's day of the year is reached. Born on 10 June 1990 with
        // today 1 May 2024: 34 years, day 122 is before day 161, so 33.
        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) age--;
        return age;
    }

    // ---------------------------------------------------------------- views and keyboard

    public static void setViewEnabledRecursive(View view, boolean enabled) {
        if (view == null) return;
        // The view itself is set before its children, and nested groups are walked to any depth.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    public static void hideSoftKeyboard(View view) {
        try {
            if (view == null) return;
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token, not the view, tells the system which window's keyboard to close.
            if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token.
        hideSoftKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void showKeyboard(View view) {
        try {
            if (view == null) return;
            // showSoftInput acts on the focused view, so focus is requested first. SHOW_IMPLICIT
            // lets the system decline to open the keyboard.
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        try {
            if (activity == null || fragment == null) return;
            // commitAllowingStateLoss does not throw when called after the activity saved its
            // state, but that change can be lost if the activity is recreated.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * A short side-to-side shake that draws attention to a view.
     */
    public static Animation loadShakeAnimation(Context context) {
        // Moves up to 8dp sideways from the view's place along the x axis only.
        TranslateAnimation shake = new TranslateAnimation(0, dpToPx(8f, context), 0, 0);
        shake.setDuration(500);
        // CycleInterpolator(4) runs four sine cycles within the 500ms, so the view swings both
        // ways around its place and ends where it started.
        shake.setInterpolator(new CycleInterpolator(4));
        return shake;
    }

    public static Animation getShakeAnimation(Context context) {
        return loadShakeAnimation(context);
    }

    public static Drawable loadAssetDrawable(Context context, String path) {
        // The stream is closed by try-with-resources. A missing asset is logged and gives null.
        try (InputStream stream = context.getAssets().open(path)) {
            return Drawable.createFromStream(stream, null);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency. NO_WRAP gives one line without newlines,
        // suitable as a request field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Copies the content behind the URI into the app's cache and returns the copy's path.
     */
    public static String getFilePathFromUri(Uri uri, Context context) {
        if (uri == null || context == null) return null;
        // File URIs return their own path and no copy is made. Other URIs go through the content
        // resolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The name uses the current time in milliseconds, so each call writes a new file. The
        // caller owns the copy in the cache directory.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            if (input == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    // ---------------------------------------------------------------- calls, links and sharing

    private static void startActivity(Context context, Intent intent) {
        try {
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, the user gets a toast instead of a crash.
            showToast(context, "No app found to open this");
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Opens the dialler with the number.
     */
    public static void dialNumber(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) return;
        // ACTION_DIAL only fills in the dialler, so the user places the call and no call
        // permission is involved.
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
    }

    /**
     * Dials the given number, or the support number when a screen name or nothing is given.
     */
    public static void callNumber(Context context, String numberOrSource) {
        if (context == null) return;
        // Accepts an optional "+" followed by at least three digits, spaces or hyphens. "123-456"
        // is dialled as given, while a screen name such as "ProductScreen" or null falls back to
        // the stored support number.
        String number = numberOrSource != null && numberOrSource.matches("\\+?[0-9 \\-]{3,}")
                ? numberOrSource : AppPreferences.getInstance().getIbCall(context);
        if (TextUtils.isEmpty(number)) {
            showToast(context, "Call support is not available right now");
            return;
        }
        dialNumber(context, number);
    }

    /**
     * Dials a phone number ("tel:" links included); opens any other link in its app.
     */
    public static void connectOrDial(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) return;
        String value = link.trim();
        // "tel:" is removed only to test the rest as a number. A value that is not a number opens
        // the original link unchanged.
        if (value.startsWith("tel:")) value = value.substring(4);
        if (value.matches("\\+?[0-9 \\-]{3,}")) {
            dialNumber(context, value);
        } else {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
        }
    }

    public static void makeCall(Context context, String numberOrSource) {
        callNumber(context, numberOrSource);
    }

    /**
     * Opens WhatsApp on the support number appended to the given link.
     */
    public static void openWhatsApp(Context context, String link) {
        if (context == null || link == null) return;
        String number = AppPreferences.getInstance().getWhatsAppNumber(context);
        // The number is appended to the link, so the link must end where the number belongs. A
        // missing number appends nothing.
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link + (number == null ? "" : number))));
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A successful lookup means installed; NameNotFoundException means not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClipboard(Context context, String label, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The "Copied" toast appears only after the clip is set, and null text copies nothing.
            if (clipboard == null || text == null) return;
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            showToastShort(context, "Copied");
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void shareText(Context context, String chooserTitle, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // A chooser is used so the user picks the target app each time. The chooser goes through
        // the shared starter, which handles the case with no app.
        startActivity(context, Intent.createChooser(intent, chooserTitle));
    }

    public static void shareImage(Context context, Uri imageUri, String chooserTitle, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Grants the receiving app read access to a content URI it could not otherwise open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Opens the file at the URL in a viewer app.
     */
    public static void openFileViewer(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openFile(Context context, String url) {
        openFileViewer(context, url);
    }

    public static void viewFile(Context context, String url, String fileName) {
        // The file name is only logged. Opening depends on the URL alone.
        if (!TextUtils.isEmpty(fileName)) Log.d(TAG, "opening " + fileName);
        openFileViewer(context, url);
    }

    // ---------------------------------------------------------------- analytics

    /**
     * Sends the screen's event to the analytics sinks, with its description.
     */
    public static void trackScreenEvent(Context context, String description, String eventName, String screenName) {
        trackEvent(context, description, eventName, screenName, null, null, false);
    }

    public static void logEvent(Context context, String description, String eventName, String screenName) {
        trackScreenEvent(context, description, eventName, screenName);
    }

    public static void logAnalyticsEvent(Context context, String description, String eventName, String screenName) {
        trackScreenEvent(context, description, eventName, screenName);
    }

    /**
     * Sends an event with its actions; identity and, when withUser is set, the signed-in user id
     * go with them.
     */
    public static void trackEvent(Context context, String description, String eventName, String screenName,
                                  String identity, Map<String, ?> actions, boolean withUser) {
        try {
            Map<String, Object> eventAction = new HashMap<>();
            // Caller actions go in first, so non-empty description and identity, and user_id when
            // added, overwrite any of the same keys.
            if (actions != null) eventAction.putAll(actions);
            if (!TextUtils.isEmpty(description)) eventAction.put("description", description);
            if (!TextUtils.isEmpty(identity)) eventAction.put("identity", identity);
            // The user id is added only on request and only with a context, because it is read
            // from preferences through that context.
            if (withUser && context != null) {
                eventAction.put("user_id", AppPreferences.getInstance().getUserId(context));
            }
            AnalyticsManager.getInstance().trackEvent(context, EventsData.getInstance(screenName, eventName, eventAction));
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void trackUserEvent(Context context, String description, String eventName, String screenName,
                                      String identity, Map<String, ?> actions, boolean withUser) {
        trackEvent(context, description, eventName, screenName, identity, actions, withUser);
    }

    public static void trackAddToCart(Context context, String productId) {
        Map<String, Object> actions = new HashMap<>();
        // The product id is sent under "group_id", and the signed-in user id is attached.
        actions.put("group_id", productId);
        trackEvent(context, "item added to cart", "add_to_cart", "cart", null, actions, true);
    }

    public static void onScreenshotTaken(Activity activity) {
        if (activity == null) return;
        // The screen name is the activity's simple class name, so events group by activity.
        trackScreenEvent(activity, "user took a screenshot", "screenshot_taken", activity.getClass().getSimpleName());
    }
}

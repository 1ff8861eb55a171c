/*
 * Static Data Binding adapters that layouts reach through custom XML attributes: they format text
 * such as calorie totals, rupee prices, dates and a nutrition summary, pick drawables and colours
 * from flags or status codes, and load remote images through Glide with placeholders and rounded
 * corners. The class is abstract and holds only static methods, so it is never instantiated; the
 * generated binding code calls a method each time its bound values change. No state is shared
 * between methods, so each one can be changed on its own. Several wrap their work in try/catch and
 * pass exceptions to AppUtils.logException, so a bad value is logged instead of crashing the bind.
 */
package com.tortarex.main.tortarex.bloodDonation.bindingadapter;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail;

public abstract class BindingAdapters {

    /**
     * Both attributes must be set on the view, because a multi-attribute BindingAdapter requires
     * all of them by default. If either value is null, the text is left untouched. For "1200" and
     * "2000" the text becomes "1200 kcal / 2000 kcal", and the span covers indices 0 to 4, which
     * is the leading "1200".
     */
    @BindingAdapter({"currentCalories", "targetCalories"})
    public static void setCaloriesText(TextView textView, String currentCalories, String targetCalories) {
        if (currentCalories != null && targetCalories != null) {

            try {

                String formattedText = String.format("%s kcal / %s kcal", currentCalories, targetCalories);

                SpannableString spannableString = new SpannableString(formattedText);

                // Increase size of the current calories text
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f); // 2x size for current calories
                // The span starts at 0 because the format string begins with currentCalories, so
                // its length marks exactly where the number ends. SPAN_EXCLUSIVE_INCLUSIVE lets
                // text inserted at that end grow the span.
                spannableString.setSpan(sizeSpan, 0, currentCalories.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Set the styled text to TextView
                textView.setText(spannableString);

            } catch (Exception e) {
                AppUtils.logException(e);

                // The fallback shows the same text without the size change, so a styling failure
                // still leaves readable values.
                textView.setText(String.format("%s kcal / %s kcal", currentCalories, targetCalories));

            }

        }
    }

    /**
     * Sets only the left compound drawable. Passing 0 for the other three positions clears any
     * top, right or bottom drawable the view had.
     */
    @BindingAdapter("location_insurance_icon")
    public static void setInsuranceIcon(TextView textView, boolean isSelected) {

        if (isSelected) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selected_insurance, 0, 0, 0);

        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unselected_insurance, 0, 0, 0);

        }

    }

    /**
     * Renders the price as a rupee amount through the same two string resources as
     * setRupeesAmount, then sets the strike colour to grey and turns the strike on.
     */
    @BindingAdapter("strike_price")
    public static void setStrikePrice(StrikeTextView textView, String price) {
        // The inner format puts the price into rupees_sign_with_amount, and the outer
        // two_variable_concat joins that result with an empty second value.
        textView.setText(String.format(textView.getContext().getResources().getString(R.string.two_variable_concat), String.format(textView.getContext().getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(price)), ""));
        textView.setStrikeColor(ContextCompat.getColor(textView.getContext(), R.color.ap_gray));
        textView.setAddStrike(true);
    }

    /**
     * Shows the blog placeholder while the request runs. A null or empty URL starts no request, so
     * the view keeps whatever image it already had.
     */
    @BindingAdapter("load_rounded_image")
    public static void loadRoundedImage(ImageView imageView, String url) {

        try {

            RequestOptions requestOptions = new RequestOptions();
            // RoundedCorners takes a radius in pixels, so the 12dp radius is converted through
            // AppUtils.dpToPixels for the current screen.
            requestOptions = requestOptions.transform(new RoundedCorners(AppUtils.dpToPixels(imageView.getContext(), 12f)));

            if (url != null && !TextUtils.isEmpty(url)) {

                Glide.with(imageView.getContext())
                        .load(Uri.parse(url))
                        .placeholder(R.drawable.blog_image)
                        .apply(requestOptions)
                        .into(imageView);

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Only the string "0" gives the green tint; any other value, such as "1", gives the blue one.
     */
    @BindingAdapter("setButtonTint")
    public static void setButtonTint(MaterialButton materialButton, String hasSubscription) {
        if (hasSubscription.equalsIgnoreCase("0")) {
            materialButton.setBackgroundTintList(materialButton.getResources().getColorStateList(R.color.plan_diet_green));
        } else {
            materialButton.setBackgroundTintList(materialButton.getResources().getColorStateList(R.color.v2_blue_offer));
        }
    }

    /**
     * True draws the stroke and text in the primary colour, and false draws them in diet_gray. A
     * null Boolean throws on unboxing, which the catch logs, leaving the colours unchanged.
     */
    @BindingAdapter("dietPlanSelection")
    public static void setButtonColors(MaterialButton diet_button, Boolean selected) {
        try {

            if (selected) {
                diet_button.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(diet_button.getContext(), R.color.colorPrimary)));
                diet_button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(diet_button.getContext(), R.color.colorPrimary)));
            } else {
                diet_button.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(diet_button.getContext(), R.color.diet_gray)));
                diet_button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(diet_button.getContext(), R.color.diet_gray)));
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Expects a 12-hour date-time with an AM/PM marker in the form dd/MM/yyyy hh:mm aa and keeps
     * only the day, month and year, dropping the time.
     */
    @BindingAdapter("date_and_time")
    public static void setFormattedDate(TextView textView, String dateWithTime) {

        textView.setText(AppUtils.reformatDateWithPattern(dateWithTime, "dd/MM/yyyy hh:mm aa", "dd/MM/yyyy"));

    }

    /**
     * General form of setFormattedDate, with both patterns supplied from the layout. All three
     * attributes must be present for this adapter to be chosen.
     */
    @BindingAdapter({"date_time_text_view", "source_pattern", "dest_pattern"})
    public static void setDateWithFormat(TextView textView, String dateWithTime, String sourcePattern, String destPattern) {
        textView.setText(AppUtils.reformatDateWithPattern(dateWithTime, sourcePattern, destPattern));
    }

    /**
     * Sizes each Glide request to the view's current width and height, so the result depends on
     * the view having been laid out.
     */
    @BindingAdapter({"prescription_image", "mime_type"})
    public static void loadPrescriptionImage(ImageView imageView, String imagePath, String mimeType) {

        try {

            // The mime check ignores case, so "APPLICATION/PDF" also matches. For a PDF the view
            // relies on the PDF placeholder drawable instead of the file at imagePath.
            if (!TextUtils.isEmpty(mimeType) && mimeType.equalsIgnoreCase("application/pdf")) {

                Glide.with(imageView.getContext())
                        .load("")
                        .override(imageView.getWidth(), imageView.getHeight())
                        .placeholder(R.drawable.ic_pdf_default).into(imageView);
            } else {

                // Any other type, including a null or empty mime type, is loaded from the local file
                // path or URI.
                Glide.with(imageView.getContext())
                        .load(imagePath)
                        .override(imageView.getWidth(), imageView.getHeight())
                        .placeholder(R.drawable.ic_defaultprescription)
                        .into(imageView);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    @BindingAdapter("donor_icon")
    public static void setDonorIcon(ImageView imageView, boolean isDonor) {

        if (isDonor) {
            imageView.setImageResource(R.drawable.ic_blood_donar);
        } else {
            imageView.setImageResource(R.drawable.ic_blood_drop);
        }

    }

    @BindingAdapter("image_resource")
    public static void setImageResourceId(ImageView imageView, int imageRes) {
        imageView.setImageResource(imageRes);
    }

    /**
     * Same rounded request as loadRoundedImage but with the place placeholder. There is no
     * try/catch here, so an exception reaches the binding code.
     */
    @BindingAdapter("load_place_image")
    public static void loadPlaceImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.transform(new RoundedCorners(AppUtils.dpToPixels(imageView.getContext(), 12f)));

        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(Uri.parse(url))
                    .placeholder(R.drawable.ic_place)
                    .apply(requestOptions).into(imageView);
        }

    }

    /**
     * Loads the URL with the blog placeholder and no transformation, so the image keeps its
     * original shape.
     */
    @BindingAdapter("load_blog_image")
    public static void loadBlogImage(ImageView imageView, String url) {

        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(Uri.parse(url))
                    .placeholder(R.drawable.blog_image)
                    .into(imageView);
        }

    }

    /**
     * A null or empty URL starts no request, and exceptions are logged.
     */
    @BindingAdapter("rounded_blog_image")
    public static void loadRoundedBlogImage(ImageView imageView, String url) {

        try {

            if (url != null && !TextUtils.isEmpty(url)) {

                // Crops to fill the view first and then rounds the cropped bitmap, so the corners
                // fall on the visible edges. The radius of 14 is in pixels, not dp, so the
                // rounding looks smaller on denser screens.
                RequestOptions options = new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(14));

                Glide.with(imageView.getContext())
                        .load(Uri.parse(url))
                        .placeholder(R.drawable.blog_image)
                        .apply(options)
                        .into(imageView);

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Plain load with no placeholder or transformation, so nothing is shown in the view while the
     * request runs.
     */
    @BindingAdapter("load_image")
    public static void loadImage(ImageView imageView, String url) {

        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(Uri.parse(url))
                    .into(imageView);
        }

    }

    @BindingAdapter("set_rupees_amount")
    public static void setRupeesAmount(TextView textView, String price) {
        textView.setText(String.format(textView.getContext().getResources().getString(R.string.two_variable_concat), String.format(textView.getContext().getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(price)), ""));
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty and shows "NA". Any other text, including
     * "0", is formatted as a rupee amount.
     */
    @BindingAdapter("set_price_or_na")
    public static void setRupeesAmountOrNa(TextView textView, String price) {

        if (TextUtils.isEmpty(price)) {
            textView.setText("NA");
        } else {
            textView.setText(String.format(textView.getContext().getResources().getString(R.string.two_variable_concat), String.format(textView.getContext().getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(price)), ""));
        }

    }

    /**
     * Only a strictly positive value shows the card. Zero, negatives and NaN (which fails every
     * comparison) hide it with GONE, so it takes no space in the layout.
     */
    @BindingAdapter("visibleOnData")
    public static void setCardVisibility(MaterialCardView materialCardView, float value) {
        if (value > 0) {
            materialCardView.setVisibility(View.VISIBLE);
        } else {
            materialCardView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("boldOnLessValue")
    public static void setBoldIfLow(TextView textView, int value) {

        // Values of 9 or less turn bold and primary-coloured. Higher values get a normal
        // typeface and the theme's primary text colour.
        if (value <= 9) {
            // Passing null as the typeface applies the style to the default family, which replaces
            // any custom font set on the view.
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
            // Resolves textColorPrimary from the context's theme so the normal case matches other
            // text. The TypedArray is pooled, so it is recycled right after the one read.
            TypedArray attrs = textView.getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            ColorStateList defaultColor = attrs.getColorStateList(0);
            attrs.recycle();
            // If the theme yields no colour, the text colour is left as is, which may still be
            // colorPrimary from an earlier bind of a low value.
            if (defaultColor != null) {
                textView.setTextColor(defaultColor);
            }
        }

    }

    /**
     * Colours the text and sets a matching left dot for four status codes, compared ignoring case:
     * "V" and "Ve" give green, "NV" gives red and "E" gives orange. The text itself is not
     * changed, and a null, empty or unknown status leaves the view as it was.
     */
    @BindingAdapter("statusTextAndIcon")
    public static void setStatusTextAndIcon(TextView textView, String status) {
        try {

            if (status == null || TextUtils.isEmpty(status)) {
                return;
            }

            if (status.equalsIgnoreCase("V")) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_rect_green, 0, 0, 0);
            } else if (status.equalsIgnoreCase("NV")) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_rect, 0, 0, 0);
            } else if (status.equalsIgnoreCase("E")) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.trending_orange));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_rect_orange, 0, 0, 0);
            } else if (status.equalsIgnoreCase("Ve")) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_rect_green, 0, 0, 0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds an HTML sentence from the five nutrition values, with only the calorie part in bold
     * italics. For 1800, 200, 60, 50 and 25 it reads "Daily 1800 Calories with 200g carbs, 60g
     * protein, 50g fat, 25g fiber", because the extra spaces before "with" collapse to one when
     * parsed as HTML. A null lifeStyle leaves the text unchanged.
     */
    @BindingAdapter("setLifeStyleText")
    public static void setLifeStyleText(TextView textView, DietCustomerDetail.LifeStyle lifeStyle) {

        if (lifeStyle != null) {
            try {

                String calorieIntakeFormat = lifeStyle.getCalories() + " Calories ";
                String carbsIntakeFormat =  lifeStyle.getCarb() + "g carbs, ";
                String proteinIntakeFormat =  lifeStyle.getProtien() + "g protein, ";
                String fatIntakeFormat =  lifeStyle.getFat() + "g fat, ";
                String fiberIntakeFormat =  lifeStyle.getFiber() + "g fiber";

                String infoLifeSTyle = "Daily " + "<b><i>" + calorieIntakeFormat + "</i></b>" + " " +
                        " with " + carbsIntakeFormat + proteinIntakeFormat + fatIntakeFormat + fiberIntakeFormat;

                // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same result as the
                // single-argument call used on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(infoLifeSTyle, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textView.setText(Html.fromHtml(infoLifeSTyle));
                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

    }

    /**
     * Both attributes are required. Each end is formatted separately by
     * AppUtils.formatDateTimeAmPm, and the two are joined with " - ".
     */
    @BindingAdapter({"dateFormatStart", "dateFormatStop"})
    public static void setTimeRange(TextView textView, String dateStart, String dateEnd) {
        textView.setText(String.format("%s - %s", AppUtils.formatDateTimeAmPm(dateStart), AppUtils.formatDateTimeAmPm(dateEnd)));
    }

    @BindingAdapter("date_format_default")
    public static void setFormattedTime(TextView textView, String dateWithTime) {
        textView.setText(AppUtils.formatDateTimeDefault(dateWithTime));
    }

}

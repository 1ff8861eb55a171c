/*
 * Tells the user their current location has no service, with the stored city name highlighted in
 * the message. It then asks HomeViewModel about service at that location. A successful response
 * with a true status switches the icon, message and title to a confirmation. If the response
 * carries data, a lead with the user and city ids is sent next. Every step is wrapped so failures
 * are logged rather than thrown.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.B2BLeadRequest;
import com.tortarex.main.tortarex.home.models.B2BRequest;
import com.tortarex.main.tortarex.home.models.B2BServiceResponse;
import com.tortarex.main.tortarex.home.viewModels.HomeViewModel;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public class ServiceUnavailableActivity extends AppCompatActivity {
    private TextView messageText, titleText;
    private ImageView locationIcon;
    private String city;
    private HomeViewModel viewModel;

    /**
     * The city id is copied only when present; the lead is sent through fetchHomeData with the
     * user id from preferences.
     */
    private void submitLead(B2BServiceResponse response) {
        try {
            B2BLeadRequest request = new B2BLeadRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(ServiceUnavailableActivity.this));
            if (response.getData().getCity_id() != null)
                request.setCity_id(response.getData().getCity_id());
            viewModel.fetchHomeData(new ApiPostRequest(request));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void setupViewModel() {
        try {
            // The view model is scoped to this activity, and the availability request goes out
            // right after it is obtained.
            viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
            fetchServiceAvailability();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            // A fresh Configuration with only fontScale set pins text scaling at 1, so the system
            // font-size setting does not enlarge this screen's text.
            Configuration configuration = new Configuration();
            configuration.fontScale = (float) 1;
            applyOverrideConfiguration(configuration);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void fetchServiceAvailability() {


        try {
            // The request is built from the location stored in preferences; latitude and longitude
            // are sent as strings.
            B2BRequest b2BRequest = new B2BRequest();
            b2BRequest.setUser_id(AppPreferences.getInstance().getUserId(this));
            b2BRequest.setCity(AppPreferences.getInstance().getCurrentLocationName(this));
            b2BRequest.setLat(String.valueOf(AppPreferences.getInstance().getCurrentLocationLat(this)));
            b2BRequest.setLong(String.valueOf(AppPreferences.getInstance().getCurrentLocationLong(this)));

            // LiveData delivers to this observer only once the activity is started, which is after
            // onCreate has found messageText, titleText and locationIcon.
            viewModel.fetchHomeDeals(new ApiPostRequest(b2BRequest)).observe(this, new Observer() {
                @Override
                public void onChanged(Object object) {
                    Resource resource = (Resource) object;

                    if (resource != null) {
                        try {
                            // LOADING is ignored, and any status other than SUCCESS falls through
                            // with no UI change.
                            if (Resource.Status.LOADING == resource.status) {
                                // nothing to do while loading
                            } else if (Resource.Status.SUCCESS == resource.status) {
                                // update ui state
                                try {
                                    B2BServiceResponse response = (B2BServiceResponse) resource.data;
                                    // The background icon is set before the null and status
                                    // checks, so it changes even when the response is then
                                    // ignored.
                                    locationIcon.setBackground(ContextCompat.getDrawable(ServiceUnavailableActivity.this, R.drawable.ic_non_service));
                                    if (response == null)
                                        return;
                                    if (!response.getStatus()) {
                                        return;
                                    }

                                    try {
                                        locationIcon.setImageResource(R.drawable.ic_non_service);
                                        // With no stored city, the initial message from onCreate
                                        // is left in place.
                                        if (!TextUtils.isEmpty(city)) {
                                            messageText.setText(String.format(getString(R.string.b2b_text), city));
                                            // Offset 47 must match where the city falls in the
                                            // formatted R.string.b2b_text. The span is applied only
                                            // when end lies within the text.
                                            int end = 47 + city.length();
                                            if (end <= messageText.getText().length()) {
                                                Spannable spannable = Spannable.Factory.getInstance().newSpannable(messageText.getText());
                                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ServiceUnavailableActivity.this, R.color.black)),
                                                        47, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                messageText.setText(spannable);
                                            }
                                        }
                                        // Separate try blocks mean a failure while updating the
                                        // text does not stop the lead from being submitted.
                                        titleText.setText("Booking query submitted!!");
                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }
                                    try {
                                        // A lead is submitted only when the response has a data
                                        // object, since submitLead reads the city id from it.
                                        if (response.getData() != null)
                                            ServiceUnavailableActivity.this.submitLead(response);
                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }

            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViewModel runs before the views are looked up; the observer cannot fire until the
        // activity starts, so the order is safe for it.
        setContentView(R.layout.activity_service_unavailable);
        setupViewModel();
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK simply closes the screen.
                finish();
            }
        });
        messageText = findViewById(R.id.non_serviceable_message);
        titleText = findViewById(R.id.oops_txt);
        city = AppPreferences.getInstance().getCurrentLocationName(this);
        if (!TextUtils.isEmpty(city)) {
            messageText.setText(getString(R.string.we_currently_don_t_have_sample_collection_services_in) + " " + city);
            // The +1 skips the space joined between the prefix and the city. Example: a
            // 10-character prefix and "Pune" give start 11 and end 15.
            int start = getString(R.string.we_currently_don_t_have_sample_collection_services_in).length() + 1;
            int end = start + city.length();
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(messageText.getText());
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_no_location))
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setText(spannable);
        } else
            messageText.setText(getString(R.string.we_currently_don_t_have_sample_collection_services_in_your_area));
        locationIcon = findViewById(R.id.non_serviceable_location);
        // The icon is filled from the named SVG asset through SvgLoader.
        SvgLoader.load(locationIcon, "placeholder-wrong-location.svg", ServiceUnavailableActivity.this);
    }
}

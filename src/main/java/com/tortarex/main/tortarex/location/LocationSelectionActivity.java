/*
 * Lets the user choose a city, either from a server-fetched list shown in an indexed fast-scroll
 * list that the search field filters, or by detecting the device location. onCreate binds the
 * views, creates the adapter and posts the city-list request. Tapping a row calls
 * onLocationSelected, which may first post a delete-cart request for a logged-in user before
 * saveSelectedCity writes the choice to AppPreferences and finishes. The detect button starts a
 * LocationFetcher whose fixes come back through onLocationUpdate, with permission and activity
 * results forwarded to it, and returnLocationResult hands the Location to the caller. Analytics
 * events accompany most of these steps.
 */
package com.tortarex.main.tortarex.location;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.models.LocationResponse;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationSelectionActivity extends BaseActivity implements
								LocationAdapter2.LocationSelectedListener, LocationFetcher.OnLocationUpdateListener {

	/**
	 * Log tag passed to DebugLog when the search field is cleared.
	 */
	private static final String TAG = "LocationSelectionActivity";

	private TextInputEditText searchField;
	private ImageView detectLocationButton;
	private ProgressBar progressBar;
	private LinearLayout loaderLayout;
	private Toolbar toolbar;
	/**
	 * Stays 1 in this class, so onCreate always takes the LinearLayoutManager branch.
	 */
	private int spanCount = 1;
	/**
	 * Taken from the "is_prompt" intent extra and stored through setFromSplash; stays false when
	 * the intent or its extras are missing.
	 */
	private boolean isPrompt = false;
	/**
	 * Starts with an empty list and is filled by loadCityList's response; its filter is driven by
	 * both the search field and the hidden menu SearchView.
	 */
	private LocationAdapter2 adapter;
	private IndexFastScrollRecyclerView cityList;
	/**
	 * Set only when a logged-in user with cart items confirms the detect dialog, to the city
	 * stored at that moment. onLocationUpdate compares it with the stored city to decide whether
	 * the cart is cleared first. Detection started without the dialog leaves it null, so that
	 * comparison is skipped.
	 */
	private String pendingCityId;
	/**
	 * Created lazily by startDetectLocation and set to null in onStop; while null, the permission
	 * and activity results are not forwarded.
	 */
	private LocationFetcher locationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_selection);
		// Sent as soon as the layout is set; trackPageEvent also records this page as the previous
		// page for the next event.
		trackPageEvent("on landing", "city_page_landing");
		toolbar = findViewById(R.id.toolbar);
		FrameLayout frameLayout = findViewById(R.id.detect_location_layouts);
		searchField = findViewById(R.id.search_field);
		searchField.addTextChangedListener(new SearchTextWatcher());
		progressBar = findViewById(R.id.location_loader);
		detectLocationButton = findViewById(R.id.detect_location);
		// The spinner stays hidden until a detection run starts.
		progressBar.setVisibility(View.INVISIBLE);
		detectLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
								EventsData.getInstance("location_selection", "AUTO_DETECT_location_selection"));
				trackPageEvent("on pick location", "pick_location_city");

				// A logged-in user with a non-empty cart must first accept the cart-deletion
				// warning; everyone else starts detection at once.
				if (TortarexApplication.isLoggedIn() && TortarexApplication.getCartCount() > 0) {
					androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.TortarexDialogTheme);
					alertDialogBuilder.setMessage(R.string.change_collection_cart_deletion_message)
									.setCancelable(false)
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											try {
												dialogInterface.dismiss();
												// Records the city stored before detection, so
												// onLocationUpdate can tell whether the stored city
												// has changed and only then clear the cart.
												pendingCityId = AppPreferences.getInstance().getCity(LocationSelectionActivity.this);
												progressBar.setVisibility(View.VISIBLE);
												startDetectLocation();
											} catch (Exception e) {
												AppUtils.logException(e);
											}

										}
									}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					// The message view is looked up after show(), once the dialog's views exist,
					// so the custom font can be set on it.
					androidx.appcompat.app.AppCompatDialog alertDialog = alertDialogBuilder.show();
					Typeface myriadProRegular = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
					TextView textView = alertDialog.findViewById(android.R.id.message);
					textView.setTypeface(myriadProRegular);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					startDetectLocation();
				}
			}
		});
		cityList = findViewById(R.id.city_list);
		cityList.setIndexBarStrokeVisibility(false);
		cityList.setIndexBarTransparentValue((float) 0.4);
		/* Set slide bubble visibility.*/
		cityList.setPreviewVisibility(true);
		cityList.setIndexBarColor(R.color.white);
		cityList.setIndexBarTextColor(R.color.black);
		cityList.setIndexBarHighLightTextVisibility(true); /* Set visibility of text appearing while sliding for indexed characters on sidebar.*/
		cityList.setIndexbarHighLightTextColor(R.color.orange);

		loaderLayout = findViewById(R.id.loader);

		if (cityList != null) {
			// With spanCount at 1 the linear branch runs; a larger value would lay the cities out
			// in a grid with that many columns.
			if (spanCount <= 1) {
				cityList.setLayoutManager(new LinearLayoutManager(LocationSelectionActivity.this));
			} else {
				cityList.setLayoutManager(new GridLayoutManager(LocationSelectionActivity.this, spanCount));
			}
			// The activity is passed twice; because it implements
			// LocationAdapter2.LocationSelectedListener, row taps can reach onLocationSelected.
			adapter = new LocationAdapter2(new ArrayList<LocationResponse.Location>(), LocationSelectionActivity.this, LocationSelectionActivity.this);

			cityList.setHasFixedSize(true);
			cityList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
			cityList.setNestedScrollingEnabled(true);
			cityList.setAdapter(adapter);
		}

		// The request is posted after the adapter is attached, because its response handler calls
		// adapter.updateLocations.
		loadCityList();

		try {
			// If there is no intent or no extras, isPrompt stays false and setFromSplash still
			// stores that false.
			if (getIntent() != null && getIntent().getExtras() != null)
				isPrompt = getIntent().getExtras().getBoolean("is_prompt");

			AppPreferences.getInstance().setFromSplash(this, isPrompt);

		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_search, menu);

		// hide the search icon
		MenuItem item = menu.findItem(R.id.search);
		item.setVisible(false);

		// The menu item is hidden, but its SearchView is still set up so that query changes filter
		// the adapter in the same way as the search field.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
		setupSearchView(searchView);


		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home acts as a back press and the search item only logs an event. Returning true below
		// marks every item as handled, including ids not listed here.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.search:
				AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
								EventsData.getInstance("location_selection", "SEARCH_CLICKED_location_selection"));
				break;
		}

		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops updates when the screen is no longer visible and drops the helper, so the next
		// detect tap builds a new one. The button and spinner are reset so the screen is usable on
		// return.
		try {
			if (locationHelper != null) {
				locationHelper.stopLocationUpdates();
				locationHelper = null;
				progressBar.setVisibility(View.INVISIBLE);
				detectLocationButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	@Override
	public void onLocationSelected(final LocationResponse.Location location) {
		try {
			trackPageEvent("on city selection", "city_inputted");
			// Set before any branch, so the flag stays true even if the user then cancels the cart
			// dialog.
			AppPreferences.getInstance().setServiceableArea(this, true);
			// The very first selection only sets the first-prompt flag and saves, with no cart
			// check.
			if (!AppPreferences.getInstance().getFirstLocationPrompt(LocationSelectionActivity.this)) {
				AppPreferences.getInstance().setFirstLocationPrompt(LocationSelectionActivity.this, true);
				saveSelectedCity(location);
			} else {
				String cityId = AppPreferences.getInstance().getCity(LocationSelectionActivity.this);
				// Ids are compared case-insensitively. Picking the city that is already stored
				// saves again without touching the cart.
				if (!location.getId().equalsIgnoreCase(cityId)) {
					if (TortarexApplication.isLoggedIn() && TortarexApplication.getCartCount() > 0) {
						androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.TortarexDialogTheme);
						alertDialogBuilder.setMessage(R.string.change_collection_cart_deletion_message)
										.setCancelable(false)
										.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												try {
													// Offline, only a toast is shown, and neither the
													// cart request nor the save happens.
													if (AppUtils.isNetworkConnected(LocationSelectionActivity.this)) {
														dialogInterface.dismiss();
														clearCartThenSelectCity(location);
													} else {
														AppUtils.showToast(LocationSelectionActivity.this, getString(R.string.no_connection));
													}
												} catch (Exception e) {
													AppUtils.logException(e);
												}

											}
										}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						androidx.appcompat.app.AppCompatDialog alertDialog = alertDialogBuilder.show();
						Typeface myriadProRegular = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
						TextView textView = alertDialog.findViewById(android.R.id.message);
						textView.setTypeface(myriadProRegular);
					} else
						saveSelectedCity(location);
				} else
					saveSelectedCity(location);
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}


	}

	@Override
	protected void initNavigationAndActionBar() {
		// Two separate try blocks, so a failure while setting up the action bar does not skip the
		// edge-to-edge styling.
		try {
			setupActionBar(toolbar);
			// The up arrow sends android.R.id.home, which onOptionsItemSelected turns into a back
			// press.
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

	@Override
	public void onLocationUpdate(Location location) {
		// Fixes that arrive after finish() has been called are dropped.
		if (isFinishing()) return;

		// A null fix is ignored, and the spinner is left as it is.
		if (location != null) {
			// The first-ever prompt only sets the flag and then returns the location without any
			// cart check.
			if (!AppPreferences.getInstance().getFirstLocationPrompt(LocationSelectionActivity.this)) {
				AppPreferences.getInstance().setFirstLocationPrompt(LocationSelectionActivity.this, true);
			} else {
				// The cart is cleared only when pendingCityId is set and differs from the stored
				// city. Example: pending "12" and stored "15" clears the cart first; stored still
				// "12" returns the location at once.
				if (!TextUtils.isEmpty(pendingCityId) && !pendingCityId.equalsIgnoreCase(AppPreferences.getInstance().getCity(this))) {
					if (TortarexApplication.isLoggedIn() && TortarexApplication.getCartCount() > 0) {
						// The cart request's callbacks return the location themselves, which is
						// why this branch returns early.
						clearCartThenDetect(location);
						return;
					}
				}
			}

			trackAutoDetectSuccess(location);
			returnLocationResult(location);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A denial for request code 9003 hides the spinner and shows a message. An empty
		// grantResults array skips the message. The result is forwarded to the fetcher in every
		// case.
		if (requestCode == 9003) {
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				progressBar.setVisibility(View.INVISIBLE);
				Snackbar.make(toolbar, R.string.please_allow_location_permission, -1).show();
			}
		}

		if (locationHelper != null) {
			locationHelper.handlePermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// For 9001, RESULT_OK is forwarded to the fetcher, while RESULT_CANCELED stops updates
			// and asks the user to turn location on; other result codes do nothing. 9002 is
			// forwarded whatever the result.
			switch (requestCode) {
				case 9001:
					if (resultCode == Activity.RESULT_OK) {
						if (locationHelper != null) {
							locationHelper.handleActivityResult(requestCode, resultCode, data);
						}
					} else if (resultCode == Activity.RESULT_CANCELED) {
						progressBar.setVisibility(View.INVISIBLE);
						locationHelper.stopLocationUpdates();
						Snackbar.make(toolbar, R.string.please_turn_on_location, -1).show();
					}
					break;
				case 9002:
					if (locationHelper != null) {
						locationHelper.handleActivityResult(requestCode, resultCode, data);
					}
					break;
			}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * Each event carries the page name saved by the previous call and then overwrites it with
	 * "CitySelectionPage". So the landing event reports the earlier page, and a later event on
	 * this screen reports this page as its previous page.
	 */
	private void trackPageEvent(String action, String pageParam) {
		try {
			Map<String, Object> flutterEventsData = new HashMap<>();
			flutterEventsData.put("action", action);
			flutterEventsData.put("page_name", "CitySelectionPage");
			String previousPageEvent = AppPreferences.getInstance().getPreviousPageName(this);
			flutterEventsData.put("previous_page_name", previousPageEvent);

			AnalyticsManager.getInstance().trackEvent(this,
					EventsData.getInstance("CitySelectionPage", pageParam, flutterEventsData));
			AppPreferences.getInstance().setPreviousPageName(this, "CitySelectionPage");
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * The city name comes from the stored preference, not from the fix. With no stored name,
	 * eventParams stays null and the event is sent without parameters.
	 */
	private void trackAutoDetectSuccess(Location location) {
		HashMap<String, Object> eventParams = null;
		String cityName = AppPreferences.getInstance().getCurrentLocationName(this);
		if (!TextUtils.isEmpty(cityName)) {
			eventParams = new HashMap<>();
			eventParams.put("SELECTED_CITY", cityName);
			// Coordinates are added only when both are nonzero, so a fix exactly on the equator or
			// the prime meridian leaves them out.
			if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
				eventParams.put("SELECTED_CITY_LAT", location.getLatitude());
				eventParams.put("SELECTED_CITY_LONG", location.getLongitude());
			}
		}
		AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
				EventsData.getInstance("location_selection", "AUTO_DETECT_SUCCESSFUL_location_selection", eventParams));
	}

	/**
	 * Posts the delete-cart request and returns the detected location whatever the outcome:
	 * failure flag, null body, network error or success. Only success resets the app's cart count
	 * to 0.
	 */
	private void clearCartThenDetect(final Location location) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
		params.put("source", "consumer_app");

		// One map is reused for the request event and the outcome event, so the outcome event also
		// carries the "api" key.
		final Map<String, Object> eventParams = new HashMap<>();
		eventParams.put("api", "customer/account/delete_user_cart");
		AnalyticsManager.getInstance().trackEvent(this,
				EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

		GsonPostRequest<CartResponse> clearCartRequest = new GsonPostRequest<>(
						"customer/account/delete_user_cart", CartResponse.class,

						new Response.Listener<CartResponse>() {
							@Override
							public void onResponse(CartResponse response) {
								// Responses that arrive after the activity has started finishing
								// are ignored, so nothing is returned then.
								if (LocationSelectionActivity.this != null && !LocationSelectionActivity.this.isFinishing()) {
									if (response == null || !response.isSuccess()) {
										eventParams.put("status", false);
										eventParams.put("status_message", response != null ? response.getMessage() : null);
										AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
														EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

										trackAutoDetectSuccess(location);
										returnLocationResult(location);
									} else {
										eventParams.put("status", true);
										eventParams.put("status_message", response.getMessage());
										AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
														EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));
										TortarexApplication.setCartCount(0);

										trackAutoDetectSuccess(location);
										returnLocationResult(location);
									}
								}
							}
						},
						new ErrorResponseListener(getActivity(),
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												if (LocationSelectionActivity.this != null && !LocationSelectionActivity.this.isFinishing()) {
													eventParams.put("api_failed", true);
													eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
													AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
																	EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

													trackAutoDetectSuccess(location);
													returnLocationResult(location);
												}
											}
										}),
						params
		);
		TortarexApplication.getRequestQueue().add(clearCartRequest);
	}

	/**
	 * Same request and outcome handling as clearCartThenDetect, except that every outcome ends in
	 * saveSelectedCity with the chosen list entry.
	 */
	private void clearCartThenSelectCity(final LocationResponse.Location location) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
		params.put("source", "consumer_app");

		final Map<String, Object> eventParams = new HashMap<>();
		eventParams.put("api", "customer/account/delete_user_cart");
		AnalyticsManager.getInstance().trackEvent(this,
				EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

		GsonPostRequest<CartResponse> clearCartRequest = new GsonPostRequest<>(
						"customer/account/delete_user_cart", CartResponse.class,

						new Response.Listener<CartResponse>() {
							@Override
							public void onResponse(CartResponse response) {
								if (LocationSelectionActivity.this != null && !LocationSelectionActivity.this.isFinishing()) {
									if (response == null || !response.isSuccess()) {
										eventParams.put("status", false);
										eventParams.put("status_message", response != null ? response.getMessage() : null);
										AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
														EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

										saveSelectedCity(location);
									} else {
										eventParams.put("status", true);
										eventParams.put("status_message", response.getMessage());
										AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
														EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));
										// Only a successful deletion sets the app cart count to 0;
										// a failure or network error still saves the city while
										// the count stays unchanged.
										TortarexApplication.setCartCount(0);

										saveSelectedCity(location);
									}
								}
							}
						},
						new ErrorResponseListener(getActivity(),
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												if (LocationSelectionActivity.this != null && !LocationSelectionActivity.this.isFinishing()) {
													eventParams.put("api_failed", true);
													eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
													AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
																	EventsData.getInstance("location_selection", "delete_cart_api_location_selection", eventParams));

													saveSelectedCity(location);
												}
											}
										}),
						params
		);
		TortarexApplication.getRequestQueue().add(clearCartRequest);
	}

	private void startDetectLocation() {
		try {
			// A helper left from an earlier tap is reused; since onStop nulls it, the first tap
			// after returning builds a new one.
			if (locationHelper == null) {
				locationHelper = LocationFetcher.newInstance(this, this);
			}
			locationHelper.startLocationUpdates();
			// Hiding the button while the spinner shows means it cannot be tapped again until a
			// result or onStop restores it.
			progressBar.setVisibility(View.VISIBLE);
			detectLocationButton.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	private void returnLocationResult(Location location) {
		try {
			// Only when started for a result does it put the Location under "gps_location", set
			// RESULT_OK and finish. Otherwise the screen stays open and only the button and
			// spinner are reset.
			if (getCallingActivity() != null) {
				Intent intent = new Intent();
				intent.putExtra("gps_location", location);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			progressBar.setVisibility(View.INVISIBLE);
			detectLocationButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			AppUtils.logException(e);
			progressBar.setVisibility(View.INVISIBLE);
			detectLocationButton.setVisibility(View.VISIBLE);
		}
	}

	private void saveSelectedCity(LocationResponse.Location location) {
		// The name is read before setCurrentLocationName overwrites it, so the event reports the
		// previously stored city. Example: switching from A to B logs SELECTED_CITY as A, with B's
		// coordinates if B has them.
		HashMap<String, Object> eventParams = null;
		String cityName = AppPreferences.getInstance().getCurrentLocationName(LocationSelectionActivity.this);
		if (!TextUtils.isEmpty(cityName)) {
			eventParams = new HashMap<>();
			eventParams.put("SELECTED_CITY", cityName);
			if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
				eventParams.put("SELECTED_CITY_LAT", location.getLatitude());
				eventParams.put("SELECTED_CITY_LONG", location.getLongitude());
			}
		}
		AnalyticsManager.getInstance().trackEvent(LocationSelectionActivity.this,
				EventsData.getInstance("location_selection", "CITY_SELECTED_location_selection", eventParams));

		AppPreferences.getInstance().setCurrentLocationName(LocationSelectionActivity.this, location.getName());
		// The old coordinate keys are removed first, so a city without coordinates does not keep
		// the previous city's values.
		AppPreferences.getInstance().removeKey(LocationSelectionActivity.this, "current_location_lat");
		AppPreferences.getInstance().removeKey(LocationSelectionActivity.this, "current_location_long");
		AppPreferences.getInstance().setCurrentState(LocationSelectionActivity.this, location.getStateName());
		AppPreferences.getInstance().setCity(LocationSelectionActivity.this, location.getId());

		// Coordinates come as strings and are parsed here; both must be non-empty for either to be
		// stored.
		if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
			AppPreferences.getInstance().setCurrentLocationLat(LocationSelectionActivity.this,
							Double.parseDouble(location.getLatitude()));
			AppPreferences.getInstance().setCurrentLocationLong(LocationSelectionActivity.this,
							Double.parseDouble(location.getLongitude()));
		}

		// Both branches finish. Only a caller waiting for a result gets RESULT_OK, with no data,
		// because the preferences already hold the choice.
		if (getCallingActivity() != null) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			finish();
		}
	}

	private void loadCityList() {
		// The body is a single "data" field holding a JSON string of user id, source and version
		// code. If building it fails, params stays empty and the request is still sent.
		HashMap<String, String> params = new HashMap<>();
		try {
			JSONObject postData = new JSONObject();
			postData.put("user_id", AppPreferences.getInstance().getUserId(LocationSelectionActivity.this));
			postData.put("source", "consumer_app");
			postData.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
			params.put("data", postData.toString());
		} catch (Exception e) {
			AppUtils.logException(e);
		}

		GsonPostRequest<LocationResponse> locationsRequest = new GsonPostRequest<>(
						"customer/account/getNcrCityListAPP", LocationResponse.class,
						new Response.Listener<LocationResponse>() {
							@Override
							public void onResponse(LocationResponse response) {
								try {
									if (LocationSelectionActivity.this == null || LocationSelectionActivity.this.isFinishing())
										return;

									// The loader is hidden on any response, even a failed one,
									// before success is checked.
									if (loaderLayout.getVisibility() == View.VISIBLE)
										loaderLayout.setVisibility(View.GONE);

									// On failure the server's message is shown as a toast and the
									// list stays empty.
									if (!response.isSuccess()) {
										AppUtils.showToast(LocationSelectionActivity.this, response.getMessage());
										return;
									}

									adapter.updateLocations(response.getLocations());
								} catch (Exception e) {
									AppUtils.logException(e);
								}
							}
						},
						new ErrorResponseListener(LocationSelectionActivity.this,
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError errorResponse) {
											}
										}),
						params, true
		);
		TortarexApplication.getRequestQueue().add(locationsRequest);
	}

	private void setupSearchView(SearchView searchView) {
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		TextView searchText = searchView.findViewById(R.id.search_src_text);
		searchText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_secondary_new));
		searchText.setHintTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_tertiary_new));

		// listening to search query text change
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String q) {
				// Returning false leaves submission to the SearchView's default handling.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				try {
					// filter recycler view as the query changes
					adapter.getFilter().filter(query);
				} catch (Exception e) {
					AppUtils.logException(e);
				}
				// Returning true marks each query change as handled.
				return true;
			}
		});
	}

	/**
	 * Filters the adapter after every edit of the search field and switches the index bar off or
	 * on.
	 */
	private class SearchTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable editable) {
			try {
				// Any non-empty text filters the list and hides the index bar; the bar comes back
				// only when the field is cleared.
				if (editable != null && !editable.toString().isEmpty()) {
					String text = editable.toString();
					// Commas are removed, then the text is lowercased and trimmed, e.g. "New
					// Delhi, " becomes "new delhi".
					text = text.replace(",", "").toLowerCase().trim();
					adapter.getFilter().filter(text);
					if (editable.toString().length() > 0) {
						cityList.setIndexBarVisibility(false);
					} else {
						cityList.setIndexBarVisibility(true);
					}

				} else {
					DebugLog.error(TAG, "afterTextChanged return");
					// Clearing the field sends an empty query through the same filter.
					adapter.getFilter().filter("");
					cityList.setIndexBarVisibility(true);
				}
			} catch (Exception e) {
				AppUtils.logException(e);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

}

/*
 * Shows a lifestyle score passed in through the launching intent, with its risks and recommended
 * tests, and lets the user send the chosen tests on to search or the cart or share the result.
 * onCreate binds the views, reads the extras and calls populateResults, which fills the heading,
 * the score ring colour, a cached "healthier than" percentage, risk rows and checkbox rows.
 * Checkbox clicks keep the running price and MRP totals in step with each test's selected flag.
 * Those flags are the shared state that getSelectedTestIds, buildSelectedPackages and the
 * submit-button branch read later. Scrolling the app bar drives fades on the title pieces, and the
 * share and cart flows send Volley POSTs whose callbacks dismiss a progress dialog before acting
 * on the reply.
 */
package com.tortarex.main.tortarex.ui;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.ShareImageModel;
import com.tortarex.main.tortarex.models.ShowHealthScoreModel;
import com.tortarex.main.tortarex.product.ProductActivity;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.search.SearchResultNewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ShowHealthScoreActivity extends BaseActivity implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener,View.OnClickListener {
	/**
	 * Whether the collapsed-toolbar title and share text are currently shown;
	 * updateTitleVisibility and onResume read it so a fade runs only on a change of state.
	 */
	private boolean titleVisible = false;
	private ImageView backButton;
	private TextView headingTextView;
	private Toolbar toolbar;
	private TextView titleTextView;
	private FrameLayout level2Container;
	private TextView healthierNumberText;
	private Button submitButton;
	private AppBarLayout appBarLayout;
	private LinearLayout titleLayout;
	/**
	 * Starts true because the expanded title block is visible on entry; it flips only when
	 * updateTitleLayoutVisibility crosses its 0.3 threshold.
	 */
	private boolean titleLayoutShown = true;
	private Handler handler;
	private ProgressBar progressBar;
	private TextView progressText;
	private String lifeStyleScore;
	/**
	 * Raw list of ShowHealthScoreModel.RecommendedTest items from the intent; each item's selected
	 * flag records what the user ticked.
	 */
	private List recommendedTests;
	private List risks;
	private LinearLayout risksLayout;
	private LinearLayout recommendedTestsLayout;
	/**
	 * Running sums of the MRP and price of the selected tests, in whole currency units parsed from
	 * strings; populateResults adds every test once, and the checkbox listeners add or subtract as
	 * ticks change.
	 */
	private int totalMrp = 0;
	private int totalPrice = 0;
	private TextView finalPriceTextView;
	private StrikeTextView mrpTextView;
	private String customerName;
	private String customerId;
	private String customerAge;
	private String customerGender;
	private String webUrlForFb;
	private String profileId;
	private String noRiskMessage;
	private TextView shareActionText;

	//Share Image

	private Uri insertImageUri(String base64Image){
		// Stays null, and null is returned, if decoding, compressing or the MediaStore insert
		// throws.
		Uri imagePathUri = null;
		try{
			Bitmap bmp = decodeBase64Image(base64Image);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			// Stores the bitmap in the shared image collection and gets back its content URI as a
			// string, which is later handed to the share dialog.
			String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
			imagePathUri = Uri.parse( path);
		}catch (Exception e){AppUtils.logException(e);}
		return imagePathUri;
	}

	/**
	 * Turns every non-null selected test into a Product whose id has the "type_id" form that
	 * getSelectedTestIds also uses; unselected tests are skipped, and any exception returns the
	 * list built so far.
	 */
	private ArrayList buildSelectedPackages(){
		ArrayList selectedPackages = new ArrayList<Product>();
		try{
			if(recommendedTests != null && recommendedTests.size() > 0) {
				for(int i = 0; i < recommendedTests.size();i++){
					ShowHealthScoreModel.RecommendedTest model1 = (ShowHealthScoreModel.RecommendedTest) recommendedTests.get(i);
					if(model1 == null || !model1.isSelected()){
						continue;
					}
					Product product = new Product();
					//Type hard coded
					product.setProductType("pathology");
					product.setProductId(((ShowHealthScoreModel.RecommendedTest) recommendedTests.get(i)).getType() +"_"+ model1.getId());
					selectedPackages.add(product);
				}
			}
		}catch (Exception e){AppUtils.logException(e);}
		return selectedPackages;
	}

	/**
	 * Joins the "type_id" of each selected test with commas and trims the final comma, so tests
	 * a/1 and b/2 give "a_1,b_2"; returns null when none is selected, which callers treat as
	 * nothing chosen.
	 */
	private String getSelectedTestIds(){
		String selectedTestIds = "";
		for(ShowHealthScoreModel.RecommendedTest recommendedTest : (List<ShowHealthScoreModel.RecommendedTest>)recommendedTests){
			if(recommendedTest.isSelected()){
				selectedTestIds += recommendedTest.getType()+"_"+recommendedTest.getId() + ",";
			}
		}
		if(!selectedTestIds.isEmpty()){
			return selectedTestIds.substring(0,selectedTestIds.length() - 1);
		}else{
			return null;
		}
	}

	/**
	 * Hides the expanded title block once the app bar is at least 30% collapsed and shows it again
	 * below that; the titleLayoutShown check stops a fade from restarting on every offset event.
	 */
	private void updateTitleLayoutVisibility(float offsetFactor){
		if (offsetFactor >= 0.3) {
			if(titleLayoutShown){
				animateVisibility(titleLayout, 200, View.INVISIBLE);
				titleLayoutShown = false;
			}
		} else {
			if(!titleLayoutShown){
				animateVisibility(titleLayout, 200, View.VISIBLE);
				titleLayoutShown = true;
			}
		}
	}

	/**
	 * Uses a 90% threshold, so the toolbar title and share text fade in only when the bar is
	 * almost fully collapsed, well after the title block has gone.
	 */
	private void updateTitleVisibility(float offsetFactor){
		if (offsetFactor >= 0.9F) {
			if(!titleVisible) {
				animateVisibility(titleTextView, 200, View.VISIBLE);
				animateVisibility(shareActionText,200,View.VISIBLE);
				titleVisible = true;
			}
		} else {
			if(titleVisible) {
				animateVisibility(titleTextView, 200, View.INVISIBLE);
				animateVisibility(shareActionText,200,View.INVISIBLE);
				titleVisible = false;
			}
		}
	}

	/**
	 * Needs both the gallery URI and the file URI; if either save returned null, toString throws
	 * and the exception is only logged, so no dialog appears.
	 */
	private void showShareDialog(ShareImageModel.Data data){
		try{
			Uri imageContentUri = insertImageUri(data.getBase64Image());
			Uri imageUrl = saveShareImage(data.getBase64Image());
			// Committing a fragment transaction after the activity has saved its state throws, so
			// a reply that arrives while the screen is not resumed is dropped.
			if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
				ShareDialogFragment.newInstance(data.getMessage(), data.getUrl(), imageContentUri.toString(), imageUrl.toString(), webUrlForFb, customerName)
						.show(getFragmentManager().beginTransaction(), "dialog");
			}
		}catch (Exception e){AppUtils.logException(e);}
	}

	private void requestShareImage(){
		// Shown just before the request is queued and dismissed first in both callbacks, so it
		// does not outlive the request.
		final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(),"Preparing to share...");
		HashMap<String,String> params = new HashMap<>();
		params.put("user_id",AppPreferences.getInstance().getUserId(this));
		params.put("userId",customerId);
		params.put("custName",customerName);
		params.put("score",lifeStyleScore);
		params.put("id",profileId);
		params.put("source","consumer_app");
		GsonPostRequest<ShareImageModel> gsonPostRequest = new GsonPostRequest<>("customer/account/getShareImage", ShareImageModel.class, new Response.Listener<ShareImageModel>() {
			@Override
			public void onResponse(ShareImageModel shareImageModel) {
				progressDialog.dismiss();
				// A false status carries a server message, which is shown as a toast instead of
				// opening the dialog.
				if(shareImageModel.getStatus()){
					showShareDialog(shareImageModel.getData());
				}else{
					Toast.makeText(getActivity(), shareImageModel.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				AppUtils.showVolleyError(getActivity(), error);
			}
		}, params);
		progressDialog.show();
		TortarexApplication.getRequestQueue().add(gsonPostRequest);
	}

	/**
	 * Fades between full and zero alpha with fillAfter so the end alpha sticks, then sets
	 * visibility directly; any target other than VISIBLE becomes GONE, so callers passing
	 * INVISIBLE remove the view from layout. A duration of 0, as in onCreate and onResume, makes
	 * the change immediate.
	 */
	public static void animateVisibility(View view, long durationMillis, int toVisibility){
		Animation animation = null;
		if (toVisibility == View.VISIBLE){
			animation = new AlphaAnimation(0f, 1f);
		}else{
			animation = new AlphaAnimation(1f, 0f);
		}
		animation.setDuration(durationMillis);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		view.setVisibility(toVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
	}

	/**
	 * Adds all selected tests to the cart in one request whose group_id is the comma list from
	 * getSelectedTestIds; with no selection it only shows a snackbar.
	 */
	private void addSelectedTestsToCart(){
		if(getSelectedTestIds() != null){
			final ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(),"Adding to cart...");
			HashMap<String,String> params = new HashMap<>();
			params.put("user_id",TortarexApplication.getCurrentUserData().getUser().getUserId());
			params.put("city_id",AppPreferences.getInstance().getCity(this));
			params.put("customer_id",customerId);
			// Final so that the success callback can pass the same ids to ignoreMessage after the
			// request returns.
			final String groupId = getSelectedTestIds();
			params.put("group_id",groupId);
			// Stays 0 when the stored channel user is null or not a number, because the parse
			// failure is caught and logged.
			int cghsChannelUser = 0;
			try{
				if(AppPreferences.getInstance().getCghsUserChannel(this) != null) {
					cghsChannelUser = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(this));
				}
			}catch (Exception e){AppUtils.logException(e);}
			// Channel type "3" with the parsed channel user is sent only when the stored flag is
			// set; otherwise both values are sent as "0".
			if(AppPreferences.getInstance().getCghs(this)){
				params.put("channel_type","3");
				params.put("channel_user",String.valueOf(cghsChannelUser));
			}else{
				params.put("channel_type","0");
				params.put("channel_user","0");
			}
			params.put("source", "consumer_app");
			params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
			GsonPostRequest<CartUpdateResponse> gsonPostRequest = new GsonPostRequest<>("customer/account/add_item_in_cart", CartUpdateResponse.class, new Response.Listener<CartUpdateResponse>() {
				@Override
				public void onResponse(CartUpdateResponse cartUpdateResponse) {
					progressDialog.dismiss();
					if(cartUpdateResponse.isSuccess()){
						Toast.makeText(getActivity(), "Added to cart successfully.", Toast.LENGTH_LONG).show();
						updateCartCount(cartUpdateResponse.getCartCount());
						AppUtils.ignoreMessage(getActivity(),groupId);
						// Clears the flag read above so later cart requests go out with channel
						// "0", then opens the cart screen.
						AppPreferences.getInstance().setCghs(ShowHealthScoreActivity.this,false);
						Intent i = new Intent(getActivity(), CartActivity.class);
						startActivity(i);
					}else{
						AppUtils.showToast(getActivity(),cartUpdateResponse.getMessage());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					progressDialog.dismiss();
					AppUtils.showVolleyError(getActivity(), error);
				}
			}, params);

			progressDialog.show();
			TortarexApplication.getRequestQueue().add(gsonPostRequest);
		}else{
			Snackbar.make(progressBar,"Please select tests",Snackbar.LENGTH_SHORT).show();
		}
	}

	/**
	 * Looks up every view field; it must run before any other method touches them, and onCreate
	 * ensures that.
	 */
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.back_button);
		headingTextView = findViewById(R.id.main_textview_heading);
		toolbar = findViewById(R.id.main_toolbar);
		titleTextView = findViewById(R.id.main_textview_title);
		shareActionText = findViewById(R.id.share_action3);
		titleLayout = findViewById(R.id.main_linearlayout_title);
		appBarLayout = findViewById(R.id.main_appbar);
		progressBar = findViewById(R.id.progress_bar);
		progressText = findViewById(R.id.myTextProgress);
		risksLayout = findViewById(R.id.ll_risks);
		recommendedTestsLayout = findViewById(R.id.ll_recommended_tests);
		backButton.findViewById(R.id.back_button).setOnClickListener(this);
		titleLayout.findViewById(R.id.share_action).setOnClickListener(this);
		titleLayout.findViewById(R.id.share_action1).setOnClickListener(this);
		level2Container = findViewById(R.id.level_2_questions3);
		healthierNumberText = findViewById(R.id.tv_healthier_num);
		submitButton = findViewById(R.id.button_submit);
		submitButton.setOnClickListener(this);
		level2Container.setOnClickListener(this);
		shareActionText.setOnClickListener(this);
		titleTextView.setOnClickListener(this);
		mrpTextView = findViewById(R.id.tv_mrp);
		// Draws the MRP struck through so it reads as the pre-discount price beside
		// finalPriceTextView.
		mrpTextView.setAddStrike(true);
		finalPriceTextView = findViewById(R.id.tv_final_price);
	}

	/**
	 * Reads the fields taken from the intent, so it must run after onCreate has copied the extras.
	 */
	private void populateResults(){
		try{
			if(!TextUtils.isEmpty(customerName)){
				// Builds the greeting from the first three characters plus the first
				// space-separated word after them, so "ABCDEF GH" yields "ABCDEF" before case
				// conversion; a name shorter than three characters throws and is caught, which
				// leaves the heading and score text unset.
				String firstName = customerName.substring(0,3);
				String splitName= customerName.substring(3);
				String allNames[] = splitName.split(" ");
				String secondName= allNames[0];
				firstName=firstName.concat(secondName);
				firstName= AppUtils.toLowerCaseWords(firstName);
				headingTextView.setText((firstName) + ", here's your LifeStyle Score");
			}else{
				headingTextView.setText("Here's your LifeStyle Score");
			}
			progressText.setText(lifeStyleScore+"/"+"100");
			// Scores under 60 get the red ring and the rest get the green one.
			if(Integer.parseInt(lifeStyleScore) < 60){
				progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.circular_progress_bar_red_normal));
			}else{
				progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.circular_progress_bar_green_normal));
			}
		}catch (Exception e){AppUtils.logException(e);}

		final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_user_health_number), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The "healthier than" figure is cached together with the score it was made for, so
		// reopening with the same score shows the same number; a new or missing score produces a
		// fresh one.
		if(!sharedPreferences.getString(getString(R.string.health_score),"").equalsIgnoreCase("") &&
				sharedPreferences.getString(getString(R.string.health_score),"").equalsIgnoreCase(lifeStyleScore)){
			if(sharedPreferences.getString(getString(R.string.health_score),"").equalsIgnoreCase(lifeStyleScore)){
				healthierNumberText.setText(sharedPreferences.getString(getString(R.string.health_number),"")+getString(R.string.percent_sign));
			}
		}else{
			editor.putString(getString(R.string.health_score),lifeStyleScore);
			Random r = new Random();
			int i = r.nextInt(5) + 1;
			// 100 minus the score plus a random 1 to 5, so a score of 72 with a draw of 3 gives
			// 31%.
			int healthierPercentage = 100 - Integer.parseInt(lifeStyleScore) + i;
			editor.putString(getString(R.string.health_number),String.valueOf(healthierPercentage));
			healthierNumberText.setText(String.valueOf(healthierPercentage)+getString(R.string.percent_sign));
			editor.apply();
		}

		// Risk and test rows are listed only when the score is not exactly "100" and at least one
		// risk exists; otherwise a single no-risk row is shown and the button is relabelled.
		if(!"100".equalsIgnoreCase(lifeStyleScore) && risks != null && !risks.isEmpty()){
			risksLayout.removeAllViews();
			for(String risk : (List<String>)risks){
				// Inflated with no parent, so the row's layout params come from addView rather
				// than from the XML root.
				LinearLayout riskLayout =  (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_linear_layout, null);
				CustomTextView riskIcon = riskLayout.findViewById(R.id.action_icon);
				riskIcon.setText(R.string.alert_icon);
				riskIcon.setTextColor(Color.rgb(253,40,5));
				TextView riskText = riskLayout.findViewById(R.id.action_text);
				riskText.setText(risk);
				risksLayout.addView(riskLayout);
			}

			recommendedTestsLayout.removeAllViews();
			for(final ShowHealthScoreModel.RecommendedTest recommendedTest : (List<ShowHealthScoreModel.RecommendedTest>)recommendedTests){
				// Null entries are reported to crash reporting and skipped rather than rendered.
				if(recommendedTest == null){
					FirebaseCrashlytics.getInstance().recordException(new Throwable("Null pointer in recommended test"));
					continue;
				}
				LinearLayout testLayout =  (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_linear_layout_1, null);
				final CheckBox checkBox = testLayout.findViewById(R.id.action_checkbox);
				// Every test starts ticked and selected with its prices added, so the first totals
				// shown equal the sum of all listed tests.
				checkBox.setChecked(true);
				recommendedTest.setSelected(true);
				totalMrp += Integer.parseInt(recommendedTest.getMrp());
				totalPrice += Integer.parseInt(recommendedTest.getPrice());
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click has already toggled the box when this runs, so a tick adds
						// this test's MRP and price and an untick subtracts them; both labels are
						// rewritten each time.
						if(checkBox.isChecked()){
							recommendedTest.setSelected(true);
							totalMrp += Integer.parseInt(recommendedTest.getMrp());
							totalPrice += Integer.parseInt(recommendedTest.getPrice());
						}else{
							recommendedTest.setSelected(false);
							totalMrp -= Integer.parseInt(recommendedTest.getMrp());
							totalPrice -= Integer.parseInt(recommendedTest.getPrice());
						}
						finalPriceTextView.setText("\u20b9 "+String.valueOf(totalPrice));
						mrpTextView.setText("\u20b9 "+String.valueOf(totalMrp));
					}
				});
				TextView riskText = testLayout.findViewById(R.id.action_text);
				riskText.setText(recommendedTest.getName());
				recommendedTestsLayout.addView(testLayout);
			}
		}else{
			risksLayout.removeAllViews();
			LinearLayout riskLayout =  (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_linear_layout, null);
			CustomTextView riskIcon = riskLayout.findViewById(R.id.action_icon);
			riskIcon.setText(R.string.ok_icon);
			riskIcon.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
			TextView riskText = riskLayout.findViewById(R.id.action_text);
			riskText.setText(R.string.no_probable_risks);
			risksLayout.addView(riskLayout);
			TextView textViewRecommendationMessage = findViewById(R.id.recommendation_message);
			textViewRecommendationMessage.setText(noRiskMessage);
			textViewRecommendationMessage.setTextSize(11);
			// onClick compares the button text with this string to pick the explore path, so the
			// label also acts as the mode switch.
			submitButton.setText(R.string.explore_popular_packages);
		}
		// Runs for both branches; in the no-risk branch nothing was summed, so both labels show
		// zero.
		finalPriceTextView.setText("\u20b9 "+String.valueOf(totalPrice));
		mrpTextView.setText("\u20b9 "+String.valueOf(totalMrp));
	}

	/**
	 * Drops everything up to and including the first comma, which removes a data-URI prefix; a
	 * string with no comma is decoded whole because indexOf returns -1.
	 */
	private Bitmap decodeBase64Image(String encodedImage) {
		String base64 = encodedImage.substring(
				encodedImage.indexOf(",") + 1);

		// Flag 0 is Base64.DEFAULT.
		byte[] decodedBytes = Base64.decode(base64, 0);

		return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
	}

	private Uri saveShareImage(String imageBase64){
		Bitmap bmp = decodeBase64Image(imageBase64);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + customerName + "_HealthKarma.png");
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
			// Clearing the reference after a successful close keeps the finally block from closing
			// the stream a second time.
			fo = null;
		} catch (IOException e) {
			AppUtils.logException(e);
			return null;
		} finally {
			if (fo != null) {
				try { fo.close(); } catch (IOException e) {AppUtils.logException(e);}
			}
		}
		return Uri.parse("file://"
				+ Environment.getExternalStorageDirectory()
				+ File.separator + customerName + "_HealthKarma.png");
	}


	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		int maxScroll = appBarLayout.getTotalScrollRange();
		// Fraction collapsed: a scroll range of 400 and an offset of -150 give 0.375, which hides
		// the title block but keeps the toolbar title off.
		float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
		updateTitleLayoutVisibility(percentage);
		updateTitleVisibility(percentage);
	}

	@Override
	protected void initNavigationAndActionBar() {
		try {
			// Any exception from setEdge_Edge is logged rather than thrown, so the screen still
			// opens.
			setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
		} catch (Exception e){AppUtils.logException(e);}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9000 is handled; a successful result with a logged-in user sends the
		// selected tests to the cart.
		switch (requestCode) {
			case 9000:
				if (resultCode == RESULT_OK) {
					if(TortarexApplication.isLoggedIn()){
						addSelectedTestsToCart();
					}
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.level_2_questions1:break;
			case R.id.level_2_questions2:break;
			case R.id.level_2_questions3:break;
			case R.id.button_submit:
				// The label set in populateResults decides the action: the explore label opens the
				// product list, and any other label passes on the ticked tests.
				if(getString(R.string.explore_popular_packages).equalsIgnoreCase(submitButton.getText().toString())){
					AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Health_Karma_Score", "EXPLORE_POPULAR_PACKAGES_Health_Karma_Score"));
					Intent intent = new Intent(getActivity(), ProductActivity.class);
					intent.putExtra("KEY_PRODUCT_TYPE",1);
					startActivity(intent);
				}
				else{
					AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Health_Karma_Score", "Book_Recommended_TestsHealth_Karma_Score"));
					if(recommendedTests != null) {
						// Stops at the first selected test and passes the full selected list from
						// buildSelectedPackages; reaching the end without one shows the snackbar.
						for(int i = 0; i < recommendedTests.size();i++){
							if(recommendedTests.get(i) != null && ((ShowHealthScoreModel.RecommendedTest)recommendedTests.get(i)).isSelected()){
								Intent intent = new Intent(this, SearchResultNewActivity.class);
								intent.putExtra("is_cghs",false);
								intent.putParcelableArrayListExtra("selected_search_packages",buildSelectedPackages());
								startActivity(intent);
								return;
							}
						}
					}
					Snackbar.make(progressBar,"Please select at least one test",Snackbar.LENGTH_SHORT).show();
				}
				break;
			case R.id.share_action1:
			case R.id.share_action:
			case R.id.share_action3:
			case R.id.main_textview_title:
				break;
			case R.id.back_button:
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_health_score);

		handler = new Handler();

		bindViews();

		// Registered after bindViews because appBarLayout is null until then.
		appBarLayout.addOnOffsetChangedListener(this);

		// Starts the toolbar title and share text hidden, matching titleVisible's initial false.
		animateVisibility(titleTextView,0,View.INVISIBLE);
		animateVisibility(shareActionText,0,View.INVISIBLE);

		lifeStyleScore = getIntent().getStringExtra("lifeStyleScore");
		recommendedTests = getIntent().getParcelableArrayListExtra("recommendedTestsList");
		risks = getIntent().getStringArrayListExtra("risksList");
		customerName = getIntent().getStringExtra("customer_name");
		customerId = getIntent().getStringExtra("customer_id");
		customerAge = getIntent().getStringExtra("customer_age");
		customerGender = getIntent().getStringExtra("customer_gender");
		webUrlForFb = getIntent().getStringExtra("web_url_for_fb");
		profileId = getIntent().getStringExtra("profile_id");
		noRiskMessage = getIntent().getStringExtra("no_risk_message");
		// Called last because it reads the fields filled from the extras just above.
		populateResults();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
													   String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 101: {
				// Request 101 goes ahead only if the first permission was granted; the share image
				// is then fetched, and saveShareImage writes it to external storage.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					requestShareImage();
				} else {
					AppUtils.showToast(getActivity(), getString(R.string.error_external_storage_permission));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the current title state with zero duration, so the screen shows it without a
		// fade when the user returns.
		if(!titleVisible){
			animateVisibility(titleTextView,0,View.INVISIBLE);
			animateVisibility(shareActionText,0,View.INVISIBLE);
		}else{
			animateVisibility(titleTextView,0,View.VISIBLE);
			animateVisibility(shareActionText,0,View.VISIBLE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the ring refills from zero each time the screen becomes visible;
		// lifeStyleScore must be a plain integer string for parseInt.
		ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, Integer.parseInt(lifeStyleScore)); // animates from 0 up to the score
		animation.setDuration(2000); //in milliseconds
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();
		// The score text fades in over the same 2000 ms as the ring fill.
		animateVisibility(progressText,2000,View.VISIBLE);
	}

}

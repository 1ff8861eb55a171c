/*
 * Shows a list of products picked by an integer type in the launching intent, and for type 5 adds
 * a debounced product search with voice input and a bottom bar of selected tests. onCreate reads
 * the type, sets the title and starts one loader. Volley replies go through
 * processProductResponse, and the view model reply goes through the smart suggestion observer;
 * both push a ProductListFragment onto the back stack. Typed or spoken text goes through
 * SearchTextWatcher into fetchSearchSuggestion, whose replies update the SearchResultsFragment on
 * top unless the field has changed since. Picked tests are held in selectedProducts with
 * selectedCount mirroring its size, and toggleTestSelection, onClear and updateSelectedTestsBar
 * keep the list, the Add/Remove buttons and the bottom sheet state in step.
 */
package com.tortarex.main.tortarex.product;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.common.AppPermissions;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.CircularTextView;
import com.tortarex.main.tortarex.home.adapters.GenderAgeFilterAdapter;
import com.tortarex.main.tortarex.home.models.RiskHabitResponse;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.AddOnData;
import com.tortarex.main.tortarex.models.Tests;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.product.model.ProductResponse;
import com.tortarex.main.tortarex.search.PopularTestsFragment;
import com.tortarex.main.tortarex.search.SearchResultNewActivity;
import com.tortarex.main.tortarex.search.SearchResultsFragment;
import com.tortarex.main.tortarex.search.adapters.ClearTestAdapter;
import com.tortarex.main.tortarex.smartPackagePlanner.models.CGHSRequestModel;
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Listens for product list rows, the gender and age filter popup, the search fragment, the
 * selected-tests adapter's clear action and the microphone permission alert, so those views report
 * back here instead of keeping their own state.
 */
public class ProductActivity extends BaseActivity implements ProductListListener,
        GenderAgeFilterAdapter.OnGenderAgeFilterListener, SearchResultsFragment.OnSearchFragmentListener,
        ClearTestAdapter.OnClearListener, PermissionCallback
{

  /**
   * Prefix for the exception messages thrown when a risk or habit extra is missing.
   */
  private static final String TAG = "ProductActivity";

  private Toolbar toolbar;
  private ProgressBar progressBar;

  /**
   * Screen mode read from the intent: -1 means the extra was absent, and the values 1 to 7 pick
   * the branches in onCreate and in the menu setup.
   */
  private int productType;
  private String productName = "";
  private String title;
  /**
   * Shared by every loader and the response handler. Each request adds its api path, a failure
   * adds api_failed and error_message, and processProductResponse adds the status fields before
   * tracking, so keys from earlier calls stay in the map.
   */
  final Map<String, Object> analyticsParams = new HashMap<>();
  /**
   * Last non-empty list from processProductResponse. filterByGenderAndAge filters this full list,
   * so each new filter starts from all products rather than from the previous filter's output.
   */
  private List allProducts;
  /**
   * Latest suggestion list. A successful reply replaces it and a new search clears it in place,
   * and onClear resets the added flag on its items.
   */
  private List searchResults;
  private List previousSearchList;
  /**
   * Tests picked through search, compared by product id ignoring case. It is created on the first
   * pick, and onClear replaces it with the adapter's own list.
   */
  private List selectedProducts;
  /**
   * The list that the last clicked search result came from, kept so onClear can unmark a removed
   * test in it.
   */
  private List popularTests;

  private ClearTestAdapter selectedTestsAdapter;
  private BottomSheetBehavior bottomSheetBehavior;
  private LinearLayout selectedTestsBottomSheet;
  private TextView expandCollapseView;
  private CircularTextView selectedTestsCountView;
  private RecyclerView selectedTestRecycler;
  private AddOnData addOnData;

  /**
   * Set only in the type 5 branch. It switches on the search-mode back handling and is passed on
   * to the cart, detail, member and list screens.
   */
  private boolean isCghs;
  private View searchView;
  private TextInputEditText searchField;
  private ImageView closeSearchButton;
  /**
   * Starts as "0", but onCreate overwrites it with the CHANNEL_USER extra, which is null when the
   * extra is absent. It is sent in the smart suggestion request.
   */
  private String channelUser = "0";

  /**
   * Debounce pair for typing. The handler is created on first use, and searchRunnable holds the
   * single pending search, which every text change cancels.
   */
  private Handler searchHandler;
  private Runnable searchRunnable;
  /**
   * Set once the SearchResultsFragment is pushed, so later keystrokes reuse it. Cleared when a
   * back press pops it.
   */
  private boolean searchActive = false;
  /**
   * Mirrors selectedProducts.size(). The bottom sheet callback reads it so the sheet cannot stay
   * hidden while any test is picked.
   */
  private int selectedCount = 0;

  private ReviewAddOnViewModel cartViewModel;

  /**
   * Created anew on each filter tap and dismissed in onFilterApplied.
   */
  private ListPopupWindow filterPopup;


  private String selectedGender;
  /**
   * Bounds of the last applied filter. A value of 0 means no filter has been applied yet, and
   * showAgeGenderFilter then uses its defaults.
   */
  private int minAge, maxAge;
  private HomeScreenViewModel homeViewModel;
  /**
   * Hint animation task that posts itself again. It stays null until startHintRotation finds
   * suggestions, and is removed from mainHandler on pause, on focus and after voice input.
   */
  private Runnable hintRunnable = null;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Index of the next hint to show, wrapped by the suggestion count each time it is used.
   */
  private int hintIndex = 0;

  /**
   * Voice search UI, built only by initVoiceDialog in the type 5 branch; other types leave these
   * fields null.
   */
  private BottomSheetDialog voiceDialog;
  private TextView headingText, subHeadingText, recognizedText;
  private LottieAnimationView voiceAnimationView;
  private SpeechRecognizer speechRecognizer;
  private VoiceRecognitionListener recognitionListener;
  private LottieAnimationView errorAnimationView;
  private TextView errorText;
  private ImageView crossButton;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {
      setContentView(R.layout.activity_product);
      // The view models and the view lookups come before the type is read because the branches
      // below use progressBar, the search view and the bottom sheet that bindViews finds.
      homeViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
      initSearchViewModel();
      bindViews();
      // receive data from the calling Activity

      productType = getIntent().getIntExtra("KEY_PRODUCT_TYPE", -1);
      productName = getIntent().getStringExtra("KEY_PRODUCT_NAME");
      channelUser = getIntent().getStringExtra("CHANNEL_USER");
      // -1 is the getIntExtra default, so a missing type only shows a toast. The return leaves
      // onCreate entirely and skips the hint rotation at the end.
      if ( productType == -1 )
      {
        Toast.makeText(this, "Product not found", Toast.LENGTH_SHORT).show();
        return;
      }

      // Type 7 shows a list passed in the param2 extra and makes no network call. The fragment is
      // pushed only on a fresh start, because a recreated activity gets its fragment back stack
      // restored.
      if ( productType == 7 )
      {
        if ( getIntent() != null )
        {
          Intent intent = getIntent();
          // The items must be Product parcelables; the list goes to the fragment unchanged, with
          // productName as the title.
          ArrayList<Product> products = intent.getParcelableArrayListExtra("param2");
          title = productName;
          if ( savedInstanceState == null )
            pushFragmentWithBackStack(ProductListFragment.newInstance(1,products,null,null, isCghs));
        }
      }
      else if ( productType == 1 )
      {
        title = getString(R.string.title_popular_package);
        loadPopularPackages();
      }
      else if ( productType == 2 )
      {
        title = getString(R.string.title_popular_tests);
        loadPopularTests();
      }
      else if ( productType == 4 )
      {
        // Types 4 and 3 read a parcelable risk or habit and fetch the products for its tests. If
        // the extra is missing, the code throws, the outer catch logs it, and no list is
        // requested.
        RiskHabitResponse.RiskHabit risk = getIntent().getParcelableExtra("KEY_RISK");
        if ( risk == null )
        {
          throw new RuntimeException(TAG + " no risk specified");
        }
        title = "Blood Tests For " + risk.name;
        loadProductsByRiskHabit(risk.tests);
      }
      else if ( productType == 3 )
      {
        RiskHabitResponse.RiskHabit habit = getIntent().getParcelableExtra("KEY_HABIT");
        if ( habit == null )
        {
          throw new RuntimeException(TAG + " no habit specified");
        }
        title = getString(R.string.risk_area) + ": " + habit.name;
        loadProductsByRiskHabit(habit.tests);
      }
      else if ( productType == 6 )
      {
        // Type 6 takes an optional title from the intent. It loads a home category only when the
        // id extra is present; without it, no request is made.
        try
        {
          String titleFormHome = getIntent().getStringExtra("KEY_HOME_CARE_TITLE");
          if ( titleFormHome != null )
          {
            title = titleFormHome;
          }
        }
        catch ( Exception ex )
        {
          AppUtils.logException(ex);
        }

        String homeId = null;
        try
        {
          if ( getIntent() != null )
          {
            homeId = getIntent().getStringExtra("KEY_HOME_CARE");
          }
          if ( homeId != null )
          {
            loadProductsByHomeCategory(homeId);
          }
        }
        catch ( Exception ex )
        {
          AppUtils.logException(ex);
        }
      }else if(productType==5){
        // Type 5 is the only branch that shows the search bar, the selected-tests sheet and the
        // voice dialog; bindViews hides those views for every other type.
        isCghs=true;
        title=productName+" Tests";
          loadSmartSuggestions();
          setupSearchView();
          setupSelectedTestsSheet();

       initVoiceDialog();

      }

    } catch (Exception e)
    {
      AppUtils.logException(e);
    }
      // Runs for every type except the -1 early return. With no search field, the hint task exits
      // on its first run and does not post itself again.
      try {
          startHintRotation();
      } catch (Exception e) {
          AppUtils.logException(e);
      }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu mMenu)
  {
    this.mMenu = mMenu;
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_with_filter, mMenu);

    // The cart and filter items use custom action views, so their clicks are handled by the view
    // listeners set here and do not reach onOptionsItemSelected.
    View cartMenuItem = (RelativeLayout) mMenu.findItem(R.id.action_cart).getActionView();
    View filterMenuItem = (FrameLayout) mMenu.findItem(R.id.action_filter).getActionView();
    TextView txtCount = (TextView) cartMenuItem.findViewById(R.id.actionbar_notify_text);

    txtCount.setVisibility(View.GONE);


    cartMenuItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), CartActivity.class);
        intent.putExtra("is_cghs", isCghs);
        startActivity(intent);
      }
    });
    // A logged-in user sees the cart badge only when the application's cart count is above zero; a
    // logged-out user gets no cart icon at all.
    if(TortarexApplication.isLoggedIn()){
    int xCount = TortarexApplication.getCartCount();
    if ( xCount > 0 )
    {
      txtCount.setText("" + xCount);
      txtCount.setVisibility(View.VISIBLE);
    }
    else
    {
      txtCount.setVisibility(View.GONE);
    }
    cartMenuItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), CartActivity.class);
        intent.putExtra("is_cghs", isCghs);
        startActivity(intent);
      }
    });
    }
    else {
      cartMenuItem.setVisibility(View.GONE);
    }

    // Only type 1 gets a working filter. Every other type hides the filter icon, and types other
    // than 1 and 5 also hide the cart badge again, so those screens show no count.
    if ( productType == 1 )
    {
      filterMenuItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showAgeGenderFilter(v);
        }
      });
    }
    else if(productType == 5)
    {
      filterMenuItem.findViewById(R.id.filter_icon).setVisibility(View.GONE);

    }
    else {
      filterMenuItem.findViewById(R.id.filter_icon).setVisibility(View.GONE);
      txtCount.setVisibility(View.GONE);
    }

    return true;
  }



  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if ( id == android.R.id.home )
    {
      // Tracks the up arrow, then hands off to onBackPressed, which applies the search-mode rules.
      AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
              "back_product_list"));
      onBackPressed();
      return true;
    }
    // Returns true for every other item as well, so no item is passed on to default handling.
    return true;
  }

  @Override
  public void onBackPressed(){
    try {
      // Outside search mode the default back behaviour applies; the surrounding catch logs any
      // failure instead of crashing.
      if (isCghs) {
        AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                "back_Search"));


        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
       // An expanded selected-tests sheet is collapsed, but the same press still goes on below to
       // finish or pop.
       if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // With one entry left, the first list fragment is on top, so the activity finishes instead
        // of popping that last entry.
        if (backStackCount == 1 ) {
          finish();
        } else if (searchActive) {
          searchActive = false;
          super.onBackPressed();
        }
        else {
          super.onBackPressed();
        }
      }
      else {
          super.onBackPressed();
      }
    }
    catch (Exception ex){
      AppUtils.logException(ex);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    try
    {
      // The title chosen in onCreate is written on every resume, not at creation.
      TextView txv = (TextView) findViewById(R.id.txv_title);
      txv.setText(title);
    } catch (Exception e)
    {
      AppUtils.logException(e);
    }
      try {
          // Restarts the hint rotation that onPause stopped; after this run the task posts itself
          // again every 4000 ms.
          if (hintRunnable != null) {
              mainHandler.postDelayed(hintRunnable, 0);
          }
      } catch (Exception e) {
          AppUtils.logException(e);
      }

  }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops pending hint rounds while the screen is not visible; onResume posts them
            // again.
            if (hintRunnable != null) {
                mainHandler.removeCallbacks(hintRunnable);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases the recognizer, which only type 5 creates, before the activity is torn
            // down; setting it to null prevents a second release.
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        super.onDestroy();
    }

  // RecyclerView's ProductListListener implementation starts here .

    @Override
  public void onDetailClick(List productList, int position)
  {
    try
    {
      Map<String, Object> properties = new HashMap<>();
      properties.put("product_name", ((Product) productList.get(position)).getProductName());
      AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
              "product_read_more_product_list",
              properties));


      Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
      // The element is both a Product and a Parcelable, so it is passed whole to the detail screen
      // together with its own CGHS flag.
      intent.putExtra("PRODUCT", (Parcelable) productList.get(position));
      intent.putExtra("is_cghs", ((Product) productList.get(position)).isCGHS());
      startActivity(intent);
    } catch (Exception e)
    {
      AppUtils.logException(e);
    }
  }


    @Override
  public void onAddToCartClick(List productList, int position)
  {
    try
    {
      Map<String, Object> properties = new HashMap<>();
      properties.put("product_name", ((Product) productList.get(position)).getProductName());
      AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
              "product_book_now_product_list",
              properties));


      // A logged-in user goes straight to member selection with the product; anyone else is sent
      // to sign in with request code 9000.
      if ( TortarexApplication.isLoggedIn() )
      {
        Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
        intent.putExtra("param1", (Parcelable) productList.get(position));
        intent.putExtra("is_cghs", ((Product) productList.get(position)).isCGHS());
        startActivity(intent);

      }
      else
      {
        // A second event records that the user was asked to log in, reusing the same property map.
        AnalyticsManager.getInstance().trackEvent(getActivity(),EventsData.getInstance("product_list",
                "asked_user_to_login_product_list",
                properties));



        Intent intent = new Intent(getActivity(), SignInActivity.class);
        startActivityForResult(intent, 9000);
      }
    } catch (Exception e)
    {
      AppUtils.logException(e);
    }
  }


  @Override
  public void onAddOnAddToCartClick(List productList, int position, AddOnData addOnData)
  {
    try
    {
      // Passes the row's product and the add-on data straight to addOnToCart, with no login check
      // in this path.
      addOnToCart(addOnData, (Product) productList.get(position));
    } catch (Exception e)
    {
      AppUtils.logException(e);
    }
  }

    // RecyclerView's ProductListListener implementation ends here .

    //Cghs Feature

    @Override
    public void onConfirm() {
        try {
            // Called when the user confirms the alert shown by requestMicPermission; 200 is the
            // request code that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 200);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    private void loadSmartSuggestions(){
     try {
     
     // An empty saved city is sent as "0". The request model holding city and channel user is
     // serialised to JSON under the data key.
     String city = AppPreferences.getInstance().getCity(ProductActivity.this);
     if (TextUtils.isEmpty(city) ) {
       city = "0";
     }
     CGHSRequestModel cghsRequestModel = new CGHSRequestModel(city,channelUser);
     HashMap<String, Object> params = new HashMap<>();
     params.put("data", new Gson().toJson(cghsRequestModel));
     // The LiveData is observed with this activity as owner, so updates stop once it is destroyed.
     // LOADING is ignored, and only SUCCESS and ERROR change the screen.
     homeViewModel.fetchCartSummary(params).observe(this, new Observer<Resource>() {
         @Override
         public void onChanged(Resource smartSuggestionModelResource) {
           try{
               switch (smartSuggestionModelResource.status) {
                 case LOADING:
                   break;
                 case SUCCESS:
                   try {
                     SmartSuggestionModel model = (SmartSuggestionModel) smartSuggestionModelResource.data;
                     // A null model returns before the loader is hidden.
                     if (model == null) {
                       return;
                     }
                     if (model.getStatus()) {
                       progressBar.setVisibility(View.GONE);
                       // A true status with a missing or empty package list hides the loader but
                       // pushes no fragment; prices are prepared on a non-empty list before the
                       // fragment is built from it.
                       if (model.getData() != null && model.getData().getPackage_list() != null && !model.getData().getPackage_list().isEmpty()) {
                         AppUtils.prepareProductPrices(ProductActivity.this,model.getData().getPackage_list(),false);
                         ArrayList products = model.getData().getPackage_list();
                         pushFragmentWithBackStack(ProductListFragment.newInstance(1,products,null, null, isCghs));
                       }
                     } else {
                       // A false status shows the server message in an error list fragment.
                       pushFragmentWithBackStack(ProductListFragment.newErrorInstance(isCghs, model.getMessage()));
                       progressBar.setVisibility(View.GONE);

                     }
                   }
                   catch (Exception ex){
                     // Any failure while reading the model falls back to the same error fragment
                     // with a fixed message.
                     pushFragmentWithBackStack(ProductListFragment.newErrorInstance(isCghs, "No record found."));
                     progressBar.setVisibility(View.GONE);
                     AppUtils.logException(ex);
                   }
                   break;

                 case ERROR:
                   try {
                     // A request error shows the fixed error fragment and also shows the resource
                     // message as a toast.
                     pushFragmentWithBackStack(ProductListFragment.newErrorInstance(isCghs, "No record found."));
                     progressBar.setVisibility(View.GONE);
                     AppUtils.showToast(ProductActivity.this, smartSuggestionModelResource.message);
                   } catch (Exception e) {
                     AppUtils.logException(e);
                   }
                   break;
               }
           }
           catch (Exception e) {
             AppUtils.logException(e);
           }
         }
       });
     

     }
         catch (Exception e) {
         AppUtils.logException(e);
     }
 }
    private void loadPopularPackages()
    {

        // The GET query carries city and user id from preferences. analyticsParams keeps the path
        // so that the success or failure event reports it.
        String mURL = "eagle/v1/eagle/getPopularPackages?city=" + AppPreferences.getInstance().getCity(this) + "&resource_type=consumer_app" + "&app_version=352" + "&user_id=" + AppPreferences.getInstance().getUserId(this);
        analyticsParams.put("api", mURL);
        GsonGetRequest<ProductResponse> urlRequest = new GsonGetRequest<ProductResponse>(mURL, ProductResponse.class, new Response.Listener<ProductResponse>()
        {
            @Override
            public void onResponse(ProductResponse response)
            {
                try
                {
                    if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                    {
                        processProductResponse(response);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(ProductActivity.this, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // A reply that arrives after the activity has started finishing is ignored, so a
                // closing screen's views are not touched.
                if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                {
                    analyticsParams.put("api_failed", true);
                    analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(volleyError));
                    // A failure tracks the popular packages event right here; a success tracks it
                    // in processProductResponse.
                    AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
                            "popular_packages_api_product_list",
                            analyticsParams));
                    progressBar.setVisibility(View.GONE);
                }

            }
        }), false);

        TortarexApplication.getRequestQueue().add(urlRequest);
    }


    /**
     * Fetches the popular tests list from the backend.
     */
    private void loadPopularTests()
    {

        // Same flow as the packages request, but without the user id and with true as the last
        // request argument.
        String mURL = "eagle/v1/eagle/getPopularTests?city=" + AppPreferences.getInstance().getCity(this) + "&resource_type=consumer_app" + "&app_version=352";
        analyticsParams.put("api", mURL);
        GsonGetRequest<ProductResponse> urlRequest = new GsonGetRequest<ProductResponse>(mURL, ProductResponse.class, new Response.Listener<ProductResponse>()
        {
            @Override
            public void onResponse(ProductResponse response)
            {
                try
                {
                    if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                    {
                        processProductResponse(response);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(ProductActivity.this, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                {
                    // Unlike the other loaders, a failure here records the error in
                    // analyticsParams without tracking an event.
                    analyticsParams.put("api_failed", true);
                    analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(volleyError));
                    progressBar.setVisibility(View.GONE);
                }

            }
        }), true);

        TortarexApplication.getRequestQueue().add(urlRequest);

    }


    /**
     * Fetches the products for the tests of the selected risk or habit.
     *
     * @param testList tests of the risk or habit
     */
    private void loadProductsByRiskHabit(List testList)
    {

        // Body parameters for the POST. id is the comma-joined test ids, so tests 12 and 45 become
        // "12,45".
        HashMap<String, String> params = new HashMap<>();
        params.put("city", AppPreferences.getInstance().getCity(getActivity()));
        params.put("id", joinTestIds(testList));
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("resource_type", "consumer_app");
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));


        analyticsParams.put("api", "eagle/v1/eagle/getProductByRiskHabit");
        String desiredMURL = "eagle/v1/eagle/getProductByRiskHabit";

        GsonPostRequest<ProductResponse> urlRequest = new GsonPostRequest(desiredMURL, ProductResponse.class, new Response.Listener<ProductResponse>()
        {
            @Override
            public void onResponse(ProductResponse response)
            {
                try
                {
                    if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                    {
                        processProductResponse(response);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                {
                    analyticsParams.put("api_failed", true);
                    analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(volleyError));
                    progressBar.setVisibility(View.GONE);
                    // A failure here also shows the Volley error to the user, while the popular
                    // loaders only hide the loader.
                    AppUtils.showVolleyError(getActivity(), volleyError);
                }

            }
        }), params);

        TortarexApplication.getRequestQueue().add(urlRequest);
    }


    /**
     * Fetches the products of the given home care category.
     *
     * @param homeId id of the home care category
     */

    private void loadProductsByHomeCategory(String homeId)
    {
        HashMap<String, String> params = new HashMap<>();

        params.put("city", AppPreferences.getInstance().getCity(getActivity()));
        params.put("id", homeId);
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("resource_type", "consumer_app");
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        try
        {
            // If reading the network address fails, the failure is logged and the request is sent
            // without the ip key.
            params.put("ip", AppUtils.getNetworkAddress(this));
        }
        catch ( Exception ex )
        {
            AppUtils.logException(ex);
        }

        analyticsParams.put("api", "eagle/v1/eagle/getProductListHomeCategory");
        String mURL = "eagle/v1/eagle/getProductListHomeCategory";

        GsonPostRequest<ProductResponse> urlRequest = new GsonPostRequest(mURL, ProductResponse.class, new Response.Listener<ProductResponse>()
        {
            @Override
            public void onResponse(ProductResponse response)
            {
                try
                {
                    if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                    {
                        processProductResponse(response);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // Only this error path is wrapped in a try, so a failure while reporting the error
                // is logged instead of thrown.
                try
                {
                    if (ProductActivity.this != null && !ProductActivity.this.isFinishing())
                    {
                        analyticsParams.put("api_failed", true);
                        analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(volleyError));
                        progressBar.setVisibility(View.GONE);
                        AppUtils.showVolleyError(getActivity(), volleyError);
                    }
                }
                catch ( Exception ex )
                {
                    AppUtils.logException(ex);
                }

            }
        }), params);

        TortarexApplication.getRequestQueue().add(urlRequest);
    }

    //Helper method for joining the test ids of risk and habit response as comma separated values.
    private String joinTestIds(List<Tests> testList)
    {
        // Appends the id and a comma for each test, then drops the final comma: ids 7, 8 and 9
        // give "7,8,9,", trimmed to "7,8,9".
        String csv = "";
        for (Tests test : testList)
        {
            csv = csv + test.getTestId() + ",";
        }
        return csv.substring(0, csv.length() - 1);
    }

    private String buildAddOnRequest(Context context, AddOnData addOnData, Product product){

        try{
            // Builds the add-on booking JSON from the saved user id and the booking and customer
            // ids in addOnData; group_id is added only when the product id is non-empty.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(context));
            jsonObject.put("booking_id", addOnData.getBooking_id());
            jsonObject.put("customer_id", addOnData.getCustomer_id());
            jsonObject.put("isAddon","1");
            if(!TextUtils.isEmpty(product.getProductId())){
                jsonObject.put("group_id", product.getProductId());
            }

            jsonObject.put("is_only_service","0");
            jsonObject.put("source","consumer_app");
            jsonObject.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

            return jsonObject.toString();

        }catch ( Exception ex ){

            AppUtils.logException(ex);

        }
        // Returns null when building the JSON throws, and addOnToCart then sends that null as the
        // data value.
        return null;
    }

    /**
     * Loads both slide animations once and wraps them in hintRunnable. The next hint is set only
     * when the slide out ends, so the text changes while hidden; then it slides in and the next
     * round is scheduled 4000 ms later.
     */
    private void prepareHintAnimation(){
        try {
            Animation slideOut = AnimationUtils.loadAnimation(ProductActivity.this, R.anim.slide_out_top_new);
            Animation slideIn = AnimationUtils.loadAnimation(ProductActivity.this, R.anim.slide_in_bottom_new);
            hintRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (searchField == null) return;
                        searchField.startAnimation(slideOut);
                        slideOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                try {
                                    List<String> hintList = com.tortarex.main.tortarex.utils.AppUtils.Companion.getSearchSuggestions();
                                    // An empty suggestion list ends the rotation, because nothing
                                    // is posted again.
                                    if (!hintList.isEmpty()) {
                                        // Wrapping before use keeps the index valid if the list
                                        // shrank. With 3 hints, successive rounds show index 0, 1,
                                        // 2, then 0 again.
                                        hintIndex = hintIndex % hintList.size();
                                        searchField.setHint(hintList.get(hintIndex));
                                        hintIndex = (hintIndex + 1) % hintList.size();

                                        searchField.startAnimation(slideIn);
                                        if (hintRunnable != null) {
                                            mainHandler.postDelayed(hintRunnable, 4000);
                                        }
                                    }
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }

                }
            };
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    // Shows the last search hint and starts rotating the hints in the search field.
    private void startHintRotation() {
        try {
            com.tortarex.main.tortarex.utils.AppUtils.Companion helper = com.tortarex.main.tortarex.utils.AppUtils.Companion;
            // Runs only when suggestions exist. The field first shows the last suggestion while
            // index 0 waits for the first rotation.
            if (helper.getSearchSuggestions().size() > 0) {
                TextView hintField = searchField;
                if (hintField != null) {
                    hintField.setHint((CharSequence) helper.getSearchSuggestions().get(helper.getSearchSuggestions().size() - 1));
                }
                prepareHintAnimation();
                if (hintRunnable != null) {
                    // Posting with no delay starts the first slide out right away.
                    mainHandler.postDelayed(hintRunnable, 0);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void fetchSearchSuggestion(final String searchTerm) {
        if (getApplicationContext() == null) return;
        SearchResultsFragment fragment;
        // When the results fragment is on top, its list is emptied and its loader shown before the
        // request, so old suggestions are cleared while the new request is in flight.
        if (getBackStackFragment() instanceof SearchResultsFragment) {
            if (searchResults == null) {
                searchResults = new ArrayList<>();
            } else {
                searchResults.clear();
            }

            fragment = (SearchResultsFragment) getBackStackFragment();
            fragment.hideNoResults();
            fragment.showLoader();
            fragment.updateResults(searchResults,isCghs);

        }


        // A missing or non-numeric saved channel falls back to 0.
        int cghsUserChannel = 0;
        try{
            if (AppPreferences.getInstance().getCghsUserChannel(ProductActivity.this) != null)
            cghsUserChannel = Integer.parseInt(AppPreferences.getInstance().getCghsUserChannel(ProductActivity.this));
        }catch ( Exception ex ){
            AppUtils.logException(ex);
        }


        String channelTypeParms = "";
       try {
            // Search mode queries with channel type 3 and the saved channel user; every other mode
            // uses channel type 0 with channel user 0.
            if (isCghs) {
                channelTypeParms = "channel_type=3&channel_user="+cghsUserChannel+"&is_b2b=0";
            }
            else {
                channelTypeParms = "channel_type=0&channel_user=0&is_b2b=0";
            }

        }catch (Exception ex){
            AppUtils.logException(ex);
        }

        // The term is URI-encoded, while city and user id are appended as stored.
        String BASE_URL = "api/search/product_suggestion?term=" + Uri.encode(searchTerm) + "&source=consumer_app" + "&city=" + AppPreferences.getInstance().getCity(ProductActivity.this) + "&app_version=352" + "&user_id=" + AppPreferences.getInstance().getUserId(ProductActivity.this) + "&"+ channelTypeParms;
        final HashMap<String, Object> params = new HashMap<>();
        params.put("api", BASE_URL);
        params.put("SEARCH_ITEM", searchTerm);
        // An event is tracked before the request and again for each outcome, reusing the same
        // params map, so later events carry the earlier keys.
        AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("search_suggestions",
                "search_suggestion_api_search_suggestions",
                params));


        String desiredURL = "https://ssvc.provider.example/" + BASE_URL;
        ApiRequest<ProductResponse> urlRequest = new ApiRequest<ProductResponse>(Request.Method.GET,desiredURL, ProductResponse.class, "",new Response.Listener<ProductResponse>() {
            @Override
            public void onResponse(ProductResponse response) {
                try
                {

                    // Early exits cover a finishing screen, a null reply, and a reply for a term
                    // the field no longer holds, so a slow earlier reply cannot replace newer
                    // results.
                    if ( ProductActivity.this == null || ProductActivity.this.isFinishing() ) return;
                    if ( response == null ) return;
                    if ( isStaleSearch(searchTerm) ) return;

                    // A false status shows the server message, or the fragment's default text when
                    // the message is empty.
                    if ( !response.getStatus() )
                    {
                        params.put("status", false); params.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("search_suggestions",
                                "search_suggestion_api_search_suggestions",
                                params));

                        if (getBackStackFragment() instanceof SearchResultsFragment) {
                            SearchResultsFragment fragment = (SearchResultsFragment) getBackStackFragment();
                            fragment.hideLoader();
                            if (!TextUtils.isEmpty(response.getMessage()))
                                fragment.showNoResults(response.getMessage());
                            else
                                fragment.showNoResults(null);
                        }

                        return;
                    }
                    else if (response.getProductList()==null || response.getProductList().isEmpty())
                    {
                        // A true status with no products is shown the same way as a failure, with
                        // the server message or the default text.
                        params.put("status", true); params.put("status_message", "Zero Suggestion " + response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("search_suggestions",
                                "search_suggestion_api_search_suggestions",
                                params));


                        if (getBackStackFragment() instanceof SearchResultsFragment) {
                            SearchResultsFragment fragment = (SearchResultsFragment) getBackStackFragment();
                            fragment.hideLoader();
                            if (!TextUtils.isEmpty(response.getMessage()))
                                fragment.showNoResults(response.getMessage());
                            else
                                fragment.showNoResults(null);
                        }

                        return;
                    }



                    searchResults = response.getProductList();

                    params.put("status", true); params.put("status_message", response.getMessage());
                    // The full result list is attached to the success event.
                    params.put("SEARCH_RESULT", searchResults);
                    AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("search_suggestions",
                            "search_suggestion_api_search_suggestions",
                            params));


                    // Marks suggestions already in selectedProducts as added, matching product ids
                    // ignoring case, so the list shows them as picked; the inner loop stops at the
                    // first match.
                    for (int i = 0; i < searchResults.size(); i++) {
                        if (selectedProducts != null) {
                            for (int j = 0; j < selectedProducts.size(); j++) {
                                if (((Product) selectedProducts.get(j)).getProductId().equalsIgnoreCase(((Product) searchResults.get(i)).getProductId())) {
                                    ((Product) searchResults.get(i)).setTestAdded(true);
                                    break;
                                }
                            }
                        }

                    }
                    if (getBackStackFragment() instanceof SearchResultsFragment) {
                        SearchResultsFragment fragment = (SearchResultsFragment) getBackStackFragment();
                        fragment.hideNoResults();
                        fragment.hideLoader();
                        fragment.updateResults(searchResults,isCghs);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try
                {
                    // A failure is tracked even when its term is stale, but only a failure for the
                    // current term changes the fragment.
                    if ( ProductActivity.this == null || ProductActivity.this.isFinishing() ) return;

                    params.put("api_failed", true);
                    params.put("error_message", ApiErrorHelper.getErrorMessage(volleyError));
                    AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("search_suggestions",
                            "search_suggestion_api_search_suggestions",
                            params));
                    if ( isStaleSearch(searchTerm) ) return;
                    if (getBackStackFragment() instanceof SearchResultsFragment) {
                        SearchResultsFragment fragment = (SearchResultsFragment) getBackStackFragment();
                        fragment.hideLoader();
                        fragment.showNoResults(null);
                    }

                } catch (Exception e)
                {
                    AppUtils.logException(e);
                }
            }
        });

        // Adding request to queue
        TortarexApplication.getRequestQueue().add(urlRequest);

    }

    // True when the search field no longer holds the term that the reply belongs to.
    private boolean isStaleSearch(String searchTerm) {
        // Normalises the field the same way the text watcher does, with commas removed and spaces
        // trimmed. Typing "cb" then "cbc" makes the reply for "cb" stale. With no field, nothing
        // counts as stale.
        return searchField != null
                && !searchTerm.equals(String.valueOf(searchField.getText()).replace(",", "").trim());
    }

    /**
     * Debounces typing: each change cancels the pending search, and a search runs 600 ms after the
     * last edit.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            // Cancelling on each change means that quickly typing "l", "i", "p" produces a single
            // search for "lip".
            if (searchHandler != null) {
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = null;
            }
        }


        @Override
        public void afterTextChanged(final Editable editable) {

            if (searchHandler == null) {
                // Created on the thread that delivers the text callbacks, which is the main
                // thread, so the search runs there.
                searchHandler = new Handler();
            }

            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    // Uses the same normalisation as isStaleSearch, so each reply can be matched
                    // to its term.
                    String temp = editable.toString().replace(",", "").trim();
                    // Two or more characters start a search, a single character does nothing, and
                    // an empty field while search is active backs out of the results.
                    if (temp.length() > 1) {

                        // The results fragment is pushed once per search session; later terms
                        // reuse it.
                        if (!searchActive) {
                            pushFragmentWithBackStack(SearchResultsFragment.newInstance());
                            searchActive = true;
                        }
                        // The close button appears with the first search and is hidden again only
                        // by its own second tap.
                        if (closeSearchButton.getVisibility() == View.GONE) {
                            closeSearchButton.setVisibility(View.VISIBLE);
                        }
                        fetchSearchSuggestion(temp);
                    } else {
                        if ((temp.length() == 0) && searchActive) {
                            onBackPressed();
                        }
                    }
                }
            };
            searchHandler.postDelayed(searchRunnable, 600 /*delay*/);


        }
    }


    /**
     * Shows the voice dialog and starts free-form English recognition with partial results. The
     * error views are hidden first so a retry from the error animation starts clean. Needs the
     * recognizer and dialog built in initVoiceDialog.
     */
    private void startVoiceRecognition() {
        voiceDialog.show();
        recognizedText.setText("");
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplicationContext().getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        errorAnimationView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        speechRecognizer.startListening(intent);

    }

    /**
     * Drives the voice dialog: when ready it shows the listening animation, on error it swaps in
     * the error animation that retries on tap, and on results it passes the first match on after a
     * short pause.
     */
    private class VoiceRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            headingText.setText("Hi, I\u2019m listening. Try saying...");
            recognizedText.setVisibility(View.VISIBLE);
            voiceAnimationView.setVisibility(View.VISIBLE);
            voiceAnimationView.setAnimation(R.raw.voice_recognition_light_green);
            voiceAnimationView.playAnimation();
        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onError(int error) {
            // Clears the recognised text and shows the error animation, whose tap handler starts
            // listening again.
            headingText.setText("Sorry, I didn't get that. Try saying...");
            recognizedText.setText("");
            recognizedText.setVisibility(View.GONE);
            voiceAnimationView.setVisibility(View.GONE);
            errorAnimationView.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            errorAnimationView.setAnimation(R.raw.mic_error);

        }

        @Override
        public void onResults(Bundle results) {
            // Only the first match is used; an empty or missing result leaves the dialog open with
            // no message.
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            if (matches != null && !matches.isEmpty()) {
                final String spokenText = matches
                        .get(0);
                voiceAnimationView.setAnimation(R.raw.done);
                recognizedText.setText(spokenText);
                // The one-second delay lets the done animation and the recognised text show before
                // the dialog closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVoiceTextRecognized(spokenText);
                    }
                }, 1000);

            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }


    /**
     * Setting the text fires SearchTextWatcher, so spoken words are searched like typed ones; the
     * hint rotation is stopped because the field now holds text.
     */
    private void onVoiceTextRecognized(String spokenText) {
        voiceDialog.dismiss();
        if (!TextUtils.isEmpty(spokenText)) {
            searchField.setText(spokenText);
            try {
                if (hintRunnable != null) {
                    mainHandler.removeCallbacks(hintRunnable);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } else {
            // An empty recognised string only shows a toast.
            Toast.makeText(ProductActivity.this, "Couldn't get the words please speak again", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Creates the recognizer and its listener once, then inflates the bottom sheet and looks up
     * every view the listener touches. This must run before startVoiceRecognition, and only the
     * type 5 branch calls it.
     */
    private void initVoiceDialog() {

        recognitionListener = new VoiceRecognitionListener();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(ProductActivity.this);
        speechRecognizer.setRecognitionListener(recognitionListener);

        voiceDialog = new BottomSheetDialog(ProductActivity.this, R.style.BaseBottomSheetDialog);
        @SuppressLint("InflateParams") View voiceSearchBottomSheet = getLayoutInflater().inflate(R.layout.voice_recognition_bottom_layout, null);
        voiceDialog.setContentView(voiceSearchBottomSheet);
        headingText = voiceDialog.findViewById(R.id.heading);
        subHeadingText = voiceDialog.findViewById(R.id.sub_heading);
        voiceAnimationView = voiceDialog.findViewById(R.id.animationView);
        recognizedText = voiceDialog.findViewById(R.id.recognized_txt);
        errorAnimationView = voiceDialog.findViewById(R.id.errorView);
        errorText = voiceDialog.findViewById(R.id.error_txt);
        crossButton = voiceDialog.findViewById(R.id.cross);
        // Tapping the error animation starts listening again without closing the dialog.
        errorAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecognition();
            }
        });
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceDialog.dismiss();
            }
        });

    }


    private void setupSearchView() {
        // Shows the search bar that bindViews hid, then wires its click, focus, text, close, voice
        // and key listeners.
        searchView.setVisibility(View.VISIBLE);
        searchField = searchView.findViewById(R.id.search_field);
        closeSearchButton = searchView.findViewById(R.id.close_search);
        searchField.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                        "search_bar_clicked_Search"));

            }
        });
        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Focusing the field stops the hint rotation until the next onResume posts it
                // again.
                if ( hasFocus )
                {
                    AnalyticsManager.getInstance().trackEvent(ProductActivity.this, EventsData.getInstance("Search",
                            "search_bar_focused_Search"));

                    try
                    {
                        if (hintRunnable != null) {
                            mainHandler.removeCallbacks(hintRunnable);
                        }
                    }
                    catch ( Exception ex )
                    {
                        AppUtils.logException(ex);
                    }
                }
            }
        });
        searchField.addTextChangedListener(new SearchTextWatcher());

        closeSearchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The first tap clears the text, which through the watcher backs out of the
                // results. A tap on an already empty field hides the keyboard and the button, then
                // goes back.
                if ( searchField.getText() != null &&
                        !TextUtils.isEmpty(searchField.getText().toString()) )
                {
                    searchField.getText().clear();
                }
                else
                {
                    AppUtils.hideSoftKeyboard(searchField);
                    closeSearchButton.setVisibility(View.GONE);
                    onBackPressed();
                }
            }
        });

        ((ImageView) searchView.findViewById(R.id.voice_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                        "voice_Search"));

                startVoiceInputIfPermitted();
            }
        });

        try
        {
            searchField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Enter on key down only hides the keyboard and is consumed; searching stays
                    // driven by the text watcher.
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        AppUtils.hideSoftKeyboard(searchField);
                        return true;
                    }
                    return false;
                }
            });
        }catch (Exception ex){
            AppUtils.logException(ex);
        }


    }


        /**
         * Starts listening right away when the microphone is allowed; otherwise it shows the
         * explanation alert, whose confirm leads to onConfirm.
         */
        private void startVoiceInputIfPermitted() {
        boolean hasMicPermission = AppPermissions.hasMicPermission(this);
        if (hasMicPermission) {
            startVoiceRecognition();
        } else requestMicPermission();
    }

    private void setupSelectedTestsSheet() {
        selectedTestsBottomSheet.setVisibility(View.VISIBLE);
        selectedTestRecycler.setVisibility(View.VISIBLE);
        selectedTestRecycler.setHasFixedSize(true);
        if (selectedTestRecycler != null) {
            // A single horizontal row of picked tests, starting with an empty adapter that
            // toggleTestSelection fills.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            selectedTestRecycler.setNestedScrollingEnabled(false);
            selectedTestRecycler.setLayoutManager(layoutManager);
            selectedTestsAdapter = new ClearTestAdapter(ProductActivity.this,new ArrayList(),this,true);
            selectedTestRecycler.setAdapter(selectedTestsAdapter);
        }
        bottomSheetBehavior = BottomSheetBehavior.from(selectedTestsBottomSheet);
        bottomSheetBehavior.setHideable(true);
        // Starts hidden; updateSelectedTestsBar shows it in the collapsed state on the first pick.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Refuses to stay hidden while any test is picked, so a swipe down snaps back to
                // collapsed. Expanding refreshes the list, and collapsing wiggles the arrow.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && selectedCount > 0) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    selectedTestsAdapter.setItems(selectedProducts);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    Animation anim = AnimationUtils.loadAnimation(ProductActivity.this,R.anim.wiggle_up_down_600ms);
                    expandCollapseView.startAnimation(anim);
                }
            }
        });

        LinearLayout testsSelected = (LinearLayout) selectedTestsBottomSheet.findViewById(R.id.tests_selected);
        testsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header toggles the sheet between collapsed and expanded.
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                        "view_selected_tests_Search"));

                toggleBottomSheet();
            }
        });
        selectedTestsCountView = (CircularTextView) testsSelected.findViewById(R.id.no_of_tests_circular);
        expandCollapseView = (TextView) testsSelected.findViewById(R.id.expand_collapse);
        Button continueBtn = (Button) selectedTestsBottomSheet.findViewById(R.id.txv_continue);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                        "continue_Search"));

                // Continue passes the picked products, the add-on data and the mode flag to
                // SearchResultNewActivity.
                openSearchResultsActivity();
            }
        });
        View addMoreContainer = selectedTestsBottomSheet.findViewById(R.id.cv_add_more_tests);
        addMoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add more collapses the sheet to return to the search screen.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

    }

    private void openSearchResultsActivity() {
        Intent intent = new Intent(this, SearchResultNewActivity.class);
        intent.putExtra("add_on_data", addOnData);
        intent.putExtra("is_cghs", isCghs);
        intent.putParcelableArrayListExtra("selected_search_packages",
                (ArrayList<? extends Parcelable>) selectedProducts);
        startActivity(intent);
    }

    /**
     * Looks up the shared views and hides the search bar, the selected-tests sheet and its list,
     * which only the type 5 setup shows again.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.loader);
        searchView = findViewById(R.id.search_view);
        selectedTestRecycler = (RecyclerView) findViewById(R.id.selected_test_recycler);
        selectedTestsBottomSheet = (LinearLayout) findViewById(R.id.selected_tests_bottom_sheet);
        selectedTestsBottomSheet.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        selectedTestRecycler.setVisibility(View.GONE);

    }


    private void processProductResponse(ProductResponse productResponse)
    {
        // The loader is hidden for every outcome before the status is checked.
        progressBar.setVisibility(View.GONE);

        try
        {

            // Three outcomes: a false status shows the server message in a snackbar; a non-empty
            // list is priced, stored and shown; an empty list shows a no-content snackbar.
            if ( !productResponse.getStatus() )
            {
                analyticsParams.put("status", false);
                analyticsParams.put("status_message", productResponse.getMessage());
                Snackbar snackbar = Snackbar.make(toolbar, productResponse.getMessage(),
                        Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else if ( productResponse.getProductList() != null &&
                    !productResponse.getProductList().isEmpty() )
            {
                AppUtils.prepareProductPrices(ProductActivity.this,productResponse.getProductList(),false);

                analyticsParams.put("status", true);
                analyticsParams.put("status_message", productResponse.getMessage());
                // Kept so the gender and age filter can rebuild from the full set.
                allProducts = productResponse.getProductList();
                pushFragmentWithBackStack(ProductListFragment.newInstance(1,
                        (ArrayList<Product>) allProducts,null, null, isCghs));
            }
            else
            {
                analyticsParams.put("status", true);
                analyticsParams.put("status_message", "No Products " + productResponse.getMessage());
                Snackbar snackbar = Snackbar.make(toolbar, R.string.no_content_found,
                        Snackbar.LENGTH_SHORT);
                snackbar.show();
            }

            // The event is tracked only for types 1 to 4; type 6 replies also pass through here
            // but track nothing.
            if ( productType == 1 )
            {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
                        "popular_packages_api_product_list",
                        analyticsParams));
            }
            else if ( productType == 2 )
            {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
                        "popular_test_api_product_list",
                        analyticsParams));
            }
            else if ( productType == 4 )
            {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
                        "products_by_risk_api_product_list",
                        analyticsParams));
            }
            else if ( productType == 3 )
            {
                AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("product_list",
                        "products_by_habit_api_product_list",
                        analyticsParams));
            }
        } catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    private void filterByGenderAndAge(String gender, int min, int max) {

        try {
            // Any gender other than "M", null included, is treated as female.
            String effectiveGender = "M".equalsIgnoreCase(gender) ? getString(R.string.txt_male) : getString(R.string.txt_female);

            List<Product> filteredProducts = new ArrayList<>();
            for (Product product : (List<Product>) allProducts) {
                boolean inAge = false;
                // The four checks keep any product whose age range overlaps the filter. For a 20
                // to 30 filter, a 25 to 60 product passes the first check and a 10 to 50 product
                // passes the third.
                if (min <= product.getMinAge() && product.getMinAge() <= max) {
                    inAge = true;
                } else if (min <= product.getMaxAge() && product.getMaxAge() <= max) {
                    inAge = true;
                } else if (product.getMinAge() <= min && min <= product.getMaxAge()) {
                    inAge = true;
                } else if (product.getMinAge() <= max && max <= product.getMaxAge()) {
                    inAge = true;
                }

                if (inAge) {
                    // Products marked "Male,Female" pass for either gender.
                    if (effectiveGender.equalsIgnoreCase(product.getGender()) ||
                            "Male,Female".equalsIgnoreCase(product.getGender())) {
                        filteredProducts.add(product);
                    }
                }
            }

            // The filter is stored and applied only when something matches; otherwise the current
            // list and the previous filter stay, and a dialog explains why.
            if (!filteredProducts.isEmpty()) {
                selectedGender = gender;
                minAge = min;
                maxAge = max;

                Fragment genderAgeFilterFragment = getBackStackFragment();
                if (genderAgeFilterFragment instanceof ProductListFragment) {
                    ProductListFragment pLF = (ProductListFragment) genderAgeFilterFragment;
                    // Only a ProductListFragment on top receives the filtered list; any other
                    // fragment leaves the filter stored but not shown.
                    pLF.setProducts((ArrayList) filteredProducts);
                }
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TortarexDialogTheme);

                builder.setMessage(R.string.no_tests_were_found_for_selected_gender_and_age_range);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                final AppCompatDialog alertDialog = builder.show();
                // The app font is set on the message view after show, because that view is
                // reachable through the dialog only once it is shown.
                Typeface myFont = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
                TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                messageText.setTypeface(myFont);

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    private void initSearchViewModel()
    {
        try
        {
            // Creates the add-on view model before the views are bound, for later use by
            // addOnToCart.
            cartViewModel = new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
        } catch (Exception ex)
        {
            AppUtils.logException(ex);
        }
    }

    /**
     * Wraps the add-on JSON under the data key and passes both the map and the raw string, with
     * this activity, to the view model.
     */
    public void addOnToCart(AddOnData aData, Product p)
    {
        try
        {


            HashMap<String, String> mParams = new HashMap<>();
            String data = buildAddOnRequest(this, aData, p);
            mParams.put("data", data);
            cartViewModel.observeReviewAddOn(this, mParams, data);

        } catch (Exception ex)
        {
            AppUtils.logException(ex);
        }
    }

    private void showAgeGenderFilter(View view) {
        filterPopup = new ListPopupWindow(getActivity());
        String  age = AppPreferences.getInstance().getAge(getActivity());
        // Start bounds come from the last applied filter. Failing that, the lower bound is the
        // saved profile age and the upper bound is 99; an empty, "0" or non-numeric age gives 5.
        // With no filter and a saved age of 34, the popup opens at 34 to 99.
        int mAge = 5;
        int maAge = 99;
        if(minAge==0) {
            if (TextUtils.isEmpty(age) || "0".equalsIgnoreCase(age)) {

                mAge = 5;
            } else {
                try {
                    mAge = Integer.parseInt(age);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }else mAge = minAge;

        if(maxAge!=0){
            maAge = maxAge;
        }


        // Gender comes from the last applied choice, then the saved profile gender, then "M".
        String gender = AppPreferences.getInstance().getUserGender(getActivity());
        if(!TextUtils.isEmpty(selectedGender)){
            gender = selectedGender;
        }else if(TextUtils.isEmpty(gender)){
            gender = "M";
        }
        // The adapter gets this activity as its listener, so applying the filter calls
        // onFilterApplied.
        GenderAgeFilterAdapter filterAdapter = new GenderAgeFilterAdapter(this,ProductActivity.this, gender,mAge,maAge);
        filterPopup.setWidth(AppUtils.dpToPx(350.0F, ProductActivity.this));
        filterPopup.setAnchorView(view);
        filterPopup.setAdapter(filterAdapter);
        filterPopup.show();

    }

    /**
     * Closes the popup before filtering. filterPopup is set in showAgeGenderFilter, which is the
     * only place the adapter is given this listener.
     */
    @Override
    public void onFilterApplied(String gender, int minAge, int maxAge) {
        filterPopup.dismiss();
        filterByGenderAndAge(gender,minAge,maxAge);

    }
    // Recycler item view's click listener popular tests shown on search activity

    @Override
    public void onSearchResultClicked(List results, int position, TextView addTxt)
    {
        // The list is stored so that onClear can later unmark the removed test in it.
        popularTests = results;
        Product product = (Product) results.get(position);
        Map<String, Object> eventprop = new HashMap<>();
        eventprop.put("selected_test", product.getProductName());

        AnalyticsManager.getInstance().trackEvent(ProductActivity.this, EventsData.getInstance("Search",
                "popular_tests_Search", eventprop));

            toggleTestSelection(product, addTxt);
            updateSelectedTestsBar();
        }

    /**
     * With tests picked, a hidden sheet is shown collapsed or a visible one wiggles its badge, and
     * the badge shows the count in orange. With none picked, a visible sheet is hidden, which the
     * sheet callback allows because the count is 0.
     */
    private void updateSelectedTestsBar() {
        if (selectedCount > 0) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.wiggle_up_down_300ms);
                selectedTestsCountView.startAnimation(anim);
            }
            selectedTestsCountView.setSolidColor("#ff7300");
            selectedTestsCountView.setText(String.valueOf(selectedCount));
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void requestMicPermission() {
        try {
            // The activity is passed as the PermissionCallback, so confirming the alert reaches
            // onConfirm.
            com.tortarex.main.tortarex.utils.AppUtils.Companion.showPermissionAlert(this, this, "Permissions Needed", getString(R.string.permission_of_mic));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the microphone request from onConfirm; a denial or an empty result opens
        // the settings dialog.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition();
            } else {
                com.tortarex.main.tortarex.utils.AppUtils.Companion.showSettingsDialog(this,"Mic Permission Denied!",getString(R.string.permission_text));
            }
        }
    }
    /**
     * Toggles only between collapsed and expanded; a hidden or moving sheet is left alone.
     */
    private void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * A product already picked, matched by id ignoring case, is removed and its button reset to
     * Add; otherwise it is added and its button turns to Remove. With [A, B] picked, clicking B
     * leaves [A] and a count of 1. The list is created on the first pick.
     */
    private void toggleTestSelection(Product clickedProduct, TextView addTxt) {
        try {
            if (selectedProducts != null) {
                int size = selectedProducts.size();
                for (int i = 0; i < size; i++) {
                    if (clickedProduct.getProductId().equalsIgnoreCase(((Product) selectedProducts.get(i)).getProductId())
                    ) {
                        selectedProducts.remove(i);
                        if (addTxt != null) {
                            addTxt.setBackgroundResource(R.drawable.add_button);
                            addTxt.setText("Add");
                            addTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                        }
                        selectedCount = selectedProducts.size();
                        selectedTestsAdapter.setItems(selectedProducts);
                        // Returning right after the removal stops the loop from indexing past the
                        // shorter list and keeps the product from being added back.
                        return;
                    }
                }
                selectedProducts.add(clickedProduct);
                if (addTxt != null) {
                    addTxt.setBackgroundResource(R.drawable.remove_button);
                    addTxt.setText("Remove");
                    addTxt.setTextColor(ContextCompat.getColor(this, R.color.red_color));
                }
                selectedCount = selectedProducts.size();
                selectedTestsAdapter.setItems(selectedProducts);

            } else {
                selectedProducts = new ArrayList<>();
                selectedProducts.add(clickedProduct);
                if (addTxt != null) {
                    addTxt.setBackgroundResource(R.drawable.remove_button);
                    addTxt.setText("Remove");
                    addTxt.setTextColor(ContextCompat.getColor(this, R.color.red_color));
                }
                selectedCount = selectedProducts.size();
                selectedTestsAdapter.setItems(selectedProducts);

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
        @Override
    public void onClear(List list, int position)
    {
        // Takes the adapter's list as selectedProducts, so removing from one removes from the
        // other and list.size() below reflects the removal.
        selectedProducts = list;
        // The cleared product is read before removal so its id can unmark it in every list that
        // shows it.
        Product clickedItem = (Product) list.get(position);

        if (popularTests != null) {
            for (int i = 0; i < popularTests.size(); i++) {
                if (((Product) popularTests.get(i)).isTestAdded() && ((Product) popularTests.get(i)).getProductId().equalsIgnoreCase(clickedItem.getProductId())) {
                    ((Product) popularTests.get(i)).setTestAdded(false);
                    break;
                }
            }
        }

        if (previousSearchList != null) {
            for (int i = 0; i < previousSearchList.size(); i++) {
                if (((Product) previousSearchList.get(i)).isTestAdded() && ((Product) previousSearchList.get(i)).getProductId().equalsIgnoreCase(clickedItem.getProductId())) {
                    ((Product) previousSearchList.get(i)).setTestAdded(false);
                    break;
                }
            }
        }

        // A popular tests screen on top is given the updated lists to redraw.
        if (getBackStackFragment() instanceof PopularTestsFragment) {
            PopularTestsFragment popularTestsFragment = (PopularTestsFragment) getBackStackFragment();
            if (previousSearchList != null) {
                popularTestsFragment.setPopularPackages(previousSearchList);
            }
            if (popularTests != null) {
                popularTestsFragment.setPopularTests(popularTests);
            }
        }

        if (searchResults != null) {
            for (Product product : (List<Product>) searchResults) {
                if (product.isTestAdded() && clickedItem.getProductId().equalsIgnoreCase(product.getProductId())) {
                    product.setTestAdded(false);
                }
            }
        }

        if (getBackStackFragment() instanceof SearchResultsFragment) {
            SearchResultsFragment fragment = (SearchResultsFragment) getBackStackFragment();
            if (searchResults != null){
                fragment.updateResults(searchResults,isCghs);
            }

        }
        // Removal comes last so that position still points at the cleared item during the loops
        // above. With 3 picked and position 1 cleared, the count becomes 2.
        selectedProducts.remove(position);
        selectedTestsAdapter.notifyItemRemoved(position);
        selectedTestsAdapter.notifyItemChanged(position);
        selectedCount = list.size();
        updateSelectedTestsBar();
        AnalyticsManager.getInstance().trackEvent(ProductActivity.this,EventsData.getInstance("Search",
                "delete_selected_test_Search"));

    }
    /**
     * Sets the toolbar as the action bar with an up arrow, which onOptionsItemSelected routes to
     * onBackPressed. Each step has its own catch, so a failure in one still lets the other run.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            View rootView = findViewById(R.id.top_view);
            setEdge_Edge(rootView, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}

/*
 * Runs the screen where a user builds a package of lab tests: a list of popular or risk/habit
 * tests, a debounced text or voice search, and a bottom bar with the selection count and price.
 * Each add or remove goes to the server (addTestToCart or deleteCartItem), then fetchCartData
 * reloads the cart, and handleCartResponse passes it to refreshCartUi. refreshCartUi rebuilds
 * selectedProducts and every isTestAdded flag from the cart, updates the price views and sets the
 * bottom sheet state. The fields searchResults, suggestedProducts, selectedProducts, cart and
 * selectedCustomer are shared by all of these paths, and the fragment currently in R.id.container
 * decides which list gets redrawn. Proceeding needs more than one test and starts the confirm
 * activity with request code 1031, whose result is handled in onActivityResult.
 */
package com.tortarex.main.tortarex.myop.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest as GsonRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener as ApiErrorListener
import com.tortarex.main.tortarex.common.AppPermissions
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.corporateRegistration.viewModel.CorporateRegistrationViewModel
import com.tortarex.main.tortarex.databinding.MyopActivitySearchBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.home.models.HabitRequest
import com.tortarex.main.tortarex.home.models.RiskHabitResponse
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CartUpdateResponse
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.models.Tests
import com.tortarex.main.tortarex.myop.adapters.RiskHabitAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter2
import com.tortarex.main.tortarex.myop.model.AddToCartRequest
import com.tortarex.main.tortarex.myop.model.DeleteCartRequest
import com.tortarex.main.tortarex.myop.model.ExcludePackageRequest
import com.tortarex.main.tortarex.myop.model.ExcludePackageResponse
import com.tortarex.main.tortarex.myop.viewModels.MyopViewModel
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.CommonUtils
import com.tortarex.main.tortarex.utils.PermissionCallback
import org.json.JSONObject

/**
 * The activity is the listener for the test list fragment, both bottom sheets, the risk/habit
 * adapter and the package adapter. Every selection callback ends in a cart request, so the lists
 * only change after the server replies and refreshCartUi runs.
 */
class MYOPSearchActivity :
    AppCompatActivity(),
    MyopTestListFragment2.TestListListener,
    MyopSelectTestSheet.SelectedTestsListener,
    PermissionCallback,
    RiskHabitAdapter.RiskHabitClickListener, SelectedTestAdapter.PackageActionListener,
    MyopSelectTestSheet.ProceedListener {

    // ------------------------------------------------------------
    // UI + BASIC STATE
    // ------------------------------------------------------------

    private var binding: MyopActivitySearchBinding? = null
    /**
     * Set in onCreate and read again in onResume to find the title TextView. It is null until
     * onCreate reaches that point.
     */
    private var toolbar: Toolbar? = null

    // Search / input
    private var searchField: TextInputEditText? = null
    /**
     * Becomes visible once the trimmed search input is non-empty, and is hidden again when tapped.
     */
    private var closeSearchIcon: ImageView? = null
    /**
     * Read from the "openMic" boolean extra, which defaults to false, at the start of onCreate.
     * onCreate unwraps it with !!, so it must be assigned before that check.
     */
    private var openMicOnStart: Boolean? = null
    /**
     * The hint-swap animation. It is posted to and removed from mainHandler by onResume, onPause,
     * focus changes, speech results and search input. It does not repost itself, so each post
     * plays one out-and-in cycle.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Bound to the main looper and used only for searchRunnable, so posting and removing that
     * runnable always goes through the same queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True once the search fragment has been pushed. It stops each keystroke from pushing another
     * fragment, and it is reset on back navigation.
     */
    private var isSearchMode = false
    /**
     * The newest term sent to search. searchProducts ignores any reply whose term differs, so a
     * slow reply for "cb" cannot overwrite results for "cbc".
     */
    private var lastSearchTerm: String? = null

    /**
     * Created lazily in afterTextChanged with the no-argument Handler, which binds to the calling
     * thread's looper (the UI thread for text callbacks).
     */
    private var searchHandler: Handler? = null
    /**
     * The search waiting out its debounce delay. onTextChanged removes it before afterTextChanged
     * schedules a new one.
     */
    private var debounceRunnable: Runnable? = null

    // Voice
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Receives recognizer callbacks and drives the voice dialog views below. All of those views
     * are found in initVoiceDialog, and the listener unwraps them with !!.
     */
    private var voiceRecognitionListener: VoiceRecognitionListener? = null
    private var voiceDialog: BottomSheetDialog? = null
    private var listeningAnimation: LottieAnimationView? = null
    private var errorAnimation: LottieAnimationView? = null
    private var recognizedText: TextView? = null
    private var errorText: TextView? = null
    private var voiceHeading: TextView? = null
    private var voiceSubHeading: TextView? = null
    private var crossIcon: ImageView? = null

    // Loader
    private var loadingBar: ProgressBar? = null

    // ------------------------------------------------------------
    // DATA
    // ------------------------------------------------------------

    // Search + list data
    private var searchResults: ArrayList<Product>? = null
    /**
     * Search suggestions after excluded ids are removed. These are shown by MyopTestListFragment
     * and are rebuilt as a new list for each reply.
     */
    private var suggestedProducts: ArrayList<Product>? = null

    // Selected tests + bottom sheet
    private var selectedProducts: ArrayList<Product>? = null
    /**
     * Total number of packages across all cart customers, set in refreshCartUi. The continue
     * button needs it to be above 1 and unwraps it with !!.
     */
    private var selectedTestCount: Int? = 0
    /**
     * Comma-joined ids of selectedProducts. It is recomputed by buildProductIdsCsv after each
     * package is mapped and before each add.
     */
    private var productIdsCsv: String = ""
    /**
     * Non-null copy of the package count. The sheet callback and updateSheetState read it to
     * decide whether the bottom bar may hide.
     */
    private var selectedCount = 0
    private var selectedIndex = 0

    // Cart
    private var cart: CartResponse.Cart? = null
    /**
     * Customers of the last cart handled. Their packages feed both the active package list and the
     * selected count.
     */
    private var cartCustomers: ArrayList<CustomerResponse.Customer>? = null

    // Pricing views
    private var selectedTestsText: TextView? = null
    private var priceText: TextView? = null
    private var mrpText: StrikeTextView? = null
    private var savingsText: TextView? = null
    private var savePriceText: TextView? = null


    // RiskHabit
    private var riskHabits: ArrayList<RiskHabitResponse.RiskHabit>? = null
    private var riskHabitAdapter: RiskHabitAdapter? = null
    /**
     * Title passed to MyopTestListFragment2.showTests. It becomes the chosen risk/habit name and
     * goes back to "Recommended Tests" whenever popular tests are reloaded.
     */
    private var selectedTabTitle: String? = "Recommended Tests"

    // Corporate/channel
    private var isChannelPartner: Boolean = false

    // ------------------------------------------------------------
    // VIEWMODELS
    // ------------------------------------------------------------

    private var corporateViewModel: CorporateRegistrationViewModel? = null
    private var homeViewModel: HomeScreenViewModel? = null
    private var myopViewModel: MyopViewModel? = null

    // Observers for the add-to-cart and cart requests
    private var addToCartObserver: Observer<Resource<*>>? = null
    private var cartUpdateObserver: Observer<Resource<*>>? = null

    // ------------------------------------------------------------
    // FLAGS
    // ------------------------------------------------------------

    private var addOnData: AddOnData? = null
    /**
     * Product ids returned by the exclude-package call. Only searchProducts filters with them, and
     * searches before that reply arrives are unfiltered.
     */
    private var excludedProducts: ArrayList<String>? = null
    /**
     * When null, cart calls use the user id as the customer id and the count bar opens the test
     * sheet. When set, adds go to this customer and refreshCartUi lists only their packages.
     */
    private var selectedCustomer: CustomerResponse.Customer? = null
    /**
     * Set from the 1031 result. Only while it is true does the cart LOADING state show a progress
     * dialog.
     */
    private var comingFromPayment: Boolean? = false

    /**
     * Behavior of the selected-tests bottom bar. It starts hidden and follows selectedCount
     * through updateSheetState.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * When non-null, it is refilled with selectedProducts each time the sheet reaches the expanded
     * state.
     */
    private var selectedTestsAdapter: SelectedTestAdapter2? = null

    // ------------------------------------------------------------
    // APP INITIALIZATION
    // ------------------------------------------------------------

    /**
     * Core initialization:
     * - UI setup
     * - ViewModels init
     * - Initial API calls
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The whole setup runs in one try, so an exception stops the rest of that block. The tab,
        // lead, analytics and hint steps each have their own try afterwards and still run.
        super.onCreate(savedInstanceState)
        try {
            // Read before anything else, so the voice check at the end of this block has a value
            // to unwrap.
            openMicOnStart = intent.getBooleanExtra("openMic", false)
            binding = MyopActivitySearchBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            // A failure in the edge-to-edge inset setup is logged without aborting the rest of
            // onCreate.
            try {
                initNavigationAndActionBar()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            setupSearchField()

            // The view models must exist before clearCart and fetchExcludedPackages run, because
            // both send their requests through myopViewModel.
            corporateViewModel =
                ViewModelProvider(this).get(CorporateRegistrationViewModel::class.java)
            homeViewModel = ViewModelProvider(this).get(HomeScreenViewModel::class.java)
            myopViewModel = ViewModelProvider(this).get(MyopViewModel::class.java)
            // Sends a DeleteCartRequest for this user through myopViewModel.fetchCustomer. The
            // returned value is not observed here.
            clearCart()
            // Starts the exclude-package request early so searches made later can filter by its
            // result.
            fetchExcludedPackages()
            readAddOnData()

            // The support action bar shows the home button but no title, and onResume writes the
            // title into txv_title inside this toolbar.
            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            }

            // Must be assigned before the popular-tests response arrives, because
            // onPopularTestsLoaded hides it with !!.
            loadingBar = findViewById<View>(R.id.loader) as ProgressBar?

            initFormatters()
            // Loads the risk list first because tab position 0 is the risk tab, matching
            // setupTabListener.
            triggerRiskFetch("risk")

            // searchResults starts as null, so on a fresh create the popular tests are fetched.
            // The else branch reuses an existing list and pushes it straight into a new
            // MyopTestListFragment2.
            if (searchResults == null) {
                fetchPopularTests()
            } else {
                commitFragment(
                    MyopTestListFragment2.newInstance(searchResults),
                    R.id.container,
                    true
                )
                loadingBar?.visibility = View.GONE
            }
            // Must run before requestVoiceInput, because startVoiceRecognition unwraps voiceDialog
            // and the recognizer with !!.
            initVoiceDialog()

            // With the "openMic" extra set, the mic flow starts at once and first goes through the
            // permission check.
            if (openMicOnStart!!) {
                requestVoiceInput()
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // The tab listener loads both the risk/habit list and the popular tests on every tab
        // change.
        try {
            setupTabListener()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // Records a lead with the session string "app_myop_drop" as its utm_id.
            trackLead("app_myop_drop")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            AppUtils.logEvent(
                this@MYOPSearchActivity,
                "user lands on myop booking page ",
                "myop_landing_page",
                "MYOPLandingPage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Must come after setupSearchField, because it sets the hint on searchField and then
            // starts the hint runnable.
            setSearchHint()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Looks up the app bar and the bottom-sheet layout and passes them to setEdge_Edge, which pads
     * them with system-bar insets on API 35 and above.
     */
    fun initNavigationAndActionBar() {
        try {
            val bottomSheetLayout = findViewById<View>(R.id.selected_tests_bottom_sheet) as LinearLayout
            val looseLayoutRootBar = findViewById<View>(R.id.appBar)
            setEdge_Edge(looseLayoutRootBar, R.color.white, true, bottomSheetLayout)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Inflates the search menu but keeps its search item hidden, because searching uses the field
     * in the layout.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchviewItem = menu.findItem(R.id.search)
        searchviewItem.setVisible(false)
        return true
    }

    /**
     * Only the home button does anything (it behaves like back). The method returns true for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * The title is rewritten on each resume, and the hint animation restarts immediately.
     */
    override fun onResume() {
        super.onResume()
        try {
            val title = toolbar?.findViewById<View>(R.id.txv_title) as TextView
            title.setText("Make Your Own Package")

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            searchRunnable?.let { mainHandler.postDelayed(it, 0) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Removes the hint runnable so it does not animate while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        try {
            searchRunnable?.let { mainHandler.removeCallbacks(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Releases the speech recognizer before the activity is torn down. It is set to null so later
     * callers see no recognizer.
     */
    override fun onDestroy() {
        try {
            speechRecognizer?.destroy()
            speechRecognizer = null
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        super.onDestroy()
    }

    /**
     * Back navigation over the container's back stack. The first list fragment is committed with
     * addToBackStack, so a count of 1 means only that list remains, and the activity finishes
     * instead of popping to an empty container. Example: popular list (count 1), then search
     * pushed (count 2); back pops to the list and redraws searchResults. handleSearchInput also
     * calls this when the input is cleared.
     */
    override fun onBackPressed() {
        try {
            val backStackCount = supportFragmentManager.backStackEntryCount
            // An expanded sheet is collapsed, and the same press still continues into the
            // navigation below.
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }


            if (backStackCount == 1) {
                finish()
            } else
            {

                // Leaving any pushed fragment ends search mode, so the next search input pushes a
                // fresh search fragment.
                if (isSearchMode) {
                    isSearchMode = false
                }

                // Pops the top fragment. The container lookup below then returns the fragment that
                // is now showing.
                super.onBackPressed()

                //  getting top fragment after popBackStack first
                val frag = getBackStackFragment()

                // A popped-back list still holds the tests it had when it was replaced, so it is
                // redrawn with the current searchResults and title to carry over newer isTestAdded
                // flags.
                if (frag is MyopTestListFragment2) {
                    val results = searchResults
                    if (results != null) {
                        frag.showTests(results, selectedTabTitle)
                    }
                }

                // The risk/habit row is hidden while searching and is shown again after any pop.
                binding?.riskHabitRecycler?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns whatever fragment is in R.id.container. Callers check its type to decide which list
     * to update.
     */
    fun getBackStackFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.container)
    }

    /**
     * Handles the RECORD_AUDIO request made in onConfirm. A grant starts listening. A denial, or
     * an empty result array from a cancelled prompt, shows the settings dialog instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 is the request code onConfirm uses.
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition()
            } else {
                val msg = getString(R.string.permission_text)
                CommonUtils.showSettingsDialog(
                    this@MYOPSearchActivity,
                    "Mic Permission Denied!",
                    msg
                )
            }
        }
    }

    /**
     * requestAudioPermission hands this activity to CommonUtils.showPermissionAlert as the
     * PermissionCallback.
     */
    override fun onConfirm() {
        // Called after the user accepts the explanation shown by requestAudioPermission. Its
        // result arrives in onRequestPermissionsResult with code 200.
        try {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.RECORD_AUDIO"), 200)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds the recognizer and the voice bottom sheet once per activity. Every view field used by
     * VoiceRecognitionListener is assigned here, so it must run before the first
     * startVoiceRecognition.
     */
    private fun initVoiceDialog() {
        try {
            /**
             * Setting up the voice recognition callback listener
             */
            voiceRecognitionListener = VoiceRecognitionListener()
            // The recognizer reports to voiceRecognitionListener, which updates the dialog views
            // found below.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@MYOPSearchActivity)
            speechRecognizer?.setRecognitionListener(voiceRecognitionListener)

            /**
             * Initializing views
             */
            voiceDialog = BottomSheetDialog(this@MYOPSearchActivity, R.style.BaseBottomSheetDialog)
            // Inflated with a null parent because the BottomSheetDialog becomes its container.
            val dialogLayout = layoutInflater.inflate(R.layout.voice_recognition_bottom_layout, null)
            voiceDialog!!.setContentView(dialogLayout)
            voiceHeading = voiceDialog!!.findViewById(R.id.heading)
            voiceSubHeading = voiceDialog!!.findViewById(R.id.sub_heading)
            listeningAnimation = voiceDialog!!.findViewById(R.id.animationView)
            recognizedText = voiceDialog!!.findViewById(R.id.recognized_txt)
            errorAnimation = voiceDialog!!.findViewById(R.id.errorView)
            errorText = voiceDialog!!.findViewById(R.id.error_txt)
            crossIcon = voiceDialog!!.findViewById(R.id.cross)
            // Tapping the error animation starts listening again with the same dialog.
            errorAnimation!!.setOnClickListener {
                startVoiceRecognition()
            }

            /**
             * Cancel voice dialog if cross icon is tapped
             */
            crossIcon!!.setOnClickListener {
                // Stops the recognizer before dismissing, so no result arrives for a dialog the
                // user closed.
                speechRecognizer?.cancel()
                voiceDialog!!.dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets fontScale to 1.0 so text in this activity ignores the system font-size setting.
     * Applying the override here runs before resources are first used, which
     * applyOverrideConfiguration requires.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        try {
            val config: Configuration = Configuration()
            config.fontScale = 1.0f
            applyOverrideConfiguration(config)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Init test selection panel
     */
    private fun initFormatters() {
        // Sets up the selected-tests bottom bar and its buttons. The bar starts hidden and
        // updateSheetState reveals it once the cart has packages.
        try {
            bottomSheetBehavior =
                BottomSheetBehavior.from(findViewById<View>(R.id.selected_tests_bottom_sheet) as LinearLayout)
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

            bottomSheetBehavior?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // A swipe to hidden is reverted to collapsed while tests are selected, so the
                    // bar can only hide when selectedCount is 0.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && selectedCount > 0) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED && selectedTestsAdapter != null) {
                        selectedTestsAdapter?.setTests(selectedProducts)
                    }

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            selectedTestsText = binding?.selectedTestsLayout?.findViewById<View>(R.id.selectedItems) as TextView
            priceText = binding?.selectedTestsLayout?.findViewById<View>(R.id.h_Price) as TextView
            mrpText = binding?.selectedTestsLayout?.findViewById<View>(R.id.mrp) as StrikeTextView
            savingsText = binding?.selectedTestsLayout?.findViewById<View>(R.id.savingTxt) as TextView
            savePriceText = binding?.selectedTestsLayout?.findViewById<View>(R.id.savePriceTxt) as TextView

            // Draws the strike-through on the MRP text in the secondary text color.
            mrpText?.setStrikeColor(
                ContextCompat.getColor(
                    this@MYOPSearchActivity,
                    R.color.secondary_txt_color
                )
            )
            mrpText?.setAddStrike(true)

            // Continue needs at least two tests in the cart. Example: count 1 shows the alert,
            // count 2 opens the confirm activity with the cart and selectedProducts under request
            // code 1031.
            val continueBtn = findViewById<View>(R.id.txv_continue) as Button
            continueBtn.setOnClickListener {
                try {
                    val size = selectedTestCount!!
                    if (size > 1) {
                        val intent = Intent(this@MYOPSearchActivity, MYOPConfirmPaymentActivity::class.java)
                        intent.putExtra("cart", cart)
                        intent.putParcelableArrayListExtra("selected_search_packages", selectedProducts)
                        startActivityForResult(intent, 1031)
                    } else {
                        CommonUtils.showAlertDialog(
                            this@MYOPSearchActivity,
                            "",
                            "Please select more than one test to proceed.",
                            true
                        )
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Tapping the selected-items bar opens the cart/test sheet
            selectedTestsText?.setOnClickListener {
                try {
                    // If customer selected in cart view → show cart, else show simple tests sheet
                    if (selectedCustomer != null) {
                        showCartSheet()
                    } else {
                        showSelectedTestsSheet(selectedProducts)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Wires the search field: a debounced text watcher, a focus listener for the hint animation,
     * the clear icon, the mic icon and the enter key.
     */
    private fun setupSearchField() {
        searchField = binding!!.searchLayout.findViewById<View>(R.id.search_field) as TextInputEditText
        searchField!!.setOnFocusChangeListener { v, hasFocus -> }

        // Each edit schedules a search through SearchTextWatcher's 600 ms debounce.
        searchField?.addTextChangedListener(SearchTextWatcher())
        try {
            // Focus stops the hint runnable. Losing focus reposts it after 4000 ms.
            searchField?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // pause the hint animation while the user types
                    try {
                        searchRunnable?.let { mainHandler.removeCallbacks(it) }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    try {
                        searchRunnable?.let { mainHandler.postDelayed(it, 4000) }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // listeners
        closeSearchIcon = binding!!.searchLayout.findViewById<View>(R.id.close_search) as ImageView
        // With text, clears it, which triggers the watcher and, in search mode, pops back to the
        // list. Without text, it only hides the keyboard. Both paths hide the icon.
        closeSearchIcon?.setOnClickListener {
            // If empty, just hide keyboard and hide clear icon
            if (searchField?.text == null || TextUtils.isEmpty(searchField!!.text.toString())) {
                AppUtils.hideKeyboard(searchField)
                closeSearchIcon?.visibility = View.GONE
            } else {
                searchField?.text?.clear()
                closeSearchIcon?.visibility = View.GONE
            }
        }

        (binding?.searchLayout?.findViewById<View>(R.id.voice_search) as ImageView).setOnClickListener {
            // Mic tap runs the same permission check as the "openMic" start.
            requestVoiceInput()
        }

        // Hardware/IME enter key handling
        try {
            // ENTER on key-down only hides the keyboard and consumes the key. The search itself
            // comes from the text watcher, not from this key.
            searchField!!.setOnKeyListener { v, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnKeyListener false
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    AppUtils.hideKeyboard(searchField)
                    return@setOnKeyListener true
                }
                false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Does nothing below API 35. On 35 and above, a window-insets listener on the app bar sets the
     * status bar color and icon style each time insets are applied.
     */
    private fun setEdge_Edge(
        rootView: View,
        statusColorRes: Int,
        lightIcons: Boolean,
        bottomSheetLayout: View
    ) {

        try {

            //  Android 15 (API 35) and above //
            if (Build.VERSION.SDK_INT >= 35) {

                // The top system-bar inset pads the app bar and the bottom inset pads the
                // bottom-sheet layout, so neither sits under the system bars.
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->

                    try {
                        window.statusBarColor =
                            ContextCompat.getColor(this@MYOPSearchActivity, statusColorRes)

                        val insetsController = WindowInsetsControllerCompat(window, rootView)
                        insetsController.isAppearanceLightStatusBars = lightIcons

                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }


                    try {

                        val statusInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                        // top inset goes on the app bar, bottom inset on the bottom sheet
                        v.setPadding(0, statusInset.top, 0, 0)

                        bottomSheetLayout.setPadding(0, 0, 0, statusInset.bottom)

                        // Returned unconsumed so child views still receive the insets. If padding
                        // fails, the insets are reported as consumed instead.
                        insets

                    } catch (exception: Exception) {
                        AppUtils.logException(exception)
                        WindowInsetsCompat.CONSUMED
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Uses the last entry of CommonUtils.searchSuggestions as the hint. An empty list throws on
     * the index, and the exception is logged, which also skips starting the runnable.
     */
    private fun setSearchHint() {
        try {
            searchField?.let {
                val hints = CommonUtils.searchSuggestions
                it.setHint(hints[hints.size - 1] as CharSequence)
            }
            createSearchAnimationRunnable()
            searchRunnable?.let { mainHandler.postDelayed(it, 0) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Both animations are loaded once and reused on each run. The runnable slides the field out,
     * and when that ends slides it back in. It does not reschedule itself.
     */
    private fun createSearchAnimationRunnable() {
        try {

            val outAnim = AnimationUtils.loadAnimation(this@MYOPSearchActivity, R.anim.slide_out_top_new)
            val inAnim = AnimationUtils.loadAnimation(this@MYOPSearchActivity, R.anim.slide_in_bottom_new)

            searchRunnable = Runnable {
                try {

                    // Stops quietly if the field has not been assigned.
                    val text = searchField ?: return@Runnable

                    // start OUT animation
                    text.startAnimation(outAnim)

                    // Each run installs a new listener on the same outAnim, so only one end
                    // callback chains the in-animation.
                    outAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            try {
                                // start IN animation
                                text.startAnimation(inAnim)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * Starts listening at once if the mic permission is held. Otherwise it first shows the
     * explanation dialog, whose confirm leads to onConfirm.
     */
    private fun requestVoiceInput() {
        // Mic permission check
        if (AppPermissions.hasAudioPermission(this)) {
            startVoiceRecognition()
        } else {
            requestAudioPermission()
        }
    }

    /**
     * This activity is passed as the PermissionCallback, so confirming the alert calls onConfirm,
     * which makes the system permission request.
     */
    private fun requestAudioPermission() {
        try {
            val msg = this.getString(R.string.permission_of_mic)
            CommonUtils.showPermissionAlert(this, this@MYOPSearchActivity, "Permissions Needed", msg)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Shows the dialog and clears the old transcript before starting, so a retry does not show the
     * previous words. The intent asks for free-form US English with partial results.
     */
    private fun startVoiceRecognition() {

        try {
            voiceDialog!!.show()
            recognizedText!!.text = ""

            val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US")
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, applicationContext.packageName)
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

            // Clears any error state left by a previous onError before the new listening session.
            errorAnimation!!.visibility = View.GONE
            errorText!!.visibility = View.GONE

            speechRecognizer!!.startListening(recognizerIntent)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Setting the field's text fires SearchTextWatcher, so a recognized phrase becomes a debounced
     * search. An empty result leaves the field unchanged and shows a toast.
     */
    private fun processSpeechResult(result: String?) {
        try {
            voiceDialog!!.dismiss()
            if (!TextUtils.isEmpty(result)) {
                searchField!!.setText(result)

                // Stop hint animation updates
                try {
                    // The field now holds user text, so the hint animation is stopped.
                    searchRunnable?.let { mainHandler.removeCallbacks(it) }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            } else {
                Toast.makeText(this, "Couldn't get the words please speak again", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Voice recognition listener callbacks
     */

    private inner class VoiceRecognitionListener : RecognitionListener {
        /**
         * Switches the dialog to its listening state and plays the looping listening animation.
         */
        override fun onReadyForSpeech(params: Bundle) {
            try {
                voiceHeading!!.text = "Hi, I\u2019m listening. Try saying..."
                recognizedText!!.visibility = View.VISIBLE
                listeningAnimation!!.visibility = View.VISIBLE
                listeningAnimation!!.setAnimation(R.raw.voice_recognition_light_green)
                listeningAnimation!!.playAnimation()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        override fun onBeginningOfSpeech() {
        }

        override fun onRmsChanged(rmsdB: Float) {
        }

        override fun onBufferReceived(buffer: ByteArray) {
        }

        override fun onEndOfSpeech() {
        }

        /**
         * Any recognizer error code gets the same view: the transcript and listening animation are
         * hidden and the error animation shown. Tapping the error animation starts recognition
         * again.
         */
        override fun onError(error: Int) {
            try {
                voiceHeading!!.text = "Sorry, I didn't get that. Try saying..."
                recognizedText!!.text = ""
                recognizedText!!.visibility = View.GONE
                listeningAnimation!!.visibility = View.GONE
                errorAnimation!!.visibility = View.VISIBLE
                errorText!!.visibility = View.VISIBLE
                errorAnimation!!.setAnimation(R.raw.mic_error)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Only the first match is used. The "done" animation and the text stay for 2000 ms before
         * processSpeechResult dismisses the dialog and fills the search field. An empty match list
         * leaves the dialog as it is.
         */
        override fun onResults(results: Bundle) {
            try {
                val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (matches != null && matches.isNotEmpty()) {
                    val recognizedSpeech = matches.get(0)
                    listeningAnimation!!.cancelAnimation()
                    listeningAnimation!!.setAnimation(R.raw.done)
                    listeningAnimation!!.setRepeatCount(1)
                    listeningAnimation!!.playAnimation()
                    recognizedText!!.text = recognizedSpeech
                    // The no-argument Handler binds to the current thread's looper, which is the
                    // one the recognizer calls back on.
                    val handler = Handler()
                    handler.postDelayed(Runnable { processSpeechResult(recognizedSpeech) }, 2000)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        override fun onPartialResults(partialResults: Bundle) {
        }

        override fun onEvent(eventType: Int, params: Bundle) {
        }
    }

    // Popular tests

    private fun fetchPopularTests() {
        // Query is built from the stored city and fixed parameters. The city is appended as-is,
        // without URL encoding.
        val apiMethod: String =
            "eagle/v1/eagle/getPopularTests?city=" +
                    AppPreferences.getInstance().getCity(this@MYOPSearchActivity) +
                    "&resource_type=" +
                    "consumer_app" +
                    "&app_version=" +
                    "352" + "&express_booking=true"
        // Success goes to onPopularTestsLoaded, and failures are wrapped in ApiErrorListener
        // before reaching onPopularTestsFailed.
        val gsonObjRequest = GsonGetRequest(
            apiMethod,
            ProductResponse::class.java,
            Response.Listener<ProductResponse> {
                onPopularTestsLoaded(it)
            },
            ApiErrorListener(this, Response.ErrorListener {
                onPopularTestsFailed(it)
            }),
            true
        )
        TortarexApplication.getInstance().addToRequestQueue(gsonObjRequest)
    }

    /**
     * Popular tests loaded → UI update karega aur searchResults set karega
     */
    private fun onPopularTestsLoaded(response: ProductResponse){
        try {
            if (!response.status || response.productList == null || response.productList.isEmpty()) {
                return
            }

            // Must precede loadingBar!!, which assumes onCreate has already found the loader.
            searchResults = response.productList as ArrayList<Product>
            loadingBar!!.visibility = View.GONE

            // sync selectedProducts -> mark testAdded if already selected
            try {
                // Case-insensitive id match against the current selection. Example: selected
                // "AB12" flags a listed "ab12". The inner loop stops at the first match.
                val list = searchResults
                if (list != null) {
                    for (i in list.indices) {
                        val sel = selectedProducts
                        if (sel != null) {
                            for (j in sel.indices) {
                                if (sel[j].productId.equals(list[i].productId, ignoreCase = true)) {
                                    list[i].isTestAdded = true
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // if currently top fragment is product list, update its UI
            try {
                // If a list fragment is showing, it is redrawn under "Recommended Tests".
                // Otherwise a new one is pushed, which on first load becomes back-stack entry 1,
                // which onBackPressed treats as the last screen.
                val frag = getBackStackFragment()
                if (frag is MyopTestListFragment2) {
                    val results = searchResults
                    if (results != null) {
                        frag.showTests(results, "Recommended Tests")
                    }
                } else {
                    commitFragment(
                        MyopTestListFragment2.newInstance(searchResults),
                        R.id.container,
                        true
                    )
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only hides the loader. The list keeps whatever it showed before.
     */
    private fun onPopularTestsFailed(error: VolleyError) {
        if (isFinishing) return
        loadingBar?.visibility = View.GONE
    }

    /**
     * Search products by term, leaving out excluded packages.
     */
    private fun searchProducts(term: String) {
        if (applicationContext == null) return

        // Show initial loader immediately in the search fragment
        val frag = getBackStackFragment()
        // Only acts when the search fragment is already in the container. On the first search, the
        // push from commitFragment may not have run yet, so this step is skipped.
        if (frag is MyopTestListFragment) {
            if (suggestedProducts == null) suggestedProducts = ArrayList() else suggestedProducts!!.clear()
            frag.hideNoResult()
            frag.showLoader()
            frag.setResults(suggestedProducts)
        }

        // Build URL
        val partnerId = try {
            val processedData = AppPreferences.getInstance().getCghsId(this@MYOPSearchActivity)
            if (processedData != null) processedData.toInt() else 0
        } catch (e: Exception) {
            AppUtils.logException(e)
            0
        }

        // Channel-partner values are sent only when isChannelPartner is true. Otherwise both
        // parameters are sent as 0.
        val channelPartnerQuery =
            if (isChannelPartner)
                "ChannelPartnerType=3&ChannelPartnerId=$partnerId"
            else
                "ChannelPartnerType=0&ChannelPartnerId=0"

        // The term is URL-encoded, so input such as "lipid profile" is sent as "lipid%20profile".
        val apiMethod =
            "api/search/product_suggestion?term=${Uri.encode(term)}&source=consumer_app&city=" +
                    AppPreferences.getInstance().getCity(this@MYOPSearchActivity) +
                    "&app_version=352&user_id=" +
                    AppPreferences.getInstance().getUserId(this@MYOPSearchActivity) +
                    "&express_booking=true" +
                    "&product_type=pathology&" +
                    channelPartnerQuery

        // Method 0 is Volley's GET. The reply is parsed as ProductResponse.
        val searchRequest = GsonRequest(
            0,
            "https://search-service.example/" + apiMethod,
            ProductResponse::class.java,
            "",
            Response.Listener<ProductResponse> { response ->
                try {
                    if (isFinishing) return@Listener
                    if (response == null) return@Listener
                    // Drops stale replies. Example: "thy" then "thyr" are both sent, and the "thy"
                    // reply arriving last is ignored because lastSearchTerm is "thyr".
                    if (term != lastSearchTerm) return@Listener

                    // Status false - server says no results
                    if (!response.status) {
                        val frag2 = getBackStackFragment()
                        if (frag2 is MyopTestListFragment) {
                            frag2.hideLoader()
                            if (!TextUtils.isEmpty(response.message)) {
                                frag2.showNoResult(response.message)
                            } else {
                                frag2.showNoResult(null)
                            }
                        }
                        return@Listener
                    }

                    // Empty product list
                    if (response.productList != null && response.productList.isEmpty()) {
                        val frag2 = getBackStackFragment()
                        if (frag2 is MyopTestListFragment) {
                            frag2.hideLoader()
                            if (!TextUtils.isEmpty(response.message)) {
                                frag2.showNoResult(response.message)
                            } else {
                                frag2.showNoResult(null)
                            }
                        }
                        return@Listener
                    }

                    val products = response.productList as ArrayList<Product>

                    // Filter out excluded products
                    suggestedProducts = ArrayList()
                    // Removes every product whose id is in excludedProducts. That check is
                    // case-sensitive, unlike the selection match below.
                    for (p in products) {
                        if (excludedProducts != null && excludedProducts!!.contains(p.productId)) {
                            continue
                        }
                        suggestedProducts!!.add(p)
                    }

                    // mark added items based on existing selection
                    val suggested = suggestedProducts!!
                    // Flags suggestions already in the cart selection so the list can show them as
                    // added.
                    for (sIndex in suggested.indices) {
                        val selected = selectedProducts
                        if (selected != null) {
                            for (rIndex in selected.indices) {
                                if (selected[rIndex].productId.equals(
                                        suggested[sIndex].productId,
                                        ignoreCase = true
                                    )
                                ) {
                                    suggested[sIndex].isTestAdded = true
                                    break
                                }
                            }
                        }
                    }

                    // Single UI update
                    val frag2 = getBackStackFragment()
                    // The fragment is checked again because the user may have left search while
                    // the request was in flight.
                    if (frag2 is MyopTestListFragment) {
                        frag2.hideNoResult()
                        frag2.hideLoader()
                        frag2.setResults(suggestedProducts)
                    }


                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            },
            Response.ErrorListener {
                // On network failure, only the reply for the current term clears the loader and
                // shows the empty state.
                if (!isFinishing && term == lastSearchTerm) {
                    val frag2 = getBackStackFragment()
                    if (frag2 is MyopTestListFragment) {
                        frag2.hideLoader()
                        frag2.showNoResult(null)
                    }
                }
            }
        )

        TortarexApplication.getInstance().addToRequestQueue(searchRequest)
    }



    /**
     * Sends this user's id with express_booking to the exclude-package endpoint and observes the
     * LiveData for the reply.
     */
    private fun fetchExcludedPackages() {
        try {

            val excludedPackageRequest = ExcludePackageRequest()
            excludedPackageRequest.user_id = AppPreferences.getInstance()
                .getUserId(this@MYOPSearchActivity)
            excludedPackageRequest.express_booking = true

            val requestBody = ApiPostRequest(excludedPackageRequest)

            val liveData = myopViewModel?.fetchExcludedPackages(requestBody)

            liveData?.observe(this, Observer {resource ->
                handleExcludedPackages(resource)
            })

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only a SUCCESS whose response has status true and non-null data replaces excludedProducts.
     * Any other reply keeps the previous list, which starts as null and means no filtering.
     */
    private fun handleExcludedPackages(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        val response = resource.data as ExcludePackageResponse?

                        if (response != null && response.status == true) {
                            val data = response.data
                            if (data != null) {
                                excludedProducts = data.products
                            }
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // CART operations

    private fun readAddOnData() {
        try {
            if (intent != null) {
                addOnData = intent.getParcelableExtra("add_on_data")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Build JSON params used for cart API
     */
    private fun buildSearchParams(): String {
        try {
            val params = JSONObject()
            params.put("user_id", AppPreferences.getInstance().getUserId(this@MYOPSearchActivity))
            params.put("express_booking", true)
            params.put("source", "consumer_app")
            params.put("app_version", "352")
            val city = AppPreferences.getInstance().getCity(this@MYOPSearchActivity)
            if (!TextUtils.isEmpty(city)) {
                params.put("city_id", city)
            }
            return params.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
            return ""
        }
    }

    /**
     * Sends a DeleteCartRequest for this user with express_booking through
     * myopViewModel.fetchCustomer. The result is not observed.
     */
    private fun clearCart() {
        try {
            val cartRequest = DeleteCartRequest()
            cartRequest.user_id = AppPreferences.getInstance()
                .getUserId(this@MYOPSearchActivity)
            cartRequest.express_booking = true

            myopViewModel?.fetchCustomer(ApiPostRequest(cartRequest))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Removes one package for one customer, shows a progress dialog, and on success reloads the
     * cart so refreshCartUi rebuilds the selection. A failure reply shows its message and hides
     * the dialog.
     */
    private fun deleteCartItem(
        packageId: String?,
        customer: CustomerResponse.Customer?
    ) {

        try {

            // Kotlin's toString on a null value yields the text "null", so a missing customer or
            // package id is sent as that string.
            val customerIdString: String = customer?.customerId.toString()
            val groupIdString: String = packageId.toString()

            // ---------- Params Map ----------
            val params = HashMap<String, String>()
            params["user_id"] = AppPreferences.getInstance().getUserId(this)
            params["customer_id"] = customerIdString
            params["group_id"] = groupIdString

            // Delete entire customer cart **only if it is last item of the customer**
            val isEntireCartDelete =
                if (customer?.packages?.size == 1)
                    "true"
                else
                    "false"

            params["isCustomerDelete"] = isEntireCartDelete
            params["source"] = "consumer_app"
            params["app_version"] = "352"


            // String params become a JSON object, and express_booking is then added as a real
            // boolean rather than a string.
            val requestObj = JSONObject(params as Map<*, *>)
            requestObj.put("express_booking", true)

            val requestParams = requestObj.toString()

            // The JSON text is sent as the single "data" form field.
            val strMethodParam: MutableMap<String?, String?> = HashMap()
            strMethodParam["data"] = requestParams

            // The dialog stays up until handleCartResponse hides it after the reload, or until a
            // failure path hides it.
            AppUtils.showProgressDialog(this@MYOPSearchActivity, "Please Wait...", R.color.white)

            // ---------- API Call ----------
            val apiMethod = "customer/account/delete_item_from_cart"
            val gsonRequest = GsonPostRequest(
                apiMethod,
                CartResponse::class.java,
                Response.Listener<CartResponse> {

                    try {

                        val response = it
                        if (!response.isSuccess) {
                            AppUtils.showToast(this@MYOPSearchActivity,  response.message)
                            try {
                                AppUtils.hideProgressDialog()
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                            return@Listener
                        }


                        // The cart is fetched again rather than edited locally, so prices and
                        // flags come from the server's view.
                        fetchCartData(true)

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                },
                ApiErrorListener(this, Response.ErrorListener {
                    onDeleteFailed(it)
                }),
                strMethodParam
            )

            TortarexApplication.getInstance().addToRequestQueue(gsonRequest)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only hides the dialog. Nothing shown on the screen changes.
     */
    private fun onDeleteFailed(error: VolleyError) {
        try {
            AppUtils.hideProgressDialog()

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fetch cart data from server and update UI
     */
    fun fetchCartData(resetSelected: Boolean = false) {
        try {
            val strMethodParam = HashMap<String, String>()
            strMethodParam["data"] = buildSearchParams()
            // A new observer is created per call and attached to the LiveData that call returns.
            cartUpdateObserver = Observer { resource -> handleCartResponse(resource) }
            val liveData = homeViewModel?.fetchPrescriptions(strMethodParam)
            liveData!!.observe(this, cartUpdateObserver!!)
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING shows a dialog only when returning from payment. SUCCESS hides the dialog and, for a
     * successful non-null cart, updates the cart sheet and then the whole screen. ERROR only hides
     * the dialog.
     */
    private fun handleCartResponse(cartResponseResource: Resource<*>) {

        try {

            when (cartResponseResource.status) {

                Resource.Status.LOADING -> {
                    try {
                        if (comingFromPayment == true) {
                            AppUtils.showProgressDialog(
                                this@MYOPSearchActivity,
                                "Please wait...",
                                R.color.white
                            )
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {

                    // UI loader OFF
                    try {
                        AppUtils.hideProgressDialog()

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        // The Resource data is cast to CartResponse. A null value falls through to
                        // a second hide of the dialog.
                        val cartResponse = cartResponseResource.data as CartResponse?

                        if (cartResponse != null) {
                            if (cartResponse.isSuccess && cartResponse.cart != null) {

                                cart = cartResponse.cart
                                if (cart != null) {
                                    updateCartSheet(cart)
                                    refreshCartUi(cart!!)
                                }
                            }
                            // Any non-null response ends here, whether or not the cart was
                            // updated.
                            return
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        return
                    }

                    try {
                        AppUtils.hideProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.hideProgressDialog()


                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {
                    return
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Rebuilds all selection state from a cart. It clears the flags and the selection, maps each
     * cart package to a Product flagged as added, redraws both lists and open sheets, then writes
     * prices, savings, coupon text and count and sets the sheet state.
     */
    private fun refreshCartUi(cart: CartResponse.Cart) {

        try {

            // -------------------- Step 1: Store Customers --------------------
            cartCustomers = cart.customers

            var activePackages: ArrayList<CartResponse.CartPackage>? = null

            // -------------------- Step 2: Determine Active Packages --------------------
            activePackages = when {

                // Customer selected → show only selected customer packages
                selectedCustomer != null -> {

                    // Only the selected customer's packages are used, matched by customerId.
                    val filteredCustomers = cartCustomers?.filter {
                        it.customerId == selectedCustomer?.customerId
                    }

                    // Packages are merged and de-duplicated by packageId. Example: A has [p1, p2]
                    // and B has [p2, p3], so with no customer selected the list is [p1, p2, p3].
                    filteredCustomers
                        ?.flatMap { it.packages }
                        ?.distinctBy { it.packageId }
                        ?.let { ArrayList(it) }
                }

                // No customer selected → merge all packages
                else -> {

                    cartCustomers
                        ?.flatMap { it.packages }
                        ?.distinctBy { it.packageId }
                        ?.let { ArrayList(it) }
                }
            }

            // -------------------- Step 3: Reset Selection --------------------
            searchResults?.forEach { it.isTestAdded = false }
            // Every flag is cleared first so tests no longer in the cart stop showing as added.
            suggestedProducts?.forEach { it.isTestAdded = false }
            // The selection is emptied and then refilled only from the active packages below.
            selectedProducts?.clear()

            // -------------------- Step 4: Map Cart Packages --------------------
            activePackages?.forEach { cartPackage ->

                val product = Product().apply {

                    // Each cart package becomes a Product with its id, name, prices, discount
                    // fields and type, marked as added.
                    productId = cartPackage.packageId
                    productName = cartPackage.packageName
                    healthianPrice = cartPackage.tortarexPrice.toInt()
                    actualPrice = cartPackage.marketPrice.toInt()
                    discount_price = cartPackage.discount_price
                    discount_percentage = cartPackage.discount_percentage
                    productType = cartPackage.ptype
                    isTestAdded = true
                }

                // Sync search results
                searchResults?.firstOrNull {
                    // Case-insensitive match on productId. Only the first matching search result
                    // is flagged.
                    it.productId.equals(product.productId, ignoreCase = true)
                }?.let { it.isTestAdded = product.isTestAdded }

                // Add to selectedProducts
                if (selectedProducts == null) {
                    selectedProducts = ArrayList()
                }

                selectedProducts?.add(product)
                // Rebuilt after each package, so once the loop ends it holds every selected id.
                productIdsCsv = buildProductIdsCsv()
            }

            // -------------------- Step 5: Update Bottom Sheet --------------------
            try {

                // Looks up the sheet by the tag used in showSelectedTestsSheet and updates it only
                // while it is visible.
                val sheet = supportFragmentManager.findFragmentByTag(
                    "MYOPSelectedTestBottomSheet"
                ) as? MyopSelectTestSheet

                if (sheet != null && sheet.isVisible) {
                    sheet.updateTests(selectedProducts)
                }

                // Close sheet if no tests
                if (selectedProducts.isNullOrEmpty() && sheet != null && sheet.isVisible) {
                    // An open sheet with nothing left to show is closed.
                    sheet.dismiss()
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // -------------------- Step 6: Update Suggested Products --------------------
            try {

                // Suggestions are re-flagged from the rebuilt selection after their flags were
                // cleared above.
                suggestedProducts?.let { suggested ->

                    for (i in suggested.indices) {

                        selectedProducts?.forEach { selected ->

                            if (selected.productId.equals(
                                    suggested[i].productId,
                                    ignoreCase = true
                                )
                            ) {
                                suggested[i].isTestAdded = true
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // -------------------- Step 7: Update UI Fragment --------------------
            try {

                // The container holds either the search fragment or the list fragment, so at most
                // one of these two blocks redraws.
                val frag = getBackStackFragment()

                if (frag is MyopTestListFragment) {
                    frag.hideNoResult()
                    frag.hideLoader()
                    frag.setResults(suggestedProducts)
                }

                val listFrag = getBackStackFragment()
                if (listFrag is MyopTestListFragment2) {
                    val results = searchResults
                    if (results != null) {
                        listFrag.showTests(results, selectedTabTitle)
                    }
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // -------------------- Step 8: Update Price + Discount --------------------
            val totalPrice: String = cart.totalPrice
            cart.totalActualPrice
            // The express discount is subtracted from the total to get the price shown.
            val expressDiscount: Int = cart.expressDiscountAmount

            // totalPrice is parsed as an Int. Example: "1200" minus 200 gives 1000. A non-numeric
            // total throws into the outer catch, which skips every later step, including
            // updateSheetState.
            val finalPrice = totalPrice.toInt() - expressDiscount

            // The amount is formatted with rupees_sign_with_amount and then placed in
            // two_variable_concat with an empty second part.
            val formattedFinalPrice = java.lang.String.format(
                getString(R.string.two_variable_concat),
                java.lang.String.format(
                    getString(R.string.rupees_sign_with_amount),
                    "" + finalPrice
                ),
                ""
            )

            // The struck-through MRP is the total before the express discount.
            val formattedMrp = java.lang.String.format(
                getString(R.string.two_variable_concat),
                java.lang.String.format(
                    getString(R.string.rupees_sign_with_amount),
                    "" + totalPrice
                ),
                ""
            )

            priceText?.text = formattedFinalPrice
            mrpText?.text = formattedMrp

            // -------------------- Step 9: Update Savings Text --------------------
            if (expressDiscount > 0) {

                // Shown only when the discount is above zero, prefixed by "YOU SAVED".
                val savedText = java.lang.String.format(
                    getString(R.string.two_variable_concat),
                    java.lang.String.format(
                        getString(R.string.rupees_sign_with_amount),
                        "" + expressDiscount
                    ),
                    ""
                )

                savePriceText?.text = "YOU SAVED $savedText"
                savePriceText?.visibility = View.VISIBLE

            } else {

                savePriceText?.visibility = View.GONE
            }

            // -------------------- Step 10: Update Coupon Text --------------------
            try {

                // The coupon line appears only when the cart has a non-empty coupon percentage.
                val couponPercentage = cart.expressCouponPercentage

                if (!couponPercentage.isNullOrEmpty()) {

                    val text = "Overall ${couponPercentage} Discount at checkout"

                    savingsText?.text = text
                    savingsText?.visibility = View.VISIBLE

                } else {

                    savingsText?.visibility = View.GONE
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // -------------------- Step 11: Update Selected Count --------------------
            try {

                // Counts packages per customer without de-duplication. Example: A [p1, p2] and B
                // [p2] gives 3, even though selectedProducts holds two distinct tests when no
                // customer is chosen.
                val count = cartCustomers
                    ?.sumOf { it.packages?.size ?: 0 }

                // With no customers this becomes null, selectedCount keeps its old value, and the
                // text below reads "null Test Selected".
                selectedTestCount = count

                if (count != null) {
                    selectedCount = count
                }

                // When the count is above 0, updateSheetState overwrites this text with the
                // plural-aware version.
                selectedTestsText?.text = "$selectedTestCount Test Selected"

            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // -------------------- Step 12: Show / Hide MRP --------------------
            if (totalPrice.toInt() == finalPrice) {

                // The MRP is hidden when nothing was discounted, for example a total of 800 with a
                // discount of 0.
                mrpText?.visibility = View.GONE

            } else {

                mrpText?.visibility = View.VISIBLE
            }

            // -------------------- Step 13: Update Bottom Sheet State --------------------
            updateSheetState()

        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows, hides or nudges the selected-tests bottom sheet based on the selection count
     */
    private fun updateSheetState() {
        try {
            if (selectedCount > 0) {
                if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    val animation = AnimationUtils.loadAnimation(
                        this@MYOPSearchActivity,
                        R.anim.wiggle_up_down_300ms
                    )
                    selectedTestsText!!.startAnimation(animation)
                }
                val count = selectedCount
                if (count > 1) {
                    selectedTestsText?.text = "$count Tests Selected"
                } else {
                    selectedTestsText?.text = "$count Test Selected"
                }
            } else {
                // With nothing selected, the bar hides only if it is collapsed or expanded. Any
                // other state (already hidden, dragging or settling) is left alone.
                if (bottomSheetBehavior == null || bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    if (bottomSheetBehavior == null || bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                        return
                    }
                }
                // Made hideable again before hiding, so the hide request is not refused.
                bottomSheetBehavior?.isHideable = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Joins the non-null product ids with commas. Example: ids "a", null, "b" give "a,b". An empty
     * or null selection gives "".
     */
    private fun buildProductIdsCsv(): String {
        return try {
            if (selectedProducts.isNullOrEmpty()) {
                ""
            } else
                selectedProducts?.mapNotNull { it.productId }?.joinToString(",") ?: ""
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
            ""
        }
    }

    /**
     * Add test to cart via API
     */
    fun addTestToCart(customerId: String, flag: Boolean, productId: String?) {

        // Taken before the request, so it does not yet include the product being added.
        productIdsCsv = buildProductIdsCsv()

        val userId = AppPreferences.getInstance().getUserId(this)
        val cityId = AppPreferences.getInstance().getCity(this)

        // The request carries only the one product being added, for the given customer in the
        // stored city.
        val cartRequest = AddToCartRequest(userId, customerId, cityId, product_ids = productId)

        try {
            AppUtils.logEvent(
                this@MYOPSearchActivity,
                "user add tests to cart from myop page",
                "myop_add_to_cart",
                "MYOPLandingPage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // flag is passed on to fetchCartData when the add succeeds.
        addToCartObserver = Observer { resource ->
            handleCartUpdateResponse(flag, resource)
        }

        // The add request goes through homeViewModel.fetchAllPackages. Each Resource it emits is
        // handled by handleCartUpdateResponse.
        homeViewModel?.fetchAllPackages(ApiPostRequest(cartRequest))
            ?.observe(this, addToCartObserver!!)
    }

    /**
     * LOADING shows the dialog. On a successful reply the cart is reloaded, and handleCartResponse
     * hides the dialog. A failed reply shows its message in an alert, and ERROR only hides the
     * dialog.
     */
    private fun handleCartUpdateResponse(
        flag: Boolean,
        resource: Resource<*>
    ){
        try {
            when (resource.status) {

                Resource.Status.LOADING -> {

                    try {
                        AppUtils.showProgressDialog(
                            this,
                            "Please wait...",
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        val cartResponse = resource.data as CartUpdateResponse?

                        if (cartResponse == null) {
                            // A null reply hides the dialog here. The message check below is then
                            // skipped and the dialog is hidden once more.
                            try {
                                AppUtils.hideProgressDialog()

                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        if (cartResponse != null && cartResponse.isSuccess) {
                            try {
                                fetchCartData(flag)

                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            return
                        }

                        val message = cartResponse?.message

                        // The alert is shown only when the server returned a non-empty message.
                        // Otherwise the failure is silent apart from the dialog closing.
                        if (!message.isNullOrEmpty() && cartResponse != null) {

                            cartResponse.message?.let {
                                CommonUtils.showAlertDialog(
                                    this,
                                    "Alert!",
                                    it
                                )
                            }
                        }

                        try {
                            AppUtils.hideProgressDialog()
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }

                    } catch (e: Exception) {

                        AppUtils.logException(e)

                        try {
                            AppUtils.hideProgressDialog()
                        } catch (de: Exception) {
                            AppUtils.logException(de)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.hideProgressDialog()

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ------------------------------------------------------------
    // Risk & Habits
    // ------------------------------------------------------------

    /**
     * Setup tab listener (Risk / Habit)
     */
    private fun setupTabListener() {
        // Tab position 0 loads risk parameters and any other position loads habits. Every change
        // also reloads the popular tests and resets the title. Reselecting a tab does nothing.
        binding?.let {
            it.tabLayout?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    // Risk / Habit switch

                    try {
                        if (tab != null && tab.position == 0) {
                            // Risk Tab
                            triggerRiskFetch("risk")
                        } else {
                            // Habit Tab
                            triggerRiskFetch("habit")
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    // Force Popular Tests
                    try {
                        fetchPopularTests()
                        // reset UI title
                        selectedTabTitle = "Recommended Tests"
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Trigger risk/habit parameter fetch (called when tab changes)
     */
    private fun triggerRiskFetch(type: String) {
        // Chooses the endpoint by substring. Example: "risk" goes to getRiskParameter, and any
        // type containing "habit" goes to getHabitParameter.
        val base = if (type.contains("habit"))
            "customer/RiskHabitManagement/getHabitParameter?"
        else
            "customer/RiskHabitManagement/getRiskParameter?"

        val endpoint =
            base + "resource_type=consumer_app&source=consumer_app&app_version=352&express_booking=true"

        // Each call observes a new LiveData, and every emission is handled by
        // handleRiskHabitsResponse.
        val liveData = myopViewModel?.fetchRiskHabits(endpoint)
        liveData?.observe(this, Observer { resource -> handleRiskHabitsResponse(resource) })
    }

    /**
     * Handle Risk/Habit response and populate recycler
     */
    private fun handleRiskHabitsResponse(resource: Resource<*>) {
        // LOADING shows the row's loader. A successful reply builds a new adapter. A failed or
        // empty reply shows the error text, with the server message when there is one, and clears
        // the adapter's selection.
        try {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    try {
                        binding?.riskHabitLoader?.visibility = View.VISIBLE
                        binding?.riskHabitErrorText?.visibility = View.GONE

                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    var response: RiskHabitResponse? = null
                    try {
                        response = resource.data as RiskHabitResponse?
                        binding?.riskHabitLoader?.visibility = View.GONE
                        // An unsuccessful or null response skips this branch and falls through to
                        // the error-text block below.
                        if (response != null && response.isSuccess) {
                            riskHabits = response.riskHabitList as ArrayList<RiskHabitResponse.RiskHabit>?
                            if (riskHabits != null) {
                                riskHabitAdapter =
                                    RiskHabitAdapter(this@MYOPSearchActivity, riskHabits!!, this)
                                // A GridLayoutManager with span 2 and horizontal orientation lays
                                // out two rows that scroll sideways.
                                val layoutManager: LinearLayoutManager = GridLayoutManager(this@MYOPSearchActivity, 2)
                                layoutManager.setOrientation(RecyclerView.HORIZONTAL)
                                binding?.riskHabitRecycler?.layoutManager = layoutManager
                                binding?.riskHabitRecycler?.adapter = riskHabitAdapter
                                // The return skips the error-text block that follows.
                                return
                            } else {
                                binding?.riskHabitLoader?.visibility = View.GONE
                                return
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                        try {
                            binding?.riskHabitLoader?.visibility = View.GONE
                        } catch (ex: java.lang.Exception) {
                            AppUtils.logException(ex)
                        }
                        return
                    }

                    // No data: show the server message if any
                    try {
                        // Reached for a null response or one whose isSuccess is false. The default
                        // error text stays unless the server sent a message.
                        binding?.riskHabitLoader?.visibility = View.GONE
                        if (response != null) {
                            val message = response.message
                            if (!message.isNullOrEmpty()) {
                                binding?.riskHabitErrorText?.text = response.message
                            }
                        }
                        binding?.riskHabitErrorText?.visibility = View.VISIBLE
                        // The previous adapter's selection is cleared so no chip stays highlighted
                        // when the list failed.
                        riskHabitAdapter?.clearSelection()
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding?.riskHabitLoader?.visibility = View.GONE
                        binding?.riskHabitErrorText?.visibility = View.VISIBLE
                        riskHabitAdapter?.clearSelection()
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Risk/Habit selection handlers (called by adapter)
     */
    override fun onRiskHabitSelected(riskHabit: RiskHabitResponse.RiskHabit?) {
        // Requests that habit's tests first, then sets the title used by later redraws such as
        // back navigation and cart refreshes.
        try {
            fetchRiskHabitTests(riskHabit)
            selectedTabTitle = riskHabit?.name
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }



    /**
     * Deselecting returns the list to popular tests under "Recommended Tests".
     */
    override fun onRiskHabitDeselected() {
        try {
            fetchPopularTests()

            selectedTabTitle = "Recommended Tests"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Posts the user, stored city and the habit's comma-joined test ids through
     * homeViewModel.fetchCities and passes each Resource to handleHabitTestsResponse together with
     * the habit. A habit with no tests sends an empty id string.
     */
    private fun fetchRiskHabitTests(riskHabit: RiskHabitResponse.RiskHabit?) {

        try {

            val city = AppPreferences.getInstance().getCity(this@MYOPSearchActivity)
            val userId = AppPreferences.getInstance().getUserId(this@MYOPSearchActivity)

            var itemIds = ""

            if (riskHabit?.tests != null)
                itemIds = joinTestIds(riskHabit.tests)

            val habitRequest = HabitRequest(
                userId,
                itemIds,
                city,
                "consumer_app",
                true
            )


            val requestBody = ApiPostRequest(habitRequest)


            val liveData =  homeViewModel?.fetchCities(requestBody)

            liveData?.observe(this@MYOPSearchActivity)
            { resource ->
                handleHabitTestsResponse(riskHabit,resource)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
            DebugLog.debug("dev_error",""+e.message)
        }
    }



    /**
     * The loader and empty state are toggled on the search fragment, but the tests themselves go
     * to MyopTestListFragment2. A successful reply also replaces searchResults, so back navigation
     * and cart refreshes keep showing this habit's tests.
     */
    private fun handleHabitTestsResponse(
        riskHabit: RiskHabitResponse.RiskHabit?,
        resource: Resource<*>
    ) {

        try {
            when (resource.status) {

                Resource.Status.LOADING -> {
                    try {
                        val frag = getBackStackFragment()
                        if (frag is MyopTestListFragment) {
                            frag.showLoader()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        val frag = getBackStackFragment()
                        if (frag is MyopTestListFragment) {
                            frag.hideLoader()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {

                    try {
                        val frag = getBackStackFragment()
                        if (frag is MyopTestListFragment) {
                            frag.hideLoader()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {

                        // data is unwrapped and cast to ProductResponse. A null or different type
                        // throws and is only logged.
                        val response = resource.data!! as ProductResponse

                        if (response.status) {

                            searchResults =
                                response.productList as ArrayList<Product>

                            // mark tests already selected
                            val results = searchResults!!
                            // Same case-insensitive selection match as the popular list, so the
                            // habit's tests show which are already added.
                            for (i in results.indices) {

                                val selected = selectedProducts
                                if (selected != null) {

                                    for (j in selected.indices) {

                                        if (selected[j].productId.equals(
                                                results[i].productId,
                                                ignoreCase = true
                                            )
                                        ) {
                                            results[i].isTestAdded = true
                                            break
                                        }
                                    }
                                }
                            }

                            // Titled with the habit's name, which also becomes selectedTabTitle in
                            // onRiskHabitSelected.
                            updateFragmentResults(
                                searchResults!!,
                                riskHabit?.name
                            )

                            try {
                                val frag = getBackStackFragment()
                                if (frag is MyopTestListFragment) {
                                    frag.hideNoResult()
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        } else {
                            try {
                                val frag = getBackStackFragment()
                                if (frag is MyopTestListFragment) {
                                    // On status false, the search fragment's empty state receives
                                    // the habit's name.
                                    frag.showNoResult(riskHabit?.name)
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                else -> {}
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Redraws the first MyopTestListFragment2 found in the fragment manager's current list. If
     * there is none, the results are only kept in searchResults.
     */
    private fun updateFragmentResults(
        results: List<Product>,
        title: String?
    ) {

        try {

            val fm = supportFragmentManager

            for (f in fm.fragments) {

                if (f is MyopTestListFragment2) {

                    f.showTests(results, title)
                    return
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ------------------------------------------------------------
    // Lead tracking
    // ------------------------------------------------------------

    private fun trackLead(session: String) {
        // Builds a lead from stored user, city, location name and gclid, with the given session
        // string as utm_id, and sends it through FreeTextRepository.
        try {
            val requestBody = AppLeadRequest()
                .apply {
                    user_id = AppPreferences.getInstance().getUserId(this@MYOPSearchActivity)
                    city_id = AppPreferences.getInstance().getCity(this@MYOPSearchActivity)
                    lead_city_name = AppPreferences.getInstance().getCurrentLocationName(this@MYOPSearchActivity)
                    utm_id = session
                    gclid = AppPreferences.getInstance().getGclId(this@MYOPSearchActivity)
                }

            FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(requestBody))

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Show selected tests bottom sheet
     */
    private fun showSelectedTestsSheet(tests: List<Product>?){
        // Does nothing for a null or empty list. The list is cast to ArrayList for newInstance,
        // which matches selectedProducts, the only list passed in here.
        try {
            // nothing to show without a selection
            if (tests == null || tests.size <= 0) return

            val sheet = MyopSelectTestSheet.newInstance(tests as ArrayList<Product>, cart)
            // The tag lets refreshCartUi find this sheet to update or dismiss it.
            sheet.show(supportFragmentManager, "MYOPSelectedTestBottomSheet")

        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Opens the cart sheet with the current cart, a fixed true flag, and whether a customer is
     * selected. updateCartSheet finds it by this tag.
     */
    private fun showCartSheet() {

        try {
            val hasCustomerSelected = selectedCustomer != null

            val sheet = CartBottomSheetFragment.newInstance(
                cart,
                true,
                hasCustomerSelected
            )

            sheet.show(supportFragmentManager, "MYOPCartBottomSheet")

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Updates the open cart sheet with the new customers. When the cart has no customers left, an
     * open sheet is closed instead.
     */
    private fun updateCartSheet(cart: CartResponse.Cart?) {
        if (cart == null) return
        try {
            val customers = cart.customers

            val sheet = supportFragmentManager
                .findFragmentByTag("MYOPCartBottomSheet") as? CartBottomSheetFragment

            if (!customers.isNullOrEmpty()) {
                if (sheet != null && sheet.isVisible) {
                    sheet.updateCart(customers, cart)
                }
            } else {
                if (sheet != null && sheet.isVisible) {
                    sheet.dismiss()
                }
            }
        } catch (e: Exception) {
            try {
                AppUtils.logException(e)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    /**
     * Called when a test is added from the test list
     */
    override fun onTestSelected(products: List<Product>?, position: Int) {
        // Adds the tapped test for the selected customer, or for the user's own id when no
        // customer is selected. The product comes from the given list at the given position.
        try {
            val product = products?.get(position)
            if (selectedCustomer != null) {
                // A selected customer with a null customerId makes no request.
                selectedCustomer?.customerId?.let {
                    addTestToCart(customerId = it, flag = false, productId = product?.productId)
                }
            } else {
                val customerId: String = AppPreferences.getInstance().getUserId(this@MYOPSearchActivity)
                addTestToCart(customerId = customerId, flag = false, productId = product?.productId)
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Called when a test is removed from the test list
     */
    override fun onTestToggled(products: List<Product>?, position: Int) {
        // Removing from the list deletes the product for the selected customer, or for a Customer
        // built around the user's id.
        try {
            val product = products?.get(position)
            if (selectedCustomer != null) {
                deleteCartItem(product?.productId, selectedCustomer)
            } else {
                val customer = CustomerResponse.Customer()
                customer.customerId = AppPreferences.getInstance().getUserId(this@MYOPSearchActivity)
                deleteCartItem(product?.productId, customer)
            }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Removal from the selected-tests sheet always uses the user's id as the customer, even when a
     * customer is selected.
     */
    override fun onTestsSelected(tests: ArrayList<Product>?, position: Int) {

        try {

            val product = tests?.get(position)
            val customerId: String = AppPreferences.getInstance()
                .getUserId(this@MYOPSearchActivity)

            val customer = CustomerResponse.Customer()
            customer.customerId = customerId
            deleteCartItem(product?.productId,  customer)


        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onCustomerSelected(customer: CustomerResponse.Customer?) {

    }

    /**
     * Removes the tapped cart package for the given customer
     */
    override fun onPackageSelected(
        selectedPackage: CartResponse.CartPackage?,
        customer: CustomerResponse.Customer?
    ) {
        try {
            // Deletes the tapped package for the customer passed in from the package list.
            deleteCartItem(selectedPackage?.packageId, customer)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Same rule as the continue button, but it counts selectedProducts rather than the cart's
     * package count. With more than one test and a non-null cart, the confirm activity opens with
     * code 1031. A null cart does nothing.
     */
    override fun onProceed(cart: CartResponse.Cart?) {

        try {

            if (selectedProducts?.size!! > 1)
            {
                if (cart != null)
                {

                    val intent =
                        Intent(this@MYOPSearchActivity, MYOPConfirmPaymentActivity::class.java)
                    intent.putExtra("cart", cart)
                    intent.putParcelableArrayListExtra(
                        "selected_search_packages",
                        selectedProducts
                    )
                    startActivityForResult(
                        intent,
                        1031
                    )                }
            }
            else
            {
                CommonUtils.showAlertDialog(
                    this@MYOPSearchActivity,
                    "",
                    "Please select more than one test to proceed.",
                    true
                )            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }


    }



    // Activity result (voice search / confirm payment)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 delivers recognizer results through an intent, and the first match is put
        // into the search field.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            val matches =
                data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val voice = matches!![0]
            if (!TextUtils.isEmpty(voice)) {
                searchField!!.setText(voice)
            }
        }
        else if (requestCode == 1031 && resultCode == RESULT_OK)
        {
            try {

                // A missing result intent leaves comingFromPayment null, which is treated the same
                // as false.
                comingFromPayment =
                    data?.getBooleanExtra("comingFromPayment", false)


                // Coming back from payment means the cart may have changed, so it is fetched again
                // and the customer filter is dropped.
                if (comingFromPayment == true) {

                    fetchCartData()
                    selectedCustomer = null

                } else {

                    // Otherwise the confirm screen returns the chosen customer and its cart, and
                    // the screen is rebuilt from them without a server call.
                    selectedCustomer =
                        data?.getParcelableExtra("customer_data")

                    cart = data?.getParcelableExtra("cart")

                    cart?.let {
                        refreshCartUi(it)
                    }
                }

            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // super runs after this activity's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)

    }


    /**
     * Debounce: for each edit, onTextChanged removes the pending search and afterTextChanged
     * schedules a new one 600 ms later. Example: typing "cbc" quickly sends one search for "cbc",
     * 600 ms after the last key.
     */
    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            // Debounce the search by 600 ms
            if (searchHandler == null) {
                searchHandler = Handler()
            }
            debounceRunnable = Runnable { handleSearchInput(editable) }
            searchHandler?.postDelayed(debounceRunnable!!, 600)
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (searchHandler != null) {
                // Once a handler exists, this is reached only after afterTextChanged has assigned
                // a runnable.
                searchHandler!!.removeCallbacks(debounceRunnable!!)
                debounceRunnable = null
            }
        }

        /**
         * Commas are removed and the input trimmed before use. Two or more characters start a
         * search, one character only shows the clear icon, and empty input in search mode pops
         * back. Example: " a, " becomes "a", so no search is sent.
         */
        private fun handleSearchInput(editable: Editable) {
            var input = editable.toString()
            input = input.replace(",", "")
            input = input.trim { it <= ' ' }
            if (input.length > 0 && closeSearchIcon!!.visibility == View.GONE) {
                closeSearchIcon!!.visibility = View.VISIBLE
            }
            val length = input.length
            if (length > 1) {
                // The search fragment is pushed once per search session, and the risk/habit row is
                // hidden while it is showing.
                if (!isSearchMode) {
                    val fragment = MyopTestListFragment.newInstance()
                    commitFragment(fragment, R.id.container, true)
                    binding?.riskHabitRecycler?.visibility = View.GONE
                    isSearchMode = true
                }
                // Set before the request so its reply passes the stale check in searchProducts.
                lastSearchTerm = input
                searchProducts(input)

            } else if (input.isEmpty() && isSearchMode) {
                // Clearing the field returns to the list through the same back handling as the
                // back key.
                onBackPressed()
                binding?.riskHabitRecycler?.visibility = View.VISIBLE


            }
            // Pause the hint animation while there is input, resume it otherwise
            try {
                // The hint animation pauses while there is input and resumes once the field is
                // empty.
                if (input.isNotEmpty()) {
                    try {
                        searchRunnable?.let { mainHandler.removeCallbacks(it) }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    try {
                        searchRunnable?.let { mainHandler.postDelayed(it, 0) }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Replaces the container's fragment with a fade. With addToBackStack, the entry is named after
     * the fragment's class. commit only schedules the change, so a lookup of the container made in
     * the same pass still sees the old fragment.
     */
    private fun commitFragment(fragment: Fragment, layoutId: Int, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        transaction.replace(layoutId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.getSimpleName())
        }
        transaction.commit()
    }


    /**
     * Joins test ids with commas and drops the trailing one. Example: ids 11 and 12 give "11,12".
     * An empty list gives "".
     */
    private fun joinTestIds(tests: List<Tests>): String {
        var testIds = ""
        for (test in tests) {
            testIds += test.testId + ","
        }
        return if (testIds.isEmpty()) testIds else testIds.substring(0, testIds.length - 1)
    }

    /**
     * Holds this activity's simple class name as TAG.
     */
    companion object {
        private val TAG = MYOPSearchActivity::class.java.simpleName
    }
}

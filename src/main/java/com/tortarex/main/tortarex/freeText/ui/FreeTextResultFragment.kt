/*
 * Sends a free-text health query to the view model, rotates loading messages while it waits, then
 * shows the returned paragraphs, recommended tests and suggested products, or an error view. The
 * query travels from newInstance through the "param1" argument to onCreate, and onCreateView
 * starts search once the binding exists. Chat results are observed on viewLifecycleOwner and
 * routed to handleChatState. A LOADING state starts a Timer that posts text changes to the main
 * thread, and SUCCESS, ERROR and onDestroyView cancel it. A successful response is passed to the
 * host through DataListener, and its responseId is kept so that both feedback paths (rating 1 from
 * the yes button, rating 0 from the report dialog) can send it. Nearly every step is wrapped in
 * try/catch blocks that log through AppUtils.logException instead of propagating.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RecommendedFreeTextFragmentBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.freeText.adapters.FreeTextProductAdapter
import com.tortarex.main.tortarex.freeText.models.FreeTextChatRequest
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse
import com.tortarex.main.tortarex.freeText.models.FreeTextFeedbackRequest
import com.tortarex.main.tortarex.freeText.models.FreeTextFeedbackResponse
import com.tortarex.main.tortarex.freeText.viewmodels.FreeTextViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.search.models.ProductData
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.utils.ResizableText
import java.util.Timer
import java.util.TimerTask

class FreeTextResultFragment : Fragment() {
    /**
     * Inflated in onCreateView; every later access uses !!, so each handler depends on the view
     * having been created first.
     */
    private var binding: RecommendedFreeTextFragmentBinding? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The host activity, assigned only when it implements DataListener; every call through it is
     * null-checked, so a non-implementing host gets no callbacks.
     */
    private var dataListener: DataListener? = null
    private val viewModel: FreeTextViewModel by viewModels()
    /**
     * Taken from the last successful chat response and sent with each feedback request; it stays
     * null if feedback is sent before any success.
     */
    private var responseId: String? = null
    private var adapter: FreeTextProductAdapter? = null
    private var searchQuery: String? = null
    /**
     * Created by startLoadingAnimation and cancelled on chat SUCCESS, chat ERROR and
     * onDestroyView.
     */
    private var loaderTimer: Timer? = null
    /**
     * Shown in order by the loader timer; the index wraps from the last entry back to the first.
     */
    private var loadingMessages = arrayOf(
        "Analyzing your query to provide tailored health advice... Thank you for your patience!",
        "Identifying relevant tests based on your input... Almost there!",
        "We're fetching the best health test recommendations for you... Stay with us!",
        "Compiling your personalized health insights... Hold tight!",
        "We're working on providing you the best health advice... Hang on!",
        "Your personalized health evaluation is in progress... Not too long now!",
        "Fetching health test recommendations to suit your needs... Thank you for waiting!",
        "Loading your customized health advice... Your wellness journey is about to begin!",
        "Your health is our priority. Preparing your personalized results...",
        "We're analyzing your query. Get ready for a healthier you!"
    )

    /**
     * Lets the host react to the search: onChatResponse receives the data when the response status
     * is true, and onLoadingFailed runs for status false or a chat ERROR.
     */
    interface DataListener {
        fun onChatResponse(data: FreeTextChatResponse.Data?)
        fun onLoadingFailed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is DataListener) {
                dataListener = context
            } else {
                // The exception is caught by the enclosing catch, so a host without the interface
                // is only logged, and the fragment carries on with a null listener.
                throw RuntimeException("$context must implement DataListener")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments searchQuery stays null and onCreateView starts no search.
        arguments?.let {
            searchQuery = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Tracking has its own try so a tracking failure cannot stop the view from being
            // inflated.
            try {
                AppUtils.trackScreenEvent(
                    requireActivity(),
                    "User landed on search result page",
                    "n_free_text_search_result_page",
                    "FreeTextResultPage"
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding = RecommendedFreeTextFragmentBinding.inflate(inflater)
            recyclerView = binding!!.packageRecyclerView
            // Runs after the binding is set because the chat handlers write into it; a null query
            // skips the request entirely.
            searchQuery?.let { search(it) }
            binding!!.button.setOnClickListener { v: View? -> onPositiveFeedbackClicked() }
            binding!!.submitButton.setOnClickListener { v: View? -> onReportIssueClicked() }
            binding!!.errorLayoutNew.backButton.setOnClickListener { v: View? -> onBackClicked() }
            return binding!!.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            // Returning null leaves the fragment without a view when inflation or setup throws.
            return null
        }
    }

    override fun onDestroyView() {
        // Stops the background task from posting further text changes to a switcher whose view is
        // being destroyed.
        loaderTimer?.cancel()
        loaderTimer = null
        super.onDestroyView()
    }

    private fun onPositiveFeedbackClicked() {
        try {
            // A positive vote carries rating 1 and empty text.
            sendFeedback(1, "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onReportIssueClicked() {
        try {
            showFeedbackDialog()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onBackClicked() {
        try {
            requireActivity().finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Each call builds a new request and adds a fresh observer, so every state of that request is
     * routed to handleChatState.
     */
    fun search(query: String?) {
        try {
            val request = FreeTextChatRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            // The stored city is parsed with toInt; a non-numeric value throws, the catch below
            // logs it, and no request is made.
            request.city_id =
                AppPreferences.getInstance().getCity(requireActivity()).toInt()
            request.user_search_query = query
            viewModel.askChat(ApiPostRequest(request))
                .observe(
                    viewLifecycleOwner
                ) { resource: Resource<*> -> handleChatState(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleChatState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        // The loader container is hidden before the response is examined, so a
                        // null response only hides the loader and stops the timer, showing neither
                        // results nor the error view.
                        binding!!.buttonContainer.visibility = View.GONE
                        val response = resource.data as FreeTextChatResponse?
                        if (response != null) {
                            if (response.status == true) {
                                binding!!.buttonContainer.visibility = View.GONE
                                binding!!.actionLayout.visibility = View.VISIBLE
                                binding!!.divider.visibility = View.VISIBLE
                                binding!!.errorLayoutNew.errorView.visibility = View.GONE
                                val data = response.data!!
                                dataListener?.onChatResponse(data)
                                // Kept for sendFeedback so feedback is tied to this answer.
                                responseId = data.responseId
                                // Gives the layout's data binding the response object alongside
                                // the fields set by bindResult.
                                binding!!.data = data
                                showPackagePrice()
                                bindResult(data)
                            } else {
                                dataListener?.onLoadingFailed()
                                binding!!.errorLayoutNew.errorView.visibility = View.VISIBLE
                            }
                        }
                        // Cancelling stops the message rotation; the reference is kept, and
                        // onDestroyView cancels it again without effect.
                        if (loaderTimer != null) {
                            loaderTimer!!.cancel()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.LOADING -> {
                    try {
                        binding!!.buttonContainer.visibility = View.VISIBLE
                        // The paragraph in countText starts collapsed; toggleParagraph expands it
                        // when dateText is tapped.
                        binding!!.countText.visibility = View.GONE
                        // Each LOADING state sets up the switcher and replaces loaderTimer with a
                        // new timer.
                        startLoadingAnimation()
                        binding!!.actionLayout.visibility = View.GONE
                        binding!!.divider.visibility = View.GONE
                        binding!!.errorLayoutNew.errorView.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        // The host is told about the failure before the error view replaces the
                        // results area.
                        dataListener?.onLoadingFailed()
                        binding!!.buttonContainer.visibility = View.GONE
                        binding!!.actionLayout.visibility = View.GONE
                        binding!!.divider.visibility = View.GONE
                        binding!!.errorLayoutNew.errorView.visibility = View.VISIBLE
                        if (loaderTimer != null) {
                            loaderTimer!!.cancel()
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds a rounded dialog with a text field; it cannot be cancelled by back or outside taps,
     * so its only button, Submit, is the way out, and it always sends a rating of 0.
     */
    private fun showFeedbackDialog() {
        try {
            val materialDialogBuilder = MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.MaterialAlertDialog_Rounded
            )
            materialDialogBuilder.setTitle("Help Us Understand What Went Wrong (Optional)")
            val view: View =
                requireActivity().layoutInflater.inflate(R.layout.free_txt_feedback_alert, null)
            val editText = view.findViewById<TextView>(R.id.editText)
            materialDialogBuilder.setView(view)
            materialDialogBuilder.setPositiveButton(
                "Submit"
            ) { dialog: DialogInterface?, which: Int ->
                submitFeedback(
                    editText,
                    dialog,
                    which
                )
            }
            val alertDialog = materialDialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } catch (e: Exception) {
            try {
                AppUtils.logException(e)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    /**
     * Sends the trimmed text, which may be empty, as negative feedback.
     */
    private fun submitFeedback(editText: TextView, dialog: DialogInterface?, which: Int) {
        try {
            val feedback = editText.text.toString().trim()
            sendFeedback(0, feedback)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A non-null rating records an analytics event, yes for 1 and no for any other value; a null
     * rating skips tracking but the request below is still sent.
     */
    private fun sendFeedback(rating: Int?, feedback: String?) {
        if (rating != null) {
            try {
                if (rating == 1) {
                    AppUtils.trackScreenEvent(
                        requireActivity(),
                        "User submitted \"Yes\" feedback",
                        "freetext_feedback_yes",
                        "FreeTextResultPage"
                    )
                } else {
                    AppUtils.trackScreenEvent(
                        requireActivity(),
                        "User submittes \"No\" feedback",
                        "freetext_feedback_no",
                        "FreeTextResultPage"
                    )
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        try {
            // Combines the stored user id, the responseId of the shown answer, the text and the
            // rating.
            val request = FreeTextFeedbackRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                responseId,
                feedback,
                rating
            )
            viewModel.sendFeedback(ApiPostRequest(request))
                .observe(
                    viewLifecycleOwner
                ) { resource: Resource<*> -> handleFeedbackState(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows a progress dialog while feedback is in flight and dismisses it on SUCCESS or ERROR.
     */
    private fun handleFeedbackState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        val response = resource.data as FreeTextFeedbackResponse?
                        Toast.makeText(
                            requireActivity(),
                            "Feedback Submitted",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (response!!.status == true) {
                            // Hiding contentLayout removes the feedback prompt once the server
                            // reports status true.
                            binding!!.contentLayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(
                            requireActivity(),
                            "Please wait...",
                            R.color.white
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }

                Resource.Status.ERROR -> {
                    try {
                        // A failed submission only dismisses the progress dialog, with no message
                        // to the user.
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Converts each suggestion into a Product for the list adapter. Example: id "lab_1||lab_2"
     * gives productId "lab_1,lab_2" and productType "lab", the text before the first underscore. A
     * name "A||B" becomes "A, B". A fastingTime of "12" gives fasting true and fastingTime 12,
     * while "0" gives false. If any time string is not numeric, toInt throws, the whole loop is
     * abandoned, and no products are shown.
     */
    private fun showSuggestedProducts(suggestion: ArrayList<ProductData>) {
        try {
            val products = ArrayList<Product>()
            if (suggestion.size > 0) {
                for (data in suggestion) {
                    val product = Product()
                    product.productId = data.id!!.replace("||", ",")
                    product.productType = data.id!!.split("_")[0]
                    product.productName = data.name!!.replace("||", ", ")
                    data.price?.let { product.healthianPrice = it }
                    data.mrp?.let { product.actualPrice = it }
                    val fastingTime = data.fastingTime
                    product.fasting = !fastingTime.isNullOrEmpty() && fastingTime.toInt() > 0
                    if (!fastingTime.isNullOrEmpty()) product.fastingTime = fastingTime.toInt()
                    data.parameterCount?.let { product.testCount = it }
                    val reportingTime = data.reportingTime
                    if (!reportingTime.isNullOrEmpty())
                        product.reportingTime = reportingTime.toInt()
                    // A product counts as customized when it combines more than one searchData
                    // entry.
                    product.isCustomized = data.searchData.size > 1
                    product.gender = data.gender
                    product.ageGroup = ""
                    if (data.inclusions.size > 0) product.includedTestsString =
                        data.inclusions.joinToString(", ") { it }
                    else product.includedTestsString = ""
                    products.add(product)
                }
                // Prices are prepared on the whole list before it is handed to the adapter.
                AppUtils.prepareProductPrices(requireActivity(), products, true)
                // The adapter is created by setAdapter, which bindResult calls first; if it were
                // still null the products would be dropped silently.
                adapter?.setProducts(products)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun startLoadingAnimation() {
        try {
            var index = 0
            val textSwitcher =
                binding!!.textSwitcher

            // The factory supplies the TextViews that the switcher alternates between.
            textSwitcher.setFactory {
                createTextView()
            }

            try {
                // The first message, index 0, appears at once; the timer starts changing it after
                // five seconds.
                textSwitcher.setText(loadingMessages[index])
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            textSwitcher.inAnimation = AnimationUtils.loadAnimation(
                requireActivity(),
                android.R.anim.slide_in_left
            )
            textSwitcher.outAnimation = AnimationUtils.loadAnimation(
                requireActivity(),
                android.R.anim.slide_out_right
            )

            // Cycles through the loading messages every five seconds on the main thread
            loaderTimer = Timer("loader_timer")
            // The task runs on the timer's own thread, so only the index is advanced there and
            // setText is posted to the main looper. Starting at 0, the tenth run after 50 seconds
            // wraps the index from 9 back to 0.
            loaderTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    index++
                    if (index >= loadingMessages.size) {
                        index = 0
                    }
                    Handler(Looper.getMainLooper()).post {
                        try {
                            // The posted block reads index when it runs on the main thread, so the
                            // bound is checked again there.
                            if (index < loadingMessages.size) {
                                textSwitcher.setText(loadingMessages[index])
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }
            }, 5000, 5000)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Builds each switcher child: padding in raw pixels, text size 12 sp, and text anchored at the
     * top center.
     */
    private fun createTextView(): View {
        val textView = TextView(requireActivity())
        textView.setPadding(64, 0, 64, 0)
        textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        textView.textSize = 12f
        return textView
    }

    /**
     * Fills the result views from the response; fromHtml renders the HTML in each paragraph, and
     * the disclaimer is shown as "name : text".
     */
    private fun bindResult(data: FreeTextChatResponse.Data) {
        try {
            binding!!.emptyText.text =
                AppUtils.fromHtml(data.paragraph1Data)
            binding!!.countText.text =
                AppUtils.fromHtml(data.paragraph3Data)
            binding!!.statusText.text =
                AppUtils.fromHtml(data.paragraph4Description)
            binding!!.subtitleText.text =
                AppUtils.fromHtml(
                    data.disclaimerName + " : " + data.disclaimer
                )

            binding!!.dateText.setOnClickListener { v: View? -> toggleParagraph() }

            // The terms label is shown only when it has a name, and it opens a dialog only when
            // the terms text is non-empty.
            if (!data.termsConditionsName.isNullOrEmpty()) {
                binding!!.infoText.text = data.termsConditionsName
                if (!data.termsConditions.isNullOrEmpty())
                    binding!!.infoText.setOnClickListener {
                        DialogUtils.showAlertDialog(
                            requireActivity(), "",
                            data.termsConditions!!, true
                        )
                    }
            }

            if (data.recommendedTestsByChatGPT.size > 0) {
                // Test names are joined with ", " and passed to ResizableText along with its limit
                // and flag.
                val joinedString: String = data.recommendedTestsByChatGPT.joinToString(", ") {
                    it.testName.toString()
                }
                try {
                    ResizableText.setResizableText(
                        binding!!.rTests,
                        joinedString,
                        4, true
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // The adapter must exist before showSuggestedProducts, which hands the products to it.
            setAdapter()
            if (data.packageDetails?.suggestion != null) {
                val suggestion = data.packageDetails?.suggestion!!
                if (!suggestion.isEmpty()) showSuggestedProducts(suggestion)
            }

            // The footer opens the full list of recommended tests in a bottom sheet.
            binding!!.footerText.setOnClickListener { showRecommendedTests(data) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showRecommendedTests(data: FreeTextChatResponse.Data) {
        try {
            if (data.recommendedTestsByChatGPT.size > 0) {
                // The cast requires the runtime list to be an ArrayList; otherwise the
                // ClassCastException is logged and no sheet appears.
                ItemCountBottomSheet.newInstance(data.recommendedTestsByChatGPT as ArrayList<Parcelable>)
                    .show(parentFragmentManager, "free_txt")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Expands or collapses countText and changes the end arrow to match: down when collapsed, up
     * when expanded.
     */
    private fun toggleParagraph() {
        try {
            if (binding!!.countText.visibility == View.VISIBLE) {
                binding!!.countText.visibility = View.GONE
                binding!!.dateText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_genral,
                    0,
                    R.drawable.ic_free_down_arrow,
                    0
                )
            } else {
                binding!!.countText.visibility = View.VISIBLE
                binding!!.dateText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_genral,
                    0,
                    R.drawable.ic_free_up_arrow,
                    0
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Shows the consultation card with the stored price, formatted through the rupee string and
     * joined with " Only", only when a price is stored; the click listener is attached either way.
     */
    private fun showPackagePrice() {
        try {
            val price = AppPreferences.getInstance().getDocPrice(requireActivity())
            if (!price.isNullOrEmpty()) {
                binding!!.descriptionText.text =
                    String.format(
                        requireActivity().resources
                            .getString(R.string.two_variable_concat),
                        String.format(
                            requireActivity().resources
                                .getString(R.string.rupees_sign_with_amount), price
                        ),
                        " Only"
                    )
                binding!!.nameText.visibility = View.VISIBLE
                binding!!.cardView.visibility = View.VISIBLE
            } else {
                binding!!.nameText.visibility = View.GONE
                binding!!.cardView.visibility = View.GONE
            }

            binding!!.materialCard.setOnClickListener { v: View? ->
                onDoctorConsultationClicked()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The tap is tracked first, and a tracking failure still lets the consultation screen open.
     */
    private fun onDoctorConsultationClicked() {
        try {
            AppUtils.trackScreenEvent(
                requireActivity(),
                "User tapped on the doctor consultaiton on result page",
                "freetext_doctor_consultation_select",
                "FreeTextResultPage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        openDoctorConsultation("speciality")
    }

    private fun openDoctorConsultation(speciality: String) {
        try {
            val intent = Intent(requireActivity(), DoctorConsultationActivity::class.java)
            // DoctorConsultationActivity reads the "navigation" extra to choose its starting
            // screen.
            intent.putExtra("navigation", speciality)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A new adapter is built on every bindResult; nested scrolling is turned off so the list
     * scrolls with its parent.
     */
    private fun setAdapter() {
        try {
            adapter = FreeTextProductAdapter(
                requireActivity(), null, null
            )
            binding!!.packageRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding!!.packageRecyclerView.adapter = adapter
            binding!!.packageRecyclerView.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * Stores the query under "param1", the key onCreate reads; a null query creates a fragment
         * that never searches.
         */
        fun newInstance(query: String?): FreeTextResultFragment {
            val fragment = FreeTextResultFragment()
            val args = Bundle()
            args.putString("param1", query)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows the doctor consultation landing screen: a swiping, self-advancing banner carousel, a
 * vertical list of speciality categories and an optional symptom search card, all filled from one
 * speciality request to the view model. onAttach takes the two listeners from the host activity.
 * The category adapter receives the hint listener, and the symptom listener is handed the search
 * list once a response brings one. onCreateView runs setAdapter and setupBannerPager before
 * loadSpecialities, so both adapters exist when the response is applied. The carousel is driven by
 * one main-thread Handler: onResume starts it, onPause stops it and each page selection schedules
 * the next step.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.DoctorConsultationHomeBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.BannerAdapter
import com.tortarex.main.tortarex.doctorConsultation.adapters.ConsultationSpecialityAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import kotlin.math.abs

/**
 * A simple [Fragment] subclass.
 */
class DoctorConsultationHomeFragment : Fragment() {


    /**
     * Set in onCreateView. Most uses go through safe calls, so a callback that arrives with no
     * view does nothing; the non-null asserts in onCreateView run right after inflation.
     */
    private var binding: DoctorConsultationHomeBinding? = null
    companion object

   /**
    * Read from the "param1" argument in onCreate. Only true shows the search card, so false or a
    * fragment with no arguments hides it.
    */
   private var param1Flag:Boolean? = false

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not just its view.
     */
    private val viewModelLazy by viewModels<DoctorConsultationViewModel>()

    /**
     * Bound to the main looper, so the posted runnable can touch the ViewPager2 directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks in onPause and onPageSelected cancels exactly
     * the pending scroll posted earlier.
     */
    private val autoScrollRunnable = Runnable { scrollToNextPage() }
   private var categoryAdapter: ConsultationSpecialityAdapter? = null
    private var bannerAdapter: BannerAdapter? = null
    private var hintListener: OnHintListener? = null
    private var symptomsListener: SymptomsArrayListener? = null
    /**
     * Holds the last non-empty search section from a response. It is null until one arrives and is
     * passed as is to the search screen.
     */
    private var searchSymptoms: ArrayList<ConsultationSpecialityResponse.CardData>? = null

    /**
     * Both listeners are checked in order. A missing one throws, but the catch only logs it, so
     * the fragment carries on with a null listener. If the first check fails, the second is
     * skipped, so symptomsListener stays null even when the context implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is OnHintListener) {
                hintListener = context
            } else {
                throw RuntimeException(
                    "$context must implement OnHintListener"
                )
            }

            if (context is SymptomsArrayListener) {
                symptomsListener = context
            } else {
                throw RuntimeException(
                    "$context must implement SymptomsArrayListener"
                )
            }
        }catch (e: Exception){

            AppUtils.logException(e)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       
        arguments?.let {
            param1Flag = it.getBoolean("param1")
        }
        // Sends the landing event each time the fragment is created, including re-creation after a
        // configuration change.
        AppUtils.trackScreenEvent(
            requireActivity(),
            "user landed on main page of doctor consultation",
            "doctor_conslt_main_landing",
            "DoctorConsultationMain"
        )
    }

   
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without the container, so the layout's root gets no parent layout params from
        // it.
        binding = DoctorConsultationHomeBinding.inflate(inflater)
        binding?.let {
            try{
                bindClickListeners(it.root)
            }catch (e: Exception){
                AppUtils.logException(e)
            }
        }
        try{
            // Comparing with true covers the nullable Boolean, so null behaves like false.
            if(param1Flag==true){
                binding!!.searchCard.visibility = View.VISIBLE
            }else{
                binding!!.searchCard.visibility = View.GONE
            }
            binding!!.searchInput.setOnClickListener { openSymptomSearch(it) }
        }catch (e: Exception){
            AppUtils.logException(e)

        }


        // The adapters must exist before loadSpecialities, whose observer feeds data into them
        // through bannerAdapter and categoryAdapter.
        setAdapter()
        setupBannerPager()
        loadSpecialities()


        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        try{
            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.setToolbarTitle(resources.getString(R.string.book_consultation))
            }
            // Starts the carousel with a 2000 ms delay. From then on, each page selection posts
            // the runnable again, so pages advance about every two seconds.
            handler.postDelayed(autoScrollRunnable, 2000)
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    override fun onPause() {
        super.onPause()
        try{
            // Cancels the pending scroll so the pager does not advance while the screen is paused.
            handler.removeCallbacks(autoScrollRunnable)
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    override fun onStop() {
        super.onStop()
        try{
            handler.removeMessages(0)
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Looks the views up under the given root. Because of the safe calls, a layout without callNow
     * or chatNow just gets no listener.
     */
    private fun bindClickListeners(view: View) {
        try{
            view.findViewById<TextView>(R.id.callNow)
                ?.setOnClickListener { callNow(it) }
        }catch (e: Exception){
            AppUtils.logException(e)
        }

        try{
            view.findViewById<TextView>(R.id.chatNow)
                ?.setOnClickListener { openWhatsApp(it) }
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    private fun openWhatsApp(view: View?) {
       try{
           AppUtils.openWhatsApp(
               requireActivity(),
               "http://api.whatsapp.com/send?phone="
           )
       }catch (e: Exception){
           AppUtils.logException(e)
       }
    }






    /**
     * Passes an empty number string to AppUtils.callNumber; what that does with it is decided
     * there.
     */
    private fun callNow(view: View?) {
        try{
            AppUtils.callNumber(requireActivity(), "")
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Observing with viewLifecycleOwner drops the observer with the view, and each new view
     * registers its own observer with a fresh request.
     */
    private fun loadSpecialities() {
        try{
            val request = ConsultationSpecialityRequest(
                user_id = AppPreferences.getInstance().getUserId(requireActivity())
            )

            viewModelLazy.getSpecialitySections(ApiPostRequest(request)).observe(viewLifecycleOwner) {
                handleSpecialityResponse(it)
            }
        }catch (e: Exception){
            AppUtils.logException(e)
        }

    }

    /**
     * Expects LOADING followed by SUCCESS or ERROR. A null resource or status throws at the
     * non-null asserts and is only logged by the outer catch.
     */
    private fun handleSpecialityResponse(resourceVal: Resource<ConsultationSpecialityResponse>?) {
        try{
            when (resourceVal!!.status!!) {

                // While loading, only the spinner stays visible; content, error and header are
                // hidden.
                Resource.Status.LOADING -> {

                    try{
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.contentGroup?.visibility = View.GONE
                        binding?.errorLayout?.visibility = View.GONE
                        binding?.headerView?.visibility = View.GONE
                    }catch (e: Exception){
                        AppUtils.logException(e)
                    }

                }

                Resource.Status.SUCCESS -> {
                    try{
                        binding?.progressBar?.visibility = View.GONE



                        // Null data throws here into the catch, leaving the spinner hidden and the
                        // other views as LOADING left them.
                        val data = resourceVal.data!!
                        // Only an explicit true counts as success; false or null shows the error
                        // layout.
                        if (data.status == true) {


                            // With a null payload nothing is shown beyond hiding the spinner.
                            data.data?.let { apiData ->
                                try{
                                    binding?.headerView?.visibility = View.VISIBLE
                                }catch (e: Exception){
                                    AppUtils.logException(e)
                                }

                                //banner data
                                apiData.bannerSection?.let {
                                    binding?.errorLayout?.visibility = View.GONE
                                    binding?.contentGroup?.visibility = View.VISIBLE
                                    // Hands the adapter a new list copied from the banner section
                                    // rather than the response's own list.
                                    bannerAdapter?.setBanners(ArrayList(it))
                                    // One bubble per banner, with the first marked active to match
                                    // page 0.
                                    binding?.pagerIndicator?.createBubbles(
                                        R.drawable.bg_bubble_indicator_crousel,
                                        it.size
                                    )
                                    binding?.pagerIndicator?.setBubbleActive(0)


                                }
                                //categories list
                                apiData.category?.let {
                                    // An empty category list leaves the content group as it was,
                                    // hidden unless the banner section showed it.
                                    if (it.isNotEmpty()) {
                                        binding?.errorLayout?.visibility = View.GONE
                                        binding?.contentGroup?.visibility = View.VISIBLE
                                        val cardList = ConsultationSpecialityResponse.Category()
                                        cardList.card_type = "consultation"
                                        cardList.doctorPrice = AppPreferences.getInstance().getDocConsFee(requireActivity())
                                        // Inserts the consultation card, priced from the stored
                                        // consultation fee, at index 1 of the response's own list.
                                        // For example, [A, B, C] becomes [A, card, B, C]. A
                                        // one-item list [A] becomes [A, card], since inserting at
                                        // index equal to size is allowed.
                                        it.add(1, cardList)
                                        updateCategories(it)

                                    }
                                }
                                //search section
                                apiData.search_section?.let {
                                    // Only a non-empty list replaces the stored one and notifies
                                    // the listener, so an empty section keeps any earlier list.
                                    if(it.isNotEmpty()){
                                        searchSymptoms = it
                                        symptomsListener?.onSymptomsUpdated(it)
                                    }


                                }

                            }
                        } else {
                            binding?.errorLayout?.visibility = View.VISIBLE
                            // The layout's default error text is kept when the message is null or
                            // empty.
                            if (data.message != null && !TextUtils.isEmpty(data.message)) {
                                binding?.includedState?.labelText?.text = data.message
                            }

                        }
                    }catch (e: Exception){
                        AppUtils.logException(e)
                    }

                }

                // Error hides everything except the error layout.
                Resource.Status.ERROR -> {
                    try{
                        binding?.progressBar?.visibility = View.GONE
                        binding?.contentGroup?.visibility = View.GONE
                        binding?.errorLayout?.visibility = View.VISIBLE
                        binding?.headerView?.visibility = View.GONE
                    }catch (e: Exception){
                        AppUtils.logException(e)
                    }

                }

                else -> {}
            }
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Opens DoctorConsultationActivity with the stored symptom list, which may be null if none has
     * arrived yet, and a navigation key telling it which screen to show.
     */
    private fun openSymptomSearch(view: View?) {
        try{
            val extras = bundleOf()
            extras.putParcelableArrayList("symptoms_array", searchSymptoms)
            extras.putString("navigation","search_symptoms_home")
            val intent = Intent(requireActivity(),DoctorConsultationActivity::class.java)
            intent.putExtras(extras)
            startActivity(intent)
        }catch (e: Exception){
            AppUtils.logException(e)
        }

    }

    private fun setupBannerPager() {
      try{
          // Created with no banners. The SUCCESS branch fills it through setBanners.
          bannerAdapter = BannerAdapter(requireActivity(), null)
          val compositePageTransformer = CompositePageTransformer()
          compositePageTransformer.addTransformer(MarginPageTransformer(AppUtils.dpToPixels(requireActivity(), 16f)))
          // Scales page height by distance from the centre. Position 0 gives 1.0, ±1 gives 0.85,
          // and −0.5 gives r = 0.5, so the scale is 0.925.
          compositePageTransformer.addTransformer { page, position ->
              val r = 1 - abs(position)
              page.scaleY = 0.85f + r * 0.15f
          }
          binding?.viewPager?.apply {
              adapter = bannerAdapter
              clipChildren = false
              clipToPadding = true
              setPageTransformer(compositePageTransformer)
              // The first child of ViewPager2 is its internal RecyclerView, where the overscroll
              // glow is turned off.
              getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
              // Adds 16 dp on both sides of every page, on top of the 16 dp margin transformer.
              addItemDecoration(HorizontalSpaceDecoration(AppUtils.dpToPixels(requireActivity(), 16f)))
          }



          binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
              override fun onPageScrollStateChanged(state: Int) {
                  super.onPageScrollStateChanged(state)
                  // When the user starts dragging, queued messages with code 0 are cleared from
                  // the handler.
                  if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                     try{
                         getHandler().removeMessages(0)
                     }catch (e: Exception){
                         AppUtils.logException(e)
                     }
                  }


              }

              override fun onPageSelected(position: Int) {

                  super.onPageSelected(position)
                  // Keeps the indicator in step with the page, whether the user swiped or the
                  // runnable advanced it.
                  binding?.pagerIndicator?.setBubbleActive(position)
                  // Reset the handler to avoid too many callbacks accumulating
                  getHandler().removeCallbacks(autoScrollRunnable)

                  // Schedule the next auto-scroll
                  binding?.viewPager?.adapter?.itemCount?.let {
                      // Reschedules only for a position inside the adapter's count.
                      if (position < it) {
                          getHandler().postDelayed(
                              autoScrollRunnable,
                              2000
                          )
                      }
                  }

              }
          })
      }catch (e: Exception){
          AppUtils.logException(e)
      }

    }



    /**
     * Moves one page forward. Setting currentItem triggers onPageSelected, which posts this
     * runnable again and closes the auto-scroll loop.
     */
    private fun scrollToNextPage() {

        binding?.viewPager?.let { viewPager ->
            val nextItem = binding?.viewPager?.currentItem?.plus(1)
            viewPager.currentItem = nextItem!!
        }
    }

    /**
     * Does nothing if setAdapter has not yet created the adapter.
     */
    private fun updateCategories(category: java.util.ArrayList<ConsultationSpecialityResponse.Category>) {
       try{
           categoryAdapter?.setData(category)
       }catch (e: Exception){
           AppUtils.logException(e)
       }
    }


    private fun setAdapter() {
      try{
          // The hint listener passed here may be null if onAttach could not take it from the host.
          categoryAdapter = ConsultationSpecialityAdapter(requireActivity(), null, hintListener)
          binding?.consultationList?.apply {
              layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
              adapter = categoryAdapter
              isNestedScrollingEnabled = false
              // Every row, the last one included, gets 16 dp below it.
              addItemDecoration(BottomSpaceDecoration((AppUtils.dpToPixels(requireActivity(),16f)))) // Add padding at the bottom
          }
      }catch (e: Exception){
          AppUtils.logException(e)
      }

    }
    /**
     * Called from the page change callback to reach the fragment's shared handler.
     */
    fun getHandler(): Handler{
        return handler
    }

    /**
     * Implemented by the host activity. It is called once per response whose search section is
     * non-empty.
     */
    interface SymptomsArrayListener{
      fun onSymptomsUpdated(list: java.util.ArrayList<ConsultationSpecialityResponse.CardData>)
    }
    /**
     * Implemented by the host activity and passed to the category adapter, which relays the user's
     * choices on the list.
     */
    interface OnHintListener {
        fun onHintDismissed()
        fun onHintSelected(hint: String,position:Int?)
        fun onCardSelected(cardData: ConsultationSpecialityResponse.CardData?)
        /**
         * Callers that omit the position get 0.
         */
        fun onAllSpecialityInteraction(cardData: String,position:Int? = 0)
        fun onSymptomSelected(cardData: String)
    }
    // Custom ItemDecoration for defining end (bottom) spacing
    class BottomSpaceDecoration(private val bottomSpacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // Offsets are set by position-independent rules, so every item gets the same spacing.
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Add space at the bottom for all items
            outRect.bottom = bottomSpacing
        }
    }
    class HorizontalSpaceDecoration(private val sideSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Sets equal left and right offsets, so two neighbouring pages end up 2 × sideSpacing
            // apart.
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            outRect.right = sideSpacing // Space between items
            outRect.left = sideSpacing // Space between items
        }
    }
}

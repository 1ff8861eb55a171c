/*
 * Searches food items for one diet slot and date and shows the results as pages in a RecyclerView.
 * Typing in the field resets paging to page 1, clears the adapter and calls fetchDiets after a 500
 * ms pause. Scrolling to the very bottom asks for the next page. fetchDiets builds a
 * SearchDietRequest from the stored user id, query, date, slot and page, and passes each emitted
 * Resource to handleSearchResult only while its query still matches searchQuery. The endReached
 * flag is shared by the scroll listener, the search debounce and the result handler, and it stops
 * duplicate page requests. onCreateView wires the field, adapter and scroll listener first, and
 * the view models last, because initViewModels starts the first fetch with an empty query.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.CalorieCounterBinding
import com.tortarex.main.tortarex.dietPlanner.adapter.DietSearchFoodAdapter
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.model.SearchDietRequest
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel
import com.tortarex.main.tortarex.dietPlanner.viewmodel.SearchDietViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

class CalorieCounterFragment : Fragment() {

    private lateinit var binding: CalorieCounterBinding
    /**
     * Both diet and date come from the arguments, and setAdapter and fetchDiets force them with
     * !!, so a missing slot or date throws inside their try blocks and is only logged.
     */
    private var diet: DayWiseResponse.Diets? = null
    private var date: String? = ""
    private lateinit var viewModel: SearchDietViewModel
    private lateinit var searchResultDietAdapter: DietSearchFoodAdapter
    private lateinit var mListenerAddEdit: DietItemListener
    private lateinit var dietListViewModel: DietPlanViewModel
    /**
     * currentPage is 1-based once initViewModels runs, and page 1 means "replace the list"
     * throughout.
     */
    private var currentPage = 0
    private var endReached = false
    private var totalPages: Int = 0
    private var searchQuery: String = ""
    /**
     * The handler is bound to the main looper, so the delayed search block can touch views
     * directly.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is assigned only when the host activity implements DietItemListener;
            // setAdapter passes it to the adapter.
            if (context is DietItemListener) {
                mListenerAddEdit = context
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            diet = requireArguments().getParcelable("diet_data")
            date = requireArguments().getString("date")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CalorieCounterBinding.inflate(inflater)

        setupSearchField()

        setAdapter()

        setupScrollListener()

        initViewModels()

        return binding.root
    }

    private fun initViewModels() {
        try {
            // Setting page 1 before the first fetch makes handleSearchResult show the full-screen
            // progress and replace the items instead of appending them.
            currentPage = 1
            viewModel = ViewModelProvider(this)[SearchDietViewModel::class.java]

            dietListViewModel = ViewModelProvider(this)[DietPlanViewModel::class.java]

            fetchDiets(searchQuery)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            binding.recycler.layoutManager =
                LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
            binding.recycler.isNestedScrollingEnabled = false

            searchResultDietAdapter = DietSearchFoodAdapter(
                requireActivity(),
                mListenerAddEdit,
                diet?.slot!!,
                ArrayList(),
                date!!
            )

            binding.recycler.adapter = searchResultDietAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Appends a null after the page's items, which changes the caller's list. For a later page,
     * removeLoader first drops the previous trailing entry. For example, page 1 with 10 foods
     * leaves 10 items plus null; page 2 with 10 foods removes that null and adds 10 more plus a
     * new null.
     */
    private fun addDietItems(dietList: ArrayList<DayWiseResponse.DietData?>) {
        try {
            dietList.add(null)
            if (currentPage > 1) {
                clearResults()
                searchResultDietAdapter.addItems(dietList)
            } else {
                searchResultDietAdapter.setItems(dietList)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun clearResults() {
        try {
            searchResultDietAdapter.removeLoader()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupScrollListener() {
        try {
            binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
                // The last child is the scrolling content, and diff is its bottom minus the
                // viewport's bottom. With a bottom of 2000, a height of 800 and scrollY of 1200,
                // diff is 0, so a load fires only at the exact bottom.
                val childView =
                    binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
                val diff: Int = childView.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
                if (diff == 0 && !endReached) {
                    // endReached is set before the request so repeated scroll callbacks at the
                    // bottom cannot ask for the same page again until a successful response clears
                    // it.
                    endReached = true
                    currentPage++
                    fetchDiets(searchQuery)
                    AppUtils.hideSoftKeyboard(binding.searchInput)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupSearchField() {
        try {
            // Listen for text changes
            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Log a more specific dynamic search event
                        AppUtils.trackScreenEvent(context, "User entered text in search field", "search_food_item_click_dt", "SearchFoodItem")

                        // Each keystroke replaces any pending search and posts a new one after
                        // 500 ms; the query is read from the editable when the post runs.
                        searchHandler.removeCallbacksAndMessages(null)
                        searchHandler.postDelayed({
                            // The query is read from the editable when the post runs, not when the
                            // key was typed. Commas are stripped and the text is trimmed.
                            val query: String = s.toString().replace(",", "").trim()

                            // An empty query still triggers a fetch; only the emptyText hint
                            // changes.
                            if (TextUtils.isEmpty(query) || query.isEmpty()) {
                                binding.emptyText.visibility = View.VISIBLE
                            } else {
                                binding.emptyText.visibility = View.GONE
                            }
                            currentPage = 1
                            // endReached stays true so scrolling cannot load a page 2 for the old
                            // query before page 1 of the new one arrives.
                            endReached = true
                            searchQuery = query
                            searchResultDietAdapter.clearItems()
                            fetchDiets(searchQuery)
                        }, 500)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })

            // Keyboard enter / done action
            binding.searchInput.setOnEditorActionListener { _, actionId, event ->
                try {
                    // event is null when the callback comes from an IME action, hence the ?. on
                    // keyCode. Enter or Done hides the keyboard and consumes the action, and
                    // anything else returns false so the default handling runs.
                    if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                        AppUtils.hideSoftKeyboard(binding.searchInput)
                        binding.searchInput.clearFocus()
                        return@setOnEditorActionListener true
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                return@setOnEditorActionListener false
            }

            // Allow only alphabets and spaces
            val filter = InputFilter { source, _, _, _, _, _ ->

                if (source == "") { // for backspace
                    return@InputFilter source
                }

                // source is the whole inserted chunk, so a paste of "ab1" fails the regex and
                // inserts nothing, not just "ab".
                if (source.toString().matches(Regex("[a-zA-Z ]+"))) { // Allow alphabets & spaces
                    return@InputFilter source
                } else {
                    // keep the old text: drop special characters / numbers
                    return@InputFilter ""
                }
            }
            // Assigning the array replaces every filter already set on the field, including any
            // from the layout.
            binding.searchInput.filters = arrayOf(filter)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchDiets(query: String) {
        try {
            val request = SearchDietRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                query,
                date!!,
                diet?.slot!!,
                currentPage
            )
            // Each call attaches a new observer tied to the view lifecycle. The query check drops
            // results from a superseded search, so a late "egg" response is ignored once
            // searchQuery has become "eggs".
            viewModel.searchDiet(request).observe(viewLifecycleOwner) { result ->
                if (query == searchQuery) {
                    handleSearchResult(result)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleSearchResult(result: Resource<DayWiseResponse>) {
        try {
            when (result.status) {
                Resource.Status.LOADING -> {
                    // LOADING for later pages changes nothing on screen, and the adapter's
                    // trailing entry stands in for progress.
                    if (currentPage <= 1) {
                        binding.progress.visibility = View.VISIBLE
                        binding.container.visibility = View.GONE
                    }
                }
                Resource.Status.SUCCESS -> {
                    val dietResponse = result.data
                    try {
                        if (currentPage <= 1) {
                            binding.progress.visibility = View.GONE
                        }

                        if(dietResponse == null) {
                            // With null data, endReached keeps its value. After a scroll or search
                            // that value is true, so paging stops until the next search.
                            return
                        }

                        if (dietResponse.status) {
                            binding.container.visibility = View.GONE
                            // endReached is cleared when data is present even if the search list
                            // is null or empty, so another bottom scroll still requests
                            // currentPage+1.
                            dietResponse.data?.let { dietData ->
                                endReached = false
                                totalPages = dietData.total_pages!!
                                dietData.search?.let {
                                    if(it.isNotEmpty()) {
                                        addDietItems(it)
                                    }
                                }
                            }
                        } else {
                            // A false status ends paging. Page 1 shows the server message and
                            // empties the list, and a later page only removes the trailing entry
                            // and keeps the items already loaded.
                            endReached = true
                            if (currentPage <= 1) {
                                binding.container.visibility = View.VISIBLE
                                binding.headerBinding.messageText.text = dietResponse.message
                                searchResultDietAdapter.clearItems()
                            } else {
                                clearResults()
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                Resource.Status.ERROR -> {
                    // Errors follow the same split as a false status, but they show the Resource
                    // message, not the response message.
                    if (currentPage <= 1) {
                        binding.progress.visibility = View.GONE
                        binding.container.visibility = View.VISIBLE
                        binding.headerBinding.messageText.text = result.message
                        searchResultDietAdapter.clearItems()
                    } else {
                        clearResults()
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object
}

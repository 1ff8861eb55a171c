/*
 * Shows a titled card holding a horizontal list of blog articles fetched from the server, and
 * opens the full blog screen when the card is tapped. The title reaches the fragment through the
 * arguments Bundle that newInstance fills and onCreate reads back. onCreateView inflates the
 * layout, sets up the list and starts a POST request on the app-wide request queue. The queue
 * later calls handleBlogResponse, which builds the adapter, or handleBlogError. The fragment is
 * the adapter's click listener, and it holds the host as listener only between onAttach and
 * onDetach.
 */
package com.tortarex.main.tortarex.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.blog.adapters.HomeBlogAdapter
import com.tortarex.main.tortarex.blog.models.BlogResponse
import com.tortarex.main.tortarex.blog.viewModels.BlogViewModel

class BlogSummaryFragment2 : Fragment(), HomeBlogAdapter.HomeBlogClickListener {
    private var titleText: String? = null
    private var listener: BlogSelectionListener? = null

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: HomeBlogAdapter? = null

    private val viewModel: BlogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            titleText = requireArguments().getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception here is logged and whatever rootView holds is returned, which is null if
        // inflation itself failed.
        try {
            rootView = inflater.inflate(R.layout.fragment_summary_home, container, false)
            val title = rootView!!.findViewById<TextView>(R.id.title)
            title.text = titleText

            // init views
            recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
            // reverseLayout is false, so items run left to right in the order the server returned
            // them.
            val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            recyclerView!!.setLayoutManager(layoutManager)

            // The request is asynchronous, so the list stays empty until handleBlogResponse sets
            // an adapter.
            loadBlogs()

            rootView!!.findViewById<MaterialCardView>(R.id.article_card)
                .setOnClickListener { view -> onReadMoreClicked(view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return rootView
    }

    private fun loadBlogs() {
        try {
            // These form values are the POST body, and user_id is added only for a logged-in user.
            val values: MutableMap<String, String> = HashMap()
            val catId = AppPreferences.getInstance().getBlogCategory(requireActivity())
            values["categoryId"] = catId
            values["pageNumber"] = "1"
            values["source"] = "consumer_app"
            values["app_version"] = "352"

            if (TortarexApplication.isLoggedIn()) {
                val userId = AppPreferences.getInstance().getUserId(activity)
                values["user_id"] = userId
            }


            values["source"] = "consumer_app"
            values["app_version"] = "352"

            // The queue invokes these callbacks later, possibly after this fragment's view has
            // been destroyed.
            val request = GsonPostRequest(
                "customer/account/getTortarexBlogs", BlogResponse::class.java,
                { response: BlogResponse -> this.handleBlogResponse(response) },
                { error: VolleyError? -> this.handleBlogError(error) }, values
            )

            TortarexApplication.getRequestQueue().add(request)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleBlogResponse(response: BlogResponse) {
        try {
            // A response that arrives after the view is gone is ignored, so recyclerView and
            // requireActivity are not touched then.
            if (view == null) return
            // A missing or empty list returns early and leaves any earlier adapter in place
            // instead of clearing the list.
            if (response.blogsArrayList == null || response.blogsArrayList.isEmpty()) return
            if (response.isSuccess() && (response.blogsArrayList != null || !response.blogsArrayList.isEmpty())) {
                // Each successful response replaces the adapter, with this fragment handling item
                // clicks.
                adapter = HomeBlogAdapter(
                    requireActivity(),
                    response.blogsArrayList,
                    this
                )
                recyclerView!!.setAdapter(adapter)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleBlogError(error: VolleyError?) {
        if (error != null) {
            try {
                // The error is shown only when ApiErrorHelper extracts a non-empty message;
                // otherwise it is dropped without any user feedback.
                if (!TextUtils.isEmpty(ApiErrorHelper.getErrorMessage(error))) {
                    AppUtils.showVolleyError(activity, error)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Tracking and navigation sit in separate try blocks, so a failed tracking call still opens
     * HomeBlogActivity.
     */
    private fun onReadMoreClicked(view: View) {
        try {
            AppUtils.trackScreenEvent(
                activity,
                "User tap on the Read more articles button",
                "n_home_read_more_articles",
                "HomePage"
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            Intent(activity, HomeBlogActivity::class.java).also {
                startActivity(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BlogSelectionListener leaves listener null.
            if (context is BlogSelectionListener) {
                listener = context
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a host it has left.
        listener = null
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * title becomes the title text and may be null.
         */
        fun newInstance(title: String?): BlogSummaryFragment2 {
            // Fragment arguments survive recreation, so onCreate can still read the title after a
            // configuration change.
            val fragment = BlogSummaryFragment2()
            val args = Bundle()
            args.putString(ARG_PARAM1, title)
            fragment.arguments = args
            return fragment
        }
    }
}

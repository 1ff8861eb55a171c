/*
 * Shows the user's notifications as a paged vertical list, with a horizontal category list above
 * it, both filled from one server response. fetchNotifications builds a query from the current
 * page and category, observes the view model's result, and either replaces or appends to the
 * notifications list before passing it to setupNotifications; the first load also builds the
 * category list. Scrolling the NestedScrollView to its bottom requests the next page, gated by the
 * hasMore flag, while choosing a category restarts at page 1. Swiping an item left removes it
 * locally, reports the change through updateNotificationStatus, and offers an undo that puts it
 * back and reports again. Network and view work is wrapped in try/catch blocks that log through
 * AppUtils rather than letting exceptions escape.
 */
package com.tortarex.main.tortarex.home

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FragmentNotificationBinding
import com.tortarex.main.tortarex.home.adapters.NotificationAdapter
import com.tortarex.main.tortarex.home.adapters.NotificationCategoryAdapter
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.NotificationCategory
import com.tortarex.main.tortarex.home.models.NotificationCountResponse
import com.tortarex.main.tortarex.home.models.NotificationResponse
import com.tortarex.main.tortarex.home.models.NotificationResponse.NotificationList
import com.tortarex.main.tortarex.home.models.NotificationUpdateRequest
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status

/**
 * Receives callbacks from both adapters: category taps arrive in onCategoryChanged and read events
 * in onNotificationRead. The view fields are set in onCreateView, so methods that touch them
 * expect the view to exist.
 */
class NotificationCenterFragment : Fragment(),
    NotificationCategoryAdapter.CategoryClickListener,
    NotificationAdapter.NotificationReadListener {

    // View Binding
    private var binding: FragmentNotificationBinding? = null

    // ViewModel
    private val viewModel: HomeScreenViewModel by viewModels()

    // UI Components
    private var notificationsView: RecyclerView? = null
    private var categoryView: RecyclerView? = null
    /**
     * Its scroll listener, set in onCreateView, starts loading of the next page.
     */
    private var scrollView: NestedScrollView? = null
    /**
     * Indicator shown while an extra page loads; clearing loads use the binding's loadingBar
     * instead.
     */
    private var progressBar: ProgressBar? = null

    // Adapters
    private var notificationAdapter: NotificationAdapter? = null
    /**
     * Rebuilt by setupCategories whenever category data is applied; taps call back into
     * onCategoryChanged.
     */
    private var categoryAdapter: NotificationCategoryAdapter? = null

    // Data
    private var notifications: ArrayList<NotificationList>? = null
    /**
     * 1-based page number sent in the query; incremented before each scroll-triggered fetch and
     * reset to 1 on a category change.
     */
    private var page = 1
    /**
     * Paging gate: set false as soon as a next-page request starts, so repeated bottom scroll
     * events cannot start a second one, and set true again only when a response reports status
     * true. A false status, an error or an exception leave it false, which stops further paging
     * until a later success.
     */
    private var hasMore = true
    /**
     * Category sent as the category query parameter; starts as "all" and is replaced by the id the
     * category adapter reports.
     */
    private var category = "all"

    // Misc
    private var redBackground: ColorDrawable? = null
    /**
     * Loaded in onCreateView and drawn during swipe animations; being lateinit, it must be set
     * before the first swipe is drawn.
     */
    private lateinit var deleteIcon: Drawable

    companion object {
        /**
         * Factory returning a fresh instance with no arguments.
         */
        fun create(): NotificationCenterFragment = NotificationCenterFragment()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any failure while inflating or wiring views is logged and the method falls through to
        // return null, leaving the fragment without a view.
        try {
            binding = FragmentNotificationBinding.inflate(inflater)
            val v = binding?.root

            // Init views & data
            scrollView = binding?.scrollView
            notificationsView = binding?.notificationList
            redBackground = ColorDrawable(Color.parseColor("#ff0000"))
            categoryView = binding?.secondaryList
            progressBar = binding?.progressBar

            // First load: page 1 of the default category, clearing data and building the category
            // list from the response.
            fetchNotifications(page, category, true, true)

            // scroll listener
            scrollView?.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    if (hasMore) {
                        hasMore = false
                        // Pre-increment so the request uses the next page, e.g. 1 becomes 2;
                        // isClearData false makes the result append to what is shown.
                        fetchNotifications(++page, category, false, false)
                    }
                }
            }

            // Non-null assertion: a missing drawable throws here and is caught by the surrounding
            // handler.
            deleteIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_delete)!!

            return v
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Only a BaseActivity host gets the toolbar title; any other host is left unchanged.
            if (activity is BaseActivity) {
                val baseActivity = activity as BaseActivity
                baseActivity.setToolbarTitle("Notifications")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * isCategoryChanged decides whether the category list is rebuilt from the response;
     * isClearData decides whether existing items are replaced and whether loadingBar or the paging
     * progressBar is shown.
     */
    private fun fetchNotifications(
        pageNo: Int,
        catName: String,
        isCategoryChanged: Boolean,
        isClearData: Boolean
    ) {
        try {
            if (isClearData) {
                binding?.loadingBar?.visibility = View.VISIBLE
            }
            // Query built by concatenation: user id from preferences, page, fixed app_version and
            // source values, then the category exactly as given.
            val url =
                ("customer/Consumer_api/pushNotificationCenter?user_id=" + AppPreferences.getInstance()
                    .getUserId(requireActivity()) + "&page="
                        + pageNo + "&app_version=352&source=consumer_app&category=" + catName)
            // Each call observes a new result from the view model, bound to the view lifecycle so
            // the callback stops once the view is destroyed.
            viewModel.fetchConfig(url).observe(
                viewLifecycleOwner
            ) { resource: Resource<*> ->
                try {
                    when (resource.status) {
                        // Clearing loads hide the list and the empty-state group behind
                        // loadingBar; paging loads keep the list visible and show progressBar.
                        Status.LOADING -> {
                            try {
                                if (!isClearData) {
                                    progressBar!!.visibility = View.VISIBLE
                                }
                                if (isClearData) {
                                    notificationsView!!.visibility = View.GONE
                                    binding?.contentGroup?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        Status.SUCCESS -> {
                            try {
                                if (isClearData) {
                                    binding?.loadingBar?.visibility = View.GONE
                                }
                                notificationsView!!.visibility = View.VISIBLE
                                val response = resource.data as NotificationResponse?
                                if (response != null) {
                                    // status true means a page of data arrived; hasMore is
                                    // re-armed so the next bottom scroll can fetch again.
                                    if (response.status == true) {
                                        hasMore = true
                                        val data = response.data
                                        progressBar!!.visibility = View.GONE
                                        binding?.contentGroup?.visibility = View.GONE
                                        notificationsView?.visibility = View.VISIBLE
                                        // Append only when paging onto a non-empty list; otherwise
                                        // the response list replaces it. Example: 20 items shown
                                        // and page 2 returns 20 more gives 40, whereas a category
                                        // change replaces the list even when items are shown.
                                        if (notifications != null && notifications!!.size > 0 && !isClearData) {
                                            if (data != null) {
                                                val arrayNotification = data.notifications
                                                if (arrayNotification != null) {
                                                    notifications?.addAll(arrayNotification)
                                                }
                                            }
                                        } else {
                                            notifications = data?.notifications
                                        }
                                        // A new adapter and swipe helper are built from the whole
                                        // list after every successful page, not only the first.
                                        notifications?.let { setupNotifications(it) }

                                        // Only the first load passes true, so a category tap keeps
                                        // the existing category list and its selection.
                                        if (isCategoryChanged) {
                                            val arrayCategory = data?.allCategories
                                            arrayCategory?.let { setupCategories(it) }
                                        }
                                        return@observe
                                    }
                                    // Any status other than true ends paging; hasMore stays false
                                    // until a later success.
                                    hasMore = false
                                    progressBar!!.visibility = View.GONE
                                    // When paging onto items already shown, the list stays as it
                                    // is; otherwise the empty-state group replaces the list.
                                    if (notifications != null && notifications!!.size > 0 && !isClearData) {
                                    } else {
                                        binding?.contentGroup?.visibility = View.VISIBLE
                                        notificationsView?.visibility = View.GONE
                                    }
                                }
                            } catch (e: Exception) {
                                // Exceptions while applying a response also stop paging and hide
                                // the indicators.
                                if (isClearData) {
                                    binding?.loadingBar?.visibility = View.GONE
                                }
                                hasMore = false
                                progressBar!!.visibility = View.GONE
                                AppUtils.logException(e)
                            }
                        }

                        // Errors stop paging; the empty-state group appears only when nothing is
                        // being shown yet.
                        Status.ERROR -> {
                            try {
                                if (isClearData) {
                                    binding?.loadingBar?.visibility = View.GONE
                                }
                                hasMore = false
                                progressBar!!.visibility = View.GONE
                                if (notifications != null && notifications!!.isNotEmpty()) {
                                } else {
                                    binding?.contentGroup?.visibility = View.VISIBLE
                                    notificationsView?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                if (isClearData) {
                                    binding?.loadingBar?.visibility = View.GONE
                                }
                                hasMore = false
                                progressBar!!.visibility = View.GONE
                                AppUtils.logException(e)
                            }
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    // Failures outside the per-status handlers dismiss AppUtils' progress dialog
                    // for clearing loads rather than loadingBar, then stop paging.
                    if (isClearData) {
                        AppUtils.dismissProgressDialog()
                    }
                    hasMore = false
                    progressBar!!.visibility = View.GONE
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            if (isClearData) {
                AppUtils.dismissProgressDialog()
            }
            hasMore = false
            progressBar!!.visibility = View.GONE
            AppUtils.logException(e)
        }
    }

    /**
     * Removes the item at the adapter position, reports action 2 for it, and shows a Snackbar
     * whose Undo restores that same item at that same position. The item, id and type are read
     * before removal because removeAt shifts the later items up. A null position does nothing; an
     * out-of-range one throws and is logged.
     */
    private fun deleteNotification(pos: Int?) {
        if (pos != null) {
            try {
                val item = notifications?.get(pos)
                val id = notifications?.get(pos)?.notificationId
                val type = notifications?.get(pos)?.notificationType
                notifications?.removeAt(pos)
                notificationAdapter?.notifyItemRemoved(pos)
                // Action code 2 is sent for a delete; undoDelete sends 3 and onNotificationRead
                // sends 1.
                updateNotificationStatus(id, type, 2)
                notificationsView?.let {
                    Snackbar.make(
                        it,
                        "Notification Deleted", Snackbar.LENGTH_LONG
                    )
                        .setAction("Undo") { view: View? ->
                            undoDelete(
                                item, pos, view
                            )
                        }.show()
                }
                // Shows the empty-state group when the last item has just been removed.
                updateEmptyState(notifications)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Marks the item read before putting it back at its old index, then reports action 3 and
     * refreshes the empty-state group.
     */
    private fun undoDelete(item: NotificationList?, pos: Int, view: View?) {
        try {
            item?.isRead = true
            if (item != null) {
                notifications?.add(pos, item)
            }
            notificationAdapter?.notifyItemInserted(pos)
            updateNotificationStatus(item?.notificationId, item?.notificationType, 3)
            updateEmptyState(notifications)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager, a new NotificationAdapter over the given list
     * with this fragment as read listener, and an ItemTouchHelper that allows left swipes only and
     * no drag.
     */
    private fun setupNotifications(notifications: ArrayList<NotificationList>) {
        try {
            if (notificationsView != null) {
                notificationsView!!.layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            }
            notificationAdapter = NotificationAdapter(
                requireContext(),
                notifications,
                this@NotificationCenterFragment
            )
            notificationsView?.adapter = notificationAdapter

            val swipeTask: ItemTouchHelper.SimpleCallback =
                object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                    override fun onMove(
                        rv: RecyclerView,
                        vh: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        return false
                    }

                    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                        try {
                            // absoluteAdapterPosition is the item's adapter position at swipe
                            // time, which deleteNotification uses to index the fragment's list.
                            val position = holder.absoluteAdapterPosition
                            deleteNotification(position)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                    // Paints the swipe background each frame before super draws the moved item: a
                    // white rounded strip cornerRadius wide at the item's left edge, then a red
                    // band from there to the right edge with only its right corners rounded, then
                    // the white-tinted delete icon centred vertically.
                    override fun onChildDraw(
                        c: Canvas,
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        dX: Float,
                        dY: Float,
                        actionState: Int,
                        isCurrentlyActive: Boolean
                    ) {
                        try {
                            val itemView = viewHolder.itemView
                            val itemHeight = viewHolder.itemView.height
                            // Inset that centres the icon vertically and is reused as its
                            // horizontal margin; an item 120 px tall with a 48 px icon gives 36.
                            val deleteIconTop = (itemHeight - deleteIcon.intrinsicHeight) / 2
                            val cornerRadius = 26
                            val path = Path()
                            val rect = RectF()
                            // Indexed assignment calls RectF.set(left, top, right, bottom): a
                            // strip from the item's left edge to 26 px right of it, at full item
                            // height.
                            rect[itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + cornerRadius.toFloat()] =
                                itemView.bottom
                                    .toFloat()
                            path.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
                            val whitePaint = Paint()
                            whitePaint.color = Color.WHITE
                            c.drawPath(path, whitePaint)
                            path.reset()
                            rect[itemView.left + cornerRadius.toFloat(), itemView.top.toFloat(), itemView.right
                                .toFloat()] =
                                itemView.bottom.toFloat()
                            // Eight values, an x and y radius per corner in the order top-left,
                            // top-right, bottom-right, bottom-left; only the right-hand corners
                            // get the 26 px radius.
                            val radiusArray = floatArrayOf(
                                0f, 0f,
                                cornerRadius.toFloat(),
                                cornerRadius.toFloat(),
                                cornerRadius.toFloat(), cornerRadius.toFloat(),
                                0f, 0f
                            )
                            path.addRoundRect(rect, radiusArray, Path.Direction.CW)
                            val redPaint = Paint()
                            redPaint.color = Color.RED
                            c.drawPath(path, redPaint)
                            val deleteIconLeft: Int
                            val deleteIconRight: Int
                            // Place the icon on the side the item is swiped towards
                            if (dX > 0) {
                                deleteIconLeft = itemView.left + deleteIconTop
                                deleteIconRight = itemView.left + deleteIconTop + deleteIcon.intrinsicWidth
                            } else {
                                // Left swipe example for an item spanning 0 to 1080 with inset 36
                                // and a 48 px icon: left 996, right 1044.
                                deleteIconLeft = itemView.right - deleteIconTop - deleteIcon.intrinsicWidth
                                deleteIconRight = itemView.right - deleteIconTop
                            }
                            // Top and bottom are inset by the same amount, giving a height of
                            // itemHeight minus twice the inset, which equals the icon height when
                            // the difference divides evenly.
                            deleteIcon.setBounds(
                                deleteIconLeft, itemView.top + deleteIconTop,
                                deleteIconRight, itemView.bottom - deleteIconTop
                            )
                            // SRC_IN keeps the icon's shape and replaces its colour with white.
                            deleteIcon.colorFilter =
                                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                            deleteIcon.draw(c)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        // Runs after the background so the item view is drawn over it at its
                        // swiped offset; it still runs if drawing the background failed.
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            dX,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                    }
                }

            // Attaching the helper is what routes swipes to onSwiped and onChildDraw.
            val itemTouchHelper = ItemTouchHelper(swipeTask)
            itemTouchHelper.attachToRecyclerView(notificationsView)
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Wraps each category name in a NotificationCategory, marking only the first as selected, and
     * shows them in a horizontal list whose adapter reports taps to this fragment. An empty list
     * yields no categories.
     */
    private fun setupCategories(arrayCat: ArrayList<String>) {
        try {
            val categories = ArrayList<NotificationCategory>()
            for (i in arrayCat.indices) {
                val category = NotificationCategory()
                category.name = arrayCat[i]
                if (i == 0) {
                    category.isSelected = true // Default
                } else {
                    category.isSelected = false
                }
                categories.add(category)
            }
            if (categoryView != null) {
                categoryView!!.layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }
            categoryAdapter =
                NotificationCategoryAdapter(requireActivity(), categories, this)
            categoryView?.adapter = categoryAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The empty-state group is visible when the list has zero items; a null list makes the
     * non-null assertion throw, which is caught and logged, leaving visibility unchanged.
     */
    private fun updateEmptyState(notifications: ArrayList<NotificationList>?) {
        try {

            // Show or remove empty view
            if (notifications?.size!! <= 0) {
                binding?.contentGroup?.visibility = View.VISIBLE
            } else {
                binding?.contentGroup?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sends a NotificationUpdateRequest with the user id, the notification's id and type, and the
     * action code, and passes the result to handleUpdateResult. The local list is not touched
     * here; callers change it first.
     */
    private fun updateNotificationStatus(id: String?, type: String?, action: Int) {
        try {
            val data = NotificationUpdateRequest(
                AppPreferences.getInstance().getUserId(
                    requireActivity()
                ), id, type, action
            )
            viewModel.fetchFeatured(ApiPostRequest(data))
                .observe(viewLifecycleOwner) { `object`: Resource<*> ->
                    handleUpdateResult(
                        `object`
                    )
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Only a SUCCESS result is inspected: its data is cast to NotificationCountResponse, and a
     * null or differently typed payload is caught and logged. Other statuses are ignored.
     */
    private fun handleUpdateResult(resource: Resource<*>) {
        try {
            when (resource.status) {
                Status.SUCCESS -> {
                    try {
                        val response = resource.data!! as NotificationCountResponse
                        if (response.status == true) {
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
     * Restarts at page 1 of the chosen category with clearing, keeping the existing category list;
     * a null id is ignored.
     */
    override fun onCategoryChanged(catId: String?) {

        // Load data for the selected category.
        if (catId != null) {
            try {
                category = catId
                page = 1
                fetchNotifications(page, category, false, true)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    override fun onNotificationRead(item: NotificationList) {
        // Reports action code 1 for the item the adapter marks as read.
        updateNotificationStatus(item?.notificationId, item?.notificationType, 1)
    }
}

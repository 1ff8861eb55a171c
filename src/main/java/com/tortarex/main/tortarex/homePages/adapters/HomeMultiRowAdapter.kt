/*
 * Binds a list of home page sections into rows, where each row shows a titled horizontal strip of
 * that section's inner items through HomePageAdapter. A section with a null or empty data_list is
 * hidden rather than removed. The adapter writes rowType into the inner items of the list it was
 * given, so that list is shared state between the caller and the inner adapters. The see-all
 * button opens ProductActivity and logs tracking events. Each binding step has its own try/catch
 * that logs through AppUtils.logException, so one failing step does not stop the rest of the row
 * from binding.
 */
package com.tortarex.main.tortarex.homePages.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ListFooterBinding
import com.tortarex.main.tortarex.homePages.models.HomePageFirstResponse
import com.tortarex.main.tortarex.product.ProductActivity

/**
 * A null items list is treated as empty. The list is held by reference, so changes made by the
 * caller after construction show up on the next bind.
 */
class HomeMultiRowAdapter(
    private val context: Context,
    private var items: ArrayList<HomePageFirstResponse.Data>?
) : RecyclerView.Adapter<HomeMultiRowAdapter.HomeMultiRowViewHolder>() {


    /**
     * Keeps the binding so onBindViewHolder can reach rootLayout, noteText, totalText,
     * actionButton and itemList directly.
     */
    class HomeMultiRowViewHolder (itemView: ListFooterBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val binding: ListFooterBinding = itemView
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeMultiRowViewHolder {
        val viewHolder: HomeMultiRowViewHolder
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val itemView = DataBindingUtil.inflate<ListFooterBinding>(
            LayoutInflater.from(parent.context),
            R.layout.home_multi_row_outer,
            parent,
            false
        )
        viewHolder = HomeMultiRowViewHolder(itemView)
        return viewHolder
    }

    override fun onBindViewHolder(holder: HomeMultiRowViewHolder, position: Int) {

        try {
            // If the position is NO_POSITION (-1), get throws, and the outer catch logs it,
            // leaving the row as it was last bound.
            val data = items?.get(holder.absoluteAdapterPosition)

            val list = data?.data_list

            if (data != null && list != null && list.size > 0) {

                 // This is set back to VISIBLE because a recycled holder may come from a row that
                 // was hidden.
                 holder.binding.rootLayout.visibility=View.VISIBLE
                val title = data.title ?: ""
                val titleHighlight = data.title_highlight ?: ""
                if ((title.isNotEmpty()) || (titleHighlight.isNotEmpty())) {
                    // For example, title "Top" and highlight "Tests" give "Top <font
                    // color='#EA4754'>Tests</font>". If only one of them is set, the other is an
                    // empty string around the space.
                    val titleTxt = "$title <font color='#EA4754'>$titleHighlight</font>"
                    holder.binding.noteText.text = AppUtils.fromHtml(titleTxt)
                    holder.binding.noteText.visibility = View.VISIBLE
                } else {
                    holder.binding.noteText.visibility = View.GONE
                }

                try {
                    if (!data.sub_title.isNullOrEmpty()) {
                        holder.binding.totalText.text = data.sub_title
                        holder.binding.totalText.visibility = View.VISIBLE
                    } else {
                        // The view is hidden explicitly so a recycled holder does not keep an old
                        // subtitle.
                        holder.binding.totalText.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!data.see_all_action.isNullOrEmpty()) {
                        holder.binding.actionButton.visibility = View.VISIBLE
                        try {
                            // The listener captures this row's data. Rebinding replaces the
                            // listener, so a recycled holder never opens an old section.
                            holder.binding.actionButton.setOnClickListener {
                                this.onSeeAllClicked(data, it)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        holder.binding.actionButton.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Tag every inner item with the type of the row it belongs to
                try {
                    // This walks every section, not just this row, on each bind. Repeating it only
                    // rewrites the same values, and it runs before the inner adapter is built, so
                    // the items handed over below already carry rowType.
                    items?.let {
                        for (secData in it) {
                            secData.data_list?.let { dataLst ->
                                for (trdData in dataLst) {
                                    trdData.rowType = secData.type
                                }
                            }
                        }
                    }
                } catch (error: Exception) {
                    AppUtils.logException(error)
                }

                try {
                    // A new inner adapter is built on every bind from the same data_list that was
                    // checked above.
                    val adapter: HomePageAdapter? =
                        if (data.data_list != null) HomePageAdapter(context, data.data_list!!) else null
                    holder.binding.itemList.isNestedScrollingEnabled = false
                    // With reverseLayout false, the inner items run from the start edge onward.
                    holder.binding.itemList.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    holder.binding.itemList.adapter = adapter
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } else {
                holder.binding.rootLayout.visibility=View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSeeAllClicked(data: HomePageFirstResponse.Data, view: View) {
        try {
            val intent = Intent(context, ProductActivity::class.java)
            // ProductActivity always gets KEY_PRODUCT_TYPE 6. The packages and title are added
            // only when see_all_packages is non-null.
            intent.putExtra("KEY_PRODUCT_TYPE", 6)
                if (data.see_all_packages != null) {
                    intent.putExtra("KEY_HOME_CARE", data.see_all_packages)
                    intent.putExtra("KEY_HOME_CARE_TITLE", data.title)
                }
            context.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Tracking sits in its own try block, so it still runs when starting the activity fails.
        try {
            // The match ignores case, so a type such as "Health_Concerns_list" matches. A type
            // containing both substrings sends both events.
            if (data.type?.contains("health_concerns", true) == true) {
                AppUtils.trackScreenEvent(
                    context,
                    "click on home concern category",
                    "home_concern_see_all",
                    "home page"
                )
            }
            if (data.type?.contains("lifestyle_concerns", true) == true) {
                AppUtils.trackScreenEvent(
                    context,
                    "click on life concern category",
                    "life_concern_see_all",
                    "home page"
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }
}

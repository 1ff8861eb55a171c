/*
 * Fills a list with one bulleted line per Test name, as TestListBottomSheet uses for its test
 * list; a null list gives zero rows.
 */
package com.tortarex.main.tortarex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SingleTextBinding
import com.tortarex.main.tortarex.models.Test

class TestAdapter(private val context: Context, private var tests: ArrayList<Test>?) :
    RecyclerView.Adapter<TestAdapter.TestViewHolder>() {

    /**
     * The holder keeps the binding so bindItem reaches the text view directly.
     */
    class TestViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {

        val binding = DataBindingUtil.inflate<SingleTextBinding>(
            LayoutInflater.from(parent.context), R.layout.booking_report_tat_row, parent, false
        )

        return TestViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tests?.size ?: 0
    }


    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        bindItem(holder, position)
    }


    private fun bindItem(holder: TestViewHolder, position: Int) {
        try {
            // A position outside the list throws, is logged and leaves the row's earlier text; a
            // null entry leaves the row untouched.
            val item = tests?.get(holder.absoluteAdapterPosition)

            if (item != null) {
                // Example: testName CBC becomes a bullet, a space and CBC before HTML rendering.
                if (!item.testName.isNullOrEmpty()) {
                    // Passing the text through fromHtml renders any HTML markup in testName. A
                    // null or empty name clears the text view.
                    holder.binding.text.text = AppUtils.fromHtml("•" + " " + item.testName)
                } else {
                    holder.binding.text.text = ""
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}

/*
 * Lists test descriptions as numbered titles with their content, counting from 1.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.product.repositories.AIUserConcernResponse

class TestDescriptionAdapter(
    private val context: Context,
    private val descriptions: List<AIUserConcernResponse.TestDescription>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The number comes from the position, so position 0 gives "1. " followed by the title. Nothing
     * here catches exceptions.
     */
    fun bindItem(holder: TestDescriptionHolder, position: Int) {
        val description = descriptions?.get(position)
        holder.titleView.text = (position + 1).toString() + ". " + description?.title
        holder.contentView.text = description?.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestDescriptionHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ai_text_description_list, parent, false)
        return TestDescriptionHolder(view)
    }

    /**
     * A null list counts as empty, so bindItem is never called for it.
     */
    override fun getItemCount(): Int {
        return descriptions?.size ?: 0
    }

    /**
     * The cast holds because onCreateViewHolder only creates TestDescriptionHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TestDescriptionHolder, position)
    }

    inner class TestDescriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val contentView: TextView = itemView.findViewById(R.id.content)

    }
}

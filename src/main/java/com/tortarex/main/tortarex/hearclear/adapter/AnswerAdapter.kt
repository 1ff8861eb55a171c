/*
 * Shows one question's answer strings as selectable rows and reports the chosen answer to a
 * listener. bindAnswer fills each row's text and highlights the row whose position equals
 * selectedPosition. A tap goes through handleItemClick, which moves selectedPosition and redraws
 * the old and new rows so bindAnswer restyles them. It then passes the question id, the answer
 * text and the answer key given at construction to the listener. Only one row is highlighted at a
 * time.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SimpleLabelBinding

class AnswerAdapter(
    private val context: Context?,
    private var answersList: List<String>?,
    private val questionId : Int?,
    private  val listener: AnswerSelectListener?,
    private  val answerKey : String?
) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Position of the highlighted row. It is NO_POSITION until the first tap, so no row starts
     * selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    interface AnswerSelectListener {
        fun onAnswerSelected(questionId: Int?, answerValue: String?, answerKey: String?)
    }



    override fun getItemCount(): Int = this.answersList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<SimpleLabelBinding>(inflater, R.layout.hear_clear_answer_row, parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        bindAnswer(holder, position)
    }

    private fun bindAnswer(answerViewHolder: AnswerViewHolder, i: Int) {
        try {
            // Reads the answer by absoluteAdapterPosition, not the bound position parameter. A
            // null or empty answer hides the row's content instead of showing a blank row.
            val model: String? =  this.answersList?.get(answerViewHolder.absoluteAdapterPosition)
            try
            {
                if (model != null && model.isNotEmpty()) {
                    answerViewHolder.binding?.labelText?.text = model
                    answerViewHolder.binding?.contentLayout?.visibility = LinearLayout.VISIBLE
                } else {
                    answerViewHolder.binding?.contentLayout?.visibility = LinearLayout.GONE
                }
            }
            catch (e : Exception)
            {
                AppUtils.logException(e)
            }

            try
            {
                // Both branches set the background and the text colour because recycled holders
                // keep the last style they were given.
                if (answerViewHolder.absoluteAdapterPosition == selectedPosition) {
                    answerViewHolder.binding?.contentLayout?.setBackgroundResource(R.drawable.hear_clear_gradient_bg)
                    answerViewHolder.binding?.labelText?.setTextColor(ContextCompat.getColor(answerViewHolder.itemView.context,
                         android.R.color.white))
                } else {
                    answerViewHolder.binding?.contentLayout?.setBackgroundResource(R.drawable.hear_clear_answer_background)
                    answerViewHolder.binding?.labelText?.setTextColor(ContextCompat.getColor(answerViewHolder.itemView.context,
                       R.color.primary_txt_color))
                }
            }
            catch (e : Exception)
            {
                AppUtils.logException(e)
            }


            // The click lambda captures this bind's position i and answer text. The next bind of
            // the holder replaces it.
            answerViewHolder.binding?.contentLayout?.setOnClickListener {
                handleItemClick(answerViewHolder, i, model, it)
            }
        }

        catch (e : Exception)
        {
            AppUtils.logException(e)
        }
    }

    private fun handleItemClick(answerViewHolder: AnswerViewHolder, i: Int, model: String?, view: View) {
        try
        {
            // Tapping the row that is already selected does nothing, so the listener is not called
            // twice for the same answer.
            if (selectedPosition != answerViewHolder.absoluteAdapterPosition)
            {
                val previous = selectedPosition
                selectedPosition = answerViewHolder.absoluteAdapterPosition
                notifyItemChanged(previous)
                notifyItemChanged(i)
                listener?.onAnswerSelected(questionId, model, answerKey)
            }
        }
        catch (e : Exception)
        {
            AppUtils.logException(e)
        }
    }

    /**
     * The !! throws NullPointerException while constructing the holder if the binding is null.
     */
    class AnswerViewHolder( val binding: SimpleLabelBinding?) :
        RecyclerView.ViewHolder(binding!!.root)
}

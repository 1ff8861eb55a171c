/*
 * Lists questions, each with a text field, and writes whatever the user types into that question's
 * answer. Edits change the Questions objects in the list passed in, and after every change the
 * whole list is handed to the listener. The caller therefore sees the answers both through the
 * callback and in the list it passed to the constructor.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse

class QuestionsAdapter(
    private val context: Context?,
    val questions: ArrayList<VideoReportResponse.Questions>?,
    val listener: AnswersChangedListener?
) :
    RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {
    fun interface AnswersChangedListener {
        fun onAnswersChanged(questions: ArrayList<VideoReportResponse.Questions>?)
    }

    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_questions_answer_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        try {
            val questions = questions?.get(holder.absoluteAdapterPosition)
            holder.questionName.text = questions?.ques
            // The watcher captures this row's Questions object, so text typed here is stored on
            // that item.
            holder.questionEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        questions?.answer = s.toString()
                        // Passes the entire list, not just the edited item, so the listener can
                        // treat it as the full set of current answers.
                        listener?.onAnswersChanged(this@QuestionsAdapter.questions)
                    }catch (e:Exception){
                         AppUtils.logException(e)
                    }
                }

            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemId(position: Int): Long {
        // IDs equal positions, so an item's ID changes if rows before it are inserted or removed.
        return position.toLong()
    }

    // Every row gets its own view type, so holders are never shared between positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views must exist in video_questions_answer_layout; the input field is typed as
         * TextView, which is enough for setting text and adding a TextWatcher.
         */
        val questionName: TextView = itemView.findViewById<TextView>(R.id.questionName)
        val questionEditText: TextView = itemView.findViewById<TextView>(R.id.questionEditText)
    }


}

/*
 * Lists the tests suggested in a chatbot reply, one row per ChatResponse.Tests, showing the test
 * name and two actions. View now builds a Product from the test's type and id and opens
 * ProductDetailActivity with it. Know why sends a ready-made question back through the listener so
 * the chat can ask it. Both context and listener are nullable, and each action does nothing when
 * the one it needs is null.
 */
package com.tortarex.main.tortarex.chatbot.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.chatbot.model.ChatResponse
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product

class ChatTestAdapter(
    private val context: Context?,
    private val testList: ArrayList<ChatResponse.Tests>,
    private var listener: TestClickListener?
) : RecyclerView.Adapter<ChatTestAdapter.TestViewHolder>() {
    interface TestClickListener {
        fun onQuestionSelected(question: String?)
    }

    /**
     * Looks up the three row views once per holder, so binding a recycled row does not search its
     * layout again.
     */
    class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val productNameView: TextView
        val viewNowView: TextView
        val knowWhyButton: MaterialButton

        init {
            productNameView = itemView.findViewById(R.id.product_name)
            viewNowView = itemView.findViewById(R.id.viewNow)
            knowWhyButton = itemView.findViewById(R.id.know_why)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.chat_adapter_package_list,
            parent, false
        )
        return TestViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        bindTest(holder, position)
    }

    /**
     * The item is read outside the try block, so only failures while filling the views or setting
     * the click handlers are logged.
     */
    private fun bindTest(holder: TestViewHolder, position: Int) {
        val tests = testList.get(position)

        try {
            holder.productNameView.text = tests.test_name

            holder.viewNowView.setOnClickListener { v: View -> openProduct(tests, v) }

            holder.knowWhyButton.setOnClickListener { v: View -> askRelevance(tests, v) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Does nothing unless both type and id are present; for a type of lab and an id of 12, the
     * product id becomes lab_12 and the product type is lab.
     */
    private fun openProduct(tests: ChatResponse.Tests, v: View) {
        if (tests.test_type != null && tests.test_id != null) {
            val product = Product()
            product.productId = tests.test_type + "_" + tests.test_id
            product.productType = tests.test_type
            product.productName = "banner"

            // The product travels under the PRODUCT key, with is_cghs set to false; without a
            // context, the intent is built but never started.
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("PRODUCT", product)
            intent.putExtra("is_cghs", false)
            if (context != null) {
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }

    private fun askRelevance(tests: ChatResponse.Tests, v: View) {
        // Builds the question around the test name, for example "How Lipid Profile is relevant to
        // my query?", and drops it when no listener was given.
        listener?.onQuestionSelected("How " + tests.test_name + " is relevant to my query?")
    }

    override fun getItemCount(): Int {
        return testList.size
    }
}

/*
 * Supplies the pages of a login-screen pager. Each LoginPagerData item becomes one page, inflated
 * from login_pager_item through data binding, and its optional image and title are copied into the
 * page's icon and label views.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ImageLabelBinding
import com.tortarex.main.tortarex.models.LoginPagerData

class LoginPagerAdapter(private val context: Context, private val data: List<LoginPagerData>) : RecyclerView.Adapter<LoginPagerAdapter.LoginPagerViewHolder>() {


    class LoginPagerViewHolder(val binding: ImageLabelBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginPagerViewHolder {
        /**
         * Inflates with the parent's context. attachToRoot is false because the RecyclerView
         * attaches the page itself.
         */
        val binding: ImageLabelBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.login_pager_item, parent, false
        )
        return LoginPagerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: LoginPagerViewHolder, position: Int) {
        bindPage(holder,position)
    }


    private fun bindPage(holder: LoginPagerViewHolder, position: Int) {
        try {
            // Uses the position argument directly. An out-of-range index throws, and the exception
            // is caught and logged.
            val loginPagerData = data[position]
            // A null image or title skips its setter, so a reused page keeps whatever it showed
            // before.
            loginPagerData.imageResId?.let {
                holder.binding.iconView.setImageResource(it)
            }
            loginPagerData.title?.let {
                holder.binding.labelText.text = it
            }
        } catch (e: Exception) {
            AppUtils.logException(e)

        }
    }

}

/*
 * Renders HearClearBanner items as cards showing title, subtitle, certifier, price, call-to-action
 * text and a type-dependent icon and gradient. Taps on the call-to-action button go to a
 * BannerClickListener. bindBanner fills each field in its own try block, so a failure in one field
 * is logged through AppUtils.logException while the others still bind. handleBannerClick hands the
 * listener the banner object captured for that card.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BaseCallHomeBinding
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse

class BannerAdapter(
    private val context: Context?,
    private var banners  : ArrayList<HearClearSubmitResponse.HearClearBanner>?,
    private var listener: BannerClickListener?
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    interface BannerClickListener {
        fun onBannerClicked(itemModel: HearClearSubmitResponse.HearClearBanner)
    }

    /**
     * Constructing the holder with a null binding throws NullPointerException through the !!.
     */
    class BannerViewHolder( val binding: BaseCallHomeBinding?) :
        RecyclerView.ViewHolder(binding!!.root)



    /**
     * A null banner list counts as zero items.
     */
    override fun getItemCount(): Int {
        return this.banners?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<BaseCallHomeBinding>(inflater, R.layout.price_items, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        bindBanner(holder, position)
    }

    private fun bindBanner(bannerViewHolder: BannerViewHolder, i: Int) {
       try
       {
           // Looks the banner up by absoluteAdapterPosition. A null entry leaves the holder's
           // views as they were last bound.
           val model: HearClearSubmitResponse.HearClearBanner? =  this.banners?.get(bannerViewHolder.absoluteAdapterPosition)
          if (model != null)
          {
              try
              {
                  // A title is written only when it is non-empty; otherwise the view keeps
                  // whatever text it already had. Subtitle, certifier and CTA text below follow
                  // the same rule.
                  if (model.title != null && model.title!!.isNotEmpty()) {
                      bannerViewHolder.binding?.title?.text = model.title
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

              try
              {
                  if (model.sub_title != null && model.sub_title!!.isNotEmpty()) {
                      bannerViewHolder.binding?.subTitle?.text = model.sub_title
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

              try
              {
                  if (model.certified_by != null && model.certified_by!!.isNotEmpty()) {
                      bannerViewHolder.binding?.certifiedBy?.text = model.certified_by
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

              try
              {
                  // A positive price is prefixed with the R.string.Rs text, so 499 shows that
                  // prefix followed by 499. Zero or a negative price shows "FREE". A null price
                  // leaves the view unchanged.
                  if (model.price != null) {
                      if (model.price!! > 0 )
                      {
                          bannerViewHolder.binding?.price?.text = "${context?.getString(R.string.Rs)}${model.price}"
                      }
                      else
                      {
                          bannerViewHolder.binding?.price?.text = "FREE" }
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

              try
              {
                  if (model.cta_text != null && model.cta_text!!.isNotEmpty()) {
                      bannerViewHolder.binding?.ctaButton?.setText(model.cta_text)
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }


              try
              {
                  if (model.type != null && model.type!!.isNotEmpty())
                  {
                      // Any type containing the substring "call" gets the call icon and call
                      // gradient. Every other non-empty type gets the home icon and home gradient.
                      // A null context sets the gradient background to null.
                      if (model.type!!.contains("call"))
                      {
                          bannerViewHolder.binding?.icon?.setImageResource(R.drawable.ic_hear_call)
                          bannerViewHolder.binding?.gradientView?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.hear_call_gradient) }

                      }
                      else
                      {
                          bannerViewHolder.binding?.icon?.setImageResource(R.drawable.ic_hear_home)
                          bannerViewHolder.binding?.gradientView?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.hear_home_gradient) }
                      }
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

              try
              {
                  // The lambda captures this bind's model, so the listener receives the banner
                  // currently shown on the card.
                  bannerViewHolder.binding?.ctaButton?.setOnClickListener {
                      handleBannerClick(model,it)
                  }
              }
              catch (e : Exception)
              {
                  AppUtils.logException(e)
              }

          }
       }
       catch (e : Exception)
       {
           AppUtils.logException(e)
       }
    }

    /**
     * Any exception the listener throws is logged here instead of propagating out of the click.
     */
    private fun handleBannerClick(itemModel: HearClearSubmitResponse.HearClearBanner, view: View?) {
        try
        {
            listener?.onBannerClicked(itemModel)
        }
        catch (e : Exception)
        {
            AppUtils.logException(e)
        }
    }
}

/*
 * Builds ViewPager pages for the app tour: one page per image path and, when showReferral is set,
 * an extra referral page at position 0 showing an HTML message. In referral mode every feature
 * page shifts by one, so position n shows imagePaths[n-1]. Titles and messages are fixed for four
 * feature pages. instantiateItem adds each page to the container, destroyItem removes it, and each
 * returned view is its own key, matched by identity in isViewFromObject.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.TourReferralResponse;

public class TourPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String[] imagePaths;
    private boolean showReferral;
    TourReferralResponse.ReferralInfo referralInfo;
    private static final String TAG = "h0";

    public TourPagerAdapter(Context context, String[] imagePaths, boolean showReferral, TourReferralResponse.ReferralInfo referralInfo) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagePaths = imagePaths;
        this.showReferral = showReferral;
        this.referralInfo = referralInfo;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With four image paths the pager shows 4 pages, or 5 when the referral page is included.
        return !showReferral ? imagePaths.length : imagePaths.length + 1 ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The referral page reads referralInfo, so it must be non-null whenever showReferral is
        // set.
        if (showReferral && position == 0) {

            View itemView = inflater.inflate(R.layout.view_referral_tour_image, null, false);

            TextView tourReferralTextView = (TextView)itemView.findViewById(R.id.id_view_referral_tour_text);

            tourReferralTextView.setText(AppUtils.fromHtml(referralInfo.getReferMessage()));

            container.addView(itemView);
            return itemView;

        }

        // Inflated without a parent and added to the container by hand below, since the pager
        // needs the page view itself as the returned key.
        View itemView = inflater.inflate(R.layout.view_tour_page, null, false);

        try {
            Drawable imageDrawable;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            TextView title = (TextView) itemView.findViewById(R.id.title);
            TextView message = (TextView) itemView.findViewById(R.id.message);


                // Without referral, positions 0 to 3 get fixed text. A later position still loads
                // its image but keeps the layout's default title and message.
                if (!showReferral) {
                    if (position == 0) {

                        title.setText(R.string.free_collection_title);
                        message.setText(R.string.free_collection_message);

                    } else if (position == 1) {

                        title.setText(R.string.reports_mob_title);
                        message.setText(R.string.reports_mob_message);

                    } else if (position == 2) {

                        title.setText(R.string.free_consultation_title);
                        message.setText(R.string.free_consultation_message);

                    } else if (position == 3) {

                        title.setText(R.string.quality_title);
                        message.setText(R.string.quality_message);

                    }
                    imageDrawable = AppUtils.loadAssetDrawable(context, imagePaths[position]);

                } else {

                    // With referral, positions 1 to 4 map to image indexes 0 to 3. Any other
                    // position sets a null drawable, which leaves the image empty.
                    if (position == 1) {

                        imageDrawable = AppUtils.loadAssetDrawable(context, imagePaths[position-1]);
                        title.setText(R.string.free_collection_title);
                        message.setText(R.string.free_collection_message);

                    } else if (position == 2) {

                        imageDrawable = AppUtils.loadAssetDrawable(context, imagePaths[position -1]);
                        title.setText(R.string.reports_mob_title);
                        message.setText(R.string.reports_mob_message);

                    } else if (position == 3) {

                        imageDrawable = AppUtils.loadAssetDrawable(context, imagePaths[position-1]);
                        title.setText(R.string.free_consultation_title);
                        message.setText(R.string.free_consultation_message);

                    } else if (position == 4) {

                        imageDrawable = AppUtils.loadAssetDrawable(context, imagePaths[position-1]);
                        title.setText(R.string.quality_title);
                        message.setText(R.string.quality_message);

                    } else {
                        imageDrawable = null;
                    }


                }



            imageView.setImageDrawable(imageDrawable);

        } catch (Exception e) {
            DebugLog.info(TAG, e.getMessage());
        }

        container.addView(itemView);
        return itemView;
    }
}

/*
 * Shows a looping, auto-scrolling carousel of home-page banners and acts when one is tapped. The
 * outer fragment reads its banners from its arguments and builds a pager whose adapter repeats the
 * list LOOP_MULTIPLIER times. It starts the pager near the middle so the user can swipe both ways.
 * A Handler moves the pager one page forward every AUTO_SCROLL_DELAY milliseconds from onStart
 * until onStop or the first finger lift. Each page change stores the selected banner in a static
 * field and reports its index to the listener. Each page is a BannerItemFragment that loads the
 * image and, on click, sends analytics and then acts on the banner's class name: a video dialog,
 * an activity (after sign-in for two of them), the clipboard, a web view or an external link.
 */
package com.tortarex.main.tortarex.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.common.FixedSpeedScroller;
import com.tortarex.main.tortarex.home.VideoDialogFragment;
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.models.Banners;
import com.tortarex.main.tortarex.models.BannersJson;
import com.tortarex.main.tortarex.product.ProductDetailActivity;
import com.tortarex.main.tortarex.ui.CalculateHealthScoreActivity;
import com.tortarex.main.tortarex.ui.MyReferralActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BannerFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    public static final String TAG = "a";

    /**
     * Times the banner list is repeated in the pager; with 4 banners the pager has 4 * 1000 = 4000
     * pages.
     */
    public static int LOOP_MULTIPLIER = 1000;
    /**
     * Milliseconds between automatic page advances, used both for the first post in onStart and
     * for every later re-post.
     */
    private static int AUTO_SCROLL_DELAY = 5500;
    /**
     * Given to the constructor or taken from the host activity in onAttach, and cleared in
     * onDetach.
     */
    private OnBannerSelectedListener listener;
    private Banners banners;
    int bannerCount;
    BannerPagerAdapter adapter;
    ViewPager viewPager;
    /**
     * Static, so every instance shares it. Holds the banner last selected in the pager.
     */
    private static BannersJson currentBanner;
    /**
     * Created in onCreate and again in onStart when null; onStop and a finger lift set it to null,
     * and the scroll task posts itself again through this field.
     */
    private Handler handler;
    private Runnable scrollRunnable;
    private HomeScreenViewModel viewModel;

    public BannerFragment() {

    }

    public BannerFragment(OnBannerSelectedListener listener) {
        this.listener = listener;
    }

    public static BannerFragment newInstance(Banners banners, OnBannerSelectedListener listener) {
        BannerFragment fragment = new BannerFragment(listener);
        Bundle args = new Bundle();
        args.putParcelable("banners", banners);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public Callback interface to be implemented for banner swipe and selected
     */
    public interface OnBannerSelectedListener {
        void onBannerSelected(int index);
    }

    /**
     * Pager adapter that repeats the banners so the pager can loop
     */
    public static class BannerPagerAdapter extends FragmentStatePagerAdapter {
        private Banners banners;
        private int bannerCount;
        HashMap cache = new HashMap();

        /**
         * The banner count is read once here, and getCount and getItem use that stored value.
         */
        public BannerPagerAdapter(FragmentManager fragmentManager, Banners banners) {
            super(fragmentManager);

            this.banners = banners;
            bannerCount = banners.getBannersJson().size();
        }

        @Override
        public int getCount() {
            // An empty list gives a pager with no pages, so getItem, which divides by bannerCount,
            // is never asked for a page.
            if(bannerCount > 0)
                return bannerCount * LOOP_MULTIPLIER;
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Maps a looped position to a banner by remainder; with 3 banners, position 2005 shows
            // banner 2005 % 3 = 1. Each call builds a new item fragment.
            return BannerItemFragment.newInstance(banners.getBannersJson().get(position % bannerCount));
        }
    }

    /**
     * Each run moves the pager one page forward with animation. The finally block then posts the
     * task again after the delay, so the chain goes on even if the page change throws.
     */
    private void setupScrollRunnable() {
        scrollRunnable = new Runnable() {
            public void run() {
                try {
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
                } finally {
                    getHandler(BannerFragment.this).postDelayed(getScrollRunnable(BannerFragment.this), getAutoScrollDelay());
                }
            }
        };
    }

    /**
     * Scoped to the host activity, so the activity's other fragments share this instance; a
     * failure is only logged and leaves viewModel null.
     */
    private void initViewModel() {
        try {
            viewModel = new ViewModelProvider(requireActivity()).get(HomeScreenViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            position = position % bannerCount;
            currentBanner = banners.getBannersJson().get(position);

            if(listener != null) listener.onBannerSelected(position);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnBannerSelectedListener)
            listener = (OnBannerSelectedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            banners = getArguments().getParcelable("banners");
            bannerCount = banners.getBannersJson().size();
        }

        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View view = inflater.inflate(R.layout.fragment_banner, container, false);
            initViewModel();

            // With no banners the layout is returned without adapter, listeners or scroll task, so
            // scrollRunnable stays null.
            if (banners == null) return view;

            adapter = new BannerPagerAdapter(getChildFragmentManager(), banners);

            viewPager = view.findViewById(R.id.pager);
            viewPager.setPageMargin(AppUtils.dpToPixels(requireActivity(), 16.0f)); // margin between pages
            viewPager.setAdapter(adapter);
            // Starts away from page 0 so there is room to swipe backwards. For example, with 4
            // banners, this is item 4 * 1000 / 2 + 4 = 2004, which shows banner
            // 2004 % 4 = 0.
            viewPager.setCurrentItem(bannerCount * LOOP_MULTIPLIER / 2 + bannerCount, false);

            // Matches the start page, whose banner index is 0. onPageSelected isn't called for the
            // initial setCurrentItem because the page listener is added only on the next line.
            currentBanner = banners.getBannersJson().get(0);
            viewPager.addOnPageChangeListener(this);
            // The touch listener returns false, so the pager still handles swipes itself.
            viewPager.setOnTouchListener(this);

            // Replace the pager's scroller to control the page change animation
            try {
                // Swaps ViewPager's private mScroller through reflection; if the field is missing
                // or can't be set, the pager keeps its default scroller and setup continues.
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                FixedSpeedScroller mScroller = new FixedSpeedScroller(viewPager.getContext(), new DecelerateInterpolator());
                mField.set(viewPager, mScroller);
            } catch (NoSuchFieldException e) {
                DebugLog.error(TAG, e.toString());
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }

            // Built after the pager exists because the task reads viewPager; onStart is what first
            // posts it.
            setupScrollRunnable();

            return view;
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so a detached fragment no longer calls or holds the activity.
        listener = null;
    }

    /**
     * Read by the scroll task at each run, so it sees the field's value at that moment, which may
     * have been changed by onStop or onTouch.
     */
    static Handler getHandler(BannerFragment bannerFragment) {
        return bannerFragment.handler;
    }

    static Runnable getScrollRunnable(BannerFragment bannerFragment) {
        return bannerFragment.scrollRunnable;
    }

    static int getAutoScrollDelay() {
        return AUTO_SCROLL_DELAY;
    }

    /**
     * Returns the banner from the latest selection in any instance, set only in onCreateView and
     * onPageSelected.
     */
    static BannersJson getCurrentBanner() {
        return currentBanner;
    }

    @Override
    public void onStart() {
        // Recreates the handler that onStop removed, so auto-scroll resumes each time the fragment
        // starts again, waiting a full delay before the first advance.
        super.onStart();
        if (handler == null)
            handler = new Handler();
        handler.postDelayed(scrollRunnable, AUTO_SCROLL_DELAY);
    }

    @Override
    public void onStop() {
        // Cancels any pending advance and drops the handler, ending the repost chain until the
        // next onStart.
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            handler = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if (handler != null) {
                handler.removeCallbacks(scrollRunnable);
                handler = null;
            }
        }
        return false;
    }

    /**
     * A fragment for single banner item in Viewpager
     */
    public static class BannerItemFragment extends Fragment {
        static BannerItemFragment newInstance(BannersJson banner) {
            BannerItemFragment fragment = new BannerItemFragment();
            Bundle args = new Bundle();
            args.putParcelable("banner", banner);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * filled_data holds the banner name when there is one, action holds the given event name,
         * and previous_page_name holds the value stored before this event. The stored page name is
         * then set to HomePage, so the next event reports HomePage as its previous page. Failures
         * are logged here, and click handling continues.
         */
        private void sendBannerAnalytics(String eventName, String label, BannersJson bannersJson){
            try{
                Map<String, Object> hashMapFirebase  = new HashMap<>();
                if(bannersJson != null && bannersJson.getBannerName() != null){
                    hashMapFirebase.put("filled_data", bannersJson.getBannerName());
                }
                hashMapFirebase.put("action", eventName);
                hashMapFirebase.put("page_name", "HomePage");
                hashMapFirebase.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(requireActivity()));
                AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("HomePage", label, hashMapFirebase));
                AppPreferences.getInstance().setPreviousPageName(requireActivity(), "HomePage");
            }catch (Exception e){
                AppUtils.logException(e);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.swipe_fragment, container, false);
            ImageView imageView = view.findViewById(R.id.imageView);

            // banner is effectively final, which lets the click listener below capture it.
            BannersJson banner = getArguments().getParcelable("banner");

            RequestOptions requestOptions = new RequestOptions();
            // Corner radius is 12 dp converted to pixels for the current display.
            requestOptions.transform(new RoundedCorners(AppUtils.dpToPixels(requireActivity(), 12.0f)));

            // The placeholder shows until Glide has loaded the banner image.
            Glide.with(requireActivity()).load(banner.getBannerUrl())
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(requestOptions).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Acts only when the tapped banner has a non-empty class name.
                        // Analytics are sent before dispatch, even for names that match no branch
                        // below.
                        BannersJson currentBanner = banner;
                        if (currentBanner != null && !TextUtils.isEmpty(currentBanner.getClassName())) {
                            AppUtils.trackScreenEvent(requireActivity(), "User tap on the banner on home page", "n_home_banner", "HomePage");
                            sendBannerAnalytics("click on dynamic banner from top of screen", "banner_carousel_click", currentBanner);

                            // Class names are compared ignoring case, and only the first matching
                            // branch runs.
                            if ("Video".equalsIgnoreCase(currentBanner.getClassName())) {
                                try {
                                    VideoDialogFragment.newInstance(currentBanner.getLink())
                                            .show(requireActivity().getSupportFragmentManager(), "fragment_video");
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                            else if (CalculateHealthScoreActivity.class.getSimpleName().equalsIgnoreCase(currentBanner.getClassName()))
                            {
                                if (TortarexApplication.isLoggedIn()) {
                                    Intent intent = new Intent(getActivity(), CalculateHealthScoreActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                                    // Request code 9001 tells onActivityResult to open the health
                                    // score screen after sign-in.
                                    startActivityForResult(intent, 9001);
                                }
                            }
                            else if (MyReferralActivity.class.getSimpleName().equalsIgnoreCase(currentBanner.getClassName()))
                            {
                                if (TortarexApplication.isLoggedIn()) {
                                    Intent intent = new Intent(getActivity(), MyReferralActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                                    // Request code 9002 tells onActivityResult to open the
                                    // referral screen after sign-in.
                                    startActivityForResult(intent, 9002);
                                }
                            }
                            else if ("CopyCoupon".equalsIgnoreCase(currentBanner.getClassName())){
                                // The banner name serves as the coupon code that is copied and
                                // shown in the toast.
                                AppUtils.copyToClipboard(requireActivity(), "coupon", currentBanner.getBannerName());
                                Toast.makeText(getActivity(), "Coupon " + currentBanner.getBannerName() + " copied", Toast.LENGTH_SHORT).show();
                            }
                            else if ("Product".equalsIgnoreCase(currentBanner.getClassName())){
                                Intent intent = new Intent(requireActivity(), ProductDetailActivity.class);
                                // The detail screen gets the banner's product under the PRODUCT
                                // extra.
                                intent.putExtra("PRODUCT", currentBanner.getProduct());
                                startActivity(intent);
                            }
                            else if ("url".equalsIgnoreCase(currentBanner.getClassName()) && currentBanner.isWeb_view()) {
                                Intent intent = new Intent(requireActivity(), WebActivity.class);
                                intent.putExtra("blog", currentBanner.getLink());
                                startActivity(intent);
                            }
                            else if ("url".equalsIgnoreCase(currentBanner.getClassName()) && !currentBanner.isWeb_view()) {
                                AppUtils.openFileViewer(requireActivity(), currentBanner.getLink());
                            }
                            else if ("whatsapp".equalsIgnoreCase(currentBanner.getClassName())) {
                                // Hands the link to whichever app handles ACTION_VIEW for it; if
                                // none does, startActivity throws and the outer catch logs it.
                                Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                                whatsAppIntent.setData(Uri.parse(currentBanner.getLink()));
                                startActivity(whatsAppIntent);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Finishes a sign-in step: only RESULT_OK with the user now logged in opens the screen
            // the tapped banner asked for. Any other result or request code does nothing.
            super.onActivityResult(requestCode, resultCode, data);

            if(resultCode == Activity.RESULT_OK){
                if(requestCode == 9002){
                    if (TortarexApplication.isLoggedIn()) {
                        startActivity(new Intent(getActivity(), MyReferralActivity.class));
                    }
                }else if(requestCode == 9001){
                    if (TortarexApplication.isLoggedIn()) {
                        startActivity(new Intent(getActivity(), CalculateHealthScoreActivity.class));
                    }
                }
            }
        }
    }
}

/*
 * Shows the blog home screen: on view creation it logs a page-view event, then sends two requests
 * through the shared Volley queue, a POST for the first page of posts in the stored blog category
 * and a GET for the category list. Each response hides its own loader and, when it carries data,
 * puts a child fragment into its container through replaceFragment; those child fragments are
 * given this fragment as their listener. A tapped category opens BlogActivity with that category,
 * and two contact buttons, when the layout has them, dial or open WhatsApp.
 */
package com.tortarex.main.tortarex.blog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.blog.models.BlogCategories;
import com.tortarex.main.tortarex.blog.models.BlogCategoryResponse;
import com.tortarex.main.tortarex.blog.models.BlogResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlogFragment extends Fragment implements BlogSelectionListener, BlogCategoriesFragment.OnCategorySelectedListener {
    /**
     * Loader rows for the two sections; each is hidden by its own request's success or error
     * callback, whatever the outcome.
     */
    private LinearLayout topStoriesLoader;
    private LinearLayout categoriesLoader;

    /**
     * Must run before fetchBlogs and fetchCategories, whose callbacks dereference these fields
     * without a null check.
     */
    private void bindLoaders(View v){
        topStoriesLoader = (LinearLayout) v.findViewById(R.id.top_stories_loader) ;
        categoriesLoader = (LinearLayout) v.findViewById(R.id.catagories_loader) ;
    }

    /**
     * Each button is wired in its own try block and only when the layout contains it, so a missing
     * or failing call button does not stop the chat button being set up.
     */
    private void bindContactButtons(View view){
        try {
            TextView callNow = view.findViewById(R.id.callNow);
            if(callNow != null)
                callNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // requireActivity is resolved at tap time; a tap after the fragment is
                            // detached throws, and the error is logged here instead of crashing.
                            AppUtils.callNumber(requireActivity(), "");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
        }catch (Exception e){
            AppUtils.logException(e);
        }
        try {
            TextView chatNow = view.findViewById(R.id.chatNow);
            if(chatNow != null)
                chatNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AppUtils.openWhatsApp(requireActivity(), "http://api.whatsapp.com/send?phone=");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Requests the category list; the callback runs later, by which time the fragment's view may
     * already be gone.
     */
    private void fetchCategories() {
        GsonGetRequest<BlogCategoryResponse> getRequest = new GsonGetRequest<>("customer/account/getTortarexBlogsCategory",
                BlogCategoryResponse.class, new Response.Listener<BlogCategoryResponse>() {
            @Override
            public void onResponse(BlogCategoryResponse response) {
                // A null view means the view was destroyed while the request was in flight, so no
                // UI is touched.
                if (getView() == null) return;
                categoriesLoader.setVisibility(View.GONE);
                // The loader is hidden first, so an unsuccessful or empty response leaves the
                // section blank with no retry.
                if (response != null && response.isSuccess() && response.getBlogCategoryList() != null && !response.getBlogCategoryList().isEmpty()) {
                    if (getActivity() == null) return;
                    ArrayList<BlogCategories> blogCategories = response.getBlogCategoryList();
                    //Removing the category that is already selected by the user.
                    for (int i = blogCategories.size() - 1; i >= 0; i--) {
                        if (AppPreferences.getInstance().getBlogCategory(requireActivity()).equalsIgnoreCase(blogCategories.get(i).getId())) {
                            blogCategories.remove(i);
                            break;
                        }
                    }
                    BlogCategoriesFragment fragment = BlogCategoriesFragment.newInstance(getString(R.string.categories), blogCategories);
                    fragment.setListener(BlogFragment.this);
                    // Placed in a child fragment of this one, so it goes away with this fragment's
                    // view.
                    replaceFragment(getActivity(), fragment, R.id.catagories_container);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) return;
                categoriesLoader.setVisibility(View.GONE);
            }
        }), true);

        TortarexApplication.getRequestQueue().add(getRequest);
    }

    /**
     * @param pageNo Page number to fetch
     */
    private void fetchBlogs(int pageNo) {
        // Form fields for the blog POST: the stored category, the page number, a fixed source tag
        // and the app's version code; onCreateView asks for page 1, which is sent as pageNumber
        // "1".
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", AppPreferences.getInstance().getBlogCategory(requireActivity()));
        params.put("pageNumber", String.valueOf(pageNo));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // user_id is sent only for a logged-in user, so anonymous requests carry one field fewer.
        if (TortarexApplication.isLoggedIn()) {
            params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        }

        GsonPostRequest<BlogResponse> postRequest = new GsonPostRequest<BlogResponse>("customer/account/getTortarexBlogs",
                BlogResponse.class, new Response.Listener<BlogResponse>() {
            @Override
            public void onResponse(BlogResponse response) {
                if (getView() == null) return;
                topStoriesLoader.setVisibility(View.GONE);

                // An empty or null post list adds no fragment; the summary fragment gets the list
                // together with the category id it was fetched for.
                if (response.getBlogsArrayList() != null && !response.getBlogsArrayList().isEmpty()) {

                    BlogSummaryFragment fragment = BlogSummaryFragment.newInstance(getString(R.string.top_stories),
                            response.getBlogsArrayList(), AppPreferences.getInstance().getBlogCategory(requireActivity()));
                    fragment.setListener(BlogFragment.this);
                    replaceFragment(requireActivity(), fragment, R.id.top_stories_container);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) return;
                topStoriesLoader.setVisibility(View.GONE);
                // Errors for which ApiErrorHelper gives no message are dropped quietly; only those
                // with text are shown to the user.
                if (error == null || TextUtils.isEmpty(ApiErrorHelper.getErrorMessage(error)))
                    return;

                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(postRequest);
    }

    public static BlogFragment newInstance() {
        return new BlogFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: the page-view event is logged first, loaders are bound before the
        // two fetches start, and each later step sits in its own try so one failure still returns
        // the inflated view.
        View view = inflater.inflate(R.layout.fragment_blog, container, false);

        /*** Analytical tracking ***/
        trackPageView("on landing articles page", "articles_home_landing");

        bindLoaders(view);

        try {
            fetchBlogs(1);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            fetchCategories();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            bindContactButtons(view);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return view;
    }

    /**
     * Reads the stored previous page name into the event before overwriting it with this page's
     * name; swapping the two steps would report this page as its own predecessor.
     */
    private void trackPageView(String eventName, String labelName){
        try{
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("action", eventName);
            paramsMap.put("page_name", "HomeBlogPage");
            paramsMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(requireActivity()));
            AnalyticsManager.getInstance().trackEvent(requireActivity(), EventsData.getInstance("HomeBlogPage", labelName, paramsMap));
            AppPreferences.getInstance().setPreviousPageName(requireActivity(), "HomeBlogPage");
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCategoryClick(List items, int position) {
        Intent intent = new Intent(getActivity(), BlogActivity.class);
        intent.putExtra("blog_category", (Parcelable) items.get(position));
        startActivity(intent);
    }

    /**
     * Swaps frag into the given container of this fragment's child manager with a fade; failures
     * such as a commit after state is saved are logged, not thrown.
     */
    public void replaceFragment(FragmentActivity activity, Fragment frag, int layout) {
        try {
            FragmentTransaction transaction = BlogFragment.this.getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(layout, frag);
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}

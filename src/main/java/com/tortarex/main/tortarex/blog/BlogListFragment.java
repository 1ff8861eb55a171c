/*
 * Shows a vertical, paged list of blog posts for one category and opens a tapped post in
 * WebActivity. onCreateView resets the paging state and calls loadBlogs for page 1, which posts
 * the category, page number and app details to a server endpoint through Volley. Scrolling near
 * the end appends a null placeholder row, sets loadingMore and calls loadBlogs again. The reply
 * removes that placeholder, adds the new posts through the adapter, advances pageNumber and clears
 * loadingMore. The category arrives either as a parcelable BlogCategories or as a plain name, both
 * under the argument key "category", and a LoadStateListener host is told whether a reply
 * succeeded.
 */
package com.tortarex.main.tortarex.blog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.blog.adapters.TopStoriesAdapter;
import com.tortarex.main.tortarex.blog.models.BlogCategories;
import com.tortarex.main.tortarex.blog.models.BlogPost;
import com.tortarex.main.tortarex.blog.models.BlogResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link BlogListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlogListFragment extends Fragment implements TopStoriesAdapter.ItemClickListener {

    /**
     * The number of rows from the end at which the next page is requested; with 10 posts, the
     * request starts once visible position 7 (10 - 3) is reached.
     */
    private int threshold = 3;

    /**
     * A 1-based page number sent to the server; it goes up only after a reply that adds posts.
     */
    private int pageNumber;

    /**
     * Keeps the scroll listener to one outstanding page request. It is cleared only after a
     * non-empty successful page, so an empty page, an unsuccessful reply or an error leaves it set
     * and stops further scroll-triggered loads for this view.
     */
    private boolean loadingMore;

    private List blogs;
    private TopStoriesAdapter adapter;
    private BlogCategories category;
    /**
     * Used as the category id only when there is no parcelable category with a non-empty id.
     */
    private String categoryName = "";

    private BlogSelectionListener callback;
    private LoadStateListener loadStateListener;
    private LinearLayout loadingStatus;

    public BlogListFragment() {
        // Required empty public constructor
    }

    private void loadBlogs() {

        HashMap<String, String> params = new HashMap<>();
        // A category created by newInstanceByName("x") has no parcelable, so "x" is sent as
        // categoryId.
        if (category != null && !TextUtils.isEmpty(category.getId())) {
            params.put("categoryId", category.getId());
        } else {
            params.put("categoryId", categoryName);
        }
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        // Only the first page uses the full loading panel; later pages show the trailing
        // placeholder row.
        if (pageNumber == 1) {
            loadingStatus.setVisibility(View.VISIBLE);
        }

        String url = "customer/account/getTortarexBlogs";

        GsonPostRequest request = new GsonPostRequest(url, BlogResponse.class, new Response.Listener<BlogResponse>() {
            @Override
            public void onResponse(BlogResponse blogResponse) {
                try {
                    // The reply can arrive after the view is destroyed; in that case the callback
                    // returns before touching loadingStatus or the adapter.
                    if (getView() == null) {
                        return;
                    }

                    if (pageNumber == 1) {
                        loadingStatus.setVisibility(View.GONE);
                    }
                    // Remove loading item
                    if (pageNumber != 1) {
                        // On later pages the last element is the null row added by the scroll
                        // listener. With 10 posts plus the placeholder, index 10 is removed and
                        // 10, the new size, is its old position.
                        blogs.remove((blogs.size() - 1));
                        adapter.notifyItemRemoved(blogs.size());
                    }

                    if (blogResponse.isSuccess()) {
                        // The host hears true for any successful reply, even an empty one, and
                        // false only for an unsuccessful reply or an error.
                        if (loadStateListener != null) loadStateListener.setLoading(true);
                        // An empty page returns here, so pageNumber stays the same and loadingMore
                        // stays set.
                        if (blogResponse.getBlogsArrayList() == null || blogResponse.getBlogsArrayList().isEmpty()) {
                            return;
                        }

                        adapter.addItems(blogResponse.getBlogsArrayList());
                        pageNumber++;
                        loadingMore = false;
                    } else if (loadStateListener != null) {
                        loadStateListener.setLoading(false);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The host is told before the view check, so it is updated even when the view
                    // is already gone.
                    if (loadStateListener != null) loadStateListener.setLoading(false);
                    if (getView() == null) {
                        return;
                    }

                    loadingStatus.setVisibility(View.GONE);
                    if (error != null && !TextUtils.isEmpty(ApiErrorHelper.getErrorMessage(error))) {
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                    // Removes the last row only if it is the null placeholder; a failed first page
                    // has none, so the list is left as it is.
                    if (blogs != null && !blogs.isEmpty() && blogs.get(blogs.size() - 1) == null) {
                        blogs.remove(blogs.size() - 1);
                        adapter.notifyItemRemoved(blogs.size());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, params);
        // The request goes on the application-wide queue, and nothing here cancels it when the
        // view or fragment goes away, so both callbacks check getView.
        TortarexApplication.getRequestQueue().add(request);

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static BlogListFragment newInstance(BlogCategories category) {
        BlogListFragment fragment = new BlogListFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same "category" key as newInstance but stores a String, which onCreate reads with
     * getString.
     */
    public static BlogListFragment newInstanceByName(String category) {
        BlogListFragment fragment = new BlogListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an event with the action, this page's name and the previously stored page name, then
     * stores this page as the previous one. The read must come before the write, or the event
     * would name this page as its own predecessor. Any failure, including requireActivity on a
     * detached fragment, is only logged.
     */
    private void trackPageEvent(String eventAction, String webengageAction) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("action", eventAction);
            String page_name = "BlogListPage";
            data.put("page_name", page_name);
            data.put("previous_page_name", (AppPreferences.getInstance().getPreviousPageName(requireActivity())));
            EventsData eventsData = EventsData.getInstance(page_name, webengageAction, data);
            AnalyticsManager.getInstance().trackEvent(requireActivity(), eventsData);
            AppPreferences.getInstance().setPreviousPageName(requireActivity(), "BlogListPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BlogSelectionListener) {
            callback = (BlogSelectionListener) context;
        }
        if (context instanceof LoadStateListener) {
            loadStateListener = (LoadStateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment creation, not once for each view that is built.
        trackPageEvent("on landing blogs list page", "blog_list_landing");
        // The list outlives view recreation, and onCreateView empties it before each first-page
        // load.
        blogs = new ArrayList();

        if (getArguments() != null) {
            // Bundle's typed getters return null when the stored value has another type, so the
            // parcelable path gets null for a name argument and the name path gets null for a
            // parcelable argument.
            category = getArguments().containsKey("category") ?
                    (BlogCategories) getArguments().getParcelable("category") : null;

            categoryName = getArguments().containsKey("category") ?
                    getArguments().getString("category") : "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blog_listing, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.blog_list);
        loadingStatus = (LinearLayout) view.findViewById(R.id.loading_status);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the fragment's blogs list, which the scroll listener and the reply
        // callbacks size and edit by index.
        adapter = new TopStoriesAdapter(getActivity(), (ArrayList) blogs, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Scrolling down to within threshold rows of the end asks once for the next page,
                // behind a trailing loading row that the reply removes.
                if (dy > 0 && !loadingMore && layoutManager.findLastVisibleItemPosition() >= blogs.size() - threshold) {
                    loadingMore = true;
                    // A null entry stands for the loading row; onItemClick skips it, and the reply
                    // removes it.
                    blogs.add(null);
                    adapter.notifyItemInserted(blogs.size() - 1);
                    loadBlogs();
                }
            }
        });

        // Every newly created view starts again from the first page, with an empty list.
        blogs.clear();
        // These resets must come before loadBlogs, which reads pageNumber to decide whether to
        // show the loading panel.
        pageNumber = 1;
        loadingMore = false;
        loadBlogs();

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while already resumed, onResume is called again
        // directly; this class does not override onResume, so only the superclass behaviour runs.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onItemClick(View view, List posts, int position) {
        // Taps that cannot be matched to a row are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        try {
            // The list can hold the null loading row, and tapping it does nothing.
            BlogPost post = (BlogPost) posts.get(position);
            if (post == null) {
                return;
            }

            Intent intent = new Intent(requireActivity(), WebActivity.class);
            // The post's link is passed under the "blog" extra for WebActivity to open.
            intent.putExtra("blog", post.getLink());
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The host learns whether the last reply succeeded: true on success, false on an unsuccessful
     * reply or an error.
     */
    public interface LoadStateListener {
        void setLoading(boolean hasMoreData);
    }
}

/*
 * Shows a titled, horizontally scrolling row of blog posts that arrive through the fragment
 * arguments. newInstance stores the title, a category id and the post list, and onCreate reads
 * them back under the same keys. onCreateView sets the title and builds a HomeBlogAdapter over the
 * list, passing this fragment as its click listener. A BlogSelectionListener is taken from
 * setListener or from a host that implements it, and it is cleared on detach.
 */
package com.tortarex.main.tortarex.blog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.adapters.HomeBlogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link BlogSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlogSummaryFragment extends Fragment implements HomeBlogAdapter.HomeBlogClickListener {

    private String title;
    private String categoryId;
    private List posts;
    private BlogSelectionListener callback;
    private HomeBlogAdapter adapter;
    /**
     * Holds the inflated root so it can be returned after the try block; if inflation throws, the
     * method returns whatever this field held before, which is null on a first call.
     */
    View view;
    public BlogSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static BlogSummaryFragment newInstance(String title, ArrayList posts, String categoryId) {
        BlogSummaryFragment fragment = new BlogSummaryFragment();
        Bundle args = new Bundle();
        // The keys must match onCreate; note that "param2" holds the category id and "param3" the
        // posts, which is not the order of the method's parameters.
        args.putString("param1", title);
        args.putString("param2", categoryId);
        args.putParcelableArrayList("param3", posts);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(BlogSelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host replaces a listener given through setListener only when it implements
        // BlogSelectionListener.
        if (context instanceof BlogSelectionListener) {
            callback = (BlogSelectionListener) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            categoryId = getArguments().getString("param2");
            posts = getArguments().getParcelableArrayList("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Any failure while building the view is logged rather than thrown, so a missing view id
        // leaves the title or the list unset.
        try {
            view = inflater.inflate(R.layout.fragment_blog_summary, container, false);

            TextView titleTextView = (TextView) view.findViewById(R.id.title);
            titleTextView.setText(title);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            // Horizontal and not reversed, so the posts run left to right in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new HomeBlogAdapter(getActivity(), (ArrayList) posts, this);
            recyclerView.setAdapter(adapter);

        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

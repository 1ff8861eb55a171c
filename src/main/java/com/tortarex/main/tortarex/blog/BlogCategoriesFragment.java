/*
 * Shows a two-column grid of blog categories that arrive through the fragment arguments, and
 * passes a tapped category to a listener. newInstance packs a name and a parcelable list into the
 * arguments bundle, and onCreate reads them back under the same keys. onCreateView then builds the
 * grid and its adapter over that list. The listener is set either by setListener or, in onAttach,
 * by a host that implements OnCategorySelectedListener, and onDetach clears it.
 */
package com.tortarex.main.tortarex.blog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.adapters.CategoryAdapter;
import com.tortarex.main.tortarex.common.RecyclerItemClickListener;
import com.tortarex.main.tortarex.common.UniformSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link BlogCategoriesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlogCategoriesFragment extends Fragment {

    private String categoryName;
    /**
     * Restored from the "param2" argument; it stays null when the fragment was created without
     * arguments.
     */
    private List items;
    private CategoryAdapter adapter;
    private OnCategorySelectedListener listener;

    public BlogCategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static BlogCategoriesFragment newInstance(String categoryName, ArrayList items) {
        BlogCategoriesFragment fragment = new BlogCategoriesFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putString("param1", categoryName);
        args.putParcelableArrayList("param2", items);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host replaces the listener only when it implements the interface; otherwise any
        // listener given through setListener is kept.
        if (context instanceof OnCategorySelectedListener) {
            listener = (OnCategorySelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryName = getArguments().getString("param1");
            items = getArguments().getParcelableArrayList("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blog_categories, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Two spans give two category cards per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new UniformSpacingDecoration(recyclerView.getContext(), R.dimen.item_offset));
        // Auto-measure, with nested scrolling turned off below, lets the grid be measured to the
        // height of all its rows rather than scrolling on its own.
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(getActivity(), (ArrayList) items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap that cannot be matched to an adapter row reports NO_POSITION and is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Sends the adapter's own list together with the tapped index, so the listener
                // reads the item from the same list the grid shows.
                listener.onCategoryClick(adapter.getItems(), position);

            }
        }));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host or by the object passed to setListener; it receives the whole list
     * and the tapped index.
     */
    public interface OnCategorySelectedListener {
        void onCategoryClick(List items, int position);
    }
}

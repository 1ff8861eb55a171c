/*
 * Shows a vertical list of diseases in a RecyclerView, filled either from a list passed in the
 * arguments or from the symptoms service through the activity-scoped HomeDataViewModel. onCreate
 * reads the argument lists, and onCreateView sets up the recycler. If selected food types were
 * passed, onCreateView starts a symptoms request with an empty search; otherwise it builds a
 * DiseaseAdapter at once from the argument list. Each request drops the previous LiveData
 * observer, sorts the result by trimmed name, reports the new list to the host activity and
 * installs a fresh adapter. The host activity must implement DiseaseListListener, which is held
 * from attach until detach.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.DietDiseaseListFragmentBinding;
import com.tortarex.main.tortarex.diet.adapter.DiseaseAdapter;
import com.tortarex.main.tortarex.diet.model.Disease;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.ui.models.SymptomsRequest;
import com.tortarex.main.tortarex.ui.models.SymptomsResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.HomeDataViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A fragment representing a list of Items.
 */
public class DietDiseaseListFragment extends Fragment {

    /**
     * Bundle key for the disease list. The selected food types use the literal key
     * "selected_food_type" in both newInstanceWithSelected and onCreate, so those two strings must
     * stay the same.
     */
    private static final String ARG_DISEASE_LIST = "ARG_DISEASE_LIST";

    private RecyclerView diseaseRecycler;
    private LinearLayoutManager layoutManager;
    private DiseaseListListener listener;
    private DiseaseAdapter adapter;
    /**
     * Starts as the argument list and is replaced by the sorted data of each successful symptoms
     * response.
     */
    private ArrayList diseaseList;
    private View progressBar;
    /**
     * When non-null, onCreateView loads diseases remotely instead of using the argument list, and
     * this list is passed as the selection for that first request.
     */
    private ArrayList selectedFoodTypes;
    private HomeDataViewModel viewModel;
    private DietDiseaseListFragmentBinding binding;
    /**
     * LiveData of the most recent symptoms request, kept so its observers can be removed before
     * the next request replaces it; only the latest request then drives the UI.
     */
    private LiveData<? extends Resource> symptomsData;

    /**
     * Only the disease list is stored, so onCreateView builds the adapter directly from it without
     * a network request.
     */
    public static DietDiseaseListFragment newInstance(ArrayList param1) {
        DietDiseaseListFragment fragment = new DietDiseaseListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DISEASE_LIST, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplying param2 stores the selected food types, which makes onCreateView fetch the list
     * from the symptoms service instead.
     */
    public static DietDiseaseListFragment newInstanceWithSelected(ArrayList param1, ArrayList param2) {
        DietDiseaseListFragment fragment = new DietDiseaseListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DISEASE_LIST, param1);
        args.putParcelableArrayList("selected_food_type", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scoped to the activity, so this fragment shares one HomeDataViewModel instance with other
     * fragments of the same activity. On failure the field stays null and the later request fails
     * inside requestSymptoms's catch, where it is only logged.
     */
    private void initViewModel() {
        try {
            viewModel = new ViewModelProvider(requireActivity()).get(HomeDataViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * If the row at position is currently bound, only its add button is disabled in place. If the
     * row is off screen (no holder) or the lookup throws, adapter.updateSelection receives the
     * list so the row shows the change when it is bound again.
     */
    public void updateItem(ArrayList list, int position) {
        try {
            RecyclerView.ViewHolder holder = diseaseRecycler.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                Button button = (Button) holder.itemView.findViewById(R.id.add_icon_button);
                button.setEnabled(false);
            } else {
                adapter.updateSelection(list, position);
            }
        } catch (Exception e) {
            adapter.updateSelection(list, position);
            AppUtils.logException(e);
        }
    }

    /**
     * Public entry for a new search: list is the current selection passed on to the adapter, and
     * searchString is sent with the request.
     */
    public void loadSymptoms(ArrayList list, String searchString) {
        requestSymptoms(list, searchString);
    }

    /**
     * The response is observed with this fragment's view as lifecycle owner, so callbacks follow
     * the view's lifecycle rather than the activity's.
     */
    private void requestSymptoms(ArrayList list, String searchString) {

        try {
            // Request carries the stored user id and the search text; requireActivity throws if
            // the fragment is detached, and the outer catch logs that.
            SymptomsRequest request = new SymptomsRequest(AppPreferences.getInstance().getUserId(requireActivity()), searchString);
            // Without removing the old observers, an earlier request's LiveData could still fire
            // and overwrite the list built from a newer search.
            if (symptomsData != null)
                symptomsData.removeObservers(getViewLifecycleOwner());
            symptomsData = viewModel.loadSymptomsList(new ApiPostRequest(request));
            symptomsData.observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    try {
                        // LOADING shows the progress bar and hides the container view, which is
                        // otherwise visible only for empty or failed results.
                        if (resource.status == Resource.Status.LOADING) {
                            progressBar.setVisibility(View.VISIBLE);
                            binding.container.setVisibility(View.GONE);
                        } else if (resource.status == Resource.Status.SUCCESS) {

                            try {
                                SymptomsResponse response = (SymptomsResponse) resource.data;
                                progressBar.setVisibility(View.GONE);

                                // A null response or one with a false status is handled like an
                                // empty result: the container is shown and the card is hidden.
                                if (response != null && response.getStatus()) {

                                    if (response.getData().size() > 0) {
                                        binding.container.setVisibility(View.GONE);
                                        binding.card.setVisibility(View.VISIBLE);
                                        diseaseList = response.getData();

                                        // Sorts by name after trimming, so " Thyroid" and
                                        // "Diabetes" come out as "Diabetes", " Thyroid". compareTo
                                        // is case-sensitive, so "asthma" sorts after "Thyroid". A
                                        // null name throws here; the exception is logged and the
                                        // previous adapter stays in place.
                                        Collections.sort(diseaseList, new Comparator<Disease>() {
                                            @Override
                                            public int compare(Disease d1, Disease d2) {
                                                return d1.getName().trim().compareTo(d2.getName().trim());
                                            }
                                        });

                                        // Update activity related disease list
                                        listener.updateDiseaseList(diseaseList);
                                        // A new adapter is built for every response, with list as
                                        // the selection, rather than updating the existing one.
                                        adapter = new DiseaseAdapter(requireActivity(), diseaseList, listener, list);
                                        diseaseRecycler.setAdapter(adapter);
                                        // onDiseasesLoaded is only called when the selection is
                                        // non-empty.
                                        if (list != null && list.size() > 0)
                                            listener.onDiseasesLoaded(list);

                                    } else {
                                        binding.container.setVisibility(View.VISIBLE);
                                        binding.card.setVisibility(View.GONE);
                                    }


                                } else {
                                    binding.container.setVisibility(View.VISIBLE);
                                    binding.card.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        } else if (resource.status == Resource.Status.ERROR) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                binding.container.setVisibility(View.VISIBLE);
                                binding.card.setVisibility(View.GONE);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement DiseaseListListener fails immediately
        // with a RuntimeException.
        if (context instanceof DiseaseListListener) {
            listener = (DiseaseListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDietDiseaseListFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by one of the factories, because getArguments() is dereferenced
        // without a null check.
        if (getArguments().getParcelableArrayList(ARG_DISEASE_LIST) != null)
            diseaseList = getArguments().getParcelableArrayList(ARG_DISEASE_LIST);

        if (getArguments().getParcelableArrayList("selected_food_type") != null)
            selectedFoodTypes = getArguments().getParcelableArrayList("selected_food_type");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set the adapter
        binding = DietDiseaseListFragmentBinding.inflate(inflater);
        View rootView = binding.getRoot();
        try {
            // Must run before requestSymptoms below, which calls loadSymptomsList on the view
            // model.
            initViewModel();
            diseaseRecycler = rootView.findViewById(R.id.list_test);
            progressBar = (ProgressBar) rootView.findViewById(R.id.loader);

            if (diseaseRecycler != null) {
                Context context = rootView.getContext();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                diseaseRecycler.setLayoutManager(layoutManager);
                diseaseRecycler.setNestedScrollingEnabled(false);
                // Remote branch: the response observer installs the adapter later. Local branch:
                // the adapter uses DietPlannerActivity.selectedDiseaseList as its selection.
                if (selectedFoodTypes != null) {
                    requestSymptoms(
                            selectedFoodTypes,
                            ""
                    );
                } else
                    adapter = new DiseaseAdapter(context, diseaseList, listener, DietPlannerActivity.selectedDiseaseList);


                // In the remote branch this sets whatever adapter exists so far; the observer
                // replaces it once a successful response arrives.
                diseaseRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            AppUtils.logException(e);

        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not held; it is set again in onAttach.
        listener = null;
    }

    /**
     * updateDiseaseList receives the full sorted response list, and onDiseasesLoaded receives the
     * non-empty selection. onDiseaseAddRequested is not invoked in this class; the listener is
     * handed to DiseaseAdapter.
     */
    public interface DiseaseListListener {
        void onDiseaseAddRequested(ArrayList list, int totalActivities, String id);

        void updateDiseaseList(ArrayList list);

        void onDiseasesLoaded(ArrayList list);

    }
}

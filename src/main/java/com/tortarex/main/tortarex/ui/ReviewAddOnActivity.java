/*
 * Hosts the add-on review screen. It reads the review data and a serialized add-on request from
 * the intent, then shows a ReviewAddOnFragment built from that review data. submitAddOnRequest
 * sends the request string as the "data" parameter through ReviewAddOnViewModel and observes the
 * returned resource. A loading state shows a progress dialog, and an error dismisses it and shows
 * a toast. On success the user is sent to MyBookingActivity, or shown the server's message if the
 * response status is false. The cart action is hidden, and the up arrow behaves like back.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ReviewAddOnActivityBinding;
import com.tortarex.main.tortarex.models.BasicResponseModel;
import com.tortarex.main.tortarex.models.ReviewAddOnResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.ReviewAddOnViewModel;

import java.util.HashMap;
import java.util.Objects;

public class ReviewAddOnActivity extends BaseActivity {

    private ReviewAddOnActivityBinding binding;
    private ReviewAddOnViewModel viewModel;
    private Toolbar toolbar;

    private ReviewAddOnResponse.Data reviewData;
    private String addOnRequest;

    /**
     * Missing extras leave both fields null. A null reviewData is still passed to the fragment,
     * and a null addOnRequest turns submitAddOnRequest into a no-op.
     */
    private void readIntentExtras() {
        try {
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {

                    reviewData = extras.getParcelable("review_data");
                    addOnRequest = extras.getString("addon_request");
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    private void initViewModel() {
        try {
            // ViewModelProvider scoped to this activity returns the same ReviewAddOnViewModel
            // instance across configuration changes.
            viewModel = new ViewModelProvider(this).get(ReviewAddOnViewModel.class);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void submitAddOnRequest() {
        try {
            // Each call registers a new observer, tied to this activity's lifecycle, on the
            // LiveData returned by loadAddOns.
            if (addOnRequest != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("data", addOnRequest);
                viewModel.loadAddOns(params).observe(this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        handleResult(resource);
                    }

                    public void handleResult(Resource resource) {
                        try {
                            Resource.Status status = resource.status;
                            // LOADING returns early and leaves the progress dialog open until an
                            // ERROR or SUCCESS state arrives.
                            if (status == Resource.Status.LOADING) {
                                try {
                                    AppUtils.showProgressDialog(ReviewAddOnActivity.this, "Please wait", R.color.white);
                                } catch (Exception exception) {
                                    AppUtils.logException(exception);
                                }
                                return;
                            }
                            if (status == Resource.Status.ERROR) {
                                try {
                                    AppUtils.dismissProgressDialog();
                                    Toast.makeText(ReviewAddOnActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                                } catch (Exception exception) {
                                    AppUtils.logException(exception);
                                }
                                return;
                            }
                            if (status == Resource.Status.SUCCESS) {
                                try {
                                    // The cast assumes the payload is a BasicResponseModel. Any
                                    // exception here goes to the catch below, which still
                                    // dismisses the dialog.
                                    BasicResponseModel data = (BasicResponseModel) resource.data;
                                    AppUtils.dismissProgressDialog();
                                    // When the payload is null, the dialog is dismissed and
                                    // nothing else is shown.
                                    if (data != null) {
                                        if (data.getStatus()) {

                                            Intent intent = new Intent(getActivity(),
                                                    MyBookingActivity.class);
                                            intent.putExtra("list_type", 1);
                                            // With FLAG_ACTIVITY_CLEAR_TOP, if MyBookingActivity
                                            // is already in the task, every activity above it,
                                            // including this one, is finished.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(ReviewAddOnActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (Exception exception) {
                                    // Nested try so that a failure while dismissing the dialog is
                                    // still logged rather than lost.
                                    try {
                                        AppUtils.dismissProgressDialog();
                                        AppUtils.logException(exception);
                                    } catch (Exception innerException) {
                                        AppUtils.logException(innerException);
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The binding exposes this activity to the layout, which can then reach public methods
            // such as submitAddOnRequest.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_review_add_on);
            binding.setActivity(this);

            // Extras must be read before the fragment is created from reviewData, and the view
            // model must exist before any submission.
            readIntentExtras();

            initViewModel();

            binding.setActivity(this);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            initNavigationAndActionBar();

            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores the existing one and a second copy would be stacked.
            if (savedInstanceState == null)
                pushFragmentWithBackStack(ReviewAddOnFragment.newInstance(reviewData));

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow through onBackPressed, so it behaves exactly like the system back
        // action.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The null check covers menus that have no cart item, and the item is hidden each time the
        // menu is prepared.
        MenuItem item = menu.findItem(R.id.action_cart);
        if (item != null)
            item.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}

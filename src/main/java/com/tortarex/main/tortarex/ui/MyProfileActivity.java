/*
 * Hosts either the profile edit form or the family list in one container, chosen by the "family"
 * extra, and handles what those fragments report back. A submitted profile and a picked photo each
 * go to the server as a form POST through GsonPostRequest on the application's request queue. Both
 * calls dismiss the progress dialog on every reply and error path. The changed fields are copied
 * onto the current user held by TortarexApplication and stored again with setUser only after a
 * successful reply, so a failed call leaves the local user untouched.
 */
package com.tortarex.main.tortarex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.adpaters.FamilyMemberAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.UserData;

import java.util.HashMap;

/**
 * The signed-in user's own profile: hosts ProfileEditFragment, saves the edited details and uploads
 * the photo it picks. The stored user is updated only after the server accepts a change.
 */
public class MyProfileActivity extends BaseActivity implements ProfileEditFragment.ProfileSubmitListener,
        ProfileEditFragment.ImageUploadListener, FamilyMemberAdapter.CustomerSelectListener {

    private Toolbar toolbar;

    @Override
    protected void initNavigationAndActionBar() {
        // Each step has its own try, so a failure while setting up the action bar, such as a null
        // support action bar, is logged and the edge-to-edge step still runs.
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);
        toolbar = findViewById(R.id.toolbar);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // previous fragments, and pushing again would stack a duplicate.
        if (savedInstanceState == null) {
            pushFragmentWithBackStack(getIntent().getBooleanExtra("family", false) ? MyFamilyFragment.newInstance()
                    : ProfileEditFragment.newInstance(TortarexApplication.getCurrentUserData().getUser()));
        }
        // The toolbar's add button, which the family list shows, opens the member form.
        findViewById(R.id.add_new_member).setOnClickListener(v -> {
            // Taps are ignored while any other fragment, such as the profile form, fills the
            // container.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyFamilyFragment) {
                ((MyFamilyFragment) getSupportFragmentManager().findFragmentById(R.id.container)).openAddMember();
            }
        });
    }

    /** A member tapped in the family list opens the member form to edit. */
    @Override
    public void onCustomerSelected(CustomerResponse.Customer customer) {
        pushFragmentWithBackStack(AddMemberFragment.newInstance(true, false, customer));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the whole activity at once, whichever fragment is showing.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProfileSubmitted(final UserData.User user) {
        // Name, email, gender and dob are always sent, even when empty. Height and weight are left
        // out of the request when empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getUserId());
        params.put("name", user.getName());
        params.put("email", user.getEmail());
        params.put("gender", user.getGender());
        params.put("dob", user.getDob());
        if (!TextUtils.isEmpty(user.getHeight())) {
            params.put("height", user.getHeight());
        }
        if (!TextUtils.isEmpty(user.getWeight())) {
            params.put("weight", user.getWeight());
        }
        params.put("source", "consumer_app");
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);
        GsonPostRequest<CustomerResponse> request = new GsonPostRequest<>("customer/account/setProfileByUserId",
                CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse response) {
                AppUtils.dismissProgressDialog();
                // A null reply shows the generic error, and a reply with success false shows the
                // server's own message. In both cases the form stays open for another try.
                if (response == null || !response.isSuccess()) {
                    Toast.makeText(MyProfileActivity.this, response == null ? getString(R.string.something_went_wrong)
                            : response.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stored user is updated in place from the submitted values rather than from
                // the reply. If there is no current user the copy is skipped, but the success path
                // still shows the message and finishes.
                UserData.User current = TortarexApplication.getCurrentUserData().getUser();
                if (current != null) {
                    current.setName(user.getName());
                    current.setEmail(user.getEmail());
                    current.setGender(user.getGender());
                    current.setDob(user.getDob());
                    // The same rule as the request applies: an empty height or weight keeps the
                    // stored value.
                    if (!TextUtils.isEmpty(user.getHeight())) current.setHeight(user.getHeight());
                    if (!TextUtils.isEmpty(user.getWeight())) current.setWeight(user.getWeight());
                    TortarexApplication.setUser(current);
                }
                Toast.makeText(MyProfileActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                // RESULT_OK lets the caller know the profile changed before this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), params);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void uploadImageData(HashMap dataToSend) {
        GsonPostRequest<UserData> request = new GsonPostRequest<>("customer/account/upload_profile_image",
                UserData.class, new Response.Listener<UserData>() {
            @Override
            public void onResponse(UserData response) {
                AppUtils.dismissProgressDialog();
                // A reply without a user also counts as a failure, since the new image URL is read
                // from it.
                if (response == null || !response.isSuccess() || response.getUser() == null) {
                    Toast.makeText(MyProfileActivity.this, response == null ? getString(R.string.something_went_wrong)
                            : response.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserData.User current = TortarexApplication.getCurrentUserData().getUser();
                if (current != null) {
                    // Only the image URL is taken from the reply. The other stored fields stay as
                    // they are, and the activity stays open.
                    current.setProfileImageUrl(response.getUser().getProfileImageUrl());
                    TortarexApplication.setUser(current);
                }
                Toast.makeText(MyProfileActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), dataToSend);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }
}

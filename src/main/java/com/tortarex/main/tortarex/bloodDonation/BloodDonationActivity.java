package com.tortarex.main.tortarex.bloodDonation;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.bloodDonation.adapter.HowItWorksAdapter;
import com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodGroupModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.ActivityBloodDonationBinding;

/**
 * The blood donation home: the user's donor/requester state and counts (BloodDonorModel, extra
 * "arg_donor"), the how-it-works steps and the entries to register as a donor or raise a request
 * (BloodGroupModel, extra "arg_blood_group", handed on to BecomeBloodDonorActivity). The lists (my
 * requests, requests for a donor, interested donors) open over this screen.
 */
public class BloodDonationActivity extends BaseActivity
        implements DeRegisterFragment.DeRegisterListener, DeregisterFragment.DeregisterListener, ContactShareDialog.ContactShareListener {

    private ActivityBloodDonationBinding binding;
    private BloodGroupModel bloodGroupModel;
    private BloodDonorModel donorModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blood_donation);
        binding.setActivity(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bloodGroupModel = extras.getParcelable("arg_blood_group");
            donorModel = extras.getParcelable("arg_donor");
        }
        binding.setDonor(donorModel);
        if (bloodGroupModel != null) {
            binding.toolbarLayout.donorList.setLayoutManager(new LinearLayoutManager(this));
            binding.toolbarLayout.donorList.setAdapter(new HowItWorksAdapter(this, bloodGroupModel.getHow_it_works_home_page()));
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * "1" registers the user as a donor, any other value raises a blood request. Both open
     * BecomeBloodDonorActivity, which shows the donor form only for the type "donar".
     */
    public void onRegisterClick(String type) {
        Intent intent = new Intent(this, BecomeBloodDonorActivity.class);
        intent.putExtra("arg_blood_group", bloodGroupModel);
        intent.putExtra("type", "1".equals(type) ? "donar" : "requester");
        startActivity(intent);
    }

    /** Opens the user's own blood requests, where a request can be closed. */
    public void onCardOneClick() {
        pushFragmentWithBackStack(MyRequestFragment.newInstance(), android.R.id.content);
    }

    /**
     * A registered donor sees the requests for their blood group; a requester sees the donors
     * interested in their requests.
     */
    public void onCardFiveClick() {
        if (donorModel != null && donorModel.isDonar()) {
            pushFragmentWithBackStack(RequesterNotificationFragment.newInstance(), android.R.id.content);
        } else {
            pushFragmentWithBackStack(DonorNotificationFragment.newInstance(), android.R.id.content);
        }
    }

    /** A closed request reloads the user's requests; a deregistration goes back to this screen. */
    @Override
    public void onDeregistered() {
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (shown instanceof MyRequestFragment) {
            ((MyRequestFragment) shown).loadMyRequests();
        } else {
            popFragment();
        }
    }

    /** A donor's answer to a request ("1" shares the donor's number) is saved by the requests list. */
    @Override
    public void onContactChoice(BloodRequestListModel.DonorRequestList donorRequest, String battonType) {
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (shown instanceof RequesterNotificationFragment) {
            ((RequesterNotificationFragment) shown).saveInterest(donorRequest.getRequest_id(), battonType);
        }
    }
}

/*
 * Fragment that lays out a package's results as stacked cards: one card per profile, each with its
 * own parameter list, then one card for parameters not tied to a profile. newInstance sets the
 * package and an uploaded-PDF flag as arguments, and onCreate reads them. onCreateView then builds
 * the cards, or shows a single healthy layout when no package was given. Every parameter list also
 * gets the customer_id taken from the hosting activity's intent extras.
 */
package com.tortarex.main.tortarex.smartReport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.Package;
import com.tortarex.main.tortarex.models.PackageData;
import com.tortarex.main.tortarex.models.Parameter;
import com.tortarex.main.tortarex.models.Profile;

import java.util.ArrayList;

public class PackageDetailFragment extends Fragment implements ParameterAdapter.ParameterListener {
  private PackageData packageData;
  private View rootView;
  private LayoutInflater inflater;

  private boolean uploadedPdf;

  private LinearLayout packageListLayout;

  /**
   * The argument keys must match those read in onCreate, since a recreated fragment gets its state
   * back only from these arguments.
   */
  public static Fragment newInstance(PackageData packageData, boolean isUploadedPdf) {
    Fragment fragment = new PackageDetailFragment();
    final Bundle args = new Bundle();
    args.putParcelable("package", packageData);
    args.putBoolean("uploaded_pdf", isUploadedPdf);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.packageData = getArguments().getParcelable("package");
      this.uploadedPdf = getArguments().getBoolean("uploaded_pdf");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container
      , Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_smart_report_detail, container, false);
    // Stored before addPackageViews runs, because every card is inflated through this field.
    this.inflater = inflater;
    packageListLayout = (LinearLayout) rootView.findViewById(R.id.lly_package_list);
    if (packageData != null) {
      addPackageViews();
    } else {
      // With no package, the container is cleared and only the healthy layout is shown.
      packageListLayout.removeAllViews();
      View view = inflater.inflate(R.layout.layout_smart_report_healthy, null);
      packageListLayout.addView(view);
    }
    return rootView;
  }

  private void addPackageViews() {
    ArrayList<Profile> profiles = new ArrayList<>();
    ArrayList<Parameter> params = new ArrayList<>();

    // Gathers profiles and loose parameters from every package, skipping null or empty lists.
    // Package-level lists are appended afterwards. For example, a package holding profile P1 plus
    // a top-level profile P0 gives cards in the order P1, then P0.
    for (Package packageItem : packageData.get_package()) {
      if (packageItem.getProfile() != null && !packageItem.getProfile().isEmpty()) {
        profiles.addAll(packageItem.getProfile());
      }
      if (packageItem.getParameter() != null && !packageItem.getParameter().isEmpty()) {
        params.addAll(packageItem.getParameter());
      }
    }

    if (! packageData.getProfile().isEmpty()) {
      profiles.addAll(packageData.getProfile());
    }

    if (! profiles.isEmpty()) {
      for (Profile profile : profiles) {
        View view = inflater.inflate(R.layout.profile_item, null);
        TextView profileName = (TextView) view.findViewById(R.id.profile_name);
        profileName.setText(profile.getProfileName());
        TextView profileMessageTv = (TextView) view.findViewById(R.id.message);
        profileMessageTv.setText(profile.getMessage());
        // The message is matched case-insensitively against the string resource. A match gets the
        // green rounded background; any other message keeps the layout's default.
        if (getString(R.string.everything_looks_good).equalsIgnoreCase(profile.getMessage())) {
          profileMessageTv.setBackgroundResource(R.drawable.background_bar_green_rounded);
        } else if (getString(R.string.please_correlate_clinically).equalsIgnoreCase(profile.getMessage())) {

        }
        TextView profileDescTv = (TextView) view.findViewById(R.id.profile_description);
        // The description is rendered from HTML and set only when present, so an empty one leaves
        // the layout's own text.
        if (!TextUtils.isEmpty(profile.getProfileDescription())) {
          profileDescTv.setText(AppUtils.fromHtml(profile.getProfileDescription()));
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parameter);
        // Nested scrolling is turned off so the inner list moves with the outer layout instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Each profile gets its own adapter over its parameter details. getExtras() must be
        // non-null here, because its result is used directly.
        ParameterAdapter parameterAdapter = new ParameterAdapter(profile.getParameterDetails()
            , getActivity(), this, getActivity().getIntent().getExtras().getString("customer_id"), uploadedPdf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(parameterAdapter);

        packageListLayout.addView(view);
      }
    }

    // Package-level loose parameters join the per-package ones in a single card drawn after all
    // profile cards.
    if (! packageData.getParameter().isEmpty()) {
      params.addAll(packageData.getParameter());
    }
    if (! params.isEmpty()) {
      View view = inflater.inflate(R.layout.profile_item, null);
      TextView profileName = (TextView) view.findViewById(R.id.profile_name);
      // The title depends on whether any profile card was drawn: none gives the
      // included-parameters heading, otherwise the other-included heading.
      if (profiles.isEmpty()) {
        profileName.setText(R.string.included_parameters);
      } else {
        profileName.setText(R.string.other_included_parameters);
      }
      TextView profileMessageTv = (TextView) view.findViewById(R.id.message);
      profileMessageTv.setText(R.string.please_correlate_clinically);
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parameter);
      recyclerView.setNestedScrollingEnabled(false);
      ParameterAdapter parameterAdapter = new ParameterAdapter(params
          , getActivity(), this, getActivity().getIntent().getExtras().getString("customer_id"), uploadedPdf);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(parameterAdapter);
      packageListLayout.addView(view);
    }
  }

}

/*
 * Supplies the three pages of the smart report pager. Positions 0 and 1 show criticalReport and
 * fullReport through PackageDetailFragment, and any later position shows reportData with
 * customerId through PackageReportFragment. getPageTitle and getItem use the same position switch,
 * so they must stay in step with each other and with getCount.
 */
package com.tortarex.main.tortarex.smartReport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.PackageData;

/**
 * The smart report's three tabs: the critical parameters, the full report, and the
 * recommendations (Herbved and tests) for the whole report.
 */
public class ReportPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final PackageData criticalReport;
    private final PackageData fullReport;
    private final PackageData reportData;
    private final boolean isUploadedPdf;
    private final String customerId;

    public ReportPagerAdapter(Context context, FragmentManager fm, PackageData criticalReport, PackageData fullReport,
                              PackageData reportData, boolean isUploadedPdf, String customerId) {
        // With this behaviour only the visible page reaches RESUMED; neighbouring pages the pager
        // keeps alive stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.criticalReport = criticalReport;
        this.fullReport = fullReport;
        this.reportData = reportData;
        this.isUploadedPdf = isUploadedPdf;
        this.customerId = customerId;
    }

    @Override
    public int getCount() {
        // Fixed at three; both switches treat any position from 2 up as the recommendations page.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.critical_view);
            case 1:
                return context.getString(R.string.full_report_view);
            default:
                return context.getString(R.string.recommendation_view);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position, so the
        // constructor data is read once per page.
        switch (position) {
            case 0:
                // isUploadedPdf goes to both detail pages, but the recommendations page gets
                // customerId instead.
                return PackageDetailFragment.newInstance(criticalReport, isUploadedPdf);
            case 1:
                return PackageDetailFragment.newInstance(fullReport, isUploadedPdf);
            default:
                return PackageReportFragment.newInstance(reportData, customerId);
        }
    }
}

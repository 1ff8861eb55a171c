/*
 * Shows the post list for one blog category. onCreate reads the parcelable "blog_category" extra,
 * keeps its name for the title and pushes a list fragment for that category. onResume writes that
 * name, converted from HTML to plain text, into the title view. The options menu hides the cart
 * action, and the home button goes back.
 */
package com.tortarex.main.tortarex.blog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.blog.models.BlogCategories;
import com.tortarex.main.tortarex.common.BaseActivity;

public class BlogActivity extends BaseActivity implements BlogSelectionListener, BlogListFragment.LoadStateListener {

    /**
     * Stays null when the intent has no "blog_category" extra; onResume then leaves the title view
     * as the layout set it.
     */
    private String categoryName;
    private Toolbar toolbar;

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // The two try blocks are separate, so a failure while setting up the action bar does not
        // skip the edge-to-edge setup below.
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
        setContentView(R.layout.activity_blog);
        initToolbar();
        if (getIntent().getParcelableExtra("blog_category") != null) {
            BlogCategories blogCategory = getIntent().getParcelableExtra("blog_category");
            categoryName = blogCategory.getName();
            // On recreation the fragment manager restores the fragment that is already there, so
            // pushing it again would stack a second copy of the list.
            if (savedInstanceState == null) {
                pushFragmentWithBackStack(BlogListFragment.newInstance(blogCategory));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // findItem returns null when the inflated menu has no cart item; the resulting
            // exception is caught and logged.
            menu.findItem(R.id.action_cart).setVisible(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, though only the home button does anything.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(categoryName)) {
            ((TextView) findViewById(R.id.txv_title)).setText(AppUtils.fromHtml(categoryName).toString());
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

}

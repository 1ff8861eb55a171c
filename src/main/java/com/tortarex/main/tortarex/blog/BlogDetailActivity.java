/*
 * Shows one blog post. onCreate reads the post id and any summary fields from intent extras and
 * binds them at once when a title is present; it then requests the full post from the server. The
 * response fills summary fields that were missing, fades in the metadata views, renders the HTML
 * description in a WebView and builds tag chips. Bookmark state is a content-provider row keyed by
 * post id: bindArticle reads it, toggleBookmark inserts or deletes it and flips the flag, and
 * onBackPressed tells a calling activity whether the state changed. Sharing builds a Firebase
 * dynamic link, and a popup menu sets the text size of the content views.
 */
package com.tortarex.main.tortarex.blog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.blog.models.BlogDetail;
import com.tortarex.main.tortarex.blog.models.BlogPost;
import com.tortarex.main.tortarex.data.TortarexContract;

import java.util.HashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class BlogDetailActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    private TextView authorView, timeToReadView, contentView, fontSizeInfoView, titleView;
    private ImageView articleImage;
    private FlowLayout tagsLayout;
    /**
     * True while a row for postId exists in the blog table; bindArticle sets it from the provider
     * and toggleBookmark flips it after each insert or delete.
     */
    private boolean bookmarked = false;
    private ImageView bookmarkIcon;
    /**
     * The summary fields come from intent extras and are taken from the server response only when
     * no title came in. blogLink is set only from the response, and shareBlog builds its link from
     * it.
     */
    private String postId, articleTitle, imageUrl, author, timeToRead, modifiedDate, blogLink;
    private LinearLayout fontSizeLayout;
    private FloatingActionButton shareButton;
    /**
     * Counts bookmark taps; only its parity is used. For example, 3 taps leave the state opposite
     * to how the screen opened (odd), and 2 taps return it to the start (even).
     */
    private int toggleCount = 0;

    private void toggleBookmark(View view) {
        try {
            toggleCount++;
            // The icon is chosen from the state before the flip: an unbookmarked post plays the
            // fill animation, and a bookmarked one plays the empty animation.
            bookmarkIcon.setImageResource(bookmarked ? R.drawable.avd_heart_empty : R.drawable.avd_heart_fill);
            Drawable d = bookmarkIcon.getDrawable();
            ((Animatable) d).start();

            String message = bookmarked ? getString(R.string.removed_from_favorites) : getString(R.string.added_to_favorites);
            Snackbar snackbar = Snackbar.make(shareButton, message, Snackbar.LENGTH_SHORT);
            snackbar.show();

            if (!bookmarked) {
                ContentValues values = new ContentValues();
                // _id is stored as an int, so a postId that is not numeric throws
                // NumberFormatException. The catch then skips the flag flip, although the
                // animation and snackbar have already run.
                values.put("_id", Integer.parseInt(postId));
                values.put("title", articleTitle);
                values.put("image_url", imageUrl);
                values.put("blog_link", blogLink);
                values.put("author", author);
                values.put("time_to_read", timeToRead);
                values.put("modified_date", modifiedDate);
                getContentResolver().insert(TortarexContract.BlogEntry.CONTENT_URI, values);
            } else {
                // Deletes the row by appending postId as a path segment to the table URI, rather
                // than through a selection argument.
                Uri blogItemUri = TortarexContract.BlogEntry.CONTENT_URI
                        .buildUpon()
                        .appendPath(postId)
                        .build();
                getContentResolver().delete(blogItemUri, null, null);
            }

            // Flipped only after the provider call succeeds, so a failed insert or delete leaves
            // the flag matching the stored state.
            bookmarked = !bookmarked;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private ProgressBar loader;

    /**
     * Posts postId to "customer/account/getBlogPostDetails" through the app-wide Volley queue.
     * Both listeners run later, once the request completes.
     */
    private void loadBlogDetail(String postId) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postId", postId);
        loader.setVisibility(View.VISIBLE);

        Response.Listener<BlogDetail> listener = new Response.Listener<BlogDetail>() {
            @Override
            public void onResponse(BlogDetail blogDetail) {
                // Skips updating the views of a screen that is already closing.
                if (BlogDetailActivity.this != null && !BlogDetailActivity.this.isFinishing()) {
                    // Only a true status hides the loader and fills the page; a false status
                    // changes nothing.
                    if (blogDetail.getStatus()) {
                        loader.setVisibility(View.GONE);
                        BlogPost blogPost = blogDetail.getBlogPost();

                        // When the intent carried a title, its summary fields are kept and
                        // bindArticle has already run. Only the author and time-to-read views
                        // below take values from the response.
                        if (TextUtils.isEmpty(articleTitle)) {
                            articleTitle = blogPost.getTitle();
                            imageUrl = blogPost.getImageUrl();
                            author = blogPost.getAuthorName();
                            timeToRead = blogPost.getTimeToRead();
                            modifiedDate = blogPost.getModifiedDate();
                            bindArticle();
                        }
                        authorView.setText(blogPost.getAuthorName());
                        // The metadata views fade in to full opacity and the share button scales
                        // up to full size, each over 500 to 800 ms after a 300 ms delay.
                        ViewCompat.animate(authorView)
                                .alpha(1.0f)
                                .setDuration(500)
                                .setStartDelay(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        timeToReadView.setText(blogPost.getTimeToRead());
                        ViewCompat.animate(timeToReadView)
                                .alpha(1.0f)
                                .setDuration(600)
                                .setStartDelay(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();

                        ViewCompat.animate(fontSizeLayout)
                                .alpha(1.0f)
                                .setDuration(600)
                                .setStartDelay(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();

                        ViewCompat.animate(bookmarkIcon)
                                .alpha(1.0f)
                                .setDuration(600)
                                .setStartDelay(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        ViewCompat.animate(shareButton)
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(800)
                                .setStartDelay(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();

                        WebView webView = findViewById(R.id.webview2);
                        // The null base URL leaves relative links unresolved. The inline style
                        // justifies the text, and the rule for img keeps each image within the
                        // view width at its natural aspect ratio.
                        webView.loadDataWithBaseURL(null, "<body style='text-align:justify;'>"
                                + "<style>img{display: inline;height: auto;max-width: 100%;}"
                                + "</style>"
                                + "</body>" + blogPost.getDescription(), "text/html", "UTF-8", null);

                        // shareBlog builds its link from this value.
                        blogLink = blogPost.getLink();
                        // Old chips are cleared first so tags are not duplicated. Tags for which
                        // createTagView returns null are skipped.
                        tagsLayout.removeAllViews();
                        for (String tag : blogPost.getTags()) {
                            TextView textView = AppUtils.createTagView(BlogDetailActivity.this, tag);
                            if (textView != null)
                                tagsLayout.addView(textView);
                        }
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (BlogDetailActivity.this != null && !BlogDetailActivity.this.isFinishing()) {
                    // Reports the Volley error to the user. The loader is not hidden here.
                    AppUtils.showVolleyError(BlogDetailActivity.this, error);
                }
            }
        };

        GsonPostRequest gsonPostRequest = new GsonPostRequest(
                "customer/account/getBlogPostDetails", BlogDetail.class, listener, errorListener, paramsMap);
        TortarexApplication.getRequestQueue().add(gsonPostRequest);
    }

    /**
     * Sends the event with the page name and the previously recorded page name, then records this
     * page as the previous one. The read must come before the write, or the event would name this
     * page as its own predecessor.
     */
    private void trackPageEvent(String action, String eventName) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("action", action);
            params.put("page_name", "BlogDetailPage");
            params.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(BlogDetailActivity.this));
            AnalyticsManager.getInstance().trackEvent(BlogDetailActivity.this, EventsData.getInstance("BlogDetailPage", eventName, params));
            AppPreferences.getInstance().setPreviousPageName(BlogDetailActivity.this, "BlogDetailPage");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a dynamic link to this post and shares it as plain text, using the
     * short link when it can be created and the long link otherwise.
     */
    private void shareBlog(View shareButton) {
        try {
            // The link is blogLink with a postId query parameter. Android parameters send users
            // below app version 81 to the Play Store page, and the social preview uses the title
            // on screen and imageUrl.
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(blogLink + "?postId=" + postId))
                    .setDomainUriPrefix(getString(R.string.dynamicLinkDomain))
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.tortarex.main.tortarex")
                                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.tortarex.main.tortarex"))
                                    .setMinimumVersion(81)
                                    .build())
                    .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("android-app").setMedium("app").build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(titleView.getText().toString())
                                    .setImageUrl(Uri.parse(imageUrl))
                                    .build())
                    .buildDynamicLink();

            // A second builder shortens the long link asynchronously. Because the listener is
            // registered with this activity, it is removed once the activity stops.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink.getUri())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                task.getResult().getPreviewLink();

                                Intent intent = new Intent();
                                String msg = titleView.getText().toString() + "\n" + shortLink + "\n";
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, msg);
                                intent.setType("text/plain");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                String msg = titleView.getText().toString() + "\n" + dynamicLink.getUri() + "\n";
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, msg);
                                intent.setType("text/plain");
                                startActivity(intent);
                            }
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showFontSizeMenu(View anchor) {
        // The popup sends item clicks to onMenuItemClick on this activity.
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_font_size, popup.getMenu());
        popup.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // applyOverrideConfiguration must run before resources are first used, so it comes here,
        // before onCreate. A font scale of 1 makes sp text sizes ignore the system font-size
        // setting; a late call throws IllegalStateException, which is caught and logged.
        super.attachBaseContext(newBase);
        try {
            Configuration configuration = new Configuration();
            configuration.fontScale = 1f;
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case "Bookmark_removed" is true after an odd number of taps; for example, one tap on a
        // bookmarked post reports true.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("Bookmark_removed", toggleCount % 2 != 0);
            setResult(RESULT_OK, data);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        // Tracked before the views and extras are set up, so the event is sent even if a later
        // step fails.
        trackPageEvent("Landing on Blog Detail page", "blog_detail_landing");
        initViews();
        postId = getIntent().getStringExtra("id");
        articleTitle = getIntent().getStringExtra("ARG_TITLE");
        imageUrl = getIntent().getStringExtra("ARG_IMAGE_URL");
        author = getIntent().getStringExtra("ARG_AUTHOR");
        timeToRead = getIntent().getStringExtra("ARG_TIME_TO_READ");
        modifiedDate = getIntent().getStringExtra("ARG_MODIFIED_DATE");
        // Binding from the extras right away lets the title and image appear before the network
        // response. loadBlogDetail always runs afterward to fetch the body, tags and link.
        if (!TextUtils.isEmpty(articleTitle))
            bindArticle();
        loadBlogDetail(postId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each option sets the same size in dip on contentView and as the WebView default font
        // size: large 24, medium 20, small 16. Unknown items return false so the menu can handle
        // them.
        WebView webView = findViewById(R.id.webview2);
        switch (item.getItemId()) {
            case R.id.large:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                webView.getSettings().setDefaultFontSize(24);
                fontSizeInfoView.setText(R.string.twoX);
                return true;
            case R.id.medium:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                webView.getSettings().setDefaultFontSize(20);
                fontSizeInfoView.setText(R.string.oneX);
                return true;
            case R.id.small:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                webView.getSettings().setDefaultFontSize(16);
                fontSizeInfoView.setText(R.string.zeroX);
                return true;
        }
        return false;
    }

    private void bindArticle() {
        // Looks up the bookmark row by post id. Any row found shows the filled heart and sets
        // bookmarked, so toggleBookmark's next tap deletes it.
        Cursor cursor = getContentResolver().query(TortarexContract.BlogEntry.CONTENT_URI, null, "_id=?", new String[]{postId}, null);
        if (cursor.moveToFirst()) {
            bookmarkIcon.setImageResource(R.drawable.avd_heart_fill);
            Drawable d = bookmarkIcon.getDrawable();
            ((Animatable) d).start();
            bookmarked = true;
        }
        cursor.close();
        if (!TextUtils.isEmpty(articleTitle)) {
            titleView.setText(AppUtils.fromHtml(articleTitle));
            // The enter transition waits until the header image loads or fails. Both Glide
            // callbacks restart it, and returning false lets Glide still set the image or error
            // drawable itself.
            androidx.core.app.ActivityCompat.postponeEnterTransition(this);
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) Glide.with(BlogDetailActivity.this)
                        .load(Uri.parse(imageUrl))
                        .placeholder(R.drawable.blog_image);

                requestBuilder.listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(BlogDetailActivity.this);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(BlogDetailActivity.this);
                        return false;
                    }
                }).into(articleImage);
            }
        }
    }

    private void initViews() {
        authorView = (TextView) findViewById(R.id.author_name);
        timeToReadView = (TextView) findViewById(R.id.time_to_read);
        fontSizeLayout = (LinearLayout) findViewById(R.id.font_size);
        // The font-size label is looked up inside fontSizeLayout rather than across the whole
        // window.
        fontSizeInfoView = (TextView) fontSizeLayout.findViewById(R.id.font_size_info);
        bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
        articleImage = (ImageView) findViewById(R.id.article_image);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        tagsLayout = (FlowLayout) findViewById(R.id.tags);
        loader = (ProgressBar) findViewById(R.id.loader);
        shareButton = (FloatingActionButton) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBlog(v);
            }
        });
        bookmarkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleBookmark(v);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override above, so leaving through this button sets the
                // bookmark result when one is expected.
                BlogDetailActivity.this.onBackPressed();
            }
        });

        // The container holding the font-size label opens the size menu anchored to itself.
        findViewById(R.id.font_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeMenu(v);
            }
        });
    }
}

/*
 * Shows one piece of media inside a fixed layout holding an image view, a Lottie view and a web
 * view, and picks which one by the url's extension. The url comes from one of two places. It can
 * be the first attribute of the MediaTYpe styleable, read in the two-argument constructor and
 * loaded in onFinishInflate, or it can be passed to setUrl, which also sets the listener.
 * loadMedia hides all three content views, then exactly one show method makes its view visible and
 * reports onMediaStarted when the content begins. Touches on the web view go through the Handler:
 * a touch-down posts message 1, which reports onMediaTouched, and a link navigation posts message
 * 2, which removes a message 1 that is still queued.
 */
package com.tortarex.main.tortarex.customView

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R

class MediaTypeView : ConstraintLayout, Handler.Callback,
    View.OnTouchListener {

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the view and delivers
     * every message to handleMessage below.
     */
    private val handler = Handler(this)
    private var backgroundView: View? = null
    private var imageView: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    private var webView: WebView? = null
    private var webViewClient: WebViewClient? = null
    private var hostContext: Context? = null
    /**
     * Set from the XML attribute or by setUrl, and read by loadMedia; it stays null until one of
     * them runs.
     */
    private var mediaUrl: String? = null
    /**
     * Replaced, not added to, on each setUrl call; while it is null, media events are dropped.
     */
    private var listener: MediaEventListener? = null

    /**
     * Matched ignoring case, so "PNG" or "Jpg" count as images, while "gif" or "webp" fall through
     * to the later checks.
     */
    private val supportedImageExtensions = arrayListOf("png", "jpeg", "jpg")

    /**
     * Returns 0 for an image, 1 for html, 2 for json or lottie, 3 for a colour, and null for a
     * null url or a failure. The extension is everything after the last dot. With no dot the whole
     * string is used, so "#FF0000" gives 3. A query string is dropped first, and extensions
     * ignore case.
     */
    private fun resolveMediaType(url: String?): Int? {
        try {
            if (url == null) {
                return null
            } else {
                // Example: "a/b.PNG?v=2" becomes path "a/b.PNG", then ext "PNG", which returns 0.
                val path = url.substringBefore("?")
                // lastIndexOf gives -1 when there is no dot, and the +1 makes the substring start
                // at 0. Any last dot counts, so "site.com/page" gives ext "com/page" and therefore
                // 3.
                val ext = path.substring(path.lastIndexOf(".") + 1)

                // image types
                if (supportedImageExtensions.any { it.equals(ext, true) }) {
                    return 0
                }

                // html file
                if (ext.equals("html", true)) {
                    return 1
                }

                // json or lottie file
                return if (ext.equals("json", true) || ext.equals("lottie", true)) {
                    2
                } else {
                    // otherwise the value is treated as a colour
                    3
                }
            }
        } catch (e: Exception) {
            // After logging, control falls through to return null, and loadMedia then leaves the
            // views as they are.
            AppUtils.logException(e)
        }

        return null
    }

    /**
     * Takes no parameter and reads mediaUrl, so setUrl and onFinishInflate must assign it first. A
     * null url or a null type changes nothing on screen.
     */
    private fun loadMedia() {
        try {
            if (mediaUrl != null) {
                val mediaType = resolveMediaType(mediaUrl)
                if (mediaType != null) {
                    // All three content views are hidden before one is shown, so a later setUrl
                    // with a different type does not leave the earlier view on screen. INVISIBLE
                    // keeps their layout space, and backgroundView is not touched.
                    imageView?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.INVISIBLE
                    webView?.visibility = View.INVISIBLE

                    when (mediaType) {
                        0 -> {
                            showImage(mediaUrl)
                        }
                        1 -> {
                            showWebPage(mediaUrl)
                        }
                        2 -> {
                            showAnimation(mediaUrl)
                        }
                        3 -> {
                            setBackground(mediaUrl)
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Loads the url through Glide with center-crop into imageView and reports onMediaStarted once
     * the drawable is ready; a failed load calls nothing on the listener.
     */
    private fun showImage(url: String?) {
        try {
            if (url != null) {
                imageView?.let { imageView ->
                    try {
                        imageView.visibility = View.VISIBLE
                        Glide.with(context).load(Uri.parse(url)).centerCrop()
                            .listener(object : RequestListener<Drawable> {

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false leaves the failure to Glide's own handling.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {

                                    listener?.onMediaStarted()

                                    // Returning false lets Glide still set the drawable into
                                    // imageView; true would mean the listener had set it itself.
                                    return false
                                }

                            })
                            .into(imageView)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * setAnimationFromUrl fetches the composition from the url and playAnimation is requested
     * straight away; the start listener is what reports onMediaStarted.
     */
    private fun showAnimation(url: String?) {
        try {
            if (url != null) {
                lottieView?.let { lottieView ->
                    try {
                        lottieView.visibility = View.VISIBLE
                        lottieView.setAnimationFromUrl(url)
                        lottieView.playAnimation()
                        // Clearing listeners before adding one keeps a single start listener on
                        // the view when showAnimation runs again after another setUrl. Without
                        // this, onMediaStarted would fire once per earlier call.
                        lottieView.removeAllAnimatorListeners()
                        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                try {
                                    listener?.onMediaStarted()
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {

                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                        // Load failures from setAnimationFromUrl are routed to handleLoadError.
                        lottieView.setFailureListener {
                            handleLoadError(it)
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }


                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * webView!! throws when the web view was not found, and the outer catch logs that before
     * anything loads.
     */
    private fun showWebPage(url: String?) {
        try {
            val webSettings = webView!!.settings
            webSettings.javaScriptEnabled = true
            // LOAD_NO_CACHE makes every load skip the cache and fetch the page again.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            url?.let { loadUrl ->
                webView?.apply {
                    // This view receives the web view's touches; onTouch picks them out by the id
                    // R.id.customWebView.
                    setOnTouchListener(this@MediaTypeView)

                    setWebViewClient(object : WebViewClient() {

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?
                        ): Boolean {
                            try {
                                // Message 2 makes handleMessage drop a touch report (message 1)
                                // that is still waiting in the queue.
                                this@MediaTypeView.handler.sendEmptyMessage(2)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            // Returning false lets the WebView load the new url itself inside this
                            // view.
                            return false
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            super.onPageStarted(view, url, favicon)

                            try {
                                // Runs on every page start, so each navigation inside the web view
                                // reports onMediaStarted again.
                                listener?.onMediaStarted()
                            } catch (e: Exception) {

                                AppUtils.logException(e)
                            }
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                        }
                    })

                    isVerticalScrollBarEnabled = false
                    visibility = View.VISIBLE
                    loadUrl(loadUrl)

                }
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". Any other string throws
     * IllegalArgumentException, which the catch logs. By then the view is already visible, and
     * onMediaStarted is skipped.
     */
    private fun setBackground(url: String?) {
        try {
            if (url != null) {
                lottieView?.let { lottieView ->
                    lottieView.visibility = View.VISIBLE
                    // The colour is painted on lottieView's background, not on backgroundView.
                    lottieView.setBackgroundColor(Color.parseColor(url))
                    listener?.onMediaStarted()
                }

            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun handleLoadError(throwable: Throwable?) {

    }

    /**
     * Returns true for codes 1 and 2 to mark them handled; any other code returns false.
     */
    override fun handleMessage(msg: Message): Boolean {

        try {
            if (msg.what == 2) {
                // removeMessages only drops a message 1 still waiting in the queue; one already
                // handled has already called onMediaTouched.
                handler.removeMessages(1)
                return true
            }

            if (msg.what == 1) {
                listener?.onMediaTouched()
                return true
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return false
    }

    /**
     * When the view is built from code, no attributes are read and onFinishInflate does not run,
     * so nothing loads until setUrl is called.
     */
    constructor(context: Context) : super(context) {

        try {
            // Inflating with this as root attaches the layout's views to this view, so the
            // findViewById calls below find them.
            inflate(context, R.layout.mediatype_layout, this)
            backgroundView = findViewById<View>(R.id.view_background)
            imageView = findViewById<ImageView>(R.id.customImage)
            lottieView = findViewById<LottieAnimationView>(R.id.customLottie)
            webView = findViewById<WebView>(R.id.customWebView)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        hostContext = context

    }

    /**
     * Used for XML inflation; besides finding the views, it reads the url from index 0 of the
     * MediaTYpe styleable.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            inflate(context, R.layout.mediatype_layout, this)
            backgroundView = findViewById<View>(R.id.view_background)
            imageView = findViewById<ImageView>(R.id.customImage)
            lottieView = findViewById<LottieAnimationView>(R.id.customLottie) as LottieAnimationView
            webView = findViewById<WebView>(R.id.customWebView)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            hostContext = context
            attrs?.let { attributeSet ->
                val attrArray =
                    context.obtainStyledAttributes(attributeSet, R.styleable.MediaTYpe)

                // length() counts the styleable's slots, not the attributes actually set.
                // getString(0) returns null when the attribute is missing, which keeps mediaUrl
                // null.
                if (attrArray.length() > 0) {
                    attrArray.getString(0)?.let { type ->
                        mediaUrl = type
                    }
                }

                // recycle hands the TypedArray back for reuse, so it must not be read after this
                // line.
                attrArray.recycle()

            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * For XML inflation this runs after the constructor, so the attribute's url loads without a
     * setUrl call and before any listener has been set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // load media
        try {
            loadMedia()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    /**
     * Only an ACTION_DOWN on the web view posts message 1. Returning false leaves the event to the
     * web view, so its scrolling and clicks still work.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        try {
            view?.let { touchedView ->
                if (touchedView.id == R.id.customWebView) {
                    event?.let { motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                            handler.sendEmptyMessage(1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return false
    }

    var client: WebViewClient?
        get() {
            return webViewClient
        }
        set(client) {
            webViewClient = client
        }

    /**
     * onMediaStarted fires when an image is ready, an animation starts, a web page starts loading
     * or a colour is applied. onMediaTouched fires for a touch-down on the web view.
     */
    interface MediaEventListener {
        fun onMediaStarted()

        fun onMediaTouched()
    }

    /**
     * The default null listener replaces any earlier one, so a call without a listener stops
     * events. The new url is loaded at once.
     */
    fun setUrl(url: String, listener: MediaEventListener? = null) {
        try {
            mediaUrl = url
            this.listener = listener
            loadMedia()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}

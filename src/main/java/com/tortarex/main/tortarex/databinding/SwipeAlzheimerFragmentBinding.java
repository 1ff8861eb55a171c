/*
 * Keeps references to the views of a swipeable video page: a card with a VideoView, a thumbnail, a
 * play button, title and description texts, and a second banner video, image, action and subtitle
 * set. Callers get an instance through the static inflate methods. These inflate
 * R.layout.swipe_hear_alzheimer_fragment, and the concrete binding's constructor fills the public
 * final fields. The page has no bindable variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class SwipeAlzheimerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView videoCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final MaterialButton playButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final VideoView videoView;
    public final android.widget.VideoView bannerVideo;
    public final android.widget.TextView actionButton;
    public final android.widget.ImageView bannerImage;
    public final android.widget.TextView subtitleText;

    /**
     * Each view is stored in the field of the same name. The two VideoView parameters and several
     * TextViews share types, so their order must match exactly.
     */
    protected SwipeAlzheimerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            MaterialCardView videoCard,
                                            TextView titleText,
                                            TextView descriptionText,
                                            ImageView thumbnailImage,
                                            MaterialButton playButton,
                                            LinearLayout infoLayout,
                                            FrameLayout videoContainer,
                                            VideoView videoView, android.widget.VideoView bannerVideo, android.widget.TextView actionButton, android.widget.ImageView bannerImage, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoCard = videoCard;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.playButton = playButton;
        this.infoLayout = infoLayout;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.bannerVideo = bannerVideo;
        this.actionButton = actionButton;
        this.bannerImage = bannerImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the default binding component set in DataBindingUtil and otherwise behaves like the
     * two-argument form.
     */
    @NonNull
    public static SwipeAlzheimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwipeAlzheimerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the view comes back detached and
        // the caller must add it to a container.
        return (SwipeAlzheimerFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.swipe_hear_alzheimer_fragment, null, false, component);
    }
}

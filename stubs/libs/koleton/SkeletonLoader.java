// Stand-in for the koleton skeleton library: a skeleton covers its view with one flat rounded block of its colour
// until it is hidden; no shimmer.
package koleton;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import koleton.skeleton.Skeleton;

import java.util.Map;
import java.util.WeakHashMap;

public final class SkeletonLoader {
    private static final Map<View, Drawable> COVERED = new WeakHashMap<>();

    SkeletonLoader() {
    }

    public void load(Skeleton skeleton) {
        View target = skeleton.getTarget();
        if (target == null) {
            return;
        }
        GradientDrawable block = new GradientDrawable();
        block.setColor(ContextCompat.getColor(target.getContext(), skeleton.getColorResId()));
        block.setCornerRadius(skeleton.getCornerRadius());
        if (!COVERED.containsKey(target)) {
            COVERED.put(target, target.getForeground());
        }
        target.setForeground(block);
    }

    /** Takes the skeleton off the view, giving back the foreground it had. */
    public static void hide(View view) {
        if (COVERED.containsKey(view)) {
            view.setForeground(COVERED.remove(view));
        }
    }
}

// Stand-in for the koleton skeleton library: what a skeleton covers and how it looks.
package koleton.skeleton;

import android.view.View;

public abstract class Skeleton {
    private final View target;
    private final int colorResId;
    private final float cornerRadius;

    Skeleton(View target, int colorResId, float cornerRadius) {
        this.target = target;
        this.colorResId = colorResId;
        this.cornerRadius = cornerRadius;
    }

    public View getTarget() {
        return target;
    }

    public int getColorResId() {
        return colorResId;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}

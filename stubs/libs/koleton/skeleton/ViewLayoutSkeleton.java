// Stand-in for the koleton skeleton library: the skeleton of any view, set up by loadSkeleton's lambda.
package koleton.skeleton;

import android.view.View;

public final class ViewLayoutSkeleton extends Skeleton {
    ViewLayoutSkeleton(View target, int colorResId, float cornerRadius) {
        super(target, colorResId, cornerRadius);
    }

    public static final class Builder {
        private final View target;
        private int colorResId = android.R.color.darker_gray;
        private float cornerRadius;
        private float lineSpacing;
        private boolean shimmer = true;

        public Builder(View target) {
            this.target = target;
        }

        public Builder color(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder lineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /**
         * lineSpacing and shimmer are never passed on, so no shimmer runs, unlike koleton, where
         * shimmer is on by default.
         */
        public ViewLayoutSkeleton build() {
            return new ViewLayoutSkeleton(target, colorResId, cornerRadius);
        }
    }
}

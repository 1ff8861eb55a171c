// Stand-in for the koleton skeleton library: the skeleton of a list, named by its item layout.
package koleton.skeleton;

import android.content.Context;
import android.view.View;

public final class RecyclerViewSkeleton extends Skeleton {
    RecyclerViewSkeleton(View target, int itemLayoutResId) {
        super(target, android.R.color.darker_gray, 0f);
    }

    public static final class Builder {
        private final int itemLayoutResId;
        private View target;

        public Builder(Context context, int itemLayoutResId) {
            this.itemLayoutResId = itemLayoutResId;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public RecyclerViewSkeleton build() {
            return new RecyclerViewSkeleton(target, itemLayoutResId);
        }
    }
}

// Stand-in for the koleton skeleton library: hands out the one SkeletonLoader.
package koleton;

import android.content.Context;

public final class Koleton {
    private static SkeletonLoader skeletonLoader;

    private Koleton() {
    }

    public static synchronized SkeletonLoader skeletonLoader(Context context) {
        if (skeletonLoader == null) {
            skeletonLoader = new SkeletonLoader();
        }
        return skeletonLoader;
    }
}

// Stand-in for the koleton skeleton library's view extensions (Kotlin, as the library's are).
package koleton.api

import android.view.View
import koleton.Koleton
import koleton.SkeletonLoader
import koleton.skeleton.ViewLayoutSkeleton

fun View.loadSkeleton(builder: ViewLayoutSkeleton.Builder.() -> Unit = {}) {
    Koleton.skeletonLoader(context).load(ViewLayoutSkeleton.Builder(this).apply(builder).build())
}

fun View.hideSkeleton() {
    SkeletonLoader.hide(this)
}

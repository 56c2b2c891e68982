/*
 * Makes smoothScrollToPosition scroll a linear list so that the target item lands at the start
 * edge, at a fixed speed of 50 ms per inch of travel on any screen density. Each call builds a new
 * LinearSmoothScroller that takes its scroll direction from this layout manager.
 */
package app.thenote.ui.elements

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomLayoutManager(private val context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    // Delegates to the enclosing layout manager, which works out the direction of
                    // the target relative to the items now on screen.
                    return this@CustomLayoutManager.computeScrollVectorForPosition(
                        targetPosition
                    )
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START //-1
                }
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // At 440 dpi this gives 50 / 440 ≈ 0.114 ms per pixel, so one inch of
                    // scrolling takes 50 ms on every screen.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }

            }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 50f
    }

}

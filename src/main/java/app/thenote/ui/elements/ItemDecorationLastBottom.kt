/*
 * Converts dp to pixels once and offsets only the view whose adapter position is the last of
 * state.itemCount.
 */
package app.thenote.ui.elements

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of dp below the last item of the list.
 */
class ItemDecorationLastBottom(context: Context, dp: Int) : RecyclerView.ItemDecoration() {
    private val px = (dp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 4 items only the view at position 3 gets the bottom space.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.bottom = px
    }
}

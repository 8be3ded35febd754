/*
 * Draws a drawable as a divider across the list's full padded width between adjacent items.
 * getItemOffsets reserves the drawable's height above every item except the first, and onDraw
 * paints the divider into that gap below each attached child except the last.
 */
package org.alsanix.app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FullWidthDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;

    public FullWidthDividerItemDecoration(int dividerDrawableRes, Context context) {
        dividerDrawable = ContextCompat.getDrawable(context, dividerDrawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // no divider above the first item
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        // The intrinsic height is the reserved gap, so it must match the height onDraw paints; a
        // drawable with no intrinsic height gives a zero gap.
        outRect.top = dividerDrawable.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of childCount, so nothing is drawn below the last attached child.
        for (int i = 0; i < childCount - 1; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts below the child's bottom margin; with bottom 300, margin 8 and height 2, the
            // divider covers 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }
    }
}

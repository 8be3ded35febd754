/*
 * Snaps a LinearLayoutManager list so that, when scrolling settles, the chosen item's leading edge
 * lines up with the list's padded start. RecyclerView asks findSnapView which view to settle on,
 * and findCenterView picks either the first visible item or the one after it.
 * calculateDistanceToFinalSnap then returns the scroll needed on each axis. The two
 * OrientationHelpers are created lazily and kept, and other layout managers fall back to
 * LinearSnapHelper.
 */
package org.alsanix.app.decoration;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public class CenterSnapHelper extends LinearSnapHelper {
    /**
     * Set on first use from whichever layout manager is passed then; later calls reuse it even if
     * a different layout manager is passed.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private int distanceToCenter(View targetView, OrientationHelper helper) {
        // A positive result means the item starts past the padded start, so scrolling forward by
        // it aligns them; for example, a decorated start of 120 with padding 16 gives 104.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

            // When the last item is already fully visible, null means no snap view, so the list
            // rests at its end.
            boolean isLastItemVisible =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }

            View targetView = layoutManager.findViewByPosition(firstVisiblePosition);
            // Keeps the first visible item when its decorated end lies at least half its size past
            // coordinate 0. For a 200 px item ending at 120, 120 >= 100 holds and it is chosen;
            // ending at 80, the next item is chosen instead.
            if (helper.getDecoratedEnd(targetView) >= helper.getDecoratedMeasurement(targetView) / 2 && helper.getDecoratedEnd(targetView) > 0) {
                return targetView;
            }

            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;

            } else {
                return layoutManager.findViewByPosition(firstVisiblePosition + 1);
            }
        }
        return super.findSnapView(layoutManager);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is x and index 1 is y; an axis the layout manager cannot scroll gets 0, so the
        // snap moves along one axis only.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // A horizontal list is measured along x, any other linear list along y.
            if (layoutManager.canScrollHorizontally()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }
}

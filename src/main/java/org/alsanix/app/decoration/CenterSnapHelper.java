package org.alsanix.app.decoration;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;
import androidx.recyclerview.widget.r;

public class CenterSnapHelper extends o {
    private r horizontalHelper;
    private r verticalHelper;

    private r getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = r.a(layoutManager);
        }
        return horizontalHelper;
    }

    private r getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = r.c(layoutManager);
        }
        return verticalHelper;
    }

    private int distanceToCenter(View targetView, r helper) {
        return helper.g(targetView) - helper.m();
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, r helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.b2();

            boolean isLastItemVisible =
                    linearLayoutManager.c2() == layoutManager.Z() - 1;
            if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }

            View targetView = layoutManager.D(firstVisiblePosition);
            if (helper.d(targetView) >= helper.e(targetView) / 2 && helper.d(targetView) > 0) {
                return targetView;
            }

            if (((LinearLayoutManager) layoutManager).c2() == layoutManager.Z() - 1) {
                return null;

            } else {
                return layoutManager.D(firstVisiblePosition + 1);
            }
        }
        return super.h(layoutManager);
    }

    @Override
    public void b(RecyclerView recyclerView) throws IllegalStateException {
        super.b(recyclerView);
    }

    @Override
    public int[] c(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];

        if (layoutManager.l()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.m()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View h(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.l()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.h(layoutManager);
    }
}

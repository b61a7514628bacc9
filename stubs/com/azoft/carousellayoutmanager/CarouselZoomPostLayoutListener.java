// Stand-in for com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener (CarouselLayoutManager library, not
// served by Maven Central): shrinks the items the farther they are from the middle of the list.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Scales only; library also translates items.
        float scale = (float) (2 * (2 * -StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1.0) / Math.PI + 1));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}

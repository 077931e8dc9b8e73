/*
 * Before each draw pass, asks the coordinator layout to update its children for the pre-draw event
 * and lets drawing proceed.
 */
package android.support.design.widget;

import android.view.ViewTreeObserver;

public class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override public boolean onPreDraw() {
        layout.onChildViewsChanged(CoordinatorLayout.EVENT_PRE_DRAW);
        return true;
    }
}

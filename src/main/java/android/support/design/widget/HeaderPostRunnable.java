package android.support.design.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A {@link Runnable} which keeps applying the behavior's scroller offset to the child
 * and reposts itself on the next animation frame while the scroller is still running.
 */
public class HeaderPostRunnable implements Runnable {
    /**
     * The scroller is read from the behavior's mScroller each frame.
     */
    final HeaderBehavior behavior;
    private final CoordinatorLayout parent;
    private final View child;

    public HeaderPostRunnable(HeaderBehavior behavior, CoordinatorLayout parent, View child) {
        this.behavior = behavior;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void run() {
        // Stops reposting once the child is gone, there is no scroller, or computeScrollOffset() reports it
        // finished.
        if (this.child != null && this.behavior.mScroller != null
                && this.behavior.mScroller.computeScrollOffset()) {
            // The offset from getCurrY() is applied before reposting, so each frame moves the child once.
            behavior.setHeaderTopBottomOffset(this.parent, this.child, behavior.mScroller.getCurrY());
            ViewCompat.postOnAnimation(child, this);
        }
    }
}

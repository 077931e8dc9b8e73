package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.HeaderBehavior;
import android.view.View;

/**
 * A {@link Runnable} which keeps applying the behavior's scroller offset to the child
 * and reposts itself on the next animation frame while the scroller is still running.
 */
public class HeaderPostRunnable implements Runnable {
    /**
     * The scroller is read through the static accessor a(behavior) each frame.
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
        // Stops reposting once the child is gone, there is no scroller, or g() reports it
        // finished.
        if (this.child != null && HeaderBehavior.a(this.behavior) != null
                && HeaderBehavior.a(this.behavior).g()) {
            // The offset from c() is applied before reposting, so each frame moves the child once.
            behavior.b(this.parent, this.child, HeaderBehavior.a(behavior).c());
            il.a(child, this);
        }
    }
}

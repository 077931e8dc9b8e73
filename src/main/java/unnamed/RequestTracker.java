package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * Weak keys let requests referenced nowhere else drop out without removeRequest.
     * pendingRequests holds strong references until resume or clear.
     */
    private final Set<Request> requests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    private final List<Request> pendingRequests = new ArrayList<Request>();
    private boolean paused;

    /**
     * Starts tracking the given request.
     *
     * <p>
     * If paused, the given {@link Request} will not be started but kept pending.
     * </p>
     */
    public void runRequest(Request request) {
        // Tracked whether paused or not, so resume, clear and restart all reach it.
        requests.add(request);
        if (!paused) {
            request.begin();
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request.
     *
     * @param request The request to remove from tracking.
     */
    public void removeRequest(Request request) {
        requests.remove(request);
        pendingRequests.remove(request);
    }

    /**
     * Pauses all running requests and keeps them pending.
     */
    public void pauseRequests() {
        paused = true;
        // Loops over a snapshot so the set can change during the loop.
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning()) {
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Starts any {@link Request}s that are neither complete, cancelled nor running.
     */
    public void resumeRequests() {
        paused = false;
        for (Request request : Util.getSnapshot(requests)) {
            // Running requests are skipped so none is begun twice.
            if (!request.isComplete() && !request.isCancelled() && !request.isRunning()) {
                request.begin();
            }
        }
        // Cleared after the loop, since every pending request has just been begun through the set.
        pendingRequests.clear();
    }

    /**
     * Clears all tracked requests.
     */
    public void clearRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            request.clear();
        }
        pendingRequests.clear();
    }

    /**
     * Pauses and restarts all requests that are neither complete nor cancelled.
     */
    public void restartRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            if (!request.isComplete() && !request.isCancelled()) {
                // Each unfinished request is paused first; it is begun again only while the
                // tracker is not paused.
                request.pause();
                if (!paused) {
                    request.begin();
                } else {
                    // Keep it pending until the requests are resumed
                    pendingRequests.add(request);
                }
            }
        }
    }
}

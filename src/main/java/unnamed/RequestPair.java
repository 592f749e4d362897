/*
 * Pairs a primary request with a secondary fallback under an optional parent coordinator. begin
 * starts only the primary. When the primary reports failure, the secondary is started, and state
 * queries then answer from the secondary. Success, or failure of the secondary, is reported to the
 * parent as this pair. setRequests must be called before any other method, since both requests
 * start out null.
 */
package unnamed;

public final class RequestPair implements RequestCoordinator,Request{

    public final RequestCoordinator parent;
    public Request primary;
    public Request secondary;

    public RequestPair(RequestCoordinator parent) {
        this.parent = parent;
    }

    /**
     * Both requests are dereferenced without null checks throughout, so this must run before begin
     * or any query.
     */
    public void setRequests(Request primary, Request secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean isResourceSet() {
        // Once the primary has failed, state comes from the secondary; otherwise it comes from the
        // primary.
        return primary.isFailed() ? secondary.isResourceSet() : primary.isResourceSet();
    }

    @Override
    public boolean isFailed() {
        // The pair counts as failed only when both requests have failed.
        return primary.isFailed() && secondary.isFailed();
    }

    @Override
    public void clear() {
        primary.clear();
        // The secondary is only cleared if it was started.
        if (secondary.isRunning()) {
            secondary.clear();
        }
    }

    @Override
    public boolean allowsRequest(Request request) {
        return parentAllowsRequest() && isRequestOf(request);
    }

    @Override
    public boolean isCleared() {
        return primary.isFailed() ? secondary.isCleared() : primary.isCleared();
    }

    @Override
    public void begin() {
        // Only the primary is started here; the secondary is started once the primary fails.
        if (!primary.isRunning()) {
            primary.begin();
        }
    }

    @Override
    public boolean allowsStart(Request request) {
        return parentAllowsStart() && isRequestOf(request);
    }

    @Override
    public void onRequestFailed(Request request) {
        // A failure from the secondary ends the pair and is passed up; any other failing request,
        // normally the primary, starts the secondary if it is not already running.
        if (request.equals(secondary)) {
            if (parent != null) {
                parent.onRequestFailed(this);
            }
            return;
        }

        if (!secondary.isRunning()) {
            secondary.begin();
        }
    }

    @Override
    public boolean isComplete() {
        return primary.isFailed() ? secondary.isComplete() : primary.isComplete();
    }

    @Override
    public boolean isRunning() {
        return primary.isFailed() ? secondary.isRunning() : primary.isRunning();
    }

    @Override
    public void onRequestSuccess(Request request) {
        if (parent != null) {
            parent.onRequestSuccess(this);
        }
    }

    @Override
    public boolean allowsSuccess(Request request) {
        return parentAllowsSuccess() && isRequestOf(request);
    }

    @Override
    public boolean isAnyResourceSet() {
        // True if the parent reports a resource, or if the currently active request of this pair
        // has one.
        return parentIsAnyResourceSet() || isResourceSet();
    }

    public final boolean parentIsAnyResourceSet() {
        return parent != null && parent.isAnyResourceSet();
    }

    @Override
    public void recycle() {
        primary.recycle();
        secondary.recycle();
    }

    public final boolean parentAllowsStart() {
        // With no parent, starting is always allowed; the same holds for success and requests
        // below.
        return parent == null || parent.allowsStart(this);
    }

    public final boolean parentAllowsSuccess() {
        return parent == null || parent.allowsSuccess(this);
    }

    public final boolean parentAllowsRequest() {
        return parent == null || parent.allowsRequest(this);
    }

    /**
     * Accepts the primary, or the secondary once the primary has failed.
     */
    public final boolean isRequestOf(Request requesting) {
        return requesting.equals(primary) || (primary.isFailed() && requesting.equals(secondary));
    }

    @Override
    public boolean isEquivalentTo(Request requesting) {
        if (requesting instanceof RequestPair) {
            RequestPair other = (RequestPair) requesting;
            // Two pairs are equivalent only when both their primaries and their secondaries are
            // equivalent.
            return primary.isEquivalentTo(other.primary) && secondary.isEquivalentTo(other.secondary);
        }
        return false;
    }
}

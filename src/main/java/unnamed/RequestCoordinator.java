package unnamed;

/**
 * Decides for the requests it holds whether they may start and report their results.
 */
public interface RequestCoordinator {
    boolean allowsStart(Request request);

    boolean allowsSuccess(Request request);

    boolean allowsRequest(Request request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);
}

package unnamed;

/**
 * A load that can be started, cleared and asked about its state.
 */
public interface Request {
    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isResourceSet();

    boolean isCleared();

    boolean isFailed();

    void recycle();

    boolean isEquivalentTo(Request other);
}

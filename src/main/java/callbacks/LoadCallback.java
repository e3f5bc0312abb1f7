package callbacks;

/**
 * Result of the splash start-up load: onFailure with a reason, or onComplete.
 */
public abstract class LoadCallback {
    public abstract void onFailure(String reason);

    public abstract void onComplete();
}

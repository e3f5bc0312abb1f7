package billing;

import android.content.Context;

/**
 * Stand-in for Play Billing: the purchase state. Nothing is ever bought here, so the user is not
 * pro; only a test's own call to setPro changes that.
 */
public final class PurchaseManager {
    public static final Companion companion = new Companion();
    private static final PurchaseManager STATE = new PurchaseManager();

    private boolean pro;
    /** A purchase flow is running. */
    public boolean purchasing;

    public boolean isPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public static final class Companion {
        private Companion() {
        }

        public PurchaseManager getState(Context context) {
            return STATE;
        }
    }
}

/*
 * Passes each accepted object with the stored callback to one of two worker helpers: kind 0
 * selects BookHistoryPullWorker's, any other kind SplashActWorker's.
 */
package group.deny.app.data.worker;

import nd.g_2;

public final class WorkPullCallbackConsumer implements g_2 {
    public final int $kind;

    public final yd.l_2 callback;

    public WorkPullCallbackConsumer(int kind,
                                    yd.l_2 callback) {
        this.$kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Negative kinds and any kind above 0 fall to the default branch.
        switch ($kind) {
            case 0:
                BookHistoryPullWorker$doWork$2.invokeCallback(callback, obj);
                break;
            default:
                SplashActWorker$doWork$2.invokeCallback(callback, obj);
                break;
        }
    }
}

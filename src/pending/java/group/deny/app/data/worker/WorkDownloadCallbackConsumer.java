/*
 * Passes each accepted object with the stored callback to one of two worker helpers: kind 0
 * selects DownloadChaptersWorker's, any other kind UuidLoginWorker's.
 */
package group.deny.app.data.worker;

import nd.g_2;

public final class WorkDownloadCallbackConsumer implements g_2 {
    public final int $kind;

    public final yd.l_2 callback;

    public WorkDownloadCallbackConsumer(int kind,
                                        yd.l_2 callback) {
        this.$kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Negative kinds and any kind above 0 fall to the default branch.
        switch ($kind) {
            case 0:
                DownloadChaptersWorker$doWork$2.invokeCallback(callback, obj);
                break;
            default:
                UuidLoginWorker$doWork$2.invokeCallback(callback, obj);
                break;
        }
    }
}

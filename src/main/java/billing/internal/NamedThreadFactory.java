/*
 * Creates threads through the platform's default factory and renames each one
 * "PlayBillingLibrary-" plus a shared counter that starts at 1, so successive threads are named
 * PlayBillingLibrary-1, PlayBillingLibrary-2, and so on.
 */
package billing.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory baseFactory = Executors.defaultThreadFactory();

    public final AtomicInteger counter = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.baseFactory.newThread(runnable);
        StringBuilder sb = new StringBuilder("PlayBillingLibrary-");
        // getAndIncrement is atomic, so threads created concurrently still get distinct numbers.
        sb.append(this.counter.getAndIncrement());
        newThread.setName(sb.toString());
        return newThread;
    }
}

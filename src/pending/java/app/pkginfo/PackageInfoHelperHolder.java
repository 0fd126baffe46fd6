/*
 * Lazily creates one shared PackageInfoHelper, built from the application context when there is
 * one. A lock on INSTANCE makes concurrent first calls create only one helper, and later calls
 * ignore their context.
 */
package app.pkginfo;

import android.content.Context;

public final class PackageInfoHelperHolder {
    public static final PackageInfoHelperHolder INSTANCE = new PackageInfoHelperHolder();
    public PackageInfoHelper helper = null;

    public static PackageInfoHelper getInstance(Context context) {
        PackageInfoHelperHolder holder = INSTANCE;
        PackageInfoHelper helper;
        synchronized (holder) {
            if (holder.helper == null) {
                Context applicationContext = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
                holder.helper = new PackageInfoHelper(applicationContext);
            }
            helper = holder.helper;
        }
        return helper;
    }
}

/*
 * Wraps PackageManager lookups around a stored Context: application and package info by name and
 * flags, an application's label, and whether the current binder caller is an instant app. The
 * lookups throw NameNotFoundException for a package that is not installed. The instant-app check
 * reads the calling UID, so outside a binder call it sees this process's own UID.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.SdkVersionUtils;

public final class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = this.context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }

    public final CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = this.context.getPackageManager();
        // The label lookup always fetches the application info with flags 0.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return pm.getApplicationLabel(applicationInfo);
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = this.context.getPackageManager();
        return pm.getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // A call from this process's own UID is answered by JsonUtil.isInstantApp for this context
        // rather than by PackageManager.
        if (callingUid == myUid) {
            return JsonUtil.isInstantApp(context);
        }
        // PackageManager.isInstantApp(String) exists only from API 26; when
        // SdkVersionUtils.isAtLeastO is false, the answer is false.
        if (!SdkVersionUtils.isAtLeastO()) {
            return false;
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A UID with no package name counts as not instant.
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}

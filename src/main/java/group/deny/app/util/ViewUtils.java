/*
 * Static Android helpers for this app's install time, opening a store page, immersive full screen,
 * the soft keyboard and window brightness.
 */
package group.deny.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ViewUtils {

    /**
     * Returns this package's first install time in epoch milliseconds; if the package lookup
     * fails, it returns the current time instead of throwing.
     */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * 直接打开应用商场
     *
     * @param appPkg    应用程序id
     * @param marketPkg 应用商场包名
     */
    public static void openMarket(Context context, String appPkg, String marketPkg) {
        // A null or empty app id returns without starting anything.
        if (TextUtils.isEmpty(appPkg)) return;
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package set, only that app may handle the intent; otherwise any app
            // that can view market links may handle it.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Retry without a specific market only once
            if (!TextUtils.isEmpty(marketPkg)) {
                // The retry passes an empty market package, so its own catch skips this branch; if
                // the retry also fails, the exception is swallowed.
                openMarket(context, appPkg, "");
            }
        }
    }

    public static void hideSystemUi(View decorView) {
        int oldOption = decorView.getSystemUiVisibility();
        // New flags are ORed onto the current ones, so flags already set stay set; with
        // IMMERSIVE_STICKY, a swipe shows the bars only briefly.
        int newOption = oldOption | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(newOption);
    }

    /**
     * 唤起 或 隐藏 键盘
     */
    public static void toggleSoftKeyboard(EditText editText, boolean show) {
        IBinder windowToken = editText.getWindowToken();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no InputMethodManager is available, neither branch does anything.
        if (show) {
            if (null != inputMethodManager) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (null != inputMethodManager) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * 设置页面亮度
     *
     * @param level [0-255] or -1
     */
    public static void setScreenBrightness(Window window, int level) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (level < 0) {
            // A negative level clears the override, so the window goes back to the system
            // brightness.
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps 0 to 255 onto 0.0 to 1.0, e.g. 128 / 255.0F is about 0.502 and 255 gives 1.0.
            layoutParams.screenBrightness = level / 255.0F;
        }
        window.setAttributes(layoutParams);
    }
}

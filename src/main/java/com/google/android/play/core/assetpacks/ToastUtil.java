package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's own toast helper, left by the shrinker in a library package: a short toast, nothing
 * when there is no context or no text.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

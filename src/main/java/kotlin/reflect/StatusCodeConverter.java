package kotlin.reflect;

import android.content.Context;

import com.cozyread.app.R;
import com.elritix.common.exception.ResolvedErrorException;

/**
 * The app's own error-text helper, left by the shrinker in a library package: the text a screen
 * shows for a failed request, from the resolved error's message and code.
 */
public final class StatusCodeConverter {
    private StatusCodeConverter() {
    }

    public static String getErrorMessage(Context context, String message, int code) {
        if (code == ResolvedErrorException.ERROR_NETWORK) {
            return context.getString(R.string.no_network);
        }
        return message == null || message.isEmpty() ? context.getString(R.string.something_went_wrong) : message;
    }
}

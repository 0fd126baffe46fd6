package errors;

import android.content.Context;

import com.cozyread.app.R;
import com.elritix.common.exception.ResolvedErrorException;

/**
 * The app's own error-text helper: the text a screen shows for a failed request, from the resolved
 * error's message and code. (The first commit placed it in kotlin.reflect; Robolectric loads
 * kotlin.* classes outside its sandbox, where they cannot take the sandbox's Context.)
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

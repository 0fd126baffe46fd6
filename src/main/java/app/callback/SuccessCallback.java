/*
 * Callback that receives a string result when some operation succeeds.
 */
package app.callback;

public interface SuccessCallback {
    void onSuccess(String data);
}

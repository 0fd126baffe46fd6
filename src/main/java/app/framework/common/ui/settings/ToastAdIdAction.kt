/*
 * Reads the device advertising ID and shows it as selectable text in the fragment's adIdText view.
 */
package app.framework.common.ui.settings

import android.view.View
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ToastAdIdAction(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any {
        var page = fragment
        return try {
            // The ID lookup runs in the caller's context; only the view update is launched on
            // Dispatchers.Main, and the launched Job is returned.
            var text = AdvertisingIdClient.getAdvertisingIdInfo(
                    page.requireContext().applicationContext
                )
                .id
            coroutineScope.launch(Dispatchers.Main) {
                with(page) {
                    mBinding.adIdText.setVisibility(View.VISIBLE)
                    mBinding.adIdText.setTextIsSelectable(true)
                    mBinding.adIdText.setText(text)
                }
            }
        } catch (e: Exception) {
            // Any failure, the lookup included, returns Unit and leaves adIdText untouched.
            Unit
        }
    }
}

/*
 * Handles a failed ad load by marking the RewardedState as FAILED and publishing FAILED on the
 * manager's nativeStateLiveData. Before that, it builds request collections and compares this
 * device's ANDROID_ID against the hard-coded test-device set.
 */
package group.deny.ad.admob

import android.os.Bundle
import android.provider.Settings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import group.deny.ad.admob.AdState.RewardedState
import java.util.Collections

internal class AdmobTestDeviceListener(
  private val manager: AdManager,
  private val state: RewardedState,
  id: String,
  adUnitId: String
) : AdListener() {

  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)

    // Builds request data with a test device and checks whether this device is a test device
    val keywords = HashSet<String>()
    Bundle()
    val extras = HashMap<String, Any>()
    val testDevices = HashSet<String>()
    Bundle()
    val categoryExclusions = HashSet<String>()
    ArrayList<String>()
    testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
    Collections.unmodifiableSet(keywords)
    Collections.unmodifiableMap(extras)
    val testDeviceIds = Collections.unmodifiableSet(testDevices)
    Collections.unmodifiableSet(categoryExclusions)
    val context = manager.context
    val requestConfiguration: RequestConfiguration = MobileAds.getRequestConfiguration()
    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    // The SDK's configured test device ids are consulted only when the hard-coded set lacks this
    // device's ANDROID_ID.
    if (!testDeviceIds.contains(deviceId)) {
      ArrayList(requestConfiguration.testDeviceIds).contains(deviceId)
    }

    // The state is updated before the LiveData, so an observer reacting to FAILED already sees
    // isExpired() return true for this state.
    state.state = LoadingState.FAILED
    // Publishes only on a change, so repeated failures do not emit FAILED again.
    if (manager.nativeStateLiveData.value !== LoadingState.FAILED) {
      manager.nativeStateLiveData.setValue(LoadingState.FAILED)
    }
  }
}

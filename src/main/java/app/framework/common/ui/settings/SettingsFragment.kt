/*
 * Builds the settings screen: when the view is created it picks an image cache directory under the
 * app cache, sets visibility by login state, wires the click handlers, restores the environment
 * choice, and subscribes to view-model streams for version checks and cache-size text. onResume
 * checks notification permission again each time the screen comes back. The version, cache-size
 * and refresh subscriptions go into mDisposables. The in-app update observer is added at the end
 * of onViewCreated and removed in onDestroyView.
 */
package app.framework.common.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.account.AccountSettingActivity
import com.bumptech.glide.Glide
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.SettingsBinding as SettingsFragBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.json.JSONObject
import preference.PreferenceStore

class SettingsFragment : BaseBindingFragment<SettingsFragBinding>(), ScreenAutoTracker {

    /**
     * Created on first access and held by ViewModelProvider in this fragment's store, so a
     * recreated view reuses the same view model and its subjects.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            SettingViewModel.Factory()
        ).get(SettingViewModel::class.java)
    }

    /**
     * Built once per fragment instance. It is added as a lifecycle observer in onViewCreated and
     * removed in onDestroyView, so each view pairs one add with one remove.
     */
    internal val inAppUpdateLifecycle by lazy {
        SettingsInAppUpdateLifecycle(this, requireActivity())
    }

    override fun getScreenUrl(): String = "settings"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put(
            "\$title",
            "settings"
        )
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFragBinding =
        SettingsFragBinding.bind(inflater.inflate(R.layout.settings, container, false))

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    /**
     * Runs on every resume, so turning notifications on in system settings and coming back updates
     * the row. Example: user id 0 with notifications on hides both the row and the divider. With
     * notifications off, both show whatever the login state.
     */
    override fun onResume() {
        super.onResume()
        val notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        mBinding.settingNotifyView.visibility =
            if (notificationsEnabled) View.GONE else View.VISIBLE
        mBinding.notificationDivider.visibility =
            if (RepositoryProvider.getUserId() > 0 || !notificationsEnabled) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to null when there is no cache dir, or when the subdirectory neither exists
        // nor can be created. The view model is handed that null as is.
        var diskCacheLocation: File? = null
        val cacheDir = requireContext().cacheDir
        if (cacheDir != null) {
            diskCacheLocation = File(cacheDir, "image_manager_disk_cache")
            if (!diskCacheLocation.isDirectory && !diskCacheLocation.mkdirs()) {
                diskCacheLocation = null
            }
        }

        mViewModel.requestImageCache(diskCacheLocation)

        // The account entry and its divider show only for a positive user id, so a user id of 0
        // hides both.
        mBinding.accountSettings.visibility =
            if (RepositoryProvider.getUserId() > 0) View.VISIBLE
            else View.GONE
        mBinding.topDivider.visibility =
            if (RepositoryProvider.getUserId() > 0) View.VISIBLE
            else View.GONE

        mBinding.bottomText.text = getString(
            R.string.about_copyright,
            "2.4.0",
            "5d9cfbd6df"
        )

        // click
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.termsButton.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatchListener(this, 25))
        mBinding.privacyButton.setOnClickListener(app.framework.common.ui.dialog.SwitchClickListener(this, 21))

        // Notifications off: the row's turn-on opens the system's notification settings for the app.
        mBinding.notifyTurnText.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 19))

        // version update
        mBinding.settingsCheckUpdate.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext { mViewModel.requestUpdate() }
            .subscribe()

        // clear cache
        mBinding.settingsClearCache.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext {
                // throttleFirst above keeps only the first tap in each 400 ms window, so a quick
                // double tap opens one dialog.
                val dialog = CommonTwoDialog
                    .newInstance(
                        null,
                        resources.getString(R.string.setting_clear_dia_content),
                        null,
                        resources.getString(R.string.setting_clear_dia_positive)
                    )
                // Memory is cleared on the main thread and disk clearing runs on an io thread, as
                // Glide requires. The label is set to 0KB at once, without waiting for the disk
                // clear to finish.
                dialog.onConfirm = {
                    Glide.get(requireContext()).clearMemory()
                    Observable.fromCallable { Glide.get(requireContext()).clearDiskCache() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                    mBinding.cacheSizeText.text = "0KB"
                }
                dialog.show(
                    childFragmentManager,
                    "ClearCache"
                )
            }
            .subscribe()

        mBinding.accountSettings.setOnClickListener {
            startActivity(Intent(requireContext(), AccountSettingActivity::class.java))
        }

        // The environment group stays hidden, but its checked button is still restored from the
        // stored value. It defaults to test when the key is absent, and an unknown stored value
        // leaves no button checked.
        mBinding.aboutEnvironment.visibility = View.GONE
        when (PreferenceStore
            .mEnvironmentPreference
            .getString(
                "current_environment",
                "test"
            ) ?: "test") {
            "test" -> mBinding.aboutEnvironment.check(R.id.about_environment1)
            "stage" -> mBinding.aboutEnvironment.check(R.id.about_environment2)
            "product" -> mBinding.aboutEnvironment.check(R.id.about_environment3)
        }
        // Attached after the restore above, so setting the initial check does not fire it. Any
        // later change runs the environment switch in the view's lifecycle scope.
        mBinding.aboutEnvironment.setOnCheckedChangeListener { group, _ ->
            viewLifecycleOwner.lifecycleScope.launch(
                block = SettingsFragmentEnsureListenersClosure8x1(group, this)
            )
        }

        // Both streams are observed on the main thread because their handlers touch views; for
        // example, the cache-size handler writes the label text.
        val version = mViewModel.versionState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(VersionCheckHandler(this))
            .subscribe()
        val imageCache = mViewModel.toastSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { cacheSizeText ->
                mBinding.cacheSizeText.text = cacheSizeText
            }
            .subscribe()
        mDisposables.addAll(version, imageCache)

        mViewModel.refreshSubject.hide()
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe {
            }.also(mDisposables::add)

        // Registered last, after the views and subscriptions it may rely on exist.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }
}

// The binding's names for the views this screen reads under other names.
internal val SettingsFragBinding.settingNotifyView get() = notifyView
internal val SettingsFragBinding.notificationDivider get() = notifyDivider
internal val SettingsFragBinding.settingsCheckUpdate get() = checkUpdateButton
internal val SettingsFragBinding.settingsCheckUpdateProgress get() = checkUpdateProgress
internal val SettingsFragBinding.settingsClearCache get() = clearCacheButton
internal val SettingsFragBinding.aboutEnvironment get() = environmentGroup

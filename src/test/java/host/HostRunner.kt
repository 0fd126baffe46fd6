package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicReference

/**
 * Robolectric's runner, but the manifest's content providers are installed before the
 * Application's onCreate, as the platform does at process start (androidx.startup's WorkManager
 * and process-lifecycle initializers, Firebase's and Facebook's init providers). Robolectric
 * holds this as a switch of its test environment that nothing sets. Each test's app gets its own
 * androidx.startup run, WorkManager, local broadcasts and repositories (RepositoryProvider builds them once per
 * process), as a new process would: they keep their instance in statics that outlive Robolectric's
 * app, and a stale store would carry the last test's session to this test's server. Once the app is up, its network is online ([NetworkUp])
 * its manifest's normal permissions are granted ([Permissions]), and its views give up focus as for its target ([Finger.run]).
 */
class HostRunner(type: Class<*>) : RobolectricTestRunner(type) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        for ((type, field) in listOf(
            "androidx.startup.AppInitializer" to "sInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            "app.framework.common.injection.RepositoryProvider" to "initialized",
            "androidx.localbroadcastmanager.content.LocalBroadcastManager" to "mInstance"
        )) {
            val static = loader.loadClass(type).getDeclaredField(field).apply { isAccessible = true }
            static.set(null, if (static.type == Boolean::class.javaPrimitiveType) false else null)
        }
        // The ad objects outlive the app; a new process has a new ad manager (no context, configs, ads or load states yet),
        // the last one's config flow stops, and the register subject keeps none of the last apps' listeners.
        val managerType = loader.loadClass("group.deny.ad.admob.AdManager")
        val ads = managerType.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        if (loader.loadClass("kotlin.Lazy").getMethod("isInitialized").invoke(ads) == true) {
            val dispose = loader.loadClass("io.reactivex.disposables.Disposable").getMethod("dispose")
            val value = ads.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            val old = value.get(ads)
            dispose.invoke(managerType.getDeclaredField("disposables").apply { isAccessible = true }.get(old))
            val fresh = managerType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            value.set(ads, fresh)
            val admob = loader.loadClass("group.deny.ad.manager.AdmobManager")
            value.set(admob.getDeclaredField("adManager\$delegate").apply { isAccessible = true }.get(null), fresh)
            val register = admob.getMethod("getRegisterSubject").invoke(admob.getField("INSTANCE").get(null))
            val listeners = loader.loadClass("io.reactivex.subjects.PublishSubject").getDeclaredField("subscribers").apply { isAccessible = true }
            ((listeners.get(register) as AtomicReference<*>).get() as Array<*>).forEach { dispose.invoke(it) }
        }
        // Work the last test's app left on RxJava's shared schedulers stops, as it would with its process.
        loader.loadClass("io.reactivex.schedulers.Schedulers").run { getMethod("shutdown").invoke(null); getMethod("start").invoke(null) }
        // What that work posted to the main looper after Robolectric's reset (a late answer that would open the last app's
        // dialog while this app is set up) goes with the last app, as a new process has none of it.
        loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // The framework's clock reads the day the app's code does (app classes read the wall clock, Robolectric's starts in 1970):
        // else DateUtils.isToday never holds for a time the app stored, and the ad configs are fetched again and again.
        loader.loadClass("android.os.SystemClock").getMethod("setCurrentTimeMillis", Long::class.javaPrimitiveType).invoke(null, System.currentTimeMillis())
        val networkUp = sandbox.bootstrappedClass<Any>(NetworkUp::class.java).getMethod("run")
        networkUp.invoke(null)
        sandbox.bootstrappedClass<Any>(Permissions::class.java).getMethod("run").invoke(null)
        sandbox.bootstrappedClass<Any>(Finger::class.java).getMethod("run").invoke(null)
    }
}

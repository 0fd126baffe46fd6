package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner, but the manifest's content providers are installed before the
 * Application's onCreate, as the platform does at process start (androidx.startup's WorkManager
 * and process-lifecycle initializers, Firebase's and Facebook's init providers). Robolectric
 * holds this as a switch of its test environment that nothing sets. Once the app is up, its network
 * is online ([NetworkUp]).
 */
class HostRunner(type: Class<*>) : RobolectricTestRunner(type) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        val networkUp = sandbox.bootstrappedClass<Any>(NetworkUp::class.java).getMethod("run")
        networkUp.invoke(null)
    }
}

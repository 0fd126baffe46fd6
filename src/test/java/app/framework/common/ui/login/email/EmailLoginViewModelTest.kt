/*
 * Signs in by email code through EmailLoginViewModel against the local content server, after first
 * giving an account that address through AuthDataRepository's bind calls, and checks the address
 * and password rules of EmailMasker and Validators. Each test gets a fresh CoreStore and
 * repository aimed at a newly started server, which stopServer stops afterwards.
 */
package app.framework.common.ui.login.email

import android.app.Application
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.AuthDataRepository
import com.elritix.data.CoreStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import util.EmailMasker
import util.Validators

/** Email sign-in with the server's code, as the login screens drive EmailLoginViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailLoginViewModelTest {
    private lateinit var store: CoreStore
    private lateinit var auth: AuthDataRepository

    @Before
    fun start() {
        // Every request of this test goes to the server started here.
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-email"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        auth = AuthDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /**
     * Checks every 20 ms, for up to five seconds, that the store holds a token; when time runs out
     * it returns without failing, so a missing token only shows up in the calls after it.
     */
    private fun awaitToken() {
        val end = System.currentTimeMillis() + 5000
        while (store.token.isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun signsInWithTheEmailedCodeOnly() {
        val email = "reader@example.com"
        // A guest sign-in, then binding the address with the code the server issued for it, leaves
        // an account that owns the address; logging out makes the view model start with no
        // session.
        auth.loginWithUUID(1L, "t", 0).blockingGet()
        awaitToken()
        auth.sendNoLoginCode(email, "bind").blockingGet()
        auth.setEmailCode(email, LocalContentServer.emailCode(email)!!, "bind").blockingGet()
        auth.logout().blockingAwait()

        val vm = EmailLoginViewModel(auth)
        val sent = vm.syncStore.test()
        val errors = vm.adsStore.test()
        val result = vm.loginResult.test()

        // An address no account holds is refused: the error stream gets 9066 and the sent stream
        // stays empty.
        vm.sendLoginEmailCode("nobody@example.com")
        errors.awaitCount(1)
        assertEquals(9066, errors.values()[0].code)

        vm.sendLoginEmailCode(email)
        sent.awaitCount(1)
        val code = LocalContentServer.emailCode(email)!!
        assertEquals(5, code.length)

        // A wrong five-digit code is the second error, 9064; only the server's code gives the
        // login result, a single false with no error.
        vm.emailCodeLogin(email, "00000")
        errors.awaitCount(2)
        assertEquals(9064, errors.values()[1].code)

        vm.emailCodeLogin(email, code)
        result.awaitCount(1)
        assertEquals(listOf(false), result.values())
        result.assertNoErrors()
    }

    @Test
    fun emailAndPasswordRules() {
        assertTrue(EmailMasker.isValid("reader@example.com"))
        assertFalse(EmailMasker.isValid("reader@"))
        assertFalse(EmailMasker.isValid(""))
        // Here "reader" keeps "rea", and the rest of the name is shown as ***.
        assertEquals("rea***@example.com", EmailMasker.mask("reader@example.com"))
        // Seven characters pass; five fail, and a space fails even at nine.
        assertTrue(Validators.isPassword("secret1"))
        assertFalse(Validators.isPassword("short"))
        assertFalse(Validators.isPassword("has space"))
    }
}

/*
 * Drives the me tab and the screens it and deep links open (sign-in, profile, linked accounts,
 * settings, email binding, reset and change, feedback, language and share) as Robolectric
 * activities against LocalContentServer. The tests seed the server's store with users, coins,
 * notices and feedbacks, and read it back to check what the app sent; users and feedbacks are
 * changed while holding the store's lock. Most tests begin with startAsGuest. Those that need a
 * full account add signIn, and signedInWithEmail also writes a verified address straight into the
 * server's user. Picker and Google or Facebook sign-in results are fed back through Robolectric's
 * shadows.
 */
package app.framework.common.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.settings.email.resetpwd.ResetPwdActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import java.util.Locale
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalContentServer
import elritix.io.component.widget.BannerView

/** The me tab and the account screens it and the app's links open, against the local content server. */
class AccountScreensTest : ScreenTest() {

    /**
     * Builds a new MainActivity on each call, so a test that calls it twice sees the server's
     * state as it is at that moment.
     */
    private fun meTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_mine
        assertTrue(until { main.findViewById<View>(R.id.header_view) != null })
        return main
    }

    /** The sign-in screen, as a guest's header on the me tab opens it. */
    private fun openSignIn(): Activity {
        startAsGuest()
        val main = meTab()
        main.findViewById<View>(R.id.header_view)!!.performClick()
        return startNext(main).also { awaitText(it) }
    }

    /** Signs in with a full account through the app's Google sign-in, on the server's stand-in. */
    private fun signIn(token: String = "reader-${System.nanoTime()}") {
        // Google sign-in with a fresh token by default, so each call makes a new account on the
        // server; the wait ends once the session counts as a full account.
        RepositoryProvider.provideAuthRepository().loginWithGoogle(0, token).blockingGet()
        assertTrue(until { RepositoryProvider.isOfficialUser() })
    }

    /** A full account whose address [name]-….@example.com the server holds as verified; the account and its address. */
    private fun signedInWithEmail(name: String): Pair<stubs.server.User, String> {
        startAsGuest()
        signIn()
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        val email = "$name-${System.nanoTime()}@example.com"
        // The address is written on the server's user directly, with emailVerified set to 1, so no
        // code round-trip is needed before the tests that change or reset it.
        synchronized(LocalContentServer.store) { user.email = email; user.emailVerified = 1 }
        return user to email
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    @Test
    fun meTab_showsTheAccountItsBalanceAndMenu_andOpensSettings() {
        startAsGuest()
        val id = RepositoryProvider.getUserId()
        // Credits the guest with 37, the balance the tab must show next to the account's id.
        LocalContentServer.creditCoins(id, 37, 5)
        val main = meTab()
        awaitText(main, id.toString(), "37", "Rewards", "Help")
        click(main, R.id.setting)
        assertTrue(startNext(main) is SettingsActivity)
    }

    /** The server's notice for the account is the me tab's banner; without one the banner is hidden. */
    @Test
    fun meTab_showsTheServersNoticeAsItsBanner() {
        startAsGuest()
        val warning = LocalContentServer.store.seed.getAsJsonObject("system_warning")
        val plain = meTab()
        assertTrue(until { plain.findViewById<View>(R.id.mine_recommend_banner_wrap)?.isShown == false })
        // The seed object is shared, so the finally block turns show back off whatever happens.
        warning.addProperty("show", true)
        try {
            val main = meTab()
            val banner = main.findViewById<BannerView>(R.id.mine_recommend_banner)!!
            // A tab built after the change must show the wrapper with exactly one banner item.
            assertTrue(until { main.findViewById<View>(R.id.mine_recommend_banner_wrap)!!.isShown && banner.adapter.items.size == 1 })
        } finally {
            warning.addProperty("show", false)
        }
    }

    @Test
    fun emailLogin_takesTheServersCodeOnly() {
        val email = "juniper@example.com"
        // The account exists only on the server, as a non-guest with a verified address, so the
        // email login must end up with this user's id.
        val owner = synchronized(LocalContentServer.store) {
            LocalContentServer.store.newUser("").apply { this.email = email; emailVerified = 1; guest = false }
        }
        // A guest's header opens the sign-in, which offers email.
        val login = openSignIn()
        assertTrue(login is LoginActivity)
        click(login, R.id.login_email)
        assertTrue(until { login.findViewById<View>(R.id.edit_email) != null })
        type(login, R.id.edit_email, email)
        click(login, R.id.btn_continue)
        // Continue asks the server for a code; the code field appears after that.
        assertTrue(until { login.findViewById<View>(R.id.edit_email_code) != null })
        val code = LocalContentServer.emailCode(email)!!

        // An empty code cannot be sent; a wrong one is refused with the tip.
        assertFalse(login.findViewById<View>(R.id.btn_sign_in)!!.isEnabled)
        // Any wrong code will do; 54321 is used only when the server's code is itself 12345.
        type(login, R.id.edit_email_code, if (code == "12345") "54321" else "12345")
        click(login, R.id.btn_sign_in)
        assertTrue(until { login.findViewById<View>(R.id.tv_code_error_tips)!!.isShown })
        // The refused attempt leaves the guest session in place.
        assertEquals(false, RepositoryProvider.isOfficialUser())

        type(login, R.id.edit_email_code, code)
        click(login, R.id.btn_sign_in)
        assertTrue(until { login.isFinishing })
        // Signing in switches the session to the owner made above, not to a new account.
        assertEquals(owner.id, RepositoryProvider.getUserId())
        assertTrue(RepositoryProvider.isOfficialUser())
    }

    @Test
    fun profile_changesTheNickname_andLogOutEndsTheSession() {
        startAsGuest()
        signIn()
        val main = meTab()
        main.findViewById<View>(R.id.header_view)!!.performClick()
        val profile = startNext(main)
        assertTrue(profile is ProfileActivity)
        val id = RepositoryProvider.getUserId()
        // A new account's name is Reader followed by its id.
        awaitText(profile, "Reader$id")

        // The first action on the edit item opens the nickname field and the second saves it.
        val edit = profile.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.profile_edit)
        (profile.findViewById<Toolbar>(R.id.toolbar)!!.menu as androidx.appcompat.view.menu.MenuBuilder).performItemAction(edit, 0)
        type(profile, R.id.nick_name, "Juniper")
        (profile.findViewById<Toolbar>(R.id.toolbar)!!.menu as androidx.appcompat.view.menu.MenuBuilder).performItemAction(edit, 0)
        // The server takes the name before the app has saved it with the session's user; a log-out in between would be undone by that save.
        assertTrue(until { LocalContentServer.store.users[id]!!.nick == "Juniper" && RepositoryProvider.store.user?.nick == "Juniper" })

        click(profile, R.id.profile_loginout)
        assertTrue(until { profile.isFinishing })
        // The session ends; the app may sign in as a new guest at once.
        assertTrue(until { RepositoryProvider.getUserId() != id && !RepositoryProvider.isOfficialUser() })
    }

    @Test
    fun linkedAccounts_listAndUnlinkAfterConfirm() {
        startAsGuest()
        signIn()
        val accounts = link("cozyread://navigator/account/link")
        assertTrue(accounts is AccountSettingActivity)
        val google = accounts.findViewById<CompoundButton>(R.id.google_switch)!!
        assertTrue(until { google.isChecked })
        // The Google row shows the account's default name, Reader followed by its id, in brackets.
        awaitText(accounts, "(Reader${RepositoryProvider.getUserId()})")
        // The unlink reads the account's user (its email row), which loads apart from the linked accounts.
        assertTrue(until { accounts.findViewById<android.widget.TextView>(R.id.email_name)!!.text.isNotEmpty() })

        click(accounts, R.id.link_to_google)
        // The dialog is a child of the screen's first fragment, so it is looked for in that
        // fragment's child manager; the poll stores it and waits until its view exists.
        val fragments = (accounts as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager
        var dialog: UnbindConfirmDialog? = null
        assertTrue(until { dialog = fragments.fragments.filterIsInstance<UnbindConfirmDialog>().firstOrNull(); dialog?.view != null })
        // Opening the dialog does not unlink: the switch stays on until confirm.
        assertTrue(google.isChecked)
        // Google is the account's only link and it has no email.
        val message = dialog!!.requireView().findViewById<android.widget.TextView>(R.id.des)!!.text.toString()
        // The text must be the string for an account with no other sign-in, formatted with google;
        // the message goes into the failure output.
        assertTrue(message, message == app.getString(R.string.account_unbind_dialog_other_without_apple, "google") && message.contains("google"))
        dialog!!.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertTrue(until { !google.isChecked })
    }

    @Test
    fun settings_clearCacheAfterConfirm_checkVersion_andOpenTheAccount() {
        startAsGuest()
        val main = meTab()
        click(main, R.id.setting)
        val settings = startNext(main) as FragmentActivity
        awaitText(settings, "Clear cache", "Check for updates", "Account")

        click(settings, R.id.settings_clear_cache)
        var dialog: CommonTwoDialog? = null
        val fragments = settings.supportFragmentManager.fragments.first().childFragmentManager
        assertTrue(until { dialog = fragments.fragments.filterIsInstance<CommonTwoDialog>().firstOrNull(); dialog?.view != null })
        // Confirming with the dialog's right button clears the cache, and the size row then reads
        // 0KB.
        dialog!!.requireView().findViewById<View>(R.id.dialog_right_btn)!!.performClick()
        awaitText(settings, "0KB")

        // The server's version is the installed one.
        click(settings, R.id.settings_check_update)
        assertTrue(until { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.setting_up_to_date) })

        click(settings, R.id.account_settings)
        assertTrue(startNext(settings) is AccountSettingActivity)
    }

    @Test
    fun bindEmail_fromTheAccountScreen_withTheServersCode_thenSetsThePassword() {
        startAsGuest()
        signIn()
        val accounts = link("cozyread://navigator/account/link")
        awaitText(accounts, accounts.getString(R.string.account_email_to_connect))
        click(accounts, R.id.bind_email)
        val bind = startNext(accounts)
        awaitText(bind, bind.getString(R.string.account_email_to_connect))
        // A fresh address on each run, so the server holds no account with it already.
        val email = "bound-${System.nanoTime()}@example.com"
        type(bind, R.id.edit_email, email)
        click(bind, R.id.btn_send_code)
        assertTrue(until { bind.findViewById<View>(R.id.edit_email_code)!!.isShown })
        // The fresh code field is painted in the normal colour, not the rejected code's red.
        val codeField = bind.findViewById<app.framework.common.ui.settings.email.view.SquarePinField>(R.id.edit_email_code)!!
        assertEquals(bind.getColor(R.color.color_333333), codeField.highlightPaintColor)
        // The code page names the (masked) address the code went to.
        awaitText(bind, bind.getString(R.string.email_verify_code_des, util.EmailMasker.mask(email)))
        // Only the code the server issued for this address is typed.
        type(bind, R.id.edit_email_code, LocalContentServer.emailCode(email)!!)
        click(bind, R.id.btn_continue)
        // The accepted code moves the screen on to the password page.
        assertTrue(until { bind.findViewById<View>(R.id.edit_pwd)!!.isShown })
        // A password under six characters is not sent.
        type(bind, R.id.edit_pwd, "abc")
        click(bind, R.id.btn_complete)
        type(bind, R.id.edit_pwd, "secret1")
        // With seven characters the same button sends the password, and the server's user then
        // holds both the address and the password.
        click(bind, R.id.btn_complete)
        assertTrue(until { bind.isFinishing })
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        assertEquals(email, user.email)
        assertEquals("secret1", user.password)
    }

    /** The account's address (as shown, masked), its code, then the new password; the account is loaded again once the code is taken. */
    @Test
    fun resetPassword_withTheServersCode_reloadsTheAccount_thenSetsTheNewPassword() {
        val (user, email) = signedInWithEmail("reset")
        // Loads the account into the app first, so the reset screen has an address to show masked.
        RepositoryProvider.provideUserRepository().getUserInfo().blockingGet()
        val reset = Robolectric.buildActivity(ResetPwdActivity::class.java, Intent(app, ResetPwdActivity::class.java)).setup().get()
        awaitText(reset, util.EmailMasker.mask(email))
        // The address is typed as the screen shows it, masked, and that is enough to send the
        // code.
        type(reset, R.id.edit_email, util.EmailMasker.mask(email))
        click(reset, R.id.btn_send_code)
        assertTrue(until { reset.findViewById<View>(R.id.edit_email_code)!!.isShown })
        // The nickname changes on the server after the code goes out, so seeing it in the app
        // later shows the account was fetched again once the code was taken.
        synchronized(LocalContentServer.store) { user.nick = "Renamed elsewhere" }
        type(reset, R.id.edit_email_code, LocalContentServer.emailCode(email)!!)
        click(reset, R.id.btn_continue)
        assertTrue(until { reset.findViewById<View>(R.id.edit_pwd)!!.isShown })
        assertTrue(until { RepositoryProvider.getUserInfo()?.nick == "Renamed elsewhere" })
        type(reset, R.id.edit_pwd, "secret2")
        click(reset, R.id.btn_complete)
        assertTrue(until { reset.isFinishing })
        assertEquals("secret2", user.password)
    }

    @Test
    fun helpCenter_leadsToFeedback_whichIsSubmittedAndListed() {
        startAsGuest()
        val main = meTab()
        click(main, R.id.help_center)
        val help = startNext(main)
        awaitText(help, help.getString(R.string.title_feed_back))
        // From help, the mine action opens the user's feedback list, whose header opens the submit
        // form.
        click(help, R.id.feedback_action_mine)
        val list = startNext(help)
        click(list, R.id.feed_header_text)
        val submit = startNext(list)
        // The feedback types are listed by name, and one is chosen (the list reads it back below).
        press(submit, "Account problem")
        // Under ten characters nothing is sent.
        type(submit, R.id.feed_back_edit_input, "Too short")
        // "Too short" is nine characters, so this press sends nothing; the server's list below
        // holds only the longer text.
        press(submit, submit.getString(R.string.submit))
        type(submit, R.id.feed_back_edit_input, "The chapter list does not scroll")
        press(submit, submit.getString(R.string.submit))
        assertTrue(until { submit.isFinishing })
        // Filtered by the guest's id, the server holds exactly one feedback, the longer text.
        assertEquals(listOf("The chapter list does not scroll"), LocalContentServer.store.feedbacks.filter { it.userId == RepositoryProvider.getUserId() }.map { it.content })

        // More than a page (15) of feedback: the list's load-more asks for the rows after those shown, so each shows once.
        synchronized(LocalContentServer.store) {
            // Fifteen older rows go in at the front of the store, which gives this user sixteen,
            // one more than a page.
            repeat(15) { LocalContentServer.store.feedbacks.add(0, stubs.server.Feedback(LocalContentServer.store.id(), RepositoryProvider.getUserId(), 0, 4, "Older report $it", emptyList(), 1_600_000_000L + it)) }
        }
        // A new list activity, so its rows come from the server with the added feedbacks.
        val again = Robolectric.buildActivity(list.javaClass, Intent(app, list.javaClass)).setup().get()
        awaitText(again, "The chapter list does not scroll", "Account problem")
        val rows = again.findViewById<RecyclerView>(R.id.user_feed_list)!!
        // Each try scrolls to the last row, which asks for the next page, until the list shows No
        // more.
        assertTrue(until { rows.scrollToPosition(rows.adapter!!.itemCount - 1); texts(rows).contains("No more") })
        // The adapter's data must be exactly these sixteen in this order, so no row of the second
        // page repeats one from the first.
        assertEquals(listOf("The chapter list does not scroll") + (0 until 15).map { "Older report $it" },
            (rows.adapter as app.framework.common.ui.feedback.user.UserFeedBackAdapter).data.map { it.feedContent })
    }

    /** The language rows of the dialog the discover tab opens. */
    private fun languageRows(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.img_main_language)!!.performClick()
        var list: RecyclerView? = null
        assertTrue(until {
            // The dialog can sit two fragment levels below a top fragment, so every top fragment's
            // children and their children are searched.
            val dialogs = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments.flatMap { f -> listOf(f) + f.childFragmentManager.fragments } }
            list = dialogs.filterIsInstance<LanguageSelectDialog>().firstOrNull()?.view?.findViewById(R.id.language_select_list)
            (list?.childCount ?: 0) == 2
        })
        // Returned once the list has laid out both of its rows.
        return list!!
    }

    @Test
    fun languageChoice_isKeptForTheNextStart() {
        startAsGuest()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        try {
            // The second row is th-TH; the choice is kept in the app and in its cache, and after a
            // request on the server's user.
            languageRows(main).getChildAt(1).performClick()
            assertEquals("th-TH", RepositoryProvider.getAppLanguage())
            // The next start reads it back; the server has it for the account.
            assertEquals("th-TH", RepositoryProvider.store.cache.getLanguage())
            assertTrue(until { LocalContentServer.store.users[RepositoryProvider.getUserId()]!!.lang == "th-TH" })
        } finally {
            // Puts the default locale back to US whatever the test did, so later tests run in
            // English.
            Locale.setDefault(Locale.US)
            RepositoryProvider.userLocale = Locale.US
        }
    }

    @Test
    fun profileAvatar_isPickedCroppedToASquareAndUploaded() {
        startAsGuest()
        signIn()
        val profile = link("cozyread://navigator/account/info")
        assertTrue(profile is ProfileActivity)
        click(profile, R.id.account_center_header_avatar)
        // The avatar click starts the picker for a result; the test answers it in place of a real
        // picker.
        val pick = shadowOf(profile).nextStartedActivityForResult
        // A 300 x 120 picture from the device's picker.
        val picture = Uri.parse("content://media/picked/1")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picture, java.io.ByteArrayInputStream(png.toByteArray()))
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        assertTrue(until { user.avatar != null })
        val sent = BitmapFactory.decodeByteArray(user.avatar, 0, user.avatar!!.size)
        // The 300 x 120 picture arrives as 120 x 120: it is cut to a square on its shorter side
        // before upload.
        assertEquals(120, sent.width)
        assertEquals(120, sent.height)
    }

    @Test
    fun googleSignIn_fromTheSignInScreen_givesAFullAccount() {
        val login = openSignIn()
        click(login, R.id.login_google)
        signInScreenAnswers(login)
        assertTrue(until { RepositoryProvider.isOfficialUser() && login.isFinishing })
        assertEquals(login.getString(R.string.sign_in_successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun facebookSignIn_fromTheSignInScreen_givesAFullAccount() {
        val login = openSignIn()
        click(login, R.id.login_facebook)
        signInScreenAnswers(login)
        assertTrue(until { RepositoryProvider.isOfficialUser() && login.isFinishing })
    }

    /** Google's or Facebook's sign-in screen, started from [activity], answers with the stand-in's signed-in account. */
    private fun signInScreenAnswers(activity: Activity) {
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, group.deny.snsauth.standin.SignInScreens.answer(signIn)!!)
    }

    @Test
    fun linkedAccounts_linkFacebook() {
        startAsGuest()
        signIn()
        val accounts = link("cozyread://navigator/account/link")
        val facebook = accounts.findViewById<CompoundButton>(R.id.facebook_switch)!!
        // Waiting for Google's switch first means the links have loaded, so Facebook's switch
        // being off is real and not just an unloaded state.
        assertTrue(until { accounts.findViewById<CompoundButton>(R.id.google_switch)!!.isChecked })
        assertFalse(facebook.isChecked)
        click(accounts, R.id.link_to_facebook)
        signInScreenAnswers(accounts)
        assertTrue(until { facebook.isChecked })
        awaitText(accounts, "(Reader${RepositoryProvider.getUserId()})")
    }

    /** Taps [child], a view in a row of [list], as a finger does (where the rows' clicks are the list's touch listener). */
    private fun tap(list: RecyclerView, child: View) {
        // Apart from the last tap by more than the double-tap time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // Each position is taken in window coordinates and turned into the list's own, at the
        // child's centre. A 100 px square child at window (120, 300), in a list at (20, 200), is
        // touched at (150, 150).
        val at = IntArray(2).also(child::getLocationInWindow)
        val origin = IntArray(2).also(list::getLocationInWindow)
        val x = (at[0] - origin[0] + child.width / 2).toFloat()
        val y = (at[1] - origin[1] + child.height / 2).toFloat()
        val t = android.os.SystemClock.uptimeMillis()
        // A down, then an up 50 ms later at the same point, makes a tap for the list's touch
        // listener; idling afterwards runs whatever it posted.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A 300 x 120 picture that the device's picker hands over at [uri]. */
    private fun picture(uri: Uri): Uri {
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The supplier makes a new stream on each open, so the same picture can be read more than
        // once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { java.io.ByteArrayInputStream(png) }
        return uri
    }

    private fun feedbackList(): Activity {
        val main = meTab()
        click(main, R.id.help_center)
        val help = startNext(main)
        awaitText(help, help.getString(R.string.title_feed_back))
        click(help, R.id.feedback_action_mine)
        // Earlier starts are cleared, so the next started activity is one that this list opens.
        return startNext(help).also { shadowOf(app).clearNextStartedActivities() }
    }

    @Test
    fun feedbackWithAnImage_isPickedPreviewedSent_andItsImageOpensFromTheList() {
        startAsGuest()
        val list = feedbackList()
        click(list, R.id.feed_header_text)
        val submit = startNext(list)
        val grid = submit.findViewById<RecyclerView>(R.id.img_grid)!!
        // At first the grid's only tile is the add tile; it must be laid out before tap can find
        // its centre.
        assertTrue(until { grid.childCount == 1 && grid.getChildAt(0).height > 0 })
        tap(grid, grid.getChildAt(0))
        val pick = shadowOf(submit).nextStartedActivityForResult
        shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture(Uri.parse("content://media/picked/7"))))
        // Cleared so that the next started activity is the preview tapped below.
        shadowOf(app).clearNextStartedActivities()
        awaitText(submit, "1/4")
        // The picked image opens in the preview.
        assertTrue(until { grid.childCount == 2 })
        // Now the image comes first and the add tile second.
        tap(grid, grid.getChildAt(0))
        val preview = startNext(submit)
        // The preview gets the picked address in its thumb extra and pages over that one image.
        assertEquals(listOf("content://media/picked/7"), preview.intent.getStringArrayExtra("thumb")!!.toList())
        assertEquals(1, preview.findViewById<androidx.viewpager.widget.ViewPager>(R.id.preview_page)!!.adapter!!.count)

        type(submit, R.id.feed_back_edit_input, "The cover does not load on the shelf")
        click(submit, R.id.feed_back_submit)
        assertTrue(until { submit.isFinishing })
        val sent = LocalContentServer.store.feedbacks.single { it.userId == RepositoryProvider.getUserId() }
        assertEquals(1, sent.images.size)
        val bytes = LocalContentServer.store.uploads.last()
        // The upload is the picture at its full 300 px width, not cut like the avatar.
        assertEquals(300, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)

        // The list shows the image; tapped, it opens in the preview with the server's address.
        val again = Robolectric.buildActivity(list.javaClass, Intent(app, list.javaClass)).setup().get()
        awaitText(again, "The cover does not load on the shelf")
        shadowOf(app).clearNextStartedActivities()
        val rows = again.findViewById<RecyclerView>(R.id.user_feed_list)!!
        // The first row is the new feedback; the poll waits for its single image view to show
        // before clicking it.
        assertTrue(until { rows.getChildAt(0)?.findViewById<View>(R.id.user_feed_img_one)?.isShown == true })
        rows.getChildAt(0).findViewById<View>(R.id.user_feed_img_one)!!.performClick()
        val shown = startNext(again)
        // The list's image opens the preview with the addresses the server stored for the
        // feedback.
        assertEquals(sent.images, shown.intent.getStringArrayExtra("thumb")!!.toList())
    }

    @Test
    fun feedbackDetail_opensFromTheList_showsItsImage_andTakesAReply() {
        startAsGuest()
        val feed = synchronized(LocalContentServer.store) {
            // Seeded on the server for the guest, with one image from the store's img helper.
            stubs.server.Feedback(LocalContentServer.store.id(), RepositoryProvider.getUserId(), 0, 2, "Chapter 3 shows twice", listOf(LocalContentServer.store.img("avatar/0.png")), 1_700_000_000L)
                .also { LocalContentServer.store.feedbacks += it }
        }
        val list = feedbackList()
        awaitText(list, "Chapter 3 shows twice")
        val rows = list.findViewById<RecyclerView>(R.id.user_feed_list)!!
        rows.getChildAt(0).performClick()
        val detail = startNext(list)
        assertEquals(feed.id, detail.intent.getIntExtra("feed_id", 0))
        awaitText(detail, "Chapter 3 shows twice")
        // Its image opens in the preview.
        val rows2 = detail.findViewById<RecyclerView>(R.id.feed_detail_list)!!
        assertTrue(until { rows2.getChildAt(0)?.findViewById<View>(R.id.feedback_detail_image_1)?.isShown == true })
        rows2.getChildAt(0).findViewById<View>(R.id.feedback_detail_image_1)!!.performClick()
        assertEquals(feed.images, startNext(detail).intent.getStringArrayExtra("thumb")!!.toList())

        // The reply button opens a form; what it sends is stored as a new feedback whose parentId
        // is the original's id.
        click(detail, R.id.feed_reply_submit)
        val reply = startNext(detail)
        awaitText(reply, reply.getString(R.string.feed_back_reply_title))
        type(reply, R.id.feed_back_edit_input, "It still happens after the update")
        click(reply, R.id.feed_back_submit)
        assertTrue(until { reply.isFinishing })
        val sent = LocalContentServer.store.feedbacks.last()
        assertEquals(listOf(feed.id, "It still happens after the update"), listOf(sent.parentId, sent.content))
    }

    @Test
    fun changeEmail_refusesAWrongCurrentOrBadNewAddress_thenTakesTheNewAddresssCode() {
        val (user, old) = signedInWithEmail("old")
        val accounts = link("cozyread://navigator/account/link")
        awaitText(accounts, util.EmailMasker.mask(old))
        click(accounts, R.id.bind_email)
        val change = startNext(accounts)
        assertTrue(change is app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity)
        awaitText(change, util.EmailMasker.mask(old))
        val new = "new-${System.nanoTime()}@example.com"
        // Types both addresses and sends; when a refusal string is given, the latest toast must be
        // that string.
        fun send(current: String, next: String, refusal: Int?) {
            type(change, R.id.edit_current_email, current)
            type(change, R.id.edit_new_email, next)
            click(change, R.id.btn_send_code)
            if (refusal != null) assertEquals(change.getString(refusal), ShadowToast.getTextOfLatestToast())
        }
        // Three refusals in turn: a current address that isn't the account's, a new one without @,
        // and a new one equal to the old.
        send("someone@example.com", new, R.string.email_enter_email_incorrect)
        send(util.EmailMasker.mask(old), "new-at-example.com", R.string.email_bind_email_invalid)
        send(util.EmailMasker.mask(old), old, R.string.email_enter_same_new)
        // None of them reached the server, which holds no code for the new address.
        assertEquals(null, LocalContentServer.emailCode(new))

        send(util.EmailMasker.mask(old), new, null)
        assertTrue(until { change.findViewById<View>(R.id.edit_email_code)!!.isShown })
        // Only the new address's code completes the change on the server's user.
        type(change, R.id.edit_email_code, LocalContentServer.emailCode(new)!!)
        click(change, R.id.btn_continue)
        assertTrue(until { change.isFinishing })
        assertEquals(new, user.email)
    }

    @Test
    fun nickname_blankIsNotSent_andOneTheServerRefusesIsKeptOff() {
        startAsGuest()
        signIn()
        val id = RepositoryProvider.getUserId()
        val profile = link("cozyread://navigator/account/info")
        assertTrue(profile is ProfileActivity)
        awaitText(profile, "Reader$id")
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)!!
        val menu = toolbar.menu as androidx.appcompat.view.menu.MenuBuilder
        val edit = toolbar.menu.findItem(R.id.profile_edit)
        menu.performItemAction(edit, 0)
        // Only spaces count as empty: the hint toast appears and nothing is sent.
        type(profile, R.id.nick_name, "   ")
        menu.performItemAction(edit, 0)
        assertEquals(profile.getString(R.string.nickname_input_hint), ShadowToast.getTextOfLatestToast())
        // Still editing: a name over 20 characters goes to the server, which refuses it.
        type(profile, R.id.nick_name, "A".repeat(21))
        menu.performItemAction(edit, 0)
        assertTrue(until { ShadowToast.getTextOfLatestToast()?.contains("1 to 20") == true })
        // The server's refusal leaves the stored nickname at its default.
        assertEquals("Reader$id", LocalContentServer.store.users[id]!!.nick)
    }

    @Test
    fun settings_notificationsOff_theRowOpensTheSystemsSettingsForTheApp() {
        startAsGuest()
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // With notifications off, the settings show the row that leads to the system settings; the
        // finally turns them back on even if an assert fails.
        manager.setNotificationsEnabled(false)
        try {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
            assertTrue(until { settings.get().findViewById<View>(R.id.setting_notify_view)?.isShown == true })
            click(settings.get(), R.id.setting_notify_turn)
            val sent = shadowOf(settings.get()).nextStartedActivity
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", sent.action)
            assertEquals(app.packageName, sent.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
            // Back from the system's settings with notifications on, the row is gone.
            manager.setNotificationsEnabled(true)
            // Pausing and resuming makes the screen check again, and the row hides.
            settings.pause().resume()
            assertFalse(settings.get().findViewById<View>(R.id.setting_notify_view)!!.isShown)
            // The terms and privacy rows open their pages in the app's web screen.
            click(settings.get(), R.id.about_terms)
            assertTrue(shadowOf(settings.get()).nextStartedActivity.data!!.getQueryParameter("url")!!.contains("terms"))
            click(settings.get(), R.id.about_privacy)
            // The privacy row's url query parameter must be exactly WebConfig's PRIVACY_POLICY,
            // while the terms one only has to contain terms.
            assertEquals(config.WebConfig.PRIVACY_POLICY, shadowOf(settings.get()).nextStartedActivity.data!!.getQueryParameter("url"))
        } finally {
            manager.setNotificationsEnabled(true)
        }
    }

    @Test
    fun share_fromTheMeTab_sharesTheServersLinkAndPictureThroughFacebook_andFinishesItsTask() {
        // Granted at install on a device; Facebook's share checks it.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        startAsGuest()
        val main = meTab()
        click(main, R.id.share)
        var dialog: app.framework.common.ui.share.ShareDialogFragment? = null
        assertTrue(until {
            // The share dialog is searched two levels below each top fragment, as the language
            // dialog is.
            dialog = main.supportFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
                .filterIsInstance<app.framework.common.ui.share.ShareDialogFragment>().firstOrNull()
            dialog?.view != null
        })
        // The share task (the app finishes task 17) is reported done to the server.
        assertTrue(until { LocalContentServer.store.users.getValue(RepositoryProvider.getUserId()).taskFinished[17] == 1 })
        dialog!!.requireView().findViewById<View>(R.id.btn_fb)!!.performClick()
        // The Facebook button starts FacebookActivity for a result; its method arguments carry no
        // error and include the h5/share link.
        val sent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("com.facebook.FacebookActivity", sent.component!!.className)
        val args = sent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!
        assertEquals(null, args.getString("error_description"))
        assertTrue(args.toString().contains("h5/share"))
        // "More ways to share" loads the server's share picture, closes the sheet and hands the picture to Facebook's share
        // (which, with no Facebook app on the device, answers that it can't show a photo).
        dialog!!.requireView().findViewById<View>(R.id.btn_others)!!.performClick()
        assertTrue("the share picture didn't load", until { dialog!!.dialog?.isShowing != true })
        assertEquals("com.facebook.FacebookActivity", shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    /** With four images the add tile goes; removing one brings it back, and it picks again. */
    @Test
    fun feedbackImageRemovedFromFour_bringsBackTheAddTile() {
        startAsGuest()
        val list = feedbackList()
        click(list, R.id.feed_header_text)
        val submit = startNext(list)
        val grid = submit.findViewById<RecyclerView>(R.id.img_grid)!!
        var picker: String? = null
        // Each round taps the last tile, which is the add tile, answers the picker with picture i
        // and waits for the counter i/4; the picker's action is kept for the check at the end.
        for (i in 1..4) {
            // i - 1 images, then the add tile.
            assertTrue(until { grid.childCount == i && grid.getChildAt(i - 1).height > 0 })
            tap(grid, grid.getChildAt(i - 1))
            val pick = shadowOf(submit).nextStartedActivityForResult
            picker = pick.intent.action
            shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture(Uri.parse("content://media/picked/$i"))))
            awaitText(submit, "$i/4")
        }
        // Four images and no add tile; position 0 must be the first child, so the remove below
        // hits the first image.
        assertTrue(until { grid.childCount == 4 && grid.getChildAdapterPosition(grid.getChildAt(0)) == 0 })
        grid.getChildAt(0).findViewById<View>(R.id.item_feed_back_img_remove)!!.performClick()
        awaitText(submit, "3/4")
        val tile = { grid.findViewHolderForAdapterPosition(3)?.itemView }
        // The add tile comes back at adapter position 3; waiting until animation ends and the tile
        // has height lets tap hit it.
        assertTrue("no add tile", until { grid.adapter!!.itemCount == 4 && !grid.isAnimating && (tile()?.height ?: 0) > 0 })
        shadowOf(app).clearNextStartedActivities()
        tap(grid, tile()!!)
        // It starts the same picker action as the earlier picks.
        assertEquals(picker, shadowOf(submit).nextStartedActivityForResult?.intent?.action)
    }
}

/*
 * The app's host for the run command (run.sh), not a test: surefire leaves it out of normal runs.
 * It starts the local content server, points the app's base-URL setting at it, boots the app under
 * Robolectric (HostRunner) through its manifest's Application and launcher activity, and follows every
 * activity the app starts. Then it performs the steps given in -Drun.steps, one after another
 * (separated by ';'):
 *   open:<uri>         one of the app's own links, opened by its router (DeepLinkRouter.openUrlWithSource) as the app opens them
 *   press:<name>       touches, as a finger, the centre of the view with that id name, or else of the view showing that
 *                      text, of those on screen the one drawn on top; one with no size or off screen can't be pressed
 *   tap:<x>,<y>        touches the screen at that pixel of the screenshot (the topmost window takes it)
 *   type:<name>=<text> types the text into the field with that id name, hint or text
 *   back               presses the back key (the topmost window takes it)
 *   wait:<ms>          lets the app's clock run that long
 * While the app's clock runs, the host draws a frame of the screen every 100 ms, as a device's display does
 * (page turns and other animations go on with drawn frames; Robolectric draws none itself).
 * After the start and after each step it lets the app run until the screen stays the same for 4 s (at most
 * 30 s of the app's clock), prints the current activity and the texts on screen and saves a PNG
 * screenshot in -Drun.out (default target/run).
 */
package host

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.link.DeepLinkRouter
import group.deny.snsauth.standin.SignInScreens
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.LocalContentServer
import java.io.File
import java.time.Duration

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppHost {

    companion object {
        /** Runs before Robolectric creates the app's Application, so the app reads this URL. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            val url = System.getProperty("run.server") ?: LocalContentServer.start()
            System.setProperty("cozyread.base_url", url)
            println("[host] content server at $url")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalContentServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private val out = File(System.getProperty("run.out") ?: "target/run")
    private val quiet = (System.getProperty("run.quiet") ?: "40").toInt()
    private var shots = 0

    @Test
    fun run() {
        out.mkdirs()
        // Frames come every 16 ms of the app's clock, as a display's do; Robolectric's default answers a frame request at
        // once, at the same time, so an endless animation (a loading spinner) would run without the clock moving on.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        start(launcher)
        settle()
        report("start")
        for (step in (System.getProperty("run.steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            settle()
            report(step)
        }
        while (stack.isNotEmpty()) finish(stack.removeAt(stack.size - 1))
    }

    private fun perform(step: String) {
        val kind = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (kind) {
            "open" -> if (!DeepLinkRouter.openUrlWithSource(top() ?: app, arg)) println("[host] the app refused the link '$arg'")
            "press" -> {
                // As a finger: the centre of what of the view is on screen, the same touch as tap's.
                val view = find(arg) { onScreen(it) != null }
                    ?: return println(if (find(arg) { true } == null) "[host] nothing to press named '$arg'" else "[host] '$arg' has no size on screen: a finger can't press it")
                val seen = onScreen(view)!!
                val at = placement(view.rootView)
                touch(at.left + seen.exactCenterX(), at.top + seen.exactCenterY())
            }
            "tap" -> {
                val (x, y) = arg.split(',').map { it.trim().toFloat() }
                touch(x, y)
            }
            "type" -> {
                val name = arg.substringBefore('=')
                val field = find(name) { it is EditText } as EditText?
                    ?: return println("[host] no field named '$name'")
                field.requestFocus()
                field.setText(arg.substringAfter('='))
                field.setSelection(field.text.length)
            }
            "back" -> {
                // The back key goes to the topmost window first, as on a device: a dialog or popup closes, else the activity takes it.
                val root = roots().lastOrNull() ?: return println("[host] no window to press back in")
                for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> {
                var left = arg.toLong()
                while (left > 0) left -= pass(minOf(left, 100))
            }
            else -> println("[host] unknown step '$step'")
        }
    }

    /** Touches the screen at that pixel; the topmost window takes it. */
    private fun touch(x: Float, y: Float) {
        val root = roots().lastOrNull() ?: return println("[host] no window to touch")
        val at = placement(root)
        Finger.touch(root, x - at.left, y - at.top)
    }

    /** What of [view] is on screen, in its window, or null: no size, or off screen. */
    private fun onScreen(view: View): Rect? = Rect().takeIf { view.getGlobalVisibleRect(it) && !it.isEmpty }

    /** Starts the activity of the app's manifest that the intent resolves to, as the system would. */
    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            return println("[host] no activity of the app's manifest takes $intent")
        }
        // Google's and Facebook's sign-in screens answer the activity that started them with the
        // stand-in's signed-in account, as the device's sign-in service would.
        SignInScreens.answer(intent)?.let { answer ->
            top()?.let { shadowOf(it).receiveResult(intent, Activity.RESULT_OK, answer) }
            return
        }
        val name = info.targetActivity ?: info.name
        intent.component = ComponentName(info.packageName, name)
        val flags = intent.flags
        val existing = stack.indexOfLast { it.get().javaClass.name == name }
        val clearTop = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
            info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        val reuse = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) finish(stack.removeAt(stack.size - 1))
        } else if (existing >= 0 && (clearTop || (reuse && existing == stack.size - 1))) {
            while (stack.size > existing + 1) finish(stack.removeAt(stack.size - 1))
            val controller = stack[existing]
            if (!reuse) {
                finish(stack.removeAt(existing))
            } else {
                if (stopped.remove(controller)) controller.restart() else controller.pause()
                controller.newIntent(intent).resume()
                return
            }
        }
        val previous = stack.lastOrNull()?.takeIf { it !in stopped }
        previous?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name, true, app.classLoader) as Class<out Activity> }
            .getOrElse { return println("[host] the manifest's $name is not in the build") }
        stack.add(Robolectric.buildActivity(type, intent).setup())
        previous?.stop()?.let { stopped.add(it) }
    }

    private fun finish(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        if (activity.isDestroyed) return
        if (top() === activity) controller.pause()
        if (stopped.remove(controller)) controller.destroy() else controller.stop().destroy()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /**
     * Lets the app run (its clock, its background work and the activities it starts) until the
     * screen has stayed the same for a while, or for at most 30 s of the app's clock (an endless
     * animation never settles).
     */
    private fun settle() {
        var last = ""
        var same = 0
        val deadline = SystemClock.uptimeMillis() + 30_000
        while (same < quiet) {
            if (SystemClock.uptimeMillis() >= deadline) return println("[host] the screen kept changing for 30 s of the app's clock; going on")
            pass(100)
            Thread.sleep(25)
            var moved = false
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                start(next)
                moved = true
            }
            for (controller in stack.filter { it.get().isFinishing }) {
                val wasTop = top() === controller.get()
                finish(controller)
                stack.remove(controller)
                if (wasTop) stack.lastOrNull()?.let { stopped.remove(it); it.restart().resume() }
                moved = true
            }
            val now = texts().joinToString("\n")
            if (moved || now != last) same = 0 else same++
            last = now
        }
    }

    /** Lets the app's clock run [ms], then draws a frame; returns [ms]. */
    private fun pass(ms: Long): Long {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        frame()
        return ms
    }

    private fun report(step: String) {
        println("== ${"%02d".format(shots)} $step")
        println("activity: ${top()?.javaClass?.name ?: "(none: the app has closed)"}")
        texts().forEach { println("  $it") }
        val file = File(out, "%02d-%s.png".format(shots++, step.substringBefore(':')))
        screenshot(file)
        println("screenshot: ${file.path}")
    }

    /** The top activity's windows (its decor view, its dialogs and popups), bottom to top. */
    private fun roots(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val top = top() ?: return emptyList()
        val others = stack.map { it.get() }.filter { it !== top }.map { it.window.decorView }
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
            .filter { it.isShown && it !in others && activityOf(it.context).let { a -> a == null || a === top } }
    }

    private fun activityOf(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** Where a window stands on the screen: full-screen windows at the origin, smaller ones centred. */
    private fun placement(root: View): Rect {
        val metrics = app.resources.displayMetrics
        val w = if (root.width in 1 until metrics.widthPixels) root.width else metrics.widthPixels
        val h = if (root.height in 1 until metrics.heightPixels) root.height else metrics.heightPixels
        val left = (metrics.widthPixels - w) / 2
        val topY = (metrics.heightPixels - h) / 2
        return Rect(left, topY, left + w, topY + h)
    }

    private val screen by lazy {
        val metrics = app.resources.displayMetrics
        Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
    }

    /** Lays out and draws the top activity's windows onto the screen, as a device's frame does. */
    private fun frame(): Bitmap {
        val canvas = Canvas(screen)
        canvas.drawColor(Color.BLACK)
        roots().forEachIndexed { index, root ->
            val at = placement(root)
            root.measure(
                View.MeasureSpec.makeMeasureSpec(at.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(at.height(), View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, at.width(), at.height())
            if (index > 0) canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return screen
    }

    private fun screenshot(file: File) = file.outputStream().use { frame().compress(Bitmap.CompressFormat.PNG, 100, it) }

    /** The texts shown on screen, each with the id name of its view when it has one. */
    private fun texts(): List<String> {
        val lines = ArrayList<String>()
        for (root in roots()) walk(root) { view ->
            val text = when (view) {
                is EditText -> view.text?.toString()?.ifEmpty { view.hint?.let { "(hint) $it" } }
                is TextView -> view.text?.toString()
                else -> null
            }
            if (!text.isNullOrBlank() && view.isShown && view.getGlobalVisibleRect(Rect())) {
                lines.add(idName(view)?.let { "[$it] $text" } ?: text.toString())
            }
        }
        return lines
    }

    /**
     * The view with that id name, else the one showing that text (or hint): of those [accept] takes, the one drawn on
     * top (topmost window first, then the later-drawn view).
     */
    private fun find(name: String, accept: (View) -> Boolean): View? {
        val found = ArrayList<View>()
        for (root in roots().reversed()) found.addAll(ArrayList<View>().also { drawn -> walk(root) { if (it.isShown && accept(it)) drawn.add(it) } }.asReversed())
        val shown = { v: View -> (v as? TextView)?.let { it.text?.toString() ?: "" } ?: "" }
        val hint = { v: View -> (v as? TextView)?.hint?.toString() ?: "" }
        return found.firstOrNull { idName(it) == name }
            ?: found.firstOrNull { shown(it).trim().equals(name, true) || hint(it).equals(name, true) }
            ?: found.firstOrNull { it.contentDescription?.toString().equals(name, true) }
            ?: found.firstOrNull { shown(it).contains(name, true) }
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun walk(view: View, visit: (View) -> Unit) {
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }
}

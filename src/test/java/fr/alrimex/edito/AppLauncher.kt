/*
 * Launches the app under Robolectric from the command line and reports where it lands.
 * AppLauncher.start checks that the manifest's application class and start activity load, then
 * starts BackendServer and publishes its URL through a system property. It runs LaunchedApp in a
 * nested JUnitCore run, because AppLauncher itself runs without the Robolectric runner.
 * LaunchedApp.show builds the intent from system properties, waits out the first screen and
 * follows started activities for up to ten hops. It then prints the screen path, latest toast,
 * texts and any dialog, plus a PNG in native graphics mode. setUpProviders and fullName are shared
 * with other tests.
 */
package fr.alrimex.edito

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendServer
import config.ApiConfig
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The start: `mvn -q test -Dtest=AppLauncher [-Dlaunch.uri=apprgbedito://menu]
 * [-Dlaunch.activity=.ui.topic.TopicActivity -Dlaunch.extras=key=value;key2=value2] [-Dlaunch.wait=5]
 * [-Dbackend.fail=configuration]`. Starts the backend stand-in (stubs/backend) on 127.0.0.1, then the launcher activity of the manifest (or the given one) under Robolectric, follows the
 * activities it starts, prints the visible texts of the screen reached and, on x86_64, writes
 * target/screenshots/<activity>.png.
 */
class AppLauncher {
    @Test
    fun start() {
        // Ends the run before any server or activity starts if a class named in the manifest
        // cannot be loaded.
        val missing = missingClasses()
        if (missing.isNotEmpty()) {
            val text = "The app cannot start: these classes of the manifest are not in the build yet " +
                "(see build/excluded-sources.txt): " + missing.joinToString()
            println(text)
            fail(text)
        }
        val arch = System.getProperty("os.arch")
        // Native graphics mode is set only on x86-64 hosts and before LaunchedApp runs. show reads
        // the same property to decide on a screenshot.
        if (arch == "amd64" || arch == "x86_64") System.setProperty("robolectric.graphicsMode", "NATIVE")
        val backend = BackendServer().start()
        // A comma-separated value such as configuration,topic adds two failing paths.
        System.getProperty("backend.fail")?.let { backend.failing += it.split(",") }
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        // LaunchedApp's failures are collected in the result rather than thrown, so the backend is
        // stopped before the assertion below.
        val result = JUnitCore().run(LaunchedApp::class.java)
        backend.stop()
        result.failures.forEach { println(it.trace) }
        assertTrue("the app stopped with an error", result.wasSuccessful())
    }

    private fun missingClasses(): List<String> {
        // Namespace awareness is what lets getAttributeNS find the android:name attributes.
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        val ns = "http://schemas.android.com/apk/res/android"
        val names = mutableListOf<String>()
        val app = doc.getElementsByTagName("application").item(0) as org.w3c.dom.Element
        names += app.getAttributeNS(ns, "name")
        // When set, the launch.activity property replaces the manifest's launcher activity in this
        // check, as it does in LaunchedApp.show.
        names += System.getProperty("launch.activity") ?: launcherActivity(doc, ns)
        // Classes are looked up without being initialised, and every name that fails to load is
        // returned.
        return names.map { fullName(it) }.filter {
            runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure
        }
    }

    /**
     * Returns the android:name of the first activity with a LAUNCHER category anywhere under it,
     * or an empty string when no activity has one.
     */
    private fun launcherActivity(doc: org.w3c.dom.Document, ns: String): String {
        val activities = doc.getElementsByTagName("activity")
        for (i in 0 until activities.length) {
            val a = activities.item(i) as org.w3c.dom.Element
            val categories = a.getElementsByTagName("category")
            for (j in 0 until categories.length) {
                if ((categories.item(j) as org.w3c.dom.Element).getAttributeNS(ns, "name") == "android.intent.category.LAUNCHER") {
                    return a.getAttributeNS(ns, "name")
                }
            }
        }
        return ""
    }
}

/**
 * Robolectric creates no content provider: the ones the app's libraries start from are set up here.
 * Each test starts as a guest: any session another test left on the API stand-in ends before the
 * app's start asks it for its user.
 */
fun setUpProviders() {
    // Called only when the base URL property is set. The response and any failure of the
    // disconnect call are ignored.
    System.getProperty(ApiConfig.BASE_URL_PROPERTY)?.let { runCatching { java.net.URL("$it/user/disconnect").readText() } }
    // Each provider is set up explicitly, because Robolectric starts none of them on its own.
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java)
    Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
}

/**
 * .ui.topic.TopicActivity becomes fr.alrimex.edito.ui.topic.TopicActivity, and names without a
 * leading dot are returned unchanged.
 */
fun fullName(name: String) = if (name.startsWith(".")) "fr.alrimex.edito$name" else name

@RunWith(RobolectricTestRunner::class)
class LaunchedApp {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun show() {
        setUpProviders()
        // An explicit launch.activity takes precedence. Otherwise the package manager's launch
        // intent is used, and the non-null assertion fails if the manifest declares none.
        val intent = System.getProperty("launch.activity")
            ?.let { Intent().setClassName(app, fullName(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A launch URI turns the intent into a VIEW intent carrying that data, on top of whichever
        // component was chosen.
        System.getProperty("launch.uri")?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        // Entries are split on semicolons, and each entry is split at its first equals sign. For
        // a=b=c the key is a and the value is b=c. Entries without an equals sign are dropped, and
        // every value is put as a string.
        System.getProperty("launch.extras")?.split(";")?.filter { it.contains("=") }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        var current = start(intent)
        // The first screen (the splash) waits for the server: give it up to 30 s to move on.
        repeat(30) {
            // return@repeat only skips the current pass. Once the activity is finishing or has
            // started another one, the remaining passes do nothing.
            if (current.isFinishing || shadowOf(current).peekNextStartedActivity() != null) return@repeat
            settle(1)
        }
        val path = mutableListOf(current.javaClass.simpleName)
        // At most ten hops are followed, so activities that keep starting each other still end the
        // loop.
        for (hop in 0 until 10) {
            // Activities started together (startActivities) are all started; the last one is on top.
            // Robolectric hands them back newest first.
            val started = generateSequence { shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.toList().reversed()
            if (started.isEmpty()) break
            started.forEach {
                // current ends as the last activity started, and the next hop reads that
                // activity's started intents.
                current = start(it)
                path += current.javaClass.simpleName
            }
        }
        println("Screens: " + path.joinToString(" -> ") + if (current.isFinishing) " (closed)" else "")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        println("Texts on ${current.javaClass.simpleName}:")
        texts(current.window.decorView).forEach { println("  $it") }
        // Only a dialog that is still showing is printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("Dialog:")
            texts(dialog).forEach { println("  $it") }
        }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") screenshot(current)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // The intent must name a component, since the activity class is loaded from its class
        // name.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return activity
    }

    /**
     * launch.wait gives the default in seconds, 4 when unset. Each second is four passes that
     * advance the main looper by 250 ms and sleep 50 ms. So 4 seconds of looper time take about
     * 0.8 s of real sleep plus the work done.
     */
    private fun settle(seconds: Long = (System.getProperty("launch.wait") ?: "4").toLong()) {
        repeat((seconds * 4).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    /**
     * Walks the tree depth first in child order. A hidden view gives nothing for its whole
     * subtree. A TextView gives its text, or its hint in brackets when the text is blank. Other
     * leaves give nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        else -> emptyList()
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // A window that has not been laid out has zero size and cannot back a bitmap, so no file
        // is written.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}

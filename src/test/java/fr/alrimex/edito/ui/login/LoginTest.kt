/*
 * Exercises the login flow in LoginDispatcherActivity with Robolectric against one BackendServer
 * shared by the class. The shown screen is the primary navigation fragment of loginNavHost.
 * screen() fetches it again after every navigation, and view bindings on it fill fields and click.
 * Backend replies arrive off the main thread, so waitFor alternates main-looper idling with short
 * sleeps until a condition holds. FeatureFlags.user is the session state: each test starts with it
 * cleared and reads it to tell whether a login succeeded.
 */
package fr.alrimex.edito.ui.login

import fr.alrimex.edito.setUpProviders
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.app.Activity
import app.binding.FormScreenBinding
import app.binding.LoginScreenBinding
import app.binding.FormScreenBinding2
import app.binding.SettingsFormBinding
import adapters.AccountAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountSection
import app.resources2.ViewIds
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.R
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.FeatureFlags

/** The login graph against the backend stand-in, from the intent the `loginemail` deep link builds. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // One server for the class: the app's clients keep the base URL they were built with.
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Cleared after the server stops, so a later class does not read a URL that no longer
            // answers.
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }
    }

    @Before
    fun setUp() {
        setUpProviders()
        // Every test starts with no logged-in user, which the null checks after a failed login
        // depend on.
        FeatureFlags.clearUser()
    }

    /**
     * Opens straight on the email login screen, skipping the splash and deep link.
     */
    private fun openEmailLogin() =
        Robolectric.buildActivity(LoginDispatcherActivity::class.java, LoginDispatcherActivity.factory.createLoginEmailIntent(app)).setup().get()

    /**
     * Two levels: the nav host fragment, then the primary navigation fragment of its child
     * manager, which is the screen on display. The !! fail the test at once if either is missing.
     */
    private fun LoginDispatcherActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.loginNavHost)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Up to 300 rounds of idle, check, then a 20 ms sleep, so at least 6 s of real time before it
     * gives up. It throws rather than returning, so a missed condition fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * Collects the text of every TextView in the tree, depth-first; buttons are TextViews, so
     * their labels count too, and other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Binds the current screen as FormScreenBinding, so it only works while the email login form
     * is shown.
     */
    private fun logIn(activity: LoginDispatcherActivity, email: String, password: String) {
        val form = FormScreenBinding.bind(activity.screen().requireView())
        form.usernameInput.setText(email)
        form.passwordInput.setText(password)
        form.submitButton.performClick()
    }

    /** A login deep link (`loginemail`, `login`) through the splash, as the app starts it: home, then the login over it. */
    private fun openLoginByDeepLink(host: String): LoginDispatcherActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("apprgbedito://$host"))).setup().get()
        waitFor { splash.isFinishing }
        // The splash decides where the link leads; only its most recent start is read, and it must
        // be the login dispatcher.
        val login = shadowOf(splash).nextStartedActivity
        assertEquals(LoginDispatcherActivity::class.java.name, login.component?.className)
        return Robolectric.buildActivity(LoginDispatcherActivity::class.java, login).setup().get()
    }

    @Test
    fun emailLoginMapsWrongPasswordThenLogsInAndTheAccountTabShowsTheUser() {
        val activity = openLoginByDeepLink("loginemail")
        // The cast fails the test if the deep link landed on another screen.
        val login = activity.screen() as LoginFragment

        logIn(activity, "jean.dupont@example.com", "Ovalie2025")
        // The wrong password shows an error text on the same fragment, and the session stays
        // empty.
        waitFor { "Identifiant ou mot de passe incorrect." in texts(login.requireView()) }
        assertNull(FeatureFlags.user)

        logIn(activity, "jean.dupont@example.com", "Ovalie2026")
        // A correct login finishes the dispatcher; its last start is the account screen checked
        // below.
        waitFor { activity.isFinishing }
        assertEquals("jean.dupont@example.com", FeatureFlags.user?.email)
        val account = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, account.component?.className)
        // The account tab opens on the logged-in user's rows.
        val main = Robolectric.buildActivity(MainActivity::class.java, account).setup().get()
        // Until the account tab loads, the recycler may be missing or hold another adapter, hence
        // the safe cast. A LogOutItem row is the sign that the logged-in user's rows are shown.
        waitFor {
            val rows = main.findViewById<RecyclerView>(ViewIds.recycler)?.adapter as? AccountAdapter
            rows != null && (0 until rows.itemCount).any { rows.getItem(it) == AccountSection.SectionItem.LogOutItem }
        }
    }

    @Test
    fun aFailedFacebookLoginComesBackWithTheFailureMessage() {
        val activity = openLoginByDeepLink("login")
        val screen = LoginScreenBinding.bind(activity.screen().requireView())
        val terms = screen.titleText.text as Spanned
        // single() fails if the terms text has no link or more than one.
        assertEquals("https://www.sportnews.example/cgu", terms.getSpans(0, terms.length, URLSpan::class.java).single().url)
        screen.secondaryButton.performClick()
        // The SDK's FacebookActivity is started and comes back with no result
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.facebook.FacebookActivity", started.component?.className)
        // RESULT_OK with an empty intent carries no login data, and the screen reports it as a
        // failure.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor { "La connexion a échoué." in texts(activity.window.decorView) }
    }

    @Test
    fun resetRequestForKnownEmailReachesSuccessScreen() {
        val activity = openEmailLogin()
        // Tapping the status text navigates to the reset screen; idling lets the navigation commit
        // before screen() is read again.
        FormScreenBinding.bind(activity.screen().requireView()).statusText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = FormScreenBinding2.bind(activity.screen().requireView())
        form.input.setText("marie.martin@example.com")
        form.button.performClick()
        waitFor { activity.screen() is ResetPasswordSuccessFragment }
    }

    @Test
    fun registrationChecksTheFormThenCreatesTheAccount() {
        val activity = openEmailLogin()
        // Tapping the header title opens the registration form.
        FormScreenBinding.bind(activity.screen().requireView()).headerTitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = SettingsFormBinding.bind(activity.screen().requireView())
        // Field order here: editOne is the email, editThree the password, editTwo its
        // confirmation.
        fun submit(email: String, password: String, confirm: String, terms: Boolean) {
            form.editOne.setText(email)
            form.editThree.setText(password)
            form.editTwo.setText(confirm)
            form.checkBox.isChecked = terms
            form.saveButton.performClick()
        }
        val ok = "nouveau@example.com"
        // Each row breaks one rule while the others hold: an empty or invalid email, an empty
        // password or confirmation, a mismatch, or unticked terms. The pair holds a getter for the
        // field whose error must show and the expected string.
        listOf(
            Triple(arrayOf("", "Melee2026", "Melee2026"), true, { form.inputLayoutOne.error } to R.string.emailEmpty),
            Triple(arrayOf("nouveau@", "Melee2026", "Melee2026"), true, { form.inputLayoutOne.error } to R.string.emailInvalid),
            Triple(arrayOf(ok, "", "Melee2026"), true, { form.inputLayoutThree.error } to R.string.passwordEmpty),
            Triple(arrayOf(ok, "Melee2026", ""), true, { form.inputLayoutTwo.error } to R.string.confirmPasswordEmpty),
            Triple(arrayOf(ok, "Melee2026", "Melee2027"), true, { form.inputLayoutTwo.error } to R.string.passwordMismatch),
            Triple(arrayOf(ok, "Melee2026", "Melee2026"), false, { form.checkBox.error } to R.string.termsNotAccepted),
        ).forEach { (fields, terms, expected) ->
            submit(fields[0], fields[1], fields[2], terms)
            // The getter runs after the click, so it reads the error the submit set; a null error
            // compares as null and fails.
            assertEquals(app.getString(expected.second), expected.first()?.toString())
            // No dialog yet: the confirmation dialog checked below only appears on a successful
            // registration.
            assertNull(ShadowDialog.getLatestDialog())
        }

        submit(ok, "Melee2026", "Melee2026", true)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen() is LoginFragment)
        // Nothing is typed before this submit, so the login form must already hold the new
        // account's credentials; the session then carries the registered address.
        FormScreenBinding.bind(activity.screen().requireView()).submitButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(ok, FeatureFlags.user?.email)
    }
}

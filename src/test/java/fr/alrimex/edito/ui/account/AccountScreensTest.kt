/*
 * Exercises the account screens against a local backend started once for the class and stopped
 * after it. Logins go through the repository from ServiceLocator, so the screens find a session.
 * logIn pumps the main looper until its future completes and rethrows any error through get, while
 * loadConfiguration blocks up to ten seconds without pumping it. Views are found by walking the
 * whole window for a type or a text, and account rows are identified by the class of each adapter
 * item. Tests cover the account tab, profile and password edits, topic and city preferences,
 * newsletters, support, subscriptions and notification sections.
 */
package fr.alrimex.edito.ui.account

import fr.alrimex.edito.setUpProviders
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.account.Settings
import app.binding.ButtonRowBinding
import ads.PaywallState
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountSection.SectionItem
import app.resources2.ServiceLocator
import app.resources2.StringRes
import app.resources2.ViewIds
import backend.BackendServer
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import config.ApiConfig
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.account.notifications.NotificationsActivity
import fr.alrimex.edito.ui.account.newsletters.NewslettersActivity
import fr.alrimex.edito.ui.account.parameters.ParametersActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import fr.alrimex.edito.ui.account.subscription.SubscriptionManagementActivity
import fr.alrimex.edito.ui.account.support.SupportActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.FeatureFlags

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    companion object {
        /**
         * Set in startBackend and read in stopBackend, so it is always initialised before any use.
         */
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Before
    fun setUp() {
        setUpProviders()
    }

    /**
     * Each of up to 200 rounds idles the main looper, checks the condition and sleeps 25 ms, about
     * five seconds in all. A failure throws AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun logIn(email: String, password: String) {
        val done = CompletableFuture<Any?>()
        ServiceLocator.userRepository().login(email, password, {}, { done.complete(it) }, { done.completeExceptionally(it) })
        waitUntil { done.isDone }
        // A failed login rethrows here, wrapped in ExecutionException, and fails the calling test.
        done.get()
    }

    private fun loadConfiguration() {
        val done = CompletableFuture<Any?>()
        ServiceLocator.configurationPresenter.fetchConfiguration({}, { done.complete(it) }, { done.completeExceptionally(it) })
        // Unlike logIn, the looper is not idled while waiting. get gives up with a
        // TimeoutException after ten seconds.
        done.get(10, TimeUnit.SECONDS)
    }

    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * Pre-order walk that includes the given view itself, then each child's subtree in child
     * order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Collects the text of every TextView in the window, buttons and dialogs' hosts included, in
     * tree order.
     */
    private fun texts(activity: android.app.Activity) = views<TextView>(activity.window.decorView).map { it.text.toString() }

    private fun rows(activity: FragmentActivity): List<Class<*>> {
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        val adapter = recycler.adapter as adapters.AccountAdapter
        // Rows are compared by item class. For object items such as LogOutItem, javaClass is the
        // object's own class. Every item must be non-null or the !! throws.
        return (0 until adapter.itemCount).map { adapter.getItem(it)!!.javaClass }
    }

    @Test
    fun theAccountTabShowsTheUsersRowsAndLogOutBringsBackTheGuestRows() {
        logIn("marie.martin@example.com", "Essai2026")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment immediately, so the wait below already sees its list.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
        // Rows arrive asynchronously. The log-out row shows that the logged-in rows are in place.
        waitUntil { SectionItem.LogOutItem.javaClass in rows(activity) }
        assertTrue(SectionItem.AccountInfo.javaClass in rows(activity))
        assertTrue("Découvrir" in texts(activity))
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        val logOut = rows(activity).indexOf(SectionItem.LogOutItem.javaClass)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // there and idles before the lookup.
        recycler.scrollToPosition(logOut)
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(logOut)!!.itemView.performClick()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button confirms the log out.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Log out is done once the global user is gone and the guest's register row is listed.
        waitUntil { FeatureFlags.user == null && SectionItem.RegisterItem::class.java in rows(activity) }
        // The guest's offer row shows the paywall's price line beside its button.
        val offer = rows(activity).indexOf(SectionItem.SubscriptionItem.javaClass)
        recycler.scrollToPosition(offer)
        shadowOf(Looper.getMainLooper()).idle()
        val price = ButtonRowBinding.bind(recycler.findViewHolderForAdapterPosition(offer)!!.itemView).value
        // The price line must be visible and show exactly PaywallState.ctaSubtitle.
        assertTrue(price.visibility == View.VISIBLE && price.text.toString() == PaywallState.ctaSubtitle)
    }

    @Test
    fun aProfileEditIsSavedByTheServerAndShownOnReopening() {
        logIn("marie.martin@example.com", "Essai2026")
        val activity = Robolectric.buildActivity(ParametersActivity::class.java,
            ParametersActivity.createModifyAccountIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        val lastName = activity.findViewById<TextView>(ViewIds.formSecondInput)
        // The form is filled from the loaded user, so this waits for the stored last name.
        waitUntil { lastName.text.toString() == "Martin" }
        lastName.text = "Durand"
        // The fourth input carries the nickname, as the pseudo assertion below shows.
        activity.findViewById<TextView>(ViewIds.formFourthInput).text = "Demi de mêlée"
        activity.findViewById<View>(ViewIds.titleMrButton).performClick()
        // The third button saves the form.
        activity.findViewById<TextView>(ViewIds.formThirdButton).performClick()
        // The save has reached the server once the global user holds the new last name.
        waitUntil { FeatureFlags.user?.lastName == "Durand" }
        assertEquals("Demi de mêlée", FeatureFlags.user?.pseudo)
        val reopened = Robolectric.buildActivity(ParametersActivity::class.java,
            ParametersActivity.createModifyAccountIntent(activity)).setup().get()
        waitUntil { reopened.findViewById<TextView>(ViewIds.formSecondInput).text.toString() == "Durand" }
        // The reopened form shows the saved title as the toggle group's checked button.
        assertEquals(ViewIds.titleMrButton, reopened.findViewById<MaterialButtonToggleGroup>(ViewIds.formToggleGroup).checkedButtonId)
        // An empty last name is refused and the stored one stays
        reopened.findViewById<TextView>(ViewIds.formSecondInput).text = ""
        reopened.findViewById<TextView>(ViewIds.formThirdButton).performClick()
        // The error text is searched anywhere in the window.
        waitUntil { "Le nom est obligatoire." in texts(reopened) }
        assertEquals("Durand", FeatureFlags.user?.lastName)
        // An account without nickname must give an e-mail with the nickname it chooses
        FeatureFlags.setUser(FeatureFlags.user!!.copy(pseudo = ""))
        // With no stored nickname, the first input is emptied and a new nickname is typed before
        // saving.
        reopened.findViewById<TextView>(ViewIds.formFirstInput).text = ""
        reopened.findViewById<TextView>(ViewIds.formFourthInput).text = "Talonneur"
        reopened.findViewById<TextView>(ViewIds.formThirdButton).performClick()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // A dialog must ask for an email address.
        assertTrue(views<TextView>(dialog.window!!.decorView).any { it.text.contains("renseigner un email") })
    }

    @Test
    fun aNewPasswordIsKeptByTheServer() {
        val created = CompletableFuture<Any?>()
        // Registers a fresh account. The success value is not needed, so null is completed
        // instead.
        ServiceLocator.userRepository().register("paul.petit@example.com", "Premier2026", "Premier2026", false, {}, { created.complete(null) }, { created.completeExceptionally(it) })
        waitUntil { created.isDone }
        created.get()
        val activity = Robolectric.buildActivity(ParametersActivity::class.java).setup().get()
        (views<TextView>(activity.window.decorView).first { it.text == "Changer de mot de passe" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one EditText must be in the window, or single() throws.
        views<TextView>(activity.window.decorView).filterIsInstance<android.widget.EditText>().single().setText("Second2026")
        views<TextView>(activity.window.decorView).first { it.text == "Enregistrer" }.performClick()
        // Saving is done once any dialog is showing.
        waitUntil { org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        // This only succeeds if the server now accepts the new password, since logIn rethrows a
        // refusal.
        logIn("paul.petit@example.com", "Second2026")
    }

    @Test
    fun topicsReorderedAndACityChosenAreKept() {
        loadConfiguration()
        fun topicList(activity: FragmentActivity) = views<RecyclerView>(activity.window.decorView).single()
        val topics = Robolectric.buildActivity(PreferencesActivity::class.java, PreferencesActivity.createTopicsIntent(application)).setup().get()
        // Each round checks the first unchecked topic. waitUntil { true } only idles the looper
        // once, so two topics end up chosen.
        repeat(2) { views<CompoundButton>(topicList(topics)).first { !it.isChecked }.performClick(); waitUntil { true } }
        val chosen = Settings().getCustomization().preferredTopics
        assertEquals(2, chosen.size)
        val list = topicList(topics)
        // Reads ItemTouchHelper's private callback through reflection. This assumes the helper is
        // the list's first item decoration.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        // Moving the row at position 1 onto position 2 swaps the two chosen topics, so the stored
        // order must come back reversed.
        callback.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(2)!!)
        assertEquals(chosen.reversed(), Settings().getCustomization().preferredTopics)

        val cities = Robolectric.buildActivity(PreferencesActivity::class.java, PreferencesActivity.createCitiesIntent(application)).setup().get()
        // Passing false only types the query without submitting it.
        views<SearchView>(cities.window.decorView).single().setQuery("Bordeaux", false)
        val suggestions = cities.findViewById<RecyclerView>(ViewIds.searchSuggestions)
        waitUntil { suggestions.childCount > 0 }
        // Tapping the first suggestion stores that city.
        suggestions.getChildAt(0).performClick()
        assertEquals("Bordeaux", Settings().getCity()?.name)
        val reopened = Robolectric.buildActivity(PreferencesActivity::class.java, PreferencesActivity.createCitiesIntent(application)).setup().get()
        waitUntil { "Bordeaux" in texts(reopened) }
        // Picking a saved city closes the screen with the result its caller reloads on.
        (views<TextView>(reopened.window.decorView).first { it.text == "Bordeaux" }.parent as View).performClick()
        // Picking a saved city finishes the screen with RESULT_OK.
        assertTrue(reopened.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(reopened).resultCode)
    }

    @Test
    fun newsletterOptInsAreSavedByTheServer() {
        loadConfiguration()
        logIn("jean.dupont@example.com", "Ovalie2026")
        val activity = Robolectric.buildActivity(NewslettersActivity::class.java).setup().get()
        val switches = views<CompoundButton>(activity.window.decorView)
        // There are two switches: the first starts on and the second off.
        assertEquals(listOf(true, false), switches.map { it.isChecked })
        switches[1].performClick()
        // Each outer round reloads the user from the server, waits for it with a nested waitUntil,
        // and passes once both opt-ins are stored.
        waitUntil {
            val reloaded = CompletableFuture<Any?>()
            ServiceLocator.userRepository().loadCurrentUser({}, { reloaded.complete(it) }, { reloaded.completeExceptionally(it) })
            waitUntil { reloaded.isDone }
            (reloaded.get() as UserEntity).optinNewsletters!!.toSet() == setOf("quotidienne", "hebdo_top14")
        }
    }

    @Test
    fun supportRowsOpenTheRulesAndTheDeskMailCarriesTheDebugInfo() {
        loadConfiguration()
        logIn("jean.dupont@example.com", "Ovalie2026")
        val activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        fun row(label: String) = views<TextView>(activity.window.decorView).first { it.text == label }.parent as View
        row(application.getString(StringRes.cguLabel)).performClick()
        // The rules row opens the web view on that URL.
        assertEquals("https://www.sportnews.example/cgu", shadowOf(activity).nextStartedActivity.getStringExtra("WebviewActivity.EXTRA_URL_STRING"))
        row(application.getString(StringRes.deskLabel)).performClick()
        // The mail may be started from the activity or from the application, so both are checked.
        val mail = { shadowOf(activity).nextStartedActivity ?: shadowOf(application).nextStartedActivity }
        var sent: Intent? = null
        // Keeps the first intent found, since nextStartedActivity hands each one out only once.
        waitUntil { (sent ?: mail()).also { sent = it } != null }
        // A chooser wraps the mail in EXTRA_INTENT. Otherwise the started intent is the mail
        // itself.
        val email = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent!!
        assertEquals("redaction@sportnews.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Mail utilisateur : jean.dupont@example.com"))
    }

    @Test
    fun subscriptionManagementShowsTheStoresSubscriptionsOfAGuest() {
        val activity = Robolectric.buildActivity(SubscriptionManagementActivity::class.java).setup().get()
        // The management screen starts another activity at once, and the test builds that one by
        // its class name.
        val next = Robolectric.buildActivity(Class.forName(shadowOf(activity).nextStartedActivity.component!!.className) as Class<FragmentActivity>).setup().get()
        // The guest has no subscription, so this text must appear.
        waitUntil { "Aucun abonnement en cours" in texts(next) }
    }

    @Test
    fun aNotificationSectionToggledStaysToggled() {
        loadConfiguration()
        fun open() = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        fun sectionSwitch(activity: FragmentActivity): SwitchMaterial {
            val list = activity.findViewById<RecyclerView>(ViewIds.list)
            // Waits until the adapter holds more than five items.
            waitUntil { (list.adapter?.itemCount ?: 0) > 5 }
            // Takes the last SwitchMaterial among the rows currently laid out.
            return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SwitchMaterial>().last()
        }
        val first = sectionSwitch(open())
        val before = first.isChecked
        first.performClick()
        // A freshly opened screen must show the opposite of the state before the click, so the
        // toggle is persisted rather than kept in the first activity.
        assertEquals(!before, sectionSwitch(open()).isChecked)
    }
}

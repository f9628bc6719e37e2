package fr.alrimex.edito.ui.account

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountSection.SectionItem
import app.resources2.ServiceLocator
import app.resources2.ViewIds
import backend.BackendServer
import com.google.android.material.switchmaterial.SwitchMaterial
import config.ApiConfig
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.account.notifications.NotificationsActivity
import fr.alrimex.edito.ui.account.parameters.ParametersActivity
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
import org.robolectric.Shadows.shadowOf
import session.FeatureFlags

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    companion object {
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
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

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
        done.get(10, TimeUnit.SECONDS)
    }

    private fun loadConfiguration() {
        val done = CompletableFuture<Any?>()
        ServiceLocator.configurationPresenter.fetchConfiguration({}, { done.complete(it) }, { done.completeExceptionally(it) })
        done.get(10, TimeUnit.SECONDS)
    }

    private fun rows(activity: FragmentActivity): List<Class<*>> {
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        val adapter = recycler.adapter as adapters.AccountAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it)!!.javaClass }
    }

    @Test
    fun theAccountTabShowsTheUsersRowsAndLogOutBringsBackTheGuestRows() {
        logIn("marie.martin@example.com", "Essai2026")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
        waitUntil { SectionItem.LogOutItem.javaClass in rows(activity) }
        assertTrue(SectionItem.AccountInfo.javaClass in rows(activity))
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        val logOut = rows(activity).indexOf(SectionItem.LogOutItem.javaClass)
        recycler.scrollToPosition(logOut)
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(logOut)!!.itemView.performClick()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { FeatureFlags.user == null && SectionItem.RegisterItem::class.java in rows(activity) }
    }

    @Test
    fun aProfileEditIsSavedByTheServerAndShownOnReopening() {
        logIn("marie.martin@example.com", "Essai2026")
        val activity = Robolectric.buildActivity(ParametersActivity::class.java,
            ParametersActivity.createModifyAccountIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        val lastName = activity.findViewById<TextView>(ViewIds.formSecondInput)
        waitUntil { lastName.text.toString() == "Martin" }
        lastName.text = "Durand"
        activity.findViewById<TextView>(ViewIds.formThirdButton).performClick()
        waitUntil { FeatureFlags.user?.lastName == "Durand" }
        val reopened = Robolectric.buildActivity(ParametersActivity::class.java,
            ParametersActivity.createModifyAccountIntent(activity)).setup().get()
        waitUntil { reopened.findViewById<TextView>(ViewIds.formSecondInput).text.toString() == "Durand" }
    }

    @Test
    fun aNotificationSectionToggledStaysToggled() {
        loadConfiguration()
        fun open() = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        fun sectionSwitch(activity: FragmentActivity): SwitchMaterial {
            val list = activity.findViewById<RecyclerView>(ViewIds.list)
            waitUntil { (list.adapter?.itemCount ?: 0) > 5 }
            return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SwitchMaterial>().last()
        }
        val first = sectionSwitch(open())
        val before = first.isChecked
        first.performClick()
        assertEquals(!before, sectionSwitch(open()).isChecked)
    }
}

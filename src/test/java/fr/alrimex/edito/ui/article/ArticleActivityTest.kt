/*
 * Drives ArticleActivity and the screens it opens under Robolectric against a local BackendServer,
 * started once for the class and published through the base URL property. Activities are built
 * from the intents the app itself creates. waitFor advances the main looper until a condition
 * holds, because content arrives from the server asynchronously. logIn signs in through the user
 * repository and waits for FeatureFlags to report a session. setUpProviders ends any earlier
 * session at each test start, so every test begins as a guest.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.setUpProviders
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.content.ArticleManager
import app.resources2.ServiceLocator
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.R
import fr.alrimex.edito.ui.article.comment.CommentsActivity
import fr.alrimex.edito.ui.article.slideshow.SlideshowArticleActivity
import fr.alrimex.edito.ui.inapp.FentenoActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import fr.alrimex.edito.ui.slideshow.SlideshowActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.FeatureFlags
import java.time.Duration

/** Reading an article from the intents the app builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {

    companion object {
        /**
         * Assigned in startBackend before any test runs, and read again in stopBackend.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Set before any test builds the app, so its requests go to this server.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test: it ends the session a previous test left on the server and sets
        // up the providers Robolectric does not start.
        setUpProviders()
    }

    /**
     * Up to 80 passes, each advancing the main looper by 100 ms and sleeping 50 ms: about 8 s of
     * looper time and 4 s of real sleep. The condition is checked once more at the end and fails
     * the test if it is still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("condition not met in time", condition())
    }

    private fun logIn(email: String, password: String) {
        // All three callbacks are ignored. The wait below is what confirms the login took effect.
        ServiceLocator.userRepository().login(email, password, {}, {}, {})
        waitFor { FeatureFlags.isLoggedIn() }
    }

    /**
     * The intent must name a component. The caller's type parameter is trusted for the cast.
     */
    private fun <A : Activity> start(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Returns only once both the title and the loaded body are present, so later checks read
     * loaded content.
     */
    private fun open(id: String): ArticleActivity =
        start<ArticleActivity>(ArticleActivity.newIntent(app, id, null)).also { activity ->
            waitFor { activity.text(R.id.articleTitle).isNotEmpty() && body(activity).isNotEmpty() }
        }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives an empty string until the WebView has been loaded, which keeps waitFor's condition
     * false instead of throwing.
     */
    private fun body(activity: Activity) =
        shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data.orEmpty()

    private fun blocker(activity: Activity) = activity.findViewById<View>(R.id.articleBlocker)

    @Test
    fun aFreeArticleShowsItsTitleLeadAndBody() {
        val activity = open("1001")
        assertEquals("Le Stade Toulousain s'impose face à La Rochelle", activity.text(R.id.articleTitle))
        assertEquals("Un succès bonus en poche au terme d'un match intense.", activity.text(R.id.articleLead))
        assertTrue(body(activity).contains("Le récit complet de la rencontre"))
        assertEquals(View.GONE, blocker(activity).visibility)
        assertEquals("3 commentaires", activity.text(R.id.articleCommentButton))
    }

    @Test
    fun aPremiumArticleIsBlockedForAGuestOrAReaderAndOpenForASubscriber() {
        // As a guest the premium article shows the blocker and the caption, and only part of the
        // body is loaded.
        val guest = open("1003")
        assertEquals(View.VISIBLE, blocker(guest).visibility)
        assertTrue(body(guest).contains("Trois nouveaux joints") && !body(guest).contains("Le récit complet"))
        assertEquals(View.VISIBLE, guest.findViewById<View>(R.id.buttonCardCaption).visibility)
        guest.findViewById<View>(R.id.buttonCardButton).performClick()
        // The blocker's button starts FentenoActivity for a result.
        assertEquals(FentenoActivity::class.java.name, shadowOf(guest).nextStartedActivityForResult.intent.component!!.className)

        // A logged-in reader without a subscription still sees the blocker, but not the caption.
        logIn("marie.martin@example.com", "Essai2026")
        val reader = open("1003")
        assertEquals(View.VISIBLE, blocker(reader).visibility)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.buttonCardCaption).visibility)

        logIn("jean.dupont@example.com", "Ovalie2026")
        // After logging in with the subscribed account, the same article opens in full with one
        // related article.
        val subscriber = open("1003")
        assertEquals(View.GONE, blocker(subscriber).visibility)
        assertTrue(body(subscriber).contains("Le récit complet"))
        val related = subscriber.findViewById<RecyclerView>(R.id.articleToReadList)
        assertEquals(1, related.adapter!!.itemCount)
    }

    @Test
    fun aBookmarkIsKeptWhenTheArticleIsOpenedAgain() {
        logIn("marie.martin@example.com", "Essai2026")
        val first = open("1002")
        val bookmark = first.findViewById<View>(R.id.headerBookmark)
        assertTrue("a free article shows its bookmark icon", bookmark.isShown)
        // Clicking the icon stores the bookmark in ArticleManager under the article's id.
        bookmark.performClick()
        assertEquals(listOf("1002"), ArticleManager.getBookmarks().map { it.id })
        // The first activity is finished before reopening, so the full icon below has to come from
        // the stored bookmark.
        first.finish()
        val again = open("1002")
        val icon = again.findViewById<android.widget.ImageView>(R.id.headerBookmark)
        assertEquals(R.drawable.ic_article_bookmark_full, shadowOf(icon.drawable).createdFromResId)
        // A second click removes the bookmark again.
        icon.performClick()
        assertTrue(ArticleManager.getBookmarks().isEmpty())
    }

    @Test
    fun onlyALoggedInReaderPostsAndABlockedAuthorsCommentsAreHidden() {
        val article = open("1001")
        article.findViewById<View>(R.id.articleCommentButton).performClick()
        val comments = start<CommentsActivity>(shadowOf(article).nextStartedActivity)
        val adapter = comments.findViewById<RecyclerView>(R.id.commentsList).adapter!!
        // No layout pass places rows in the RecyclerView, so each row is built by creating and
        // binding a view holder for its position, with view type 0 for every row.
        fun rows() = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(comments.findViewById(R.id.commentsList), 0).also { adapter.bindViewHolder(it, position) }.itemView
        }
        fun texts() = rows().map { it.findViewById<TextView>(R.id.commentText).text.toString() }
        // Waits until three comments have loaded before posting.
        waitFor { adapter.itemCount == 3 }

        comments.findViewById<EditText>(R.id.commentsInput).setText("Belle victoire")
        comments.findViewById<View>(R.id.commentsSend).performClick()
        // A guest who sends is taken to the login dispatcher instead of posting.
        assertEquals(LoginDispatcherActivity::class.java.name, shadowOf(comments).nextStartedActivity.component!!.className)
        logIn("marie.martin@example.com", "Essai2026")
        // After logging in, the same send click posts the comment, which then shows in the list
        // with a confirmation toast.
        comments.findViewById<View>(R.id.commentsSend).performClick()
        waitFor { "Belle victoire" in texts() }
        assertEquals("Merci, votre commentaire a été publié.", ShadowToast.getTextOfLatestToast())

        // Opens the block action on that author's comment and confirms it in the dialog.
        rows().first { it.findViewById<TextView>(R.id.commentPseudo).text == "Rochelais17" }
            .findViewById<View>(R.id.commentBlock).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Blocking hides that author's comment while the reader's own comment stays.
        waitFor { "On reviendra plus forts." !in texts() && "Belle victoire" in texts() }
    }

    @Test
    fun theGalleryOfASlideshowCountsItsPicturesAndMovesWithNext() {
        // For this article, ArticleActivity starts SlideshowArticleActivity and finishes itself.
        val article = start<ArticleActivity>(ArticleActivity.newIntent(app, "1004", null))
        waitFor { shadowOf(article).peekNextStartedActivity() != null }
        val slideshow = start<SlideshowArticleActivity>(shadowOf(article).nextStartedActivity)
        assertTrue(article.isFinishing)
        val pager = slideshow.findViewById<ViewGroup>(R.id.pager)
        // Pages load asynchronously, so the first page is clicked only once it exists.
        waitFor { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        val gallery = start<SlideshowActivity>(shadowOf(slideshow).nextStartedActivity)
        // The gallery opens on the first of four pictures, and the next button moves it to the
        // second.
        assertEquals("1/4", gallery.text(R.id.pagerTitleText))
        gallery.findViewById<View>(R.id.pagerNextButton).performClick()
        waitFor { gallery.text(R.id.pagerTitleText) == "2/4" }
        slideshow.findViewById<View>(R.id.nextButton).performClick()
        // Robolectric draws no frame: as a device's frame does, computeScroll moves the pager on, if it has an area.
        waitFor { if (pager.height > 0) pager.computeScroll(); slideshow.text(R.id.pagerTitle) == "2/4" }
    }
}

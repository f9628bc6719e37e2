/*
 * Carries the login flow's launch options as intent extras. The companion's factories write these
 * extras, and the activity's getters read them back for the hosted fragments. Each factory starts
 * from createIntent, which sets the blocking and checkbox flags, and then adds the one extra its
 * case needs. The getters read the activity's intent on every call. An extra that was never set
 * yields the getter's default: true for blocking, false for the flags, and null for the strings
 * and bookmark objects.
 */
package fr.alrimex.edito.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import base.BaseActivity

/**
 * Hosts the login graph; the fragments read how they were opened from these members.
 */
class LoginDispatcherActivity : BaseActivity() {

    /**
     * Serializable so that it can be stored in the intent as an extra and read back by
     * getBookmarkArticle.
     */
    data class BookmarkArticle(
        val id: String,
        val isPremium: Boolean,
        val title: String,
        val type: ArticleEntity.Type,
        val count: Int,
        val imageId: String?,
        val imageCaption: String?,
        val imageUrl: String
    ) : java.io.Serializable

    /**
     * Defaults to true, so an intent built without createIntent is treated as blocking.
     */
    val blocking: Boolean get() = intent.getBooleanExtra(EXTRA_BLOCKING, true)
    val canSkip: Boolean get() = intent.getBooleanExtra(EXTRA_SHOW_CHECKBOX, false)
    val origin: String? get() = intent.getStringExtra(EXTRA_ORIGIN)
    val forceCodeNL: String? get() = intent.getStringExtra(EXTRA_FORCE_CODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_dispatcher)
    }

    override fun setLoaderVisible(visible: Boolean) {
        findViewById<View>(R.id.loginProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True only for intents made by createLoginEmailIntent; intents from the other factories lack
     * the extra and read false.
     */
    fun shouldRedirectToLogin(): Boolean = intent.getBooleanExtra(EXTRA_LOGIN_EMAIL, false)

    fun getBookmarkArticle(): BookmarkArticle? =
        intent.getSerializableExtra(EXTRA_BOOKMARK_ARTICLE, BookmarkArticle::class.java)

    /**
     * Filled by newBookmarkIntent; null for intents from the other factories.
     */
    fun getBookmarkArticleSummary(): ArticleSummaryEntity? =
        intent.getSerializableExtra(EXTRA_BOOKMARK_SUMMARY, ArticleSummaryEntity::class.java)

    companion object {
        private const val EXTRA_ORIGIN = "origin"
        private const val EXTRA_REDIRECT_URL = "redirectUrl"
        private const val EXTRA_BLOCKING = "blocking"
        private const val EXTRA_SHOW_CHECKBOX = "showCheckBox"
        private const val EXTRA_FORCE_CODE = "forceCodeNL"
        private const val EXTRA_LOGIN_EMAIL = "loginEmail"
        private const val EXTRA_BOOKMARK_ARTICLE = "bookmarkArticle"
        private const val EXTRA_BOOKMARK_SUMMARY = "bookmarkArticleSummary"

        // Returns the companion itself, which gives callers a named handle on the factories.
        val factory: Companion get() = this

        // Base of every other factory here. showCheckBox defaults to false, so a call that passes
        // only blocking gives an intent that canSkip reads as false.
        fun createIntent(context: Context, blocking: Boolean, showCheckBox: Boolean = false): Intent =
            Intent(context, LoginDispatcherActivity::class.java)
                .putExtra(EXTRA_BLOCKING, blocking)
                .putExtra(EXTRA_SHOW_CHECKBOX, showCheckBox)

        // Adds the origin and the redirect URL on top of the two flags; the origin getter returns
        // the origin passed here.
        fun createFullIntent(context: Context, origin: String, redirectUrl: String, blocking: Boolean, showCheckBox: Boolean): Intent =
            createIntent(context, blocking, showCheckBox)
                .putExtra(EXTRA_ORIGIN, origin)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl)

        // Opens in non-blocking mode with a code that forceCodeNL returns to the fragments.
        fun createForceCodeIntent(context: Context, code: String): Intent =
            createIntent(context, blocking = false).putExtra(EXTRA_FORCE_CODE, code)

        fun createLoginEmailIntent(context: Context): Intent =
            createIntent(context, blocking = false).putExtra(EXTRA_LOGIN_EMAIL, true)

        fun newBookmarkIntent(context: Context, article: ArticleSummaryEntity): Intent =
            createIntent(context, blocking = false).putExtra(EXTRA_BOOKMARK_SUMMARY, article)
    }
}

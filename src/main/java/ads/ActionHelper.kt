/*
 * Extension functions on Context launch screens, links, store pages and share sheets, and the
 * ActionHelper object only delegates to them. openUrl rewrites links on the app's own site into an
 * internal-web deep link and asks AppNavigator to resolve it. It falls back to a browsable VIEW
 * intent only when the navigator returns null. The "safely" launchers hide the keyboard when the
 * context is an Activity, and they log launch exceptions instead of throwing them.
 */
package ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.resources2.StringRes
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

/**
 * Both flags together make the started activity the root of a fresh task, discarding whatever that
 * task held.
 */
fun Intent.withNewTaskFlags(): Intent {
    return addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
}

/**
 * The store app's scheme is tried first. Only an ActivityNotFoundException switches to the https
 * details page, and that second launch is not guarded, so its own exception propagates.
 */
fun Context.openPlayStore() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.newsapp")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.newsapp")
            )
        )
    }
}

fun Context.openUrl(url: String): Boolean {
    // This is a plain substring check, so a url containing the site prefix anywhere is wrapped.
    // The whole original url is carried as the url parameter of the internal-web deep link.
    val urlToOpen = if (url.contains("https://www.newsapp.example/")) {
        "apprgbedito://internalWeb/?url=$url"
    } else {
        url
    }
    val res = AppNavigator.resolveDeepLink(this, Uri.parse(urlToOpen))
    // A resolved but empty intent list returns false without falling back to the browser. Inside
    // the app the last intent is the target; those before it only rebuild the back stack.
    return if (res != null) {
        res.lastOrNull()?.let {
            startActivity(it)
            true
        } ?: false
    } else {
        // A null result means the navigator does not handle the link. The fallback parses the
        // original url, not the rewritten one.
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (this@openUrl !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }.let { startActivitySafely(it) }
    }
}

fun Context.openFirstResolvableLink(links: List<String>): Boolean {
    // Links are tried in order, and openUrl launches as a side effect, so no later link is tried
    // once one opens. An empty list gives false.
    val validLink = links.firstOrNull { link -> openUrl(link) }
    // true only when a non-empty link was opened
    return validLink?.any() ?: false
}

/**
 * Any exception, not only ActivityNotFoundException, is turned into a false result.
 */
fun Context.startActivitySafely(intent: Intent): Boolean {
    (this as? Activity)?.let { activity ->
        KeyboardHelper.hideKeyboard(activity)
    }

    try {
        startActivity(intent)
        return true
    } catch (e: Exception) {
        Log.e(null, "Fail to start activity", e)
        return false
    }
}

fun Context.startActivitiesSafely(intents: List<Intent>) {
    (this as? Activity)?.let { activity ->
        KeyboardHelper.hideKeyboard(activity)
    }

    try {
        // Intents that no activity resolves are dropped before launching. The rest keep their
        // order, so the last surviving intent ends up on top.
        startActivities(
            intents
                .filter { it.resolveActivity(packageManager) != null }
                .toTypedArray()
        )
    } catch (e: Exception) {
        Log.e("LOG-LOG", "Fail to start activity", e)
    }
}

fun Context.shareApp() {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    // The localized text is followed directly by the package id, with no separator added here.
    intent.putExtra(
        Intent.EXTRA_TEXT,
        getString(StringRes.shareAppText) + "com.example.newsapp"
    )
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.type = "text/plain"
    startActivity(
        Intent.createChooser(
            intent,
            getString(StringRes.shareAppTitle)
        )
    )
}

fun Context.shareArticle(article: ArticleSummaryEntity) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    // The title and url are separated by a newline, and the title doubles as the chooser heading.
    intent.putExtra(Intent.EXTRA_TEXT, "${article.title}\n${article.url}")
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, article.title))
}

/**
 * Several names map to the same call and behave identically. openLink returns false when the
 * context is null.
 */
object ActionHelper {
    fun execute(context: Context, intents: List<Intent>) = context.startActivitiesSafely(intents)
    fun handleLinks(context: Context, intents: List<Intent>) = context.startActivitiesSafely(intents)
    fun openActivity(context: Context, intent: Intent) = context.startActivitySafely(intent)
    fun openIntent(context: Context, intent: Intent) = context.startActivitySafely(intent)
    fun startIntent(context: Context, intent: Intent) = context.startActivitySafely(intent)
    fun openLink(context: Context?, url: String) = context?.openUrl(url) ?: false
}

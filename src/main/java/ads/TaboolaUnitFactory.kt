package ads

import android.content.Context
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener
import java.util.HashMap

/**
 * Usine pour la création d'unités publicitaires basées sur Taboola au sein de l'application.
 *
 * Fournit des méthodes utilitaires pour instancier des unités publicitaires Taboola
 * selon le type de page et l'emplacement.
 *
 * @see TBLClassicUnit
 * @see TBLClassicListener
 */

object TaboolaUnitFactory {
    /**
     * Crée une unité classique Taboola en fonction des paramètres spécifiés.
     *
     * @param context Contexte Android nécessaire à la construction de la vue.
     * @param slot Page transmise à Taboola ("home" si absente).
     * @param placement Nom du placement Taboola.
     * @param mode Mode d’affichage Taboola.
     * @param sectionId Type de placement transmis à Taboola.
     * @param pageType Type de page Taboola.
     * @return Une instance configurée de [TBLClassicUnit].
     */
    fun createClassicUnit(
        context: Context,
        slot: String?,
        placement: String,
        mode: String,
        sectionId: Int,
        pageType: String,
    ): TBLClassicUnit {
        val pageSpecificData = HashMap<String, String>()
        pageSpecificData["useOnlineTemplate"] = "true"

        // A null slot falls back to the "home" page.
        val unitSlot = slot ?: "home"
        val classicPage = Taboola.getClassicPage(unitSlot, pageType).apply {
            setSerialFetchTimeout(1000)
            setPageExtraProperties(pageSpecificData)
            setAutoResizeHeight(true)
        }
        // Each unit gets its own click listener that holds this context.
        val taboolaUnit = classicPage.build(context, placement, mode, sectionId, TaboolaClickListener(context))
        return taboolaUnit
    }

    class TaboolaClickListener(val context: Context) : TBLClassicListener() {
        override fun onItemClick(
            placementName: String,
            itemId: String,
            clickUrl: String,
            fromCache: Boolean,
            customData: String,
        ): Boolean {
            // Ouvre l'article dont l'identifiant termine l'URL cliquée.
            if (fromCache) {
                // The id is whatever follows the last hyphen once ".php" is removed, so
                // ".../some-title-12345.php" gives "12345". Without a hyphen, the whole URL minus
                // ".php" is used.
                val id = clickUrl.replace(".php", "")
                    .substring(clickUrl.replace(".php", "").lastIndexOf("-") + 1)

                AppNavigator.openArticleById(context, id, "")
                // Cached items are opened in the app and false is returned. Every other click
                // returns true and is left to the SDK.
                return false
            }
            return true
        }
    }
}

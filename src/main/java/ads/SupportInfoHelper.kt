package ads

import android.content.Context
import android.os.Build
import app.login2.ThemeMode
import app.resources2.ServiceLocator
import app.resources2.StringRes
import session.FeatureFlags
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.ext.Fenteno
import java.net.URLEncoder

/**
 * Utilitaire de support utilisateur pour générer le corps d’un mail de support
 * avec les infos système (OS, version, mode sombre, Fenteno, etc.).
 */
object SupportInfoHelper {

    /**
     * Both services are resolved on first use, not when the object is initialised.
     */
    private val themeManager by lazy {
        ServiceLocator.provideSettings()
    }

    private val session by lazy {
        ServiceLocator.provideUserRepository()
    }

    /**
     * Génère le corps complet du mail de support à pré-remplir.
     *
     * @param user UserEntity courant, ou `null` si aucun.
     * @return Chaîne encodée contenant les données système et utilisateur.
     */
    fun buildSupportBody(user: UserEntity?): String {
        val darkMode = when {
            // Any theme other than AUTO or DARK is reported as "clair".
            themeManager.themeMode == ThemeMode.AUTO -> "auto"
            themeManager.themeMode == ThemeMode.DARK -> "dark"
            else -> "clair"
        }

        // Without a user, the body starts directly with the app lines. A null email, first name or
        // id prints as empty text.
        val userInfo = user?.let {
            " - Mail utilisateur : ${it.email ?: ""} \r\n" +
                    " - Nom utilisateur : ${it.firstName ?: ""} ${it.lastName}\r\n" +
                    " - Identififant : ${it.userId ?: ""} \n"
        }.orEmpty()

        val body = userInfo +
                " - app_name : RGB \r\n" +
                " - version : 6.6.19-2 (6061902) \r\n" +
                " - dark mode : $darkMode" +
                " \r\n" +
                " - fenteno user ID : ${Fenteno.getAnonymousUserId()} \r\n" +
                " - OS Version : android ${Build.VERSION.RELEASE} \r\n" +
                " - Device :  ${Build.MANUFACTURER} ( ${Build.MODEL} ) \r\n"

        // Form encoding turns spaces into "+" and each "\r\n" into "%0D%0A".
        return URLEncoder.encode(body, "UTF-8")
    }

    /**
     * Retourne une annotation utilisateur lisible pour le type de compte
     * (non loggué, abonné, non abonné, etc.).
     *
     * @param context Contexte pour accès aux ressources string.
     * @return Texte du niveau de compte.
     */
    fun getPlanLabel(context: Context): String {
        val loggedin = FeatureFlags.isLoggedIn()
        val subscriber = FeatureFlags.hasSubscriberAccess()

        // Each of the four combinations of login and subscriber access maps to its own label,
        // including a subscriber who is logged out.
        return when {
            !loggedin && !subscriber -> context.getString(StringRes.planVisitor)
            !loggedin && subscriber -> context.getString(StringRes.planSubscriberLoggedOut)
            loggedin && !subscriber -> context.getString(StringRes.planRegistered)
            else -> context.getString(StringRes.planSubscriber)
        }
    }

}

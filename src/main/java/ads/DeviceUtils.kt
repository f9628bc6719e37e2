package ads

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import app.resources2.BoolRes

/*
 * Regroupe des fonctions utilitaires liées à la gestion des appareils
 * et à l'affichage spécifique selon le type d'écran ou le mode de thème.
 *
 * Ces fonctions fournissent des outils pour détecter le mode nuit, vérifier si
 * l'appareil est de type tablette, ou encore convertir les dimensions
 * de dp vers pixels.
 */

/**
 * Convertit une valeur en dp (density-independent pixels)
 * en pixels, selon la densité d'écran de l'appareil.
 *
 * @receiver Instance de Resources pour accéder aux DisplayMetrics.
 * @param dp Valeur en dp à convertir.
 * @return Valeur en pixels correspondante.
 */
fun Resources.dpToPx(dp: Int): Int {
    val density = displayMetrics.density
    // toInt() truncates toward zero. For example, 10 dp at density 2.625 gives 26.25, which is
    // returned as 26.
    return (dp * density).toInt()
}

/**
 * Vérifie si le mode nuit est actuellement activé sur l'appareil.
 *
 * @receiver Instance de Resources contenant la configuration courante.
 * @return `true` si le mode nuit est actif, sinon `false`.
 */
fun Resources.isNightMode(): Boolean {
    // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_UNDEFINED and
    // UI_MODE_NIGHT_NO give false.
    val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Vérifie si l'appareil est configuré en mode sombre.
 *
 * @receiver Instance de Resources contenant la configuration courante.
 * @return `true` si le mode sombre est actif, sinon `false`.
 */
fun Resources.isDarkMode(): Boolean {
    val nightMask = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Both operands test the same night bits, so the result always equals isNightMode().
    return isNightMode() || nightMask == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Vérifie si l'appareil est une tablette.
 *
 * La décision est basée sur la valeur du booléen défini dans les ressources.
 *
 * @receiver Instance de Resources contenant la configuration courante.
 * @return `true` si l'appareil est une tablette, sinon `false`.
 */
fun Resources.isTablet(): Boolean {
    return getBoolean(BoolRes.isTablet)
}

object DeviceUtils {
    fun dpToPx(resources: Resources, dp: Int): Int = resources.dpToPx(dp)
    fun isNightMode(resources: Resources): Boolean = resources.isNightMode()
    fun isLightMode(resources: Resources): Boolean = !resources.isNightMode()
    fun isDarkMode(resources: Resources): Boolean = resources.isDarkMode()
    fun isTablet(resources: Resources): Boolean = resources.isTablet()
    fun isLargeScreen(resources: Resources): Boolean = resources.isTablet()
    fun isRtl(resources: Resources): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

package ads

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat

/**
 * Aide pour manipuler les couleurs dans l’application.
 *
 * Inclut des fonctions pour formater une couleur en code hexadécimal
 * et pour parser une chaîne en couleur sécurisée.
 */
object ColorHelper {

    /**
     * Convertit une ressource couleur en chaîne hexadécimale (#RRGGBB).
     *
     * @param context Le [Context] utilisé pour récupérer la couleur.
     * @param colorRes Id de la ressource couleur.
     * @return Chaîne hexadécimale correspondant à la couleur.
     */
    fun formatColorHex(context: Context, colorRes: Int): String {
        val colorValue = ContextCompat.getColor(context, colorRes)
        // Adding 0x1000000 clears a full alpha byte through overflow, so 0xFF336699 becomes
        // 0x00336699 and prints as "#336699". Any other alpha leaves a nonzero top byte, which
        // gives more than six digits.
        val hex = String.format("#%06X", colorValue + 0x1000000)
        return hex
    }

    /**
     * Essaye de parser une chaîne en couleur.
     * Formats acceptés : ceux de [Color.parseColor] (#RRGGBB, #AARRGGBB, noms de couleurs).
     *
     * @param color Chaîne représentant la couleur.
     * @return Valeur entière de la couleur ou `null` si parsing échoue.
     */
    fun parseColorOrNull(color: String?): Int? {
        return try {
            // Any exception, such as one from an unknown name or a malformed string, gives null
            // after a warning is logged.
            Color.parseColor(color)
        } catch (e: Exception) {
            Log.w(null, "Fail to parse color $color", e)
            null
        }
    }
}

package ads

import android.util.Patterns
import java.text.Normalizer

/**
 * Vérifie si cette chaîne commence par l’un des préfixes spécifiés.
 *
 * @param list Liste de préfixes à tester.
 * @return `true` si la chaîne commence par l’un de ces préfixes, sinon `false`.
 */
fun String.startsWithAny(list: List<String>): Boolean {
    // An empty list always gives false.
    return list.any { startsWith(it) }
}

/**
 * Indique si la chaîne est une URL valide selon le motif défini dans [android.util.Patterns].
 *
 * @return `true` si la chaîne correspond à un format d’URL web, sinon `false`.
 */
fun String.isValidUrl(): Boolean {
    // matches() requires the whole string to be a URL, not just to contain one.
    return Patterns.WEB_URL.matcher(this).matches()
}

/**
 * Convertit une chaîne en slug :
 *  - Remplace les tirets, espaces, virgules, apostrophes par des underscores,
 *  - Normalise (décompose et supprime les diacritiques),
 *  - Passe tout en minuscules.
 *
 * @return La version slugifiée de la chaîne.
 */
fun String.slugify(): String {
    // Separators are replaced before the case change and the accent removal. For example, "Été -
    // Nord" becomes "Été___Nord", then "Été_Nord", then "été_nord", and finally "ete_nord".
    return replace("-", "_")
        .replace(" ", "_")
        .replace(",", "_")
        .replace("\u2019", "_")
        .replace("___", "_")
        .replace("__", "_")
        .lowercase()
        .let {
            // NFD splits each accented letter into a base letter plus combining marks (\p{Mn}),
            // and the regex removes those marks.
            Normalizer.normalize(it, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
        }
}

package ads

/*
 * Utilitaires pour filtrer, convertir et extraire des portions de listes ou de maps.
 *
 * Ces fonctions sont conçues pour traiter des données avec des valeurs potentiellement
 * vides ou nulles.
 */

/**
 * Supprime les entrées où la valeur est nulle dans une `Map`.
 *
 * @param this Map d'entrées à filtrer.
 * @return Une nouvelle map nettoyée.
 */
fun Map<String, Any?>.filterNonNullValues(): Map<String, Any> {
    return mapNotNull { (key, value) -> key to (value ?: return@mapNotNull null) }
        .toMap()
}

/**
 * Supprime les entrées nulles, vides ou composées uniquement d'espaces.
 *
 * Les valeurs non nulles doivent être des [CharSequence].
 *
 * @param this Map d'entrées à nettoyer.
 * @return Une nouvelle map sans les entrées chaîne vides.
 */
fun Map<String, Any?>.filterBlankValues(): Map<String, Any> {
    return filterNonNullValues()
        .mapNotNull { entry ->
            val isInvalid = (entry.value as CharSequence).isBlank()
            if (isInvalid) null else entry
        }
        .listToMap()
}

/**
 * Retourne une sous-liste [from, to) de manière sécurisée.
 *
 * Borne [from] à 0 et [to] à la taille de la liste.
 *
 * @param from Indice de départ (inclus).
 * @param to Indice de fin (exclus).
 * @return Sous-liste entre [from] et [to], ou vide si [from] dépasse le dernier indice.
 */
fun <T> List<T>.safeSublist(from: Int, to: Int): List<T> {
    // For a 3-item list, (1, 10) gives items 1 and 2, (-2, 1) gives item 0, and (3, 5) gives an
    // empty list. A negative "to", or a "to" below the clamped "from", still throws.
    return if (from <= lastIndex) subList(from.coerceAtLeast(0), to.coerceAtMost(size))
    else emptyList()
}

/**
 * Convertit une liste d'entrées clé/valeur en une `Map`.
 *
 * @param this Liste d'entrées (String, Any).
 * @return Map construite à partir de la liste.
 */
fun List<Map.Entry<String, Any>>.listToMap(): Map<String, Any> {
    // When keys are duplicated, the last entry wins.
    return associate { it.key to it.value }
}

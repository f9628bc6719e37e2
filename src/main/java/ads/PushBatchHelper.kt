package ads

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchTagCollectionsFetchListener

/**
 * Gère la configuration et l'état des opt-ins pour les notifications push via Batch.
 *
 * Cette classe permet d'initialiser les tag collections de l'utilisateur,
 * de gérer les opt-in individuels ou globaux, et de mettre à jour les attributs du profil utilisateur.
 *
 * @property context Contexte Android utilisé pour les fonctions Batch.
 */
class PushBatchHelper private constructor(private val context: Context) {

    /** Stocke l’état global de l’opt-in Batch. */
    private var optedIn: Boolean = !Batch.isOptedOut(context)

    /** Liste des tags correspondant aux optins sélectionnés par l’utilisateur. */
    private lateinit var optinTags: MutableSet<String>

    /**
     * Construit un [PushBatchHelper] en exécutant les callbacks appropriés selon le résultat
     * du chargement initial des tags.
     */
    companion object {
        /**
         * Crée un helper et fetch les collections de tags Batch.
         * @param onReady Callback appelé avec l’instance prête à l’emploi.
         * @param onError Callback en cas d’échec du chargement des tags.
         */
        fun create(context: Context, onReady: (PushBatchHelper) -> Unit, onError: () -> Unit) {
            // The constructor is private, and the instance reaches callers only through onReady,
            // after optinTags has been set. hasOptinTag and setOptinTag would throw on an instance
            // whose fetch had not succeeded. On error, the instance is discarded.
            val instance = PushBatchHelper(context)

            instance.fetchOptinTags(
                context,
                onSuccessCallback = { onReady(instance) },
                onErrorCallback = { onError() }
            )
        }
    }

    /**
     * Charge les tags d’opt-in depuis Batch et initialise `optinTags`.
     *
     * @param context Contexte utilisé pour l’appel Batch.
     * @param onSuccessCallback Callback appelé si le chargement réussit.
     * @param onErrorCallback Callback appelé si une erreur survient.
     */
    private fun fetchOptinTags(
        context: Context,
        onSuccessCallback: () -> Unit,
        onErrorCallback: () -> Unit
    ) {
        Batch.User.fetchTagCollections(context, object : BatchTagCollectionsFetchListener {
            override fun onSuccess(map: Map<String, MutableSet<String>>) {
                // A profile without "user_optins" starts with an empty set, and "V2_push_custom"
                // is then saved as false.
                optinTags = map["user_optins"] ?: mutableSetOf()
                Batch.Profile.editor().setAttribute("V2_push_custom", optinTags.size > 0).save()
                onSuccessCallback()
            }

            override fun onError() {
                onErrorCallback()
            }
        })
    }

    /**
     * Vérifie si l’utilisateur est opt-in à toutes les notifications (tag `"all"`).
     */
    fun isOptedInToAll(): Boolean = hasOptinTag("all")

    /**
     * Indique si l’opt-in global Batch est actif.
     */
    fun isOptedIn(): Boolean = optedIn

    /**
     * Vérifie si un tag d’opt-in spécifique est actif.
     * @param tag Nom du tag à tester.
     */
    fun hasOptinTag(tag: String): Boolean =
        optinTags.contains(tag)

    /**
     * Met à jour un tag d’opt-in (ajout ou suppression).
     *
     * @param tag Nom du tag.
     * @param hasOptIn `true` pour ajouter, `false` pour retirer.
     */
    fun setOptinTag(tag: String, hasOptIn: Boolean) {
        if (hasOptIn) {
            if (!optinTags.contains(tag)) optinTags.add(tag)
            // The local set is updated first, so "V2_push_custom" reflects whether any tag remains
            // after this change. Adding a tag that is already present leaves the set unchanged but
            // still sends addToArray.
            Batch.Profile.editor().setAttribute("V2_push_custom", optinTags.size > 0).save()
            Batch.Profile.editor().addToArray("user_optins", tag).save()
        } else {
            // Removing an absent tag changes nothing locally, but removeFromArray is still sent.
            optinTags.remove(tag)
            Batch.Profile.editor().setAttribute("V2_push_custom", optinTags.size > 0).save()
            Batch.Profile.editor().removeFromArray("user_optins", tag).save()
        }
    }

    /**
     * Active ou désactive l’opt-in global (tag `"all"`).
     */
    fun setAllOptin(hasOptIn: Boolean) {
        setOptinTag("all", hasOptIn)
    }

    /**
     * Opt-in ou opt-out global des notifications push via Batch.
     * @param value `true` pour opter pour les push, `false` pour les refuser.
     */
    fun setOptedIn(value: Boolean) {
        // The cached flag is read from Batch only at construction. After that, it changes only
        // through this setter.
        optedIn = value
        if (value) Batch.optIn(context)
        else Batch.optOut(context)
    }
}

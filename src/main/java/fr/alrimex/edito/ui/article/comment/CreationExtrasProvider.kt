/*
 * Supplies creation extras for a view model: the producer's result when there is a producer and it
 * returns non-null, otherwise the activity's default extras.
 */
package fr.alrimex.edito.ui.article.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

/*
 * Turns the login UI states collected from a flow into side effects on the hosting fragment and
 * its activity. Loading shows the spinner, and Failure hides it and reports the error. A Success
 * that carries a UserEntity identifies the user to Analytics, Fenteno and Batch, then saves any
 * bookmark the dispatcher activity was holding, may subscribe a newsletter, and finally navigates
 * according to the activity's origin. The optInPending flag, shared across these steps, keeps the
 * activity open while the asynchronous opt-in dialog is still due, because that dialog's button
 * finishes the activity instead.
 */
package fr.alrimex.edito.ui.login

import ads.AppNavigator
import ads.DialogHelper
import ads.AutoLoginResolver
import ads.ErrorMessages
import analytics.Analytics
import base.BaseFragment
import androidx.fragment.app.createViewModelLazy
import app.account.UserRepository
import app.resources2.ServiceLocator
import bookmark.BookmarkViewModel
import com.batch.android.Batch
import session.FeatureFlags
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.ext.Fenteno
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import outcome.UiState

internal class LoginStateCollector(
    private val fragment: BaseFragment,
    private val scope: CoroutineScope
) : FlowCollector<UiState<*>> {

    /**
     * Each emitted state is handled fully by onLoginState before emit returns, so flow collection
     * waits for it.
     */
    override suspend fun emit(value: UiState<*>) {
        onLoginState(value)
    }

    /**
     * States other than Loading, Success and Failure fall into the empty else branch and are
     * ignored.
     */
    suspend fun onLoginState(state: UiState<*>) {
        when (state) {
            is UiState.Loading -> {
                fragment.showLoading(true)
            }
            is UiState.Success -> {
                // A Success whose value is not a UserEntity, null included, only hides the spinner
                // and then reaches the final finish check.
                val user = state.value as? UserEntity
                // Becomes true only when the opt-in call is made; the dialog callbacks then finish
                // the activity instead of the code below.
                var optInPending = false
                if (user != null) {
                    Analytics.setUser(user)
                    Fenteno.userLogin(user.id, null)
                    Batch.Profile.identify(user.id)

                    val activity2 = fragment.activity
                    if (activity2 != null) {
                        // With any other activity type this is null, so no bookmark is saved, the
                        // spinner is hidden at the last else branch, and routing falls to the
                        // account branch.
                        val dispatcherActivity = activity2 as? LoginDispatcherActivity
                        val bookmarkSummary = dispatcherActivity?.getBookmarkArticleSummary()
                        // The view model is created lazily and scoped to the fragment, so
                        // BookmarkViewModel is instantiated only when a bookmark is actually saved
                        // through vmLazy.value.
                        val vmLazy = fragment.createViewModelLazy(
                            BookmarkViewModel::class,
                            ViewStoreSupplier(fragment),
                            ViewCreationExtrasSupplier(null, fragment),
                            ViewModelFactorySupplier(fragment)
                        )

                        // A pending summary takes priority, and in that case the forced newsletter
                        // code is not looked at.
                        if (bookmarkSummary != null) {
                            vmLazy.value.saveBookmark(bookmarkSummary)
                        } else {
                            val forceCode = dispatcherActivity?.forceCodeNL
                            val bookmarkArticle = dispatcherActivity?.getBookmarkArticle()

                            if (bookmarkArticle != null) {
                                // Builds a summary from the full article: the timestamp argument
                                // is the current instant, the count fills two positions, the
                                // single image URL fills every picture URL slot, and the remaining
                                // text fields are empty strings.
                                val summary = ArticleSummaryEntity(
                                    bookmarkArticle.id,
                                    bookmarkArticle.isPremium,
                                    bookmarkArticle.title,
                                    bookmarkArticle.type,
                                    Instant.now(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    bookmarkArticle.count,
                                    bookmarkArticle.count,
                                    null,
                                    listOf(
                                        PictureEntity(
                                            bookmarkArticle.imageId,
                                            bookmarkArticle.imageCaption,
                                            "",
                                            listOf(bookmarkArticle.imageUrl),
                                            bookmarkArticle.imageUrl,
                                            bookmarkArticle.imageUrl
                                        )
                                    ),
                                    emptyList(),
                                    emptyList()
                                )
                                vmLazy.value.saveBookmark(summary)
                                fragment.showLoading(false)
                            }

                            // A forced code leads to an opt-in only when FeatureFlags has a
                            // non-blank newsletter code; otherwise the spinner is simply hidden.
                            if (forceCode != null) {
                                val result = if (!FeatureFlags.getNewsletterCode().isNullOrBlank()) {
                                    val userRepository: UserRepository by lazy { ServiceLocator.userRepository }
                                    optInPending = true
                                    // Subscribes only the forced code. The first callback does
                                    // nothing, and the other two each show a dialog, a
                                    // confirmation or an error, whose button hides the spinner and
                                    // finishes the activity.
                                    userRepository.updateOptIns(
                                        mapOf(Pair(forceCode, true)),
                                        { },
                                        {
                                            DialogHelper.showDialog(
                                                activity2,
                                                "Ajout de newsletter",
                                                "Vous êtes abonné à la newsletter",
                                                "OK"
                                            ) { fragment.showLoading(false); activity2.finish() }
                                        },
                                        {
                                            DialogHelper.showDialog(
                                                activity2,
                                                "Ajout de newsletter",
                                                "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                                                "OK"
                                            ) { fragment.showLoading(false); activity2.finish() }
                                        }
                                    )
                                } else {
                                    fragment.showLoading(false)
                                }
                                if (result == null) {
                                    fragment.showLoading(false)
                                }
                            } else {
                                fragment.showLoading(false)
                            }
                        }

                        // Routing runs after the bookmark and newsletter steps whatever their
                        // outcome; a null or blank origin leads to the account branch.
                        val navOrigin = dispatcherActivity?.origin
                        if (!navOrigin.isNullOrBlank()) {
                            // Origins other than these two do nothing here, so the activity is
                            // finished only by the final check.
                            when (navOrigin) {
                                "newsletter" -> {
                                    AppNavigator.openNewsletters(fragment.requireContext())
                                }
                                "gestion-beneficiaires" -> {
                                    // When beneficiary management is disabled, this origin
                                    // triggers no navigation.
                                    if (FeatureFlags.isBeneficiaryManagementEnabled()) {
                                        val url = AutoLoginResolver.resolveUrl("profil.midi-olympique.fr")
                                        // If AutoLoginResolver returns null, a fixed fallback URL
                                        // is opened instead.
                                        AppNavigator.openExternalUrl(
                                            fragment.requireContext(),
                                            url ?: "https://accounts.example"
                                        )
                                        // When the opt-in dialog is pending, finishing is left to
                                        // that dialog.
                                        if (!optInPending) fragment.activity?.finish()
                                    }
                                }
                            }
                        } else {
                            if (FeatureFlags.isAccountEnabled()) {
                                AppNavigator.openAccount(fragment.requireContext())
                                if (!optInPending) fragment.activity?.finish()
                            }
                        }
                    } else {
                        if (FeatureFlags.isAccountEnabled()) {
                            AppNavigator.openAccount(fragment.requireContext())
                            fragment.activity?.finish()
                        }
                    }
                } else {
                    fragment.showLoading(false)
                }
                // Final step: a LoginDispatcherActivity host is closed after a Success unless the
                // opt-in dialog will close it.
                if (!optInPending) {
                    (fragment.activity as? LoginDispatcherActivity)?.finish()
                }
            }
            is UiState.Failure -> {
                // The spinner is hidden before ErrorMessages shows the error against the
                // fragment's activity and view.
                fragment.showLoading(false)
                ErrorMessages.showError(fragment.requireActivity(), fragment.requireView(), state.error)
            }
            else -> {}
        }
    }
}

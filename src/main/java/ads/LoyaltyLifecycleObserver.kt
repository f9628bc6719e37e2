/*
 * A lifecycle observer runs on every resume, decides whether the loyalty session falls on a new
 * calendar day, and starts a session accordingly. It then reloads subscriptions and sends a
 * newsletter update. LoyaltyDebugManager.lastSessionDay holds epoch millis and is compared with
 * now by ISO date in the device zone. A first run or a new day forces the next slot; the same day
 * does not. Each branch also writes a Crashlytics custom key.
 */
package ads

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.account.UserRepository
import app.loyalty.LoyaltyDebugManager
import app.resources2.ServiceLocator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Instant

class LoyaltyLifecycleObserver : DefaultLifecycleObserver {

    /**
     * The repository is looked up lazily on first use rather than at construction, and that same
     * instance is reused afterwards.
     */
    private val lazyLoyaltyRepository = lazy { createLoyaltyRepository() }

    private fun getLoyaltyRepository(): UserRepository {
        return lazyLoyaltyRepository.value
    }

    private fun createLoyaltyRepository(): UserRepository {
        return ServiceLocator.userPresenter
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.v("LOYALTY", ">>> RESUME LIFECYCLE")

        // The key is the current instant's string, so each resume adds a new key rather than
        // overwriting a previous one.
        FirebaseCrashlytics
            .getInstance()
            .setCustomKey(Instant.now().toString(), "NOUVELLE SESSION")
        LoyaltyDebugManager.apply {
            // Null means no session day was ever stored, so the day is recorded and the slot
            // forced.
            if (lastSessionDay == null) {
                Log.v("LOYALTY", ">>> --NO DAYS SET")
                lastSessionDay = Instant.now().toEpochMilli()
                startNewSession(forceNextSlot = true)

                FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey(
                        Instant.now().toString(),
                        ">> Jour : null -> $lastSessionDay "
                    )
            } else if (Instant.now().toIsoDate() != Instant.ofEpochMilli(lastSessionDay!!).toIsoDate()) {
                // This branch is reached when the ISO dates differ. For example, a stored 23:50
                // and a current 00:10 are different days despite being 20 minutes apart.
                Log.v(
                    "LOYALTY",
                    ">>> -- NEW DAY ${Instant.ofEpochMilli(lastSessionDay!!).toIsoDate()} ${Instant.now().toDateKey()}"
                )
                // Storing now makes later resumes on the same date take the same-day branch.
                lastSessionDay = Instant.now().toEpochMilli()

                FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey(
                        Instant.now().toString(),
                        ">> Jour : Nouveau -> $lastSessionDay "
                    )

                startNewSession(forceNextSlot = true)
            } else {
                Log.v(
                    "LOYALTY",
                    ">>> -- SAME DAY ${Instant.ofEpochMilli(lastSessionDay!!).toIsoDate()} ${Instant.now().toDateKey()}"
                )

                FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey(Instant.now().toString(), ">> Jour identique")

                // Without forceNextSlot the session starts using that parameter's default.
                startNewSession()
            }
        }
        PaywallState
            .loadSubscriptions()

        // The three callbacks are empty, so the outcome of this update is ignored.
        getLoyaltyRepository()
            .updateNewsletter(
                true,
                { },
                { },
                { }
            )
    }

}

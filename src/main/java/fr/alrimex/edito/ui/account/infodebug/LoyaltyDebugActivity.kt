/*
 * Debug screen for loyalty scenarios. Nine buttons of the inflated layout switch numbered
 * scenarios on or off in LoyaltyDebugManager, or clear its current event. A web view shows an HTML
 * summary of the current time and of the event in progress. The summary is built only once in
 * onCreate, after the listeners are set, so pressing a button does not refresh it; it is rebuilt
 * only when onCreate runs again.
 */
package fr.alrimex.edito.ui.account.infodebug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import ads.DateFormatter
import app.loyalty.LoyaltyDebugManager
import base.BaseActivity
import app.binding.WebButtonsBinding
import java.time.Instant

class LoyaltyDebugActivity : BaseActivity() {

    private lateinit var binding: WebButtonsBinding

    /**
     * Scenarios 2 and 21 are switched on as a pair; disableDebugScenarios switches off the same
     * pair.
     */
    private fun enableDebugScenarios(view: View) {

        LoyaltyDebugManager.enableScenario(2)
        LoyaltyDebugManager.enableScenario(21)
    }

    private fun disableDebugScenarios(view: View) {

        LoyaltyDebugManager.disableScenario(2)
        LoyaltyDebugManager.disableScenario(21)
    }

    private fun enableScenario3(view: View) {

        LoyaltyDebugManager.enableScenario(3)
    }

    private fun disableScenario3(view: View) {

        LoyaltyDebugManager.disableScenario(3)
    }

    private fun enableScenario4(view: View) {

        LoyaltyDebugManager.enableScenario(4)
    }

    private fun disableScenario4(view: View) {

        LoyaltyDebugManager.disableScenario(4)
    }

    private fun enableScenario1(view: View) {

        LoyaltyDebugManager.enableScenario(1)
    }

    private fun disableScenario1(view: View) {

        LoyaltyDebugManager.disableScenario(1)
    }

    private fun clearCurrentEvent(view: View) {

        // Passes null instead of a particular event to clearEvent.
        LoyaltyDebugManager.clearEvent(null)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, LoyaltyDebugActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = WebButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The buttons do not follow their order on screen: for example, firstButton enables
        // scenario 1, secondButton enables scenario 3 and fourthButton enables the 2 and 21 pair.
        binding.fourthButton.setOnClickListener { enableDebugScenarios(it) }
        binding.seventhButton.setOnClickListener { disableDebugScenarios(it) }
        binding.secondButton.setOnClickListener { enableScenario3(it) }
        binding.sixthButton.setOnClickListener { disableScenario3(it) }
        binding.ninthButton.setOnClickListener { enableScenario4(it) }
        binding.eighthButton.setOnClickListener { disableScenario4(it) }
        binding.firstButton.setOnClickListener { enableScenario1(it) }
        binding.fifthButton.setOnClickListener { disableScenario1(it) }
        binding.thirdButton.setOnClickListener { clearCurrentEvent(it) }

        // Builds the HTML debug summary shown in the web view
        val currentTime = Instant.now()
        val htmlText = "" +
                " Jour Actuel: " +
                " " + DateFormatter.format(currentTime) +
                " <br />" +
                ""

        // With no current event, the safe-call chain yields null and the concatenation writes the
        // text "null". Otherwise the loyaltyEvents package prefix is removed from the class name,
        // leaving the simple name.
        var htmlDebugStringBuilder = htmlText +
                " Scenario En cours : " +
                LoyaltyDebugManager.currentEvent()?.javaClass?.name?.replace(
            "fr.alrimex.edito.core.loyalty.loyaltyEvents.",
            ""
        ) +
                " <br />"

        // It is fetched again into a local value, so the null check below smart-casts it for the
        // detail fields.
        val currentEvent = LoyaltyDebugManager.currentEvent()

        if (currentEvent != null) {

            val remainingNumberOfDisplay = currentEvent.remainingNumberOfDisplay
            // The start time is read as epoch seconds.
            val eventStartTime = Instant.ofEpochSecond(currentEvent.eventStartTime)

            htmlDebugStringBuilder += " Capping restant : $remainingNumberOfDisplay <br />"
            htmlDebugStringBuilder += " Debut : ${DateFormatter.format(eventStartTime)} <br />"

            val endTime = currentEvent.eventEndTime
            if (endTime != null) {

                // The end time is converted with toLong, then read as epoch seconds, like the
                // start time.
                val eventEndTime = Instant.ofEpochSecond(endTime.toLong())

                // The end time is formatted but not added to the summary
                DateFormatter.format(eventEndTime)
            }
        }

        // The fixed https base URL is what relative references in the HTML resolve against. The
        // empty last argument is the history URL.
        binding.webView.loadDataWithBaseURL(
            "https://www.sportsite.example/",
            htmlDebugStringBuilder,
            "text/html; charset=utf-8",
            "utf-8",
            ""
        )
    }
}

/*
 * Fills a TabLayout with one tab per topic of a nav bar entity, tagging each tab with the topic
 * path and preselecting the last tab that shouldSelectTab accepts. populateTabs first clears the
 * old tabs and listeners, then wraps the callback in a TabSelectionListener. When a tab is
 * preselected, the selection runs on a 100 ms post, and the listener is attached only after that.
 */
package ads

import android.util.Log
import android.view.View

import com.google.android.material.tabs.TabLayout

import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

object NavBarTabsBinder {

    private fun createListener(
        invokeOnSelect: Boolean,
        function: (TabLayout.Tab) -> Unit,
    ) = TabSelectionListener(function, invokeOnSelect)

    /**
     * Selects before attaching the listener, so this programmatic selection never reaches
     * onTabSelected; populateTabs passes the same layout as both tabLayout and withLayout.
     */
    private fun selectTabLater(
        tabLayout: TabLayout,
        tabToSelect: TabLayout.Tab,
        withLayout: TabLayout,
        listener: TabSelectionListener,
    ) {
        tabLayout.selectTab(tabToSelect)
        withLayout.addOnTabSelectedListener(listener)
    }

    fun populateTabs(
        tabLayout: TabLayout,
        entity: NavBarItemV2Entity?,
        invokeOnSelect: Boolean,
        shouldSelectTab: ((index: Int, CustomizationTopicEntity) -> Boolean)?,
        onTabSelected: (TabLayout.Tab) -> Unit,
    ) {
        val customizationTopics = entity?.topics
        // Clearing tabs and listeners first lets populateTabs run again on the same layout without
        // duplicate tabs or stacked callbacks.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        // Without topics the layout is hidden before returning, and no listener is added.
        tabLayout.setVisibility(if (customizationTopics == null) View.GONE else View.VISIBLE)
        customizationTopics ?: return
        var tabToSelect: TabLayout.Tab? = null

        customizationTopics.forEachIndexed { index, topicEntity ->
            tabLayout.newTab().apply {
                setTag(topicEntity.path)
                setText(topicEntity.name)
                // Shortened label for this topic
                if (topicEntity.name.lowercase().contains("attentats de trèbes")) {
                    setText("Attentats de Trèbes et...")
                }
                Log.v("LOG-LOG+","TEXT : ${getText()}")
                // A null shouldSelectTab selects nothing; if several topics match, the last one
                // overwrites tabToSelect.
                val shouldSelectTabResult = shouldSelectTab?.invoke(index, topicEntity) == true
                if (shouldSelectTabResult) {
                    tabToSelect = this
                }
                tabLayout.addTab(this)
            }
        }

        val listener = createListener(invokeOnSelect, onTabSelected)
        // Four or more topics use auto mode; three or fewer use fixed mode.
        tabLayout.setTabMode(if (customizationTopics.size >= 4) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED)

        // With a tab to keep, the listener is added only after the 100 ms delay, following selectTab;
        // otherwise it is added immediately.
        tabToSelect?.let { tabToSelect ->
            tabLayout.postDelayed({
                selectTabLater(tabLayout, tabToSelect, tabLayout, listener)
            }, 100)

        } ?: tabLayout.addOnTabSelectedListener(listener)
    }
}

package ads

import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener(
    private val onTabSelected: (TabLayout.Tab) -> Unit,
    private val invokeOnSelect: Boolean,
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabSelected.invoke(tab)
    }

    /**
     * onTabSelected runs here only when invokeOnSelect is true; onTabReselected always runs it.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (invokeOnSelect) onTabSelected.invoke(tab)
    }
}

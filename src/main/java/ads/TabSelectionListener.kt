package ads

import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener(
    private val onTabSelected: (TabLayout.Tab) -> Unit,
    private val invokeOnSelect: Boolean,
) : TabLayout.d_2 {

    override fun c(tab: TabLayout.Tab) {}

    override fun b(tab: TabLayout.Tab) {
        onTabSelected(tab)
    }

    /**
     * onTabSelected runs here only when invokeOnSelect is true; b always runs it.
     */
    override fun a(tab: TabLayout.Tab) {
        if (invokeOnSelect) onTabSelected(tab)
    }
}

package fr.alrimex.edito.ui.account.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.customization.CustomizationViewModel
import app.customization.TopicAdapter
import app.customization2.CustomizationManager
import mi.TopicLists

/**
 * The chosen topics, reordered by drag and drop, above the topics that can be added.
 */
class PreferencesTopicsFragment : Fragment() {
    private val viewModel by activityViewModels<CustomizationViewModel>()
    /**
     * Scoped to the activity, so fragments of that activity share this instance and its toggles.
     */
    private val adapter by lazy { TopicAdapter(::onTopicClicked, viewModel::saveTopics) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerBinding.inflate(inflater, container!!, false).root.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PreferencesTopicsFragment.adapter
            this@PreferencesTopicsFragment.adapter.attachToRecyclerView(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTopics()
    }

    private fun onTopicClicked(topic: fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity) {
        viewModel.toggleTopic(topic)
        // Posted, so the redraw runs after the click handling returns and reads
        // CustomizationManager's state after the toggle.
        view?.post { showTopics() }
    }

    private fun showTopics() {
        // The draggable list is sorted by order, so any topic still at -1 would come before the
        // placed ones. The fixed list keeps only unselected topics.
        adapter.setTopics(
            TopicLists(
                draggable = CustomizationManager.topics.sortedBy { it.order },
                fixed = CustomizationManager.buildTopicList().filterNot { it.selected }
            )
        )
    }
}

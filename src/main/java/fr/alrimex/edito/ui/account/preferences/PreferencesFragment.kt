/*
 * A page with two labels. The first opens the topics screen and the second the cities screen, each
 * through a NavActions.instance action and this fragment's nav controller. Nothing here is loaded
 * or stored.
 */
package fr.alrimex.edito.ui.account.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.TwoLabelBinding
import app.resources.NavActions
import fr.alrimex.edito.R

/**
 * The preferences' first page: the way to the topics and to the cities.
 */
class PreferencesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TwoLabelBinding.inflate(inflater, container, false)
        binding.firstText.setText(R.string.customization_topic_selection_draggable_topic_title)
        binding.secondText.setText(R.string.preferences_cities)
        binding.firstText.setOnClickListener { findNavController().navigate(NavActions.instance.topicsAction()) }
        binding.secondText.setOnClickListener { findNavController().navigate(NavActions.instance.citiesAction()) }
        return binding.root
    }
}

/*
 * Shows the signed-in user's favorites in a vertical RecyclerView, with an icon and label as the
 * empty state. When the view is created, the list is set up and, if nobody is signed in, the login
 * screen opens. Each resume then either reloads the favorites or shows the empty state, depending
 * on the login check at that moment. The adapter gets reloadData as a callback, so it can ask the
 * fragment to refresh the list and the empty state.
 */
package fr.alrimex.edito.ui.favorites

import adapter.FavoritesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import session.FeatureFlags
import base.BaseFragment
import app.binding.ListScreenBinding
import ads.AppNavigator
import app.resources2.StringRes
import viewmodel.FavoritesViewModel

class FavoritesFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDetach; requireBinding throws outside that window.
     */
    private var binding: ListScreenBinding? = null
    private val viewModel: FavoritesViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val adapter: FavoritesAdapter by lazy { FavoritesAdapter(requireContext(), ::reloadData) }

    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDetach() {
        super.onDetach()
        binding = null
    }

    private fun showEmptyState() {
        requireBinding().emptyStateView.labelText.text = getString(StringRes.emptyFavoritesTitle)
        requireBinding().emptyStateView.labelText.isVisible = true
        requireBinding().emptyStateView.iconImage.isVisible = true
    }

    /**
     * Reads the list synchronously from the view model. The icon and label are hidden when the
     * list has items and shown when it is empty. The label text is set either way, so it is
     * already correct if a later reload returns nothing.
     */
    private fun reloadData() {
        val list = viewModel.loadFavorites()
        adapter.setItems(list)
        requireBinding().emptyStateView.iconImage.isGone = list.isNotEmpty()
        requireBinding().emptyStateView.labelText.isGone = list.isNotEmpty()

        requireBinding().emptyStateView.labelText.text = getText(StringRes.emptyFavoritesText)
    }

    /**
     * The login check runs on every resume, so coming back from the login screen opened in
     * onViewCreated reloads the list.
     */
    override fun onResume() {
        super.onResume()

        if (FeatureFlags.isLoggedIn()) {
            reloadData()
        } else {
            showEmptyState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().toolbar.navigationIcon = null

        setupRecyclerView()

        if (!FeatureFlags.isLoggedIn()) {
            AppNavigator.openLogin(
                context = requireContext(),
                origin = "favs",
                codeNewsLetter = ""
            )
        }
    }

    private fun setupRecyclerView() {
        requireBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FavoritesFragment.adapter
        }
    }
}

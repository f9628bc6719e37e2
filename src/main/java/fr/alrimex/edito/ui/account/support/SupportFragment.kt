/*
 * Lists five support entries in a RecyclerView under a toolbar whose title depends on screen size.
 * onViewCreated first runs setupList, which fills the adapter from the view model and wires the
 * back arrow to finish the activity, then sets the toolbar texts.
 */
package fr.alrimex.edito.ui.account.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ads.DeviceUtils
import app.account.ui.SupportAdapter
import app.binding.ListToolbarBinding
import app.resources2.StringRes
import supportmodel.SupportViewModel
import base.BaseFragment

class SupportFragment : BaseFragment() {

    /**
     * Keys of the map handed to the adapter, each paired with one view-model value.
     */
    enum class SupportCategory { CGU, PERSONAL, LEGAL, MARKETING, DESK }

    /**
     * Lazy because SupportAdapter needs requireContext(), valid only once attached; the first read
     * is in setupList.
     */
    private val adapter by lazy { createAdapter() }
    private var binding: ListToolbarBinding? = null
    /**
     * Scoped to this fragment, so it is recreated along with the fragment rather than shared with
     * the activity.
     */
    private val viewModel: SupportViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListToolbarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()

        // Apply localized toolbar title/subtitle
        binding!!.toolbar.let {
            // On large screens a single-line title replaces the title and subtitle pair, and the
            // subtitle is blanked.
            if (DeviceUtils.isLargeScreen(it.resources))
            {
                it.setTitle(getString(StringRes.supportTitleSingleLine))
                it.subtitle = ""
            }
            else {
                it.setTitle(getString(StringRes.supportTitle))
                it.subtitle = getString(StringRes.supportSubtitle)
            }
        }
    }

    private fun setupList() {
        // mapOf keeps insertion order, so iterating it yields CGU, PERSONAL, LEGAL, MARKETING,
        // DESK.
        val list = mapOf(
            SupportCategory.CGU to viewModel.cgu(),
            SupportCategory.PERSONAL to viewModel.personalData(),
            SupportCategory.LEGAL to viewModel.legal(),
            SupportCategory.MARKETING to viewModel.marketing(),
            SupportCategory.DESK to viewModel.desk()
        )

        binding!!.recview.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter

            adapter.buildItems(list)

            binding!!.toolbar.setNavigationOnClickListener {
                onBackClicked()
            }
        }
    }

    private fun onBackClicked() {
        activity?.finish()
    }

    private fun createAdapter() = SupportAdapter(requireContext())

}

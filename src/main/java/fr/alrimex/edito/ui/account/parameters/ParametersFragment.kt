package fr.alrimex.edito.ui.account.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ui.AccountAdapter
import base.BaseFragment
import app.binding.RecyclerToolbarBinding

class ParametersFragment : BaseFragment() {

    /**
     * Null until onCreateView runs; getBinding throws if it is used before then.
     */
    private var binding: RecyclerToolbarBinding? = null
    /**
     * Lazy, so requireContext and findNavController run only at the first getAdapter call, when
     * the fragment is attached.
     */
    private val accountAdapter by lazy {
        AccountAdapter(requireContext(), findNavController())
    }

    private fun getBinding(): RecyclerToolbarBinding {
        return binding!!
    }

    private fun getAdapter(): AccountAdapter {
        return accountAdapter
    }

    private fun setupToolbar() {
        // Finishes the whole activity instead of going back one destination in the nav graph.
        getBinding().toolbar.setNavigationOnClickListener { activity?.finish() }
    }

    private fun setupRecyclerView() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        getBinding().recyclerView.adapter = getAdapter()

        getAdapter().buildItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = RecyclerToolbarBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }
}

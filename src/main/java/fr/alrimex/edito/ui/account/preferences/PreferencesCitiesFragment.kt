/*
 * Lets the user build a list of followed cities: the selected list mirrors the activity-scoped
 * view model's citiesFlow, and typing in the search view calls searchTopics, whose results come
 * back through topicsFlow into the suggestion list. Tapping a suggestion adds the city and clears
 * the search. The location button asks for coarse location, gets a last or fresh fix,
 * reverse-geocodes it to a locality name and submits that as the query, which feeds the same
 * search path. fusedLocationClient and the binding are set up in onCreateView and onViewCreated,
 * before any listener can reach them.
 */
package fr.alrimex.edito.ui.account.preferences

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.binding.SearchBinding
import app.customization.CityAdapter
import app.customization.CustomizationViewModel
import app.customization.LocalityAdapter
import app.resources2.StringRes
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import ads.ErrorMessages
import outcome.UiState

class PreferencesCitiesFragment : Fragment() {

    /**
     * Lazy, so it is built on first use in onViewCreated, after the fragment is attached and the
     * activity-scoped view model is reachable.
     */
    private val selectedCitiesAdapter: CityAdapter by lazy {
        CityAdapter(
            viewModel::toggleCity,
            this::closePreferences
        )
    }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val searchAdapter: LocalityAdapter by lazy {
        LocalityAdapter(requireContext(), this::onSearchedLocalityClicked)
    }
    private val viewModel by activityViewModels<CustomizationViewModel>()

    /**
     * Assigned in onViewCreated before setupSearchView wires the location button, so a click can
     * never reach requestCurrentLocation while this is uninitialised.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // Queries of two characters or fewer that still trigger a search
    private val shortQueryExceptions =
        listOf(
            "oô", "oo"
        )

    private var binding: SearchBinding? = null
    /**
     * Throws a NullPointerException if read while binding is null, for example before onCreateView
     * has run.
     */
    private val _binding get() = binding!!

    private fun closePreferences() {
        // The cast throws if the host is not a PreferencesActivity; when isNavToCities is false
        // the screen stays open.
        if ((activity as PreferencesActivity).isNavToCities) {
            // The caller reloads on RESULT_OK, as when the user leaves the cities screen.
            activity?.setResult(android.app.Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun onSearchedLocalityClicked(city: LocalityEntity) {
        viewModel.addCity(city)
        viewModel.refreshCities()
        searchAdapter.setLocalities(listOf())
        // Submitting an empty query fires onQueryTextChange with length 0, so the suggestion list
        // is also hidden.
        _binding.searchView.setQuery("", true)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            requestCurrentLocation()
        }
    }

    /**
     * Registered as a field initializer, because the launcher must exist before the fragment
     * reaches STARTED; a denial is simply ignored.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // On a déjà la permission
            requestCurrentLocation()
        } else {
            // Sinon, on la demande
            permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun observeCityResults() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.topicsFlow.collect { state ->
                when (state) {
                    is UiState.Success<*> -> {
                        val items = state.data
                        (items as? List<LocalityEntity>)?.let {
                            searchAdapter.setLocalities(it)
                            _binding.suggestionsList.isVisible = true
                            viewModel.resetTopicsState()
                        }
                    }

                    is UiState.Error -> {
                        ErrorMessages.showError(requireActivity(), requireView(), Throwable())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Both stay 0.0 until a fix arrives; they carry the fix from requestCurrentLocation into
     * updateQueryFromLocation.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    private fun requestCurrentLocation() {
        // Tries the cached last location first; only when that is null does it ask for an active
        // high-accuracy fix, and only if that is null too does it show the unavailable dialog.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                    updateQueryFromLocation()
                } else {
                    // Si pas de localisation connue → tenter une localisation active
                    fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { currentLocation ->
                            if (currentLocation != null) {
                                latitude = currentLocation.latitude
                                longitude = currentLocation.longitude
                                updateQueryFromLocation()
                            } else {
                                // context?.let skips the dialog when the fragment has detached
                                // before the fix returned.
                                context?.let {
                                    AlertDialog.Builder(it)
                                        .setMessage(StringRes.location_unavailable)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .create()
                                        .show()
                                }
                            }
                        }
                }
            }
            .addOnFailureListener {
                ErrorMessages.showMessage(
                    requireActivity(),
                    requireView(),
                    getString(StringRes.location_error)
                )
            }
    }

    private fun updateQueryFromLocation() {
        if (Geocoder.isPresent()) {
            val geocoder = Geocoder(requireContext())
            // Asks for at most one address, so only the nearest match is used.
            val addressList = geocoder.getFromLocation(latitude, longitude, 1)

            if (addressList != null && addressList.isNotEmpty()) {
                // An address without a locality ends the method without touching the query.
                val locality: String = addressList.first().locality ?: return
                // Submitting with true fires onQueryTextChange, so a name longer than two
                // characters is searched at once.
                _binding.searchView.setQuery(locality.trim(), true)
            }

        }

    }

    private fun setupSearchView() {
        val _binding = _binding
        _binding.button.setOnClickListener { checkLocationPermission() }
        _binding.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Searches run on every text change, so a submit only has to be consumed.
                override fun onQueryTextSubmit(query: String): Boolean = true

                override fun onQueryTextChange(newText: String): Boolean {
                    // "ab" has length 2 and is not listed, so suggestions are cleared and hidden;
                    // "OO" lowercases to "oo", which is listed, so it is searched; "Nice" has
                    // length 4, so it is searched.
                    if (newText.length <= 2 && newText.lowercase() !in shortQueryExceptions) {
                        searchAdapter.setLocalities(listOf())
                        _binding.suggestionsList.isVisible = false
                    } else {
                        viewModel.searchTopics(newText)
                    }
                    return true
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val _binding = _binding

        _binding.resultsList.adapter = selectedCitiesAdapter
        Log.v("ESLOG", " ORIGIN HOME >>> " + (activity as PreferencesActivity).isNavToCities)

        // whenStarted suspends collection while the fragment is below STARTED, so the adapter is
        // only updated while it is visible.
        lifecycleScope.launch {
            whenStarted {
                viewModel.citiesFlow.collect(selectedCitiesAdapter::updateCities)
            }
        }

        _binding.suggestionsList.adapter = searchAdapter
        // Runs before setupSearchView attaches the query listener, so clearing here starts no
        // search.
        _binding.searchView.setQuery("", true)


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        observeCityResults()
        setupSearchView()


    }

}

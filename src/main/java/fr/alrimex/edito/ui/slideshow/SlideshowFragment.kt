/*
 * Shows one slideshow picture in a zoomable photo view, with its credit, the article title and the
 * picture legend. The picture index comes from arguments set by newInstance, and the article and
 * text-visibility flows come from a view model shared across the activity. Each emitted article
 * loads the image, hides the loader once loading succeeds, and sets the tap, drag and scale
 * listeners. A zoom sends an analytics event and removes its own scale listener until the next
 * emission sets it again.
 */
package fr.alrimex.edito.ui.slideshow

import analytics.Analytics
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.binding.PhotoPageBinding
import com.github.chrisbanes.photoview.PhotoView
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import ads.loadImageWithCallback
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import viewmodel.SlideshowViewModel

class SlideshowFragment : BaseFragment(), FlowCollector<ArticleSummaryEntity> {

    private val viewModel: SlideshowViewModel by activityViewModels()
    /**
     * Read lazily from arguments: a fragment built without arguments throws here, while a bundle
     * lacking the key gives index 0.
     */
    private val pictureIndex: Int by lazy {
        requireNotNull(arguments) {
            "Arg $ARG_PICTURE_INDEX:${PictureEntity::class.java.simpleName} required " +
                    "for ${SlideshowFragment::class.java.simpleName}"
        }.getInt(ARG_PICTURE_INDEX)
    }
    private var _binding: PhotoPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: PhotoPageBinding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PhotoPageBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no destroyed views; late callbacks test _binding for this
        // null.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setLoaderVisible(true)
        // Both flows are collected on the view's lifecycle scope, so collection is cancelled
        // when the view is destroyed and binding is never read afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.article.collect(this@SlideshowFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isTextVisible.collect(::onTextVisibilityChange)
        }
    }

    override suspend fun emit(value: ArticleSummaryEntity) {
        // A position of -1 means the picture URL is taken from the activity instead of the article
        val position = (activity as? SlideshowActivity)?.initialPictureIndex ?: 0
        val url: String? = if (position == -1) {
            (activity as? SlideshowActivity)?.inContentPictureUrl
        } else {
            // An index beyond the article's picture list throws here.
            value.pictures[pictureIndex].urlApp
        }

        with(binding.photo) {
            loadImageWithCallback(
                url,
                onSuccess = ::onImageSuccess
            )
            setOnClickListener(::onPhotoClick)
            setOnPhotoTapListener(::onPhotoTap)
            setOnDragListener(::onPhotoDrag)
            // Wrapped in a lambda so onPhotoScale receives this PhotoView and can unregister
            // itself.
            setOnScaleChangeListener { scaleFactor, focusX, focusY -> onPhotoScale(this, scaleFactor, focusX, focusY) }
            // Minimum, medium and maximum zoom; PhotoView requires them in ascending order.
            setScaleLevels(1f, 5f, 10f)
            // With an activity-supplied URL there is no picture entry, so the text views keep
            // their layout contents.
            if (position != -1) {
                with(value.pictures[pictureIndex]) {
                    binding.title.text = credit
                    binding.subtitle.text = value.title
                    binding.description.text = legend
                }
            }
        }
    }

    private fun onPhotoClick(view: View?) {
        viewModel.onPhotoClicked()
    }

    private fun onImageSuccess() {
        // The load can finish after the view is gone, and the binding getter would then throw.
        if (_binding == null) return
        setLoaderVisible(false)
    }

    fun setLoaderVisible(isVisible: Boolean) {
        binding.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * All three text views switch together; GONE also frees the space they take.
     */
    private fun onTextVisibilityChange(isTextVisible: Boolean) {
        binding.subtitle.visibility = if (isTextVisible) View.VISIBLE else View.GONE
        binding.description.visibility = if (isTextVisible) View.VISIBLE else View.GONE
        binding.title.visibility = if (isTextVisible) View.VISIBLE else View.GONE
    }

    private fun onPhotoScale(photoView: PhotoView, newScale: Float, focusX: Float, focusY: Float) {

        Log.v("LOG+++LOG", "SCALE " + newScale + " " + focusX + " " + focusY + "  ")
        Analytics.trackEvent(
            event = "click.navigation",
            params = emptyMap<String, String>() +
                    Pair("click_chapter1", "article") +
                    Pair("click_chapter2", "article") +
                    Pair("click_chapter3", "zoom_photo") +
                    Pair("click", "zoom_photo")
        )
        // Unregistering makes the event fire only for the first scale change after each emission.
        photoView.setOnScaleChangeListener(null)
    }

    private fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
        Log.v("LOG+++LOG", "TAP TAP ")

    }

    private fun onPhotoDrag(view: View?, event: DragEvent): Boolean {
        Log.v("LOG+++LOG", "DRAG DRAG ")
        // Returning true marks the drag event as handled.
        return true
    }

    companion object {
        private const val ARG_PICTURE_INDEX = "SlideshowFragment.ARG_PICTURE_INDEX"

        /**
         * Storing the index in arguments lets it survive the system recreating the fragment.
         */
        fun newInstance(pictureIndex: Int) = SlideshowFragment().apply {
            arguments = bundleOf(ARG_PICTURE_INDEX to pictureIndex)
        }
    }
}

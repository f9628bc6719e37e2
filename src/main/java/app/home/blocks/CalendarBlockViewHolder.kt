/*
 * Shows a calendar block of events, with one event that can be featured in a wrapper card and
 * others in a horizontal slider fed by an inner adapter. The holder creates the adapter lazily and
 * attaches it with a horizontal layout manager once at construction, so bind only swaps items and
 * toggles visibility. bind ignores states that are not a loaded calendar item. It then sets the
 * title and its colour, splits the events between card and slider, and wires taps that log a
 * navigation event before opening a page.
 */
package app.home.blocks

import adapter.BaseAdapter
import ads.AppNavigator
import ads.isNightMode
import ads.safeSublist
import ads.loadImage
import analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import app.binding.GuidedInfoBinding
import app.binding.ItemCardBinding
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import app.resources2.StringRes

class CalendarBlockViewHolder(
    private val context: Context,
    private val binding: ItemCardBinding
) : BlockViewHolder(binding.root) {

    private val adapter by lazy { CalendarEventAdapter(context) }

    private inner class CalendarEventAdapter(context: Context) :
        BaseAdapter<CalendarEventEntity, CalendarEventAdapter.CalendarEventViewHolder>(context) {
        inner class CalendarEventViewHolder(private val itemBinding: GuidedInfoBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * A null item leaves the row untouched. The row's title slot shows the start time and
             * its subtitle the location. A tap logs navigation, then opens a page whose path is
             * built from the event id as evenement-<id>.html.
             */
            fun bind(item: CalendarEventEntity?) {
                item ?: return

                itemBinding.bodyText.text = item.title
                itemBinding.footerText.text = item.category.name.uppercase()
                itemBinding.firstIcon.loadImage(item.category.icon)

                itemBinding.titleText.text = item.startTime
                itemBinding.subtitleText.text = item.location

                itemBinding.root.setOnClickListener {
                    trackNavigation()
                    AppNavigator.openPage(context, item.title, "evenement-${item.id}.html")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CalendarEventViewHolder(GuidedInfoBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: CalendarEventViewHolder, position: Int) {
            holder.bind(getItem(position) as CalendarEventEntity?)
        }
    }

    init {
        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun bind(state: BlockState) {
        val item = (state as? BlockState.Loaded)?.item as? BlockItem.Calendar ?: return

        adapter.setItems(item.events)
        binding.actionButton.setOnClickListener {
            trackNavigation()
            // A null block title falls back to the default calendar title string, and the page
            // opened has an empty path.
            val title = item.title ?: context.getString(StringRes.calendar_default_title)
            AppNavigator.openPage(context, title, "")
        }

        binding.titleText.text = item.title

        // In night mode the dark title colour is used, falling back to the light one. A colour
        // string that Color.parseColor cannot read throws IllegalArgumentException. With no
        // colour, the text colour is left unchanged.
        if (context.resources.isNightMode()) {
            val nightModeColorHex = item.titleDarkColor ?: item.titleColor
            if (nightModeColorHex != null) {
                val nightModeColor = Color.parseColor(nightModeColorHex)
                binding.titleText.setTextColor(nightModeColor)
            }
        } else {
            val titleColorHex = item.titleColor
            if (titleColorHex != null) {
                val titleColor = Color.parseColor(titleColorHex)
                binding.titleText.setTextColor(titleColor)
            }
        }

        // With exactly two events both go to the slider; otherwise the first one gets the wrapper card.
        if (item.events.size == 2 || item.events.isEmpty()) {
            binding.cardView.isVisible = false
        } else {
            binding.cardView.isVisible = true
            val firstEvent = item.events.first()
            binding.iconOne.loadImage(firstEvent.category.icon)
            binding.captionText.text = firstEvent.category.name
            binding.descriptionText.text = firstEvent.title
            binding.subtitleText.text = firstEvent.startTime
            binding.valueText.text = firstEvent.location
            binding.cardView.setOnClickListener {
                trackNavigation()
                AppNavigator.openPage(context, firstEvent.title, "evenement-${firstEvent.id}.html")
            }
        }

        when {
            item.events.size <= 1 -> {
                adapter.clearItems()
                binding.itemList.isVisible = false
            }
            item.events.size == 2 -> {
                adapter.setItems(item.events.safeSublist(0, item.events.size))
                binding.itemList.isVisible = true
            }
            else -> {
                adapter.setItems(item.events.safeSublist(1, item.events.size))
                binding.itemList.isVisible = true
            }
        }
    }

    /**
     * Logs a fixed click.navigation event whose four map entries name the agenda section of the
     * in-feed content.
     */
    private fun trackNavigation() {
        Analytics.track(
            "click.navigation",
            emptyMap<String, String>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "in_feed") +
                ("click_chapter3" to "agenda_des_sorties") +
                ("click" to "agenda_des_sorties")
        )
    }
}

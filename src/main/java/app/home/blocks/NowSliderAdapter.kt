/*
 * Shows a list of topic menus as buttons, one per menu, each labelled with its menu's label. A tap
 * calls the callback given at construction with that button's menu. Items are read by position
 * through BaseAdapter's getItem.
 */
package app.home.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseAdapter
import app.binding.MaterialButtonBinding
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity

/**
 * The Now block's slider: one button per topic menu, a tap hands on the menu.
 */
class NowSliderAdapter(context: Context, private val onButtonClick: (TopicMenuEntity) -> Unit) :
    BaseAdapter<TopicMenuEntity, NowSliderAdapter.ButtonViewHolder>(context) {

    class ButtonViewHolder(val binding: MaterialButtonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder =
        ButtonViewHolder(MaterialButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        /**
         * When getItem gives null, the holder is left untouched and keeps its earlier label and
         * listener.
         */
        val menu = getItem(position) ?: return
        holder.binding.root.text = menu.label
        /**
         * The listener captures this menu, so rebinding a recycled holder replaces it with the new
         * menu's listener.
         */
        holder.binding.root.setOnClickListener { onButtonClick(menu) }
    }
}

/*
 * Shows a LinkList home block as an optional coloured header above a horizontal row of buttons,
 * one per link. bind accepts only an ArticlesListItem whose block is a LinkList. It styles the
 * header for the current theme, then attaches a nested LinkAdapter to the inner list and hands it
 * the links. Each button's click passes its LinkEntity up to the onButtonClick callback given to
 * this holder.
 */
package app.home.blocks

import ads.DeviceUtils
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.binding.ListHeaderBinding
import app.binding.MaterialButtonBinding
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

class LinkListViewHolder(
    private val binding: ListHeaderBinding,
    private val onButtonClick: (LinkEntity) -> Unit,
) : BaseViewHolder(binding.root) {

    /**
     * The adapter is created once per holder on first use and reused across rebinds; only its data
     * changes.
     */
    private val linkAdapter: LinkAdapter by lazy {
        createLinkAdapter()
    }

    override fun bind(item: HomeItem) {
        val blockItem = (item as? HomeItem.ArticlesListItem)?.blockItem
        // Any other item or block type returns here and leaves the views untouched.
        val linkItem = blockItem as? BlockItem.LinkList ?: return
        
        binding.headerText.apply { 
            // A null title hides the header and sets its text to an empty string.
            isVisible = linkItem.title != null
            text = linkItem.title ?: ""
            // In night mode the dark colour is preferred: with titleDarkColor null, titleColor is
            // used instead. With neither set, the text colour is left as it was. Color.parseColor
            // throws on a string it cannot parse.
            if (DeviceUtils.isNightMode(context.resources))
                (linkItem.titleDarkColor ?: linkItem.titleColor)?.let { setTextColor(Color.parseColor(it)) }
            else linkItem.titleColor?.let { setTextColor(Color.parseColor(it)) }
        }
        binding.itemList.apply {
            isVisible = true
            // The layout manager is horizontal and not reversed, and a new one is assigned on
            // every bind.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = linkAdapter
        }
        // Must follow the adapter assignment above; setLinks refreshes the whole row.
        linkAdapter.setLinks(linkItem.links)
    }

    private fun createLinkAdapter(): LinkAdapter {
        return LinkAdapter(onButtonClick)
    }

    private class LinkAdapter(
        private val onButtonClick: (LinkEntity) -> Unit
    ) : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {
        
        /**
         * Starts empty, so the row shows no buttons until setLinks is called.
         */
        private var links = emptyList<LinkEntity>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            val binding = MaterialButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LinkViewHolder(binding, onButtonClick)
        }

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            // getOrNull makes a position outside the current list bind nothing instead of
            // throwing.
            links.getOrNull(position)?.let {
                holder.bindLink(it)
            }
        }

        override fun getItemCount(): Int = links.size

        fun setLinks(links: List<LinkEntity>) {
            this.links = links
            // Redraws every item; no per-item diffing is done.
            notifyDataSetChanged()
        }

        class LinkViewHolder(
            private val binding: MaterialButtonBinding,
            private val onButtonClick: (LinkEntity) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindLink(link: LinkEntity) {
                binding.root.apply {
                    text = link.text
                    setOnClickListener { onLinkClick(link, it) }
                }
            }

            /**
             * Only the bound link is forwarded to the callback.
             */
            private fun onLinkClick(link: LinkEntity, view: View) {
                onButtonClick(link)
            }
        }
    }
}

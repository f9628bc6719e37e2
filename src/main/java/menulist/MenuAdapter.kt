/*
 * Flattens the configured menu sections into one list of banners, headers and links. When there
 * are no sections, a default section built from the flat menu items is used. Banner rows use view
 * type 1 and are passed with their position to onBannerBound each time they are bound. Header and
 * link rows share one text layout, with headers in bold and only links clickable.
 */
package menulist

import adapter.BaseAdapter
import ads.isDarkMode
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding2
import app.binding.ImageButtonRowBinding
import app.ui.menu.BannerViewHolder
import app.ui.menu.MenuItems
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity

/**
 * The configured menu: per section an optional banner, then its headers and links; the banner
 * row is reported to onBannerBound so that it can stick to the top.
 */
class MenuAdapter(
    context: Context,
    private val onItemClick: (List<String>) -> Unit,
    private val onBannerBound: (MenuItems.Item, Int) -> Unit,
) : BaseAdapter<MenuItems.Item, MenuItems.Holder>(context) {

    /**
     * Created on first use, so repeated createDecoration calls return the same decoration.
     */
    private val decoration by lazy { DividerItemDecoration(context, DividerItemDecoration.VERTICAL) }

    fun createDecoration(): RecyclerView.ItemDecoration = decoration

    fun setItems(menuItems: List<MenuItemEntity>, menuSections: List<MenuItemV2Entity>) {
        val sections = menuSections.ifEmpty { listOf(MenuItemV2Entity.createDefault(menuItems)) }
        setItems(sections.flatMap { section ->
            val image = if (context.resources.isDarkMode()) section.darkImage else section.image
            val banner = if (image != null || section.backgroundColor != null)
                listOf(MenuItems.Item.Banner(section.backgroundColor, image)) else emptyList()
            // A header item expands to its header row followed by one link row per visible child,
            // and a null child list gives the header alone. Example: header A with children B and
            // C yields Header A, Link B, Link C.
            banner + section.items.flatMap { item ->
                if (item.type == MenuItemEntity.Type.HEADER)
                    listOf(MenuItems.Item.Header(item.name)) +
                            item.visibleMenuItems.orEmpty().map { MenuItems.Item.Link(it.name, it.links) }
                else listOf(MenuItems.Item.Link(item.name, item.links))
            }
        })
    }

    /**
     * Must agree with onCreateViewHolder: 1 builds a banner holder, and any other value builds a
     * text row.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is MenuItems.Item.Banner) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItems.Holder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) return BannerViewHolder(ImageButtonRowBinding.inflate(inflater, parent, false))
        val binding = FooterBinding2.inflate(inflater, parent, false)
        return object : MenuItems.Holder(binding.root) {
            override fun bind(item: MenuItems.Item) {
                // A non-header item reaching this holder is treated as a link, since banners get
                // view type 1 and their own holder.
                binding.labelText.text = (item as? MenuItems.Item.Header)?.name ?: (item as MenuItems.Item.Link).name
                binding.labelText.setTypeface(null, if (item is MenuItems.Item.Header) Typeface.BOLD else Typeface.NORMAL)
                binding.root.setOnClickListener { (item as? MenuItems.Item.Link)?.let { onItemClick(it.links) } }
            }
        }
    }

    override fun onBindViewHolder(holder: MenuItems.Holder, position: Int) {
        // A null item is skipped without binding.
        val item = getItem(position) ?: return
        holder.bind(item)
        if (item is MenuItems.Item.Banner) onBannerBound(item, position)
    }
}

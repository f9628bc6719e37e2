/*
 * One Robolectric test that loads each listed binding class by name and makes it inflate its
 * layout. It collects every failure as "name: cause" and asserts that the joined list is empty, so
 * a single run reports all broken bindings at once. Before the activity is created, it is themed
 * with AppTheme, given a fragment factory, and FacebookInitProvider is set up.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import fr.alrimex.edito.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Every binding finds all of its views in its layout: through inflate() where it has one, else bind() on the layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    /**
     * Pairs each binding class name with its layout resource name. Bare names live in app.binding,
     * and names with a dot are used as written. Several classes share a layout: ItemImageBinding
     * and ItemImageBinding2 both use item_image. The layout name is read only for classes without
     * a three-argument inflate.
     */
    private val bindings = listOf(
        "ActionBinding" to "action", "ActionBarBinding" to "action_bar", "ActionCardBinding" to "action_card",
        "ActionRowBinding" to "action_row", "databinding.ActivityMainBinding" to "activity_main",
        "AppBarBinding" to "app_bar_layout", "ArticleBlockBinding" to "article_block",
        "ArticlesBlockBinding" to "articles_block", "BarrierRowBinding" to "barrier_row",
        "ButtonCardBinding" to "button_card", "ButtonListBinding" to "button_list", "ButtonRowBinding" to "button_row",
        "ButtonTextBinding" to "button_text_layout", "CaptionBinding" to "caption", "CardBinding" to "card",
        "ChapterItemBinding" to "chapter_item", "ContainerBinding" to "container",
        "ContentSectionBinding" to "content_section", "ControlPanelBinding" to "control_panel", "DetailBinding2" to "detail",
        "DetailContentBinding" to "detail_content", "DetailHeaderBinding" to "detail_header",
        "DetailPanelBinding" to "detail_panel", "DetailBinding" to "detail_view", "DetailsBinding" to "details",
        "io.didomi.sdk.TvPurposeHeaderBinding" to "didomi_holder_tv_purpose_data_processing_header",
        "DualButtonBinding" to "dual_button", "EmptyLayoutBinding" to "empty_layout", "EmptyStateBinding" to "empty_state",
        "databinding.EndscreenBinding" to "endscreen", "FooterBinding" to "live_section", "FooterBinding2" to "footer",
        "FormScreenBinding" to "form_screen", "FragmentContainerBinding" to "fragment_container",
        "FragmentHostBinding" to "fragment_host", "FrameButtonBinding" to "frame_button",
        "GuidedInfoBinding" to "guided_info", "HeaderBinding" to "header", "HeaderListBinding" to "header_list_layout",
        "HeaderRowBinding" to "header_row", "IconActionBinding" to "icon_action", "IconMessageBinding" to "icon_message",
        "IconTextBinding" to "icon_text", "ImageButtonRowBinding" to "image_button_row",
        "ImageButtonTextBinding" to "image_button_text", "ImageCardBinding" to "image_card",
        "ImagePairBinding" to "image_pair_layout", "ImageTextItemBinding" to "image_text_item",
        "ImageTextBinding" to "image_text_layout", "IncludedHeaderBinding" to "included_header",
        "ItemCardBinding" to "item_card", "ItemImageBinding" to "item_image", "ItemImageBinding2" to "item_image",
        "ItemTitleBinding" to "item_title", "LabelBinding" to "label", "ActionPanelBinding" to "layout_id_action_panel",
        "ButtonRowBinding2" to "layout_id_button_row2", "CardItemBinding" to "layout_id_card_item",
        "DetailFormBinding" to "layout_id_detail_form", "FormScreenBinding2" to "layout_id_form_screen2",
        "ImageTextBinding2" to "layout_id_image_text2", "InfoPanelBinding" to "layout_id_info_panel",
        "ListScreenBinding2" to "layout_id_list_screen2", "ProductItemBinding" to "layout_id_product_item",
        "SimpleTextBinding" to "layout_id_simple_text", "SwitchBinding" to "layout_id_switch_item",
        "ListFooterBinding" to "list_footer", "ListHeaderBinding" to "list_header_layout",
        "ListScreenBinding" to "list_screen", "ListToolbarBinding" to "list_toolbar", "LoadingListBinding" to "loading_list",
        "LocalityRowBinding" to "locality_row", "MaterialButtonBinding" to "material_button",
        "MaterialCardBinding" to "material_card", "NestedCardBinding" to "nested_card", "PagerTabsBinding" to "pager_tabs",
        "PairTextBinding" to "pair_text", "ProfileCardBinding" to "profile_card_layout",
        "ProfileHeaderBinding" to "profile_header", "ProgressBinding" to "progress",
        "ProgressFragmentBinding" to "progress_fragment", "ReconcilBinding" to "reconcil", "RecyclerBinding" to "recycler",
        "RecyclerPanelBinding" to "recycler_panel", "RecyclerPanelBinding2" to "recycler_panel",
        "RecyclerSectionBinding" to "recycler_section_layout", "RecyclerTextBinding" to "recycler_text",
        "RecyclerToolbarBinding" to "recycler_toolbar", "RelatedArticleBinding" to "related_article",
        "SearchBinding" to "city_search", "SearchBinding2" to "search", "SearchBarBinding" to "search_bar",
        "SearchListBinding" to "search_list", "SettingsFormBinding" to "settings_form",
        "SimpleArticleBlockBinding" to "simple_article_block", "SimpleLayoutBinding" to "simple_layout",
        "binding.SlideshowArticleBinding" to "slideshow_article", "SwitchItemBinding" to "switch_item",
        "SwitchRowBinding" to "switch_row", "TabPagerBinding" to "tab_pager", "TextImageBinding" to "text_image",
        "TextItemBinding" to "text_item", "TextBinding" to "text_layout", "ThreeTextBinding" to "three_text",
        "ThumbnailBinding" to "thumbnail", "TitleCardBinding" to "title_card", "TitleOnlyBinding" to "title_only",
        "ToolbarFormBinding" to "toolbar_form", "ToolbarFragmentBinding" to "toolbar_fragment",
        "ToolbarListBinding" to "toolbar_list_layout", "ToolbarScreenBinding" to "toolbar_screen",
        "TopListBlockBinding" to "top_list_block", "TwoLabelBinding" to "two_label", "WebButtonsBinding" to "web_buttons",
        "WebPageBinding" to "web_page", "WebPageLayoutBinding" to "web_page_layout",
        "LoginScreenBinding" to "login_screen", "PhotoPageBinding" to "photo_page", "WebViewBinding" to "web_view",
        "databinding.ArticleBinding" to "article"
    )

    @Test
    fun everyLayoutHoldsTheViewsItsBindingLooksUp() {
        // The activity is built but not yet created, so the theme, fragment factory and content
        // provider are all in place when controller.create() runs.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val context = controller.get()
        // Layouts that use theme attributes resolve them from AppTheme; without a theme, inflating
        // them can fail.
        context.setTheme(R.style.AppTheme)
        // The fragments that the layouts host are other jobs' classes: each is stood in for by a bare Fragment.
        context.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // className is ignored, so every fragment tag in a layout gets the same empty
            // Fragment, whatever its class attribute.
            override fun instantiate(classLoader: ClassLoader, className: String) = Fragment()
        }
        // Creates FacebookInitProvider the way the platform would at startup, before the activity
        // is created.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        controller.create()
        // The activity's own inflater is used, so inflated views get the activity's theme and its
        // fragment handling.
        val inflater = context.layoutInflater
        // Each name is resolved with Class.forName outside runCatching, with dotless names looked
        // up in app.binding. A missing class therefore aborts the test at once rather than being
        // listed.
        val failures = bindings.mapNotNull { (name, layout) ->
            val cls = Class.forName(if ('.' in name) name else "app.binding.$name")
            // Any failure from inflate or bind is caught here and turned into "name: cause". The
            // cause is taken because reflection wraps the binding's own exception in
            // InvocationTargetException.
            runCatching {
                // Only a static three-argument inflate is used; a class without one is bound to a
                // layout inflated here.
                val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) {
                    // The call is static, so the receiver is null; no parent and false leave the
                    // root unattached.
                    inflate.invoke(null, inflater, null, false)
                } else {
                    // The layout is found by its resource name. An unknown name gives id 0, and
                    // inflating 0 throws, which is recorded as a failure.
                    val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                    // bind looks up its views under the given root, so a missing view makes the
                    // reflective call throw.
                    cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(id, null as ViewGroup?, false))
                }
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Comparing with an empty string makes the assertion message list every failing binding,
        // one per line.
        assertEquals("", failures.joinToString("\n"))
    }
}

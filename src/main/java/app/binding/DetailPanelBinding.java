/*
 * Binds a detail panel: a ConstraintLayout root holding images, text views, a RecyclerView, plain
 * divider and spacer views, and the ConstraintLayout helpers Barrier and Guideline. bind resolves
 * sixteen children in a fixed order and fails on the first absent one. The constructor takes the
 * same views in a different, alphabetical order, so the lookup order has no effect on how the
 * fields are filled. inflate builds the tree from LayoutIds.detailPanel, and TitleCardBinding also
 * calls bind directly on an embedded panel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Guideline and Barrier are layout helpers that place other children; they are kept as fields
   * even though they usually have no visible content.
   */
  @NonNull
  public final Guideline avatarGuide;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final Barrier barBottom;

  @NonNull
  public final Barrier barListBottom;

  @NonNull
  public final Barrier barTop;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * Typed only as View, because nothing beyond the base View API is needed from it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View footerSpacer;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  /**
   * Only the RecyclerView is held here; adapters and layout managers are set up by callers.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the fields' alphabetical order, not the lookup order in bind. A new view
   * must be added at matching positions in both places.
   */
  private DetailPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView avatar, @NonNull final Guideline avatarGuide,
      @NonNull final ImageView badge, @NonNull final Barrier barBottom,
      @NonNull final Barrier barListBottom, @NonNull final Barrier barTop,
      @NonNull final AppCompatTextView caption, @NonNull final View divider,
      @NonNull final View footerDivider, @NonNull final View footerSpacer,
      @NonNull final AppCompatTextView footerText, @NonNull final ImageView iconLeft,
      @NonNull final ImageView iconRight, @NonNull final RecyclerView recycler,
      @NonNull final AppCompatTextView subtitle, @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGuide = avatarGuide;
    this.badge = badge;
    this.barBottom = barBottom;
    this.barListBottom = barListBottom;
    this.barTop = barTop;
    this.caption = caption;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.footerSpacer = footerSpacer;
    this.footerText = footerText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.recycler = recycler;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookup starts with the top barrier, not the avatar. If both detailPanelTopBarrier and
    // detailPanelAvatar are missing, the message names only the barrier.
    missingId: {
      id = ViewIds.detailPanelTopBarrier;
      final Barrier barTop = ViewBindings.findChildViewById(rootView, id);
      if (barTop == null) {
        break missingId;
      }
      id = ViewIds.detailPanelAvatar;
      final ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = ViewIds.detailPanelAvatarGuide;
      final Guideline avatarGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuide == null) {
        break missingId;
      }
      id = ViewIds.detailPanelBadge;
      final ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = ViewIds.detailPanelDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = ViewIds.detailPanelIconLeft;
      final ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }
      id = ViewIds.detailPanelIconRight;
      final ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }
      // The bottom barrier is checked after the icons and before the title. A panel missing both
      // detailPanelBottomBarrier and detailPanelTitle reports the barrier.
      id = ViewIds.detailPanelBottomBarrier;
      final Barrier barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }
      id = ViewIds.detailPanelTitle;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.detailPanelSubtitle;
      final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = ViewIds.detailPanelCaption;
      final AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      // The list's id constant is detailPanelList, while the field is named recycler.
      id = ViewIds.detailPanelList;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = ViewIds.detailPanelListBottomBarrier;
      final Barrier barListBottom = ViewBindings.findChildViewById(rootView, id);
      if (barListBottom == null) {
        break missingId;
      }
      id = ViewIds.detailPanelFooterDivider;
      final View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      id = ViewIds.detailPanelFooterText;
      final AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = ViewIds.detailPanelFooterSpacer;
      final View footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }
      // Every local here is non-null, because each lookup above breaks out on null. The cast needs
      // the panel root to be a ConstraintLayout.
      return new DetailPanelBinding((ConstraintLayout) rootView, avatar, avatarGuide, badge, barBottom, barListBottom, barTop, caption, divider, footerDivider, footerSpacer, footerText, iconLeft, iconRight, recycler, subtitle, title);
    }
    // Reached only by a break, with id equal to the last constant assigned. For a panel that has
    // everything except detailPanelFooterSpacer, the message names that final entry after all
    // fifteen earlier lookups succeed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the panel root, so the cast in
    // bind applies to it and not to the parent.
    final View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

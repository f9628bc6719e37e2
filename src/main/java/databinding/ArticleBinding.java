/*
 * Binds the article layout to typed fields. inflate builds the view tree and passes it to bind.
 * bind looks up 39 descendant views by id in a fixed order and wraps five of them in their own
 * nested bindings. It then passes them all to the private constructor, which stores them as public
 * final fields. The first lookup that finds nothing aborts the bind with a NullPointerException
 * naming that id, so a binding that exists always holds every view. Callers then reach views
 * through the fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.ButtonCardBinding;
import app.binding.EmptyStateBinding;
import app.binding.TabPagerBinding;
import app.binding.WebViewBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ArticleBinding implements ViewBinding {
  /**
   * The root stays private and is handed out by getRoot. The constructor receives it already cast
   * to FrameLayout, so no other root type can be stored.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is set once by the private constructor. Each one is non-null because bind
   * never builds the binding while any lookup has failed.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final ImageView headerBookmark;

  @NonNull
  public final ImageView headerComment;

  @NonNull
  public final ImageView headerPreferences;

  @NonNull
  public final ImageView headerShare;

  @NonNull
  public final TabLayout articleActivityTabLayout;

  @NonNull
  public final NestedScrollView articleScrollView;

  @NonNull
  public final FrameLayout articleAdLayout;

  @NonNull
  public final ConstraintLayout articleImageLayout;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final ImageView articleImageZoompicto;

  @NonNull
  public final TextView articleImageCaption;

  /**
   * This field is a nested binding rather than a view. bind finds the slideshow container and
   * passes it to TabPagerBinding.bind, so the container's own views are bound there, not here.
   */
  @NonNull
  public final TabPagerBinding articleSlideshow;

  @NonNull
  public final ImageView articlePremiumIcon;

  @NonNull
  public final TextView articleTopic;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView articleLead;

  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final TextView articleDate;

  @NonNull
  public final ImageView articleLocationIcon;

  @NonNull
  public final TextView articleLocationName;

  /**
   * articleSubscriberBanner and loyaltyBanner share one nested binding type. Each one is bound
   * from its own container, found under a different id.
   */
  @NonNull
  public final EmptyStateBinding articleSubscriberBanner;

  @NonNull
  public final EmptyStateBinding loyaltyBanner;

  /**
   * This is a nested WebViewBinding over the container found under articleWebViewContainer. In
   * contrast, bind looks up the two WebView fields below directly.
   */
  @NonNull
  public final WebViewBinding articleWebViewContainer;

  /**
   * This field is typed as a plain View, so bind checks only that some view with this id exists,
   * not its class.
   */
  @NonNull
  public final View articleWhiteGradient;

  /**
   * This field is a nested ButtonCardBinding built from the view found under articleBlocker.
   */
  @NonNull
  public final ButtonCardBinding articleBlocker;

  @NonNull
  public final WebView articleVideoWebView;

  @NonNull
  public final WebView articleExtraWebView;

  @NonNull
  public final MaterialButton articleCommentButton;

  @NonNull
  public final LinearLayout articleToRead;

  @NonNull
  public final RecyclerView articleToReadList;

  @NonNull
  public final RecyclerView articleTopList;

  @NonNull
  public final FrameLayout taboolaLayout;

  @NonNull
  public final TextView articleCommentDebateTitle;

  @NonNull
  public final LinearLayout articleNewCommentDebate;

  @NonNull
  public final RecyclerView articleCommentDebate;

  @NonNull
  public final EditText etNewComment;

  @NonNull
  public final MaterialButton btnNewComment;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Arguments are positional
   * and many share a type, so two swapped arguments of the same type still compile but land in the
   * wrong fields.
   */
  private ArticleBinding(@NonNull final FrameLayout rootView, @NonNull final ConstraintLayout headerLayout, @NonNull final ImageView headerBack, @NonNull final ImageView headerBookmark, @NonNull final ImageView headerComment, @NonNull final ImageView headerPreferences, @NonNull final ImageView headerShare, @NonNull final TabLayout articleActivityTabLayout, @NonNull final NestedScrollView articleScrollView, @NonNull final FrameLayout articleAdLayout, @NonNull final ConstraintLayout articleImageLayout, @NonNull final ImageView articleImage, @NonNull final ImageView articleImageZoompicto, @NonNull final TextView articleImageCaption, @NonNull final TabPagerBinding articleSlideshow, @NonNull final ImageView articlePremiumIcon, @NonNull final TextView articleTopic, @NonNull final TextView articleTitle, @NonNull final TextView articleLead, @NonNull final TextView articleAuthor, @NonNull final TextView articleDate, @NonNull final ImageView articleLocationIcon, @NonNull final TextView articleLocationName, @NonNull final EmptyStateBinding articleSubscriberBanner, @NonNull final EmptyStateBinding loyaltyBanner, @NonNull final WebViewBinding articleWebViewContainer, @NonNull final View articleWhiteGradient, @NonNull final ButtonCardBinding articleBlocker, @NonNull final WebView articleVideoWebView, @NonNull final WebView articleExtraWebView, @NonNull final MaterialButton articleCommentButton, @NonNull final LinearLayout articleToRead, @NonNull final RecyclerView articleToReadList, @NonNull final RecyclerView articleTopList, @NonNull final FrameLayout taboolaLayout, @NonNull final TextView articleCommentDebateTitle, @NonNull final LinearLayout articleNewCommentDebate, @NonNull final RecyclerView articleCommentDebate, @NonNull final EditText etNewComment, @NonNull final MaterialButton btnNewComment) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerBack = headerBack;
    this.headerBookmark = headerBookmark;
    this.headerComment = headerComment;
    this.headerPreferences = headerPreferences;
    this.headerShare = headerShare;
    this.articleActivityTabLayout = articleActivityTabLayout;
    this.articleScrollView = articleScrollView;
    this.articleAdLayout = articleAdLayout;
    this.articleImageLayout = articleImageLayout;
    this.articleImage = articleImage;
    this.articleImageZoompicto = articleImageZoompicto;
    this.articleImageCaption = articleImageCaption;
    this.articleSlideshow = articleSlideshow;
    this.articlePremiumIcon = articlePremiumIcon;
    this.articleTopic = articleTopic;
    this.articleTitle = articleTitle;
    this.articleLead = articleLead;
    this.articleAuthor = articleAuthor;
    this.articleDate = articleDate;
    this.articleLocationIcon = articleLocationIcon;
    this.articleLocationName = articleLocationName;
    this.articleSubscriberBanner = articleSubscriberBanner;
    this.loyaltyBanner = loyaltyBanner;
    this.articleWebViewContainer = articleWebViewContainer;
    this.articleWhiteGradient = articleWhiteGradient;
    this.articleBlocker = articleBlocker;
    this.articleVideoWebView = articleVideoWebView;
    this.articleExtraWebView = articleExtraWebView;
    this.articleCommentButton = articleCommentButton;
    this.articleToRead = articleToRead;
    this.articleToReadList = articleToReadList;
    this.articleTopList = articleTopList;
    this.taboolaLayout = taboolaLayout;
    this.articleCommentDebateTitle = articleCommentDebateTitle;
    this.articleNewCommentDebate = articleNewCommentDebate;
    this.articleCommentDebate = articleCommentDebate;
    this.etNewComment = etNewComment;
    this.btnNewComment = btnNewComment;
  }

  /**
   * Returns the same FrameLayout on every call. The covariant return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent.
   */
  @NonNull
  public static ArticleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated with attachToRoot false and added by hand afterwards, so bind always
    // receives the layout's own root. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    final View root = inflater.inflate(LayoutIds.article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any view tree whose root holds these ids, whether or not inflate produced it. It
   * inflates nothing itself.
   */
  @NonNull
  public static ArticleBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw. The block's only normal exit is the return at its end.
    missingId: {
      // Lookups run in this fixed order. If both headerBack and articleTitle are missing, the
      // error names headerBack, and articleTitle only shows up on the next run.
      id = ViewIds.headerLayout;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when the root is not a ViewGroup, in which case this first lookup already
      // fails.
      final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = ViewIds.headerBack;
      // The result type is taken from the variable, so a view of another class under this id
      // throws ClassCastException at the assignment instead of reaching the null check.
      final ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }
      id = ViewIds.headerBookmark;
      final ImageView headerBookmark = ViewBindings.findChildViewById(rootView, id);
      if (headerBookmark == null) {
        break missingId;
      }
      id = ViewIds.headerComment;
      final ImageView headerComment = ViewBindings.findChildViewById(rootView, id);
      if (headerComment == null) {
        break missingId;
      }
      id = ViewIds.headerPreferences;
      final ImageView headerPreferences = ViewBindings.findChildViewById(rootView, id);
      if (headerPreferences == null) {
        break missingId;
      }
      id = ViewIds.headerShare;
      final ImageView headerShare = ViewBindings.findChildViewById(rootView, id);
      if (headerShare == null) {
        break missingId;
      }
      id = ViewIds.articleActivityTabLayout;
      final TabLayout articleActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleActivityTabLayout == null) {
        break missingId;
      }
      id = ViewIds.articleScrollView;
      final NestedScrollView articleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (articleScrollView == null) {
        break missingId;
      }
      id = ViewIds.articleAdLayout;
      final FrameLayout articleAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleAdLayout == null) {
        break missingId;
      }
      id = ViewIds.articleImageLayout;
      final ConstraintLayout articleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleImageLayout == null) {
        break missingId;
      }
      id = ViewIds.articleImage;
      final ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }
      id = ViewIds.articleImageZoompicto;
      final ImageView articleImageZoompicto = ViewBindings.findChildViewById(rootView, id);
      if (articleImageZoompicto == null) {
        break missingId;
      }
      id = ViewIds.articleImageCaption;
      final TextView articleImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (articleImageCaption == null) {
        break missingId;
      }
      // The container is first found as a plain View and checked for null. Only after that check
      // does the nested bind run on it.
      id = ViewIds.articleSlideshow;
      final View articleSlideshowView = ViewBindings.findChildViewById(rootView, id);
      if (articleSlideshowView == null) {
        break missingId;
      }
      // An exception thrown inside TabPagerBinding.bind leaves this method unchanged, not as the
      // missing-id error below. It also happens before any later lookup runs.
      final TabPagerBinding articleSlideshow = TabPagerBinding.bind(articleSlideshowView);
      id = ViewIds.articlePremiumIcon;
      final ImageView articlePremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumIcon == null) {
        break missingId;
      }
      id = ViewIds.articleTopic;
      final TextView articleTopic = ViewBindings.findChildViewById(rootView, id);
      if (articleTopic == null) {
        break missingId;
      }
      id = ViewIds.articleTitle;
      final TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }
      id = ViewIds.articleLead;
      final TextView articleLead = ViewBindings.findChildViewById(rootView, id);
      if (articleLead == null) {
        break missingId;
      }
      id = ViewIds.articleAuthor;
      final TextView articleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthor == null) {
        break missingId;
      }
      id = ViewIds.articleDate;
      final TextView articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }
      id = ViewIds.articleLocationIcon;
      final ImageView articleLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleLocationIcon == null) {
        break missingId;
      }
      id = ViewIds.articleLocationName;
      final TextView articleLocationName = ViewBindings.findChildViewById(rootView, id);
      if (articleLocationName == null) {
        break missingId;
      }
      id = ViewIds.articleSubscriberBanner;
      final View articleSubscriberBannerView = ViewBindings.findChildViewById(rootView, id);
      if (articleSubscriberBannerView == null) {
        break missingId;
      }
      // The subscriber banner follows the same rule: the container must exist under its id before
      // EmptyStateBinding.bind wraps it.
      final EmptyStateBinding articleSubscriberBanner = EmptyStateBinding.bind(articleSubscriberBannerView);
      id = ViewIds.loyaltyBanner;
      final View loyaltyBannerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerView == null) {
        break missingId;
      }
      // The loyalty banner gets a separate EmptyStateBinding instance from its own container, even
      // though it uses the same class as the subscriber banner.
      final EmptyStateBinding loyaltyBanner = EmptyStateBinding.bind(loyaltyBannerView);
      id = ViewIds.articleWebViewContainer;
      final View articleWebViewContainerView = ViewBindings.findChildViewById(rootView, id);
      if (articleWebViewContainerView == null) {
        break missingId;
      }
      // Each nested bind runs right after its own container check, so later views are only looked
      // up once it has returned.
      final WebViewBinding articleWebViewContainer = WebViewBinding.bind(articleWebViewContainerView);
      id = ViewIds.articleWhiteGradient;
      final View articleWhiteGradient = ViewBindings.findChildViewById(rootView, id);
      if (articleWhiteGradient == null) {
        break missingId;
      }
      id = ViewIds.articleBlocker;
      final View articleBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (articleBlockerView == null) {
        break missingId;
      }
      final ButtonCardBinding articleBlocker = ButtonCardBinding.bind(articleBlockerView);
      // The two WebViews are separate lookups with separate ids. A layout that lacks either one
      // makes bind throw, even if the other is present.
      id = ViewIds.articleVideoWebView;
      final WebView articleVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoWebView == null) {
        break missingId;
      }
      id = ViewIds.articleExtraWebView;
      final WebView articleExtraWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleExtraWebView == null) {
        break missingId;
      }
      id = ViewIds.articleCommentButton;
      // Declared as MaterialButton, so a plain Button under this id fails the cast rather than the
      // null check.
      final MaterialButton articleCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentButton == null) {
        break missingId;
      }
      id = ViewIds.articleToRead;
      final LinearLayout articleToRead = ViewBindings.findChildViewById(rootView, id);
      if (articleToRead == null) {
        break missingId;
      }
      id = ViewIds.articleToReadList;
      final RecyclerView articleToReadList = ViewBindings.findChildViewById(rootView, id);
      if (articleToReadList == null) {
        break missingId;
      }
      id = ViewIds.articleTopList;
      final RecyclerView articleTopList = ViewBindings.findChildViewById(rootView, id);
      if (articleTopList == null) {
        break missingId;
      }
      id = ViewIds.taboolaLayout;
      final FrameLayout taboolaLayout = ViewBindings.findChildViewById(rootView, id);
      if (taboolaLayout == null) {
        break missingId;
      }
      id = ViewIds.articleCommentDebateTitle;
      final TextView articleCommentDebateTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentDebateTitle == null) {
        break missingId;
      }
      id = ViewIds.articleNewCommentDebate;
      final LinearLayout articleNewCommentDebate = ViewBindings.findChildViewById(rootView, id);
      if (articleNewCommentDebate == null) {
        break missingId;
      }
      id = ViewIds.articleCommentDebate;
      final RecyclerView articleCommentDebate = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentDebate == null) {
        break missingId;
      }
      id = ViewIds.etNewComment;
      final EditText etNewComment = ViewBindings.findChildViewById(rootView, id);
      if (etNewComment == null) {
        break missingId;
      }
      id = ViewIds.btnNewComment;
      final MaterialButton btnNewComment = ViewBindings.findChildViewById(rootView, id);
      if (btnNewComment == null) {
        break missingId;
      }
      // Reached only when all 39 lookups have found a view. The root is cast to FrameLayout here,
      // so a layout with another root type throws ClassCastException even though every child was
      // found.
      return new ArticleBinding((FrameLayout) rootView, headerLayout, headerBack, headerBookmark, headerComment, headerPreferences, headerShare, articleActivityTabLayout, articleScrollView, articleAdLayout, articleImageLayout, articleImage, articleImageZoompicto, articleImageCaption, articleSlideshow, articlePremiumIcon, articleTopic, articleTitle, articleLead, articleAuthor, articleDate, articleLocationIcon, articleLocationName, articleSubscriberBanner, loyaltyBanner, articleWebViewContainer, articleWhiteGradient, articleBlocker, articleVideoWebView, articleExtraWebView, articleCommentButton, articleToRead, articleToReadList, articleTopList, taboolaLayout, articleCommentDebateTitle, articleNewCommentDebate, articleCommentDebate, etNewComment, btnNewComment);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. If the id has no resource, getResourceName itself
    // throws Resources.NotFoundException.
    final String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so callers need no throws clause. Nothing in
    // this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

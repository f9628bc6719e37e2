/*
 * View binding for a layout whose root is a single TextView: inflate builds the view and can
 * attach it, and bind wraps an existing view.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Use this class to access this view
 */
public final class TvPurposeHeaderBinding implements ViewBinding {
  private final TextView rootView;

  private TvPurposeHeaderBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TvPurposeHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, so bind gets the
    // TextView; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.didomi_holder_tv_purpose_data_processing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TvPurposeHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a TextView.
    return new TvPurposeHeaderBinding((TextView) rootView);
  }
}

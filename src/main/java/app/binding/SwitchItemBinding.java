/*
 * Binds a layout whose root is itself a SwitchMaterial, with no children to look up. inflate
 * creates it from LayoutIds.switchItem, and bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources2.LayoutIds;

/**
 * View binding for {@link LayoutIds#switchItem}
 */
public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootSwitch;

  private SwitchItemBinding(@NonNull final SwitchMaterial rootSwitch) {
    this.rootSwitch = rootSwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootSwitch;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.switchItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull final View rootView) {
    // The explicit check throws a NullPointerException with the message rootView rather than
    // passing null on. A non-null view that is not a SwitchMaterial fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwitchItemBinding((SwitchMaterial) rootView);
  }
}

/*
 * Binds a layout made of a ConstraintLayout root and one FragmentContainerView. inflate loads the
 * layout and passes the root to bind. bind finds the container by id and wraps it with the root,
 * or throws NullPointerException naming image_navigator when the container is absent.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;

public final class ActivityR2ImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is held here, not the fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView imageNavigator;

  private ActivityR2ImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView imageNavigator) {
    this.rootView = rootView;
    this.imageNavigator = imageNavigator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's LayoutParams match it. Adding to the parent is
    // handled separately below.
    View root = inflater.inflate(R.layout.activity_r2_image, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2ImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_navigator;
      FragmentContainerView imageNavigator = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigator == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though the
      // lookup succeeded.
      return new ActivityR2ImageBinding((ConstraintLayout) rootView, imageNavigator);
    }
    // Only reached through the break, so id still holds R.id.image_navigator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

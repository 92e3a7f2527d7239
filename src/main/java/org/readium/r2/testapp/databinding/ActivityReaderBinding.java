/*
 * Binds the activity_reader layout, whose root FrameLayout is itself the activity container, so no
 * child lookup is needed.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.readium.r2.testapp.R;

/**
 * A view binding class for the layout <code>activity_reader</code>.
 */
public final class ActivityReaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityContainer;

  private ActivityReaderBinding(FrameLayout rootView,
      FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned to bind; the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReaderBinding bind(View rootView) {
    // Only null is checked because there is no child to find; a root that is not a FrameLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout activityContainer = (FrameLayout) rootView;

    // Both fields hold the same view object, so getRoot and activityContainer are interchangeable.
    return new ActivityReaderBinding((FrameLayout) rootView, activityContainer);
  }
}

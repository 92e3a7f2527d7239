/*
 * Binds the per-page image layout: a ConstraintLayout root with a zoomable PhotoView from the
 * PhotoView library. inflate loads the layout and passes the root to bind. bind takes the root as
 * coordinatorLayout, then finds the image view by id and builds the binding, or throws
 * NullPointerException naming imageView when it is missing.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import org.readium.r2.navigator.R;

public final class ViewpagerFragmentCbzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the field name, it holds the ConstraintLayout root itself, which is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final PhotoView imageView;

  private ViewpagerFragmentCbzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerFragmentCbzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerFragmentCbzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root LayoutParams for it without attaching the root.
    View root = inflater.inflate(R.layout.viewpager_fragment_cbz, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerFragmentCbzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the lookup. A wrong root type fails here with ClassCastException, not
      // with the missing-view message.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      // A view under this id that is not a PhotoView fails the assignment with ClassCastException.
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewpagerFragmentCbzBinding((ConstraintLayout) rootView, coordinatorLayout,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

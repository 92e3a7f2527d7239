/*
 * Wraps the catalog button list item layout and exposes its root LinearLayout and its single
 * button. inflate builds the view hierarchy and passes it to bind. bind checks that the button
 * exists before it constructs the binding. The root and catalogLinearLayout are the same view
 * object.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_recycle_button} layout.
 */
public final class ItemRecycleButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as catalogLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link LinearLayout} for displaying a catalog list button item.
   */
  @NonNull
  public final LinearLayout catalogLinearLayout;

  /**
   * A {@link Button} for displaying a catalog list button item.
   */
  @NonNull
  public final Button catalogListButton;

  private ItemRecycleButtonBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout catalogLinearLayout,
                                   @NonNull Button catalogListButton) {
    this.rootView = rootView;
    this.catalogLinearLayout = catalogLinearLayout;
    this.catalogListButton = catalogListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from the
    // parent without adding the view. The addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleButtonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the button is present.
    LinearLayout catalogLinearLayout = (LinearLayout) rootView;

    int id = R.id.catalogList_button;
    Button catalogListButton = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the failure is reported inline rather than through a labeled
    // block. The id is turned into its resource name for the message.
    if (catalogListButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemRecycleButtonBinding((LinearLayout) rootView, catalogLinearLayout,
        catalogListButton);
  }
}

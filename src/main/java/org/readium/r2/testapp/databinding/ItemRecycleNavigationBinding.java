/*
 * Holds the root LinearLayout of the navigation list item layout, together with its indentation
 * image and text view. inflate creates the hierarchy and hands it to bind. bind requires both
 * children and otherwise throws with the missing id's resource name. The binding's references are
 * final and set once by the private constructor.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_recycle_navigation} layout.
 */
public final class ItemRecycleNavigationBinding implements ViewBinding {
  /**
   * No public field refers to the root; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An {@link ImageView} for holding the indentation for an item.
   */
  @NonNull
  public final ImageView indentation;

  /**
   * A {@link TextView} for showing the description for an item.
   */
  @NonNull
  public final TextView navigationTextView;

  private ItemRecycleNavigationBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView indentation,
                                       @NonNull TextView navigationTextView) {
    this.rootView = rootView;
    this.indentation = indentation;
    this.navigationTextView = navigationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // The parent is used only for layout parameters. addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycle_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indentation first, then navigation_textView. If both are missing, the exception
    // names indentation, because the first break skips the second lookup.
    missingId: {
      id = R.id.indentation;
      ImageView indentation = ViewBindings.findChildViewById(rootView, id);
      if (indentation == null) {
        break missingId;
      }

      id = R.id.navigation_textView;
      TextView navigationTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported even
      // when the root type is wrong.
      return new ItemRecycleNavigationBinding((LinearLayout) rootView, indentation,
          navigationTextView);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

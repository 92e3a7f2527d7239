/*
 * Wraps the search result item layout: a LinearLayout root holding one text view. bind checks that
 * the text view exists, then casts the root. Because the check comes first, a missing text view is
 * reported before a wrong root type.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_recycle_search} layout.
 */
public final class ItemRecycleSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link TextView} for displaying a search item.
   */
  @NonNull
  public final TextView text;

  private ItemRecycleSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // The parent supplies layout parameters only. The addView below attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleSearchBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with id text was found. The resource name is looked up only on
    // this path.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemRecycleSearchBinding((LinearLayout) rootView, text);
  }
}

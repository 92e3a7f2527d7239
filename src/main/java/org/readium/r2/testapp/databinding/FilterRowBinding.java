/*
 * Inflates the filter_row layout and exposes its two TextViews, count and text, alongside the root
 * LinearLayout. bind looks both views up once, and inflate always goes through it.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding class for the layout <code>filter_row</code>.
 */
public final class FilterRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView count;

  public final TextView text;

  private FilterRowBinding(LinearLayout rootView, TextView count,
      TextView text) {
    this.rootView = rootView;
    this.count = count;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the row itself rather than the parent; the row is
    // added afterwards only when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterRowBinding bind(View rootView) {
    int id;
    // Lookups run count first, then text, and id always holds the ID of the current lookup. For
    // example, if count is found but text is not, id equals R.id.text when the block is left, so
    // the message names text.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FilterRowBinding((LinearLayout) rootView, count, text);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

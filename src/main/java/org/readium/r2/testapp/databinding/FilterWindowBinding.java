/*
 * Inflates the filter_window layout and holds its root ConstraintLayout together with the facet
 * ListView. bind finds the list once by ID, and both inflate overloads rely on it. A missing list
 * raises an exception naming the absent ID.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding class for the layout <code>filter_window</code>.
 */
public final class FilterWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ListView facetList;

  private FilterWindowBinding(ConstraintLayout rootView, ListView facetList) {
    this.rootView = rootView;
    this.facetList = facetList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The window is inflated unattached so bind gets its root; it is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.filter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterWindowBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out to the shared error path below, with id still set to the ID that
    // was not found.
    missingId: {
      id = R.id.facetList;
      ListView facetList = ViewBindings.findChildViewById(rootView, id);
      if (facetList == null) {
        break missingId;
      }

      // Assumes the root view is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FilterWindowBinding((ConstraintLayout) rootView, facetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

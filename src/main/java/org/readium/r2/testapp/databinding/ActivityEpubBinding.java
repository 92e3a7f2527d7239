/*
 * Inflates the activity_epub layout and keeps typed references to its root ConstraintLayout and
 * its fragment container. Those references are found once by ID, so callers need no repeated
 * lookups. Both inflate overloads end in bind, which stops with an exception if the container is
 * absent.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding class for the layout <code>activity_epub</code>.
 */
public final class ActivityEpubBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView mainContent;

  private ActivityEpubBinding(ConstraintLayout rootView,
      FragmentContainerView mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEpubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEpubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. The root is then added manually, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEpubBinding bind(View rootView) {
    int id;
    // The labelled block gives a failed lookup a single exit to the shared error path. id holds
    // the ID being searched, so the message names that view.
    missingId: {
      id = R.id.main_content;
      FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEpubBinding((ConstraintLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

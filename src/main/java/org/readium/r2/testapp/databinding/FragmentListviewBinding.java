/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView. inflate loads
 * R.layout.fragment_listview, and bind looks up list_view and builds the binding, or throws a
 * NullPointerException naming that ID if it is absent.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class FragmentListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Refers to the same object as the private root, so tabcontent and getRoot() return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout tabcontent;

  private FragmentListviewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listView,
      @NonNull FrameLayout tabcontent) {
    this.rootView = rootView;
    this.listView = listView;
    this.tabcontent = tabcontent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // tabcontent is not looked up; the root view itself fills it. A root that is not a
      // FrameLayout therefore fails here with a ClassCastException, not with the missing-ID error.
      FrameLayout tabcontent = (FrameLayout) rootView;

      return new FragmentListviewBinding((FrameLayout) rootView, listView, tabcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the per-page web content layout: a CoordinatorLayout root with one R2WebView. inflate
 * loads the layout and passes the root to bind. bind finds the web view by id and wraps it with
 * the root, or throws NullPointerException naming webView when it is absent.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.R2WebView;

public final class ViewpagerFragmentEpubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Located anywhere under the root by id. A view of another class under that id fails the
   * assignment in bind.
   */
  @NonNull
  public final R2WebView webView;

  private ViewpagerFragmentEpubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull R2WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides the root's LayoutParams. Attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.viewpager_fragment_epub, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerFragmentEpubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webView;
      R2WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after the lookup succeeds. Any other root type
      // throws ClassCastException here.
      return new ViewpagerFragmentEpubBinding((CoordinatorLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_reader layout, whose FrameLayout root holds a FragmentContainerView and a
 * ComposeView named overlay. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up the two children by id and either returns a binding whose fields are all non-null or
 * throws, naming the first view it could not find.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class FragmentReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentReaderContainer;

  @NonNull
  public final ComposeView overlay;

  private FragmentReaderBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentReaderContainer, @NonNull ComposeView overlay) {
    this.rootView = rootView;
    this.fragmentReaderContainer = fragmentReaderContainer;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true the view is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_reader_container;
      // The container is checked before overlay, so if both are missing the message names
      // fragment_reader_container.
      FragmentContainerView fragmentReaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReaderContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      ComposeView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout; any other type fails this cast with
      // ClassCastException.
      return new FragmentReaderBinding((FrameLayout) rootView, fragmentReaderContainer, overlay);
    }
    // id is left at the failed lookup, because each assignment happens just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the delete popup layout: a LinearLayout root containing one button. bind requires the
 * button with id delete and throws with its resource name if it is absent. Otherwise bind casts
 * the root and builds the binding, whose two references never change.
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
 * A view binding for the {@link R.layout#popup_delete} layout.
 */
public final class PopupDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link Button} for deleting something.
   */
  @NonNull
  public final Button delete;

  private PopupDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button delete) {
    this.rootView = rootView;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
    // The parent only informs layout parameters. The explicit addView attaches the view and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    int id = R.id.delete;
    // The returned view is typed by the variable, so a view under this id that is not a Button
    // throws ClassCastException at the assignment.
    Button delete = ViewBindings.findChildViewById(rootView, id);
    if (delete == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the button check, so a missing button is reported first.
    return new PopupDeleteBinding((LinearLayout) rootView, delete);
  }
}

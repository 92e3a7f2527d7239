/*
 * Wraps a layout whose root is itself the TextView for a days spinner entry, so bind makes no
 * child lookups. bind only null-checks and casts the given view, and rootView and daysSpinner end
 * up as the same object.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_spinner_days} layout.
 */
public final class ItemSpinnerDaysBinding implements ViewBinding {
  /**
   * Same instance as daysSpinner; getRoot returns it.
   */
  @NonNull
  private final TextView rootView;

  /**
   * A {@link TextView} for showing number of days on a spinner item.
   */
  @NonNull
  public final TextView daysSpinner;

  private ItemSpinnerDaysBinding(@NonNull TextView rootView, @NonNull TextView daysSpinner) {
    this.rootView = rootView;
    this.daysSpinner = daysSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDaysBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDaysBinding bind(@NonNull View rootView) {
    // This is the only failure bind reports with a message. A root that is not a TextView throws
    // ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the spinner text itself, so no id lookup is made.
    TextView daysSpinner = (TextView) rootView;

    return new ItemSpinnerDaysBinding((TextView) rootView, daysSpinner);
  }
}

/*
 * Gives typed access to the note popup under a LinearLayout root: an editable note field,
 * positive, negative and select-text text views, and a side mark view. inflate hands the hierarchy
 * to bind. bind looks up each child in a fixed order and throws at the first absent one. The root
 * is cast only after all five children are found.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#popup_note} layout.
 */
public final class PopupNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link TextView} for negative result.
   */
  @NonNull
  public final TextView negative;

  /**
   * An {@link EditText} for displaying/editing a note.
   */
  @NonNull
  public final EditText note;

  /**
   * A {@link TextView} for positive result.
   */
  @NonNull
  public final TextView positive;

  /**
   * A {@link TextView} for selecting text.
   */
  @NonNull
  public final TextView selectText;

  /**
   * Typed as a plain View, so bind accepts any view type under this id, but the view must still be
   * present.
   */
  @NonNull
  public final View sidemark;

  private PopupNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView negative,
                           @NonNull EditText note, @NonNull TextView positive,
                           @NonNull TextView selectText, @NonNull View sidemark) {
    this.rootView = rootView;
    this.negative = negative;
    this.note = note;
    this.positive = positive;
    this.selectText = selectText;
    this.sidemark = sidemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    // The parent provides layout parameters only. addView attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoteBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: negative, note, positive, select_text, sidemark. If note and
    // sidemark are both absent, the message names note, because its break skips the rest.
    missingId: {
      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.note;
      // The result is typed by the variable, so a view under id note that is not an EditText
      // throws ClassCastException here rather than reaching the null check.
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.sidemark;
      // Because the variable is a plain View, this lookup can only fail by returning null.
      View sidemark = ViewBindings.findChildViewById(rootView, id);
      if (sidemark == null) {
        break missingId;
      }

      return new PopupNoteBinding((LinearLayout) rootView, negative, note, positive, selectText,
          sidemark);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

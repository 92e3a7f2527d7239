/*
 * Binds the fragment_sleep_timer layout: a LinearLayoutCompat root with seven fixed-duration
 * MaterialButtons, one custom MaterialButton and an AppCompatTextView title. inflate builds the
 * tree and calls bind. bind resolves each child by id in a fixed order, then either returns an
 * immutable binding whose fields are all non-null or throws NullPointerException naming the first
 * view it could not find.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.readium.r2.testapp.R;

/**
 * All fields are final and set once by the private constructor, so a binding always refers to the
 * same views.
 */
public final class FragmentSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton sleepTimer10Minutes;

  @NonNull
  public final MaterialButton sleepTimer15Minutes;

  @NonNull
  public final MaterialButton sleepTimer20Minutes;

  @NonNull
  public final MaterialButton sleepTimer30Minutes;

  @NonNull
  public final MaterialButton sleepTimer45Minutes;

  @NonNull
  public final MaterialButton sleepTimer5Minutes;

  @NonNull
  public final MaterialButton sleepTimer60Minutes;

  @NonNull
  public final MaterialButton sleepTimerCustom;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after every argument has passed a null check.
   */
  private FragmentSleepTimerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton sleepTimer10Minutes, @NonNull MaterialButton sleepTimer15Minutes,
      @NonNull MaterialButton sleepTimer20Minutes, @NonNull MaterialButton sleepTimer30Minutes,
      @NonNull MaterialButton sleepTimer45Minutes, @NonNull MaterialButton sleepTimer5Minutes,
      @NonNull MaterialButton sleepTimer60Minutes, @NonNull MaterialButton sleepTimerCustom,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.sleepTimer10Minutes = sleepTimer10Minutes;
    this.sleepTimer15Minutes = sleepTimer15Minutes;
    this.sleepTimer20Minutes = sleepTimer20Minutes;
    this.sleepTimer30Minutes = sleepTimer30Minutes;
    this.sleepTimer45Minutes = sleepTimer45Minutes;
    this.sleepTimer5Minutes = sleepTimer5Minutes;
    this.sleepTimer60Minutes = sleepTimer60Minutes;
    this.sleepTimerCustom = sleepTimerCustom;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which is what
    // bind needs; attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      // attachToParent = true requires a non-null parent, because it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this listed order rather than numeric order: 10, 15, 20, 30, 45, then 5,
      // 60, custom and title. For example, if both sleepTimer5Minutes and sleepTimer45Minutes are
      // absent, the break happens at 45 and the message names sleepTimer45Minutes.
      id = R.id.sleepTimer10Minutes;
      MaterialButton sleepTimer10Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer10Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer15Minutes;
      MaterialButton sleepTimer15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer15Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer20Minutes;
      MaterialButton sleepTimer20Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer20Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer30Minutes;
      MaterialButton sleepTimer30Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer30Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer45Minutes;
      MaterialButton sleepTimer45Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer45Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer5Minutes;
      MaterialButton sleepTimer5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer5Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimer60Minutes;
      MaterialButton sleepTimer60Minutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer60Minutes == null) {
        break missingId;
      }

      id = R.id.sleepTimerCustom;
      MaterialButton sleepTimerCustom = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerCustom == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is checked last, so it is only reported missing when every button was found.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException instead of
      // the missing-view error.
      return new FragmentSleepTimerBinding((LinearLayoutCompat) rootView, sleepTimer10Minutes,
          sleepTimer15Minutes, sleepTimer20Minutes, sleepTimer30Minutes, sleepTimer45Minutes,
          sleepTimer5Minutes, sleepTimer60Minutes, sleepTimerCustom, title);
    }
    // Only reachable through a break, with id still holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sleep_timer_active layout, whose LinearLayoutCompat root holds an
 * AppCompatTextView and two MaterialButtons. Either inflate overload produces the tree and passes
 * its root to bind. bind resolves the three children by id and builds the binding only if all are
 * present; otherwise it throws, naming the first one missing.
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

public final class FragmentSleepTimerActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView currentTimeLeftMinutes;

  @NonNull
  public final MaterialButton increase5Minutes;

  @NonNull
  public final MaterialButton stopTimer;

  /**
   * Private, so the null checks in bind cannot be skipped and every public field is guaranteed to
   * be set.
   */
  private FragmentSleepTimerActiveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView currentTimeLeftMinutes,
      @NonNull MaterialButton increase5Minutes, @NonNull MaterialButton stopTimer) {
    this.rootView = rootView;
    this.currentTimeLeftMinutes = currentTimeLeftMinutes;
    this.increase5Minutes = increase5Minutes;
    this.stopTimer = stopTimer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root has no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate step so that bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_sleep_timer_active, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent = true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerActiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currentTimeLeftMinutes;
      // The order is currentTimeLeftMinutes, increase5Minutes, stopTimer. For example, if only
      // stopTimer is missing, the first two lookups succeed and the error names stopTimer.
      AppCompatTextView currentTimeLeftMinutes = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeLeftMinutes == null) {
        break missingId;
      }

      id = R.id.increase5Minutes;
      MaterialButton increase5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (increase5Minutes == null) {
        break missingId;
      }

      id = R.id.stopTimer;
      MaterialButton stopTimer = ViewBindings.findChildViewById(rootView, id);
      if (stopTimer == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root, and a mismatched view throws
      // ClassCastException.
      return new FragmentSleepTimerActiveBinding((LinearLayoutCompat) rootView,
          currentTimeLeftMinutes, increase5Minutes, stopTimer);
    }
    // id is the resource id of the failed lookup, converted to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sleep_timer_custom layout: a LinearLayoutCompat root holding a confirm
 * MaterialButton and a TextInputEditText. Both inflate overloads create the tree and delegate to
 * bind. bind checks the two children by id and returns a binding whose fields are non-null, or
 * throws, naming the first view it could not find.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.readium.r2.testapp.R;

public final class FragmentSleepTimerCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton customSleeptimeConfirm;

  @NonNull
  public final TextInputEditText customSleeptimeText;

  /**
   * Private, so instances exist only after bind has confirmed that both children are present.
   */
  private FragmentSleepTimerCustomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton customSleeptimeConfirm,
      @NonNull TextInputEditText customSleeptimeText) {
    this.rootView = rootView;
    this.customSleeptimeConfirm = customSleeptimeConfirm;
    this.customSleeptimeText = customSleeptimeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_sleep_timer_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerCustomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_sleeptime_confirm;
      // The confirm button is looked up before the text field, so if both are missing the message
      // names custom_sleeptime_confirm.
      MaterialButton customSleeptimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (customSleeptimeConfirm == null) {
        break missingId;
      }

      id = R.id.custom_sleeptime_text;
      TextInputEditText customSleeptimeText = ViewBindings.findChildViewById(rootView, id);
      if (customSleeptimeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentSleepTimerCustomBinding((LinearLayoutCompat) rootView,
          customSleeptimeConfirm, customSleeptimeText);
    }
    // Reached only after a break; id names whichever child lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

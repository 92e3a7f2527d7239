/*
 * Binds the DRM management layout, whose root is a ScrollView, to typed references for fourteen
 * child views: two Buttons, two LinearLayouts and ten TextViews. inflate loads
 * R.layout.fragment_drm_management and passes the root to bind. bind looks up each ID in turn and
 * builds the binding only if all of them are found. The first absent view ends the lookup with a
 * NullPointerException naming its ID.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

public final class FragmentDrmManagementBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the supplied root to ScrollView, so a layout with any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are final and filled only after bind has found each view, so none of them is
   * null once an instance exists.
   */
  @NonNull
  public final Button drmButtonRenew;

  @NonNull
  public final Button drmButtonReturn;

  @NonNull
  public final LinearLayout drmEnd;

  @NonNull
  public final TextView drmLabelActions;

  @NonNull
  public final LinearLayout drmStart;

  @NonNull
  public final TextView drmValueCopiesLeft;

  @NonNull
  public final TextView drmValueEnd;

  @NonNull
  public final TextView drmValueIssued;

  @NonNull
  public final TextView drmValueLicenseType;

  @NonNull
  public final TextView drmValuePrintsLeft;

  @NonNull
  public final TextView drmValueProvider;

  @NonNull
  public final TextView drmValueStart;

  @NonNull
  public final TextView drmValueState;

  @NonNull
  public final TextView drmValueUpdated;

  /**
   * Private, so bind is the only path that creates instances. Parameters are matched by position,
   * and most of them share a type, so reordering would still compile but bind the wrong views.
   */
  private FragmentDrmManagementBinding(@NonNull ScrollView rootView, @NonNull Button drmButtonRenew,
      @NonNull Button drmButtonReturn, @NonNull LinearLayout drmEnd,
      @NonNull TextView drmLabelActions, @NonNull LinearLayout drmStart,
      @NonNull TextView drmValueCopiesLeft, @NonNull TextView drmValueEnd,
      @NonNull TextView drmValueIssued, @NonNull TextView drmValueLicenseType,
      @NonNull TextView drmValuePrintsLeft, @NonNull TextView drmValueProvider,
      @NonNull TextView drmValueStart, @NonNull TextView drmValueState,
      @NonNull TextView drmValueUpdated) {
    this.rootView = rootView;
    this.drmButtonRenew = drmButtonRenew;
    this.drmButtonReturn = drmButtonReturn;
    this.drmEnd = drmEnd;
    this.drmLabelActions = drmLabelActions;
    this.drmStart = drmStart;
    this.drmValueCopiesLeft = drmValueCopiesLeft;
    this.drmValueEnd = drmValueEnd;
    this.drmValueIssued = drmValueIssued;
    this.drmValueLicenseType = drmValueLicenseType;
    this.drmValuePrintsLeft = drmValuePrintsLeft;
    this.drmValueProvider = drmValueProvider;
    this.drmValueStart = drmValueStart;
    this.drmValueState = drmValueState;
    this.drmValueUpdated = drmValueUpdated;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrmManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrmManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated ScrollView rather than parent.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_drm_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrmManagementBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can report which ID was not found.
    int id;
    // Every failed lookup breaks to the exception below, and only a run where all fourteen views
    // are found returns from inside the block.
    missingId: {
      // The IDs are resolved in this fixed order, so when several are absent the exception names
      // only the first, drm_button_renew before drm_button_return and so on.
      id = R.id.drm_button_renew;
      Button drmButtonRenew = ViewBindings.findChildViewById(rootView, id);
      if (drmButtonRenew == null) {
        break missingId;
      }

      id = R.id.drm_button_return;
      Button drmButtonReturn = ViewBindings.findChildViewById(rootView, id);
      if (drmButtonReturn == null) {
        break missingId;
      }

      id = R.id.drm_end;
      LinearLayout drmEnd = ViewBindings.findChildViewById(rootView, id);
      if (drmEnd == null) {
        break missingId;
      }

      id = R.id.drm_label_actions;
      TextView drmLabelActions = ViewBindings.findChildViewById(rootView, id);
      if (drmLabelActions == null) {
        break missingId;
      }

      id = R.id.drm_start;
      LinearLayout drmStart = ViewBindings.findChildViewById(rootView, id);
      if (drmStart == null) {
        break missingId;
      }

      id = R.id.drm_value_copies_left;
      TextView drmValueCopiesLeft = ViewBindings.findChildViewById(rootView, id);
      if (drmValueCopiesLeft == null) {
        break missingId;
      }

      id = R.id.drm_value_end;
      TextView drmValueEnd = ViewBindings.findChildViewById(rootView, id);
      if (drmValueEnd == null) {
        break missingId;
      }

      id = R.id.drm_value_issued;
      TextView drmValueIssued = ViewBindings.findChildViewById(rootView, id);
      if (drmValueIssued == null) {
        break missingId;
      }

      id = R.id.drm_value_license_type;
      TextView drmValueLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (drmValueLicenseType == null) {
        break missingId;
      }

      id = R.id.drm_value_prints_left;
      TextView drmValuePrintsLeft = ViewBindings.findChildViewById(rootView, id);
      if (drmValuePrintsLeft == null) {
        break missingId;
      }

      id = R.id.drm_value_provider;
      TextView drmValueProvider = ViewBindings.findChildViewById(rootView, id);
      if (drmValueProvider == null) {
        break missingId;
      }

      id = R.id.drm_value_start;
      TextView drmValueStart = ViewBindings.findChildViewById(rootView, id);
      if (drmValueStart == null) {
        break missingId;
      }

      id = R.id.drm_value_state;
      TextView drmValueState = ViewBindings.findChildViewById(rootView, id);
      if (drmValueState == null) {
        break missingId;
      }

      id = R.id.drm_value_updated;
      TextView drmValueUpdated = ViewBindings.findChildViewById(rootView, id);
      if (drmValueUpdated == null) {
        break missingId;
      }

      // The argument order here mirrors the constructor's parameter order one for one.
      return new FragmentDrmManagementBinding((ScrollView) rootView, drmButtonRenew,
          drmButtonReturn, drmEnd, drmLabelActions, drmStart, drmValueCopiesLeft, drmValueEnd,
          drmValueIssued, drmValueLicenseType, drmValuePrintsLeft, drmValueProvider, drmValueStart,
          drmValueState, drmValueUpdated);
    }
    // For instance, if only drm_value_state is absent, the twelve earlier lookups succeed, id is
    // left as R.id.drm_value_state, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

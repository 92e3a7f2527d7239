/*
 * Binds the outline layout, a LinearLayout root holding a ViewPager2 and a material TabLayout, to
 * typed fields. inflate loads R.layout.fragment_outline and passes the root to bind, which
 * resolves outline_pager and then outline_tab_layout. The binding is built only when both exist;
 * otherwise a NullPointerException names the first one not found.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.readium.r2.testapp.R;

public final class FragmentOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 outlinePager;

  @NonNull
  public final TabLayout outlineTabLayout;

  private FragmentOutlineBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 outlinePager,
      @NonNull TabLayout outlineTabLayout) {
    this.rootView = rootView;
    this.outlinePager = outlinePager;
    this.outlineTabLayout = outlineTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated LinearLayout itself because attachToRoot is false. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutlineBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. If outline_pager is found but outline_tab_layout is
    // not, the message therefore names outline_tab_layout.
    int id;
    missingId: {
      id = R.id.outline_pager;
      ViewPager2 outlinePager = ViewBindings.findChildViewById(rootView, id);
      if (outlinePager == null) {
        break missingId;
      }

      id = R.id.outline_tab_layout;
      TabLayout outlineTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlineTabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with a
      // ClassCastException instead of the missing-ID error.
      return new FragmentOutlineBinding((LinearLayout) rootView, outlinePager, outlineTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

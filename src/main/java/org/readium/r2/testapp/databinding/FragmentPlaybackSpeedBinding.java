/*
 * Holds typed references to the views of the fragment_playback_speed layout: a LinearLayoutCompat
 * root, seven MaterialButton speed choices and an AppCompatTextView title. Callers either use an
 * inflate overload, which builds the view tree and then passes its root to bind, or hand an
 * already inflated view straight to bind. bind resolves every child by id and calls the private
 * constructor only after all of them are found, so every public field of a returned instance is
 * non-null.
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
 * Every field is final and assigned once in the constructor, so an instance never changes which
 * views it points to.
 */
public final class FragmentPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton playbackSpeed100Percent;

  @NonNull
  public final MaterialButton playbackSpeed110Percent;

  @NonNull
  public final MaterialButton playbackSpeed120Percent;

  @NonNull
  public final MaterialButton playbackSpeed150Percent;

  @NonNull
  public final MaterialButton playbackSpeed70Percent;

  @NonNull
  public final MaterialButton playbackSpeed80Percent;

  @NonNull
  public final MaterialButton playbackSpeed90Percent;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after its null
   * checks pass.
   */
  private FragmentPlaybackSpeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton playbackSpeed100Percent,
      @NonNull MaterialButton playbackSpeed110Percent,
      @NonNull MaterialButton playbackSpeed120Percent,
      @NonNull MaterialButton playbackSpeed150Percent,
      @NonNull MaterialButton playbackSpeed70Percent,
      @NonNull MaterialButton playbackSpeed80Percent,
      @NonNull MaterialButton playbackSpeed90Percent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.playbackSpeed100Percent = playbackSpeed100Percent;
    this.playbackSpeed110Percent = playbackSpeed110Percent;
    this.playbackSpeed120Percent = playbackSpeed120Percent;
    this.playbackSpeed150Percent = playbackSpeed150Percent;
    this.playbackSpeed70Percent = playbackSpeed70Percent;
    this.playbackSpeed80Percent = playbackSpeed80Percent;
    this.playbackSpeed90Percent = playbackSpeed90Percent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent and stays
    // detached; the caller has to add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the layout root. Attaching is done by hand below, so bind still receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_playback_speed, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.playbackSpeed100Percent;
      // Lookups run in the order written, not by speed: 100, 110, 120 and 150 come before 70, 80
      // and 90. For example, if both playbackSpeed150Percent and playbackSpeed70Percent are
      // absent, the break happens at 150 and the message names only that id.
      MaterialButton playbackSpeed100Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed100Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed110Percent;
      MaterialButton playbackSpeed110Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed110Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed120Percent;
      MaterialButton playbackSpeed120Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed120Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed150Percent;
      MaterialButton playbackSpeed150Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed150Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed70Percent;
      MaterialButton playbackSpeed70Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed70Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed80Percent;
      MaterialButton playbackSpeed80Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed80Percent == null) {
        break missingId;
      }

      id = R.id.playbackSpeed90Percent;
      MaterialButton playbackSpeed90Percent = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed90Percent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, for example
      // when a view from another layout is passed to bind.
      return new FragmentPlaybackSpeedBinding((LinearLayoutCompat) rootView, playbackSpeed100Percent,
          playbackSpeed110Percent, playbackSpeed120Percent, playbackSpeed150Percent,
          playbackSpeed70Percent, playbackSpeed80Percent, playbackSpeed90Percent, title);
    }
    // Reached only through a break. At that point id still holds the last id tried, which is the
    // missing one, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

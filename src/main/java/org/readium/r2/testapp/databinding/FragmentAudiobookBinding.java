/*
 * Binds the audiobook player layout to typed view references. Callers either use inflate, which
 * loads R.layout.fragment_audiobook and hands its root to bind, or call bind directly with a root
 * that is already inflated. bind looks up twenty-three child views by ID in a fixed order and,
 * only when every one is found, passes them with the root to the private constructor, whose final
 * fields then expose them. The first ID that finds no view stops the lookup and becomes a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.readium.r2.testapp.R;

/**
 * Holds no state beyond the view references taken at construction, and because the constructor is
 * private, instances come only from the static factories.
 */
public final class FragmentAudiobookBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot(). bind casts the supplied root to
   * FrameLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton bookmark;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton playbackSpeed;

  @NonNull
  public final AppCompatTextView playerAuthor;

  @NonNull
  public final AppCompatTextView playerTitle;

  @NonNull
  public final Guideline playerVerticalGuidlineEnd;

  @NonNull
  public final Guideline playerVerticalGuidlineStart;

  @NonNull
  public final AppCompatImageButton rewind;

  @NonNull
  public final AppCompatImageButton skipNext;

  @NonNull
  public final AppCompatImageButton skipPrevious;

  @NonNull
  public final AppCompatTextView sleepTimeLeft;

  @NonNull
  public final AppCompatImageButton sleepTimer;

  @NonNull
  public final ConstraintLayout subControls;

  @NonNull
  public final AppCompatSeekBar timelineBar;

  @NonNull
  public final TextView timelineDuration;

  @NonNull
  public final AppCompatTextView timelinePosition;

  @NonNull
  public final AppCompatImageButton toc;

  /**
   * Only stores its arguments. The parameter order must match the argument order in the single
   * call from bind, because many parameters share a type and a swap would still compile while
   * binding the wrong views.
   */
  private FragmentAudiobookBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton bookmark, @NonNull AppCompatImageButton btnClose,
      @NonNull TextView chapterTitle, @NonNull LinearLayout controls,
      @NonNull ShapeableImageView coverView, @NonNull AppCompatImageButton fastForward,
      @NonNull ConstraintLayout linearLayout2, @NonNull AppCompatImageButton playPause,
      @NonNull AppCompatImageButton playbackSpeed, @NonNull AppCompatTextView playerAuthor,
      @NonNull AppCompatTextView playerTitle, @NonNull Guideline playerVerticalGuidlineEnd,
      @NonNull Guideline playerVerticalGuidlineStart, @NonNull AppCompatImageButton rewind,
      @NonNull AppCompatImageButton skipNext, @NonNull AppCompatImageButton skipPrevious,
      @NonNull AppCompatTextView sleepTimeLeft, @NonNull AppCompatImageButton sleepTimer,
      @NonNull ConstraintLayout subControls, @NonNull AppCompatSeekBar timelineBar,
      @NonNull TextView timelineDuration, @NonNull AppCompatTextView timelinePosition,
      @NonNull AppCompatImageButton toc) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.btnClose = btnClose;
    this.chapterTitle = chapterTitle;
    this.controls = controls;
    this.coverView = coverView;
    this.fastForward = fastForward;
    this.linearLayout2 = linearLayout2;
    this.playPause = playPause;
    this.playbackSpeed = playbackSpeed;
    this.playerAuthor = playerAuthor;
    this.playerTitle = playerTitle;
    this.playerVerticalGuidlineEnd = playerVerticalGuidlineEnd;
    this.playerVerticalGuidlineStart = playerVerticalGuidlineStart;
    this.rewind = rewind;
    this.skipNext = skipNext;
    this.skipPrevious = skipPrevious;
    this.sleepTimeLeft = sleepTimeLeft;
    this.sleepTimer = sleepTimer;
    this.subControls = subControls;
    this.timelineBar = timelineBar;
    this.timelineDuration = timelineDuration;
    this.timelinePosition = timelinePosition;
    this.toc = toc;
  }

  /**
   * Returns the same FrameLayout that bind received, typed as FrameLayout rather than the plain
   * View of the ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiobookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentAudiobookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent, while
    // parent still supplies layout parameters. The add happens just below and only on request, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_audiobook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiobookBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // The labeled block gives a single exit: any failed lookup breaks out to the error path below,
    // and full success returns from inside the block.
    missingId: {
      // findChildViewById searches below the root, and the lookups run in this order, so if
      // several views are absent only the first one in this sequence is reported.
      id = R.id.bookmark;
      AppCompatImageButton bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chapterTitle;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.coverView;
      ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.fastForward;
      AppCompatImageButton fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playbackSpeed;
      AppCompatImageButton playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playerAuthor;
      AppCompatTextView playerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (playerAuthor == null) {
        break missingId;
      }

      id = R.id.playerTitle;
      AppCompatTextView playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }

      // These two IDs use underscores in the layout, while their fields use camelCase names.
      id = R.id.player_vertical_guidline_end;
      Guideline playerVerticalGuidlineEnd = ViewBindings.findChildViewById(rootView, id);
      if (playerVerticalGuidlineEnd == null) {
        break missingId;
      }

      id = R.id.player_vertical_guidline_start;
      Guideline playerVerticalGuidlineStart = ViewBindings.findChildViewById(rootView, id);
      if (playerVerticalGuidlineStart == null) {
        break missingId;
      }

      id = R.id.rewind;
      AppCompatImageButton rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.skipNext;
      AppCompatImageButton skipNext = ViewBindings.findChildViewById(rootView, id);
      if (skipNext == null) {
        break missingId;
      }

      id = R.id.skipPrevious;
      AppCompatImageButton skipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (skipPrevious == null) {
        break missingId;
      }

      id = R.id.sleepTimeLeft;
      AppCompatTextView sleepTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeLeft == null) {
        break missingId;
      }

      id = R.id.sleepTimer;
      AppCompatImageButton sleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer == null) {
        break missingId;
      }

      id = R.id.subControls;
      ConstraintLayout subControls = ViewBindings.findChildViewById(rootView, id);
      if (subControls == null) {
        break missingId;
      }

      id = R.id.timelineBar;
      AppCompatSeekBar timelineBar = ViewBindings.findChildViewById(rootView, id);
      if (timelineBar == null) {
        break missingId;
      }

      id = R.id.timelineDuration;
      TextView timelineDuration = ViewBindings.findChildViewById(rootView, id);
      if (timelineDuration == null) {
        break missingId;
      }

      id = R.id.timelinePosition;
      AppCompatTextView timelinePosition = ViewBindings.findChildViewById(rootView, id);
      if (timelinePosition == null) {
        break missingId;
      }

      id = R.id.toc;
      AppCompatImageButton toc = ViewBindings.findChildViewById(rootView, id);
      if (toc == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast to FrameLayout is the only
      // check on the root's own type.
      return new FragmentAudiobookBinding((FrameLayout) rootView, bookmark, btnClose, chapterTitle,
          controls, coverView, fastForward, linearLayout2, playPause, playbackSpeed, playerAuthor,
          playerTitle, playerVerticalGuidlineEnd, playerVerticalGuidlineStart, rewind, skipNext,
          skipPrevious, sleepTimeLeft, sleepTimer, subControls, timelineBar, timelineDuration,
          timelinePosition, toc);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name. For
    // example, if playPause is the first absent view, the eight lookups before it succeed, id is
    // left as R.id.playPause, and the message ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

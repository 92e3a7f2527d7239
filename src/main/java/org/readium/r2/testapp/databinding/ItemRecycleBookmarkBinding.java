/*
 * Holds typed references to the views of the bookmark list item layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves each required child
 * by id and passes them to the private constructor. A missing child stops construction with an
 * exception that names that id. The root view also serves as bookmarkItem, so those two fields
 * point at the same ConstraintLayout, and no reference changes after construction.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_recycle_bookmark} layout.
 */
public final class ItemRecycleBookmarkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A {@link TextView} for displaying the chapter of a bookmark.
   */
  @NonNull
  public final TextView bookmarkChapter;

  /**
   * A {@link ConstraintLayout} for displaying a bookmark item.
   */
  @NonNull
  public final ConstraintLayout bookmarkItem;

  /**
   * A {@link TextView} for displaying the progression for a bookmark.
   */
  @NonNull
  public final TextView bookmarkProgression;

  /**
   * A {@link TextView} for displaying the timestamp for a bookmark.
   */
  @NonNull
  public final TextView bookmarkTimestamp;

  /**
   * An {@link ImageView} for displaying the overflow menu for a bookmark.
   */
  @NonNull
  public final ImageView overflow;

  private ItemRecycleBookmarkBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView bookmarkChapter,
                                     @NonNull ConstraintLayout bookmarkItem,
                                     @NonNull TextView bookmarkProgression,
                                     @NonNull TextView bookmarkTimestamp,
                                     @NonNull ImageView overflow) {
    this.rootView = rootView;
    this.bookmarkChapter = bookmarkChapter;
    this.bookmarkItem = bookmarkItem;
    this.bookmarkProgression = bookmarkProgression;
    this.bookmarkTimestamp = bookmarkTimestamp;
    this.overflow = overflow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBookmarkBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is left to the explicit addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // holding the first required view that was not found. For example, if bookmark_progression is
    // absent, the timestamp and overflow lookups never run and the message names
    // bookmark_progression.
    missingId: {
      id = R.id.bookmark_chapter;
      TextView bookmarkChapter = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkChapter == null) {
        break missingId;
      }

      // The item container is the root itself rather than a child, so it needs no lookup or null
      // check.
      ConstraintLayout bookmarkItem = (ConstraintLayout) rootView;

      id = R.id.bookmark_progression;
      TextView bookmarkProgression = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkProgression == null) {
        break missingId;
      }

      id = R.id.bookmark_timestamp;
      TextView bookmarkTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTimestamp == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      return new ItemRecycleBookmarkBinding((ConstraintLayout) rootView, bookmarkChapter,
          bookmarkItem, bookmarkProgression, bookmarkTimestamp, overflow);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

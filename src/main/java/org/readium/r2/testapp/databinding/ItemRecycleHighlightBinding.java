/*
 * Gives typed access to the views of the highlight list item layout: the highlighted text, its
 * annotation, chapter, timestamp, overflow icon and a layout barrier. inflate creates the
 * hierarchy. bind then looks up each required child in a fixed order and throws as soon as one is
 * absent, naming that id. bookmarkItem is the root view itself, so it and getRoot return the same
 * ConstraintLayout.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#item_recycle_highlight} layout.
 */
public final class ItemRecycleHighlightBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as bookmarkItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every field below are non-null once construction succeeds, because bind will not
   * build the binding if any lookup returns null.
   */
  @NonNull
  public final TextView annotation;

  /**
   * bind sets this by casting rootView, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout bookmarkItem;

  /**
   * Barrier is a ConstraintLayout layout helper rather than a content view. It is still required,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView highlightChapter;

  @NonNull
  public final ImageView highlightOverflow;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView highlightTimeStamp;

  private ItemRecycleHighlightBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView annotation,
                                      @NonNull ConstraintLayout bookmarkItem,
                                      @NonNull Barrier contentBarrier,
                                      @NonNull TextView highlightChapter,
                                      @NonNull ImageView highlightOverflow,
                                      @NonNull TextView highlightText,
                                      @NonNull TextView highlightTimeStamp) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.bookmarkItem = bookmarkItem;
    this.contentBarrier = contentBarrier;
    this.highlightChapter = highlightChapter;
    this.highlightOverflow = highlightOverflow;
    this.highlightText = highlightText;
    this.highlightTimeStamp = highlightTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleHighlightBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens solely through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleHighlightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to a single throw site, with id holding the
    // id that failed. If annotation is present but contentBarrier is missing, the message names
    // contentBarrier and the chapter, overflow, text and timestamp lookups are skipped.
    missingId: {
      id = R.id.annotation;
      TextView annotation = ViewBindings.findChildViewById(rootView, id);
      if (annotation == null) {
        break missingId;
      }

      // This cast comes after the annotation check, so a missing annotation is reported before a
      // wrong root type would be.
      ConstraintLayout bookmarkItem = (ConstraintLayout) rootView;

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.highlight_chapter;
      TextView highlightChapter = ViewBindings.findChildViewById(rootView, id);
      if (highlightChapter == null) {
        break missingId;
      }

      id = R.id.highlight_overflow;
      ImageView highlightOverflow = ViewBindings.findChildViewById(rootView, id);
      if (highlightOverflow == null) {
        break missingId;
      }

      id = R.id.highlight_text;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.highlight_time_stamp;
      TextView highlightTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeStamp == null) {
        break missingId;
      }

      return new ItemRecycleHighlightBinding((ConstraintLayout) rootView, annotation,
          bookmarkItem, contentBarrier, highlightChapter, highlightOverflow, highlightText,
          highlightTimeStamp);
    }
    // Reached only through a break; a complete layout returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the passphrase prompt layout under a ScrollView root: title, description, hint, a
 * password field with its input layout, confirm and cancel buttons, and two more buttons for
 * links. inflate creates the hierarchy. bind resolves nine required children in declaration order,
 * stops at the first absent one and throws with its resource name. The root is cast to ScrollView
 * only at construction, after every lookup has passed. Once built, the binding's references stay
 * fixed.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.readium.r2.testapp.R;

/**
 * A view binding for the {@link R.layout#popup_passphrase} layout.
 */
public final class PopupPassphraseBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under id cancel_button. Like every field below, it must be present for bind to succeed.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * A {@link TextView} for showing a description.
   */
  @NonNull
  public final TextView description;

  /**
   * forgotLink and helpLink are typed as Button, so the views under forgot_link and help_link must
   * be Button or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button forgotLink;

  @NonNull
  public final Button helpLink;

  /**
   * A {@link TextView} for showing a hint.
   */
  @NonNull
  public final TextView hint;

  /**
   * An {@link TextInputEditText} for inputting a password.
   */
  @NonNull
  public final TextInputEditText password;

  /**
   * A {@link TextInputLayout} for the password field.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * A {@link TextView} for showing the title of a popup window.
   */
  @NonNull
  public final TextView title;

  private PopupPassphraseBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
                                 @NonNull Button confirmButton, @NonNull TextView description,
                                 @NonNull Button forgotLink, @NonNull Button helpLink,
                                 @NonNull TextView hint, @NonNull TextInputEditText password,
                                 @NonNull TextInputLayout passwordLayout,
                                 @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.forgotLink = forgotLink;
    this.helpLink = helpLink;
    this.hint = hint;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPassphraseBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_passphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPassphraseBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one throw site. If confirm_button is missing, id holds its value when the
    // break runs, and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgot_link;
      Button forgotLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotLink == null) {
        break missingId;
      }

      id = R.id.help_link;
      Button helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.password;
      // These types come from the Material components library. The field and its layout are
      // resolved as two separate required views by id.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast to ScrollView happens here,
      // last.
      return new PopupPassphraseBinding((ScrollView) rootView, cancelButton, confirmButton,
          description, forgotLink, helpLink, hint, password, passwordLayout, title);
    }
    // id holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

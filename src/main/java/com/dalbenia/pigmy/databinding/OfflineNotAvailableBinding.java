/*
 * Binds the offline_not_available layout, a RelativeLayout holding an ImageView and a TextView,
 * through the same inflate-then-bind path as the other binding classes. bind resolves both
 * children by ID and throws if either is absent, so the returned object always has both references
 * set.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class OfflineNotAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView textDialog;

  private OfflineNotAvailableBinding(@NonNull RelativeLayout rootView, @NonNull ImageView a,
      @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.a = a;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the RelativeLayout itself; attaching, when asked for, is
    // done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.offline_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineNotAvailableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.a;
      ImageView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      // The lookup uses the underscored layout ID text_dialog, while the field is named
      // textDialog.
      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new OfflineNotAvailableBinding((RelativeLayout) rootView, a, textDialog);
    }
    // If a is found but text_dialog is not, id still holds R.id.text_dialog here, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

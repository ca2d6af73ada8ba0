/*
 * Binds the two buttons of R.layout.activity_woosim. inflate builds and optionally attaches the
 * tree, then bind checks both ids in order and throws on the first absent one, so a returned
 * binding always holds both buttons.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ActivityWoosimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are declared as AppCompatButton; a view of another class under either id fails
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnPiarUnpair;

  @NonNull
  public final AppCompatButton btnPrint;

  private ActivityWoosimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPiarUnpair, @NonNull AppCompatButton btnPrint) {
    this.rootView = rootView;
    this.btnPiarUnpair = btnPiarUnpair;
    this.btnPrint = btnPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWoosimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoosimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself; the parent, if any,
    // only supplies LayoutParams before the manual addView below.
    View root = inflater.inflate(R.layout.activity_woosim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoosimBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPiarUnpair;
      AppCompatButton btnPiarUnpair = ViewBindings.findChildViewById(rootView, id);
      if (btnPiarUnpair == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      AppCompatButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of the wrong class shows up as
      // ClassCastException, not as the missing-view error.
      return new ActivityWoosimBinding((ConstraintLayout) rootView, btnPiarUnpair, btnPrint);
    }
    // If btnPiarUnpair is absent, btnPrint is never searched and the message names btnPiarUnpair's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

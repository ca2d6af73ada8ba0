/*
 * Binds the fragment_notifications layout: a ConstraintLayout root with five required TextViews.
 * inflate builds the tree and passes its root to bind. bind checks each id in order and throws a
 * NullPointerException carrying the resource name of the first one absent. The ids are the same
 * constants FragmentMoreBinding resolves, but each binding only searches the tree handed to it.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankValue;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView licenseValidity;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView refrralValue;

  /**
   * All five parameters are TextViews, so the compiler cannot catch a reordering; the order must
   * match the call in bind.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankValue, @NonNull TextView empId, @NonNull TextView licenseValidity,
      @NonNull TextView nameValue, @NonNull TextView refrralValue) {
    this.rootView = rootView;
    this.bankValue = bankValue;
    this.empId = empId;
    this.licenseValidity = licenseValidity;
    this.nameValue = nameValue;
    this.refrralValue = refrralValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first absent id in this sequence is the one reported; for example, with empId and
      // nameValue both missing, the message names empId.
      id = R.id.bankValue;
      TextView bankValue = ViewBindings.findChildViewById(rootView, id);
      if (bankValue == null) {
        break missingId;
      }

      id = R.id.empId;
      TextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
        break missingId;
      }

      id = R.id.licenseValidity;
      TextView licenseValidity = ViewBindings.findChildViewById(rootView, id);
      if (licenseValidity == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.refrralValue;
      TextView refrralValue = ViewBindings.findChildViewById(rootView, id);
      if (refrralValue == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, bankValue, empId,
          licenseValidity, nameValue, refrralValue);
    }
    // Only reached through a break, so id holds the id that failed, for example the constant for
    // refrralValue when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the confimation_dialog layout, so callers can read and
 * set them without looking each one up again. Both inflate overloads build the view tree and pass
 * its root to bind, and bind can also be called on a root that is already inflated. bind looks up
 * fifteen children by id in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws. After construction every field is final and points into the one tree returned
 * by getRoot.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

/**
 * The constructor is private, so the only way to get an instance is through bind, which means
 * every instance has passed all of its lookups.
 */
public final class ConfimationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView currentBalText;

  @NonNull
  public final TextView customerName;

  /**
   * A Guideline draws nothing, yet it is looked up like the other views, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalTV;

  /**
   * Stores the references without checking them, because bind has already rejected any missing
   * view before calling here.
   */
  private ConfimationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView amountValueText,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull TextView currentBalText, @NonNull TextView customerName,
      @NonNull Guideline guideline2, @NonNull ProgressBar progressBar, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull TextView totalAmountText,
      @NonNull TextView totalTV) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amountValueText = amountValueText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.currentBalText = currentBalText;
    this.customerName = customerName;
    this.guideline2 = guideline2;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.totalAmountText = totalAmountText;
    this.totalTV = totalTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfimationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so
    // layout_ attributes on the root are not applied; use the three-argument form when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfimationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.confimation_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfimationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break jumps past the return straight to the throw below, with id still holding the id
    // that failed. The order matters for the message: if both cancel_button and totalTV are
    // absent, the message names cancel_button because it is checked first.
    missingId: {
      id = R.id.accountNumber;
      // The found view is assigned to the declared type, so a view that has this id but a
      // different class fails with ClassCastException rather than the missing-view message.
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amountValueText;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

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

      id = R.id.currentBalText;
      TextView currentBalText = ViewBindings.findChildViewById(rootView, id);
      if (currentBalText == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; binding any
      // other view throws ClassCastException here, after all the lookups have succeeded.
      return new ConfimationDialogBinding((ConstraintLayout) rootView, accountNumber,
          amountValueText, cancelButton, confirmButton, currentBalText, customerName, guideline2,
          progressBar, textView2, textView3, textView4, textView5, textView7, totalAmountText,
          totalTV);
    }
    // getResourceName gives the full name in the form package:type/entry. For example, a missing
    // totalTV produces com.dalbenia.pigmy:id/totalTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the new_home_fragment layout in an object holding typed references to eighteen child views
 * plus the root. Either inflate overload reads the layout and passes its root to bind. bind finds
 * each required child by ID, stops at the first one that is absent, and otherwise builds the
 * instance through the private constructor. getRoot hands back the ConstraintLayout root. Every
 * reference is fixed when bind runs, and nothing here looks up the view tree again afterwards.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalbenia.pigmy.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class NewHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountOpenedText;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView currentBalText;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView pigmyCollection;

  @NonNull
  public final CheckBox printCheckBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The type comes from the searchable spinner library, so the view declared under this ID in the
   * layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SearchableSpinner searchableSpinner;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final CheckBox smsCheckBox;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final CheckBox wpCheckBox;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument exists;
   * the constructor just stores the references in the order they were looked up.
   */
  private NewHomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNumber,
      @NonNull TextView accountOpenedText, @NonNull EditText amountEditText,
      @NonNull TextView currentBalText, @NonNull Guideline guideline2,
      @NonNull TextView pigmyCollection, @NonNull CheckBox printCheckBox,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveButton,
      @NonNull SearchableSpinner searchableSpinner, @NonNull ImageView settingsImage,
      @NonNull CheckBox smsCheckBox, @NonNull TextView textView14, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull CheckBox wpCheckBox) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountOpenedText = accountOpenedText;
    this.amountEditText = amountEditText;
    this.currentBalText = currentBalText;
    this.guideline2 = guideline2;
    this.pigmyCollection = pigmyCollection;
    this.printCheckBox = printCheckBox;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.searchableSpinner = searchableSpinner;
    this.settingsImage = settingsImage;
    this.smsCheckBox = smsCheckBox;
    this.textView14 = textView14;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.wpCheckBox = wpCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, as required by the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static NewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The parent only supplies layout params for
    // the root, and attaching happens separately below, so bind always receives the layout's own
    // root rather than the parent that LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.new_home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block: each failed lookup breaks out past the return into the error path, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.accountNumber;
      // The assignment casts the found view, so a view of another type under this ID throws
      // ClassCastException instead of being reported as missing.
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountOpenedText;
      TextView accountOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (accountOpenedText == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.currentBalText;
      TextView currentBalText = ViewBindings.findChildViewById(rootView, id);
      if (currentBalText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.pigmyCollection;
      TextView pigmyCollection = ViewBindings.findChildViewById(rootView, id);
      if (pigmyCollection == null) {
        break missingId;
      }

      id = R.id.printCheckBox;
      CheckBox printCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (printCheckBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. For example, if both saveButton and textView3
      // are absent, saveButton is checked first, and it is the one named in the exception.
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.searchableSpinner;
      SearchableSpinner searchableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinner == null) {
        break missingId;
      }

      id = R.id.settingsImage;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.smsCheckBox;
      CheckBox smsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsCheckBox == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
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

      id = R.id.wpCheckBox;
      CheckBox wpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wpCheckBox == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires the root itself to be a
      // ConstraintLayout; binding a view of another type fails here with ClassCastException.
      return new NewHomeFragmentBinding((ConstraintLayout) rootView, accountNumber,
          accountOpenedText, amountEditText, currentBalText, guideline2, pigmyCollection,
          printCheckBox, progressBar, saveButton, searchableSpinner, settingsImage, smsCheckBox,
          textView14, textView3, textView4, textView5, textView7, wpCheckBox);
    }
    // id holds the first missing ID, and getResourceName turns it into a readable
    // package:type/entry form such as com.dalbenia.pigmy:id/saveButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

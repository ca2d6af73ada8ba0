/*
 * Binds the main collection screen's views to typed fields under a ConstraintLayout root. The
 * screen holds an account number and current balance text, an amount EditText, a searchable
 * spinner, a save button, a progress bar, a guideline and several labels. inflate creates the tree
 * from the layout, and bind then resolves all twelve child ids one after another. If all twelve
 * are found, bind builds the instance; if any is absent, no instance is built and an exception
 * names that id. Once built, the fields stay fixed for the life of the binding.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Only bind creates instances, because the constructor is private. Each field is final and is set
 * once from a view that bind has already checked.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView currentBalText;

  /**
   * The Guideline draws nothing but is still a required lookup, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView pigmyCollection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  /**
   * This field uses a spinner class from the searchable spinner library. The layout must declare
   * that class under the searchableSpinner id, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SearchableSpinner searchableSpinner;

  /**
   * textView3, textView4, textView5 and textView7 take their names straight from their layout ids.
   * Renaming an id in the layout renames the field and breaks callers that use it.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNumber,
      @NonNull EditText amountEditText, @NonNull TextView currentBalText,
      @NonNull Guideline guideline2, @NonNull TextView pigmyCollection,
      @NonNull ProgressBar progressBar, @NonNull Button saveButton,
      @NonNull SearchableSpinner searchableSpinner, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amountEditText = amountEditText;
    this.currentBalText = currentBalText;
    this.guideline2 = guideline2;
    this.pigmyCollection = pigmyCollection;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.searchableSpinner = searchableSpinner;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind always receives the inflated root itself; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break at the first null. For example, if amountEditText is
    // present but currentBalText is missing, id still holds R.id.currentBalText when control
    // reaches the throw below.
    missingId: {
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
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
      // findChildViewById searches only below the root, so a Guideline used as the root would not
      // be found here.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.pigmyCollection;
      TextView pigmyCollection = ViewBindings.findChildViewById(rootView, id);
      if (pigmyCollection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.searchableSpinner;
      SearchableSpinner searchableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinner == null) {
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

      // The arguments must keep the constructor's parameter order, because many of them are
      // TextViews and a swap would go unnoticed by the compiler.
      return new ActivityMainBinding((ConstraintLayout) rootView, accountNumber, amountEditText,
          currentBalText, guideline2, pigmyCollection, progressBar, saveButton, searchableSpinner,
          textView3, textView4, textView5, textView7);
    }
    // The throw is reached only after a failed lookup. NullPointerException is used even though
    // the cause is a layout mismatch, so callers that catch errors by type should expect this
    // class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

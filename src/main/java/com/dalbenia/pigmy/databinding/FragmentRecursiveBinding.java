/*
 * Collects the twenty views of the fragment_recursive layout, among them the amount input, the
 * credit and debit buttons, three check boxes and a searchable spinner, into one object. The
 * inflate methods create the layout and pass its root to bind. bind checks each id in turn and
 * either throws with the first missing one or hands all views to the private constructor. getRoot
 * returns the ConstraintLayout root those views sit under, and the public final fields let callers
 * read or wire each view directly.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentRecursiveBinding implements ViewBinding {
  /**
   * The root is cast by bind and exposed only through getRoot; all the public fields below are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountOpenedText;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button credit;

  @NonNull
  public final TextView currentBalText;

  @NonNull
  public final Button debit;

  /**
   * A Guideline is a View, so it is found by id and checked for null in bind like the visible
   * widgets.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView pigmyCollection;

  @NonNull
  public final CheckBox printCheckBox;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This type comes from the com.toptoche searchablespinnerlibrary package rather than from
   * android.widget, so the layout must declare that class for this field to match.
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
   * Private, so each instance is built only by bind, after every argument has been checked for
   * null.
   */
  private FragmentRecursiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView accountOpenedText,
      @NonNull EditText amountEditText, @NonNull LinearLayout buttonLayout, @NonNull Button credit,
      @NonNull TextView currentBalText, @NonNull Button debit, @NonNull Guideline guideline2,
      @NonNull TextView pigmyCollection, @NonNull CheckBox printCheckBox,
      @NonNull ProgressBar progressBar, @NonNull SearchableSpinner searchableSpinner,
      @NonNull ImageView settingsImage, @NonNull CheckBox smsCheckBox, @NonNull TextView textView14,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull CheckBox wpCheckBox) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountOpenedText = accountOpenedText;
    this.amountEditText = amountEditText;
    this.buttonLayout = buttonLayout;
    this.credit = credit;
    this.currentBalText = currentBalText;
    this.debit = debit;
    this.guideline2 = guideline2;
    this.pigmyCollection = pigmyCollection;
    this.printCheckBox = printCheckBox;
    this.progressBar = progressBar;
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
    return rootView;
  }

  @NonNull
  public static FragmentRecursiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecursiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to the parent afterwards only when requested, so
    // root stays the layout's own top view and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recursive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecursiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order of the id names sorted as text, which is why textView14 is checked
    // before textView3.
    missingId: {
      id = R.id.accountNumber;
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

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.credit;
      Button credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.currentBalText;
      TextView currentBalText = ViewBindings.findChildViewById(rootView, id);
      if (currentBalText == null) {
        break missingId;
      }

      id = R.id.debit;
      Button debit = ViewBindings.findChildViewById(rootView, id);
      if (debit == null) {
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

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentRecursiveBinding((ConstraintLayout) rootView, accountNumber,
          accountOpenedText, amountEditText, buttonLayout, credit, currentBalText, debit,
          guideline2, pigmyCollection, printCheckBox, progressBar, searchableSpinner, settingsImage,
          smsCheckBox, textView14, textView3, textView4, textView5, textView7, wpCheckBox);
    }
    // For example, if smsCheckBox is absent, id holds R.id.smsCheckBox at the break: the thirteen
    // views found before it are discarded, the six after it are never searched, and only
    // smsCheckBox is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

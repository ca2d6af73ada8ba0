/*
 * Binds the fragment_add_customer layout, whose ConstraintLayout root holds an EditText, a
 * RadioGroup, four RadioButtons, three MaterialCardViews, a Button, a ProgressBar, text views,
 * plain views, an inner LinearLayout and an inner ConstraintLayout. inflate creates the tree and
 * calls bind. bind looks up all seventeen children by id in a fixed order, stops at the first one
 * missing and throws with its resource name; otherwise it passes them all to the private
 * constructor. The resulting fields are final references into the one tree reached through
 * getRoot.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalbenia.pigmy.R;

public final class FragmentAddCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised spelling of its id, R.id.AccTypeTV.
   */
  @NonNull
  public final TextView AccTypeTV;

  @NonNull
  public final ProgressBar addCustomerPB;

  /**
   * This ConstraintLayout is found by id under the root, whereas rootView is the bound view
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The id dynamic_linear_layout maps to a camel-case field, as radio_chit, radio_loan,
   * radio_pigmy and radio_saving also do.
   */
  @NonNull
  public final LinearLayout dynamicLinearLayout;

  /**
   * Despite its name, this is typed as a MaterialCardView, so callers get the card's API and not a
   * RadioGroup's.
   */
  @NonNull
  public final MaterialCardView entityTypeRG;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final EditText mobileET;

  @NonNull
  public final Button nextBut;

  @NonNull
  public final MaterialCardView nextButCV;

  @NonNull
  public final RadioButton radioChit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLoan;

  @NonNull
  public final RadioButton radioPigmy;

  @NonNull
  public final RadioButton radioSaving;

  /**
   * view1 and view2 are typed as plain View, so a view of any class with these ids satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private FragmentAddCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AccTypeTV, @NonNull ProgressBar addCustomerPB,
      @NonNull ConstraintLayout container, @NonNull LinearLayout dynamicLinearLayout,
      @NonNull MaterialCardView entityTypeRG, @NonNull TextView header,
      @NonNull MaterialCardView materialCardView, @NonNull EditText mobileET,
      @NonNull Button nextBut, @NonNull MaterialCardView nextButCV,
      @NonNull RadioButton radioChit, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioLoan,
      @NonNull RadioButton radioPigmy, @NonNull RadioButton radioSaving, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.AccTypeTV = AccTypeTV;
    this.addCustomerPB = addCustomerPB;
    this.container = container;
    this.dynamicLinearLayout = dynamicLinearLayout;
    this.entityTypeRG = entityTypeRG;
    this.header = header;
    this.materialCardView = materialCardView;
    this.mobileET = mobileET;
    this.nextBut = nextBut;
    this.nextButCV = nextButCV;
    this.radioChit = radioChit;
    this.radioGroup = radioGroup;
    this.radioLoan = radioLoan;
    this.radioPigmy = radioPigmy;
    this.radioSaving = radioSaving;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_customer, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break carries control to the throw below, with id set to the failed lookup. If both header
    // and view2 are missing, the message names header, because it is checked earlier.
    missingId: {
      id = R.id.AccTypeTV;
      TextView AccTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (AccTypeTV == null) {
        break missingId;
      }

      id = R.id.addCustomerPB;
      ProgressBar addCustomerPB = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerPB == null) {
        break missingId;
      }

      id = R.id.container;
      // A view with this id that is not a ConstraintLayout causes ClassCastException on
      // assignment, not the missing-view message.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dynamic_linear_layout;
      LinearLayout dynamicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLinearLayout == null) {
        break missingId;
      }

      id = R.id.entityTypeRG;
      MaterialCardView entityTypeRG = ViewBindings.findChildViewById(rootView, id);
      if (entityTypeRG == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mobileET;
      EditText mobileET = ViewBindings.findChildViewById(rootView, id);
      if (mobileET == null) {
        break missingId;
      }

      id = R.id.nextBut;
      Button nextBut = ViewBindings.findChildViewById(rootView, id);
      if (nextBut == null) {
        break missingId;
      }

      id = R.id.nextButCV;
      MaterialCardView nextButCV = ViewBindings.findChildViewById(rootView, id);
      if (nextButCV == null) {
        break missingId;
      }

      id = R.id.radio_chit;
      RadioButton radioChit = ViewBindings.findChildViewById(rootView, id);
      if (radioChit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_loan;
      RadioButton radioLoan = ViewBindings.findChildViewById(rootView, id);
      if (radioLoan == null) {
        break missingId;
      }

      id = R.id.radio_pigmy;
      RadioButton radioPigmy = ViewBindings.findChildViewById(rootView, id);
      if (radioPigmy == null) {
        break missingId;
      }

      id = R.id.radio_saving;
      RadioButton radioSaving = ViewBindings.findChildViewById(rootView, id);
      if (radioSaving == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException once
      // every child has been found.
      return new FragmentAddCustomerBinding((ConstraintLayout) rootView, AccTypeTV, addCustomerPB,
          container, dynamicLinearLayout, entityTypeRG, header, materialCardView, mobileET, nextBut,
          nextButCV, radioChit, radioGroup, radioLoan, radioPigmy, radioSaving, view1, view2);
    }
    // For example, a layout without mobileET yields com.dalbenia.pigmy:id/mobileET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

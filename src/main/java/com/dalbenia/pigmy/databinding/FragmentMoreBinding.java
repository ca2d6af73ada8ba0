/*
 * Binds the fragment_more layout: fourteen required views under a ConstraintLayout root. They are
 * three MaterialCardViews, two ImageViews, an ExtendedFloatingActionButton, a nested
 * ConstraintLayout and seven TextViews. inflate builds the tree and hands its root to bind, which
 * resolves the children in field order and throws a NullPointerException naming the first missing
 * id. The constructor runs only after every lookup succeeds, so no field is ever null. Five of the
 * ids are the same R.id constants that FragmentNotificationsBinding resolves, but each binding
 * searches only the tree it is given.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dalbenia.pigmy.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addCustomerCardView;

  @NonNull
  public final ImageView addCustomerImageView;

  @NonNull
  public final TextView bankValue;

  /**
   * A second ConstraintLayout found by id, kept in its own field apart from the private rootView.
   */
  @NonNull
  public final ConstraintLayout cLayout;

  @NonNull
  public final TextView empId;

  @NonNull
  public final MaterialCardView groupCardView;

  @NonNull
  public final ImageView groupImageView;

  @NonNull
  public final TextView groupTextView11;

  @NonNull
  public final TextView licenseValidity;

  /**
   * Typed as ExtendedFloatingActionButton, so the layout must place that class or a subclass at
   * this id.
   */
  @NonNull
  public final ExtendedFloatingActionButton logOutBut;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final MaterialCardView profileCardView;

  @NonNull
  public final TextView profileTV;

  @NonNull
  public final TextView refrralValue;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked. Seven
   * parameters are TextViews, so their order must match the call in bind; a swap would compile but
   * bind the wrong views.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addCustomerCardView, @NonNull ImageView addCustomerImageView,
      @NonNull TextView bankValue, @NonNull ConstraintLayout cLayout, @NonNull TextView empId,
      @NonNull MaterialCardView groupCardView, @NonNull ImageView groupImageView,
      @NonNull TextView groupTextView11, @NonNull TextView licenseValidity,
      @NonNull ExtendedFloatingActionButton logOutBut, @NonNull TextView nameValue,
      @NonNull MaterialCardView profileCardView, @NonNull TextView profileTV,
      @NonNull TextView refrralValue) {
    this.rootView = rootView;
    this.addCustomerCardView = addCustomerCardView;
    this.addCustomerImageView = addCustomerImageView;
    this.bankValue = bankValue;
    this.cLayout = cLayout;
    this.empId = empId;
    this.groupCardView = groupCardView;
    this.groupImageView = groupImageView;
    this.groupTextView11 = groupTextView11;
    this.licenseValidity = licenseValidity;
    this.logOutBut = logOutBut;
    this.nameValue = nameValue;
    this.profileCardView = profileCardView;
    this.profileTV = profileTV;
    this.refrralValue = refrralValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params without attaching it. The separate addView keeps
    // the inflated root, rather than parent, as the view bind receives; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order. For example, if addCustomerCardView and logOutBut are both
      // missing, the error names addCustomerCardView.
      id = R.id.addCustomerCardView;
      MaterialCardView addCustomerCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerCardView == null) {
        break missingId;
      }

      id = R.id.addCustomerImageView;
      ImageView addCustomerImageView = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerImageView == null) {
        break missingId;
      }

      id = R.id.bankValue;
      TextView bankValue = ViewBindings.findChildViewById(rootView, id);
      if (bankValue == null) {
        break missingId;
      }

      id = R.id.cLayout;
      // The lookup is typed as ConstraintLayout, so a view of another class at this id throws
      // ClassCastException rather than reporting a missing view.
      ConstraintLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.empId;
      TextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
        break missingId;
      }

      id = R.id.groupCardView;
      MaterialCardView groupCardView = ViewBindings.findChildViewById(rootView, id);
      if (groupCardView == null) {
        break missingId;
      }

      id = R.id.groupImageView;
      ImageView groupImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupImageView == null) {
        break missingId;
      }

      id = R.id.groupTextView11;
      TextView groupTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView11 == null) {
        break missingId;
      }

      id = R.id.licenseValidity;
      TextView licenseValidity = ViewBindings.findChildViewById(rootView, id);
      if (licenseValidity == null) {
        break missingId;
      }

      id = R.id.logOutBut;
      ExtendedFloatingActionButton logOutBut = ViewBindings.findChildViewById(rootView, id);
      if (logOutBut == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.profileCardView;
      MaterialCardView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.profileTV;
      TextView profileTV = ViewBindings.findChildViewById(rootView, id);
      if (profileTV == null) {
        break missingId;
      }

      id = R.id.refrralValue;
      TextView refrralValue = ViewBindings.findChildViewById(rootView, id);
      if (refrralValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FragmentMoreBinding((ConstraintLayout) rootView, addCustomerCardView,
          addCustomerImageView, bankValue, cLayout, empId, groupCardView, groupImageView,
          groupTextView11, licenseValidity, logOutBut, nameValue, profileCardView, profileTV,
          refrralValue);
    }
    // id holds the id of the failed lookup; its resource name, for example
    // com.dalbenia.pigmy:id/refrralValue, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

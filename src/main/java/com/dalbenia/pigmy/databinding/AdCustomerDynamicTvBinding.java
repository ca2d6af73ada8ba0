/*
 * Binds the customer-entry layout R.layout.ad_customer_dynamic_tv to typed fields: a name field,
 * an entity-type label, a save button, a progress bar and the cards around them. inflate builds
 * and optionally attaches the tree, then passes its root to bind. bind resolves each required id
 * in turn and throws on the first absent one. The root itself is exposed twice: as the private
 * rootView behind getRoot and as the public dynamicView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalbenia.pigmy.R;

public final class AdCustomerDynamicTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText customerNameET;

  /**
   * This is the same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout dynamicView;

  @NonNull
  public final MaterialCardView entityTypeCV;

  @NonNull
  public final TextView entityTypeTV;

  @NonNull
  public final MaterialCardView nameCV;

  @NonNull
  public final Button saveCustomerBut;

  @NonNull
  public final MaterialCardView saveCustomerButCV;

  /**
   * Lookup ignores visibility, so this bar must exist in the layout even while it is not shown.
   */
  @NonNull
  public final ProgressBar saveCustomerPB;

  /**
   * Only bind calls this, after all seven lookups have succeeded.
   */
  private AdCustomerDynamicTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText customerNameET, @NonNull ConstraintLayout dynamicView,
      @NonNull MaterialCardView entityTypeCV, @NonNull TextView entityTypeTV,
      @NonNull MaterialCardView nameCV, @NonNull Button saveCustomerBut,
      @NonNull MaterialCardView saveCustomerButCV, @NonNull ProgressBar saveCustomerPB) {
    this.rootView = rootView;
    this.customerNameET = customerNameET;
    this.dynamicView = dynamicView;
    this.entityTypeCV = entityTypeCV;
    this.entityTypeTV = entityTypeTV;
    this.nameCV = nameCV;
    this.saveCustomerBut = saveCustomerBut;
    this.saveCustomerButCV = saveCustomerButCV;
    this.saveCustomerPB = saveCustomerPB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCustomerDynamicTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCustomerDynamicTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root comes back, not the parent, so bind gets the
    // layout's own top view.
    View root = inflater.inflate(R.layout.ad_customer_dynamic_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCustomerDynamicTvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.customerNameET;
      // The declared type is EditText, so any EditText subclass with this id passes and any other
      // view fails the cast.
      EditText customerNameET = ViewBindings.findChildViewById(rootView, id);
      if (customerNameET == null) {
        break missingId;
      }

      // The root is not searched, because findChildViewById looks only among the root's children
      // and their descendants and would never match the root's own id. The root is taken directly
      // instead, so this step can never be the reported missing id; the cast throws
      // ClassCastException if the root is another class.
      ConstraintLayout dynamicView = (ConstraintLayout) rootView;

      id = R.id.entityTypeCV;
      MaterialCardView entityTypeCV = ViewBindings.findChildViewById(rootView, id);
      if (entityTypeCV == null) {
        break missingId;
      }

      id = R.id.entityTypeTV;
      TextView entityTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (entityTypeTV == null) {
        break missingId;
      }

      id = R.id.nameCV;
      MaterialCardView nameCV = ViewBindings.findChildViewById(rootView, id);
      if (nameCV == null) {
        break missingId;
      }

      id = R.id.saveCustomerBut;
      Button saveCustomerBut = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomerBut == null) {
        break missingId;
      }

      id = R.id.saveCustomerButCV;
      MaterialCardView saveCustomerButCV = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomerButCV == null) {
        break missingId;
      }

      id = R.id.saveCustomerPB;
      ProgressBar saveCustomerPB = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomerPB == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as dynamicView, so both fields refer
      // to one ConstraintLayout.
      return new AdCustomerDynamicTvBinding((ConstraintLayout) rootView, customerNameET,
          dynamicView, entityTypeCV, entityTypeTV, nameCV, saveCustomerBut, saveCustomerButCV,
          saveCustomerPB);
    }
    // Reports the first absent id in lookup order, for example "com.dalbenia.pigmy:id/customerNameET"
    // if the name field is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

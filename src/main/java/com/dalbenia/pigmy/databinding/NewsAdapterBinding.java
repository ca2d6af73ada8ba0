/*
 * Binds the news_adapter layout, whose root is a MaterialCardView, to nine typed child-view
 * references. inflate reads the layout, bind resolves each ID beneath the root and constructs the
 * object, and getRoot returns the card. The fields are set once in bind and are never looked up
 * again, so they keep pointing at the same child views for the life of the instance.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalbenia.pigmy.R;

public final class NewsAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountNumberId;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView currentBal;

  @NonNull
  public final TextView entity;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameId;

  /**
   * Looked up under R.id.prevBAl, so renaming that ID in the layout also requires changing the
   * lookup in bind.
   */
  @NonNull
  public final TextView prevBAl;

  @NonNull
  public final TextView textViewOptions;

  @NonNull
  public final TextView transactionTime;

  /**
   * Private, so the only way to get an instance is bind, which has checked that every argument is
   * present.
   */
  private NewsAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountNumberId, @NonNull TextView amount, @NonNull TextView currentBal,
      @NonNull TextView entity, @NonNull Guideline guideline, @NonNull TextView nameId,
      @NonNull TextView prevBAl, @NonNull TextView textViewOptions,
      @NonNull TextView transactionTime) {
    this.rootView = rootView;
    this.accountNumberId = accountNumberId;
    this.amount = amount;
    this.currentBal = currentBal;
    this.entity = entity;
    this.guideline = guideline;
    this.nameId = nameId;
    this.prevBAl = prevBAl;
    this.textViewOptions = textViewOptions;
    this.transactionTime = transactionTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached and without parent layout params; the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the card itself. The parent, when given,
    // only provides layout params, and attaching is handled below.
    View root = inflater.inflate(R.layout.news_adapter, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks to the throw below, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.accountNumberId;
      TextView accountNumberId = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberId == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.currentBal;
      TextView currentBal = ViewBindings.findChildViewById(rootView, id);
      if (currentBal == null) {
        break missingId;
      }

      id = R.id.entity;
      TextView entity = ViewBindings.findChildViewById(rootView, id);
      if (entity == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline draws nothing, but it is still required: if the layout drops it, bind
      // throws.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nameId;
      TextView nameId = ViewBindings.findChildViewById(rootView, id);
      if (nameId == null) {
        break missingId;
      }

      id = R.id.prevBAl;
      TextView prevBAl = ViewBindings.findChildViewById(rootView, id);
      if (prevBAl == null) {
        break missingId;
      }

      id = R.id.textViewOptions;
      TextView textViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptions == null) {
        break missingId;
      }

      id = R.id.transactionTime;
      TextView transactionTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionTime == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must be a MaterialCardView or the cast
      // throws ClassCastException.
      return new NewsAdapterBinding((MaterialCardView) rootView, accountNumberId, amount,
          currentBal, entity, guideline, nameId, prevBAl, textViewOptions, transactionTime);
    }
    // For example, if amount and entity are both missing, amount is checked first, so id holds
    // R.id.amount and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the offline_transaction_adapter layout, rooted in a CardView, to five TextView references.
 * An inflate overload reads the layout and hands the root to bind. bind finds each ID beneath the
 * card, throws on the first one missing, and otherwise calls the private constructor. getRoot
 * returns the card.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class OfflineTransactionAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accId;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView nameId;

  @NonNull
  public final TextView recId;

  @NonNull
  public final TextView textViewOptions;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private OfflineTransactionAdapterBinding(@NonNull CardView rootView, @NonNull TextView accId,
      @NonNull TextView amount, @NonNull TextView nameId, @NonNull TextView recId,
      @NonNull TextView textViewOptions) {
    this.rootView = rootView;
    this.accId = accId;
    this.amount = amount;
    this.nameId = nameId;
    this.recId = recId;
    this.textViewOptions = textViewOptions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineTransactionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is left detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineTransactionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the card itself and not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.offline_transaction_adapter, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineTransactionAdapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks to the throw below, with id still set to the missing ID.
    missingId: {
      id = R.id.accId;
      TextView accId = ViewBindings.findChildViewById(rootView, id);
      if (accId == null) {
        break missingId;
      }

      // amount, nameId and textViewOptions are also used by NewsAdapterBinding. R.id values share
      // one namespace, so here each lookup finds the view carrying that ID within this layout.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.nameId;
      TextView nameId = ViewBindings.findChildViewById(rootView, id);
      if (nameId == null) {
        break missingId;
      }

      id = R.id.recId;
      TextView recId = ViewBindings.findChildViewById(rootView, id);
      if (recId == null) {
        break missingId;
      }

      id = R.id.textViewOptions;
      TextView textViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptions == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the root must be a CardView or the cast throws
      // ClassCastException.
      return new OfflineTransactionAdapterBinding((CardView) rootView, accId, amount, nameId, recId,
          textViewOptions);
    }
    // For example, if recId and textViewOptions are both absent, recId is checked first and is the
    // ID reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the stats_fragment layout, rooted in a ScrollView, to fifteen child views: thirteen
 * TextViews, a RecyclerView and a ProgressBar. An inflate overload reads the layout and passes the
 * root to bind. bind looks up each ID beneath the root in a fixed order, throws on the first one
 * absent, and otherwise builds the instance through the private constructor. The references are
 * fixed once bind returns, and getRoot exposes the ScrollView.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class StatsFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the view it is given to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bankTextView;

  @NonNull
  public final TextView chainprod;

  @NonNull
  public final TextView chainsize;

  @NonNull
  public final TextView chainthick;

  /**
   * Only the view reference is held; nothing here sets an adapter or layout manager, so code using
   * the binding has to supply them.
   */
  @NonNull
  public final RecyclerView exportableListView;

  @NonNull
  public final TextView lastDayAmount;

  @NonNull
  public final TextView lastDayTransaction;

  @NonNull
  public final TextView lastMonthAmount;

  @NonNull
  public final TextView lastMonthTransaction;

  /**
   * Held like the other views, with no visibility set here; it shows or hides only as the layout
   * or the caller sets it.
   */
  @NonNull
  public final ProgressBar statsProgress;

  @NonNull
  public final TextView thisMonthAmount;

  @NonNull
  public final TextView thisMonthTransaction;

  @NonNull
  public final TextView todayAmount;

  @NonNull
  public final TextView todayTransaction;

  @NonNull
  public final TextView viewchainprod;

  /**
   * Private, so every instance comes from bind with all fifteen views already found.
   */
  private StatsFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView bankTextView,
      @NonNull TextView chainprod, @NonNull TextView chainsize, @NonNull TextView chainthick,
      @NonNull RecyclerView exportableListView, @NonNull TextView lastDayAmount,
      @NonNull TextView lastDayTransaction, @NonNull TextView lastMonthAmount,
      @NonNull TextView lastMonthTransaction, @NonNull ProgressBar statsProgress,
      @NonNull TextView thisMonthAmount, @NonNull TextView thisMonthTransaction,
      @NonNull TextView todayAmount, @NonNull TextView todayTransaction,
      @NonNull TextView viewchainprod) {
    this.rootView = rootView;
    this.bankTextView = bankTextView;
    this.chainprod = chainprod;
    this.chainsize = chainsize;
    this.chainthick = chainthick;
    this.exportableListView = exportableListView;
    this.lastDayAmount = lastDayAmount;
    this.lastDayTransaction = lastDayTransaction;
    this.lastMonthAmount = lastMonthAmount;
    this.lastMonthTransaction = lastMonthTransaction;
    this.statsProgress = statsProgress;
    this.thisMonthAmount = thisMonthAmount;
    this.thisMonthTransaction = thisMonthTransaction;
    this.todayAmount = todayAmount;
    this.todayTransaction = todayTransaction;
    this.viewchainprod = viewchainprod;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance each time, as the ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static StatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the ScrollView is left detached and without parent layout params, and the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the ScrollView itself; when a parent is given it only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.stats_fragment, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the throw, leaving id as the
    // ID that was not found.
    missingId: {
      id = R.id.bankTextView;
      TextView bankTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankTextView == null) {
        break missingId;
      }

      id = R.id.chainprod;
      TextView chainprod = ViewBindings.findChildViewById(rootView, id);
      if (chainprod == null) {
        break missingId;
      }

      id = R.id.chainsize;
      TextView chainsize = ViewBindings.findChildViewById(rootView, id);
      if (chainsize == null) {
        break missingId;
      }

      id = R.id.chainthick;
      TextView chainthick = ViewBindings.findChildViewById(rootView, id);
      if (chainthick == null) {
        break missingId;
      }

      id = R.id.exportableListView;
      // The assignment casts the found view, so a view of another type under exportableListView
      // throws ClassCastException instead of being reported as missing.
      RecyclerView exportableListView = ViewBindings.findChildViewById(rootView, id);
      if (exportableListView == null) {
        break missingId;
      }

      id = R.id.lastDayAmount;
      TextView lastDayAmount = ViewBindings.findChildViewById(rootView, id);
      if (lastDayAmount == null) {
        break missingId;
      }

      id = R.id.lastDayTransaction;
      TextView lastDayTransaction = ViewBindings.findChildViewById(rootView, id);
      if (lastDayTransaction == null) {
        break missingId;
      }

      id = R.id.lastMonthAmount;
      TextView lastMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthAmount == null) {
        break missingId;
      }

      id = R.id.lastMonthTransaction;
      TextView lastMonthTransaction = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthTransaction == null) {
        break missingId;
      }

      // Lookup order decides the reported ID. For example, if statsProgress and todayAmount are
      // both absent, statsProgress is checked first and is the one named.
      id = R.id.statsProgress;
      ProgressBar statsProgress = ViewBindings.findChildViewById(rootView, id);
      if (statsProgress == null) {
        break missingId;
      }

      id = R.id.thisMonthAmount;
      TextView thisMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthAmount == null) {
        break missingId;
      }

      id = R.id.thisMonthTransaction;
      TextView thisMonthTransaction = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthTransaction == null) {
        break missingId;
      }

      id = R.id.todayAmount;
      TextView todayAmount = ViewBindings.findChildViewById(rootView, id);
      if (todayAmount == null) {
        break missingId;
      }

      id = R.id.todayTransaction;
      TextView todayTransaction = ViewBindings.findChildViewById(rootView, id);
      if (todayTransaction == null) {
        break missingId;
      }

      id = R.id.viewchainprod;
      TextView viewchainprod = ViewBindings.findChildViewById(rootView, id);
      if (viewchainprod == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a ScrollView, or the cast
      // throws ClassCastException.
      return new StatsFragmentBinding((ScrollView) rootView, bankTextView, chainprod, chainsize,
          chainthick, exportableListView, lastDayAmount, lastDayTransaction, lastMonthAmount,
          lastMonthTransaction, statsProgress, thisMonthAmount, thisMonthTransaction, todayAmount,
          todayTransaction, viewchainprod);
    }
    // getResourceName turns the failing id into package:type/entry form, such as
    // com.dalbenia.pigmy:id/viewchainprod, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

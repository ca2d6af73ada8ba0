/*
 * Binds the settings screen's layout to typed references, so callers reach its 21 views without
 * their own id lookups. Either inflate overload builds the tree from R.layout.activity_settings,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called directly on
 * a tree inflated elsewhere. It looks up every required id in a fixed order and fails on the first
 * absent one, so a returned binding has every field set. The binding only holds references into
 * the tree it was given and keeps no other state.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbenia.pigmy.R;

/**
 * Instances come only from bind, through the private constructor, so a binding with some fields
 * unset cannot exist.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and is returned from getRoot as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextInputLayout itemDetCol1;

  @NonNull
  public final TextInputLayout itemDetCol2;

  @NonNull
  public final TextInputLayout itemDetCol3;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final TextInputLayout leftCol;

  @NonNull
  public final TextView leftRight;

  @NonNull
  public final AppCompatSpinner printerList;

  @NonNull
  public final TextView printerMAC;

  @NonNull
  public final TextView printerModHeader;

  @NonNull
  public final TextView printerName;

  /**
   * Despite its name, this field holds the TextInputLayout wrapper, not an edit text; the text
   * field sits inside it.
   */
  @NonNull
  public final TextInputLayout qrCodeSizeEditText;

  @NonNull
  public final TextInputLayout rightCol;

  @NonNull
  public final Button saveSettings;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ImageView searchPrinter;

  @NonNull
  public final TextView selectPrinterTV;

  @NonNull
  public final TextView testPrint;

  @NonNull
  public final TextInputLayout totalLength;

  /**
   * The edit text is bound on its own, apart from the totalLength wrapper above, so callers can
   * reach its text without going through the layout.
   */
  @NonNull
  public final TextInputEditText totalLengthET;

  /**
   * Typed as a plain View, so any widget with the view4 id satisfies the lookup.
   */
  @NonNull
  public final View view4;

  /**
   * Only bind calls this, and it passes a view for each parameter only after every lookup has
   * succeeded.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankName,
      @NonNull TextInputLayout itemDetCol1, @NonNull TextInputLayout itemDetCol2,
      @NonNull TextInputLayout itemDetCol3, @NonNull ImageView ivPrinter,
      @NonNull TextInputLayout leftCol, @NonNull TextView leftRight,
      @NonNull AppCompatSpinner printerList, @NonNull TextView printerMAC,
      @NonNull TextView printerModHeader, @NonNull TextView printerName,
      @NonNull TextInputLayout qrCodeSizeEditText, @NonNull TextInputLayout rightCol,
      @NonNull Button saveSettings, @NonNull ScrollView scrollView2,
      @NonNull ImageView searchPrinter, @NonNull TextView selectPrinterTV,
      @NonNull TextView testPrint, @NonNull TextInputLayout totalLength,
      @NonNull TextInputEditText totalLengthET, @NonNull View view4) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.itemDetCol1 = itemDetCol1;
    this.itemDetCol2 = itemDetCol2;
    this.itemDetCol3 = itemDetCol3;
    this.ivPrinter = ivPrinter;
    this.leftCol = leftCol;
    this.leftRight = leftRight;
    this.printerList = printerList;
    this.printerMAC = printerMAC;
    this.printerModHeader = printerModHeader;
    this.printerName = printerName;
    this.qrCodeSizeEditText = qrCodeSizeEditText;
    this.rightCol = rightCol;
    this.saveSettings = saveSettings;
    this.scrollView2 = scrollView2;
    this.searchPrinter = searchPrinter;
    this.selectPrinterTV = selectPrinterTV;
    this.testPrint = testPrint;
    this.totalLength = totalLength;
    this.totalLengthET = totalLengthET;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so layout_
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with false the call returns the
    // inflated root itself and not the parent, which is what bind needs. The parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand with addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the layout's ConstraintLayout; a root of another class fails at the cast in
   * the return statement with ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bankName;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // local type. A view of a different class under this id therefore throws ClassCastException
      // instead of reaching the null check.
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.item_det_col1;
      TextInputLayout itemDetCol1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDetCol1 == null) {
        break missingId;
      }

      id = R.id.item_det_col2;
      TextInputLayout itemDetCol2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDetCol2 == null) {
        break missingId;
      }

      id = R.id.item_det_col3;
      TextInputLayout itemDetCol3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDetCol3 == null) {
        break missingId;
      }

      id = R.id.ivPrinter;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.left_col;
      TextInputLayout leftCol = ViewBindings.findChildViewById(rootView, id);
      if (leftCol == null) {
        break missingId;
      }

      id = R.id.left_right;
      TextView leftRight = ViewBindings.findChildViewById(rootView, id);
      if (leftRight == null) {
        break missingId;
      }

      id = R.id.printerList;
      // The view under this id must be an AppCompatSpinner or a subclass of it; a plain Spinner
      // would fail the assignment's cast.
      AppCompatSpinner printerList = ViewBindings.findChildViewById(rootView, id);
      if (printerList == null) {
        break missingId;
      }

      id = R.id.printerMAC;
      TextView printerMAC = ViewBindings.findChildViewById(rootView, id);
      if (printerMAC == null) {
        break missingId;
      }

      id = R.id.printerModHeader;
      TextView printerModHeader = ViewBindings.findChildViewById(rootView, id);
      if (printerModHeader == null) {
        break missingId;
      }

      id = R.id.printerName;
      TextView printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      id = R.id.qrCodeSizeEditText;
      TextInputLayout qrCodeSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSizeEditText == null) {
        break missingId;
      }

      id = R.id.right_col;
      TextInputLayout rightCol = ViewBindings.findChildViewById(rootView, id);
      if (rightCol == null) {
        break missingId;
      }

      id = R.id.saveSettings;
      Button saveSettings = ViewBindings.findChildViewById(rootView, id);
      if (saveSettings == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.searchPrinter;
      ImageView searchPrinter = ViewBindings.findChildViewById(rootView, id);
      if (searchPrinter == null) {
        break missingId;
      }

      id = R.id.selectPrinterTV;
      TextView selectPrinterTV = ViewBindings.findChildViewById(rootView, id);
      if (selectPrinterTV == null) {
        break missingId;
      }

      id = R.id.testPrint;
      TextView testPrint = ViewBindings.findChildViewById(rootView, id);
      if (testPrint == null) {
        break missingId;
      }

      id = R.id.totalLength;
      TextInputLayout totalLength = ViewBindings.findChildViewById(rootView, id);
      if (totalLength == null) {
        break missingId;
      }

      id = R.id.totalLengthET;
      TextInputEditText totalLengthET = ViewBindings.findChildViewById(rootView, id);
      if (totalLengthET == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The arguments map to the constructor's parameters by position only, and many share a type,
      // so reordering one side would swap views without any type error.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, bankName, itemDetCol1,
          itemDetCol2, itemDetCol3, ivPrinter, leftCol, leftRight, printerList, printerMAC,
          printerModHeader, printerName, qrCodeSizeEditText, rightCol, saveSettings, scrollView2,
          searchPrinter, selectPrinterTV, testPrint, totalLength, totalLengthET, view4);
    }
    // getResourceName returns the full name, such as "com.dalbenia.pigmy:id/bankName", so the message
    // names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if bankName and item_det_col1 are found but item_det_col2 is not, id holds
    // R.id.item_det_col2 when the block is left. The message then ends with that id's full name,
    // and the views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

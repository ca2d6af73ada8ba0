/*
 * Binds the printer form layout, under a ConstraintLayout root, to typed fields. The form has scan
 * and print buttons, a status text, four edit fields for age, company name, full name and agent
 * details, three LinearLayout containers and a ScrollView. inflate produces the tree, and bind
 * resolves eleven child ids in declaration order, stopping at the first absent one. The exception
 * then reports that id, and no partially filled binding is ever returned.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class ActivityPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised id Scan as it stands, while snake_case ids such as edit_age
   * become camelCase fields.
   */
  @NonNull
  public final AppCompatButton Scan;

  @NonNull
  public final AppCompatTextView bpstatus;

  @NonNull
  public final AppCompatEditText editAge;

  @NonNull
  public final AppCompatEditText editCompanyName;

  @NonNull
  public final AppCompatEditText editFullName;

  @NonNull
  public final AppCompatEditText etAgentDetails;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatButton mPrint;

  /**
   * The ScrollView is found by searching the root's children, so it may sit at any depth below the
   * root.
   */
  @NonNull
  public final ScrollView sv;

  private ActivityPrinterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton Scan,
      @NonNull AppCompatTextView bpstatus, @NonNull AppCompatEditText editAge,
      @NonNull AppCompatEditText editCompanyName, @NonNull AppCompatEditText editFullName,
      @NonNull AppCompatEditText etAgentDetails, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull LinearLayout layout, @NonNull AppCompatButton mPrint,
      @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.Scan = Scan;
    this.bpstatus = bpstatus;
    this.editAge = editAge;
    this.editCompanyName = editCompanyName;
    this.editFullName = editFullName;
    this.etAgentDetails = etAgentDetails;
    this.l1 = l1;
    this.l2 = l2;
    this.layout = layout;
    this.mPrint = mPrint;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form returns a root that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below attaches the root when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up, so the message after the block always names
    // the first lookup that failed, never a later one.
    missingId: {
      id = R.id.Scan;
      AppCompatButton Scan = ViewBindings.findChildViewById(rootView, id);
      if (Scan == null) {
        break missingId;
      }

      id = R.id.bpstatus;
      AppCompatTextView bpstatus = ViewBindings.findChildViewById(rootView, id);
      if (bpstatus == null) {
        break missingId;
      }

      // The lookup uses the layout id edit_age, but the field is editAge. Error messages show the
      // layout form, so search the layout for edit_age when this lookup fails.
      id = R.id.edit_age;
      AppCompatEditText editAge = ViewBindings.findChildViewById(rootView, id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.edit_company_name;
      AppCompatEditText editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_full_name;
      AppCompatEditText editFullName = ViewBindings.findChildViewById(rootView, id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.et_agent_details;
      AppCompatEditText etAgentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etAgentDetails == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      // The field named layout is an ordinary LinearLayout child and is distinct from the root,
      // which is a ConstraintLayout.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mPrint;
      AppCompatButton mPrint = ViewBindings.findChildViewById(rootView, id);
      if (mPrint == null) {
        break missingId;
      }

      // This is the last of the eleven required lookups. The constructor runs only if every one of
      // them returned a non-null view.
      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // The root cast must match the layout's top element; another root class throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityPrinterBinding((ConstraintLayout) rootView, Scan, bpstatus, editAge,
          editCompanyName, editFullName, etAgentDetails, l1, l2, layout, mPrint, sv);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

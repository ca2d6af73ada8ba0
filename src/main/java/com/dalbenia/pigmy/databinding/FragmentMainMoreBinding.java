/*
 * Binds the fragment_main_more layout: a FrameLayout root with a single required
 * FragmentContainerView. inflate builds the tree and delegates to bind. Because there is only one
 * child to find, bind checks it directly and throws at once, with no labelled block to break out
 * of.
 */
package com.dalbenia.pigmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenia.pigmy.R;

public final class FragmentMainMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainFragmentContainerView;

  private FragmentMainMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainFragmentContainerView) {
    this.rootView = rootView;
    this.mainFragmentContainerView = mainFragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params, then attaches it
    // with addView. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMoreBinding bind(@NonNull View rootView) {
    int id = R.id.mainFragmentContainerView;
    FragmentContainerView mainFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
    if (mainFragmentContainerView == null) {
      // Converts the integer id to its resource name, for example
      // com.dalbenia.pigmy:id/mainFragmentContainerView, so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new FragmentMainMoreBinding((FrameLayout) rootView, mainFragmentContainerView);
  }
}

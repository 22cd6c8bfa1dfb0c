/*
 * Binds the fragment_list layout, a NestedScrollView holding an ad container and a RecyclerView,
 * to typed fields. Both inflate overloads load the layout and pass the root to bind. bind looks up
 * the two ids in order and, if either is missing, throws a NullPointerException naming the first
 * one absent.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout adFl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views as passed; only bind confirms they exist in the layout.
   */
  public FragmentListBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout adFl,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adFl = adFl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's own root, while a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if ad_fl is found but recyclerView is not, the message
    // below names recyclerView.
    missingId: {
      id = R.id.ad_fl;
      FrameLayout adFl = ViewBindings.findChildViewById(rootView, id);
      if (adFl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after both lookups succeed.
      return new FragmentListBinding((NestedScrollView) rootView, adFl, recyclerView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

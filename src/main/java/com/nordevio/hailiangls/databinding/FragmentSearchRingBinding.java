/*
 * Binds the fragment_search_ring layout to a ConstraintLayout root and three children: a feed
 * container, a SmartRefreshLayout and a RecyclerView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks the children up in that order and stops with an
 * exception at the first one it cannot find. Only a complete set of views reaches the constructor,
 * which stores them in final fields.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevio.hailiangls.R;

/**
 * Fields are public and final, so callers read the views directly and cannot swap them after bind.
 */
public final class FragmentSearchRingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final SmartRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recycleView;

  public FragmentSearchRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull SmartRefreshLayout fragmentSmartRefresh,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; this method decides on attaching
    // itself, one line later.
    View root = inflater.inflate(R.layout.fragment_search_ring, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields; the first null breaks out, leaving id at the ID that
    // failed.
    missingId: {
      id = R.id.feed_container;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.fragment_smart_refresh;
      SmartRefreshLayout fragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartRefresh == null) {
        break missingId;
      }

      // The layout ID recycle_view is read into recycleView; ID and field name must stay in step
      // if the layout changes.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws if bind was given a view of another type.
      return new FragmentSearchRingBinding((ConstraintLayout) rootView, feedContainer,
          fragmentSmartRefresh, recycleView);
    }
    // Example: with feed_container and fragment_smart_refresh present but recycle_view absent, the
    // message names recycle_view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

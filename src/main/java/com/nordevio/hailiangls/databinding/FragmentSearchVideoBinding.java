/*
 * Binds the fragment_search_video layout, which has the same root type and the same three child
 * IDs as the ring search layout. inflate builds the view tree and calls bind on its root. bind
 * finds the feed container, the refresh layout and the list, in that order. At the first ID it
 * cannot find, bind throws, so the constructor only ever receives views that were actually found.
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
 * Each field is a fixed reference into one inflated tree; a new inflate or bind call is needed for
 * another copy of the layout.
 */
public final class FragmentSearchVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final SmartRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recycleView;

  public FragmentSearchVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflate itself never attaches the new view.
    View root = inflater.inflate(R.layout.fragment_search_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVideoBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this labeled block early means a view is missing; falling through to the return
    // means all three were found.
    missingId: {
      id = R.id.feed_container;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      // Checked second, so it is reported only when feed_container was found.
      id = R.id.fragment_smart_refresh;
      SmartRefreshLayout fragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartRefresh == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSearchVideoBinding((ConstraintLayout) rootView, feedContainer,
          fragmentSmartRefresh, recycleView);
    }
    // Turns the ID that failed into its resource name for the message; an ID without a resource
    // entry makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home_vp layout to typed fields: a feed container, a SwipeRefreshLayout, a
 * RecyclerView and the included title bar, under a ShapeLinearLayout root. inflate loads the
 * layout and always ends in bind, which checks the four ids in a fixed order. The first id not
 * found stops the search, and its resource name goes into a NullPointerException. The included
 * title bar is bound through IncludeTitleBarBinding.bind.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.nordevio.hailiangls.R;

public final class FragmentHomeVpBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainerMain;

  @NonNull
  public final SwipeRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding top;

  /**
   * Assigns the views without validation; bind is the path that ensures none of them is null.
   */
  public FragmentHomeVpBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FrameLayout feedContainerMain, @NonNull SwipeRefreshLayout fragmentSmartRefresh,
      @NonNull RecyclerView recyclerView, @NonNull IncludeTitleBarBinding top) {
    this.rootView = rootView;
    this.feedContainerMain = feedContainerMain;
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, while still
    // letting a given parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_home_vp, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup; id keeps the failing id,
    // e.g. a missing recyclerView leaves id equal to R.id.recyclerView.
    missingId: {
      id = R.id.feed_container_main;
      FrameLayout feedContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (feedContainerMain == null) {
        break missingId;
      }

      id = R.id.fragment_smart_refresh;
      SwipeRefreshLayout fragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title bar include is resolved by its own binding, so this class holds that binding
      // object rather than the include's root view.
      IncludeTitleBarBinding binding_top = IncludeTitleBarBinding.bind(top);

      // The root is cast only after every required child is found; a root of another type throws
      // ClassCastException here.
      return new FragmentHomeVpBinding((ShapeLinearLayout) rootView, feedContainerMain,
          fragmentSmartRefresh, recyclerView, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

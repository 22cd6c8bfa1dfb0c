/*
 * Binds the fragment_speed layout to a LinearLayout root and eight child views, among them a list,
 * an empty-data panel, a mode row, an ad container and a search button. inflate builds the tree
 * from the layout resource and passes its root to bind. bind checks the eight IDs in a fixed order
 * and throws on the first one it cannot find. Only after all eight are found does it cast the root
 * and build a binding with final fields.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

public final class FragmentSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btSpeedNullHome;

  @NonNull
  public final ImageView butGotoSearch;

  @NonNull
  public final FrameLayout llAdSpeed;

  @NonNull
  public final LinearLayout llNullData;

  @NonNull
  public final LinearLayout llSpeedMode;

  /**
   * Typed as a plain View, so any widget that carries main_top in the layout satisfies bind.
   */
  @NonNull
  public final View mainTop;

  @NonNull
  public final RecyclerView recyclerListSpeed;

  @NonNull
  public final TextView tvSpeedMode;

  /**
   * Takes the views as given with no checks; bind is what ensures none of them is absent.
   */
  public FragmentSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView btSpeedNullHome,
      @NonNull ImageView butGotoSearch, @NonNull FrameLayout llAdSpeed,
      @NonNull LinearLayout llNullData, @NonNull LinearLayout llSpeedMode,
      @NonNull View mainTop, @NonNull RecyclerView recyclerListSpeed,
      @NonNull TextView tvSpeedMode) {
    this.rootView = rootView;
    this.btSpeedNullHome = btSpeedNullHome;
    this.butGotoSearch = butGotoSearch;
    this.llAdSpeed = llAdSpeed;
    this.llNullData = llNullData;
    this.llSpeedMode = llSpeedMode;
    this.mainTop = mainTop;
    this.recyclerListSpeed = recyclerListSpeed;
    this.tvSpeedMode = tvSpeedMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call; the one-argument inflate never
      // reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, so with several IDs missing, the one checked first is
    // reported.
    missingId: {
      id = R.id.bt_speed_null_home;
      TextView btSpeedNullHome = ViewBindings.findChildViewById(rootView, id);
      if (btSpeedNullHome == null) {
        break missingId;
      }

      id = R.id.but_goto_search;
      ImageView butGotoSearch = ViewBindings.findChildViewById(rootView, id);
      if (butGotoSearch == null) {
        break missingId;
      }

      id = R.id.ll_ad_speed;
      FrameLayout llAdSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llAdSpeed == null) {
        break missingId;
      }

      id = R.id.ll_null_data;
      LinearLayout llNullData = ViewBindings.findChildViewById(rootView, id);
      if (llNullData == null) {
        break missingId;
      }

      id = R.id.ll_speed_mode;
      LinearLayout llSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedMode == null) {
        break missingId;
      }

      // Found as a generic View, so only a missing main_top can fail this step; a change of widget
      // type does not.
      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.recycler_list_speed;
      RecyclerView recyclerListSpeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_mode;
      TextView tvSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMode == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentSpeedBinding((LinearLayout) rootView, btSpeedNullHome, butGotoSearch,
          llAdSpeed, llNullData, llSpeedMode, mainTop, recyclerListSpeed, tvSpeedMode);
    }
    // Example: if the first five lookups succeed and main_top is absent, id still holds
    // R.id.main_top and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

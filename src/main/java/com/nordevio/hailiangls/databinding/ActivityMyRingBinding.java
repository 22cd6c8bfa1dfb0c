/*
 * Binds activity_my_ring by inflating the layout and resolving its required children under the
 * root, stopping at the first one absent. inflate always tells the inflater not to attach and adds
 * the root to parent afterwards only when asked.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordevio.hailiangls.R;

/**
 * Typed handles to the views of activity_my_ring; every field is non-null once bind returns.
 */
public final class ActivityMyRingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btAdd;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ViewPager2 vp2;

  public ActivityMyRingBinding(@NonNull LinearLayout rootView, @NonNull TextView btAdd, @NonNull TextView ivBack, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.ivBack = ivBack;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btAdd;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      TextView btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // The TextView type is checked by a cast on assignment, so an ivBack of another view type
      // throws ClassCastException.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityMyRingBinding((LinearLayout) rootView, btAdd, ivBack, vp2);
    }
    // Reached only through a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated include_title_bar layout whose root is a FrameLayout. Both inflate overloads
 * create the view and hand it to bind. bind only casts the root and looks up no children, so the
 * binding exposes nothing beyond getRoot.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordevio.hailiangls.R;

/**
 * Typed handle to include_title_bar, the title bar the list layouts include as top. It holds no
 * looked-up views, only the root.
 */
public final class IncludeTitleBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public IncludeTitleBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params; the view is
    // then added by hand. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    return new IncludeTitleBarBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the fragment_ring_bill layout, whose LinearLayout root must contain one RecyclerView. Both
 * inflate overloads pass the freshly inflated root to bind, which fails with a
 * NullPointerException naming the id when that RecyclerView is absent.
 */
package com.nordevio.hailiangls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevio.hailiangls.R;

public final class FragmentRingBillBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewBellList;

    /**
     * Stores the two references unchecked; bind is what makes sure the list was actually found
     * under this root.
     */
    public FragmentRingBillBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewBellList) {
        this.rootView = rootView;
        this.recyclerViewBellList = recyclerViewBellList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRingBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRingBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root rather than parent. An attach
        // requested below then needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_ring_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRingBillBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The single required lookup. If it finds nothing, the break leaves id set here for
            // the error message.
            id = R.id.recyclerViewBellList;
            RecyclerView recyclerViewBellList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewBellList == null) {
                break missingId;
            }

            // Besides the lookup succeeding, the root must be a LinearLayout, or this cast throws
            // a ClassCastException.
            return new FragmentRingBillBinding((LinearLayout) rootView, recyclerViewBellList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

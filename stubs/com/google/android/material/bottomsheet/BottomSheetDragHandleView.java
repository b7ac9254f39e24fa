// Stand-in for Material's BottomSheetDragHandleView (material 1.8+; the build keeps material 1.4.0
// for the API 29 framework resources): a handle view; c is its accessibility click, which expands
// or collapses the bottom sheet it belongs to.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetDragHandleView extends View {
    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public static boolean c(BottomSheetDragHandleView handle, View view, AccessibilityViewCommand.CommandArguments arguments) {
        for (ViewParent parent = handle.getParent(); parent instanceof View; parent = parent.getParent()) {
            View sheet = (View) parent;
            if (sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(sheet);
                behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                return true;
            }
        }
        return false;
    }
}

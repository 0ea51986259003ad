package com.norsalor.talk.controllers.bottomsheet;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsalor.talk.R;

/**
 * Shows the menu controllers in a bottom sheet with a router of its own; they end by posting a
 * BottomSheetLockEvent, on which the screen that opened the sheet dismisses it.
 */
public final class BottomSheetRouter {
    private BottomSheetRouter() {
    }

    public static BottomSheetDialog show(Activity activity, Controller root) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.bottom_sheet_container);
        bottomSheet.setContentView(container);
        Conductor.attachRouter(activity, container, null).setRoot(RouterTransaction.with(root));
        bottomSheet.show();
        return bottomSheet;
    }
}

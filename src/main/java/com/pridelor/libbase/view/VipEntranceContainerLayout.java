package com.pridelor.libbase.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The holder BaseFragment puts into the toolbar menu for the VIP entrance; its type is how the
 * fragment finds it again to remove it.
 */
public class VipEntranceContainerLayout extends RelativeLayout {
    public VipEntranceContainerLayout(Context context) {
        super(context);
    }
}

/*
 * A FrameLayout that inflates the collection list layout into itself when it is constructed; it
 * holds no state and exposes no binding.
 */
package com.pridelor.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pridelor.voicechanger.R;

public class MyCollectionRecyclerView extends FrameLayout {

    public MyCollectionRecyclerView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public MyCollectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MyCollectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // attachToParent is true, so the layout's root becomes a child of this view. Each
        // constructor calls this once, and the returned binding is dropped.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_my_collect_list, this, true);
    }
}

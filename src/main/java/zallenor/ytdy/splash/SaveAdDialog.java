/*
 * Shows a dialog that does not close on outside touches, whose ad row (id ll_ad) calls the
 * registered OnSaveListener and then dismisses the dialog. The caller must call setOnSaveListener
 * before showing it; with no listener set, a tap only dismisses. BaseDialogFragment reads the
 * layout and page name from the overrides.
 */
package zallenor.ytdy.splash;

import android.os.Bundle;
import android.view.View;

import com.pridelor.appbase.R;

import app.core.ui.BaseDialogFragment;

/**
 * 保存广告弹框
 */
public class SaveAdDialog extends BaseDialogFragment {

    private static final String TAG = SaveAdDialog.class.getSimpleName();

    private OnSaveListener listener;

    private void onSaveClicked(View view) {
        if (listener != null) {
            listener.onSave();
        }
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws when the
        // host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "看视频免费保存弹框";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_save;
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.ll_ad).setOnClickListener(
                v -> {
                    onSaveClicked(v);
                }
        );
    }


    public interface OnSaveListener {
        void onSave();
    }
}

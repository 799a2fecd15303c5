/*
 * Shows the privacy policy dialog only while the stored flag asks for it. On agreement it records
 * the answer in three places: the stored flag, the shared LiveData and the caller's callback.
 */
package app.video.common.privacy;

import androidx.fragment.app.FragmentManager;

import com.pridelor.libbase.dialog.PrivacyPolicyDialog;

import zallenor.ytdy.aatepdp.LocalSettings;

public class PrivacyDialog {

    /**
     * 显示隐私弹框
     */
    public static void show(FragmentManager fragmentManager, PrivacyCallback callback) {
        if (!LocalSettings.getInstance().isShowPrivacy()) return;
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.newInstance();
        dialog.setOnAgreeListener(new PrivacyPolicyDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                // Clearing the flag first makes any later show return at once. LiveData's setValue
                // must run on the main thread, and a null callback is allowed.
                LocalSettings.getInstance().setShowPrivacy(false);
                PrivacyViewModel.agreed.setValue(Boolean.TRUE);
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
        dialog.show(fragmentManager, "PrivacyPolicyDialog");
    }

    public interface PrivacyCallback {
        void onAgree();
    }
}

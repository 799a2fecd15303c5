/*
 * Abstract dialog-fragment base that, in onCreate, fetches a FragmentViewModel scoped to the host
 * activity, so every fragment of one activity gets the same instance through getViewModel2.
 */
package app.voice.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.ui.BaseDialogFragment;
import app.core.ui.page.voice.FragmentViewModel;

public abstract class VoiceBaseFragment extends BaseDialogFragment {

    private FragmentViewModel viewModel2;
    private ViewDataBinding binding;

    /**
     * Returns null until onCreate has run.
     */
    public FragmentViewModel getViewModel2() {
        return viewModel2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel2 = getActivityViewModel(FragmentViewModel.class);
    }
}

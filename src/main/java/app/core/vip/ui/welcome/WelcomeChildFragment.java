/*
 * Shows one page of the welcome pager. It takes a WelcomeItem from its arguments, fills the layout
 * from it, and turns taps into values on the activity-scoped WelcomeViewModel, which the hosting
 * dialog observes. The item travels through the argument Bundle into ChildViewModel in
 * initFragment, and bindPage reads it after onViewCreated obtains the binding. The optional
 * looping video starts either in onResume or when the config pay result turns true, depending on
 * the LocalSettings isShowPrivacy flag.
 */
package app.core.vip.ui.welcome;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.pridelor.appbase.R;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.vip.ViewModeConstants;
import app.vip.core.databinding.WelcomeChildFragmentBinding;
import app.core.vip.ui.welcome.SolroVik.WelcomeItem;

/**
 * 引导页子页面，根据传入的数据填充布局
 */
public class WelcomeChildFragment extends BaseFragment {

    private WelcomeChildFragmentBinding binding;

    private ChildViewModel childViewModel;

    private WelcomeViewModel welcomeViewModel;

    /**
     * The item is stored as Serializable under the welcomeData key, which is the key initFragment
     * reads back.
     */
    public static WelcomeChildFragment newInstance(WelcomeItem welcomeData) {

        Bundle args = new Bundle();
        args.putSerializable("welcomeData", welcomeData);
        WelcomeChildFragment fragment = new WelcomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initFragment() {
        childViewModel = getSelfViewModel(ChildViewModel.class);
        // Activity scope means every page and the dialog share one WelcomeViewModel, so a tap on
        // any page reaches the dialog's observers.
        welcomeViewModel = getActivityViewModel(WelcomeViewModel.class);

        //获取参数,赋值给viewmodel
        Bundle bundle = getArguments();
        // With no arguments, welcomeItem stays null, and bindPage then binds nothing and sets no
        // click listeners.
        if (bundle != null) {
            WelcomeItem welcomeData = (WelcomeItem) bundle.getSerializable("welcomeData");
            childViewModel.welcomeItem = welcomeData;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //手动播放视频问题解决
        if (LocalSettings.getInstance().isShowPrivacy() && binding.videoView.getVisibility()== View.VISIBLE) {
            binding.videoView.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (WelcomeChildFragmentBinding) getBinding();

        //数据绑定page
        bindPage();

        //状态监听
        if (!LocalSettings.getInstance().isShowPrivacy()) {
            // It is registered only when isShowPrivacy is false and is tied to the view lifecycle;
            // only a non-null true value starts playback.
            getConfigViewModel().payResult.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        if (binding.videoView != null) {
                            binding.videoView.start();
                        }
                    }
                }
            });
        }
    }

    //数据绑定page
    private void bindPage() {
        if (childViewModel.welcomeItem != null) {
            //背景色
            binding.root.setBackgroundColor(activity.getResources().getColor(childViewModel.welcomeItem.getBackgroundColorResId()));
            //背景图
            binding.backgroundIcon.setImageResource(childViewModel.welcomeItem.getBackgroundIconResId());
            binding.bottomText.setText(childViewModel.welcomeItem.getBottomBtText());
            //右上角文字
            if (!TextUtils.isEmpty(childViewModel.welcomeItem.getRightTopText())) {
                binding.rightTopText.setVisibility(View.VISIBLE);
                binding.rightTopText.setText(childViewModel.welcomeItem.getRightTopText());
            }
            //左上角icon
            if (childViewModel.welcomeItem.getLeftTopIconResId() != 0) {
                binding.leftTopIcon.setVisibility(View.VISIBLE);
                binding.leftTopIcon.setImageResource(childViewModel.welcomeItem.getLeftTopIconResId());
            }
            //视频
            if (childViewModel.welcomeItem.getVideoResId() != 0) {
                binding.videoView.setVisibility(View.VISIBLE);
                // Builds an android.resource URI from the package name and the raw resource id, so
                // the VideoView plays the bundled file.
                binding.videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + childViewModel.welcomeItem.getVideoResId()));
                binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    // Looping is set once the video is prepared, so it restarts at its end instead
                    // of stopping.
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 设置视频播放循环
                        mp.setLooping(true);
                    }
                });
            }
            //点击事件
            binding.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the trimmed button label; the dialog compares it with the next and
                    // complete strings to decide whether to page forward or finish.
                    welcomeViewModel.actionRequest.setValue(binding.bottomText.getText().toString().trim());
                }
            });
            binding.rightTopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welcomeViewModel.nextRequest.setValue(binding.rightTopText.getText().toString().trim());
                }
            });
            binding.leftTopIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the icon's resource id; the dialog dismisses on any non-null value, so
                    // the id only marks the request.
                    welcomeViewModel.finishRequest.setValue(childViewModel.welcomeItem.getLeftTopIconResId());
                }
            });
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        //数据绑定
        return new TabEntry(R.layout.welcome_child_fragment, ViewModeConstants.viewModelVariableId, childViewModel);
    }

    @Override
    public String getPageNamePrefix() {
        return "引导页子页面";
    }

    @Override
    public String getPageNameSuffix() {
        return "WelcomeChildFragment";
    }
}

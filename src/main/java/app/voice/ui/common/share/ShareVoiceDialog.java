package app.voice.ui.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pridelor.sound.audio.autosend.AutoSendService;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.applicationinfo.ApplicationListActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.base.util.DimensionUtils;
import zallenor.ytdy.aatepdp.BaseApplication;
import toolkit.common.util.ResourceHelper;
import app.voice.ui.common.BaseDialog;
import app.voice.ui.common.ShareTarget;
import app.voice.ui.common.ShareTargetStore;
import zallenor.ytdy.tellerex.yyy.aatepdp.adapter.PagedListAdapter;
import app.core.common.util.AppLauncher;
import app.core.common.util.ToastHelper;
import app.voice.main.ui.adapter.EffectPagerAdapter;

public class ShareVoiceDialog extends BaseDialog implements View.OnClickListener, ViewPager.OnPageChangeListener,
        PagedListAdapter.OnItemClickListener {

    // 几页
    public int pageCount;
    // 每页多少个
    public int pageSize = 10;
    public ArrayList<ShareTarget> shareTargets;
    // 每一页放了一个gridview，所以就用List<View>
    public List<View> pageViews;
    // 放圆点的
    public ViewGroup pointsContainer;
    public ImageView[] indicators;
    // 显示View的
    public ViewPager viewPager;
    public static String audioFilePath;
    public static Activity hostActivity;

    public ShareVoiceDialog(Activity activity) {
        super(activity);
    }

    public ShareVoiceDialog(Activity activity, String audioFilePath) {
        super(activity);
        ShareVoiceDialog.audioFilePath = audioFilePath;
        hostActivity = activity;
    }

    public static void sendVoiceFile(String packageName, String audioFilePath) {
        ToastHelper.showResToast(R.string.toast_louder_tips);
        AppLauncher.launchApp(packageName);
        // 启动另一个发送的Service
        Intent intent = new Intent(BaseApplication.getInstance().getBaseContext(), AutoSendService.class);
        Bundle bundle = new Bundle();
        bundle.putString("filepath", audioFilePath);
        intent.putExtras(bundle);
        BaseApplication.getInstance().startService(intent);
    }

    public final void buildShareItems() throws PackageManager.NameNotFoundException {

        ShareTargetStore shareTargetStore = new ShareTargetStore();

        shareTargets = new ArrayList<>();
        shareTargets.add(new ShareTarget("com.tencent.mobileqq", "QQ",
                getContext().getDrawable(R.drawable.share_voice_qq)));
        shareTargets.add(new ShareTarget("com.tencent.mm", ResourceHelper.getString(R.string.wechat),
                getContext().getDrawable(R.drawable.share_voice_weixin)));

        ArrayList<ShareTarget> shareTargetArrayList;
        shareTargetArrayList = new ArrayList<>();

        shareTargetArrayList = ShareTargetStore.loadShareTargets();
        if (shareTargetArrayList != null) {
            for (int i = shareTargetArrayList.size() - 1; i >= 0; i --) {
                System.out.println(i);
                shareTargetArrayList.get(i).setIcon(ShareTargetStore.loadAppIcon(getContext(), shareTargetArrayList.get(i).getPackageName()));
                shareTargets.add(shareTargetArrayList.get(i));
            }
        }

        // 更多应用入口放在最后
        shareTargets.add(new ShareTarget(null, ResourceHelper.getString(R.string.application_for_more_name),
                getContext().getDrawable(R.drawable.dialog_share_add)));
    }

    public final void findViews() {
        viewPager = findViewById(R.id.view_pager);
        pointsContainer = findViewById(R.id.page_points);
    }

    public void setupPages() throws PackageManager.NameNotFoundException {

        findViews();
        buildShareItems();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        pageCount = (int)Math.ceil(shareTargets.size() * 1.0 / pageSize);
        pageViews = new ArrayList<>();

        for (int i = 0; i < pageCount; i ++) {
            GridView gridView = (GridView) layoutInflater.inflate(R.layout.dialog_gridview_layout, viewPager, false);
            PagedListAdapter shareGridAdapter = new PagedListAdapter(getContext(), shareTargets, i, pageSize, this);
            gridView.setAdapter(shareGridAdapter);
            pageViews.add(gridView);
        }
        viewPager.setAdapter(new EffectPagerAdapter(pageViews));

        indicators = new ImageView[this.pageCount];

        // 每次从0开始，让第0页的指示灯亮
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.viewpage_selected_display);
            } else {
                imageView.setBackgroundResource(R.drawable.viewpage_display);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            indicators[i] = imageView;
            pointsContainer.addView(imageView, layoutParams);
        }
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_app_voice, null);
        setContentView(view);
        setCancelable(true);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.width = DimensionUtils.getScreenWidth() - 20;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        view.setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        try {
            setupPages();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(int sortIndex, ShareTarget shareTarget) {

        if (shareTarget.getLabel().equals(ResourceHelper.getString(R.string.application_for_more_name))) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("audioFile", audioFilePath);
            intent.putExtras(bundle);
            intent.setClass(getContext(), ApplicationListActivity.class);
            getContext().startActivity(intent);
            dismiss();
            return;
        }

        sendVoiceFile(shareTarget.getPackageName(), audioFilePath);

        dismiss();
    }

    public final void updatePageIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.viewpage_selected_display);
            } else {
                indicators[i].setBackgroundResource(R.drawable.viewpage_display);
            }
        }
    }
}

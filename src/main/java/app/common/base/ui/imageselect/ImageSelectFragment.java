/*
 * Lets a user pick local images from device folders, either one at a time or several up to a
 * limit, and hands the result to a subclass. onViewCreated reads the mode from the arguments,
 * builds the image grid, the folder popup and the selected strip, then requests storage
 * permission. Once read permission is granted, folders load on a disk thread into MediaViewModel's
 * LiveData, and the observer fills the popup and shows the first folder's images. In multi mode
 * selectedPaths keeps picks in order, duplicates included, while selectedCounts holds how often
 * each path appears. updateSelectedState refreshes both lists and the counter after every change
 * to them.
 */
package app.common.base.ui.imageselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.aatepdp.AppExecutors;
import app.common.base.databinding.AppEnvironment;
import app.common.base.databinding.ItemImageSelectedBinding;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import org.jetbrains.annotations.NotNull;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public abstract class ImageSelectFragment extends BaseFragment {//图片选择页面基类
    private static final String TAG6 = ImageSelectFragment.class.getSimpleName();
    private static final int POPUP_HEIGHT = 220;

    /**
     * Mode values compared against the "selectType" argument; any value other than TYPE_MULTI
     * leaves the fragment in single mode.
     */
    public static String TYPE_SINGLE = "only";//单张照片类型
    public static String TYPE_MULTI = "multi";//多张照片

    private MediaViewModel viewModel;
    private AppEnvironment binding;

    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private SelectedImageAdapter selectedAdapter;

    private ListPopupWindow folderPopup;
    private final List<LocalMediaFolder> folders = new ArrayList<>();

    private String selectType = TYPE_SINGLE;
    /**
     * Maximum picks in multi mode; it is copied from the "limitCount" argument only when the mode
     * is multi, so it stays 0 in single mode.
     */
    private int limitCount;

    /**
     * Ordered picks shown in the selected strip; the same path may appear more than once.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Pick count per path, shown on the grid overlay; removal decrements an entry without deleting
     * it, so a key may map to 0.
     */
    private HashMap<String, Integer> selectedCounts = new HashMap<>();

    /**
     * Called in single mode with the tapped image's path; no selection state is kept in that mode.
     */
    public abstract void onSingleImageSelected(String path);//单张照片选中回调

    //多张照片确认选择回调
    public void onSelectionChanged(ArrayList<String> paths){

    }

    /**
     *
     * @param permissions 同意的权限
     */
    @Override
    public void onPermissionGranted(String... permissions){
        super.onPermissionGranted(permissions);

        if(permissions != null){
            QLog.debug(TAG6,"permissions : "+permissions.toString());

            List<String> permissionsList = Arrays.asList(permissions);
            if(permissionsList != null){
                // Folder loading starts only when the granted set includes read external storage;
                // any other grant is just logged.
                if(permissionsList.contains("android.permission.READ_EXTERNAL_STORAGE")){
                    //load folders
                    loadFolderInBackground();
                }

            }else{
                QLog.debug(TAG6,"permissionsList = null");
            }

        }else {
            QLog.debug(TAG6,"permissions = null");
        }

    }



    @Override
    public void onPermissionDenied(String... permissions) {
        super.onPermissionDenied(permissions);
        // A denial only shows a toast; no folders are loaded, so the grid receives no images.
        ToastUtils.showShort(requireActivity(),getString(R.string.permission_not_read_write_external_storage));
    }


    @Override
    public void initFragment() {
        // getBindingConfig and onViewCreated read this field, so it must be set before they run or
        // null is bound.
        viewModel = getSelfViewModel(MediaViewModel.class);
    }


    /**
     * loadFolders queries storage synchronously, so it runs on the disk executor and hands its
     * result back with postValue; the folderLiveData observer then runs onFoldersLoaded on the
     * main thread.
     */
    private void loadFolderInBackground(){
        new AppExecutors().getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalMediaFolder> data = viewModelOf(ImageSelectFragment.this).loadFolders();
                viewModelOf(ImageSelectFragment.this).folderLiveData.postValue(data);
            }
        });
    }


    @Override
    public TabEntry getBindingConfig() {
        // Binds the view model to the layout's vm variable and a NavigationHandler to click, so
        // the layout's buttons call onBackClick and onDoneClick.
        return new TabEntry(R.layout.image_select_fragment, BR.vm, viewModel)
                .addExtra(BR.click,new NavigationHandler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //判断是单张还是多张照片
        Bundle bundle = getArguments();
        // Only a "selectType" of exactly TYPE_MULTI switches mode and copies limitCount; a missing
        // or different value keeps single mode. For example, "multi" with limitCount 9 allows nine
        // picks.
        if(bundle != null){
            String selectType = bundle.getString("selectType");
            int limitCount = bundle.getInt("limitCount");
            if (!TextUtils.isEmpty(selectType)) {
                if (TYPE_MULTI.equals(selectType)) {
                    this.selectType = selectType;
                    this.limitCount = limitCount;
                }
            }
        }


        binding = (AppEnvironment) getBinding();
        // The popup anchors to binding.folderAnchor, so it must be built after binding is
        // assigned.
        initFolderPopup();

        imageAdapter = new ImageAdapter(new LocalMedia.DiffCallback());
        binding.imageList.setAdapter(imageAdapter);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel.folderLiveData.observe(getViewLifecycleOwner(), folders -> onFoldersLoaded(folders));
        viewModel.imageLiveData.observe(getViewLifecycleOwner(), images -> imageAdapter.submitList(images));

        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));

        // Folders load only after the permission grant arrives in onPermissionGranted.
        initBaseState();
        setupSelectedList();

        // Preselected paths from "defaultSelectedList" are applied only while nothing is selected
        // yet, and they are counted per path: ["a","b","a"] gives three strip entries with a=2 and
        // b=1. updateSelectedState comes after setupSelectedList because it needs selectedAdapter.
        if (bundle!=null){
            List<String> defaultSelectedList = (List<String>)bundle.getSerializable("defaultSelectedList");
            if (selectedPaths.isEmpty()&&defaultSelectedList!=null&&defaultSelectedList.size()>0){
                selectedPaths.addAll(defaultSelectedList);
                for (String path : defaultSelectedList) {
                    if (selectedCounts.containsKey(path)) {
                        selectedCounts.put(path, selectedCounts.get(path) + 1);
                    } else {
                        selectedCounts.put(path, 1);
                    }
                }
            }
            updateSelectedState();
        }
    }

    private void setupSelectedList() {
        binding.selectedList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // A path serves as both identity and content; an empty string never matches anything.
        selectedAdapter = new SelectedImageAdapter(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull @NotNull String oldItem, @NonNull @NotNull String newItem) {
                //对比Item是否是同一个,需要唯一标识,path
                if (TextUtils.isEmpty(oldItem) || TextUtils.isEmpty(newItem)) return false;
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull @NotNull String oldItem, @NonNull @NotNull String newItem) {
                //判断item的数据是否相同
                if (TextUtils.isEmpty(oldItem) || TextUtils.isEmpty(newItem)) return false;
                return oldItem.equals(newItem);
            }
        });
        binding.selectedList.setAdapter(selectedAdapter);
        // The adapter receives the live selectedPaths list. Later edits change that list in place
        // and are shown through notifyDataSetChanged in updateSelectedState, not through new
        // submitList calls.
        selectedAdapter.submitList(selectedPaths);
    }

    private void initBaseState() {
        requestStoragePermission();
    }


    /**
     * Click target bound into the layout as the click variable.
     */
    public class NavigationHandler {
        public void onBackClick() {
            navControllerOf(ImageSelectFragment.this).navigateUp();//返回上一个页面
        }

        //显示文件夹列表
        public void onDoneClick() {
            // Until folders have loaded, a tap does nothing.
            if (getFolders(ImageSelectFragment.this).isEmpty()) return;//如果图库为空,返回
            requestShowFolderPopup(ImageSelectFragment.this);//如果图库不为空,显示文件夹弹窗
        }
    }

    private void initFolderPopup() {
        folderPopup = new ListPopupWindow(activity);
        folderAdapter = new FolderAdapter(activity, folders);
        folderPopup.setAdapter(folderAdapter);
        // The fixed width of 217 dp is converted to pixels, and the height wraps the list.
        folderPopup.setWidth(DimensionUtils.dp2px(activity, 217.0F));
        folderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        folderPopup.setAnchorView(binding.folderAnchor);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener((parent, view, position, id) -> onFolderItemClicked(parent, view, position, id));
    }

    private void onFolderItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // position indexes folders directly because FolderAdapter was built over this same list.
        // An empty folder only updates the title and leaves the previous images in the grid.
        LocalMediaFolder folder = folders.get(position);
        binding.folderName.setText(folder.getName());
        //这里进行图片加载对适配器的刷新操作
        List<LocalMedia> images = folder.getImages();
        if (images != null && !images.isEmpty()) viewModel.imageLiveData.postValue(images);
        dismissFolderPopup();
    }

    private void onConfirmClick(View v) {
        //对已经选中的图片列表回调
        onSelectionChanged(selectedPaths);
    }

    //对当前图库加载的文件夹显示
    private void onFoldersLoaded(List<LocalMediaFolder> list) {
        // A null or empty result is ignored, which keeps any folders already shown.
        if (list == null || list.isEmpty()) return;
        folders.clear();
        //如果这里不clear会导致更新数据越过越多
        folders.addAll(list);
        folderAdapter.notifyDataSetChanged();
        // The first folder is shown by default; loadingState turns false only when that folder has
        // images.
        List<LocalMedia> images = list.get(0).getImages();
        if (images != null && !images.isEmpty()) {
            viewModel.loadingState.postValue(false);
            viewModel.imageLiveData.postValue(images);
        }
    }

    //显示和隐藏文件夹
    private void showFolderPopup() {
        if (folderPopup != null) folderPopup.show();
    }

    private void dismissFolderPopup() {
        if (folderPopup != null) folderPopup.dismiss();
    }


    /**
     * Static accessors that expose a given fragment's private state and actions; the inner
     * adapters and the background task reach the fragment through them.
     */
    public static NavController navControllerOf(ImageSelectFragment fragment) {
        return fragment.getNavController();
    }
    public static int limitCountOf(ImageSelectFragment fragment){
        return fragment.limitCount;
    }
    public static void requestShowFolderPopup(ImageSelectFragment fragment) {
        fragment.showFolderPopup();
    }
    public static List getFolders(ImageSelectFragment fragment) {
        return fragment.folders;
    }
    public static ArrayList getSelectedPaths(ImageSelectFragment fragment) {
        return fragment.selectedPaths;
    }
    public static HashMap selectedCountsOf(ImageSelectFragment fragment) {
        return fragment.selectedCounts;
    }
    public static void requestSelectionUpdate(ImageSelectFragment fragment) {
        fragment.updateSelectedState();
    }
    public static MediaViewModel viewModelOf(ImageSelectFragment fragment) {
        return fragment.viewModel;
    }
    public static String getSelectType(ImageSelectFragment fragment) {
        return fragment.selectType;
    }
    public static AppCompatActivity activityOf(ImageSelectFragment fragment) {
        return fragment.activity;
    }
    /**
     * Refreshes both adapters so the strip, the grid overlays and the counts match selectedPaths
     * and selectedCounts. It scrolls the strip to the newest pick and shows the panel and confirm
     * button only when something is selected. The hint is filled with the limit and the size, e.g.
     * "9" and "3" for three picks out of nine.
     */
    private void updateSelectedState() {
        if (selectedAdapter != null) selectedAdapter.notifyDataSetChanged();
        if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
        binding.selectedList.scrollToPosition(selectedPaths.size() - 1);
        binding.selectedPanel.setVisibility(selectedPaths.size() > 0 ? View.VISIBLE : View.GONE);
        binding.confirmButton.setVisibility(selectedPaths.size() > 0 ? View.VISIBLE : View.GONE);
        binding.selectedCountText.setText(getResources().
                getString(R.string.image_selected_count_hint, String.valueOf(limitCount),String.valueOf(selectedPaths.size())));
    }

    /**
     * Horizontal strip of picked images, each with a remove button.
     */
    public class SelectedImageAdapter extends ListAdapter<String, SelectedImageAdapter.SelectedViewHolder> {

        public class SelectedViewHolder extends RecyclerView.ViewHolder {

            public ItemImageSelectedBinding binding;
            public SelectedViewHolder(@NonNull @NotNull ItemImageSelectedBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public SelectedImageAdapter(@NonNull @NotNull DiffUtil.ItemCallback<String> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @NotNull
        @Override
        public SelectedViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            ItemImageSelectedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_image_selected, parent, false);
            return new SelectedViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull SelectedViewHolder holder, int position) {
            // Reads the path by position straight from selectedPaths, the same list the adapter
            // was given.
            String path = (String) getSelectedPaths(ImageSelectFragment.this).get(position);
            RequestBuilder<Drawable> request = Glide.with(holder.itemView)
                    .load(path)
                    .thumbnail(0.33f)
                    .centerCrop();
            request.into(holder.binding.image);
            holder.binding.removeButton.setOnClickListener(v -> onRemoveClicked(path, v));
        }

        /**
         * remove drops only the first matching entry, so a path picked twice stays in the strip
         * once and its count falls from 2 to 1.
         */
        private void onRemoveClicked(String path, View v) {
            getSelectedPaths(ImageSelectFragment.this).remove(path);//removed selected
            if (selectedCountsOf(ImageSelectFragment.this).containsKey(path))
                selectedCountsOf(ImageSelectFragment.this).put(path, ((Integer) selectedCountsOf(ImageSelectFragment.this).get(path)) - 1);//decrease selected count for this path
            requestSelectionUpdate(ImageSelectFragment.this);

        }
    }

    /**
     * Grid of the shown folder's images with a selection overlay and a per-image count.
     */
    public class ImageAdapter extends ListAdapter<LocalMedia, ImageViewHolder> {

        public ImageAdapter(@NonNull DiffUtil.ItemCallback<LocalMedia> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image_selector, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            LocalMedia image = getItem(position);
            // The tag ties the root view to its media item.
            ImageViewHolder.getRoot(holder).setTag(image);

            //image path used as selected flag
            String path = image.getPath();
            RequestBuilder<Drawable> request = Glide.with(holder.itemView)
                    .load(image.getDisplayPath())
                    .thumbnail(0.33f)
                    .centerCrop();
            request.into(ImageViewHolder.getThumbImage(holder));

            // The overlay shows only when the path's count is above 0; the count text is set only
            // when the path has an entry.
            ImageViewHolder.getSelectedMask(holder).setVisibility(selectedCountsOf(ImageSelectFragment.this).containsKey(path)
                    && ((Integer) selectedCountsOf(ImageSelectFragment.this).get(path)) > 0 ? View.VISIBLE : View.GONE);

            if (selectedCountsOf(ImageSelectFragment.this).containsKey(path))
                ImageViewHolder.getCountText(holder).setText(String.valueOf(selectedCountsOf(ImageSelectFragment.this).get(path)));

            ImageViewHolder.getRoot(holder).setOnClickListener(v -> onItemClicked(image, path, v));
        }

        /**
         * In single mode the path goes to the subclass at once. In multi mode, a tap when the
         * selection already holds limitCount paths (e.g. 9 of 9) shows a toast and changes
         * nothing. Otherwise the path is appended, even if it is already present, and its count
         * rises by one.
         */
        private void onItemClicked(LocalMedia image, String path, View v) {
            if (TYPE_SINGLE.equals(getSelectType(ImageSelectFragment.this))) {//如果选中的是单张照片
                onSingleImageSelected(image.getPath());//回调单张照片
            } else if (TYPE_MULTI.equals(getSelectType(ImageSelectFragment.this))) {//如果选中的是多张照片
                //已选数量达到上限,提示并返回
                if (getSelectedPaths(ImageSelectFragment.this).size() >= limitCountOf(ImageSelectFragment.this)) {
                    ToastUtils.showShort(activityOf(ImageSelectFragment.this), getString(R.string.image_selected_limit_count, String.valueOf(limitCountOf(ImageSelectFragment.this))));
                    return;
                }
                getSelectedPaths(ImageSelectFragment.this).add(path);//添加选中项
                //already selected + 1, else start at 1
                if (selectedCountsOf(ImageSelectFragment.this).containsKey(path))
                    selectedCountsOf(ImageSelectFragment.this).put(path, ((Integer) selectedCountsOf(ImageSelectFragment.this).get(path)) + 1);
                else
                    selectedCountsOf(ImageSelectFragment.this).put(path, 1);

                //current view update
                notifyDataSetChanged();
                //update state
                requestSelectionUpdate(ImageSelectFragment.this);
            }
        }
    }

    /**
     * Holds the views of one grid cell, looked up once when the holder is created; the static
     * getters give the adapter access to them.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView thumbImage;
        private ConstraintLayout selectedMask;
        private TextView countText;//计数

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            thumbImage = itemView.findViewById(R.id.iv_thumb_image);
            selectedMask = itemView.findViewById(R.id.cl_selected_mask);
            countText = itemView.findViewById(R.id.tv_count);
        }

        public static ImageView getThumbImage(ImageViewHolder holder) {
            return holder.thumbImage;
        }

        public static ConstraintLayout getSelectedMask(ImageViewHolder holder) {
            return holder.selectedMask;
        }

        public static TextView getCountText(ImageViewHolder holder) {
            return holder.countText;
        }

        public static View getRoot(ImageViewHolder holder) {
            return holder.root;
        }
    }
}

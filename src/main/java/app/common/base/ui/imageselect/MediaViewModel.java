/*
 * Holds the picker's state: the folder list, the images of the shown folder, and a loading flag
 * that starts as true. loadFolders reads all folders synchronously, so the fragment calls it on a
 * disk executor and posts the result to folderLiveData itself.
 */
package app.common.base.ui.imageselect;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;
import com.pridelor.libbase.ui.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;

import zallenor.ytdy.aatepdp.exception.NetworkException;
import app.common.base.ui.MediaLoader;
import app.common.base.ui.MediaTypes;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;

/**
 * 照片图库的ViewModel
 */
public class MediaViewModel extends AndroidViewModel {
    private static final String TAG = "aytya";

    /**
     * Both lists are filled from outside by the fragment, using postValue.
     */
    public MutableLiveData<List<LocalMedia>> imageLiveData = new MutableLiveData();
    public MutableLiveData<List<LocalMediaFolder>> folderLiveData = new MutableLiveData();

    //加载状态
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public MediaViewModel(@NonNull Application application) {
        super(application);
        // setValue works here because the constructor runs on the thread that creates the view
        // model; the flag reads true until the fragment posts false.
        loadingState.setValue(true);
    }

    @Override
    public void onCleared() {
        //当组件销毁，框架层自动调用ViewModel的onCleared方法
        super.onCleared();
    }

    public List<LocalMediaFolder> loadFolders(){
        List<LocalMediaFolder> data = new ArrayList<>();
        try {
            PictureSelectionConfig config = PictureSelectionConfig.getInstance();
            // Sets the media type on the instance from getInstance before the loader reads it.
            config.mediaType = MediaTypes.defaultType();
            MediaLoader mediaLoader = new MediaLoader(getApplication(), config);
            data = mediaLoader.loadAllFolders();

        } catch (Exception e) {
            int statisticsWrite = ContextCompat.checkSelfPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE");
            int statisticsRead = ContextCompat.checkSelfPermission(getApplication(), "android.permission.READ_EXTERNAL_STORAGE");

            QLog.debug(TAG,"write : "+statisticsWrite);
            QLog.debug(TAG,"read : "+statisticsRead);
            CrashReportHelper.reportException(new NetworkException(e.getMessage()));
        }

        return data;
    }
}

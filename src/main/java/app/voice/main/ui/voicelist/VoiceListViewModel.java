/*
 * Loads the voice entries for one list screen into voiceListLiveData and picks the source from
 * type. The sources are a paged server listing for a package, the server's collected audios, or
 * the audio files in the local favourite folder. Callers set type, and packageId for package
 * listings, before calling load; a null or unknown type loads nothing. Results are delivered with
 * postValue, so the local scan can post from its background thread, and errors are only logged and
 * leave the LiveData unchanged.
 */
package app.voice.main.ui.voicelist;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.audio.common.path.PathManager;
import app.log.QLog;
import app.main.feature.api.AudioApi;

import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

public class VoiceListViewModel extends AndroidViewModel {

    private static final String TAG = "deyeetaed";

    /**
     * Values accepted for type; load compares against them with equals.
     */
    public static final String myVoiceListType = "MY_VOICE_LIST";
    public static final String collectPackageListType = "TYPE_COLLECT_PACKAGE_LIST";
    public static final String collectVoiceListType = "TYPE_COLLECT_VOICE_LIST";
    public static final String voiceListType = "TYPE_VOICE_LIST";

    /**
     * The collected-list load reads and updates packageLiveData to set its count;
     * voiceListLiveData receives each loaded list.
     */
    public MutableLiveData<VoicePackageEntity> packageLiveData = new MutableLiveData<>();
    public MutableLiveData<List<VoiceListEntity>> voiceListLiveData = new MutableLiveData<>();

    /**
     * Both are read when load runs; packageId is sent to listAudios.
     */
    public String type;
    public String packageId;
    public VoiceListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载我的音频
     */
    private void loadMyVoiceList() {
        // Any exception is caught, logged and leaves nothing posted, such as the
        // NullPointerException raised when listFiles returns null for a missing folder.
        try {
            List<VoiceListEntity> data = new ArrayList<>();
            File f = new File(PathManager.getFavoriteDir());
            File[] files = f.listFiles();
            // One MediaPlayer is reused for every file via reset and is released in finally, even
            // when the loop throws.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                mediaPlayer.reset();
                // A file that cannot be read or prepared is left out; the others are still listed.
                try {
                    mediaPlayer.setDataSource(getApplication(), Uri.parse(file.getAbsolutePath()));
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    continue;
                }
                VoiceListEntity voiceListEntity = new VoiceListEntity();
                voiceListEntity.setName(file.getName());
                // getDuration is in milliseconds and is stored as whole seconds, e.g. 75400 ms
                // becomes 75, which the adapter shows as 01:15.
                voiceListEntity.setPlayTime(mediaPlayer.getDuration() / 1000);
                voiceListEntity.setAudioUrl(file.getAbsolutePath());
                voiceListEntity.setTimeStamp(file.lastModified());
                data.add(voiceListEntity);
            }
            } finally {
                mediaPlayer.release();
            }
            // Sorts newest first by modification time; files with equal times keep their listing
            // order because Collections.sort is stable.
            Collections.sort(data,(o1, o2) -> {
                if (o1.getTimeStamp()> o2.getTimeStamp()){
                    return -1;
                }else if (o1.getTimeStamp()== o2.getTimeStamp()){
                    return 0;
                }else {
                    return 1;
                }

            });

            QLog.debug(TAG,"loadMyVoiceList success : "+data.toString());
            voiceListLiveData.postValue(data);
        }catch (Exception e){
            QLog.debug(TAG,"loadMyVoiceList error : "+e.getMessage());
        }

    }



    /**
     * 列出收藏的音频
     */
    private void loadCollectVoiceList(){
        AudioApi.listCollectAudios(new ApiCallback<QApiResult<List<VoiceListEntity>>,List<VoiceListEntity>>(new ApiListener<List<VoiceListEntity>>() {

            @Override
            public void onSuccess(List<VoiceListEntity> voiceListEntities) {
                QLog.debug(TAG,"加载loadCollectVoiceList成功"+voiceListEntities);
               // Sets the package count to the number of collected items, e.g. 12 entries give
               // "12", but only when packageLiveData already holds a package.
               if (voiceListEntities!=null){
                   VoicePackageEntity entity = packageLiveData.getValue();
                   if (entity!=null){
                       entity.setPackageCount(String.valueOf(voiceListEntities.size()));
                       packageLiveData.postValue(entity);
                   }
               }
                // Posted even when the list is null.
                voiceListLiveData.postValue(voiceListEntities);
            }

            @Override
            public void onError(ApiException ex) {
                QLog.debug(TAG,"加载loadCollectVoiceList失败"+ex.getMessage());
            }
        }) {
        });
    }

    /**
     * 列出音频
     * @param page 页
     * @param pageSize 分页的大小
     */
    private void loadVoiceList(int page, int pageSize) {

        // Each page's result replaces the list value; page and pageSize go to the server
        // unchanged.
        AudioApi.listAudios(packageId, page, pageSize, new ApiCallback<QApiResult<List<VoiceListEntity>>,List<VoiceListEntity>>(new ApiListener<List<VoiceListEntity>>() {
            @Override
            public void onSuccess(List<VoiceListEntity> voiceListEntities) {
                QLog.debug(TAG,"加载getVoiceList成功"+voiceListEntities);
                voiceListLiveData.postValue(voiceListEntities);
            }

            @Override
            public void onError(ApiException ex) {
                QLog.debug(TAG,"加载getVoiceList失败"+ex.getMessage());
            }
        }){});
    }

    /**
     * 加载我的音频列表
     */
    public void loadMyVoiceListAsync(){
        // The folder scan and MediaPlayer preparation run on a new thread, so they stay off the
        // caller's thread.
        new Thread(()->loadMyVoiceList()).start();
    }

    /**
     * 加载音频
     * @param page 页
     * @param pageSize 分页的大小
     */
    public void load(int page,int pageSize){
        // Both package list types use the paged listing; the collected and local lists ignore page
        // and pageSize.
        if(voiceListType.equals(type) || collectPackageListType.equals(type)){
            loadVoiceList(page,pageSize);
        }else if(collectVoiceListType.equals(type)){
            loadCollectVoiceList();
        }else if(myVoiceListType.equals(type)){
            loadMyVoiceListAsync();
        }
    }

}

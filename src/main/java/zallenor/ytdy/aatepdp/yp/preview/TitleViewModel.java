/*
 * Holds a preview title and a visibility flag as LiveData. setTitle turns a URL into a file name
 * through DownloadTool, and toggleVisible flips the flag, which starts as true.
 */
package zallenor.ytdy.aatepdp.yp.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pridelor.download.DownloadTool;

public class TitleViewModel extends ViewModel {

    public MutableLiveData<String> titleText = new MutableLiveData<String>();

    public MutableLiveData<Boolean> visible;

    public TitleViewModel() {
        visible = new MutableLiveData<>();
        visible.setValue(true);
    }

    public void setTitle(String url) {
        titleText.setValue(DownloadTool.extractFileName(url));
    }

    public void toggleVisible() {
        Boolean value = visible.getValue();
        // setValue must run on the main thread; the value is never null here because the
        // constructor sets it.
        visible.setValue(!value);
    }
}

/*
 * Holds the visible, expanded and selected flags of a floating panel as LiveData for views to
 * observe, with methods that post true or false to each. Every write goes through postValue, so
 * any thread may call them and observers receive the value later on the main thread.
 */
package app.voice.main.ui.floating.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PanelViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> visibleState = new MutableLiveData<>();

    private final MutableLiveData<Boolean> selectedState = new MutableLiveData<>();

    private final MutableLiveData<Boolean> expandedState = new MutableLiveData<>();

    public PanelViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getSelectedState() {
        return selectedState;
    }

    /**
     * Returns false before any value has been posted, and right after showPanel it may still
     * return the old value because postValue delivers asynchronously.
     */
    public boolean isVisibleState() {
        Boolean value = visibleState.getValue();
        return value != null && value;
    }

    public void showPanel() {
        visibleState.postValue(true);
    }

    public void expand(){
        expandedState.postValue(true);
    }

    public void collapse(){
        expandedState.postValue(false);
    }

    public void hidePanel() {
        visibleState.postValue(false);
    }

    /**
     * Only true is ever posted here; no method in this class clears the flag.
     */
    public void selectItem() {
        selectedState.postValue(true);
    }

    public MutableLiveData<Boolean> getExpandedState() {
        return expandedState;
    }

    public MutableLiveData<Boolean> getVisibleState() {
        return visibleState;
    }
}

/*
 * ViewModel holding two one-shot signals, each posted as true through postValue, so a trigger from
 * any thread reaches observers on the main thread. finishEvent is exposed only through its getter;
 * clickEvent is public.
 */
package app.core.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageEvents extends ViewModel {
    private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clickEvent = new MutableLiveData<>();
    public boolean loaded = false;
    public MutableLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }
    public void triggerFinish() {
        finishEvent.postValue(true);
    }

    public void triggerClick() {
        clickEvent.postValue(true);
    }
}

/*
 * Holds screen state shared through a ViewModel: a plain visibility flag, plus observable LiveData
 * for an error code and an error message.
 */
package app.vip;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CommonViewModel extends ViewModel {
    public boolean flagVisible = false;
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<Integer>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<String>();
}

/*
 * Empty view model that VoicePackageFragment binds to its layout as vm.
 */
package app.core.ui.page.voice;

import androidx.lifecycle.ViewModel;

public class FragmentViewModel extends ViewModel {
}

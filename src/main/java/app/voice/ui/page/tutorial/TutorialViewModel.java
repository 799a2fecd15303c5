/*
 * Empty ViewModel with no state, bound by the tutorial fragment to its layout.
 */
package app.voice.ui.page.tutorial;

import androidx.lifecycle.ViewModel;

public class TutorialViewModel extends ViewModel {

    public TutorialViewModel() {
    }

}

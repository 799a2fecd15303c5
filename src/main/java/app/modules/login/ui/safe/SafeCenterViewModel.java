package app.modules.login.ui.safe;

import androidx.lifecycle.ViewModel;

/**
 * The safe center page's model: the page only leads on to account deletion, so it holds no state.
 */
public class SafeCenterViewModel extends ViewModel {
}

/*
 * Empty ViewModel that the permission dialog fetches at activity scope and binds to its layout.
 */
package core.app.ui.page.floatwindow.dialog;

import androidx.lifecycle.ViewModel;

public class FloatPermissionViewModel extends ViewModel {
}

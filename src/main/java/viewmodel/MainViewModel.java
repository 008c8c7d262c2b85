package viewmodel;

import base.BaseViewModel;

/**
 * The main screen's view model; the screen keeps no state of its own yet.
 */
public final class MainViewModel extends BaseViewModel {
}

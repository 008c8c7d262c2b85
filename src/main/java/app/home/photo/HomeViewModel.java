/*
 * A view model that holds only a fixed array of three tab names.
 */
package app.home.photo;

import base.BaseViewModel;

public final class HomeViewModel extends BaseViewModel {
    public final String[] tabs = {"celian", "weather", "main"};
}

package app.circle;

import base.BaseViewModel;

/**
 * 圈子主Tab 容器 ViewModel
 */
public final class CircleTabViewModel extends BaseViewModel {
}

package refreshlistener;

import refresh.RefreshView;

/**
 * Told when the user pulls a list down to reload it and when the list reaches its end.
 */
public interface OnRefreshLoadListener {
    void onRefresh(RefreshView refreshLayout);

    void onLoadMore(RefreshView refreshLayout);
}

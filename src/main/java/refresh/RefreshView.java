package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The pull-to-refresh layout as its refresh and load-more callbacks see it.
 */
public interface RefreshView extends RefreshLayout {
}

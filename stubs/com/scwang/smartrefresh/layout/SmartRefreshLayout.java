package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Stand-in for the 1.x pull-to-refresh layout (package com.scwang.smartrefresh.layout), which is
 * not served. It is the served 2.x kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout),
 * which does the pulling and loading, with the 1.x default text header and footer.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new TextHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new TextFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A header or footer that names the state of the pull in one line of text. */
    private abstract static class TextComponent extends SimpleComponent {
        final TextView label;

        TextComponent(Context context) {
            super(context, null, 0);
            label = new TextView(context);
            label.setTextColor(0xFF777777);
            label.setTextSize(14);
            label.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(label, params);
            label.setText(textFor(RefreshState.None));
        }

        abstract String textFor(RefreshState state);

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            String text = textFor(newState);
            if (text != null) {
                label.setText(text);
            }
        }
    }

    private static final class TextHeader extends TextComponent implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
        }

        @Override
        String textFor(RefreshState state) {
            switch (state) {
                case None:
                case PullDownToRefresh:
                    return "下拉可以刷新";
                case ReleaseToRefresh:
                    return "释放立即刷新";
                case Refreshing:
                case RefreshReleased:
                    return "正在刷新...";
                case RefreshFinish:
                    return "刷新完成";
                default:
                    return null;
            }
        }
    }

    private static final class TextFooter extends TextComponent implements RefreshFooter {
        TextFooter(Context context) {
            super(context);
        }

        @Override
        String textFor(RefreshState state) {
            switch (state) {
                case None:
                case PullUpToLoad:
                    return "上拉加载更多";
                case ReleaseToLoad:
                    return "释放立即加载";
                case Loading:
                case LoadReleased:
                    return "正在加载...";
                case LoadFinish:
                    return "加载完成";
                default:
                    return null;
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return false;
        }
    }
}

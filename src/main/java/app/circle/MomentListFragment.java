/*
 * Shows one paged, pull-to-refresh list of moments whose kind comes from the type stored in the
 * fragment arguments. initData must run before initView: it reads type, gets the CircleViewModel
 * and observes its moments. initView then builds the adapter, with delete support only for the
 * mine list, and requests page 0. Each published list goes through showMoments, which replaces or
 * appends according to the shared page field and updates the empty or locked state. Publishing
 * runs a login check, a permission request and the photo picker, then opens FaceActivity; login or
 * VIP changes reset the list to page 0.
 */
package app.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.comm.regular.listener.DialogCallback;
import com.common.bmob.moment.MomentInfo;
import com.drameria.yee.home.ui.face.circle.bean.CircleConstants;
import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;

import dialog.DialogCallbackDefaults;

import app.binding.home.RecordListBinding;

import homeres.LayoutIds;

import login.LoginEvents;
import login.LoginManager;

import pay.PayConfig;
import pay.PayManager;

import permission.PermissionRequester;

import request.PermissionHelper;

import report.PermissionReporter;

import picker.PhotoPicker;
import picker.PhotoSelectListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import pay.PayService;
import route.RouteHelper;

import app.vip.VipStatusBus;
import app.vip.VipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子
 */
public final class MomentListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}
        /**
         * The tab type is kept in the fragment arguments, so that a fragment the system recreates
         * has it too; initData reads it. It selects which list this fragment loads and which
         * empty-state rules apply.
         */
        public final MomentListFragment newInstance(int type) {
            MomentListFragment fragment = new MomentListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Login is demanded only when payments are enabled; otherwise a guest goes straight to the
     * picture flow.
     */
    public final void onPublish() {
        if (PayConfig.INSTANCE.isEnabled() && !LoginManager.INSTANCE.isLoggedIn()) {
            RouteHelper.Launcher.navigate(PayService.INSTANCE, getActivity(), "loginActivity", null, 4, null);
        } else {
            openPictureSelect();
        }

    }

    public final void openPhotos() {
        PhotoPicker.INSTANCE.selectPhoto(requireActivity(), new PhotoSelectListener() {
            @Override
            public void onCancel() {
                ToastUtils.showToast(getActivity(), "获取图片失败");
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used, and its getCutPath value is handed to
                // FaceActivity.
                openFaceDetail(result.get(0).getCutPath());
            }
        });
    }

    public RecordListBinding viewBinding;
    public CircleViewModel viewModel;
    public MomentAdapter adapter;

    /**
     * page links requests to responses: showMoments reads it to decide whether a response replaces
     * the list (page 0) or is appended. It must therefore hold the page of the latest request.
     */
    public int page = 0;
    public int type;


    public static final void onVipClick(MomentListFragment this$0, View it) {
        RouteHelper.Launcher.navigate(PayService.INSTANCE, this$0.getActivity(), "vipActivity", null, 4, null);
    }

    /**
     * The row is removed at once, before the server call. DeleteCallback only shows a toast, so
     * after a failed delete the row stays gone until the next reload.
     */
    public final void deleteMoment(MomentInfo item) {
        adapter.removeItem(item);
        viewModel.deleteMoment(item);
    }

    /**
     * Resetting page to 0 makes the next response replace the list instead of being appended to
     * it.
     */
    public final void reload() {
        page = 0;
        viewModel.loadMoments(type, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is derived from the item count at 15 per page. 15 items give ceil(1.0) + 1
        // = 2, 16 items give ceil(1.07) + 1 = 3, and an empty list gives 0 + 1 = 1.
        int size = adapter.getItemCount();
        double pageCount = size * 1.0 / 15;
        page = (int) Math.ceil(pageCount) + 1;
        viewModel.loadMoments(type, page);
    }

    public final void updateEmptyView(boolean isEmpty) {
        // When PayConfig or PayManager reports payments off, the empty view is left as it is.
        if (PayConfig.INSTANCE.isEnabled() && PayManager.isPayEnabled()) {
            if (type == CircleConstants.TYPE_MINE_LIST.getType()) {
                // For the mine list, the prompt to share appears only when both the adapter and
                // the new data are empty.
                if (adapter.getItemCount() != 0 || !isEmpty) {
                    viewBinding.emptyErrorView.hide();
                } else {
                    viewBinding.emptyErrorView.showEmpty("您暂时还没有分享颜值哦～",
                            "立即测颜值", view -> onPublishClick(this, view));
                }
            } else if (type == CircleConstants.TYPE_SCORE_LIST.getType()) {
                // The score list is gated regardless of data: a guest is asked to log in, a
                // logged-in non-VIP is asked to subscribe, and the cover is hidden only for a VIP.
                if (!LoginManager.INSTANCE.isLoggedIn()) {
                    viewBinding.emptyErrorView.showEmpty("您暂时还不能查看颜值榜单哦～",
                            "立即登录", view -> onLoginClick(this, view));
                } else if (!VipUtils.isVip()) {
                    viewBinding.emptyErrorView.showEmpty("您暂时还不能查看颜值榜单哦～",
                            "立即开通会员", view -> onVipClick(this, view));
                } else {
                    viewBinding.emptyErrorView.hide();
                }
            } else {
                viewBinding.emptyErrorView.hide();
            }
        }

    }

    public final void showMoments(List<MomentInfo> moments) {
        // A null or empty result leaves the adapter untouched, so a refresh that returns nothing
        // keeps the old rows.
        updateEmptyView(moments == null || moments.isEmpty());
        if (moments != null && !moments.isEmpty()) {
            if (page == 0) {
                adapter.setItems(moments);
            } else {
                adapter.addItems(moments);
            }

        }
        // Both finish calls run on every response, whichever gesture started it, so neither
        // indicator stays active.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    public static final void onPublishClick(MomentListFragment this$0, View it) {
        this$0.onPublish();
    }

    public static final void onLoginClick(MomentListFragment this$0, View it) {
        RouteHelper.Launcher.navigate(PayService.INSTANCE, this$0.getActivity(), "loginActivity", null, 4, null);
    }


    @Override
    public void initView(View view) {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        if (type == CircleConstants.TYPE_MINE_LIST.getType()) {
            adapter = new MomentAdapter(LayoutIds.momentItem, new MomentDeleteListener() {
                @Override
                public void onDelete(MomentInfo item) {
                    deleteMoment(item);
                }
            });
        } else {
            adapter = new MomentAdapter(LayoutIds.momentItem, null);
        }


        viewBinding.recyclerView.setLayoutManager(
                new LinearLayoutManager(viewBinding.recyclerView.getContext()));
        viewBinding.recyclerView.setAdapter(adapter);
        // This first load passes 0 directly and relies on page still holding its initial 0.
        viewModel.loadMoments(type, 0);

        // On a login change the empty state is recomputed as if the list were empty, then the list
        // reloads from page 0. The VIP observer below does the same, since either change can
        // unlock the score list.
        LoginEvents.INSTANCE.observe(this, shared -> {
            updateEmptyView(true);
            reload();
        });
        VipStatusBus.INSTANCE.observe(this, vip -> {
            updateEmptyView(true);
            reload();
        });

    }

    @Override
    public void initData() {
        // requireArguments throws if no arguments bundle was set, which newInstance always
        // provides.
        type = requireArguments().getInt("type");
        viewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        viewModel.getMoments().observe(this, moments -> {
            showMoments(moments);
        });
    }

    @Override
    public View initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = RecordListBinding.inflate(inflater);
        return viewBinding.getRoot();
    }


    public final void openPictureSelect() {
        // Only onPermissionSuccess continues to the photo picker. Denials are reported with a flag
        // telling whether the user chose never to be asked again, and the remaining dialog events
        // go to DialogCallbackDefaults.
        PermissionRequester.request(getActivity(), PermissionHelper.buildRequest(getActivity(), false), new DialogCallback() {
            @Override
            public void onNeverClick(View view) {
                DialogCallbackDefaults.onNeverClick(this, view);
            }

            @Override
            public void onOkClick(View view) {
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                PermissionReporter.report(false, list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                PermissionReporter.report(true, list);
            }

            @Override
            public void onPermissionStatus(List list) {
                DialogCallbackDefaults.onPermissionStatus(this, list);
            }

            @Override
            public void onPermissionSuccess() {
                openPhotos();
            }

            @Override
            public void onPolicyClick() {
                DialogCallbackDefaults.onPolicyClick(this);
            }

            @Override
            public void onProtocalClick() {
                DialogCallbackDefaults.onProtocalClick(this);
            }

            @Override
            public void onSuspendWindowStatus(boolean z) {
                DialogCallbackDefaults.onSuspendWindowStatus(this, z);
            }
        });
    }

    public final void openFaceDetail(String path) {
        FaceActivity.launcher.start(getActivity(), path);
    }

}

/*
 * Loads pages of moments for one list type, publishes each result through a single LiveData, and
 * deletes a moment on the server. loadMoments builds one callback that writes either the fetched
 * list or null into moments. It then picks the repository call by comparing the type with the
 * three CircleConstants types. A type matching none of them starts no request and leaves moments
 * unchanged. Deletion reports its outcome only as a toast.
 */
package app.circle;

import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import callback.ResultCallback;

import com.common.bmob.moment.MomentInfo;
import com.drameria.yee.home.ui.face.circle.bean.CircleConstants;

import login.LoginManager;

import java.util.List;

import repository.MomentRepository;

import util.ToastUtils;

/**
 * 圈子
 */
public final class CircleViewModel extends BaseViewModel {

    public final MediatorLiveData<List<MomentInfo>> moments = new MediatorLiveData<>();

    public final MediatorLiveData<List<MomentInfo>> getMoments() {
        return moments;
    }

    public final void loadMoments(int type, int page) {
        ResultCallback<List<MomentInfo>> callback = new ResultCallback<List<MomentInfo>>() {
            @Override
            public void onError(String e) {
                // A failed load publishes null rather than keeping the old value, so an observer
                // is notified of the failure too.
                getMoments().setValue(null);
            }

            @Override
            public void onSuccess(List<MomentInfo> value) {
                getMoments().setValue(value);
            }
        };

        // fetch data according to type
        if (type == CircleConstants.TYPE_NEWEST_LIST.getType()) {
            MomentRepository.INSTANCE.loadNewest(page, callback);
        } else if (type == CircleConstants.TYPE_SCORE_LIST.getType()) {
            MomentRepository.INSTANCE.loadScoreList(page, callback);
        } else if (type == CircleConstants.TYPE_MINE_LIST.getType()) {
            // Only the mine list is filtered by user, using the id LoginManager returns at the
            // moment of the call.
            MomentRepository.INSTANCE.loadMine(page, LoginManager.INSTANCE.getUserId(), callback);
        }

    }

    public final void deleteMoment(MomentInfo item) {
        MomentRepository.INSTANCE.deleteMoment(item.getObjectId(), new DeleteCallback());
    }

    public static final class DeleteCallback implements ResultCallback<String> {
        @Override
        public void onError(String value) {
            ToastUtils.show("删除失败，请稍后再试~");
        }

        @Override
        public void onSuccess(String t) {
            ToastUtils.show("删除成功~");
        }
    }
}

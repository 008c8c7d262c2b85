package data;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.framework.http.bean.ResponseResult;
import com.drameria.yee.common.bean.MineBillInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ResultCallback;
import login.LoginManager;
import network.NetworkHolder;
import util.JsonUtils;

/**
 * The logged-in user's data on the backend: the bills of the VIP orders paid.
 */
public final class MineRepository {

    /** The user's paid bills, newest first; one value arrives when the backend answers. */
    public LiveData<ResponseResult<List<MineBillInfo>>> fetchBills() {
        final MutableLiveData<ResponseResult<List<MineBillInfo>>> result = new MutableLiveData<>();
        String path = "bills?userId=" + Uri.encode(LoginManager.getUserId());
        NetworkHolder.INSTANCE.request(path, null, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                MineBillInfo[] bills = JsonUtils.fromJson(data, MineBillInfo[].class);
                List<MineBillInfo> list = bills == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(bills));
                result.setValue(ResponseResult.success(list));
            }

            @Override
            public void onError(String msg) {
                result.setValue(ResponseResult.error(msg));
            }
        });
        return result;
    }
}

/*
 * Loads bill records for a logged-in user through MineRepository and passes successful results to
 * VipUtils. It reports the outcome as true or false on loginLiveData, and logged-out users get
 * false without a request.
 */
package mine;

import androidx.lifecycle.MediatorLiveData;

import com.base.framework.http.bean.ResponseResult;

import app.vip.VipUtils;

import login.LoginManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import data.MineRepository;

import base.BaseViewModel;

public final class MineViewModel extends BaseViewModel {

    public final MediatorLiveData<Boolean> loginLiveData = new MediatorLiveData<>();
    public final MineRepository repository = new MineRepository();

    /**
     * On success, the bean, cast to List, updates VipUtils before true is posted. On failure,
     * false is posted without touching VipUtils.
     */
    public static final void onBillsResult(MineViewModel this$0, ResponseResult responseResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (responseResult.isSuccessful()) {
            VipUtils.updateFromBills((List) responseResult.getBean());
            this$0.loginLiveData.setValue(true);
        } else {
            this$0.loginLiveData.setValue(false);
        }
    }

    public final MediatorLiveData<Boolean> getLoginLiveData() {
        return this.loginLiveData;
    }

    public final void loadData() {
        if (LoginManager.INSTANCE.isLoggedIn()) {
            // observeForever has no lifecycle owner, so this observer stays registered after the
            // result arrives.
            this.repository.fetchBills().observeForever(result -> onBillsResult(this, result));
        } else {
            MediatorLiveData<Boolean> mediatorLiveData = this.loginLiveData;
            Boolean valueOf = false;
            mediatorLiveData.setValue(valueOf);
        }
    }
}

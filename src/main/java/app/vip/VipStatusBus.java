/*
 * Publishes and observes VIP status on the LiveEventBus channel "vip_status". Posting wraps the
 * Boolean in a Resource, and receiving hands that Resource's data field to the observer.
 */
package app.vip;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drameria.yee.common.bean.Resource;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class VipStatusBus {
    public static final VipStatusBus INSTANCE = new VipStatusBus();

    public final void observe(final LifecycleOwner owner, final Observer<Boolean> observer) {
        LiveEventBus.get("vip_status").observe(owner, resource -> dispatch(observer, (Resource) resource));
    }

    public final void post(final boolean vip) {
        // The Boolean is wrapped in Resource.success so that observe can unwrap it.
        LiveEventBus.get("vip_status").post(Resource.success(vip));
    }

    /**
     * Each event is cast to Resource, and the raw Observer gets resource.data with no type check.
     */
    public static final void dispatch(final Observer observer, final Resource resource) {
        observer.onChanged(resource.data);
    }
}

/*
 * Emits a Loading resource with no data and then completes when the flag is false; when it is
 * true, it only completes, so a refresh shows no loading state.
 */
package app.framework.common.ui.home;

import resource.Resource;
import resource.ResourceStatus;

import app.model.StoreRecommend;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

public final class ConditionalSubscriber implements FlowableOnSubscribe<Resource<List<StoreRecommend>>> {
    public final boolean $isUpdate;

    public ConditionalSubscriber(boolean z) {
        this.$isUpdate = z;
    }

    @Override
    public final void subscribe(FlowableEmitter<Resource<List<StoreRecommend>>> emitter) {
        if (!this.$isUpdate) {
            emitter.onNext(new Resource<>(ResourceStatus.Loading2.INSTANCE, null));
        }
        emitter.onComplete();
    }
}

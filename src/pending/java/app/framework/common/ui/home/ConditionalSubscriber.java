package app.framework.common.ui.home;

import pa.Resource;
import pa.ResourceStatus;

import ue.Emitter;
import ue.OnSubscribe;

public final class ConditionalSubscriber implements OnSubscribe {
    public final boolean $isUpdate;

    public ConditionalSubscriber(boolean z) {
        this.$isUpdate = z;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An update emits no Loading state, only completion.
        if (!this.$isUpdate) {
            emitter.onNext(new Resource<>(ResourceStatus.Loading2.INSTANCE, null));
        }
        emitter.onComplete();
    }
}

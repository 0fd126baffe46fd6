package app.framework.common.ui.reader_group.payment;

import androidx.activity.j_2;

import app.framework.bootstrap.ComponentRegistrar;

import nd.i_2;

import resource.Resource;
import resource.ResourceStatus;

// Maps a failure to a result; the kind passed in selects which mapping is used.
public final class ErrorResultMapper implements i_2 {
    public final int kind;

    public ErrorResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                return ReaderPaymentDialogViewModel$completeOrderAction$disposable$1.mapError((Throwable) o);
            default:
                {
                    Throwable it = (Throwable) o;
                    int errorCode = ComponentRegistrar.errorCode(it, "it", it);
                    String desc = j_2.e(it, "desc");
                    // The error code and description are taken from the throwable, and the data
                    // slot is left null.
                    return new Resource<>(new ResourceStatus.Error(errorCode, desc), null);
                }
        }
    }
}

package app.framework.common.ui.reader_group.payment;

import androidx.activity.HeartBeatComponentFactory;

import app.framework.bootstrap.ComponentRegistrar;

import errors.ErrorParser;

import io.reactivex.functions.Function;

import resource.Resource;
import resource.ResourceStatus;

// Maps a failure to a result; the kind passed in selects which mapping is used.
public final class ErrorResultMapper implements Function {
    public final int kind;

    public ErrorResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                // The completion call's failure: the parsed error's code and desc, no data.
                return new Resource<>(new ResourceStatus.Error(ErrorParser.INSTANCE.parse((Throwable) o).getCode(), ErrorParser.INSTANCE.parse((Throwable) o).getDesc()), null);
            default:
                {
                    Throwable it = (Throwable) o;
                    int errorCode = ComponentRegistrar.errorCode(it, "it", it);
                    String desc = HeartBeatComponentFactory.errorDesc(it, "desc");
                    // The error code and description are taken from the throwable, and the data
                    // slot is left null.
                    return new Resource<>(new ResourceStatus.Error(errorCode, desc), null);
                }
        }
    }
}

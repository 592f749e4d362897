package unnamed;

import android.os.IBinder;

/**
 * An ObjectWrapper held in another process, reached through its binder.
 */
public class ObjectWrapperProxy implements ObjectWrapper {
    public final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local Binder that is its own interface.
 */
public class BaseBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        // The binder and the interface are one object.
        return this;
    }
}

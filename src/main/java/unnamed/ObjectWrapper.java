/*
 * Declares a binder interface whose Stub registers itself under a descriptor string. asInterface
 * returns null for a null binder. It returns the local object directly when the same descriptor
 * resolves in-process, and otherwise wraps the binder in ObjectWrapperProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

   public static class Stub extends BaseBinder implements ObjectWrapper {
      public Stub() {
         this.attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
      }

      public static ObjectWrapper asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         }

         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
         return (ObjectWrapper)(localInterface instanceof ObjectWrapper ? (ObjectWrapper)localInterface : new ObjectWrapperProxy(binder));
      }

   }

}

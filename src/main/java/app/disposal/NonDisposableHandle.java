/*
 * A shared handle whose dispose does nothing, for callers that need a DisposableHandle but own
 * nothing to release.
 */
package app.disposal;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle {
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   private NonDisposableHandle() {
   }

   @Override
   public void dispose() {
   }

   @Override
   public String toString() {
      return "NonDisposableHandle";
   }
}

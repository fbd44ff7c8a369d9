package network.vonix.isleofberkdeadlockfix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Guard for ADragonBase.isWaterBelow while running on a worldgen worker thread.
 *
 * <p>Additive: this @Pseudo mixin is ignored if the target is absent. On other threads the
 * original logic runs unchanged.</p>
 */
@Pseudo
@Mixin(targets = "com.GACMD.isleofberk.entity.base.dragon.ADragonBase", remap = false)
public abstract class ADragonBaseMixin {

    /**
     * Short-circuit isWaterBelow during worldgen by returning false before the original
     * method looks up any blocks, so the worldgen worker does not block on chunk loading.
     */
    @Inject(method = "isWaterBelow", at = @At("HEAD"), cancellable = true, remap = false)
    private void vonix$shortCircuitDuringWorldgen(CallbackInfoReturnable<Boolean> cir) {
        // Matching is by name prefix alone: any thread named "Worker-Main..." is guarded, and a
        // thread pool with another name gets no guard.
        String name = Thread.currentThread().getName();
        // Worldgen worker thread names start with "Worker-Main". Only short-circuit there.
        if (name != null && name.startsWith("Worker-Main")) {
            // Setting a value cancels the call, so callers on these threads always see no water
            // below.
            cir.setReturnValue(false);
        }
    }
}

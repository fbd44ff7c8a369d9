package network.vonix.isleofberkdeadlockfix.mixin;

import com.GACMD.isleofberk.entity.base.dragon.ADragonBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Guard against the IoB Variant Loader AltFollowGoal running for a dragon that has no owner.
 *
 * Anchored by method name (canUse/tick, plus the obfuscated m_8036_/m_8037_), and guards by a
 * null-owner early-out.
 *
 * Safe drop-in: @Pseudo means if the IoB Variant Loader is absent the target simply does not
 * resolve and this mixin is ignored.
 */
@Pseudo
@Mixin(targets = "nordmods.iobvariantloader.util.alt_navigation.AltFollowGoal", remap = false)
public abstract class AltFollowGoalMixin {

    /**
     * Shadowed names and types must match the target's fields, or the mixin fails to apply.
     */
    @Shadow(remap = false)
    private ADragonBase tamable;

    @Shadow(remap = false)
    private PathNavigation navigation;

    /**
     * Refuse to use the goal when the dragon has no owner. require=1 makes a no-match fail the
     * mixin apply instead of silently doing nothing.
     */
    @Inject(method = {"m_8036_()Z", "canUse()Z"}, at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void vonix$rejectOwnerlessUse(CallbackInfoReturnable<Boolean> cir) {
        // Returning false keeps the goal from starting for an ownerless dragon.
        if (owner() == null) {
            cir.setReturnValue(false);
        }
    }

    private LivingEntity owner() {
        // A missing tamable counts as ownerless, so both guards also reject that case.
        return tamable == null ? null : tamable.m_142480_();
    }

    /**
     * If the goal is already running with no owner, stop the navigation and skip tick().
     */
    @Inject(method = {"m_8037_()V", "tick()V"}, at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void vonix$skipOwnerlessTick(CallbackInfo ci) {
        if (owner() == null) {
            // Navigation is called only when present; the tick is cancelled either way.
            if (navigation != null) navigation.m_26573_();
            ci.cancel();
        }
    }
}

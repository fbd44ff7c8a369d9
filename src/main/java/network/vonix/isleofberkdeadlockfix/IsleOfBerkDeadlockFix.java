/*
 * Logs, when Forge constructs the mod, which guards to expect: the worldgen guard message every
 * time, and the ownerless-follow guard message only if the variant loader's mod id is loaded.
 */
package network.vonix.isleofberkdeadlockfix;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The fixes are applied by Mixin; this main class only logs which guards are active.
 */
@Mod("isleofberkdeadlockfix")
public class IsleOfBerkDeadlockFix {

    public static final Logger LOGGER = LogUtils.getLogger();

    public IsleOfBerkDeadlockFix() {
        // The result only chooses a log line; the mixins apply or are skipped without reading it.
        boolean hasVariantLoader = ModList.get().isLoaded("iobvariantloader");

        LOGGER.info("[IoB-DeadlockFix] Isle of Berk core guard registered (ADragonBase.isWaterBelow worldgen deadlock).");
        if (hasVariantLoader) {
            LOGGER.info("[IoB-DeadlockFix] IoB Variant Loader detected; ownerless AltFollowGoal guard active (null-owner LookControl/ navigation crash).");
        } else {
            LOGGER.info("[IoB-DeadlockFix] IoB Variant Loader not detected; optional AltFollowGoal guard inactive.");
        }
    }
}

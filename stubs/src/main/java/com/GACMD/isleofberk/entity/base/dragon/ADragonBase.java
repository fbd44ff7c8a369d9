// Stand-in for Isle of Berk's dragon; m_142480_ is getOwner.
package com.GACMD.isleofberk.entity.base.dragon;

import net.minecraft.world.entity.LivingEntity;

public record ADragonBase(LivingEntity m_142480_, boolean isWaterBelow) {}

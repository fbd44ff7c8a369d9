// Stand-in for Minecraft's PathNavigation; m_26573_ is stop.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.LivingEntity;

public class PathNavigation {

    public LivingEntity target;

    public void m_26573_() { target = null; }
}

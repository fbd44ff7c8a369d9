// Stand-in for Forge's ModList: the launcher passes its mod ids by a system property.
package net.minecraftforge.fml;

import java.util.List;

public class ModList {

    public static ModList get() { return new ModList(); }

    public boolean isLoaded(String modId) {
        return List.of(System.getProperty("fml.mods", "").split(",")).contains(modId);
    }
}

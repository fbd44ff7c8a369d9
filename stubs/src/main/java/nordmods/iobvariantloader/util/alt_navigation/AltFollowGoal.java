// Stand-in for IoB Variant Loader's follow goal (m_8036_ canUse, m_8037_ tick), with no owner check.
package nordmods.iobvariantloader.util.alt_navigation;

import com.GACMD.isleofberk.entity.base.dragon.ADragonBase;
import java.util.Objects;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

public class AltFollowGoal {

    private ADragonBase tamable;
    private PathNavigation navigation;

    public AltFollowGoal(ADragonBase tamable, PathNavigation navigation) {
        this.tamable = tamable;
        this.navigation = navigation;
    }

    public boolean m_8036_() { return navigation.target != tamable.m_142480_(); }
    public void m_8037_() { navigation.target = Objects.requireNonNull(tamable.m_142480_()); }
}

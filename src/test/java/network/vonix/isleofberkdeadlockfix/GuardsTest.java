/*
 * Checks the mod's guards on classes loaded through the stub launcher, where mixins apply, by
 * expecting results the bare stubs would not give.
 */
package network.vonix.isleofberkdeadlockfix;

import static org.junit.Assert.*;

import com.GACMD.isleofberk.entity.base.dragon.ADragonBase;
import java.io.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import nordmods.iobvariantloader.util.alt_navigation.AltFollowGoal;
import org.junit.*;
import org.junit.runner.*;
import org.junit.runners.*;
import stubs.Launcher;

@RunWith(GuardsTest.ThroughLauncher.class)
public class GuardsTest {

    /**
     * Reloading the test class through Launcher.LOADER makes it, and the classes it names, the
     * transformed copies.
     */
    public static class ThroughLauncher extends BlockJUnit4ClassRunner {
        public ThroughLauncher(Class<?> test) throws Exception {
            super(Launcher.LOADER.loadClass(test.getName()));
        }
    }

    @Test
    public void startLogsTheActiveGuards() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        Launcher.main(new String[] {"iobvariantloader"});
        Launcher.main(new String[0]);
        System.setErr(err);
        // (?s) lets .* cross line breaks; the three messages must appear in this order.
        assertTrue(log.toString().matches("(?s).*core guard.*Loader detected.*Loader not detected.*"));
    }

    @Test
    public void noWaterBelowOnWorldgenThreads() {
        ADragonBase dragon = new ADragonBase(null, true);
        Thread.currentThread().setName("Worker-Main-3");
        // The stub record holds true, so this false must come from the transformation.
        assertFalse(dragon.isWaterBelow());
        Thread.currentThread().setName("main");
        assertTrue(dragon.isWaterBelow());
    }

    @Test
    public void followGoalRunsOnlyForOwnedDragons() {
        LivingEntity owner = new LivingEntity();
        PathNavigation navigation = new PathNavigation();
        AltFollowGoal goal = new AltFollowGoal(new ADragonBase(owner, false), navigation);
        assertTrue(goal.m_8036_());
        goal.m_8037_();
        assertSame(owner, navigation.target);

        goal = new AltFollowGoal(new ADragonBase(null, false), navigation);
        // target still holds owner from above, so the bare stub's m_8036_ would be true and
        // m_8037_ would throw.
        assertFalse(goal.m_8036_());
        goal.m_8037_();
        assertNull(navigation.target);

        goal = new AltFollowGoal(null, null);
        // With both null the bare stub would throw instead of returning false.
        assertFalse(goal.m_8036_());
        goal.m_8037_();
    }
}

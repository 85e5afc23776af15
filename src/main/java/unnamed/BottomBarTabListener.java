/*
 * Tab callback shared through two instances that differ only by id; for both ids it checks that
 * the tab is non-null and returns the unit value.
 */
package unnamed;

import core.UnitValue;
import core.functions.SingleArgFunction;
import core.internal.LambdaBase;
import core.internal.NullChecks;
import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class BottomBarTabListener extends LambdaBase implements SingleArgFunction<AnimatedBottomBar.Tab, UnitValue> {
    /**
     * Both shared instances behave the same in invoke.
     */
    public static final BottomBarTabListener PRIMARY = new BottomBarTabListener(0);
    public static final BottomBarTabListener SECONDARY = new BottomBarTabListener(1);
    public final int id;

    public BottomBarTabListener(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final UnitValue invoke(AnimatedBottomBar.Tab tab) {
        int id = this.id;
        if (id == 0) {
            NullChecks.checkArgumentNotNull(tab, "it");
            return UnitValue.INSTANCE;
        } else if (id == 1) {
            NullChecks.checkArgumentNotNull(tab, "it");
            return UnitValue.INSTANCE;
        } else {
            // Any id other than 0 or 1 makes invoke throw a NullPointerException.
            throw null;
        }
    }
}

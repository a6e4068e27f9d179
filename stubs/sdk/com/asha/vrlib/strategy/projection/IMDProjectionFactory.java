// Stand-in for MD360Player4Android's IMDProjectionFactory (com.asha.vrlib, not served by any registry).
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {
    AbsProjectionStrategy createStrategy(int mode);
}

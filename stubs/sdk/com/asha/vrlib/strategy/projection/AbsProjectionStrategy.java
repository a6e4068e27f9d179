// Stand-in for MD360Player4Android's AbsProjectionStrategy (com.asha.vrlib, not served by any registry).
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}

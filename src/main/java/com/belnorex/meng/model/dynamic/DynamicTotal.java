/*
 * Pairs a list of DynamicModel with a hasResult flag. The list is null until set, and the flag is
 * stored apart from it rather than derived from the list's size.
 */
package com.belnorex.meng.model.dynamic;

import java.util.List;

public class DynamicTotal {
    private List<DynamicModel> dynamics;
    private boolean hasResult;

    public List<DynamicModel> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<DynamicModel> dynamics) {
        this.dynamics = dynamics;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }
}

// Stand-in for MD360Player4Android's MDDirection (com.asha.vrlib, not served by any registry).
package com.asha.vrlib.common;

public enum MDDirection {
    HORIZONTAL, VERTICAL
}

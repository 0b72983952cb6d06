// Stand-in for the unserved EasingInterpolator library (com.daasuu.ei): easing curves (ShineButton uses QUART_OUT).
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}

// Stand-in for cocos2d's CCRotateTo, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/**
 * Turns the node from its rotation when started to an angle in degrees, evenly. The angle is
 * taken as given (the game passes 1720 or 4500 to spin a piece many times).
 */
public class CCRotateTo extends CCAction {
    private final float endAngle;
    private float startAngle;

    private CCRotateTo(float duration, float angle) {
        super(duration);
        endAngle = angle;
    }

    public static CCRotateTo action(float duration, float angle) {
        return new CCRotateTo(duration, angle);
    }

    @Override
    protected void begin() {
        startAngle = target.getRotation();
    }

    @Override
    protected void update(float t) {
        target.setRotation(t >= 1f ? endAngle : startAngle + (endAngle - startAngle) * t);
    }
}

// Stand-in for cocos2d's CCCallFunc, written from the game's calls, not from any published
// source of the library.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;

/**
 * Calls the named public no-argument method of an object when reached (an action of no
 * duration). An exception thrown by that method comes out of the frame wrapped in a
 * RuntimeException.
 */
public class CCCallFunc extends CCAction {
    private final Object callee;
    private final String method;

    private CCCallFunc(Object callee, String method) {
        super(0f);
        this.callee = callee;
        this.method = method;
    }

    public static CCCallFunc action(Object target, String method) {
        return new CCCallFunc(target, method);
    }

    @Override
    protected void update(float t) {
        Method m;
        try {
            m = callee.getClass().getMethod(method);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("CCCallFunc: no public method " + method + "() in "
                    + callee.getClass().getName(), e);
        }
        try {
            m.setAccessible(true);  // the method is public, its class may not be
            m.invoke(callee);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("CCCallFunc: " + method + "() threw", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("CCCallFunc: cannot call " + method + "()", e);
        }
    }
}

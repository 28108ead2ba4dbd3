// Stand-in for Icepick's icepick.Icepick: runs the committed X$$Icepick class of an object to save and restore its state.
package icepick;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final String TAG = "Icepick";
    private static final String SUFFIX = "$$Icepick";
    private static final Injector.Object<Object> NO_OP = new Injector.Object<Object>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();
    private static boolean debug;

    private Icepick() {
    }

    public static void setDebug(boolean debug) {
        Icepick.debug = debug;
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /** The X$$Icepick of the class, else of its nearest superclass that has one, else one that does nothing. */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.") || cls.getSuperclass() == null) {
            injector = NO_OP;
        } else {
            try {
                injector = (Injector.Object<Object>) Class.forName(name + SUFFIX, true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                if (debug) {
                    Log.d(TAG, "Found " + name + SUFFIX);
                }
            } catch (ClassNotFoundException e) {
                injector = injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + name + SUFFIX, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}

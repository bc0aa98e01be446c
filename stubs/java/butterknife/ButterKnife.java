// Stand-in for the view-binding library's ButterKnife entry point (renamed API as the app calls it).
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /**
     * Runs the {@code <class>_ViewBinding} of the target's class, or of its nearest superclass that
     * has one, on the views under source. Without one, nothing is bound.
     */
    public static Unbinder a(Object target, View source) {
        ClassLoader loader = target.getClass().getClassLoader();
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(cls.getName() + "_ViewBinding", true, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Constructor<?> constructor : binding.getConstructors()) {
                if (constructor.getParameterCount() == 2) {
                    try {
                        return (Unbinder) constructor.newInstance(target, source);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) {
                            throw (RuntimeException) e.getCause();
                        }
                        throw new RuntimeException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return () -> { };
    }
}

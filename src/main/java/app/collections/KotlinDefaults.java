/*
 * Calls kotlin-stdlib's "$default" functions: the bridges a Kotlin call with some arguments left
 * out goes through (bit i of the mask marks argument i as left to its default; the marker is
 * unused). The compiler marks them synthetic, so Java source cannot name them; they are found by
 * name on the facade class and called with the arguments as given.
 */
package app.collections;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class KotlinDefaults {
  private KotlinDefaults() {}

  public static Object call(Class<?> facade, String name, Object... args) {
    for (Method method : facade.getMethods()) {
      if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
          && accepts(method.getParameterTypes(), args)) {
        try {
          // Declared on a package-private part class of the facade, so access is opened first.
          method.setAccessible(true);
          return method.invoke(null, args);
        } catch (InvocationTargetException e) {
          Throwable cause = e.getCause();
          throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException("no " + facade.getName() + "." + name + " for these arguments");
  }

  private static boolean accepts(Class<?>[] types, Object[] args) {
    if (types.length != args.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      Class<?> type = types[i] == int.class ? Integer.class : types[i] == byte.class ? Byte.class
          : types[i] == boolean.class ? Boolean.class : types[i] == char.class ? Character.class
          : types[i] == long.class ? Long.class : types[i] == double.class ? Double.class
          : types[i] == short.class ? Short.class : types[i] == float.class ? Float.class : types[i];
      if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
        return false;
      }
    }
    return true;
  }
}

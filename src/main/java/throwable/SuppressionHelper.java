package throwable;

import cb.g_2;

import java.lang.reflect.Method;

import nb.j;

public class SuppressionHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            j.f(cause, "cause");
            j.f(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            // Does nothing when the lookup in SuppressedMethods found no addSuppressed method.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Exceptions from the invoked method arrive wrapped in InvocationTargetException and
            // are rethrown in that wrapped form.
            throw sneakyThrow(thrown);
        }
    }

    public pb.c_2 createSink() {
        return new pb.b_2();
    }

    // Rethrows any throwable from reflection without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Always throws. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }


    public static final class SuppressedMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();

        // Looks up Throwable.addSuppressed(Throwable) and getSuppressed(); either may be missing.
        static {
            // getMethods lists only public methods. This runs once, at class initialization, and
            // each field stays null if no match is found.
            Method[] methods = Throwable.class.getMethods();
            j.e(methods, "throwableMethods");
            Method addMethod = null;
            for (Method method : methods) {
                if (j.a(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    j.e(parameterTypes, "it.parameterTypes");
                    // Only the addSuppressed overload that passes this check against Throwable is
                    // taken.
                    if (j.a(g_2.s(parameterTypes), Throwable.class)) {
                        addMethod = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = addMethod;
            Method getMethod = null;
            for (Method method : methods) {
                // Matched by name alone; the first method with this name wins.
                if (j.a(method.getName(), "getSuppressed")) {
                    getMethod = method;
                    break;
                }
            }

            getSuppressedMethod = getMethod;
        }
    }
}

/*
 * Attaches a suppressed exception to a cause by calling Throwable.addSuppressed through
 * reflection, and does nothing when that method is not found. The nested SuppressedMethods class
 * finds the Method objects once, in its static initializer, the first time the class is used. Any
 * throwable raised during the call is rethrown as is, without being declared or wrapped.
 */
package throwable;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            if (method != null) {
                // Exceptions thrown by addSuppressed itself, such as suppressing a throwable into
                // itself, arrive wrapped in InvocationTargetException and are rethrown in that
                // wrapper.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only lets the catch block end without
            // returning.
            throw sneakyThrow(thrown);
        }
    }

    public kotlin.random.Random createSink() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    // Rethrows any throwable from reflection without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, passes through
        // unchanged.
        throw (T) thrown;
    }


    public static final class SuppressedMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();

        // Looks up Throwable.addSuppressed(Throwable) and getSuppressed(); either may be missing.
        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            Method addMethod = null;
            for (Method method : methods) {
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Matches only the overload taking exactly one parameter of type Throwable; a
                    // zero-parameter or multi-parameter method of that name is skipped.
                    if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        addMethod = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = addMethod;
            Method getMethod = null;
            for (Method method : methods) {
                // Takes the first method named getSuppressed, without checking its parameters.
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getMethod = method;
                    break;
                }
            }

            getSuppressedMethod = getMethod;
        }
    }
}

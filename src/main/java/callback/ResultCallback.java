/*
 * Delivers either a result or an error message from asynchronous work.
 */
package callback;

/**
 * The outcome of an asynchronous call, delivered on the main thread.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String msg);
}

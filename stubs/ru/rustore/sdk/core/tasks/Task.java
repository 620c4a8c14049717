/*
 * Stand-in for the RuStore push SDK (not served by any reachable registry): a finished task that
 * hands its result or its error to the listeners added to it.
 */
package ru.rustore.sdk.core.tasks;

import java.util.function.Consumer;

public final class Task<T> {

    private final T result;
    private final Throwable error;

    public Task(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnSuccessListener(Consumer<T> listener) {
        if (error == null) {
            listener.accept(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(Consumer<Throwable> listener) {
        if (error != null) {
            listener.accept(error);
        }
        return this;
    }
}

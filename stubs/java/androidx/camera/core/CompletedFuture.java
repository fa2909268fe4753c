// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central):
// part of the stand-ins (no class of CameraX): a ListenableFuture that is already done, with a
// value or with a failure; listeners run on their executor at once.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class CompletedFuture<V> implements ListenableFuture<V> {
    private final V value;
    private final Throwable failure;

    private CompletedFuture(V value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <V> CompletedFuture<V> of(V value) {
        return new CompletedFuture<>(value, null);
    }

    public static <V> CompletedFuture<V> failed(Throwable failure) {
        return new CompletedFuture<>(null, failure);
    }

    @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return true; }

    @Override
    public V get() throws ExecutionException {
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}

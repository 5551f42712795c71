package concurrent.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future which provides a callback when completed
 */
public interface ListenableFuture extends Future {

    /**
     * The listener is handed to the given executor rather than being invoked directly.
     */
    void addListener(Runnable listener, Executor executor);

}

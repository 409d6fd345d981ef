package download;

public final class DefaultRetryPolicy implements RetryPolicy {
    public int attemptCount;
    public int currentTimeout;
    public final int maxRetries;
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int timeout, int maxRetries, float backoff) {
        this.currentTimeout = timeout;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoff;
    }

    /**
     * Each call grows the timeout by timeout * backoff: from 5000 with backoff 1 it goes to 10000,
     * then 20000. The call after maxRetries calls throws, after the timeout has already grown.
     */
    @Override
    public void retry() {
        // Increment attempt count
        attemptCount++;

        // Adjust current timeout based on backoff multiplier
        currentTimeout += (int) (currentTimeout * backoffMultiplier);

        // Check if max retries exceeded
        if (attemptCount > maxRetries) {
            throw sneakyThrow(new MaxRetriesExceededException());
        }
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves without a throws clause. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Supplies the current timeout and steps state forward on each retry.
 */
package download;

public interface RetryPolicy {
    int getCurrentTimeout();
    void retry();
}

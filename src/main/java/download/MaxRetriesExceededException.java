/*
 * Checked exception that DefaultRetryPolicy throws once retries pass their limit.
 */
package download;

public final class MaxRetriesExceededException extends Exception {

    public MaxRetriesExceededException() {
        super("Maximum retry exceeded");
    }
}

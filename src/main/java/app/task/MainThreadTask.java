/*
 * A single callback whose execute the main-thread handler runs.
 */
package app.task;

/**
 * Work handed to BaseActivity.MainHandler as a message object; runs on the main looper.
 */
public interface MainThreadTask {
    void execute();
}

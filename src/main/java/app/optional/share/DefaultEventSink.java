/*
 * An empty class with no fields or methods, so nothing here runs.
 */
package app.optional.share;

public class DefaultEventSink {
}

/*
 * Holds no state; its only member is a constructor taking a DefaultEventSink.
 */
package app.optional.share;

public class ShareEventProvider {

    public ShareEventProvider(DefaultEventSink eventSink) {
    }
}

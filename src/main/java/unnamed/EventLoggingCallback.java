/*
 * Success and failure are passed on only when a delegate was given; with a null delegate, the
 * success event is still logged.
 */
package unnamed;

import java.util.Map;

/**
 * Wraps a [AdsConfig.Callback] and logs an [AnalyticsEvent] before forwarding a success.
 */
public final class EventLoggingCallback implements AdsConfig.Callback {
    public final AdsConfig.Callback delegate;
    public final String eventName;
    public final Map<String, String> params;

    public EventLoggingCallback(final AdsConfig.Callback delegate, final String eventName, final Map<String, String> params) {
        this.delegate = delegate;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        // The event is logged before the delegate runs, so it is recorded even if the delegate's
        // handler throws.
        ExtensionsKt.logEvent(new AnalyticsEvent(eventName, params));
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

    @Override
    public void onFailure() {
        if (delegate != null) {
            delegate.onFailure();
        }
    }
}

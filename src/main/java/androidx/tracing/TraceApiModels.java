/*
 * Static helpers that construct framework builders for ad-services measurement and topics requests
 * and for WebView tracing, plus WebView messages, each call returning a new instance with no
 * shared state.
 */
package androidx.tracing;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

// Factory helpers for framework classes that only exist on newer API levels.
public final class TraceApiModels {
  public static DeletionRequest.Builder newDeletionRequestBuilder() {
    return new DeletionRequest.Builder();
  }

  /**
   * The given Uri goes straight to the builder constructor, so any check on it happens in the
   * framework.
   */
  public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
    return new WebSourceParams.Builder(registrationUri);
  }

  public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
    return new GetTopicsRequest.Builder();
  }

  public static TracingConfig.Builder newTracingConfigBuilder() {
    return new TracingConfig.Builder();
  }

  /**
   * The text and port array reach the WebMessage constructor unchanged.
   */
  public static WebMessage newWebMessage(String data, WebMessagePort[] ports) {
    return new WebMessage(data, ports);
  }

  /**
   * Has an empty body, so calling it has no effect.
   */
  public static void noOp() {
  }

  public static void noOpSecond() {
  }

  public static void noOpThird() {
  }
}

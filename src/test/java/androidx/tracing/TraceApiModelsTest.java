/*
 * Checks under Robolectric that the factory methods of TraceApiModels give framework objects that
 * work: a web message that keeps its data and ports, builders whose built objects keep the
 * registration URI and the tracing category, and two more builders whose build returns an object.
 */
package androidx.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraceApiModelsTest
{
	@Test
	public void BuildersGiveWorkingFrameworkObjects()
	{
		WebMessagePort[] ports = new WebMessagePort[0];
		WebMessage message = TraceApiModels.newWebMessage("hello", ports);
		assertEquals("hello", message.getData());
		// assertSame rather than assertEquals: the message must hand back the very array it was
		// given, not an equal copy.
		assertSame(ports, message.getPorts());

		Uri uri = Uri.parse("https://example.com/register");
		assertEquals(uri, TraceApiModels.newWebSourceParamsBuilder(uri).build().getRegistrationUri());
		assertEquals(TracingConfig.CATEGORIES_WEB_DEVELOPER, TraceApiModels.newTracingConfigBuilder()
				.addCategories(TracingConfig.CATEGORIES_WEB_DEVELOPER).build().getPredefinedCategories());
		assertNotNull(TraceApiModels.newDeletionRequestBuilder().build());
		assertNotNull(TraceApiModels.newGetTopicsRequestBuilder().build());
	}
}

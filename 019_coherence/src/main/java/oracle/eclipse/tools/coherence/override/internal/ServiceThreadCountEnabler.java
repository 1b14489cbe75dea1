/*
 * Decides whether a property is enabled from the thread count of the nearest enclosing distributed
 * cache or, failing that, invocation service; with neither ancestor it stays enabled.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IServiceDistributedCache;
import oracle.eclipse.tools.coherence.override.IServiceInvocation;

import org.eclipse.sapphire.modeling.annotations.EnablerImpl;

/**
 * Enables a property only when the enclosing distributed cache or invocation
 * service has a positive thread count.
 */
public class ServiceThreadCountEnabler extends EnablerImpl {
	public boolean isEnabled() {
		final IServiceDistributedCache cache = getModelElement()
				.findNearestParticle(IServiceDistributedCache.class);
		// A cache ancestor decides alone: "4" enables, while "0", "-1", non-integer text or null
		// text disables, since parseInt throws NumberFormatException for the last two.
		if (cache != null) {
			final String threadCount = cache.getThreadCount().getText();
			try {
				int numThreads = Integer.parseInt(threadCount);
				return numThreads > 0;
			} catch (NumberFormatException nfe) {
				return false;
			}
		}

		final IServiceInvocation si = getModelElement()
				.findNearestParticle(IServiceInvocation.class);
		if (si != null) {
			final String threadCount = si.getThreadCount().getText();
			try {
				int numThreads = Integer.parseInt(threadCount);
				return numThreads > 0;
			} catch (NumberFormatException nfe) {
				return false;
			}
		}

		return true;
	}
}

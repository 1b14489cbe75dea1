/*
 * Lists the two thread count choices, a single count or a range, each with its editor label.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "thread count" )
public enum ThreadCountChoice {
	@Label( standard = "thread count" )
	THREAD_COUNT,
	@Label( standard = "range" )
	RANGE
}

package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

import org.eclipse.core.resources.IResource;

public interface IVariablesReadCache {

	/**
	 * Marker returned when no modification time is known; callers must treat it as possibly stale,
	 * not as a real time.
	 */
	static final long UNKNOWN_TIMESTAMP = -1L;

	/**
	 * @return A read-only snapshot of the variables in this container.
	 */
	List<Variable> getVariables();

	/**
	 * @return The resource from which the variables are cached.
	 */
	IResource getResource();

	/**
	 * Use this timestamp to determine whether the cached value might by stale.
	 * There for, it is sufficient to compare its timestamp with the one of the
	 * resource the cache is attached to.
	 * 
	 * @return The point in time, when the variable set of that cache _might_
	 *         have last changed. This might be modification timestamp of the
	 *         resource or of other resources by contributions. Returns
	 *         {@link IVariablesReadCache#UNKNOWN_TIMESTAMP} if the hint might
	 *         be unavailable.
	 */
	long getModificationTimestamp();

}

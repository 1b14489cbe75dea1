package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * A workspace listener telling which of a set of resources changed.
 */
public abstract class MatchingResourceChangeListener<T extends IResource> implements IResourceChangeListener {

	protected MatchingResourceChangeListener() {
	}

	/**
	 * @return the resources to look for, <code>null</code> for none.
	 */
	public abstract Collection<? extends T> getResourcesToMatch();

	/**
	 * Told about the resources to match that changed.
	 */
	public abstract void matchedResources(Set<T> resources);

	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * @return <code>true</code> for the delta of a file whose content changed (when content is
	 *         <code>true</code>), or which was moved or removed (when removal is <code>true</code>).
	 */
	protected static boolean isFileChangeDelta(IResourceDelta delta, boolean content, boolean removal) {
		if (delta.getResource().getType() != IResource.FILE) {
			return false;
		}
		return (content && delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) != 0)
				|| (removal && delta.getKind() == IResourceDelta.REMOVED);
	}

	/**
	 * @return <code>true</code> if the delta is a change of a resource to match.
	 */
	protected boolean isMatchingDelta(IResourceDelta delta) {
		Collection<? extends T> resources = getResourcesToMatch();
		return resources != null && resources.contains(delta.getResource()) && delta.getKind() != IResourceDelta.ADDED;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void resourceChanged(IResourceChangeEvent event) {
		Collection<? extends T> resources = getResourcesToMatch();
		IResourceDelta rootDelta = event.getDelta();
		if (resources == null || resources.isEmpty() || rootDelta == null) {
			return;
		}
		final Set<T> matched = new LinkedHashSet<T>();
		try {
			rootDelta.accept(delta -> {
				if (isMatchingDelta(delta)) {
					matched.add((T) delta.getResource());
				}
				return true;
			});
		} catch (CoreException e) {
			DTRTUtil.log(e);
		}
		if (!matched.isEmpty()) {
			matchedResources(matched);
		}
	}
}

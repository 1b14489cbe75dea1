package oracle.eclipse.tools.adf.dtrt.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

import org.eclipse.core.resources.IResource;

/**
 * The contexts opened for files, shared by the editors and the other users of the files. A file
 * has at most one context; it is looked up by the type it must have.
 */
public final class ContextCache {

	private static final ContextCache INSTANCE = new ContextCache();

	private final Map<IResource, IOEPEContext> contexts = new HashMap<IResource, IOEPEContext>();

	private ContextCache() {
	}

	public static ContextCache getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the context of the file if it is of the type and not disposed, else
	 *         <code>null</code>.
	 */
	public synchronized IOEPEContext get(Class<? extends IOEPEContext> type, IResource file) {
		prune();
		IOEPEContext context = file != null ? this.contexts.get(file) : null;
		return type != null && type.isInstance(context) ? context : null;
	}

	/**
	 * @return the context the file had before.
	 */
	public synchronized IOEPEContext put(IResource file, IOEPEContext context) {
		prune();
		return context != null ? this.contexts.put(file, context) : this.contexts.remove(file);
	}

	/**
	 * Removes the context of the file if it is of the type.
	 * 
	 * @return the removed context or <code>null</code>.
	 */
	public synchronized IOEPEContext remove(Class<? extends IOEPEContext> type, IResource file) {
		IOEPEContext context = get(type, file);
		if (context != null) {
			this.contexts.remove(file);
		}
		return context;
	}

	private void prune() {
		for (Iterator<IOEPEContext> i = this.contexts.values().iterator(); i.hasNext();) {
			if (i.next().isDisposed()) {
				i.remove();
			}
		}
	}
}

/*
 * Reads cluster-wide settings for a workspace project. It merges the descriptor root found on the
 * project's resolved classpath with any override file in the project's source folders, and caches
 * the parsed roots per project. The static getters delegate to one shared instance, and
 * getDomForProject fills the cache lazily. A workspace listener, registered on the first
 * successful read of the base descriptor, drops a project's entry when a trigger settings file or
 * a known override file changes, so the next lookup parses again. Lookups walk the cached roots in
 * order and let later roots override earlier ones.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDomUtil;
import oracle.eclipse.tools.coherence.internal.CoherenceURIResolverExtension;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class CoherenceCacheConfigService {

	private static final class Resources extends NLS {
		static {
			initializeMessages(CoherenceCacheConfigService.class.getName(), Resources.class);
		}

		public static String error;
	}

	public static final String SYSTEM_PROPERTY = "system-property"; //$NON-NLS-1$

	/**
	 * Cached root elements per project. Index 0 holds the base descriptor root or null, and it is
	 * followed by one root for each override file found.
	 */
	private Map<IProject, List<Element>> projectToDom;

	/**
	 * Project-relative paths; a change to any of them inside a project delta invalidates that
	 * project's cached roots.
	 */
	private List<IPath> triggerFiles;

	/**
	 * Full workspace paths of the override files found so far. A path is appended on every parse,
	 * and the list is shared across all projects.
	 */
	private List<IPath> srcFiles;

	private boolean listenerAdded;

	/**
	 * Single shared instance used by the static accessors; its project map is synchronized, its
	 * lists are not.
	 */
	static CoherenceCacheConfigService service = new CoherenceCacheConfigService();

	private CoherenceCacheConfigService() {
		super();
		this.projectToDom = Collections.synchronizedMap(new HashMap<IProject, List<Element>>());
		this.triggerFiles = new ArrayList<>();
		this.triggerFiles.add(new Path(".settings/org.eclipse.wst.common.project.facet.core.xml")); //$NON-NLS-1$
		this.triggerFiles.add(new Path(".settings/oracle.eclipse.tools.weblogic.syslib.xml")); //$NON-NLS-1$
		this.triggerFiles.add(new Path(".settings/com.bea.workshop.wls.core.systemlibs.xml")); //$NON-NLS-1$
		this.triggerFiles.add(new Path("oracle.eclipse.tools.coherence.lib.omw")); //$NON-NLS-1$
		
		this.srcFiles = new ArrayList<>();
	}

	/**
	 * Returns the cached list when one is present, even if it holds only the null placeholder.
	 * Otherwise it parses the base descriptor, then scans the raw classpath source entries for an
	 * override file at each source root, and stores the list. If reading the classpath or a file's
	 * contents fails, the failure is logged and the roots gathered so far are still cached.
	 */
	private List<Element> getDomForProject(IProject project) {
		if (this.projectToDom.containsKey(project)) {
			return this.projectToDom.get(project);
		}
		List<Element> elements = new ArrayList<>(3);

		CoherenceURIResolverExtension resolver = new CoherenceURIResolverExtension();

		URI path = resolver.resolve(project, "tangosol-coherence.xml"); //$NON-NLS-1$
		Element jarElement = null;
		if (path != null) {
			try {
				Document doc = DomUtil.doc(path.toURL().openStream());
				jarElement = doc.getDocumentElement();
				// One shared listener is registered on the first successful read; it serves
				// every project.
				addListeners(project);
			} catch (MalformedURLException e) {
				LoggingService.logException("oracle.eclipse.tools.coherence", e); //$NON-NLS-1$
			} catch (IOException e) {
				LoggingService.logException("oracle.eclipse.tools.coherence", e); //$NON-NLS-1$
			}
		}
		// Added even when null, so the base root always sits first and the overrides follow it.
		elements.add(jarElement);

		IPath srcPath = null;
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {

				for (IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						srcPath = entry.getPath();
						IPath filePath = srcPath.append("tangosol-coherence-override.xml"); //$NON-NLS-1$
						IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
						if (file.exists()) {
							this.srcFiles.add(filePath);
							Document doc = DomUtil.doc(file.getContents());
							elements.add(doc.getDocumentElement());
						}
					}
				}

			} catch (JavaModelException e) {
				LoggingService.logError("oracle.eclipse.tools.coherence", Resources.error); //$NON-NLS-1$
			} catch (CoreException e) {
				LoggingService.logException("oracle.eclipse.tools.coherence", e); //$NON-NLS-1$
			}

		}
		this.projectToDom.put(project, elements);
		return elements;
	}
	
	/**
	 * A flag guards this, so only one listener is added for the lifetime of the shared instance;
	 * the project argument only supplies the workspace.
	 */
	private void addListeners(IProject project) {
		if (this.listenerAdded) {
			return;
		}
		this.listenerAdded = true;
		project.getWorkspace().addResourceChangeListener(new IResourceChangeListener() {
			@Override
			public void resourceChanged(IResourceChangeEvent event) {
				if (event.getDelta() != null) {
					

					// Each top-level affected child is treated as a project delta, and the cast
					// relies on that.
					for (IResourceDelta subdelta : event.getDelta().getAffectedChildren()) {
						IProject project = (IProject) subdelta.getResource();
						boolean relevant = false;
						for (IPath p : triggerFiles) {
							if (subdelta.findMember(p) != null) {
								relevant = true;
								break;
							}
						}
						// This loop only runs once at least one override path is known. The
						// isSrcRelevant call searches the whole subtree below this project delta.
						for (IPath p : srcFiles) {
							//trigger on a change to an override file
							if (subdelta.getFullPath().equals(p)) {
								relevant = true;
								break;
							}
							else if (isSrcRelevant(subdelta)) {
								relevant = true;
								break;
							}
						}
						if (relevant) {
							projectToDom.remove(project);
						}
					}

				}

			}
		});
	}
	
	/**
	 * Depth-first search of the delta tree for any child whose full path equals a recorded
	 * override path.
	 */
	private boolean isSrcRelevant(IResourceDelta delta) {
		for(IResourceDelta subdelta : delta.getAffectedChildren()) {
			for (IPath p : srcFiles) {
				//trigger on a change to an override file
				if (subdelta.getFullPath().equals(p)) {
					return true;
				}
			}
			if (isSrcRelevant(subdelta)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The last non-null match wins. With a base value of 5 and an override value of 7 for the same
	 * path, the result is 7. The result is null when no root has the path.
	 */
	private String getTextValueImpl(IProject project, String path) {
		String text = null;
		for (Element elem : getDomForProject(project)) {
			if (elem != null) {
				String elemText = OverrideDomUtil.getText(elem, path);
				if (elemText != null) {
					text = elemText;
				}
			}
		}
		return text;
	}

	/**
	 * Collects the child elements under parentPath in every root into a map keyed by the attribute
	 * value, or by the text when attributePath is null. A later root therefore replaces an earlier
	 * entry that has the same key. Values are trimmed, and an empty valuePath uses the key itself
	 * as the value. The result is a view of a HashMap, so its order is not stable.
	 */
	private Collection<String> getListOfValuesImpl(IProject project, String parentPath, String attributePath,
			String valuePath) {
		Map<String, String> map = new HashMap<>();

		for (Element elem : getDomForProject(project)) {
			if (elem != null) {
				Element baseParent = OverrideDomUtil.getChildElement(elem, parentPath);
				if (baseParent != null) {
					for (Element baseElement : DomUtil.elements(baseParent)) {
						if (attributePath != null) {
							String key = baseElement.getAttribute(attributePath);
							String value;
							if (valuePath == null || valuePath.length() <= 0) {
								value = key;
							} else {
								value = DomUtil.text(baseElement, valuePath);
							}
							if (value != null) {
								map.put(key, value.trim());
							}
						} else {
							String value = DomUtil.text(baseElement, valuePath);
							map.put(value, value.trim());
						}
					}
				}
			}
		}
		return map.values();
	}

	public static String getTextValue(IProject project, String path) {
		return service.getTextValueImpl(project, path);
	}

	public static Collection<String> getListOfValues(IProject project, String parentPath, String attributePath,
			String valuePath) {
		return service.getListOfValuesImpl(project, parentPath, attributePath, valuePath);
	}

	/**
	 * Builds a slash-separated path from the local names of the element and its
	 * ancestors (excluding the root), followed by the relative path.
	 */
	public static String getFullXmlPath(XmlElement element, String relative) {
		LinkedList<String> trail = new LinkedList<>();
		XmlElement el = element;
		while (el.getParent() != null) {
			// Prepending gives root-to-leaf order, and the topmost element, which has no parent,
			// is never added. For the chain root > cluster-config > filters and the relative part
			// filter-name, the result is cluster-config/filters/filter-name. For the root itself,
			// the result is just the relative part.
			trail.addFirst(el.getLocalName());
			el = el.getParent();
		}
		StringBuilder buf = new StringBuilder();
		for (String segment : trail) {
			if (buf.length() > 0) {
				buf.append('/');
			}
			buf.append(segment);
		}
		if (buf.length() > 0) {
			buf.append('/');
		}
		buf.append(relative);
		return buf.toString();
	}

}

/*
 * Reads and edits a registry XML file whose root MetadataDirectory element lists child reference
 * elements, each with a "path" attribute. There are two kinds: DataControlRegistry entries for
 * configurations and DataBindingRegistry entries for applications. All reads run as fetching tasks
 * under the transaction manager's read lock. Adds and removes run as transactions guarded by a
 * condition that checks for an existing reference first, so a path is never added twice and an
 * absent path is never removed. Every operation first requires a loaded document with a root
 * element.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.transaction.ConditionalTask;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ADFmRegistry extends DTRTBaseElementObject {

	public ADFmRegistry(IFile file) {
		super(file);
	}

	public String getXMLElementTag() {
		return "MetadataDirectory";
	}

	public String getNameSpaceUrl() {
		return "http://xmlns.oracle.com/adfm/metainf";
	}

	/**
	 * Strips the file extension and turns the source-relative path into a dotted name, e.g.
	 * "a/b/DataBindings.cpx" with extension "cpx" drops 1 + 3 characters to give
	 * "a/b/DataBindings", which becomes "a.b.DataBindings".
	 */
	@Override
	protected String computeFullName() {
		String path = JavaUtil.computeSourcePath(getFile(), "adfmsrc");
		String fileExtension = getFile().getFileExtension();
		if (!DTRTUtil.isEmpty(fileExtension)) {
			path = path.substring(0, path.length() - (1 + fileExtension.length()));
		}
		return path.replace('/', '.');
	}

	public void addConfigurationReference(final String path) {
		addReference("DataControlRegistry", path, "addConfigurationReference");
	}

	public Node findConfigurationReference(final String path) {
		return findReference("DataControlRegistry", path);
	}

	public List<String> getConfigurationPaths() {
		return getReferencePaths("DataControlRegistry");
	}

	public void removeConfigurationReference(final String path) {
		removeReference("DataControlRegistry", path, "removeConfigurationReference");
	}

	public void addApplicationReference(final String path) {
		addReference("DataBindingRegistry", path, "addApplicationReference");
	}

	public Node findApplicationReference(final String path) {
		return findReference("DataBindingRegistry", path);
	}

	public List<String> getApplicationPaths() {
		return getReferencePaths("DataBindingRegistry");
	}

	public void removeApplicationReference(final String path) {
		removeReference("DataBindingRegistry", path, "removeApplicationReference");
	}

	/**
	 * Throws IllegalStateException before any registry access when the document or its root
	 * element is missing.
	 */
	private void checkState() {
		if (getDocument() == null || getDocument().getDocumentElement() == null) {
			throw new IllegalStateException("The registry has to be initialized");
		}
	}

	/**
	 * A null path is ignored silently; otherwise the element is appended to the root only if
	 * canRun finds no reference of this type with an equal path.
	 */
	private void addReference(final String referenceType, final String path, String transName) {
		if (path != null) {
			checkState();
			ConditionalTask conditionalTask = new ConditionalTask() {

				@Override
				public boolean canRun() {
					if (findReference(referenceType, path) == null) {
						return true;
					}
					return false;
				}
			};

			Task task = new Task() {

				@Override
				public void run() {
					Element reference = createElement(getNameSpaceUrl(), referenceType);
					reference.setAttribute("path", path);
					getElement().appendChild(reference);
				}

			};
			this.getTransactionManager().runTaskUnderTransactionForCondition(transName, conditionalTask, task);
		}
	}

	/**
	 * Returns the first reference of the given type whose trimmed path attribute equals path, or
	 * null when the path is null or nothing matches.
	 */
	private Node findReference(final String referenceType, final String path) {
		if (path != null) {
			checkState();
			FetchingTask task = new FetchingTask() {
                @Override
                public Node run() {
                    NodeList regs = getElementsByTagNameNS(getNameSpaceUrl(), referenceType);
                    if (regs != null && regs.getLength() > 0) {
                        for (int i = 0; i < regs.getLength(); i++) {
                            Node reference = regs.item(i);
                            // The stored path is compared after its leading separator is trimmed,
                            // so a stored "/a/b.xml" matches a requested "a/b.xml", but a
                            // requested "/a/b.xml" would not match.
                            if (path.equals(getPathAttribute(reference))) {
                                return reference;
                            }
                        }
                        return null;
                    }
                    return null;
                }
            };
			return (Node) getTransactionManager().fetchUnderReadLock(task);
		}
		return null;
	}

	/**
	 * Runs only when a matching reference exists, and then removes matching children from the root
	 * element inside the named transaction.
	 */
	private void removeReference(final String referenceType, final String path, final String transName) {
		if (path != null) {
			checkState();
			ConditionalTask conditionalTask = new ConditionalTask() {

				@Override
				public boolean canRun() {
					if (findReference(referenceType, path) != null) {
						return true;
					}
					return false;
				}
			};

			Task task = new Task() {

				@Override
				public void run() {
					NodeList referenceList = getElementsByTagNameNS(getNameSpaceUrl(), referenceType);
					if (referenceList != null && referenceList.getLength() > 0) {
						for (int i = 0; i < referenceList.getLength(); i++) {
							Node reference = referenceList.item(i);
							if (path.equals(getPathAttribute(reference))) {
								getElement().removeChild(reference);
							}
						}
						return;
					}
				}

			};
			getTransactionManager().runTaskUnderTransactionForCondition(transName, conditionalTask, task);
		}
	}

	/**
	 * Collects the trimmed path of every reference of the given type and skips entries without a
	 * path, so a registry with no entries yields an empty list rather than null.
	 */
	private List<String> getReferencePaths(final String referenceType) {
		checkState();
		FetchingTask task = new FetchingTask() {
            @Override
            public List<String> run() {
                List<String> references = new ArrayList<String>();
                NodeList referenceList = getElementsByTagNameNS(getNameSpaceUrl(), referenceType);
                if (referenceList != null && referenceList.getLength() > 0) {
                    for (int i = 0; i < referenceList.getLength(); i++) {
                        Node reference = referenceList.item(i);
                        String path = getPathAttribute(reference);
                        if (path != null) {
                            references.add(path);
                        }
                    }
                    return references;
                }
                return references;
            }
        };
		return (List<String>) getTransactionManager().fetchUnderReadLock(task);
	}

	private String getPathAttribute(Node reference) {
		// References without a path attribute yield no path
		Node pathAttribute = reference.getAttributes().getNamedItem("path");
		if (pathAttribute == null) {
			return null;
		}
		return DTRTUtil.trimLeadingSeparator(pathAttribute.getNodeValue());
	}

	public String getPath(Configuration configuration) {
		return getPath(configuration, "DataControlRegistry");
	}

	public String getPath(Application application) {
		return getPath(application, "DataBindingRegistry");
	}

	/**
	 * Returns the element's source path relative to adfmsrc only when the element's file is in the
	 * same project as this registry and that path is already registered under the given reference
	 * type; otherwise it returns null.
	 */
	private String getPath(BaseElementObject element, String referenceType) {
		ElementData elementData = ElementType.getElementData(element);
		if (elementData != null && elementData.getFile().getProject().equals(getFile().getProject())) {
			List<String> paths = getReferencePaths(referenceType);
			if (!paths.isEmpty()) {
				String elementPath = JavaUtil.computeSourcePath(elementData.getFile(), "adfmsrc");
				if (paths.contains(elementPath)) {
					return elementPath;
				}
			}
		}
		return null;
	}

	public String getPath(List<String> configurationPaths, Configuration configuration) {
		return getPath(configurationPaths, (BaseElementObject) configuration);
	}

	public String getPath(List<? extends String> applicationPaths, Application application) {
		return getPath(applicationPaths, (BaseElementObject) application);
	}

	/**
	 * Does the same check against a path list the caller supplies instead of reading the registry,
	 * which allows one fetched list to be reused for several elements; a null or empty list gives
	 * null.
	 */
	private String getPath(List<? extends String> paths, BaseElementObject element) {
		if (paths != null && !paths.isEmpty()) {
			ElementData elementData = ElementType.getElementData(element);
			if (elementData != null && elementData.getFile().getProject().equals(getFile().getProject())) {
				String elementPath = JavaUtil.computeSourcePath(elementData.getFile(), "adfmsrc");
				if (paths.contains(elementPath)) {
					return elementPath;
				}
			}
		}
		return null;
	}
}

package oracle.eclipse.tools.adf.view.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class that encapsulates the information of a .cpx file and an optional JSP
 * file that occurs inside the application. It provides apis to retrieve the
 * matching page source and page definition information in the .cpx file for the
 * JSP file
 */
public class ADFAppFileInfo {
	private IFile cpxFile;
	private IContainer webRoot;

	private IPath jspfileProjRelativePath;

	/**
	 * The constructor that takes the specified .cpx file and JSP in that path
	 * information.
	 * 
	 * @param cpxFile  The cpx file
	 * @param jspFile  The JSP file
	 * 
	 * @throws InvalidADFAppFileException If the cpx file doesn't exist
	 */
	public ADFAppFileInfo(IFile cpxFile, IFile jspFile) throws InvalidADFAppFileException {
		if ((cpxFile == null) || !cpxFile.exists())
			throw new InvalidADFAppFileException("Invalid CPX file"); //$NON-NLS-1$
		this.cpxFile = cpxFile;
		// A missing or nonexistent JSP is accepted here. Only getSourceInfoForMatchingPage then
		// becomes unusable and throws.
		if ((jspFile != null) && jspFile.exists()) {
			computeJSPFileInfo(jspFile);
		}
	}

	/**
	 * The constructor that takes the JSP file
	 * 
	 * @param jspFile The JSP file
	 * 
	 * @throws InvalidADFAppFileException If the jsp file doesn't exist, or if
	 * the corresponding CPX file cannot be found or doesn't exist
	 */
	public ADFAppFileInfo(IFile jspFile) throws InvalidADFAppFileException {
		if ((jspFile == null) || !jspFile.exists())
			throw new InvalidADFAppFileException("Invalid JSP file"); //$NON-NLS-1$
		// The JSP info is computed before the cpx lookup, but the constructor still fails if no
		// existing cpx file is found for the view.
		computeJSPFileInfo(jspFile);
		cpxFile = ADFUtil.getApplicationForViewFile(jspFile);
		if ((cpxFile == null) || !cpxFile.exists()) {
			throw new InvalidADFAppFileException("Invalid cpx file"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the cpx file
	 * 
	 * @return The cpx file
	 */
	public final IFile getADFAppFile() {
		return cpxFile;
	}

	/**
	 * Returns the numerous source information for the matching page map entry
	 * for the JSP file info
	 * 
	 * @return The information about the page map entry and page definition usage
	 * entry for the page map entry
	 * 
	 * @throws CoreException If the contents of the file cannot be accessed
	 * @throws IOException   If there is an I/O problem reading the file
	 * 
	 * @throws InvalidADFAppFileException 	If there is no JSP file information
	 * specified
	 */
	public final MatchingPageSourceInformation getSourceInfoForMatchingPage() throws CoreException, IOException,
			InvalidADFAppFileException {
		// Both values are set only when a JSP file was given and existed. Otherwise this method
		// has nothing to match against.
		if ((jspfileProjRelativePath == null) || (webRoot == null))
			throw new InvalidADFAppFileException("Invalid JSP file information"); //$NON-NLS-1$

		MatchingPageSourceInformation pageSourceInfo = new MatchingPageSourceInformation();

		// Strips the web root's leading segments so the path matches pageMap entries, which are
		// web-root relative. For example, with web root "WebContent" and JSP path
		// "WebContent/pages/a.jsp", two... no: one segment matches and "pages/a.jsp" is left. The
		// field itself is rewritten, so a second call strips against the already shortened path.
		int toRemove = jspfileProjRelativePath.matchingFirstSegments(webRoot.getProjectRelativePath());
		jspfileProjRelativePath = jspfileProjRelativePath.removeFirstSegments(toRemove);

		IStructuredModel sm = null;
		try {
			// The model is acquired for read and must be released in the finally block on every
			// path, including exceptions and early returns.
			sm = StructuredModelManager.getModelManager().getModelForRead(cpxFile);
			IDOMModel domModel = (IDOMModel) sm;
			Element element = domModel.getDocument().getDocumentElement();

			// Part 1: Page map information for the JSP file
			String usageId = null;
			NodeList pageMapNodes = element.getElementsByTagName("pageMap"); //$NON-NLS-1$
			// Only the first pageMap element is searched. If there is none, item(0) returns null
			// and the instanceof check fails, so nothing is filled in.
			Node pageMapNode = ((pageMapNodes != null) ? pageMapNodes.item(0) : null);
			if (pageMapNode instanceof IDOMElement) {
				IDOMElement pageMapElement = (IDOMElement) pageMapNode;
				NodeList pageElements = pageMapElement.getElementsByTagName("page"); //$NON-NLS-1$
				if (pageElements != null) {
					int len = pageElements.getLength();
					for (int i = 0; i < len; i++) {
						IDOMElement page = (IDOMElement) pageElements.item(i);
						IDOMAttr pathAttr = (IDOMAttr) page.getAttributeNode("path"); //$NON-NLS-1$
						String pagePath = ((pathAttr != null) ? pathAttr.getValue() : null);
						if (pagePath != null) {
							// Page map paths are written with a leading slash, while the
							// project-relative path has none. The slash is dropped before
							// comparing.
							if (pagePath.startsWith("/")) { //$NON-NLS-1$
								pagePath = pagePath.substring(1, pagePath.length());
							}
							Path path = new Path(pagePath);
							if (jspfileProjRelativePath.equals(path)) {
								// An offset of -1 means the element has no position in the source
								// text. Such entries are skipped, since callers use the offsets to
								// locate text.
								if ((page.getStartOffset() != -1) && (page.getEndOffset() != -1)) {
									IDOMAttr usageIdAttr = (IDOMAttr) page.getAttributeNode("usageId"); //$NON-NLS-1$
									usageId = ((usageIdAttr != null) ? usageIdAttr.getValue() : null);
									if (usageId != null) {
										pageSourceInfo.pageMapPageInfo = new PageMapPageInfo(
												new AttrInfo("/" + pagePath, //$NON-NLS-1$
														pathAttr.getValueRegionStartOffset() + 1),
												new AttrInfo(usageId, usageIdAttr.getValueRegionStartOffset() + 1),
												page.getStartOffset(), page.getEndOffset());
										// Only the first page map entry with a matching path and a
										// usageId is used.
										break;
									}
								}
							}
						}
					}
				}
			}
			// The usage lookup runs only when the page map gave a non-empty usageId. Otherwise
			// pageDefnUsagePageInfo stays null.
			if ((usageId != null) && !usageId.equals("")) { //$NON-NLS-1$
				// Part 2: Page Definition Usages information for the JSP file
				NodeList pageDefUsagesNodes = element.getElementsByTagName("pageDefinitionUsages"); //$NON-NLS-1$
				Node pageDefUsagesNode = ((pageDefUsagesNodes != null) ? pageDefUsagesNodes.item(0) : null);
				if (pageDefUsagesNode instanceof IDOMElement) {
					IDOMElement pageDefUsagesElement = (IDOMElement) pageDefUsagesNode;
					NodeList pageElements = pageDefUsagesElement.getElementsByTagName("page"); //$NON-NLS-1$
					if (pageElements != null) {
						int len = pageElements.getLength();
						for (int i = 0; i < len; i++) {
							IDOMElement pageElem = (IDOMElement) pageElements.item(i);
							IDOMAttr idAttr = (IDOMAttr) pageElem.getAttributeNode("id"); //$NON-NLS-1$
							String id = ((idAttr != null) ? idAttr.getValue() : null);
							// Ids are compared exactly, and the first usage entry whose offsets
							// are known wins.
							if (id != null && usageId.equals(id)) {
								if ((pageElem.getStartOffset() != -1) && (pageElem.getEndOffset() != -1)) {
									IDOMAttr pathAttr = (IDOMAttr) pageElem.getAttributeNode("path"); //$NON-NLS-1$
									String path = ((pathAttr != null) ? pathAttr.getValue() : null);
									pageSourceInfo.pageDefnUsagePageInfo = new PageDefnUsagePageInfo(
											new AttrInfo(path, pathAttr != null ? pathAttr.getValueRegionStartOffset() + 1 : -1),
											new AttrInfo(id, idAttr.getValueRegionStartOffset() + 1),
											pageElem.getStartOffset(), pageElem.getEndOffset());
									break;
								}
							}
						}
					}
				}
			}
		} finally {
			// sm stays null if getModelForRead threw, so the release is guarded.
			if (sm != null) {
				sm.releaseFromRead();
			}
		}
		return pageSourceInfo;
	}

	/**
	 * Tries to retrieve the matching information for the given page definition
	 * name. For the matching page definition usage, tries to find the matching
	 * page map entries
	 * 
	 * @param pageDefName The page definition path, compared exactly with the
	 * path attribute of the page definition usages in the cpx file
	 * 
	 * @return The information about the page definition usage entry and the page
	 * map entries for the respective views, or null if no usage matches
	 * 
	 * @throws CoreException If the contents of the file cannot be accessed
	 * @throws IOException   If there is an I/O problem reading the file
	 */
	public MatchingPageDefNameInformation findMatchingPageDefNameInformation(String pageDefName)
			throws CoreException, IOException {
		MatchingPageDefNameInformation matchingPageDefInfo = null;
		String pageDefId = null;

		IStructuredModel sm = null;
		try {
			sm = StructuredModelManager.getModelManager().getModelForRead(cpxFile);
			IDOMModel domModel = (IDOMModel) sm;
			Element element = domModel.getDocument().getDocumentElement();

			// Part 1: Page Definition Usages information for the page definition
			NodeList pageDefUsagesNodes = element.getElementsByTagName("pageDefinitionUsages"); //$NON-NLS-1$
			Node pageDefUsagesNode = ((pageDefUsagesNodes != null) ? pageDefUsagesNodes.item(0) : null);
			if (pageDefUsagesNode instanceof IDOMElement) {
				IDOMElement pageDefUsagesElement = (IDOMElement) pageDefUsagesNode;
				NodeList pageElements = pageDefUsagesElement.getElementsByTagName("page"); //$NON-NLS-1$
				if (pageElements != null) {
					int len = pageElements.getLength();
					for (int i = 0; i < len; i++) {
						IDOMElement pageElem = (IDOMElement) pageElements.item(i);
						IDOMAttr pathAttr = (IDOMAttr) pageElem.getAttributeNode("path"); //$NON-NLS-1$
						String path = ((pathAttr != null) ? pathAttr.getValue() : null);

						// The comparison is exact and case-sensitive. The first usage with this
						// path is used, and its id then drives the page map search.
						if (path != null && path.equals(pageDefName)) {
							matchingPageDefInfo = new MatchingPageDefNameInformation();

							IDOMAttr idAttr = (IDOMAttr) pageElem.getAttributeNode("id"); //$NON-NLS-1$
							String id = ((idAttr != null) ? idAttr.getValue() : null);
							pageDefId = id;
							matchingPageDefInfo.pageDefnUsagePageInfo = new PageDefnUsagePageInfo(
									new AttrInfo(path, pathAttr != null ? pathAttr.getValueRegionStartOffset() + 1 : -1),
									new AttrInfo(id, idAttr != null ? idAttr.getValueRegionStartOffset() + 1 : -1), pageElem.getStartOffset(),
									pageElem.getEndOffset());
							break;
						}
					}
				}
			}

			// No usage matched, so null is returned before the page map is read. The finally block
			// still releases the model.
			if (matchingPageDefInfo == null)
				return null;

			// Part 2: Retrieve all matching page map information
			NodeList pageMapNodes = element.getElementsByTagName("pageMap"); //$NON-NLS-1$
			Node pageMapNode = ((pageMapNodes != null) ? pageMapNodes.item(0) : null);
			if (pageMapNode instanceof IDOMElement) {
				IDOMElement pageMapElement = (IDOMElement) pageMapNode;
				NodeList pageElements = pageMapElement.getElementsByTagName("page"); //$NON-NLS-1$
				if (pageElements != null) {
					int len = pageElements.getLength();
					for (int i = 0; i < len; i++) {
						IDOMElement page = (IDOMElement) pageElements.item(i);
						IDOMAttr usageIdAttr = (IDOMAttr) page.getAttributeNode("usageId"); //$NON-NLS-1$
						String usageId = ((usageIdAttr != null) ? usageIdAttr.getValue() : null);
						// Every page map entry with this usageId is collected, not just the first.
						// If no usage id matched, pageDefId may be null here.
						if ((pageDefId != null) && pageDefId.equals(usageId)) {
							IDOMAttr pathAttr = (IDOMAttr) page.getAttributeNode("path"); //$NON-NLS-1$
							String pagePath = ((pathAttr != null) ? pathAttr.getValue() : null);
							if ((pagePath != null) && pagePath.startsWith("/")) { //$NON-NLS-1$
								pagePath = pagePath.substring(1);
							}

							// As in the JSP lookup, a leading slash is dropped before "/" is
							// prepended, but entries with unknown offsets are not skipped.
							matchingPageDefInfo
									.addPageMapPageInfo(new PageMapPageInfo(
											new AttrInfo((pagePath != null) ? "/" + pagePath : null, //$NON-NLS-1$
													pathAttr != null ? pathAttr.getValueRegionStartOffset() + 1 : -1),
											new AttrInfo(usageId, usageIdAttr.getValueRegionStartOffset() + 1),
											page.getStartOffset(), page.getEndOffset()));
						}
					}
				}
			}
		} finally {
			if (sm != null) {
				sm.releaseFromRead();
			}
		}
		return matchingPageDefInfo;
	}

	/**
	 * Records the web root and the project-relative JSP path. getSourceInfoForMatchingPage later
	 * uses both to build a path relative to the web root.
	 */
	private void computeJSPFileInfo(IFile jspFile) {
		webRoot = IWebRootResolver.Util.getRoot(jspFile.getProject());
		jspfileProjRelativePath = jspFile.getProjectRelativePath();
	}

	/**
	 * The encapsulating structure for the page source information for a single view
	 */
	public static final class MatchingPageSourceInformation {
		private PageMapPageInfo pageMapPageInfo;
		private PageDefnUsagePageInfo pageDefnUsagePageInfo;

		/**
		 * @return A PageMapPageInfo object
		 */
		public PageMapPageInfo getPageMapPageInfo() {
			// Null when no page map entry matched the JSP path with a usageId.
			return pageMapPageInfo;
		}

		/**
		 * @return A PageDefnUsagePageInfo object
		 */
		public PageDefnUsagePageInfo getPageDefnUsagePageInfo() {
			// Null when there was no usageId or no matching usage entry.
			return pageDefnUsagePageInfo;
		}
	}

	/**
	 * The encapsulating structure for the information of a single page definition
	 * and the views that use it
	 */
	public static final class MatchingPageDefNameInformation {
		private List<PageMapPageInfo> pageMapPageInfo;
		private PageDefnUsagePageInfo pageDefnUsagePageInfo;

		/**
		 * @return A list of PageMapPageInfo object
		 */
		public List<PageMapPageInfo> getPageMapPageInfo() {
			// Returns null, not an empty list, when no page map entry used the page definition.
			return pageMapPageInfo;
		}

		/**
		 * @return A PageDefnUsagePageInfo object
		 */
		public PageDefnUsagePageInfo getPageDefnUsagePageInfo() {
			return pageDefnUsagePageInfo;
		}

		/**
		 * The list is created lazily on the first add.
		 */
		private void addPageMapPageInfo(PageMapPageInfo pageMap) {
			if (pageMapPageInfo == null)
				pageMapPageInfo = new ArrayList<PageMapPageInfo>();
			pageMapPageInfo.add(pageMap);
		}
	}

	/**
	 * The information about the attributes and the text of a single 'page'
	 * element in the 'pageMap' section in a cpx file
	 */
	public static final class PageMapPageInfo {
		private AttrInfo pathAttrInfo;
		private AttrInfo usageIdAttrInfo;
		private int startOffset;
		private int endOffset;

		public PageMapPageInfo(AttrInfo pathAttrInfo, AttrInfo usageIdAttrInfo, int startOffset, int endOffset) {
			this.pathAttrInfo = pathAttrInfo;
			this.usageIdAttrInfo = usageIdAttrInfo;
			this.startOffset = startOffset;
			this.endOffset = endOffset;
		}

		public AttrInfo getPathAttrInfo() {
			return pathAttrInfo;
		}

		public AttrInfo getUsageIdAttrInfo() {
			return usageIdAttrInfo;
		}

		/**
		 * The element's start offset in the cpx document text.
		 */
		public int getStartOffset() {
			return startOffset;
		}

		public int getEndOffset() {
			return endOffset;
		}
	}

	/**
	 * The information about the attributes and the text of a single 'page'
	 * element in the 'pageDefinitionUsages' section in a cpx file
	 */
	public static final class PageDefnUsagePageInfo {
		private AttrInfo pathAttrInfo;
		private AttrInfo idAttrInfo;
		private int startOffset;
		private int endOffset;

		public PageDefnUsagePageInfo(AttrInfo pathAttrInfo, AttrInfo idAttrInfo, int startOffset, int endOffset) {
			this.pathAttrInfo = pathAttrInfo;
			this.idAttrInfo = idAttrInfo;
			this.startOffset = startOffset;
			this.endOffset = endOffset;
		}

		public AttrInfo getPathAttrInfo() {
			return pathAttrInfo;
		}

		public AttrInfo getIdAttrInfo() {
			return idAttrInfo;
		}

		public int getStartOffset() {
			return startOffset;
		}

		public int getEndOffset() {
			return endOffset;
		}
	}

	/**
	 * The information about the value and the start offset for an attribute
	 * of an element within the cpx structure
	 */
	public static final class AttrInfo {
		private String value;
		private int startOffset;

		public AttrInfo(String attrValue, int startOffset) {
			this.value = attrValue;
			this.startOffset = startOffset;
		}

		public String getAttrValue() {
			return value;
		}

		/**
		 * The offset of the first character inside the quotes, or -1 when the attribute was
		 * missing.
		 */
		public int getValueStartOffset() {
			return startOffset;
		}
	}

	public static class InvalidADFAppFileException extends Exception  {
		private static final long	serialVersionUID	= 1L;

		public InvalidADFAppFileException(String message, Throwable cause) {
			super(message, cause);
		}

		public InvalidADFAppFileException(String message) {
			super(message);
		}

		public InvalidADFAppFileException(Throwable cause) {
			super(cause);
		}
	}
}

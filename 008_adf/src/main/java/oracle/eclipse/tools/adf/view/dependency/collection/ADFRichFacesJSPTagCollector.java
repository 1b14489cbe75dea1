/*
 * Builds JSP tag collectors for ADF Faces pages and adds one resolution rule for their URIs.
 * createTagCollector returns an ADFRichFacesTagCollector wired to ADFJSPPageTagContextResolver.
 * That resolver turns the _document parameter of a rich goButton or goLink into a path under the
 * project's web content root and hands every other value to the standard JSP resolver.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import oracle.eclipse.tools.application.common.services.collection.AbstractTagCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.collection.TagCollector;
import oracle.eclipse.tools.webtier.jsp.collection.JSPTagCollector;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Collects ADF JSP artifacts.
 *
 */
public class ADFRichFacesJSPTagCollector extends JSPTagCollector
{
	private static final String ID = "ADFFaces-JSP";

	public ADFRichFacesJSPTagCollector()
	{
		super(ID, JSP_CONTENT_TYPES);
	}

	protected TagCollector createTagCollector(INamespaceContext namespaceContext, IXMLMetadataContext mdContext,
			IStructuredDocumentCollectionContext collectionContext,
			AbstractTagCollector.AbstractTagContextUriResolver contextUriResolver,
			StructuredDocumentResourceLocationFactory locationFactory, IFile baseFile, String collectorID)
	{
		// The contextUriResolver argument is not used; the ADF resolver always takes its place,
		// built over the same namespace context.
		return new ADFRichFacesTagCollector(namespaceContext, mdContext, collectionContext,
				new ADFJSPPageTagContextResolver(namespaceContext), locationFactory, baseFile, collectorID);
	}

	private static final class ADFJSPPageTagContextResolver extends JSPTagCollector.JSPPageTagContextResolver
	{
		private final INamespaceContext _namespaceContext;

		ADFJSPPageTagContextResolver(INamespaceContext namespaceContext)
		{
			_namespaceContext = namespaceContext;
		}

		@Override
		public IPath resolve(IFile referringResource, IDOMElement owningElement, IDOMNode referringNode,
				String originalUri)
		{

			if (owningElement != null)
			{
				String elementName = owningElement.getNodeName();
				// endsWith accepts the element name with any tag prefix in front; the namespace
				// check below then narrows it to the rich library.
				if (elementName != null && (elementName.endsWith("goButton") || elementName.endsWith("goLink")))
				{
					String namespace = _namespaceContext.getNamespace(owningElement);
					if (namespace != null && namespace.equals("http://xmlns.oracle.com/adf/faces/rich"))
					{
						String documentPattern = "_document=";
						int index = originalUri.indexOf(documentPattern);
						// _document is used for rich goButton/goLink
						if (index != -1)
						{
							// Everything after the pattern is kept, to the end of the string: for
							// "x.jspx?_document=pages/a.jspx" this is "pages/a.jspx", which with a
							// root at /Proj/WebContent resolves to /Proj/WebContent/pages/a.jspx.
							String docUri = originalUri.substring(index + documentPattern.length());

							// resolve the document against the web content root
							IContainer webContent = getWebContentResource(referringResource);
							if (webContent != null)
							{
								return webContent.getFullPath().append(docUri);
							}
						}
					}
				}
			}

			// Reached for any other element, namespace or value without the pattern, and when no
			// web content root is found.
			return super.resolve(referringResource, owningElement, referringNode, originalUri);
		}

		private static final IContainer getWebContentResource(IFile file)
		{

			// The root is the underlying folder of the project's virtual component; null is
			// returned when there is no component or no root folder.
			IVirtualComponent vc = ComponentCore.createComponent(file.getProject());

			if (vc != null)
			{
				IVirtualFolder rootFolder = vc.getRootFolder();
				if (rootFolder != null)
				{
					return rootFolder.getUnderlyingFolder();
				}
			}

			return null;
		}
	}
}

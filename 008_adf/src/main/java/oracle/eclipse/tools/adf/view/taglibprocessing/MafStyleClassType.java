/*
 * Supplies completion values for a style class attribute by collecting CSS class names from two
 * sources: the CSS files under the project's web root, and the built-in style sheets reached
 * through the EMF object adapted from the DOM node at the current document position. The framework
 * must call setStructuredDocumentContext and setMetaDataContext before getPossibleValues, because
 * that method reads both stored contexts. getCssFileRelPaths walks the web root and selects files
 * by content type id. Each path is loaded through URLModelProvider, traversed for class names and
 * wrapped with display text and an HTML info fragment. Built-in styles get the same info layout,
 * and the combined list is sorted before it is returned.
 */
package oracle.eclipse.tools.adf.view.taglibprocessing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.common.services.css.BuiltInStyleSheetContentProvider;
import oracle.eclipse.tools.common.services.css.ExtStyleClassPossibleValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.impl.StructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataContext;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.util.CSSClassTraverser;
import org.eclipse.wst.html.core.internal.htmlcss.URLModelProvider;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;

/**
 * Handles metadata support for the styleClass tag attribute
 *
 *
 */
public class MafStyleClassType 
	extends AbstractRootTypeDescriptor
	implements IMetaDataEnabledFeature, IPossibleValues {

	/**
	 * Compared by exact equality with each file's content type id, so a content type with a
	 * different id is not treated as CSS.
	 */
	private static final String CSS_CONTENT_TYPE_ID = "org.eclipse.wst.css.core.csssource"; //$NON-NLS-1$
	
	/**
	 * Shared by all instances; used only to map a structured document to the document service type
	 * in getOepeDocument.
	 */
	private static final DOMUtil _domUtil = new DOMUtil();
	
    /**
     * Set through setStructuredDocumentContext. Read for the DOM resolver, the cursor position and
     * the built-in style sheet document.
     */
    IStructuredDocumentContext _docContext;
	/**
	 * Set through setMetaDataContext. Its entity id names the EMF feature used to look up built-in
	 * styles.
	 */
	MetaDataContext _metadataContext;

	public MafStyleClassType() {
		/* nothing at this time */
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues#getPossibleValues()
	 */
	@SuppressWarnings("unchecked")
	public List getPossibleValues() {
		// Collects values from both sources. The early returns below hand back this list unsorted,
		// possibly empty or holding only the project CSS values.
		List<ExtStyleClassPossibleValue> possibleValues = 
				new ArrayList<ExtStyleClassPossibleValue>();

		// Get any style classes defined in project-level CSS files
		URLModelProvider provider = new URLModelProvider();

		IDOMContextResolver resolver = 
				StructuredDocumentContextResolverFactory.getInstance().getDOMContextResolver(
						getStructuredDocumentContext());
		Document doc = resolver.getDOMDocument();
		// Without an SSE-backed DOM there is no model to resolve CSS paths against, so an empty
		// list is returned.
		if (!(doc instanceof IDOMNode)) {
			return possibleValues;
		}
		IDOMModel domModel = ((IDOMNode)doc).getModel();

		// Paths are relative to the web root: a file at /proj/web/css/app.css with root /proj/web
		// gives "css/app.css", which the provider resolves against domModel.
		for (String cssRelPath : getCssFileRelPaths(domModel)) {
			IStructuredModel model = null;
			try {
				// A model obtained for read must be released, so the finally block releases it
				// even when reading fails or the model is not CSS.
				model =
				    provider.getModelForRead(domModel, cssRelPath);
				if (model instanceof ICSSModel) {
					ICSSModel cssModel = (ICSSModel)model;
					ICSSDocument cssDoc = cssModel.getDocument();
					CSSClassTraverser traverser = new CSSClassTraverser();
					traverser.apply(cssDoc);
					List<String> classNames = traverser.getClassNames();
					// Although unlikely, a class can be defined in multiple locations
					// So this solution isn't ideal in that respect (a class name could
					// be added to the list multiple times).  However, it is better than
					// nothing.
					for (String className : classNames) {
						ExtStyleClassPossibleValue pv = 
								new ExtStyleClassPossibleValue(className, cssRelPath);
						// For class "header" in "css/app.css" the display text is "header -
						// (css/app.css)", so the same name from two files can be told apart.
						pv.setDisplayValue(generateDisplayValue(className,cssRelPath));
						// The info text is the two message texts, then the source path, closed
						// with a paragraph end tag; built-in styles below use the same layout.
						StringBuilder info = new StringBuilder(Messages.MafStyleClassType_addlInfo);
						info.append(Messages.MafStyleClassType_addlInfoSource);
						info.append(cssRelPath);
						info.append("</p>"); //$NON-NLS-1$
						pv.setAdditionalInformation(info.toString());
						possibleValues.add(pv);
					}
				}
			} catch (IOException e) {
				// An unreadable CSS file is logged and skipped, and the remaining files are still
				// processed.
				ADFPlugin.logError(Messages.MafStyleClassType_ReadError, e);
			} finally {
				if (model != null) {
					model.releaseFromRead();
				}
			}
		}

		// Get any style classes defined in built-in style sheets
		IDOMNode node = 
			(IDOMNode)domModel.getIndexedRegion(getStructuredDocumentContext().getDocumentPosition());
		// The EMF object adapted from the node at the cursor is the model the built-in style
		// provider reads. Without it, only project CSS values are returned.
		EObject eObject = (EObject) node.getAdapterFor(EObject.class);
		if (eObject == null) return possibleValues;
		// The metadata entity id, i.e. the attribute being completed, is used as the EMF feature
		// name.
		EStructuralFeature eFeature = 
			eObject.eClass().
				getEStructuralFeature(getMetaDataContext().getEntity().getId());
		if (eFeature == null) return possibleValues; 

		EObjectObservableValue model = 
			new EObjectObservableValue(eObject, eFeature);
		BuiltInStyleSheetContentProvider contentProvider =
            new BuiltInStyleSheetContentProvider(getOepeDocument());
		// Each element must already be an ExtStyleClassPossibleValue, or the cast fails.
		for (Object style : contentProvider.getElements(model)) {
			ExtStyleClassPossibleValue pv = (ExtStyleClassPossibleValue)style;
			StringBuilder info = new StringBuilder(Messages.MafStyleClassType_addlInfo);
			info.append(Messages.MafStyleClassType_addlInfoSource);
			info.append(pv.getSource());
			info.append("</p>"); //$NON-NLS-1$
			if (pv.hasDescription()) {
				info.append(Messages.MafStyleClassType_addlInfoDescription);
				info.append("<p>");
				// Any newline characters will need translated to a format
				// that is better supported in this control.
				for (String part : pv.getDescription().split("\\n")) {
					if ("".equals(part)) {
						info.append("</p><p>");
					} else {
						info.append(part);
						info.append(' ');
					}
				}
				info.append("</p>"); //$NON-NLS-1$
			}
			pv.setAdditionalInformation(info.toString());
			possibleValues.add(pv);
		}
		
		// Uses the natural ordering of ExtStyleClassPossibleValue. Duplicate class names from
		// several files stay in the list.
		Collections.sort(possibleValues);
		
		return possibleValues;
	}
	

	private String generateDisplayValue(String styleClass, String source) {
		StringBuilder displayVal = new StringBuilder(styleClass);
		displayVal.append(" - ("); //$NON-NLS-1$
		displayVal.append(source);
		displayVal.append(')');
		return displayVal.toString();
	}


	/**
	 * Returns null when no context is set or the document is not structured, and that null is
	 * passed to BuiltInStyleSheetContentProvider.
	 */
	private IDocument getOepeDocument() {
		IStructuredDocumentContext sdContext = getStructuredDocumentContext();
		if (sdContext == null) return null;
		org.eclipse.jface.text.IDocument sdoc =
			sdContext.getStructuredDocument();
		if (sdoc instanceof IStructuredDocument) {
			return _domUtil.getDocumentForStructuredDocument((IStructuredDocument) sdoc);
		}
		return null;
	}


	/**
	 * Returns an empty list when the model has no adapted resource. A CoreException during the
	 * walk is logged, and the paths found so far are returned.
	 */
	private List<String> getCssFileRelPaths(IDOMModel model) {
		final List<String> cssFiles = new ArrayList<String>();
		
		IResource resource = model.getAdapter(IResource.class);
		if (resource == null) {
			return cssFiles;
		}
		IProject project = resource.getProject();
		final IContainer root = IWebRootResolver.Util.getRoot(project);
		
		try {
			// The visitor returns false for files, which have no children, and true for
			// containers, so the whole tree under the root is visited.
			root.accept(new IResourceVisitor() {
				public boolean visit(IResource rsc) throws CoreException {
					if (rsc instanceof IFile) {
						IFile file = (IFile)rsc;
						// getContentId tolerates files without a content
						// description or content type
						if (CSS_CONTENT_TYPE_ID.equals(getContentId(file))) {
							cssFiles.add(file.getFullPath().makeRelativeTo(root.getFullPath()).toString());
						}
						return false;
					}
					return true;
				}
			});
		} catch (CoreException e) {
			ADFPlugin.logError(Messages.MafStyleClassType_SearchError, e);
		}
		return cssFiles;
	}


	/**
	 * Returns null when the file has no description, has no content type or throws a CoreException
	 * (logged), so such files never count as CSS.
	 */
	private String getContentId(IFile file) {
		try {
			IContentDescription description = file.getContentDescription();
			if (description == null) {
				return null;
			}
			IContentType type = description.getContentType();
			if (type == null) {
				return null;
			}
			return type.getId();
		} catch (CoreException e) {
			ADFPlugin.logError(Messages.MafStyleClassType_SearchError, e);
		}
		return null;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.metadataprocessors.features.IMetaDataEnabledFeature#setStructuredDocumentContext(org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext)
	 */
	public void setStructuredDocumentContext(IStructuredDocumentContext context) {
	    // Must be set before getPossibleValues, which uses this context without a null check.
	    _docContext = context;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.metadataprocessors.features.IMetaDataEnabledFeature#getStructuredDocumentContext()
	 */
	public IStructuredDocumentContext getStructuredDocumentContext() {
	    return _docContext;
	}



	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.metadataprocessors.features.IMetaDataEnabledFeature#setMetaDataContext(org.eclipse.jst.jsf.metadataprocessors.MetaDataContext)
	 */
	public void setMetaDataContext(MetaDataContext context) {
	    // Must be set before getPossibleValues, which reads its entity id.
	    _metadataContext = context;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jst.jsf.metadataprocessors.features.IMetaDataEnabledFeature#getMetaDataContext()
	 */
	public MetaDataContext getMetaDataContext() {
	    return _metadataContext;
	}
	
	
}

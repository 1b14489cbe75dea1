/*
 * Takes part in discovery for page-definition files. For each such file under the project's
 * adfmsrc folder, beginResource either reuses the bindings variable cached for it or asks ADFUtil
 * to create a new one. getDependentResources goes the other way: for changed page-definition files
 * it gathers the view pages and task flow files that use them, so those are rediscovered as well.
 * No DOM nodes are visited, and start, end and stop do no work.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.controller.ADFmPageDefinitionConfigTypeFilter;
import oracle.eclipse.tools.adf.view.internal.TraceOptions;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class AdfBindingsPageDefDiscoveryParticipant implements IStructuredModelDiscoveryVisitor {

	/**
	 * Shared filter that accepts only the page-definition content type.
	 */
	private static final ContentTypeCollectionFilter FILTER;
    
	static  {
        // One id is added; the capacity of 2 leaves room without growth.
        final Set<String> types = new LinkedHashSet<String>(2, 1.0f);
        types.add(DTRTContentType.PAGE_DEFINITION.getId());
        FILTER = new ContentTypeCollectionFilter(types);
    }
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#startDiscovery(oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void startDiscovery(IStructuredDocumentDiscoveryContext context, IProgressMonitor mon) {
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode)
	 */
	@Override
	public boolean visit(IDOMNode node) {
		// Returns false for each node; all work happens per resource.
		return false;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement)
	 */
	@Override
	public boolean visit(IDOMElement elem) {
		return false;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument)
	 */
	@Override
	public boolean visit(IDOMDocument doc) {
		return false;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr)
	 */
	@Override
	public boolean visit(IDOMAttr attr) {
		return false;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#stopDiscovery(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public IStatus stopDiscovery(IProgressMonitor mon) {
		// No state is kept, so stopping always succeeds.
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#beginResource(oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void beginResource(IStructuredDocumentResourceDiscoveryContext context, IProgressMonitor mon) {

		IResource res = context.getResource();
		// Strips one leading slash before the prefix test, so "/adfmsrc/x.xml" becomes
		// "adfmsrc/x.xml" and still matches.
		String resPath = res.getProjectRelativePath().toString();
		resPath = resPath.startsWith("/") ? resPath.substring(1) : resPath;
		if (res instanceof IFile) {
			// Page-definition files outside adfmsrc, such as one under "src/", are ignored.
			if (!resPath.startsWith("adfmsrc")) {
				return;
			}
			
			IFile file = (IFile) res;
			// Looked up by the page-definition file itself, the same key the view-page participant
			// uses for the page definition it resolves.
			BindingsVariable bindingsVar = BindingsVariableCache.getInstance().getBindingsVariable(file);
			// Starts true so a missing variable or one without fields both count as empty.
			boolean fieldsEmpty = true;
			if (bindingsVar != null) {
				// check to see if the binding variable has no DataType fields... if so then the
				// binding variable needs to be recreated
				DataType dataType = bindingsVar.getType();
				if (dataType != null) {
					List<DataType.Field> fields = dataType.getFields(null);
					if (fields != null && fields.size() != 0) {
						fieldsEmpty = false;
					}
				}
			}
			// Reuse needs all three conditions; a cached variable with fields is still rebuilt
			// when the context is not a working copy.
			if (bindingsVar != null && !fieldsEmpty && context.isWorkingCopy()) {
				if (TraceOptions.BINDINGS_VARIABLES) {	
					TraceOptions.log("reusing binding variable in " + file);
				}
			} 
			else {
				if (TraceOptions.BINDINGS_VARIABLES) {	
					TraceOptions.log("creating new binding variable in " + file);
				}
				// Passes the page-definition file's own project and the file itself.
				ADFUtil.createBindingsVariable(file.getProject(), file, mon);
				
				if (TraceOptions.BINDINGS_VARIABLES) {	
					TraceOptions.log("done creating new binding variable in " + file);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#endResource(oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void endResource(IStructuredDocumentResourceDiscoveryContext context, IProgressMonitor mon) {
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor#match(oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext)
	 */
	@Override
	public boolean match(IResourceDiscoveryContext context) {
		return FILTER.match(context);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryVisitor#getDependentResources(java.util.Set, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Set<IResource> getDependentResources(Set<IResource> changedSet, IProgressMonitor mon) {
		// A null set yields an empty set, not an exception.
		if (changedSet == null) {
			return Collections.EMPTY_SET;
		}
		
		Set<IResource> dependentResources = new HashSet<IResource>();
		for (IResource res : changedSet) {
			// The path is normalised the same way as in beginResource so both methods apply one
			// prefix rule.
			String resPath = res.getProjectRelativePath().toString();
			resPath = resPath.startsWith("/") ? resPath.substring(1) : resPath;
			if (res instanceof IFile) {
				if (!resPath.startsWith("adfmsrc")) {
					continue;
				}							
				// Only files that the page-definition config filter accepts contribute dependents;
				// other adfmsrc files are skipped.
				if (ADFmPageDefinitionConfigTypeFilter.getInstance().match(res)) {					
					// View files and task flow files are both added; since the result is a
					// HashSet, a file reached through several page definitions appears once.
					dependentResources.addAll(ADFUtil.getViewFilesForPagedef((IFile) res));
					dependentResources.addAll(ADFUtil.getTaskflowFilesForPagedef((IFile) res));					
				}
			}
		}

		return dependentResources;
	}
}

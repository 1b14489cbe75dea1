/*
 * Wraps a resource discovery context, passing resource, property, adapter and content type calls
 * straight through, and adds a structured DOM model for the resource that is loaded only when
 * first requested. The model field is shared between getVisitableModel and dispose, both
 * synchronized on this object. Which constructor built the context decides whether dispose
 * releases the model: models loaded here are disposed, and models passed in are left to their
 * owner.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.io.IOException;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;

public class StructuredDocumentResourceDiscoveryContext implements IStructuredDocumentResourceDiscoveryContext{
	
	public StructuredDocumentResourceDiscoveryContext(IResourceDiscoveryContext context) {
		this.context = context;
		disposeOfModel = true;
	}
	
	/**
	 * Wraps an already loaded model; the model is not disposed by this context.
	 * @param context
	 * @param model
	 */
	StructuredDocumentResourceDiscoveryContext(IResourceDiscoveryContext context, IVisitableDOMModel model) {
		this.context = context;
		this.model = model;
		disposeOfModel = false;
	}

	public synchronized IVisitableDOMModel getVisitableModel() {
		// A failed or skipped load leaves model null, so the next call tries again.
		if (model == null) {
			IResource resource = context.getResource();
			// Only files get a model; a folder, a project or a null resource yields null.
			if (resource != null && resource.getType() == IResource.FILE) {
				try {
					model = StructuredModelFactory
							.getVisitableModelForRead((IFile) resource);
				} catch (CoreException ce) {
					// Load failures are logged rather than thrown, so callers see null.
					LoggingService.logException(
							"oracle.eclipse.tools.application.common.services", ce);
				} catch (IOException ioe) {
					LoggingService.logException(
							"oracle.eclipse.tools.application.common.services", ioe);
				}
			}
		}

		return model;
	}

	public IResource getResource() {
		return context.getResource();
	}

	public Object getProperty(String key) {
		return context.getProperty(key);
	}

	public void setProperty(String key, Object value) {
		context.setProperty(key, value);
	}

	public boolean isWorkingCopy() {
		return context.isWorkingCopy();
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		return context.getAdapter(adapter);
	}

	/**
	 * Returns null when no model could be loaded.
	 */
	public IDocument getDocument() {
		IVisitableDOMModel visitableModel = getVisitableModel();
		return visitableModel == null ? null : visitableModel.getModel().getStructuredDocument();
	}

	public synchronized void dispose() {
		if (disposeOfModel) {
			if (model != null) {
				model.dispose();
				// Clearing the field lets a later getVisitableModel call load a fresh model.
				model = null;
			}
		}
	}

	public String getContentTypeId() {
		return context.getContentTypeId();
	}

	private final IResourceDiscoveryContext context;
	private IVisitableDOMModel model = null;
	private final boolean disposeOfModel;
}

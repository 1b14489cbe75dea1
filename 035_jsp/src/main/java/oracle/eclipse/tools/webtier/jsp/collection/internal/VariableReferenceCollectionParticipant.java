/*
 * Collects the variable references of JSP files into each file's dependency artifact. collect
 * first checks for cancellation, checks that the resource is a file, and matches it against the
 * JSP content-type filter. It then makes sure the file's ResourceArtifact exists and clears what
 * was earlier collected under this participant's ID. Finally it passes each variable reference of
 * the file to the collection helper.
 */
package oracle.eclipse.tools.webtier.jsp.collection.internal;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceCollectionHelper;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceIterator;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.AbstractSimpleCollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.jsp.collection.JSPTagCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.context.IModelContext;

public class VariableReferenceCollectionParticipant extends AbstractSimpleCollectionParticipant implements
		ICollectionParticipant {
	/**
	 * Shared by all instances; it matches the same JSP content types as JSPTagCollector.
	 */
	private static ICollectionFilter sFILTER = new ContentTypeCollectionFilter(
			JSPTagCollector.JSP_CONTENT_TYPES);
	/**
	 * The ID under which entries are both cleared and recorded, so a run replaces only its own
	 * earlier results.
	 */
	private static final String COLLECTOR_ID = "JSPVariableTypeReferenceCollectionParticipant";

	public void collect(IResourceCollectionContext resourceContext,
			IProgressMonitor monitor) {
		// A null monitor means cancellation is never checked.
		if (monitor != null && monitor.isCanceled()) {
			return;
		}
		IResource res = resourceContext.getResource();
		if (res == null || res.getType() != IResource.FILE
				|| !sFILTER.match(resourceContext)) {
			return;
		}

		IFile file = (IFile) res;
		ResourceArtifact artifact = getContext().ensureResourceArtifact(file);
		if (artifact == null) {
			return;
		}

		// Clearing before the loop keeps references from an earlier run from remaining alongside
		// the new ones.
		getContext().resetCollection((IArtifact) artifact, COLLECTOR_ID);
		VariableReferenceIterator iter = VariablesController.getInstance()
				.referenceIterator(file, false);
		// A single context for the file is shared by every reference.
		IModelContext modelContext = new FilePositionContext(file);

		// Cancellation is checked between references, so a cancelled run leaves only the
		// references handled before the stop.
		while (iter.hasNext()
				&& (monitor == null || !monitor.isCanceled())) {
			ValueReference ref = iter.next();
			VariableReferenceCollectionHelper.collectValueReference((IArtifact) artifact,
					file, getContext(), COLLECTOR_ID, modelContext, ref);
		}
	}
}

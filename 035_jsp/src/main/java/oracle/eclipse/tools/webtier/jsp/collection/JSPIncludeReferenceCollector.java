/*
 * Records the resources that each collectable JSP includes, as references from the current
 * resource's artifact. Everything happens at the document node: the node's merged-model adapter
 * gives the base source file, and that file's merged model supplies the include references.
 * Returning false from the visit stops the traversal there.
 */
package oracle.eclipse.tools.webtier.jsp.collection;

import java.util.Collection;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.IMergedModel;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedModelManager;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.ResourceReferenceInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class JSPIncludeReferenceCollector extends AbstractJSPCollector {
    private static final String ID = "JSP-Includes"; //$NON-NLS-1$

    /**
     * Uses JSP_CONTENT_TYPES, so HTML source is collected as well; the protected constructor lets
     * subclasses choose their own ID and types.
     */
    public JSPIncludeReferenceCollector() {
        this(ID,JSP_CONTENT_TYPES);
    }
    protected JSPIncludeReferenceCollector(String id, Set<String> contentTypeIDs)
    {
        super(id, contentTypeIDs);
    }

    @Override
    public boolean visit(IDOMDocument domDocument)
    {
        if(isCollectable())
        {
            // Documents without a merged-model adapter add no references.
            IMergedModelNode mmNode = (IMergedModelNode) domDocument.getAdapterFor(IMergedModelNode.class);
            if(mmNode != null)
            {
                // The artifact for the current resource is ensured before the base file is
                // checked, so it exists even when no references are added.
                ResourceArtifact artifact = structuredContext.ensureResourceArtifact(getCurrentResource());
                
                IFile file = mmNode.getBaseSourceFile();
                if (file != null)
                {
                    IMergedModel mergedModel = null;
                    try {
                        // The merged model obtained here is released in the finally block, so it
                        // is released even when reading the references throws.
                        mergedModel = MergedModelManager.getInstance().getMergedModel(file);
                        Collection<ResourceReferenceInfo> refs = mergedModel.getIncludeResourceReferences();
                        for(ResourceReferenceInfo ref : refs)
                        {
                            // Each reference carries the included resource and the location of the
                            // include, and is tagged with this collector's ID.
                            structuredContext.addReferencedResource(
                                    artifact, ref.getRefereeResource(), true, ref.getReferenceLocation(),
                                    (byte) 0,
                                            getID());
                        }
                    }
                    finally {
                        if (mergedModel != null)
                            mergedModel.release();
                    }
                }
            }
        }
        //Here we are managing things, we dont want to visit resources,
        //Already we have
        return false;
    }


}

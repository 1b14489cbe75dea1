/*
 * Rename processor for an artifact chosen in an XML document. It renames exactly as its parent
 * does and adds only the selected DOM node, fixed at construction, for callers that need it.
 */
package oracle.eclipse.tools.common.services.refactoring.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Renames an artifact selected in a structured (XML) document; keeps the selected node.
 */
public class StructuredArtifactRefactoringProcessor extends CommonArtifactRefactoringProcessor
{
    private final IDOMNode selectedNode;

    public StructuredArtifactRefactoringProcessor( final IFile file, final IArtifact artifact, final Range range, final IDOMNode selectedNode )
    {
        super( file, artifact, range );
        this.selectedNode = selectedNode;
    }

    public IDOMNode getSelectedNode()
    {
        return this.selectedNode;
    }
}

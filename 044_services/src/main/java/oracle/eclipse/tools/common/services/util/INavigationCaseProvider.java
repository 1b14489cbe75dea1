package oracle.eclipse.tools.common.services.util;

import java.util.Collection;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.core.resources.IResource;

/**
 * Document service listing the navigation cases (outcomes) a page can navigate by, and where
 * each one leads.
 */
public interface INavigationCaseProvider extends IDocumentService
{
    IDocument getDocument();

    /** The navigation cases that start from the document. */
    Collection<? extends IArtifact> getFromNavigationCases();

    /** The artifact (activity, page) the navigation case leads to, or null. */
    IArtifact getToArtifact( IArtifact navigationCase );

    /** The resource the case leads to through the target artifact, or null. */
    IResource getToArtifactResource( IArtifact navigationCase, IArtifact toArtifact );
}

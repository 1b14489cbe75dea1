/*
 * Acts as a document's navigation case provider by merging the providers that
 * TechComposingDocumentService composes for that document. Cases from all providers are joined in
 * provider order without duplicates. The target artifact and the target resource each come from
 * the first provider that returns non-null for them. The static helpers find a file's provider
 * through the adapters file to IDocument to INavigationCaseProvider, and filter case lists by
 * name.
 */
package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * The navigation case provider of a document: the cases of all the technologies' providers;
 * the first provider that knows a case's target answers for it.
 */
public class NavigationCaseDocumentServiceFactory extends TechComposingDocumentService<INavigationCaseProvider> implements INavigationCaseProvider
{
    public NavigationCaseDocumentServiceFactory( final IDocument document )
    {
        super( document );
    }

    /** The navigation case provider of the file's document, or null. */
    public static INavigationCaseProvider getNavigationCaseProvider( final IFile file )
    {
        if( file == null )
        {
            return null;
        }
        // Null at either adapter step gives null: a file with no document, or a document with no
        // provider.
        final IDocument doc = file.getAdapter( IDocument.class );
        return doc == null ? null : doc.getAdapter( INavigationCaseProvider.class );
    }

    /** The cases with the name. */
    public static Collection<? extends IArtifact> filterByName( final Collection<? extends IArtifact> cases, final String name )
    {
        final List<IArtifact> result = new ArrayList<IArtifact>();
        if( cases != null )
        {
            for( IArtifact a : cases )
            {
                // A case without a name never matches, even when the name asked for is null. A
                // null case list gives an empty result.
                if( a.getName() != null && a.getName().equals( name ) )
                {
                    result.add( a );
                }
            }
        }
        return result;
    }

    private List<INavigationCaseProvider> providers()
    {
        final List<INavigationCaseProvider> result = createComposedServiceList( INavigationCaseProvider.class );
        // If the composed list held this object, the loops below would call back into it and
        // recurse without end; removing it prevents that.
        result.remove( this );
        return result;
    }

    public Collection<? extends IArtifact> getFromNavigationCases()
    {
        // A linked set keeps provider order and keeps one copy of a case reported by more than one
        // provider, judged by the artifacts' equals.
        final Set<IArtifact> result = new LinkedHashSet<IArtifact>();
        for( INavigationCaseProvider p : providers() )
        {
            result.addAll( p.getFromNavigationCases() );
        }
        return result;
    }

    public IArtifact getToArtifact( final IArtifact navigationCase )
    {
        // Providers are asked in list order, so when two providers both know a case, the earlier
        // one decides.
        for( INavigationCaseProvider p : providers() )
        {
            final IArtifact a = p.getToArtifact( navigationCase );
            if( a != null )
            {
                return a;
            }
        }
        return null;
    }

    public IResource getToArtifactResource( final IArtifact navigationCase, final IArtifact toArtifact )
    {
        for( INavigationCaseProvider p : providers() )
        {
            final IResource r = p.getToArtifactResource( navigationCase, toArtifact );
            if( r != null )
            {
                return r;
            }
        }
        return null;
    }
}

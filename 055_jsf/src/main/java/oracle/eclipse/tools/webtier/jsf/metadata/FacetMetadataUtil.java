/*
 * Looks up the facet names that a component tag's metadata declares. From the document context it
 * resolves the project and the element's tag library URI. It then queries that project's tag
 * library metadata for the library model, then the tag entity, then the facets trait. It returns
 * null as soon as any step yields nothing.
 */
package oracle.eclipse.tools.webtier.jsf.metadata;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.ListOfValues;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * The facets a component tag supports, as its tag library metadata lists them (the "facets"
 * trait of the tag).
 */
@SuppressWarnings("restriction")
public final class FacetMetadataUtil {
    /** The trait of a tag's metadata listing the names of its facets. */
    public static final String FACETS_TRAIT = "facets"; //$NON-NLS-1$

    private FacetMetadataUtil() {
    }

    /**
     * The facet names of the element's tag, or null when its metadata lists none.
     */
    public static ListOfValues getListOfValues(final IDOMElement element, final IStructuredDocumentContext context) {
        // A null element or context gives null at once.
        if (element == null || context == null) {
            return null;
        }
        final IWorkspaceContextResolver workspace = IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        final ITaglibContextResolver taglib = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);
        // Either resolver may be missing for a context, and each missing piece ends the lookup
        // with null.
        final IProject project = workspace == null ? null : workspace.getProject();
        final String uri = taglib == null ? null : taglib.getTagURIForNodeName(element);
        if (project == null || uri == null) {
            return null;
        }
        // The query covers only the tag library domain of the element's project.
        final ITaglibDomainMetaDataQuery query = (ITaglibDomainMetaDataQuery) MetaDataQueryFactory.getInstance().createQuery(
            MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(project));
        final Model model = query.findTagLibraryModel(uri);
        // A node name h:dataTable without a local name gives dataTable. A name with no colon is
        // kept whole, since indexOf returns -1 and the substring starts at 0.
        final String tagName = element.getLocalName() != null ? element.getLocalName() : element.getNodeName().substring(element.getNodeName().indexOf(':') + 1);
        final Entity tag = model == null ? null : query.findTagEntity(model, tagName);
        final Trait trait = tag == null ? null : query.findTrait(tag, FACETS_TRAIT);
        // A trait whose value is of any other type is treated like a missing trait.
        return trait != null && trait.getValue() instanceof ListOfValues ? (ListOfValues) trait.getValue() : null;
    }
}

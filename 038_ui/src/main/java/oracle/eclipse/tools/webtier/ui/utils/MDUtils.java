/*
 * Answers the drop wizard's facet questions for one dropped tag by looking up that tag in the tag
 * library metadata of the project that holds the drop position. getTraitValues does every lookup;
 * the list readers and the preview builder only interpret the strings it returns. The two add
 * methods append facet children to the dropped tag model, so they must run before that model is
 * turned into page content. When any step of the lookup fails, the answer is an empty list, or a
 * null preview, rather than an error.
 */
package oracle.eclipse.tools.webtier.ui.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.tagdrop.FacetComposite.FacetState;
import oracle.eclipse.tools.webtier.ui.tagdrop.OverlayImageDescriptor;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.ListOfValues;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.w3c.dom.Node;

/**
 * Facets offered when a component tag is dropped, read from the tag library metadata of the tag:
 * the "facets" trait lists the facets a user may add, "default-facets" those checked at first,
 * and "facet-images" (entries name=bundle/path, the entry "base" being the picture of the bare
 * component) the pictures of the drop preview.
 */
@SuppressWarnings("restriction")
public final class MDUtils
{
    public static final String FACETS_TRAIT = "facets"; //$NON-NLS-1$

    public static final String DEFAULT_FACETS_TRAIT = "default-facets"; //$NON-NLS-1$

    public static final String FACET_IMAGES_TRAIT = "facet-images"; //$NON-NLS-1$

    /**
     * Namespace of the facet element created in addFacet, with local name "facet".
     */
    private static final String CORE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$

    private MDUtils()
    {
    }

    /**
     * Returns every facet name the metadata offers for the tag, not only those a user checked; it
     * returns an empty list when the lookup fails.
     */
    public static List<String> getUserSelectedFacets(final EObject rootObject, final IDOMPosition position)
    {
        return getTraitValues(rootObject, position, FACETS_TRAIT);
    }

    /**
     * Returns the names to pre-check in the wizard, in the order the trait lists them.
     */
    public static List<String> getUserDefaultSelectedFacets(final EObject rootObject, final IDOMPosition position)
    {
        return getTraitValues(rootObject, position, DEFAULT_FACETS_TRAIT);
    }

    /**
     * The preview of the dropped component, or null when its metadata has no base picture.
     */
    public static OverlayImageDescriptor getOverlayImageDescriptor(final EObject rootObject, final IDOMPosition position)
    {
        // Holds the image registry key of the base picture, and stays null when no usable base
        // entry exists. In that case the method returns null even if overlay entries were found.
        String base = null;
        final Map<String, ImageDescriptor> overlays = new HashMap<String, ImageDescriptor>();
        for (final String entry : getTraitValues(rootObject, position, FACET_IMAGES_TRAIT))
        {
            // Worked example: for "base=b/i.gif", eq is 4 and slash is 6, so the bundle is "b" and
            // the path is "i.gif". An entry with no '=', with nothing before it, or with an empty
            // bundle fails the test and is skipped without notice.
            final int eq = entry.indexOf('=');
            final int slash = entry.indexOf('/', eq + 1);
            if (eq > 0 && slash > eq + 1)
            {
                // A null descriptor, for example when the bundle cannot be found, drops the entry
                // in both branches below.
                final ImageDescriptor image = AbstractUIPlugin.imageDescriptorFromPlugin(
                    entry.substring(eq + 1, slash), entry.substring(slash + 1));
                // For the example above, the key is "facet-images:b/i.gif". If several base
                // entries appear, the last one wins. ImageRegistry.put rejects a key that is
                // already in use, so the picture is registered only once and is shared by later
                // drops.
                if ("base".equals(entry.substring(0, eq)) && image != null) //$NON-NLS-1$
                {
                    // the base picture is kept (and disposed) by the plug-in's image registry
                    base = FACET_IMAGES_TRAIT + ':' + entry.substring(eq + 1);
                    if (Activator.getDefault().getImageRegistry().getDescriptor(base) == null)
                    {
                        Activator.getDefault().getImageRegistry().put(base, image);
                    }
                }
                else if (image != null)
                {
                    // Keyed by the facet name before '='. A repeated name keeps the last image.
                    overlays.put(entry.substring(0, eq), image);
                }
            }
        }
        // The registry builds the base Image on its first get and then returns that same instance.
        return base == null ? null : new OverlayImageDescriptor(Activator.getDefault().getImageRegistry().get(base), overlays);
    }

    /**
     * Adds an f:facet child to the dropped tag for each checked facet.
     */
    public static void addSelectedFacets(final EObject rootObject, final IDOMPosition position,
        final EStoreFactory<?> eStoreFactory, final List<FacetState> states)
    {
        // Facets are added in the order of the states list, and only for states that are checked.
        for (final FacetState state : states)
        {
            if (state.isState())
            {
                addFacet(rootObject, eStoreFactory, state.getName());
            }
        }
    }

    /**
     * Adds an f:facet child to the dropped tag for each facet its metadata checks by default.
     */
    public static void addDefaultFacets(final EObject rootObject, final IDOMPosition position,
        final EStoreFactory<?> eStoreFactory)
    {
        // A name that appears twice in the trait adds two facet children.
        for (final String name : getUserDefaultSelectedFacets(rootObject, position))
        {
            addFacet(rootObject, eStoreFactory, name);
        }
    }

    /**
     * Does nothing when the root is not a base tag or no factory is given. The cast expects the
     * factory to return a FacetType for this namespace and name.
     */
    private static void addFacet(final EObject rootObject, final EStoreFactory<?> eStoreFactory, final String name)
    {
        if (rootObject instanceof AbstractBaseTag && eStoreFactory != null)
        {
            final FacetType facet = (FacetType) eStoreFactory.createUnboundEObject(CORE_URI, "facet"); //$NON-NLS-1$
            facet.setName(name);
            ((AbstractBaseTag) rootObject).getChildTags().add(facet);
        }
    }

    private static List<String> getTraitValues(final EObject rootObject, final IDOMPosition position, final String traitName)
    {
        // The namespace and tag name come from an AbstractJSPTag, and the project comes from the
        // position, so both are required.
        if (!(rootObject instanceof AbstractJSPTag) || position == null)
        {
            // These early returns give an immutable empty list, while a completed lookup returns a
            // new ArrayList.
            return Collections.emptyList();
        }
        final Node node = position.getContainerNode();
        // Only a DOM node of the structured model can give the document the context is built from.
        if (!(node instanceof IDOMNode))
        {
            return Collections.emptyList();
        }
        final IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(
            ((IDOMNode) node).getStructuredDocument(), node);
        // Each link of the chain from context to resolver to project may be null, and any null
        // ends the lookup with an empty list.
        final IWorkspaceContextResolver workspace = context == null ? null
            : IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        final IProject project = workspace == null ? null : workspace.getProject();
        if (project == null)
        {
            return Collections.emptyList();
        }
        final AbstractJSPTag tag = (AbstractJSPTag) rootObject;
        // A new query is built on each call, so reading the offered facets, the default facets and
        // the images costs three lookups.
        final ITaglibDomainMetaDataQuery query = (ITaglibDomainMetaDataQuery) MetaDataQueryFactory.getInstance().createQuery(
            MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(project));
        final Model model = query.findTagLibraryModel(tag.getNamespaceUri());
        // The chain runs library by namespace, then tag entity by name, then trait. A missing link
        // leaves the list empty.
        final Entity entity = model == null ? null : query.findTagEntity(model, tag.getTagName());
        final Trait trait = entity == null ? null : query.findTrait(entity, traitName);
        final List<String> values = new ArrayList<String>();
        // Only list-valued traits count. Entries that are not SimpleAnyType are skipped, and each
        // kept entry contributes its raw string.
        if (trait != null && trait.getValue() instanceof ListOfValues)
        {
            for (final Object value : ((ListOfValues) trait.getValue()).getEntries())
            {
                if (value instanceof SimpleAnyType)
                {
                    values.add(((SimpleAnyType) value).getRawValue());
                }
            }
        }
        return values;
    }
}

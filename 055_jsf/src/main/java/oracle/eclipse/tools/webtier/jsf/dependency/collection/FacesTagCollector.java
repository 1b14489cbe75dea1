/*
 * Extends the generic tag collector for JSP pages so that literal values of JSF action attributes
 * become references from an artifact to navigation cases. collectAttributes checks each value of
 * one feature and skips anything that is not a string on a DOM node or that holds an EL
 * expression. It then asks the tag metadata whether the feature is an action before adding the
 * reference.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.collection;

import oracle.eclipse.tools.application.common.services.collection.AbstractTagCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.collection.TagCollector;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Collects the dependencies of the JSF tags of JSP pages: a literal outcome of an action attribute
 * refers to the navigation case the page navigates by for it.
 */
@SuppressWarnings("restriction")
public class FacesTagCollector extends TagCollector {
    public FacesTagCollector(final INamespaceContext namespaceContext, final IXMLMetadataContext mdContext,
        final IStructuredDocumentCollectionContext collectionContext, final AbstractTagCollector.AbstractTagContextUriResolver contextUriResolver,
        final StructuredDocumentResourceLocationFactory locationFactory, final IFile baseFile, final String collectorID) {
        super(namespaceContext, mdContext, collectionContext, contextUriResolver, locationFactory, baseFile, collectorID);
    }

    /**
     * True for the attribute kinds that name an action.
     */
    protected boolean isAction(final SubTypes subType) {
        // This is the only test collectAttributes applies to the metadata subtype, so a subclass
        // that overrides it changes which attributes yield navigation references.
        return SubTypes.JSF_ACTION_SUBTYPE.equals(subType);
    }

    /**
     * Adds the navigation references of the values of an attribute of the element.
     */
    protected void collectAttributes(final IFile referringResource, final IDOMElement element, final IFeatureData<Object> featureData,
        final IArtifact artifact) {
        for (FeatureData.ValueHolder<Object> valueHolder : featureData.<Object> getValues()) {
            final Object value = valueHolder.getValue();
            final Node node = valueHolder.getNode();
            // A value holding "#{" or "${" is an expression, not a fixed outcome, so only plain
            // literals such as "success" go on to the subtype check.
            if (!(value instanceof String) || !(node instanceof IDOMNode) || ((String) value).contains("#{") || ((String) value).contains("${")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                continue;
            }
            // The subtype comes from the tag metadata for this feature within the node's own
            // structured model; attributes of any other kind are ignored.
            if (isAction(TleiAccess.INSTANCE.getSubtype(getMetadataContext(), ((IDOMNode) node).getModel(), featureData.getFeature()))) {
                final ResourceLocation location = createLocation((IDOMNode) node, getLocationFactory());
                // Trimmed, so " success " and "success" name the same outcome. The locator gets
                // null as the action because the value is a literal rather than an action
                // expression.
                final String outcome = ((String) value).trim();
                // The artifact passed in is both the referrer and the owner of the reference,
                // which is located at the attribute's node.
                getCollectionContext().addReferencedArtifact(artifact,
                    new NavigationCaseArtifact.Ref(outcome, new NavigationCaseArtifact.Locator(referringResource, null, outcome), artifact, location, getID()),
                    true, (byte) 0);
            }
        }
    }
}

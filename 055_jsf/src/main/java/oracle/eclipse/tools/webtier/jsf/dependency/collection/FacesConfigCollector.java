/*
 * Reads XML files as faces configurations or deployment descriptors, chosen by the name of the
 * root element. A web-app root yields only the faces configuration artifact keyed by the
 * descriptor's artifact. A faces-config root yields the project's configuration, then managed
 * beans with a type reference to their class, then navigation rules with their cases. Each case is
 * attached to its rule and is also added to the context. All artifacts are owned by the file's
 * resource artifact and tagged with this collector's ID.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.collection;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Collects the artifacts a faces configuration file declares: its managed beans (with a reference
 * to their class) and its navigation rules with their cases; and, from the deployment descriptor,
 * the web application's faces configuration, under which they are shown.
 */
@SuppressWarnings("restriction")
public class FacesConfigCollector extends AbstractXpathCollector {
    public static final String ID = "faces-config"; //$NON-NLS-1$

    public String getID() {
        return ID;
    }

    @Override
    protected NamespaceContext getNamespaceContext() {
        // Null here; the lookups below go by plain tag name through the DOM.
        return null;
    }

    @Override
    protected Set<String> getDocumentContentTypes() {
        // Any file of the generic XML content type is offered, and collectDocument then filters it
        // by root name.
        return Collections.singleton("org.eclipse.core.runtime.xml"); //$NON-NLS-1$
    }

    @Override
    protected void collectDocument(final IDOMDocument document) {
        final Element root = document.getDocumentElement();
        // Uses the local name when the DOM gives one, else the node name. A document without a
        // root gives null, which matches neither name, so it is skipped.
        final String rootName = root == null ? null : root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
        final IFile file = (IFile) getResourceContext().getResource();
        final ResourceArtifact fileArtifact = getCollectionContext().ensureResourceArtifact(file);
        // the faces configuration of the web application belongs to its deployment descriptor
        final boolean webXml = "web-app".equals(rootName); //$NON-NLS-1$
        if (!webXml && !ID.equals(rootName)) {
            return;
        }
        // For web.xml the configuration is looked up by the descriptor's artifact, and for a
        // faces-config file by the file's project. A null result is not added, but the scan still
        // goes on.
        final FacesConfigArtifact config = webXml ? FacesConfigArtifact.FACTORY.getInstance(fileArtifact) : FacesConfigArtifact.FACTORY.getInstance(file.getProject());
        if (config != null) {
            getCollectionContext().addArtifact(config, ID);
        }
        // The descriptor contributes only the configuration artifact; its elements are never
        // scanned for beans or rules.
        if (webXml) {
            return;
        }
        // getElementsByTagName searches the whole document, so beans at any depth are found, in
        // document order.
        final NodeList beans = document.getElementsByTagName("managed-bean"); //$NON-NLS-1$
        for (int i = 0; i < beans.getLength(); i++) {
            final IDOMElement bean = (IDOMElement) beans.item(i);
            final IDOMElement name = child(bean, "managed-bean-name"); //$NON-NLS-1$
            final String beanName = name == null ? null : getCollectionContext().getNodeText(name);
            // A bean without a name element, or whose name text is null, is skipped along with its
            // class.
            if (beanName != null) {
                final ManagedBeanArtifact artifact = new ManagedBeanArtifact(beanName.trim(), location(file, name), location(file, bean), fileArtifact, ID);
                getCollectionContext().addArtifact(artifact, ID);
                final IDOMElement type = child(bean, "managed-bean-class"); //$NON-NLS-1$
                if (type != null && getCollectionContext().getNodeText(type) != null) {
                    // The class name is trimmed and resolved in the file's project, with the class
                    // element passed as the place of the reference.
                    getCollectionContext().addTypeReference(artifact, file.getProject(), getCollectionContext().getNodeText(type).trim(), file, type, false, ID);
                }
            }
        }
        final NodeList rules = document.getElementsByTagName("navigation-rule"); //$NON-NLS-1$
        for (int i = 0; i < rules.getLength(); i++) {
            final IDOMElement rule = (IDOMElement) rules.item(i);
            final IDOMElement from = child(rule, "from-view-id"); //$NON-NLS-1$
            // A rule without from-view-id gets "*" and is flagged through the
            // hasNoFromViewIdElement argument. Its main location then falls back to the rule
            // element itself.
            final String fromViewId = from == null ? "*" : getCollectionContext().getNodeText(from).trim(); //$NON-NLS-1$
            final NavigationRuleArtifact ruleArtifact = new NavigationRuleArtifact(fromViewId, location(file, from == null ? rule : from), location(file, rule), fileArtifact,
                from == null, ID);
            getCollectionContext().addArtifact(ruleArtifact, ID);
            // Searched within this rule only, but at any depth.
            final NodeList cases = rule.getElementsByTagName("navigation-case"); //$NON-NLS-1$
            for (int j = 0; j < cases.getLength(); j++) {
                final IDOMElement navigationCase = (IDOMElement) cases.item(j);
                final IDOMElement outcome = child(navigationCase, "from-outcome"); //$NON-NLS-1$
                // A missing from-action, from-outcome or to-view-id element gives null. A case
                // without an outcome is located at the case element.
                final NavigationCaseArtifact caseArtifact = new NavigationCaseArtifact(text(child(navigationCase, "from-action")), text(outcome), //$NON-NLS-1$
                    text(child(navigationCase, "to-view-id")), location(file, outcome == null ? navigationCase : outcome), location(file, navigationCase), //$NON-NLS-1$
                    ruleArtifact, ID);
                // Added to its rule's case list as well as to the collection context, so the rule
                // can look it up later.
                ruleArtifact.addNavigationCase(caseArtifact);
                getCollectionContext().addArtifact(caseArtifact, ID);
            }
        }
    }

    private ResourceLocation location(final IFile file, final IDOMElement element) {
        return getCollectionContext().getLocationOfNode(file, element);
    }

    private String text(final IDOMElement element) {
        // A null element or null text gives null; any other text is trimmed of surrounding
        // whitespace.
        final String text = element == null ? null : getCollectionContext().getNodeText(element);
        return text == null ? null : text.trim();
    }

    /**
     * Returns the first descendant with that tag name in document order, at any depth rather than
     * only direct children, or null when there is none.
     */
    private static IDOMElement child(final IDOMElement parent, final String name) {
        final NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() > 0 ? (IDOMElement) nodes.item(0) : null;
    }
}

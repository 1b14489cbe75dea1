/*
 * Collects an ADF registry document by recording the file as a model-configuration artifact. It
 * then adds a reference from that artifact for every DataBindingRegistry and DataControlRegistry
 * element that carries a path attribute. DataBindingRegistry paths become application references
 * and are first forced to start with a slash. DataControlRegistry paths become data-control
 * references unchanged. Both kinds resolve against the collection context's project, and the XPath
 * "ns" prefix maps to the model metadata namespace.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMApplicationArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFModelConfigurationArtifact;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collect information about an ADF model registry file
 */
public class ADFModelConfigurationCollector extends AbstractXpathCollector {

    private static final String ADF_MODEL_NAMESPACE = "http://xmlns.oracle.com/adfm/metainf";
    /**
     * Stamped on the configuration artifact and on every reference created here, and returned by
     * getID.
     */
    public static final String ID = "adfm.model";

    @Override
    protected boolean collectDerivedResources() {
        return false;
    }

    @Override
    protected void collectDocument(IDOMDocument document) {
        // Preconditions: the document and both contexts must exist; a failed check throws before
        // any artifact is added.
        Assert.isLegal(document != null, "Document must not be null");
        Assert.isNotNull(getCollectionContext(), "Collection context is null");
        Assert.isNotNull(getResourceContext(), "Resource context is null");

        // The resource context is expected to hold a file; another resource type makes this cast
        // fail.
        final IFile adfmModelFile = (IFile) getResourceContext().getResource();
        ResourceLocation loc = new ResourceLocation(adfmModelFile, null);

        // Add the model configuration file as an ARTIFACT
        ADFModelConfigurationArtifact modelArtifact =
                new ADFModelConfigurationArtifact(
                        getCollectionContext().ensureResourceArtifact(adfmModelFile),
                        loc, loc, ID);
        // Registered first, because both loops use it as the owner of their references.
        getCollectionContext().addArtifact(modelArtifact, ID);

        // Collect references from DataBindingRegistry entries
        NodeList dataBindingNodes = getNodes(document, "//ns:DataBindingRegistry");
        if (dataBindingNodes != null) {
            // References are resolved in the collection context's project, not necessarily the
            // registry file's own project.
            IProject project = getCollectionContext().getProject();

            for (int i = 0; i < dataBindingNodes.getLength(); i++) {
                Node elem = dataBindingNodes.item(i);
                if (elem instanceof IDOMElement) {
                    IDOMElement dataBindingElem = (IDOMElement) elem;
                    Node attr = dataBindingElem.getAttributeNode("path");
                    if (attr instanceof IDOMAttr) {
                        // The location points at the path attribute itself, so the reference maps
                        // back to that attribute in the file.
                        ResourceLocation referenceLocation = getCollectionContext().getLocationOfNode(
                                adfmModelFile, (IDOMAttr) attr);
                        String pathName = ((IDOMAttr) attr).getValue();
                        // the path may not have a / at the beginning
                        if (!pathName.isEmpty() && pathName.charAt(0) != '/') {
                            pathName = '/' + pathName;
                        }
                        ADFMApplicationArtifactLocator locator =
                                new ADFMApplicationArtifactLocator(pathName, project);
                        ADFMApplicationArtifactReference ref =
                                new ADFMApplicationArtifactReference(pathName, project, locator,
                                        modelArtifact, referenceLocation, ID);
                        getCollectionContext().addReferencedArtifact(modelArtifact, ref, true,
                                (byte) 0);
                    }
                }
            }
        }

        // Collect references from DataControlRegistry entries
        NodeList dataControlNodes = getNodes(document, "//ns:DataControlRegistry");
        if (dataControlNodes != null) {
            IProject project = getCollectionContext().getProject();

            for (int i = 0; i < dataControlNodes.getLength(); i++) {
                Node elem = dataControlNodes.item(i);
                if (elem instanceof IDOMElement) {
                    IDOMElement dataControlElem = (IDOMElement) elem;
                    Node attr = dataControlElem.getAttributeNode("path");
                    if (attr instanceof IDOMAttr) {
                        ResourceLocation referenceLocation = getCollectionContext().getLocationOfNode(
                                adfmModelFile, (IDOMAttr)attr);
                        String pathName = ((IDOMAttr)attr).getValue();
                        ADFMDataControlArtifactLocator locator =
                                new ADFMDataControlArtifactLocator(pathName, project);
                        ADFMDataControlArtifactReference ref =
                                new ADFMDataControlArtifactReference(pathName, project, locator,
                                        modelArtifact, referenceLocation, ID);
                        getCollectionContext().addReferencedArtifact(modelArtifact, ref, true,
                                (byte) 0);
                    }
                }
            }
        }
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    protected NamespaceContext getNamespaceContext() {
        // Only the "ns" prefix is defined, which covers both registry element queries.
        MapNamespaceContext nsc = new MapNamespaceContext("ns", ADF_MODEL_NAMESPACE); //$NON-NLS-1$
        return nsc;
    }

    @Override
    protected Set<String> getDocumentContentTypes() {
        // Only documents of the ADF registry content type are handed to this collector.
        return Collections.singleton(DTRTContentType.ADF_REGISTRY.getId());
    }
}

/*
 * Turns an ADFM data control configuration document into dependency artifacts. It creates one
 * artifact for the file itself, one child artifact for each AdapterDataControl element with a
 * non-empty id, and, under each adapter, creatable-type and EJB-definition artifacts plus Java
 * type references. collectDocument finds the adapters by XPath through getNodes, using the
 * prefixes bound in getNamespaceContext, and hands each adapter element to
 * collectReferencesToJavaTypes. Every artifact and reference is registered with the shared
 * collection context under ID. Both methods cast the resource context's resource to IFile, so the
 * collected resource must be a file.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDCCreatableTypeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDCEJBDefinitionArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifact;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A collector for ADFM data control files.
 * 
 * This collector locates the datacontrol.dcx file and constructs the ADFM
 * DataControl artifact. It also creates the references to user types inside the
 * datacontrol.dcx file.
 * 
 */

public class ADFMDataControlFileCollector extends AbstractXpathCollector
{

  /**
   * Bound to the default prefix "ns"; the "nsdc" prefix used by every query in this class is bound
   * to a different namespace in getNamespaceContext.
   */
  private final static String ADF_DATA_CONTROL_NAMESPACE = "http://xmlns.oracle.com/adfm/configuration";

  //This is the model identifier.
  public static final String ID = "adfm.datacontrol";

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector
   * #collectDerivedResources()
   */
  @Override
  protected boolean collectDerivedResources()
  {
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector
   * #collectDocument
   * (org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument)
   */
  @Override
  protected void collectDocument(IDOMDocument document)
  {
    // These preconditions fail fast before any artifact is added: isLegal throws
    // IllegalArgumentException, and isNotNull throws Eclipse's AssertionFailedException.
    Assert.isLegal(document != null, "Document must not be null");
    Assert.isNotNull(getCollectionContext(), "Collection context is null");
    Assert.isNotNull(getResourceContext(), "Resource context is null");

    // Create an artifact for the ADFM data control file
    IFile adfmDataControlFile = (IFile) getResourceContext().getResource();

    ResourceLocation loc = new ResourceLocation(adfmDataControlFile, null);
    // Drops only the first project-relative segment and keeps the slashes, so
    // "src/model/DataControls.dcx" becomes "model/DataControls.dcx".
    String pathName = adfmDataControlFile.getProjectRelativePath().removeFirstSegments(1)
        .toString();

    // The file's resource artifact, created by ensureResourceArtifact if needed, is the parent,
    // and the node-less file location is passed as both locations.
    ADFMDataControlArtifact dataControlArtifact = new ADFMDataControlArtifact(pathName,
        getCollectionContext().ensureResourceArtifact(adfmDataControlFile), loc, loc, ID);

    getCollectionContext().addArtifact(dataControlArtifact, ID);

    // Create the Adapter DCNodes
    String expr = "//nsdc:AdapterDataControl";
    // The leading "//" matches adapter elements at any depth, returned in document order.
    NodeList dataControlNodes = getNodes(document, expr);

    if (dataControlNodes != null)
    {
      int length = dataControlNodes.getLength();

      // Create an Adapter datacontrol artifact for each node.
      for (int i = 0; i < length; i++)
      {
        IDOMElement adapterDCElement = (IDOMElement) dataControlNodes.item(i);

        IDOMAttr idAttrNode = (IDOMAttr) adapterDCElement.getAttributeNode("id");

        // We need the id attribute to construct the Data Control DCX Name,
        // which is
        // "package of the source parent resource" + id attribute
        String parentPath = getPkgResourceParentPath(adfmDataControlFile.getParent());
        // A missing id attribute becomes null here, so the check below handles both an absent and
        // an empty id.
        String id = idAttrNode != null ? idAttrNode.getValue() : null;

        // Adapters without a usable id are skipped entirely, so none of their type references or
        // EJB definitions are collected either.
        if (id != null && !id.equals(""))
        {
          // The adapter artifact points at its id attribute rather than the whole element.
          ResourceLocation idLoc = getCollectionContext().getLocationOfNode(adfmDataControlFile,
              idAttrNode);

          // Create artifact
          ADFMAdapterDataControlArtifact adapterDataControlArtifact = new ADFMAdapterDataControlArtifact(
              (parentPath == null || parentPath.length() == 0) ? id : parentPath + "." + id,
              dataControlArtifact, idLoc, idLoc, ID);

          // Name example: a file in "src/model" with id "DeptDC" gives "model.DeptDC", while a
          // null or empty parent path gives plain "DeptDC".
          getCollectionContext().addArtifact(adapterDataControlArtifact, ID);

          // Collect reference to Java types
          collectReferencesToJavaTypes(document, adapterDCElement, adapterDataControlArtifact);
        }
      }

    }

  }

  @Override
  public String getID()
  {
    return ID;
  }

  @Override
  protected NamespaceContext getNamespaceContext()
  {
    // The constructor binds the first prefix; further prefixes are added with put.
    MapNamespaceContext namespaceContext = new MapNamespaceContext("ns",
        ADF_DATA_CONTROL_NAMESPACE);
    namespaceContext.put("nsdc", "http://xmlns.oracle.com/adfm/datacontrol");

    return namespaceContext;
  }

  @Override
  protected Set<String> getDocumentContentTypes()
  {
    // Only documents of the configuration content type are handed to this collector.
    return Collections.singleton(DTRTContentType.CONFIGURATION.getId());
  }

  /**
   * Collect the References to Java Types in the document.
   * 
   */
  private void collectReferencesToJavaTypes(IDOMDocument document, IDOMElement adapterDCElement,
      ADFMAdapterDataControlArtifact adapterDataControlArtifact)
  {

    IFile adfmDataControlFile = (IFile) getResourceContext().getResource();

    // Obtain the Definition attribute.
    IDOMAttr definitionAttr = (IDOMAttr) adapterDCElement.getAttributeNode("Definition");

    // The attribute value is passed unchanged, so an empty Definition still produces a reference.
    if (definitionAttr != null)
    {
      String defnName = definitionAttr.getValue();
      ResourceLocation defnLoc = getCollectionContext().getLocationOfNode(adfmDataControlFile,
          definitionAttr);

      getCollectionContext().addTypeReference(adapterDataControlArtifact, adfmDataControlFile.getProject(),
          defnName, defnLoc, false, ID);
    }

    // Obtain the BeanClass attribute
    IDOMAttr beanClassAttr = (IDOMAttr) adapterDCElement.getAttributeNode("BeanClass");

    if (beanClassAttr != null)
    {
      String beanClassName = beanClassAttr.getValue();
      ResourceLocation beanClassLoc = getCollectionContext().getLocationOfNode(adfmDataControlFile,
          beanClassAttr);

      getCollectionContext().addTypeReference(adapterDataControlArtifact,
          adfmDataControlFile.getProject(), beanClassName, beanClassLoc, false, ID);
    }

    // Obtain the Creatable Types
    String expr = ".//nsdc:CreatableTypes";
    // The search covers this adapter element only, and only the first match is used.
    NodeList creatableTypeNodes = getNodes(adapterDCElement, expr);

    // Only the first CreatableTypes match gets an artifact, and it always has the fixed name
    // "adf-datacontrol-creatabletype".
    if (creatableTypeNodes != null && creatableTypeNodes.getLength() > 0)
    {
      IDOMElement creatableTypeElement = (IDOMElement) creatableTypeNodes.item(0);
      // Create an artifact for the creatable type
      ResourceLocation creatableTypeLoc = getCollectionContext().getLocationOfNode(
          adfmDataControlFile, creatableTypeElement);

      ADFMDCCreatableTypeArtifact creatableTypeArtifact = new ADFMDCCreatableTypeArtifact(
          "adf-datacontrol-creatabletype", adapterDataControlArtifact, creatableTypeLoc,
          creatableTypeLoc, ID);

      getCollectionContext().addArtifact(creatableTypeArtifact, ID);

      // Since we have creatable types in this
      // adapter, create the reference to
      // creatable type
      expr = ".//nsdc:TypeInfo";
      // TypeInfo and Source are also searched within this adapter element, and they are read
      // only when a CreatableTypes element exists.
      NodeList typeInfoNodes = getNodes(adapterDCElement, expr);

      if (typeInfoNodes != null)
      {
        int length = typeInfoNodes.getLength();
        for (int i = 0; i < length; i++)
        {
          IDOMElement typeInfoElement = (IDOMElement) typeInfoNodes.item(i);

          IDOMAttr fullNameAttr = (IDOMAttr) typeInfoElement.getAttributeNode("FullName");

          String typeClass = fullNameAttr != null ? fullNameAttr.getValue() : null;
          // TypeInfo elements without FullName are skipped; the others are referenced from the
          // creatable-type artifact, not the adapter.
          if(typeClass != null){
            ResourceLocation beanClassLoc = getCollectionContext().getLocationOfNode(adfmDataControlFile,
                fullNameAttr);

            getCollectionContext().addTypeReference(creatableTypeArtifact, adfmDataControlFile.getProject(),
                typeClass, beanClassLoc, false, ID);
          }
        }
      }
      
      // Obtain the EJB Definitions if there are any.
      expr = ".//nsdc:Source";
      NodeList sourceNodes = getNodes(adapterDCElement, expr);

      if (sourceNodes != null && sourceNodes.getLength() > 0)
      {
        // Only the first Source match is used, and only its direct children are examined, not
        // deeper descendants.
        IDOMElement sourceElement = (IDOMElement) sourceNodes.item(0);

        NodeList ejbdefinitionNodes = sourceElement.getChildNodes();

        if (ejbdefinitionNodes != null)
        {
          int length = ejbdefinitionNodes.getLength();

          for (int i = 0; i < length; i++)
          {
            Node child = ejbdefinitionNodes.item(i);
            // The instanceof test filters out text, whitespace and comment children, which
            // getChildNodes also returns.
            if (child instanceof IDOMElement)
            {
              IDOMElement ejbDefnNode = (IDOMElement) child;

              // Only the local name is compared, so an ejb-definition element in any namespace is
              // accepted.
              if (ejbDefnNode != null && ejbDefnNode.getLocalName().equals("ejb-definition"))
              {
                IDOMAttr ejbNameAttr = (IDOMAttr) ejbDefnNode.getAttributeNode("ejb-name");
                // Without an ejb-name there is no name for the artifact, so that definition and
                // its business interface are both skipped.
                if (ejbNameAttr == null)
                  continue;

                ResourceLocation ejbNameLoc = getCollectionContext().getLocationOfNode(
                    adfmDataControlFile, ejbNameAttr);
                String ejbName = ejbNameAttr.getValue();

                // The EJB artifact is parented to the adapter, not the creatable type, even though
                // it is read only inside the creatable-types branch.
                ADFMDCEJBDefinitionArtifact ejbDefnArtifact = new ADFMDCEJBDefinitionArtifact(
                    ejbName, adapterDataControlArtifact, ejbNameLoc, ejbNameLoc, ID);
                getCollectionContext().addArtifact(ejbDefnArtifact, ID);

                // Add the reference to the ejb-business interface
                IDOMAttr ejbIntfAttr = (IDOMAttr) ejbDefnNode
                    .getAttributeNode("ejb-business-interface");

                if (ejbIntfAttr != null)
                {
                  String ejbIntfClass = ejbIntfAttr.getValue();
                  ResourceLocation ejbIntfLoc = getCollectionContext().getLocationOfNode(
                      adfmDataControlFile, ejbIntfAttr);

                  // The business-interface reference belongs to the EJB definition artifact, so it
                  // follows that artifact rather than the adapter.
                  getCollectionContext().addTypeReference(ejbDefnArtifact,
                      adfmDataControlFile.getProject(), ejbIntfClass, ejbIntfLoc, false,
                      ID);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Derives a dotted package name from a container. Only the first project-relative segment is
   * tested as a source folder. Example: "src/model/dc", with "src" a package fragment root, gives
   * "model.dc". A source folder nested deeper, such as "src/main/java", gives null because the
   * folder "src" alone is not a root.
   */
  static String getPkgResourceParentPath(IContainer container)
  {
    IPath path = container.getProjectRelativePath();

    IProject project = container.getProject();
    IFolder folder = project.getFolder(path.segment(0));

    // JavaCore.create returns the Java model element for the folder, which is a package fragment
    // root only when the folder is on the classpath as a source or library root.
    IJavaElement javaElem = JavaCore.create(folder);

    // The caller treats null like an empty result and names the adapter by its bare id.
    if (!(javaElem instanceof IPackageFragmentRoot))
      return null;

    // Remove the first segment, which is the source folder, leaving the
    // package path.
    path = path.removeFirstSegments(1);

    // A container that is the source folder itself leaves an empty path, so the result is the
    // empty string.
    String loc = path.toString().replace('/', '.');

    return loc;

  }

}

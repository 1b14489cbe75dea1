/*
 * Collects dependency information from an ADF binding application document. collectDocument first
 * clears this collector's earlier results, indexes the page definition usages by id and registers
 * one application artifact for the file. It then walks the page map and hands each page, with its
 * matching usage, to collectPage. collectPage records a reference to a page file, or, for paths
 * containing '#', task flow and activity references built by addReferenceToTaskflow. Last, each
 * data control usage becomes an id artifact with a reference to its data control, resolved against
 * candidate project names chosen by whether the project uses mobile technology.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMApplicationArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlUsageIdArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefinitionArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowPageDefActivityIDArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowPagedefActivityIDArtifactLocator;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ADFMApplicationCollector extends AbstractXpathCollector
{
  private static final String ADF_APPLICATION_NAMESPACE = "http://xmlns.oracle.com/adfm/application";
  public static final String ID = "adfm.application";

  /**
   * Derived resources are not collected for this document type.
   */
  protected boolean collectDerivedResources()
  {
    return false;
  }

  protected void collectDocument(IDOMDocument document)
  {
    Assert.isLegal(document != null, "Document must not be null");
    Assert.isNotNull(getCollectionContext(), "Collection context is null");
    Assert.isNotNull(getResourceContext(), "Resource context is null");
    // Clears what this collector recorded earlier for the resource, so a rerun does not add the
    // same artifacts again.
    getResourceContext().resetCollection(ID);

    NodeList pageDefNodes = this.getNodes(document, "//ns:pageDefinitionUsages/ns:page");
    // The map is sized from the node list, or starts empty when the query returns nothing.
    Map <String, IDOMElement> pageDefinitionUsageMap = new HashMap<String, IDOMElement>(pageDefNodes != null ? pageDefNodes.getLength() : 0, 1.0f);
    if(pageDefNodes != null)
    {
      // Elements with a missing or empty id are skipped; when ids repeat, the later element
      // replaces the earlier one.
      for(int i = 0; i < pageDefNodes.getLength(); i++)
      {
        Node node = pageDefNodes.item(i);
        if(node instanceof IDOMElement)
        {
          String id = ((IDOMElement)node).getAttribute("id");
          if(id != null && !id.isEmpty())
          {
            pageDefinitionUsageMap.put(id, (IDOMElement)node);
          }
        }
      }
    }

    IFile adfmApplicationFile = (IFile) this.getResourceContext().getResource();
    ResourceLocation loc = new ResourceLocation(adfmApplicationFile, null);
    // The first segment of the project-relative path is dropped and a leading '/' ensured, e.g.
    // "adfmsrc/app/x.cpx" becomes "/app/x.cpx".
    String pathName = adfmApplicationFile.getProjectRelativePath().removeFirstSegments(1).toString();
    if (pathName.charAt(0) != '/') pathName = "/" + pathName;
    ADFMApplicationArtifact appArtifact = new ADFMApplicationArtifact(pathName, this.getCollectionContext().ensureResourceArtifact(adfmApplicationFile), loc, loc,
        ID);
    this.getCollectionContext().addArtifact(appArtifact, ID);

    NodeList pageMapNodes = this.getNodes(document, "//ns:pageMap/ns:page");
    if (pageMapNodes != null)
    {
      // Page paths are resolved against the web content root; if there is none, no page in the map
      // is collected.
      IContainer webContentRoot = IWebRootResolver.Util.getRoot(adfmApplicationFile.getProject());
      for (int i = 0; i < pageMapNodes.getLength(); i++)
      {
        if (pageMapNodes.item(i) instanceof IDOMElement)
        {
          IDOMElement pageElem = (IDOMElement) pageMapNodes.item(i);
          if(pageElem != null)
          {
            String id = pageElem.getAttribute("usageId");
            // A usageId with no matching usage gives null, and collectPage then records only the
            // page itself.
            IDOMElement pageDefElem = pageDefinitionUsageMap.get(id);
            if(webContentRoot != null)
            {
              collectPage(webContentRoot.getProjectRelativePath(), appArtifact, pageElem, pageDefElem);
            }
          }
        }
      }
    }

    NodeList dcNodeList = getNodes(document, "//ns:dataControlUsages/ns:dc");
    // The project adapter is only used when data control usages exist.
    Project proj = adfmApplicationFile.getProject().getAdapter(Project.class);
    if(dcNodeList != null)
    {
      // Mobile
      boolean hasMobileTechExt = proj.hasTechnology("adf.mobile", null);
      Collection<? extends IProject> projects = null;
      if(hasMobileTechExt)
      {
        // Mobile projects search the projects referenced by the assembly; others use the Java
        // projects belonging to the enclosing EAR.
        projects = getMobileProjectsWithDataControls(adfmApplicationFile.getProject());
      }
      else
      {
        projects = AdfCollectionHelper.getJavaProjectsBelongingToEar(adfmApplicationFile.getProject());
      }

      // Only project names are handed to each locator; the list stays empty when no projects are
      // found.
      List<String> projNames = new ArrayList<String>();
      if(projects != null)
      {
        for(IProject project : projects)
        {
          projNames.add(project.getName());
        }
      }
      int len = dcNodeList.getLength();
      for (int i = 0; i < len; i++)
      {
        IDOMElement dcNode = (IDOMElement) dcNodeList.item(i);
        if(dcNode != null)
        {
          String id = dcNode.getAttribute("id");
          IDOMAttr idAttr = (IDOMAttr) dcNode.getAttributeNode("id");
          // Each usage gets its own id artifact located at its id attribute, while its reference
          // is located at the path attribute.
          loc = this.getCollectionContext().getLocationOfNode(adfmApplicationFile, idAttr);
          ADFMDataControlUsageIdArtifact dataControlUsageIdArtifact = new ADFMDataControlUsageIdArtifact(id, appArtifact, loc, loc, ID);
          this.getCollectionContext().addArtifact(dataControlUsageIdArtifact, ID);
          IDOMAttr pathAttr = (IDOMAttr) dcNode.getAttributeNode("path");
          loc = this.getCollectionContext().getLocationOfNode(adfmApplicationFile, pathAttr);

          String path = dcNode.getAttribute("path");

          ADFMAdapterDataControlArtifactLocator locator = new ADFMAdapterDataControlArtifactLocator(path, adfmApplicationFile.getProject(), projNames);
          ADFMAdapterDataControlArtifactReference reference = new ADFMAdapterDataControlArtifactReference(path, adfmApplicationFile.getProject(), locator, dataControlUsageIdArtifact, loc,
              ID);
          // The reference is attached to the usage id artifact, not to the application artifact.
          this.getCollectionContext().addReferencedArtifact(dataControlUsageIdArtifact, reference, true, (byte) 0);
        }
      }
    }
  }

  private IResource getWebResource(IPath webContentPath, IDOMAttr pathAttribute)
  {
    // The attribute value is appended to the web root path; if nothing exists there, a file handle
    // for that path is returned anyway, so a reference is still recorded for a page that does not
    // exist yet.
    IPath pagePath = webContentPath.append(pathAttribute.getValue());
    IResource resource = getCollectionContext().getProject().findMember(pagePath);
    return resource != null ? resource : getCollectionContext().getProject().getFile(pagePath);
  }

  private void collectPage(IPath webContentPath, ADFMApplicationArtifact adfmAppArtifact, IDOMElement pageElem, IDOMElement pageDefElem)
  {
    IFile adfFile = (IFile) this.getResourceContext().getResource();
    IFile pageFile = null;

    // pageFile stays null when the path is a task flow id or does not resolve to a file, and the
    // page definition reference then receives null.
    if (pageElem != null) {

      Node pagePathAttr = pageElem.getAttributeNode("path");

      if(pagePathAttr instanceof IDOMAttr)
      {
        String pagePath = ((IDOMAttr)pagePathAttr).getValue();
        // A '#' anywhere in the value marks a task flow id rather than a page path.
        if(pagePath != null && pagePath.indexOf("#") != -1)
        {
          addReferenceToTaskflow((IDOMAttr) pagePathAttr, adfmAppArtifact);
        }
        else
        {
          IResource pageRes = getWebResource(webContentPath, (IDOMAttr) pagePathAttr);
          if(pageRes instanceof IFile)
          {
            pageFile = (IFile)pageRes;
            ResourceLocation pagePathAttrLoc = this.getCollectionContext().getLocationOfNode(adfFile, (IDOMNode) pagePathAttr);
            this.getCollectionContext().addReferencedResource(adfmAppArtifact, pageFile, true, pagePathAttrLoc, (byte) 0, ID);
          }
        }
      }

      if (pageDefElem != null) {

        Node pageDefPathAttr = pageDefElem.getAttributeNode("path");

        if (pageDefPathAttr instanceof IDOMAttr) {
          ResourceLocation pageDefPathAttrLoc = this.getCollectionContext().getLocationOfNode(adfFile, (IDOMNode) pageDefPathAttr);
          
          String pathName = ((IDOMAttr)pageDefPathAttr).getValue();
          IProject project = getCollectionContext().getProject();

          // The page definition reference is added whether or not the page itself was resolved.
          ADFMPageDefinitionArtifactLocator loc = new ADFMPageDefinitionArtifactLocator(pathName, project);
          ADFMPageDefinitionArtifactReference reference = new ADFMPageDefinitionArtifactReference(pathName, project, loc, adfmAppArtifact, pageDefPathAttrLoc, pageFile,
              ID);
          this.getCollectionContext().addReferencedArtifact(adfmAppArtifact, reference, true, (byte) 0);
          
        }
      }
    }
  }

  @Override
  public String getID()
  {
    return ID;
  }

  /**
   * Binds the prefix "ns", used in every XPath query above, to the application namespace.
   */
  protected NamespaceContext getNamespaceContext()
  {
    return new MapNamespaceContext("ns", ADF_APPLICATION_NAMESPACE);
  }

  protected Set<String> getDocumentContentTypes()
  {
    return Collections.singleton(DTRTContentType.APPLICATION.getId());
  }

  private void addReferenceToTaskflow( IDOMAttr pagePathAttr, IArtifact adfmAppArtifact )
  {    
    String taskFlowIdPath = pagePathAttr.getValue();
    IProject project = getCollectionContext().getProject();
    IFile adfmApplicationFile = (IFile) this.getResourceContext().getResource();
    ResourceLocation taskflowIdLocation = this.getCollectionContext().getLocationOfNode(adfmApplicationFile, (IDOMNode) pagePathAttr);
    //Default to the complete taskflow id location
    ResourceLocation activityIdLocation = taskflowIdLocation;
    // check if the taskflow is unbounded
    boolean isUnboundedTaskflow = taskFlowIdPath.startsWith("PageFlow#");
    // check if the taskflow id contains an activity id
    int indexOfActivity = isUnboundedTaskflow ? taskFlowIdPath.indexOf("#") : taskFlowIdPath.lastIndexOf("@");

    // Examples: for "/WEB-INF/f.xml#f@act" indexOfActivity is the last '@'; for "PageFlow#home"
    // indexOf('#') finds the '#' at index 8 inside the prefix, so the activity id becomes "home".
    String taskFlowId = taskFlowIdPath;
    String activityId = null;
    if(!isUnboundedTaskflow)
    {
      //taskflow is bounded
      //Update taskflow id and activity id if the taskflow Id contains an activity
      if(indexOfActivity != -1 && taskFlowIdPath.length() > indexOfActivity+1)
      {
        //the 1 char will not be included in the substring
        activityId = taskFlowIdPath.substring(indexOfActivity +1);
        // "/WEB-INF/f.xml#f@act" splits into the id "/WEB-INF/f.xml#f" and the activity "act"; a
        // value ending in '@' keeps the whole string as the id.
        taskFlowId = taskFlowId.substring(0, indexOfActivity);

        // besides the activity id, also drop the @ delimiter and the trailing character
        int remainingLen = activityId.length();
        Range range = taskflowIdLocation.getRange();
        // Worked numbers: with an attribute range of offset 100, length 25 and end offset 125,
        // activity "act" gives a task flow range of offset 100 and length 25-3-2 = 20, and an
        // activity range starting at 125-3-1 = 121 with length 3.
        taskflowIdLocation = new ResourceLocation(taskflowIdLocation.getResource(), new Range(range.getOffset(), range.getLength() - remainingLen - 2));
        // Make the location be pointing at the activity id only
        activityIdLocation = new ResourceLocation(taskflowIdLocation.getResource(), new Range(range.getEndOffset() - activityId.length() - 1, activityId.length()));
      }
      //Add the reference with the taskflow id location, whether or not it contains an activity
      ADFControllerArtifactLocator locator = new ADFControllerArtifactLocator(taskFlowId, project);
      // Only bounded task flows get a controller reference, and its locator resolves the id with
      // the '@' part removed.
      ADFControllerArtifactReference reference = new ADFControllerArtifactReference(taskFlowId, "", project, locator, adfmAppArtifact, taskflowIdLocation, ID, true, false);
      this.getCollectionContext().addReferencedArtifact(adfmAppArtifact, reference, true, (byte) 0);

    }
    else//unbounded
    {
      if(indexOfActivity != -1 && taskFlowIdPath.length() > indexOfActivity +1)
      {
        //the 1 char will not be included in the substring
        activityId = taskFlowIdPath.substring(indexOfActivity +1);
        // Make the location be pointing at the activity id only
        Range range = taskflowIdLocation.getRange();
        activityIdLocation = new ResourceLocation(taskflowIdLocation.getResource(), new Range(range.getEndOffset() - activityId.length() -1, activityId.length()));
      }
    }
    // In both cases the activity reference keeps the full attribute value, activity part included,
    // and only its location narrows to the activity id.
    AdfTaskflowPagedefActivityIDArtifactLocator activityLocator = new AdfTaskflowPagedefActivityIDArtifactLocator(taskFlowIdPath, project);
    AdfTaskflowPageDefActivityIDArtifactReference activityReference = new AdfTaskflowPageDefActivityIDArtifactReference(taskFlowIdPath, project, activityLocator, adfmAppArtifact, activityIdLocation, ID);
    this.getCollectionContext().addReferencedArtifact(adfmAppArtifact, activityReference, true, (byte) 0);
  }

  /**
   * The purpose of this method is to find and return the mobile
   * projects that could potentially contain data controls used
   * in the web application.  These are the projects referenced
   * by the assembly project of the given project.
   * 
   * @param webProject
   * @return the projects referenced by the assembly project, or the given
   *         project alone if it has no assembly project
   */
  private static Collection<? extends IProject> getMobileProjectsWithDataControls(IProject webProject)
  {
    IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(webProject);
    if(assemblyProject != null)
    {
      return DTRTApplicationUtil.getAssemblyReferencedProjects(assemblyProject);
    }
    else
    {
      Set<IProject> projs = new HashSet<IProject>();
      projs.add(webProject);
      return projs;
    }
  }
}

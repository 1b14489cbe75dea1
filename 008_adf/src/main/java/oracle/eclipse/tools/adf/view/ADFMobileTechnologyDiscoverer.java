package oracle.eclipse.tools.adf.view;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.common.services.project.IProjectSharedEventManager;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDiscoveryEvent;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.services.resources.IResourceChange;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Discovers ADF Mobile projects based on the presence of oepe-metadata.xml file without any frameworks (jsf, adf, etc.) dependency
 * 
*/
public class ADFMobileTechnologyDiscoverer extends AbstractTechnologyDiscoverer
    implements IProjectSharedEventManager.IProjectSharedEventListener 
{

  private IFile oepeMetadataFile;

  public ADFMobileTechnologyDiscoverer(AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider,
      ITechnologyExtensionIdentifier techId) 
  {
    super(technologyDiscoveryProvider, techId);
  }

  @Override
  public boolean isActive() 
  {
    Project project = getTechnologyDiscoveryProvider().getProject();
  
    // Caches the metadata file so resourceChanged can compare paths against it; null here means
    // the project is not treated as ADF Mobile.
    oepeMetadataFile = OEPEMetadataUtil.getMetadataFile(project.getEclipseProject());   
    // if the project has oepe-metadata.xml file then it is an ADF Mobile project
    if (oepeMetadataFile != null) 
    {
        return true;
    }
    return false;
  }

  @Override
  public void start() {
    Project project = getTechnologyDiscoveryProvider().getProject();
    // Listening starts here and must be undone in stop, otherwise the project keeps a reference to
    // a discarded discoverer.
    project.addSharedEventListener(this);
  }

  @Override
  public void stop() {
    Project project = getTechnologyDiscoveryProvider().getProject();
    project.removeSharedEventListener(this);
  }

  @Override
  public void facetedProjectStatusChanged(boolean projectIsFaceted) 
  {
    // not used
  }
  
  /**
   * Wraps one resource change as a discovery event; its type follows the change kind, and any kind
   * other than added or removed maps to UNKNOWN.
   */
  private class ADFMobileRegistryEvent implements ITechnologyDiscoveryEvent 
  {
    private IResourceChange _delta;
    
    public ADFMobileRegistryEvent(IResourceChange delta) 
    {
      _delta = delta;
    }
    
    @Override
    public Type getType() 
    {
      assert _delta != null;
      if (_delta.getKind() == IResourceChange.KIND.ADDED) 
      {
        return Type.ADDED;
      } else if (_delta.getKind() == IResourceChange.KIND.REMOVED) 
      {
        return Type.REMOVED;
      } else
      {
        // UNKNOWN
        return Type.UNKNOWN; 
      }    
    }

    @Override
    public ITechnologyExtensionIdentifier getTechnology() 
    {
      return getTechnologyId();
    }
    
    @Override
    public ITechnologyDiscoverer getDiscoverer() 
    {
      return ADFMobileTechnologyDiscoverer.this;
    }
    
    /* (non-Javadoc).
    * @see oracle.eclipse.tools.common.services.project.technology.ITechnologyDiscoveryEvent#getInitiatingEvent()
    */
    public Object getInitiatingEvent() 
    {
      // will not refer to a runtime event that initiated this registry change
      return null;
    }  
  };
 
  public void resourceChanged(ISequentialResourceChangeEvent event) 
  {
    // Without a metadata file found so far, isActive looks again (an added metadata file sets the
    // path to match).
    if (oepeMetadataFile == null && !isActive())
    {
        return;
    }
    // retrieve what resource changed
    Set<IResourceChange> resourceChanges = event.getResourceChanges();
    // Find if there are any resource changes related to adding and removing oepe-metadata.
    for (IResourceChange change : resourceChanges) 
    {
      IResource resource = change.getResource();
      // Fires only for an added or removed plain file whose project-relative path equals the
      // metadata file's; phantom, team-private and derived resources are skipped so build output
      // or deleted markers never trigger discovery.
      if (oepeMetadataFile != null
          && resource != null
          && (resource.getType() == IResource.FILE)
          // resource must have been added or removed
          && ((change.getKind() == IResourceChange.KIND.ADDED || (change.getKind() == IResourceChange.KIND.REMOVED))
          // must be what we are looking for
           && (!resource.isPhantom() 
           && !resource.isTeamPrivateMember()
           && !resource.isDerived()           
           && resource.getProjectRelativePath() != null
           && oepeMetadataFile.getProjectRelativePath() != null
           && (resource.getProjectRelativePath().toString().equals(oepeMetadataFile.getProjectRelativePath().toString()))))) 
      {
        ITechnologyDiscoveryEvent discEv = new ADFMobileRegistryEvent(change);
        // One event per matching change, so a batch adding and removing the file notifies twice.
        notifyListeners(discEv);
      }
    }
    
  } 

  
}

package oracle.eclipse.tools.adf.model.internal.technology;

import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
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
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * ADFm technology discoverer (based on presence of adfm.xml in /META-INF/adfm.xml). This is done
 * by attaching a listener to a Project shared event manager on which resource change events are sent.
 * 
 */
public class ADFmTechnologyDiscoverer extends AbstractTechnologyDiscoverer implements
                                                                          IProjectSharedEventManager.IProjectSharedEventListener
{
  /**
   * File object (adfm.xml).
   */
  private IFile adfXmlFile;

  /**
   * Constructor
   * 
   * @param technologyDiscoveryProvider
   * @param techId
   */
  public ADFmTechnologyDiscoverer(AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider,
                                  ITechnologyExtensionIdentifier techId)
  {
    super(technologyDiscoveryProvider, techId);
  }

  /*
   * @see oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer#isActive()
   */
  @Override
  public boolean isActive()
  {
    Project project = getTechnologyDiscoveryProvider().getProject();
    // JavaCore.create may return a handle for a non-Java project, so existence is checked before
    // asking for roots.
    IJavaProject javaProject = JavaCore.create(project.getEclipseProject());
    if (javaProject != null && javaProject.exists())
    {
      try
      {
        // Includes roots from other projects on the classpath; the project equality check below
        // keeps only folders of this project.
        for (IPackageFragmentRoot root : javaProject.getAllPackageFragmentRoots())
        {
          IResource underlyingResource = root.getUnderlyingResource();
          if (underlyingResource != null && underlyingResource.getType() == IResource.FOLDER &&
              underlyingResource.exists())
          {
            IFolder folder = (IFolder)underlyingResource;
           
            // A registry file in a referenced project must not make this project count as ADFm.
            if (folder.getProject().equals(project.getEclipseProject()))
            {
              // The registry path is resolved relative to each source folder root, not the
              // project, so any source folder holding META-INF/adfm.xml activates the technology.
              IResource findMember = folder.findMember(ADFmTechnologyExtension.ADFM_XML_PATH);
              if ( findMember != null &&  findMember.getType() == IResource.FILE )
              {
                // Remembered so later resource events can be matched against this file's project
                // relative path; stays null if no registry was ever found.
                adfXmlFile = (IFile)findMember;
                return true;
              }
            }
          }
        }

        // Reached when no source folder of this project contains the registry file.
        return false; // ADFm technology is not active
      }
      catch (JavaModelException e)
      {
        // A Java model failure is logged and the technology reported inactive rather than
        // propagated.
        ADFPlugin.log(e);
      }
    }

    return false; // ADFm technology is not active
  }

  /*
   * @see oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer#start()
   */
  @Override
  public void start()
  {
    // Registers for shared resource change events; must be paired with stop() to avoid a lingering
    // listener.
    getTechnologyDiscoveryProvider().getProject().addSharedEventListener(this);
  }

  /*
   * @see oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer#stop()
   */
  @Override
  public void stop()
  {
    getTechnologyDiscoveryProvider().getProject().removeSharedEventListener(this);
  }

  /**
   * Discovery event raised when the ADFm registry file is added or removed.
   */
  private class ADFmRegistryEvent implements ITechnologyDiscoveryEvent
  {
    private IResourceChange _delta;

    /**
     * Creates new registry event
     * 
     * @param delta event
     */
    public ADFmRegistryEvent(IResourceChange delta)
    {
      _delta = delta;
    }

    /**
     * Returns the event type derived from the kind of the resource change.
     * 
     * @return event type
     */
    public Type getType()
    {
      // Getting the type needs the originating change, so the constructor must be given a non-null
      // delta.
      assert _delta != null;
      if (_delta.getKind() == IResourceChange.KIND.ADDED)
      {
        return Type.ADDED;
      }
      else if (_delta.getKind() == IResourceChange.KIND.REMOVED)
      {
        return Type.REMOVED;
      }

      // Changes other than additions and removals map to UNKNOWN, though resourceChanged only
      // creates events for those two kinds.
      return Type.UNKNOWN;
    }

    /**
     * Returns technology id that is event initator.
     * 
     * @return id
     */
    public ITechnologyExtensionIdentifier getTechnology()
    {
      return getTechnologyId();
    }

    /**
     * Returns discovered that initiated that event.
     * 
     * @return discoverer
     */
    public ITechnologyDiscoverer getDiscoverer()
    {
      return ADFmTechnologyDiscoverer.this;
    }

    /**
     * Returns initiating event.
     * 
     * @return event
     */
    public Object getInitiatingEvent()
    {
      // No underlying platform event is exposed to listeners.
      return null;
    }
  }

  /**
   * ADFm registry is being changed.
   */
  public void resourceChanged(ISequentialResourceChangeEvent event)
  {
    // Without a registry found so far, isActive looks again (an added registry sets the path to
    // compare against).
    if (adfXmlFile == null && !isActive())
      return;
    
    Set<IResourceChange> resourceChanges = event.getResourceChanges();
    for (IResourceChange change : resourceChanges)
    {
      IResource resource = change.getResource();
      // Only real, non-derived, non-team-private file additions or removals at exactly the
      // remembered registry path raise an event; content changes do not.
      if (resource != null && resource.getType() == IResource.FILE &&
      (change.getKind() == IResourceChange.KIND.ADDED || change.getKind() == IResourceChange.KIND.REMOVED) &&
      !resource.isPhantom() && ! resource.isTeamPrivateMember() && ! resource.isDerived() &&
      resource.getProjectRelativePath().toString().equals
      ( adfXmlFile.getProjectRelativePath().toString() ))
      {
        ITechnologyDiscoveryEvent discEv = new ADFmRegistryEvent(change);
        notifyListeners(discEv);
      }
    }
  }


  /*
   * @see oracle.eclipse.tools.common.services.project.IProjectSharedEventManager.IProjectSharedEventListener#
   * facetedProjectStatusChanged(boolean)
   */
  public void facetedProjectStatusChanged(boolean projectIsFaceted)
  {}
}

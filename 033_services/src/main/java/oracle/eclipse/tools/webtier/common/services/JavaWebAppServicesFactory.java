/*
 * Adapts a Project to the web-tier app services that callers request by interface type. getAdapter
 * checks that the adaptable is a Project, then picks a branch by the requested type: some types go
 * to the inherited getSingleTechExtAdapter, and the rest get a new service object built for that
 * project. Two of those services are the nested classes below. Each one extends
 * TechComposingAppService, so it answers by asking every technology extension of the project for a
 * matching service. Nothing is cached here, so each call builds a fresh service object.
 */
package oracle.eclipse.tools.webtier.common.services;

import java.util.List;

import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryStore;
import oracle.eclipse.tools.common.services.dependency.model.internal.IDiscoveryStore;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.AppServicesFactory;
import oracle.eclipse.tools.webtier.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.webtier.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.webtier.common.services.appservices.IExpectedFacetService;
import oracle.eclipse.tools.webtier.common.services.appservices.IPreferredTagLibraryProvider;
import oracle.eclipse.tools.webtier.common.services.appservices.IWebVersionAppService;
import oracle.eclipse.tools.webtier.common.services.appservices.TechComposingAppService;
import oracle.eclipse.tools.webtier.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.webtier.common.services.webapp.DesignTimeLocaleService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.commonarchivecore.internal.util.J2EEFileUtil;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public class JavaWebAppServicesFactory
  extends AppServicesFactory
{
  public Object getAdapter(Object adaptableObject, Class adapterType)
  {
    // Any adaptable that is not a Project gets null rather than an exception, so callers must
    // check the result.
    if (!(adaptableObject instanceof Project))
      return null;

    final Project project = (Project)adaptableObject;
    
    // These two types, and IAppLocalizer below, are not built here; they are resolved through the
    // inherited getSingleTechExtAdapter.
    if (adapterType == IDatatypeProvider.class ||
        adapterType == IAppClassLoaderProvider.class)
    {
      return getSingleTechExtAdapter(project, adapterType);
    }
    else if (adapterType == IPreferredTagLibraryProvider.class)
    {
      return doCreatePreferredTagLibraryProvider(project);
    }
    else if (adapterType == IWebVersionAppService.class)
    {
      // A new version service is built on each request and holds the project's Eclipse IProject
      // from construction onward.
      return new JavaWebAppVersionService(project);
    }
    else if (adapterType == IAppLocalizer.class)
    {
      return getSingleTechExtAdapter(project, adapterType);
    }
    else if (adapterType == IDesignTimeLocaleService.class)
    {
      return new DesignTimeLocaleService(project);
    }
    else if (adapterType == IDiscoveryStore.class)
    {
      return new DiscoveryStore(project);
    }

    // Any adapter type not handled above falls through to null.
    return null;
  }
  
  public Class[] getAdapterList()
  {
    // Callers cannot list the supported adapter types; the only record of them is the chain of
    // branches in getAdapter.
    throw new UnsupportedOperationException("JavaWebAppServicesFactory does not support getAdapterList.");
  }

  private IPreferredTagLibraryProvider doCreatePreferredTagLibraryProvider(Project project)
  {
    return new PreferredTagLibrariesProvider(project);
  }
  
  /**
   * Implement IPreferredTagLibraryProvider
   */
  protected static final class PreferredTagLibrariesProvider
    extends TechComposingAppService<IPreferredTagLibraryHandler> 
    implements IPreferredTagLibraryProvider
  {
    public PreferredTagLibrariesProvider(Project project) 
    {
      super(project);
    }

    /**
     * Asks each preferred-tag-library handler in turn, in the order the project lists its
     * technology extensions. With no handlers, or when every handler answers NOT_HANDLED, the
     * result is NOT_HANDLED.
     */
    public IPreferredTagLibraryHandler.Preference handleTagLibrary(String uri)
    {
      // The handler list is rebuilt on every call, so each lookup sees the project's current set
      // of technology extensions.
      List<IPreferredTagLibraryHandler> handlers =
        createComposedServiceList(IPreferredTagLibraryHandler.class);

      for (final IPreferredTagLibraryHandler handler: handlers)
      {
        IPreferredTagLibraryHandler.Preference pref = handler.handleTagLibrary(uri);
        
        // first handler that knows about it, wins.
        if (pref != IPreferredTagLibraryHandler.Preference.NOT_HANDLED)
          return pref;
      }
      
      return IPreferredTagLibraryHandler.Preference.NOT_HANDLED;
    }
  }

  protected static final class JavaWebAppVersionService
    extends TechComposingAppService<IExpectedFacetService>
    implements IWebVersionAppService    
  {
    private final IProject _iProject;
    
    public JavaWebAppVersionService(Project project)
    {
      super(project);
      // The Eclipse project is captured once here and reused on every getServletVersion call.
      _iProject = project.getEclipseProject();
    }
    
    /**
     * Finds WEB-INF/web.xml under the project's virtual component root and asks J2EEFileUtil for
     * its spec version id, then maps that id to the enum.
     */
    public ServletVersion getServletVersion()
    {
      // The -1 sentinel stays if there is no component, no web.xml, or the file is inaccessible,
      // and the switch then maps it to UNKNOWN.
      int servletVersion = -1;
      IVirtualComponent component = ComponentCore.createComponent(_iProject);
      if( component != null ) 
      {
        IVirtualResource webXMLVirtualResource = component.getRootFolder().findMember("WEB-INF/web.xml"); //$NON-NLS-1$
        if (webXMLVirtualResource != null) 
        {
          IResource webXMLResource = webXMLVirtualResource.getUnderlyingResource();
          // A web.xml that has no underlying resource, or is not accessible, is skipped rather
          // than parsed.
          if (webXMLResource != null && webXMLResource.isAccessible()) 
          {
            String fileURI = webXMLResource.getLocation().toOSString();
            servletVersion = J2EEFileUtil.getFastSpecVersion(fileURI);
          }
        }
      }

      // spec version ids as reported by J2EEFileUtil, e.g. 25 for 2.5
      switch (servletVersion)
      {
        case 22:
          return IWebVersionAppService.ServletVersion.VERSION_2_2;
        case 23:
          return IWebVersionAppService.ServletVersion.VERSION_2_3;
        case 24:
          return IWebVersionAppService.ServletVersion.VERSION_2_4;
        case 25:
          return IWebVersionAppService.ServletVersion.VERSION_2_5;
        // For example, a web.xml that reports id 30 yields VERSION_3_0.
        case 30:
          return IWebVersionAppService.ServletVersion.VERSION_3_0;          
        // Every other id, including the -1 sentinel and any version above 3.0 such as 31, becomes
        // UNKNOWN.
        default:
          return IWebVersionAppService.ServletVersion.UNKNOWN;
      }
    }

    public List<IExpectedFacetService> getExpectedFacetServices()
    {
      // Returns one IExpectedFacetService for each technology extension that provides one, in
      // extension order. The list is built fresh on each call.
      return createComposedServiceList(IExpectedFacetService.class);
    }
  }
}

/*
 * Configures the data model for creating a GAR project. init marks the Java and GAR facets as
 * required, takes the Java source and output folders from the J2EE preferences, and adds a
 * listener that copies the GAR facet's EAR settings up to the project model. propertySet pushes
 * the project's MODULE_URI down to the GAR facet model, so values flow both ways between the two
 * models. Only WebLogic runtimes at 12.1.2 or later that support every fixed facet are offered.
 * Validation rejects adding the project to an EAR that already references a GAR project.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.coherence.internal.CoherencePlugin;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class GarProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider
{

   @Override
   public void init()
   {
      // Runs first so the inherited properties, including the facet data-model map read below,
      // exist before they are changed.
      super.init();
      
      Collection< IProjectFacet > requiredFacets = new ArrayList< IProjectFacet >();
      requiredFacets.add( JavaFacet.FACET );
      requiredFacets.add( WlsGarFacet.FACET );
      // Puts the Java facet and the GAR facet in the required-facets collection of the new
      // project.
      setProperty( "FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION", requiredFacets );

      final IFacetProjectCreationDataModelProperties.FacetDataModelMap map
          = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getProperty( "IFacetProjectCreationDataModelProperties.FACET_DM_MAP" );

      final IDataModel javaFacet = map.getFacetDataModel( "java" );
      javaFacet.setProperty( "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME", 
                             J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultJavaSrcFolder() );
      javaFacet.setProperty( "IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME", 
                             J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultOutputFolderName() );

      final IDataModel garFacet = map.getFacetDataModel( "oracle.coherence.gar" );
      
      // Keeps the project-level EAR settings in step with the GAR facet model, so edits made
      // through either model end up in both.
      garFacet.addListener
      (
         new IDataModelListener()
         {
            @Override
            public void propertyChanged( final DataModelEvent event )
            {
               if( "IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME".equals( event.getPropertyName() ) )
               {
                  // The project-level EAR name is overwritten only once it has been set
                  // explicitly. Otherwise listeners are told it changed and it stays unset.
                  if( GarProjectCreationDataModelProvider.this.isPropertySet 
                      ( "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME" ) )
                  {
                     GarProjectCreationDataModelProvider.this.setProperty
                         ( "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", event.getProperty() );
                  }
                  else
                  {
                     GarProjectCreationDataModelProvider.this.model.notifyPropertyChange
                         ("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", 
                          2 );
                  }             
               }
               else if( "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR".equals( event.getPropertyName() ) )
               {
                  // ADD_TO_EAR is copied every time, with no check like the one made for the EAR
                  // name.
                  GarProjectCreationDataModelProvider.this.setProperty
                      ( "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", event.getProperty() );
               }
            }
         }
      );
   }
   
   @SuppressWarnings( "unchecked" )
   @Override
   public DataModelPropertyDescriptor[] getValidPropertyDescriptors( final String propertyName )
   {
      // Builds the runtime choices itself instead of taking the inherited list, so the filters
      // below decide what the user can pick.
      if( "IFacetProjectCreationDataModelProperties.FACET_RUNTIME".equals( propertyName ) )
      {
         final IFacetedProjectWorkingCopy fpjwc = (IFacetedProjectWorkingCopy) this.model.getProperty( "IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY" );
         final Set< IProjectFacet > fixedFacets = fpjwc.getFixedProjectFacets();

         final ArrayList< IRuntime > list = new ArrayList< IRuntime >();

         for( IRuntime runtime : RuntimeManager.getRuntimes() )
         {
            // Runtimes with no WebLogic component are skipped before any version check.
            IRuntimeComponent rtComp = WlsRuntimeUtil.getWlsRuntimeComponent( runtime );
            if( rtComp == null )
            {
               continue;
            }

            final String rtVer = rtComp.getRuntimeComponentVersion().getVersionString();
            final WebLogicServerVersion ver = WebLogicServerVersion.convert(rtVer);

            // Drops WebLogic runtimes older than 12.1.2. For example, a 12.1.1 runtime compares
            // below the cutoff and is skipped.
            if( ver.compareTo( WebLogicServerVersion.VERSION_12_1_2 ) < 0)
            {
               continue;
            }
            
            // A runtime is kept only if it supports every fixed facet of the working copy. The
            // first facet it lacks rules it out.
            boolean supportsFacets = true;

            for( IProjectFacet facet : fixedFacets )
            {
               if( ! runtime.supports( facet ) )
               {
                  supportsFacets = false;
                  break;
               }
            }

            if( supportsFacets )
            {
               list.add( runtime );
            }
         }
         
         // One slot more than the matching runtimes, because the last entry is kept for the null
         // "no runtime" choice.
         final DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[ list.size() + 1 ];
         final Iterator< IRuntime > iterator = list.iterator();

         for( int i = 0; i < descriptors.length - 1; i++ )
         {
            IRuntime runtime = iterator.next();
            descriptors[ i ] = new DataModelPropertyDescriptor( runtime, runtime.getLocalizedName() );
         }

         // Sorts by display name, but only the runtime slots, leaving the last entry in place.
         // With 3 runtimes the length is 4, so indices 0 to 2 are sorted. With one runtime or none
         // there is nothing to order.
         if( descriptors.length > 2 )
         {
            Arrays.sort
            (
               descriptors, 0, descriptors.length - 1, 
               new Comparator() 
               {
                  public int compare( Object o1, Object o2 )
                  {
                     final DataModelPropertyDescriptor d1 = (DataModelPropertyDescriptor) o1;
                     final DataModelPropertyDescriptor d2 = (DataModelPropertyDescriptor) o2;
                     return d1.getPropertyDescription().compareTo( d2.getPropertyDescription() );
                  }
               }
            );
         }

         // The entry with a null value comes last whatever the sort did, so it is always at the
         // end of the list.
         descriptors[ descriptors.length - 1 ] 
             = new DataModelPropertyDescriptor( null, WTPCommonPlugin.getResourceString( "44", null ) );

         return descriptors;
      }
      else
      {
         return super.getValidPropertyDescriptors( propertyName );
      }
   }
   
   @Override
   public boolean propertySet( final String propertyName, final Object propertyValue )      
   {
      // Hands the module URI on to the GAR facet model before the normal handling in super.
      if( propertyName.equals( "IJ2EEFacetProjectCreationDataModelProperties.MODULE_URI" ) )
      {
         final IFacetProjectCreationDataModelProperties.FacetDataModelMap map
             = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getProperty( "IFacetProjectCreationDataModelProperties.FACET_DM_MAP" );
         final IDataModel garFacet = map.getFacetDataModel( "oracle.coherence.gar" );
         garFacet.setProperty( "IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI", propertyValue );
      }
      
      return super.propertySet( propertyName, propertyValue );
   }
   
   /**
    * When ADD_TO_EAR is true and either EAR property is being checked, goes through the components
    * the named EAR references. It returns an error as soon as one of their projects has the
    * "oracle.coherence.gar" facet, and otherwise leaves the result to super.
    */
   @Override
   public IStatus validate( final String propertyName )
   {
      // check if an GAR project already exists in the EAR project
      
      if ( ( "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR".equals( propertyName ) 
             || "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME".equals( propertyName ) ) 
            &&  model.getBooleanProperty( "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR" ) )
      {
         final String earProjName 
             = model.getStringProperty( "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME" );
         final IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
         final IProject earProj = wroot.getProject( earProjName );
         // If no virtual component is returned for the EAR project, the GAR check is skipped and
         // only super's validation applies.
         final IVirtualComponent earComp = ComponentCore.createComponent( earProj, true );   
         
         if( earComp != null )
         {
            final IVirtualReference[] refs = earComp.getReferences();
            
            for( IVirtualReference ref : refs )
            {
               IVirtualComponent comp = ref.getReferencedComponent();               
               final IProject p = comp.getProject();
               
               try
               {
                  // Any exception raised while reading a referenced project's facets is swallowed,
                  // so that reference counts as having no GAR facet.
                  final IFacetedProject fp = ProjectFacetsManager.create( p );

                  for( IProjectFacetVersion fv : fp.getProjectFacets() ) 
                  {
                     final IProjectFacet f = fv.getProjectFacet();
                     
                     if( f.getId().equals( "oracle.coherence.gar" ) )
                     {
                        return new Status
                        ( 
                           IStatus.ERROR, 
                           CoherencePlugin.PLUGIN_ID, 
                           "Found GAR project in select EAR. Only one GAR project can be added to EAR." 
                        );
                     }
                  }
               }
               catch( Exception e ) {}
            }
         }  
      } 
      // Reached when the property is not an EAR property, when ADD_TO_EAR is false, or when no
      // referenced project has the GAR facet.
      return super.validate( propertyName );
   }   
   
}

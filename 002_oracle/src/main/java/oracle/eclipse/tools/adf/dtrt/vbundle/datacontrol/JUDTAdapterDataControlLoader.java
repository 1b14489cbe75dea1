/*
 * Connects the ADF design-time adapter data controls to the Java types of an Eclipse project.
 * register() installs one instance as the helper that JUDTAdapterDataControl calls back into. It
 * also adds an element factory that turns matching configuration elements into adapter data
 * controls. When a structure is asked for, loadStructure finds the named type in the data
 * control's project and hands it to the handler that DataControlType picks for loading. Criteria
 * definitions are offered only for JPA entity types that declare named queries, and the other two
 * helper callbacks are not supported.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.datacontrols.AdapterLazyStructure;
import oracle.adfdt.model.datacontrols.AdapterStructureDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.ElementObjectFactory;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Element;

class JUDTAdapterDataControlLoader
  implements JUDTAdapterDataControlDTHelperInterface
{
  public static void register() {
    JUDTAdapterDataControl.initalizeAdapterDCHelperInterface(
                                     new JUDTAdapterDataControlLoader());
    // The adapter data controls of a configuration file are written as elements of no namespace
    // (see JavaHandler); reading the file makes them here.
    FactoryManager.getInstance().registerFactory(new ElementObjectFactory() {
      public String getNameSpaceUrl() {
        return null;
      }

      public BaseElementObject create(Element element) {
        // A fresh data control supplies the tag to compare with; an element with another local
        // name yields null, and no data control is made for it.
        JUDTAdapterDataControl dataControl = new JUDTAdapterDataControl();
        if (!dataControl.getXMLElementTag().equals(element.getLocalName())) {
          return null;
        }
        // No transaction manager is passed here, unlike JavaHandler, which passes the
        // configuration's.
        dataControl.initializeFromElement(null, element);
        return dataControl;
      }
    });
  }
  
  /**
   * Private, so the only instance is the one register() creates.
   */
  private JUDTAdapterDataControlLoader() {
  }

  /**
   * Resolves className through the project's type helper, builds a type source, and lets the
   * handler chosen for loading build the StructureDef. A failed type lookup is logged and treated
   * like a missing type, and a missing type, source or handler ends in the warning below and a
   * null result.
   */
  @Override
  public StructureDef loadStructure(
                       final JUDTAdapterDataControl adapterdc, 
                       final String className) {
    IProject project = DataControlUtil.getProject(adapterdc);
    IType type = null;
    try {
      IDTRTManager manager = DTRTvUtil.getManager(adapterdc);
      type = manager.getTypeHelper().findType(project, className);
    } catch (Exception e) {
      DTRTvBundle.log(e);
    }
      
    if (type != null) {
      
      IStructure.IStructureSource source = StructureSourceFactory.createTypeSource(type);
      if (source != null) {
        try {
          ISourceHandler handler = DataControlType.
                                           createHandlerForLoading(adapterdc, 
                                                                   source);
          if (handler != null)
            return handler.loadStructure(adapterdc);
        } catch (RuntimeException e) {
          DTRTvBundle.log(e);
          throw e;
        } catch (Exception e) {
          DTRTvBundle.log(e);
          throw new RuntimeException(e);
        }
      }
    }
    DTRTvBundle.log(new Status(Status.WARNING, 
                  "oracle.eclipse.tools.adf.dtrt.v120102", 
                  "Unable to locate the structure for "+adapterdc+
                  ", className "+className)); 
    return null;
  }
  
  @Override
  public void addCreatableTypes(JUDTAdapterDataControl adapterdc, 
                                StructureDefinition structureDef) {
    // Not supported by this helper: any call throws.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public DefinitionContainer getCriteriaDefinitions(
                             final StructureDefinition structureDef) {
    // Delegates to BeanDataControlProvider only for structures that pass hasCriteriaDefinition,
    // and returns null otherwise.
    return hasCriteriaDefinition(structureDef) ? 
                 BeanDataControlProvider.getCriteriaDefinitions(structureDef) : 
                 null;
  }
  
  @Override
  public void configureClientProject(final Object dtContext, 
                                     final Object project, 
                                     final DataControl dc) {
    // Not supported by this helper: any call throws.
    throw new UnsupportedOperationException();
  }
  
  /**
   * Reaches the IDTRTManager through the structure's design-time context, which only the two
   * adapter structure kinds expose and which must also be IAdaptable, then finds the type by the
   * structure's full name. A missing link at any step, or a logged CoreException, gives false.
   */
  private boolean hasCriteriaDefinition(final StructureDefinition structureDefinition) {
    ModelDesignTimeContext context = null;
    
    if (structureDefinition instanceof AdapterStructureDefinition) {
      AdapterStructureDefinition adapterDef = (AdapterStructureDefinition)structureDefinition;
      context = adapterDef.getModelDesignTimeContext();
    } else if (structureDefinition instanceof AdapterLazyStructure) {
      AdapterLazyStructure lazyStructure = (AdapterLazyStructure)structureDefinition;
      context = lazyStructure.getModelDesignTimeContext();
    }
    
    if (context instanceof IAdaptable) {
      IAdaptable adaptable = (IAdaptable)context;
      IDTRTManager manager = DTRTUtil.getAdapter(adaptable, IDTRTManager.class);
      
      if (manager != null) {
        try {
          String fullName = structureDefinition.getFullName();
          IType type = manager.findType(fullName);
          
          if (type != null)
            return hasCriteriaDefinition(manager.getTypeHelper(), type);
        } catch (CoreException e) {
          DTRTvBundle.log(e);
        }
      }
    }
    return false;
  }

  private boolean hasCriteriaDefinition(final ITypeHelper typeHelper, 
                                        final IType type) throws CoreException {
    if (typeHelper.getAnnotation(type, true, "javax.persistence.Entity") != null) {
      if (typeHelper.getAnnotation(type, true, "javax.persistence.NamedQueries") != null) {
        return true;
      } else if (typeHelper.getAnnotation(type, true, "javax.persistence.NamedQuery") != null) {
        return true;
      }
    }
    return false;
  }

}

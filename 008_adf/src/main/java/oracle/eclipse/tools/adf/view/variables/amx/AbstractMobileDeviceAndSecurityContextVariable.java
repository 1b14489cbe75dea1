/*
 * Supplies the EL variables deviceScope and securityContext for mobile pages, both
 * application-scoped and resolved at page run. Their data type builds its fields lazily from EL
 * metadata: getProperties finds the project's mobile application through the default object
 * locator, walks the metadata elements of its EL roots and picks the one whose EL prefix equals
 * the variable name, descending one level for securityContext. Each property becomes a field whose
 * own data type expands its IELField children as fields and its IELMethod children as method
 * entries, taking image and tooltip from the property's descriptor. Because that property link is
 * transient, readObject re-links it after deserialization by matching field names to property ids,
 * recursing through nested types.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ILabeledMember;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

public abstract class AbstractMobileDeviceAndSecurityContextVariable extends Variable
{
  private static final long serialVersionUID = 1L;

  public static final String DEVICE_SCOPE =  "deviceScope";
  /**
   * Besides naming the variable, this is the EL prefix that getProperties checks to take the
   * nested-container branch.
   */
  private static final String SECURITY_CONTEXT = "securityContext";

  /**
   * A field named by the EL property id whose type wraps the property, so it can expand its own
   * children; image and tooltip read the wrapped describable, so they need it restored after
   * deserialization.
   */
  private static class ELPropertyProviderField extends DataType.Field implements ILabeledMember
    {
      private static final long serialVersionUID = 1L;

      public ELPropertyProviderField(Project project, IELProperty elProperty) 
        {
          // Each field gets its own new data type, so nested fields are built per property rather
          // than shared.
          super(elProperty.getId(), new ELPropertyProviderDataType(project, elProperty));
        }

      @Override 
      public ELPropertyProviderDataType getType() 
        {
          return (ELPropertyProviderDataType) super.getType();
        }
      
      @Override 
      public Object getImage() 
        {
          return getType().getDescribable().getDescriptor().getImage();
        }
  
      @Override 
      public String getToolTipText() 
        {
          return getType().getDescribable().getDescriptor().getToolTipText();
        }
    }


  public AbstractMobileDeviceAndSecurityContextVariable(String variableName, Project project)
  {
    super(variableName, new DeviceAndSecurityContextVariableDataType(variableName, project), 
        SCOPE.APPLICATION_SCOPE, ResolutionTime.PAGE_RUN, null);
  }

  /**
   * Lets subclasses pass an already built data type instead of constructing a
   * DeviceAndSecurityContextVariableDataType.
   */
  protected AbstractMobileDeviceAndSecurityContextVariable(String variableName, DataType dataType)
  {
    super(variableName, dataType, SCOPE.APPLICATION_SCOPE, ResolutionTime.PAGE_RUN, null);
  }
  
  public static  class DeviceAndSecurityContextVariableDataType extends DataType
  {
    private static final long serialVersionUID = 1L;

    protected DeviceAndSecurityContextVariableDataType(String variableName, Project project)
    {
      super(null, variableName, project);
    }

    @Override 
    public boolean isNecessaryToUnload() {
      return false;
    }
    
    /**
     * This constructs the property which is public to the device scope or security 
     * context variables. (e.g. deviceScope.locale or securityContext.roleNames)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataType.Field> getFields(IModelContext modelContext) 
    {
      // Fields are added only when the inherited list is null or empty, so the first call
      // populates it and later calls return what is already there.
      List<Field> fields =  super.getFields(modelContext);
      if (fields == null ||  fields.size() == 0)
      {
        IObjectLocator locator = ObjectLocatorManager.getDefault();

        // Without a locator the inherited list is returned unchanged, which may be null or empty.
        if (locator == null) 
        {
          return fields;
        }
        // the list for the device scope has one element which is the 
        // placeholder class node named deviceScope (or securityContext) which contains
        // the props such as locale, browser etc.
        List<? extends IELProperty> prefScopeProps = getProperties();
        if (prefScopeProps != null) 
        {
          for (IELProperty prefScopeProp : prefScopeProps) 
          {
            addField(new ELPropertyProviderField(getProject(), prefScopeProp));
          }
        }
      }
      // Read again so the fields just added are included in the result.
      return super.getFields(modelContext);
    }
    
    /**
     * the property retrieval is common to both the fields and the deserialization
     * 
     * @return the list of IELProperties  for the elfunccontainer
     */
    private List<? extends IELProperty> getProperties() 
    {
      // The view project is mapped to its assembly project, and the pair is used to find the
      // mobile application.
      IProject iProject = getProject().getEclipseProject();
      IObjectLocator locator = ObjectLocatorManager.getDefault();

      if (locator == null) 
      {
        return null;
      }
      IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(iProject);
      IMobileApplication mobileApp = locator.getMobileApplicationForViewProject(assemblyProject, iProject);

      if (mobileApp != null) 
      {
        Collection<? extends ELRoot> elRoots = mobileApp.getELRoots();
        if (elRoots != null) 
        {
          Iterator<? extends ELRoot> itr = elRoots.iterator();
          while (itr.hasNext()) 
          {
            ELRoot elRoot = itr.next();
            List<? extends ELMetadataElement> metadataElements = elRoot.getELMetadataElements();
            if (metadataElements != null) 
            {
              for (ELMetadataElement mElement : metadataElements) 
              {
                IELMetadata elmetadata = mElement.getELMetadata();
                String elPrefix = elmetadata.getELPrefix(null);
                // check for [[securityContext]] point at the  [[securityContext.roleNames]] level
                if (elPrefix != null && elPrefix.equals(SECURITY_CONTEXT) && elPrefix.equals(getName())) 
                {
                  List<? extends IELProperty> props = elmetadata.getProperties();
                  // When the matched metadata has no properties the else branch is skipped and the
                  // search moves on to the next element.
                  if (props != null && props.size() > 0) 
                  {
                    // the first prop should be the container ... 
                    // the props below it will be the roleNames .. and the like
                    return props.get(0).getProperties();
                  }
                }
                // for the  deviceScope or the 
                // [[locale]] etc in accessibilityProfile ... (not in the security context)
                else if (elPrefix != null && elPrefix.equals(getName())) 
                {
                  return elmetadata.getProperties(); // will lead to locale etc.
                }
              }
            }
          }
        }
      }
      // Null when there is no locator, no mobile application or no element with a matching prefix;
      // getFields then adds nothing.
      return null;
    }

    @Override
    protected void addSuperClassSignatures(Set<String> superClasses)
    {
      // do nothing
    }

    @Override
    protected void addSuperInterfaceSignatures(Set<String> superClasses)
    {
      // do nothing
    }
    
    /**
     * Serialization hook: the describable links in nested types are transient, so each top-level
     * field's type is re-linked to the property whose id matches the field name, and its nested
     * types are then restored recursively.
     */
    @SuppressWarnings("unchecked")
    private void readObject(final ObjectInputStream in) 
    {
      // Called with a null model context; if no fields came from the stream this call may populate
      // them from the metadata.
      List<Field> fields = getFields(null);
      if (fields != null && fields.size() > 0) {
        for (Field field : fields) 
        {
          DataType dataType = field.getType();
          if (dataType instanceof ELPropertyProviderDataType) 
          {
            ELPropertyProviderDataType propProviderDataType = (ELPropertyProviderDataType)dataType;
            List<? extends IELProperty> prefScopeProps = getProperties();
            if (prefScopeProps != null) 
            {
              for (IELProperty elProp : prefScopeProps) 
              {
                // Matching on the id works because each field was created with elProperty.getId()
                // as its name.
                if (field.getName().equals(elProp.getId())) 
                {
                      propProviderDataType.describable = elProp;
                      readBindingsFieldDataType(propProviderDataType);
                }
              }
            }
          }
        }
      }
    }
    
    /**
     * Restores one level at a time: for each nested field, finds the provider property with the
     * same id, sets it as describable, and recurses only when that nested type already has fields.
     */
    private void readBindingsFieldDataType(ELPropertyProviderDataType propertyProviderDataType) 
    {
      List<Field> fields = propertyProviderDataType.getFields(null);
      if (fields != null && fields.size() > 0) 
      {
        // The provider is the describable just restored by the caller; without it nothing below
        // can be re-linked.
        IELPropertyProvider elPropertyProvider = propertyProviderDataType.getPropertyProvider();
        if (elPropertyProvider != null) 
        {
          List<? extends IELProperty> elProperties = elPropertyProvider.getProperties();
          for (Field field : fields) 
          {
            DataType dataType = field.getType();
            if (dataType instanceof ELPropertyProviderDataType) 
            {
              ELPropertyProviderDataType fieldDataType = (ELPropertyProviderDataType)dataType;
              for(IELProperty property : elProperties)
              {
                if (field.getName().equals(property.getId())) {
                  // The field count is taken before describable is set, so the recursion depth
                  // follows the fields that already exist rather than any built from the new link.
                  int fieldSize = fieldDataType.getNumFields(null);
                  fieldDataType.describable = property;
                  if (fieldSize > 0)
                  {
                    readBindingsFieldDataType(fieldDataType);
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Method entry built from an IELMethod: its name is the method id, its return type is the EL
   * type and its parameter types come from DTRTObjectUtil; the descriptor supplies image and
   * tooltip.
   */
  private static class ELMethodInfo extends MethodInfo implements ILabeledMember 
  {
    private IELMethod elMethod;
    
    @SuppressWarnings("boxing")
    public ELMethodInfo(Project project, IELMethod elMethod) 
    {
      super(project, elMethod.getId(), 
          elMethod.getELType().getType(), 
          DTRTObjectUtil.getParameterTypes(elMethod));
      this.elMethod = elMethod;
    }
    
    @Override 
    public Object getImage() 
    {
      return elMethod.getDescriptor().getImage();
    }
    
    @Override 
    public String getToolTipText() 
    {
      return elMethod.getDescriptor().getToolTipText();
    }
  }
  
  public static final class ELPropertyProviderDataType extends DataType 
  {
    private static final long serialVersionUID = 1L;

    /**
     * Not serialized: it is null after deserialization until the enclosing variable type's
     * readObject restores it, and until then getFields and getPublicMethods add nothing.
     */
    private transient IDescribable describable;

    private ELPropertyProviderDataType(Project project, IELProperty elProperty) 
    {
      // The data type is named by the property's EL type string.
      super(/*parent*/null, elProperty.getELType().getType(), project);
      this.describable = elProperty;
    }
    
    private IDescribable getDescribable() 
    {
      return describable;
    }
    
    public IELPropertyProvider getPropertyProvider() 
    {
      // The describable must be an IELPropertyProvider; any other implementation fails this cast
      // with a ClassCastException.
      return (IELPropertyProvider)describable;
    }
    
    @Override
    protected void addSuperClassSignatures(Set<String> superClasses) 
    {
      // do nothing?
    }

    @Override
    protected void addSuperInterfaceSignatures(Set<String> superClasses) 
    {
      // do nothing?
    }

    @Override
    public List<Field> getFields(IModelContext modelContext) 
    {
      List<Field> fields =  super.getFields(modelContext);
      // Same lazy fill as the outer type, but only IELField children become fields; IELMethod
      // children are exposed through getPublicMethods.
      if ((fields == null ||  fields.size() == 0) && describable != null) 
      {
        IELPropertyProvider propProvider = getPropertyProvider();
        if (propProvider != null) 
        {
          List<? extends IELField> elFields = propProvider.getProperties(IELField.class);
          if (elFields != null)
          {
            for (IELField elField : elFields) 
            {
              addField(new ELPropertyProviderField(getProject(), elField));
            }
          }
        }
      }
      return super.getFields(modelContext);
    }
    
    @Override
    public List<MethodInfo> getPublicMethods() 
    {
      // A new list is built on every call and nothing is cached; it stays empty when the
      // describable, provider or method list is null.
      List<MethodInfo> list = new ArrayList<MethodInfo>();
      if (describable != null) 
      {
        IELPropertyProvider propProvider = getPropertyProvider();
        if (propProvider != null) 
        {
          List<? extends IELMethod> elMethods = propProvider.getProperties(IELMethod.class);
          if (elMethods != null) 
          {
            for (IELMethod elMethod : elMethods)
            {
              list.add(new ELMethodInfo(getProject(), elMethod));
            }
            return list;
          }
        }
      }
      return list;
    }
  }

  /**
   * The variable name DEVICE_SCOPE selects the non-security branch in getProperties, giving the
   * top-level metadata properties.
   */
  public static class MobileDeviceScopeVariable extends AbstractMobileDeviceAndSecurityContextVariable 
  { 
    private static final long serialVersionUID = 1L;

    public MobileDeviceScopeVariable(Project project) 
    {
      super(DEVICE_SCOPE, project);
    }
  }

  /**
   * The name SECURITY_CONTEXT makes getProperties skip the container property and return the
   * properties nested in it.
   */
  public static class MobileSecurityContextVariable extends AbstractMobileDeviceAndSecurityContextVariable 
  { 
    private static final long serialVersionUID = 1L;

    public MobileSecurityContextVariable(Project project) 
    {
      super(SECURITY_CONTEXT, project);
    }
  }
}

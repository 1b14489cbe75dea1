/*
 * Builds structure definitions for the Java bean types of an Eclipse Java project, configured by
 * an IProviderInfo that names ignored classes and methods and switches collection operations and
 * recursive building. loadStructureDef uses a provider whose structures are BeanDCStructureDef
 * objects. Given a data control, it wraps the result so the project stays open for later on-demand
 * loading; otherwise it disposes the project at once. It then looks up the type's view object and
 * adds its extrinsic attributes, caching that lookup for binary types. buildStructure uses the
 * plain provider, always disposes the project, and also returns the creatable type names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ViewAttribute;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ViewAttributeDefinition;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jdt.core.IType;

@SuppressWarnings("restriction")
public final class BeanDataControlProvider
{
  
  /**
   * Holds static methods only and is never instantiated.
   */
  private BeanDataControlProvider()
  {
    super();
  }
  
  /**
   * Provider that creates lazily loading BeanDCStructureDef instances.
   */
  private static class BeanDCStructureDefProvider extends DataControlProvider{

    public BeanDCStructureDefProvider(IProviderInfo providerInfo)
    {
      super(providerInfo);
    }

    @Override
    protected BeanDCStructureDef createStructureDef(Project project, String className)
    {
      return new BeanDCStructureDef(project, className);
   }

    /** The structures of the types a class refers to load their members on first use, unless recursive. */
    @Override
    protected boolean createStructure(boolean override)
    {
      // Returns true when the caller overrides or building is recursive; the basic settings are
      // non-recursive, so only overriding calls get true from them.
      return override || isRecursive();
    }
    
  }
  
  private static class DataControlProvider extends AbstractBeanDataControlProvider
  {
    private IProviderInfo providerInfo;

    /**
     * Copies the provider info's class list and flags into the base provider once, at
     * construction, while ignoreMethod is asked again for each method.
     */
    public DataControlProvider(IProviderInfo providerInfo){
      super();
      this.providerInfo = providerInfo;
      for (String className : providerInfo.getIgnoredClassNames()){
        this.setIgnoredClass(className);
      }
      this.setGenerateCollectionOperations(providerInfo.isGenerateCollectionOperations());
      this.setRecursive(providerInfo.isRecursiveBeanBuild());
    }

    @Override
    protected boolean ignoredMethod(MethodInfo mi)
    {
      // A method is skipped if either the base rules or the provider info reject it; the info
      // receives the method's name and its type string.
      if (super.ignoredMethod(mi) || providerInfo.ignoreMethod(mi.getName(), mi.type)){
        return true;
      }
      return false;
    }
  }
  
  public static interface IProviderInfo{
    public boolean ignoreMethod(String name, String type);

    public Collection<String> getIgnoredClassNames();

    public boolean isGenerateCollectionOperations();

    public boolean isRecursiveBeanBuild();
  }

  /**
   * Default settings: not recursive, collection operations generated, and no method or class
   * ignored.
   */
  private static final IProviderInfo BASIC_PROVIDER_INFO = new IProviderInfo(){

    public boolean isRecursiveBeanBuild()
    {
      return false;
    }
      
    public boolean isGenerateCollectionOperations()
    {
      return true;
    }
      
    public boolean ignoreMethod(String name, String type)
    {
      return false;
    }
      
    public Collection<String> getIgnoredClassNames()
    {
      return Collections.emptyList();
    }
  };
  
  /**
   * Builds the lazily loading structure of a class of the project with the basic provider
   * settings; the project uses it to load the structures it is asked for.
   */
  static StructureDefinition loadStructure(Project project, String className)
  {
    return new BeanDCStructureDefProvider(BASIC_PROVIDER_INFO).buildStructure(project, className, true);
  }

  public static StructureDef loadStructureDef(IDTRTManager manager, IType type) throws Exception
  {
    // Passes no data control, so the project is disposed before returning and no lazy wrapper is
    // built.
    return loadStructureDef(manager, null, type, BASIC_PROVIDER_INFO);
  }
  
  /**
   * @param dataControl the data control being created.
   *        It can be {@code null} when calling this method
   *        from an external data provider which is not aware of standard Bean DC.
   */
  @SuppressWarnings("restriction")
  public static StructureDef loadStructureDef(IDTRTManager manager,
                                              JUDTAdapterDataControl dataControl,
                                              IType type,
                                              IProviderInfo providerInfo)
  throws Exception
  {
    // Each call opens its own project over the manager's type helper and the type's Java project.
    Project project = new Project(manager.getTypeHelper(), type.getJavaProject());
    BeanDCStructureDefProvider provider = new BeanDCStructureDefProvider(providerInfo);
    // The project stays open while the wrapping definition of a data control holds it: it loads
    // the structures of the members later through it.
    StructureDefinition structureDefinition;
    try {
      structureDefinition = provider.buildStructure(project, type.getFullyQualifiedName(), true);
    } catch (Exception e) {
      // The project is disposed here only on failure; on success, whether it stays open depends on
      // the data control below.
      project.dispose();
      throw e;
    }

    StructureDef structureDef = (StructureDef)structureDefinition;
    if(dataControl!=null)
    {
      // The wrapper keeps the project for later loading, so it is not disposed on this path.
      structureDef = new BeanDCStructureDef(project, dataControl, structureDef);
    }
    else
    {
      project.dispose();
    }
    // read the View Object for extrinsic attributes; cached only for binary types
    boolean cacheViewObject = type.isBinary();
    String key = "PDefViewObject--";
    boolean getViewObject = true;
    PDefViewObject viewObject = null;
    if (cacheViewObject){
      Object cache = manager.getCachedValue(type, key);
      if (cache instanceof PDefViewObject){
        viewObject = (PDefViewObject)cache;
      }
      else{
        getViewObject = (cache != Boolean.FALSE);
      }
    }
    if (getViewObject && (viewObject == null)){
      // The view object's name is derived from the structure's full name; a null name means there
      // is nothing to look up.
      String viewObjectFullName = manager.computeViewObjectFullName(structureDef.getFullName());
      if (viewObjectFullName != null){
        viewObject = manager.getViewObject(viewObjectFullName, false);
      }
    }
    if (viewObject != null){
      if (cacheViewObject){manager.cacheValue(type, key, viewObject);}
      
      List<? extends ViewAttribute> viewAttributes = viewObject.getExtrinsicAttributes();
      if(!viewAttributes.isEmpty()){
        // instantiating attributedefinition to force base class attributes to be loaded
        structureDef.getAttributeDefinitions();
          
        // Each extrinsic attribute is added to structureDef as a child view attribute definition.
        for (ViewAttribute viewAttribute : viewAttributes){
          ViewAttributeDefinition.createChildViewAttributeDefinition(structureDef, viewAttribute);
        }
        return (structureDef);
      }
    }
    else {
      if (cacheViewObject){
        // Records the miss so that later calls for this binary type skip the view object lookup.
        manager.cacheValue(type, key, false);
      }
    }
    return (structureDef);
  }
  
  public static Pair<StructureDefinition,List<String>> buildStructure(IDTRTManager manager,
                                                                     IType type,
                                                                     IProviderInfo providerInfo)
  throws Exception
  {
    Project project = new Project(manager.getTypeHelper(), type.getJavaProject());
    DataControlProvider provider = new DataControlProvider(providerInfo);
    // Unlike loadStructureDef, this uses the non-lazy provider and names the type as the
    // definition class.
    provider.setDefinitionClass(type.getFullyQualifiedName());
    StructureDefinition structureDefinition;
    try {
      structureDefinition = provider.buildStructure(project, type.getFullyQualifiedName(), true);
    } finally {
      // The project is disposed whether building succeeds or throws, so the returned structure
      // cannot use it for later loading.
      project.dispose();
    }
    // Creatable types are read from the provider after the build has run.
    return new Pair<StructureDefinition,List<String>>(structureDefinition, provider.getCreatableTypes());
  }
  
  public static DefinitionContainer getCriteriaDefinitions(StructureDefinition def)
  {
    return BeanDCDefinitionLoader.getCriteriaDefinitions(def);
  }

}

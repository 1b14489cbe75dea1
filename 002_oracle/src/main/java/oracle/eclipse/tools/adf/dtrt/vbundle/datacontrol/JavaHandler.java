/*
 * Base class for handlers whose data-control source is a Java type, built around one source-info
 * object that dispose() drops. assertExecution checks the Java project and, for create commands,
 * the subclass rules and the data-control id. createDataControl then builds a bean structure
 * through BeanDataControlProvider and wraps it in a definition made by the subclass. It adds a new
 * adapter data control to the project's local configuration and translates it into an
 * IDataControl. It reads the id that handleDataControlId may have computed and stored on the
 * command, so assertExecution runs first when no id was given. The two build flags are shared
 * state the provider reads back through this object, and loadStructure and createDataControl set
 * them before building.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DataControlFactoryImpl;
import oracle.adf.model.adapter.bean.BeanDCHandler;
import oracle.adf.model.adapter.bean.BeanDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.adfinternal.model.adapter.generic.DataControlStructureImpl;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.common.JRFVersion;
import oracle.eclipse.tools.adf.common.technology.ADFCommonTechnologyExtension;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2.BeanStructureBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract class JavaHandler<I extends IDataControlSourceInfo> 
  implements ISourceHandler, BeanDataControlProvider.IProviderInfo
{
  /**
   * W3C namespace of xmlns attributes, which DOM needs when namespace prefixes are declared with
   * setAttributeNS.
   */
  protected final static String XMLNS = "http://www.w3.org/2000/xmlns/";
  /**
   * Filter chain, applied in this order, for finding the persistEntity(Object) and
   * commitTransaction() pair among a type's members, capped at two included members.
   */
  protected final static IMemberFilter[] SUPPORTS_EAGER_PERSIST_FILTER = {
    // exclude non-public methods
    MemberFilterUtil.EXCLUDE_NOT_PUBLIC, 
    // exclude members in not accessible super types
    MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS, 
    // methods: persistEntity(Object) and commitTransaction()
    new MemberFilterUtil.MemberFinder().findMethod("persistEntity", 
                                                   new String[] {Object.class.getName()}), 
    new MemberFilterUtil.MemberFinder().findMethod("commitTransaction", 
                                                   new String[] {}), 
    new MemberFilterUtil.MaximumNumberOfIncludedMembers(2)}
  ; // SUPPORTS_EAGER_PERSIST_FILTER

  private I sourceInfo;
  /**
   * Read by BeanDataControlProvider through IProviderInfo while it builds, and written into the
   * structure's __IS_COLLECTIONBEANCLASS__ property; loadStructure sets it true and
   * createDataControl sets it false.
   */
  private boolean generateCollectionOperations;
  /**
   * Set false by both loadStructure and createDataControl before they build.
   */
  private boolean recursiveBeanBuild;
  
  protected JavaHandler(final I sourceInfo) {
    // Checked only when assertions are enabled.
    assert (sourceInfo != null);
    this.sourceInfo = sourceInfo;
  }
  
  @Override
  public void dispose() {
    // After this, getSourceInfo() returns null, so later calls that use the source info get null.
    sourceInfo = null;
  }
  
  @Override
  public final boolean isGenerateCollectionOperations() {
    return generateCollectionOperations;
  }
  
  @Override
  public final boolean isRecursiveBeanBuild() {
    return recursiveBeanBuild;
  }
  
  protected final I getSourceInfo() {
    return sourceInfo;
  }

  @Override
  public void assertExecution(final IStructureCommand cmd) throws Exception {
    // Runs for any structure command; only a CreateDataControlCommand also gets the subclass
    // checks and then the id handling, in that order.
    DTRTUtil.assertTrue(getJavaProject() != null, Messages.unknownJavaProject);
    
    if (cmd instanceof CreateDataControlCommand) {
      final CreateDataControlCommand createDataControlCmd = (CreateDataControlCommand)cmd;
      assertCreateCommandExecution();
      handleDataControlId(createDataControlCmd, getSourceInfo());
    }
  }

  protected abstract void assertCreateCommandExecution();

  /**
   * The structures built from the source's type are dropped, so they are built again from the
   * type as it is now, and its bean structure (with those of the types it reaches) is written
   * again from it.
   */
  public void updateStructure(final UpdateStructureCommand cmd, final IProgressMonitor monitor) throws Exception {
    final IDTRTManager manager = DTRTvContextUtil.getManager(cmd.getCommandStack());
    // Does nothing when there is no manager or when the source is not a type source.
    if (manager != null && cmd.getStructureSource() instanceof IStructure.ITypeSource) {
      final IType type = ((IStructure.ITypeSource) cmd.getStructureSource()).getType();
      manager.getStructureProvider().reset(type);
      final JUDTAdapterDataControl dataControl = new JUDTAdapterDataControl();
      // A null creation info means no metadata, criteria or transaction properties are set and
      // getRuntimeSettings receives null; this data control only feeds BeanStructureBuilder and is
      // never added to a configuration.
      dataControl.initializeFromDef(createDefinition(createDataControlStructure(manager, null, type, monitor)));
      BeanStructureBuilder.build(manager, dataControl);
    }
  }

  /**
   * Returns the message for the first rule the type breaks, or null when the type is accepted. A
   * null type is refused even when loading, and loading skips every other check. Any exception
   * while reading the type also gives null.
   */
  public static String validateTypeAsDataControl(final boolean forLoading,
                                                 final IType type) {
    try {
      if (type == null)
        return Messages.unknownSourceType;

      // verify type only when we are not loading a data control
      if (!forLoading) {
        // we only support classes
        if (!type.isClass())
          return Messages.invalidType;
      
        // we don't support inner classes
        if (type.getDeclaringType() != null)
          return Messages.cannotBeInnerClass;
      
        // we don't support anonymous types
        if (type.isAnonymous())
          return Messages.cannotBeAnonType;
      
        if (Flags.isAbstract(type.getFlags())) {
          return Messages.cannotBeAbstract;
        } else {
          // we need a default public constructor
          boolean hasPublicDefaultConstructor = true;
          
          for (final IMethod method : type.getMethods()) {
            if (method.isConstructor()) {
              if (method.getParameters().length == 0 && Flags.isPublic(method.getFlags())) {
                hasPublicDefaultConstructor = true;
                break;
              }
              
              hasPublicDefaultConstructor = false;
            }
          }

          if (!hasPublicDefaultConstructor)
            return Messages.missingDefaultPublicConstructor;
        }
      }
      
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  protected final void handleDataControlId(final CreateDataControlCommand createCmd,
                                           final IDataControlSourceInfo sourceInfo) throws Exception {
    String id = createCmd.getDataControlId();
    
    // With no id given, one unique among the command stack's data controls is computed and stored
    // on the command, where createDataControl later reads it.
    if (id == null) {
      // compute a unique data-control id
      final List<IDataControl> dataControls = DTRTObjectUtil.getDataControls(createCmd.getCommandStack());
      id = DataControlUtil.computeUniqueDataControlId(createCmd.getDataControlType(), sourceInfo, dataControls);
      createCmd.setDataControlId(id);
    } else {
      // A given id must be a valid object id and must not name an existing data control.
      DTRTUtil.assertOKStatus(DTRTvContextUtil.isValidObjectId(IDataControl.class, id, false));
      
      // ensure the data-control does not already exist
      try {
        // If this lookup is interrupted, the check is skipped and the id is accepted.
        DTRTUtil.assertTrue(DTRTObjectUtil.find(createCmd.getCommandStack().getDataControls(null), id) == null, 
                                                NLS.bind(Messages.existingDataControl, id));
      } catch (InterruptedException e) {
        // nothing
      }
    }
  }

  protected final StructureDef loadStructure(final JUDTAdapterDataControl adapterDC, 
                                             final IType type) throws Exception {
    // Loading builds with collection operations on and recursion off, and the flags are set before
    // this object is handed to the provider that reads them.
    this.recursiveBeanBuild = false;
    this.generateCollectionOperations = true;
    
    final IDTRTManager manager = DTRTvUtil.getManager(adapterDC);
    return BeanDataControlProvider.loadStructureDef(manager, 
                                                    adapterDC, 
                                                    type, 
                                                    this);
  }
  
  protected final IDataControl createDataControl(final IType type,
                                                 final CreateDataControlCommand createCmd,
                                                 final IProgressMonitor monitor) throws Exception {
    assert (createCmd != null);
        
    final IDTRTManager manager = DTRTvContextUtil.getManager(createCmd.getCommandStack());
    // The command stack's manager must belong to this handler's Java project; this is checked only
    // when assertions are enabled.
    assert manager.getProject().equals(getJavaProject().getProject());
    
    this.recursiveBeanBuild = false;
    this.generateCollectionOperations = false;
    
    // Three units: one for the structure and one for the configuration data control, and done()
    // finishes the rest.
    ProgressMonitorUtil.beginTask(monitor, 3);
    
    // create bean structure
    final DataControlStructure structure = createDataControlStructure(manager,
                                                                      createCmd.getCreationInfo(),
                                                                      type,
                                                                      ProgressMonitorUtil.submon(monitor, 1));
    assert (structure != null);
    
    // Cancellation is checked between building the structure and touching the configuration.
    ProgressMonitorUtil.checkIfCanceled(monitor);
    
    // create the configuration data control
    final DataControl configurationDataControl = createDataControl(manager,
                                                                   createCmd,
                                                                   createDefinition(structure), 
                                                                   ProgressMonitorUtil.submon(monitor, 1));
    
    assert (configurationDataControl != null);
    // Subclasses may change the new data control before it is translated; the base does nothing.
    adjustDataControl(createCmd, configurationDataControl);
    ProgressMonitorUtil.done(monitor);
    
    final IObjectTranslator translator = OEPEContextImpl.getTranslator(createCmd.getCommandStack());
    // Translates the ADF DataControl held by the configuration into the IDataControl that is
    // returned.
    return translator.fromADFObject(configurationDataControl, IDataControl.class);
  }
  
  protected void adjustDataControl(final CreateDataControlCommand createCmd, 
                                   final DataControl dataControl) {
    // no action
  }

  private DataControlStructure createDataControlStructure(final IDTRTManager manager,
                                                          final CreationInfo creationInfo,
                                                          final IType type,
                                                          final IProgressMonitor monitor) throws Exception {
    // The provider returns the structure definition paired with the creatable type names. Both
    // feed adjustStructureDefinition, and the result is named after the type's simple name and
    // carries the subclass's runtime settings node.
    final Pair<StructureDefinition, List<String>> pair = BeanDataControlProvider.buildStructure(manager, type, this);
    assert (pair != null);
    
    final StructureDefinition definition = pair.getFirst();
    assert (definition != null);
    
    adjustStructureDefinition(creationInfo, definition, pair.getSecond());
    final Node settingsNode = getRuntimeSettings(manager.getTypeHelper(), creationInfo, type);
    return new DataControlStructureImpl(type.getElementName(), settingsNode, definition);
  }
  
  private void adjustStructureDefinition(final CreationInfo creationInfo,
                                         final StructureDefinition structure, 
                                         final List<String> creatableTypes) throws Exception {
    final Hashtable<Object, Object> props = structure.getProperties();
    
    // Values are the strings "true" or "false"; after createDataControl this is "false", while
    // CREATABLE_TYPES holds the list object itself.
    props.put("__IS_COLLECTIONBEANCLASS__", Boolean.toString(isGenerateCollectionOperations()));
    props.put("CREATABLE_TYPES", creatableTypes); 
    
    // Set only when creation info is given; updateStructure passes none.
    if (creationInfo != null) {
      props.put("GENERATE_DC_METADATA", Boolean.toString(creationInfo.isGenerateMetadata()));
      props.put("_SupportsCriteria", Boolean.toString(creationInfo.isQueryMethodSupported()));
      props.put("_SupportsTransaction", Boolean.toString(creationInfo.isTransactionalDCSupported()));  
    }
  }

  @Override
  public Collection<String> getIgnoredClassNames() {
    return Collections.emptyList();
  }
  
  /**
   * The only methods the provider is told to skip are queryByRange methods.
   */
  @Override
  public final boolean ignoreMethod(final String methodName,
                                    final String returnType) {
    return isQueryByRangeMethod(methodName, returnType);
  }
  
  /**
   * Whether the method is a queryByRange() method with a non-Void return type.
   */
  protected final boolean isQueryByRangeMethod(final String methodName,
                                               final String returnType) {
    // For example, queryByRange returning java.lang.Void is kept, while the same name with any
    // other return type is ignored.
    if (Void.class.getName().equals(returnType))
      return false;
    else if ("queryByRange".equals(methodName))
      return true;
    return false;
  }
  
  protected final void supportsDataControlHandler(final CreationInfo info, 
                                                  final Element dcMetaData) {
    // Query methods plus pagination select the JPQL handler, exactly one of the two selects the
    // data-filter handler, and null info or neither selects the bean handler class.
    if (info != null && info.isQueryMethodSupported() && info.isPaginationSupported())
      assignAttr(dcMetaData, "DataControlHandler", BeanDefinition.JPQLDataControlHandlerName);
    else if (info != null && (info.isQueryMethodSupported() || info.isPaginationSupported()))
      assignAttr(dcMetaData, "DataControlHandler", BeanDefinition.DataFilterHandlerName);
    else
      assignAttr(dcMetaData, "DataControlHandler", BeanDCHandler.class.getName());
  }
  
  protected final void supportsAccessMode(final CreationInfo info, 
                                          final Element dcMetaData) {
    if (info != null) {
      // Only modes 1 and 4 write an attribute; any other value, or null info, leaves AccessMode
      // unset.
      if (info.getAccessMode() == 1){
        assignAttr(dcMetaData, "AccessMode", "scrollable");
      } else if (info.getAccessMode() == 4) { 
        assignAttr(dcMetaData, "AccessMode", "rangePaging");
      }
    }
  }
  
  protected abstract IJavaProject getJavaProject();

  protected abstract Node getRuntimeSettings(final ITypeHelper 
                           typeHelper, final CreationInfo info, final IType type) throws Exception;
    
  // ----------------------------------------------------------------------------------
  // helper methods
  // ----------------------------------------------------------------------------------
  protected abstract AbstractDefinition createDefinition(final DataControlStructure structure);
  
  protected final void assignAttr(final Element element, 
                                  final String attrName, 
                                  final String attrValue) {
    // Empty values are skipped, so no empty attribute is written; the null namespace puts the
    // attribute in no namespace.
    if (!DTRTUtil.isEmpty(attrValue))
      element.setAttributeNS(null, attrName, attrValue);
  }
  
  private DataControl createDataControl(final IDTRTManager manager, 
                                        final ICreateDataControlCommand createCmd,
                                        final AbstractDefinition definition,
                                        final IProgressMonitor monitor) throws Exception {
    // A data control that already has the command's id in the local configuration makes this
    // throw, so nothing is replaced.
    final Configuration configuration = manager.getLocalConfiguration(true);
    DataControl dataControl = configuration.findDataControl(createCmd.getDataControlId());
    
    if (dataControl == null) {
      dataControl = createDataControl(manager, 
                                      configuration, 
                                      definition, 
                                      createCmd.getDataControlId());
      assert (dataControl != null);
    } else {
      throw new IllegalStateException(NLS.bind(Messages.existingDataControl, 
                                               createCmd.getDataControlId()));
    }
    
    return dataControl;
  }
  
  private DataControl createDataControl(final IDTRTManager manager, 
                                        final Configuration configuration, 
                                        final AbstractDefinition definition,
                                        final String dataControlId) throws Exception {
    // The data control is bound to a new element of the configuration's document and its
    // transaction manager before the id and the definition are applied.
    final JUDTAdapterDataControl dataControl = new JUDTAdapterDataControl();
    final Document document = configuration.getDocument();

    final Element element = document.createElementNS(dataControl.getNameSpaceUrl(), 
                                                     dataControl.getXMLElementTag());
    dataControl.initializeFromElement(configuration.getTransactionManager(), element);
    dataControl.setId(dataControlId);

    dataControl.initializeFromDef(definition);
    
    final IProject project = getJavaProject().getProject();
    assert (project != null);
        
    // the factory class is only set for JRF versions before 11.1.1.7.0
    boolean setFactory = true;
    final ADFCommonTechnologyExtension ext = new ADFCommonTechnologyExtension(project.getAdapter(Project.class), null);
    final JRFVersion jrfVersion = ext.getJRFVersion();
    
    // If the project's JRF version, or its version value, is unknown, the factory class is still
    // set.
    if (jrfVersion != null) {
      final IVersion version = jrfVersion.getVersion();
      if (version!= null) {
        final IVersion isolatedFactoryVersion = new JRFVersion("11.1.1.7.0").getVersion();
        
        if (version.compareTo(isolatedFactoryVersion) >= 0)
          setFactory = false;
      }
    }
    
    if (setFactory)
      dataControl.setFactoryClass(DataControlFactoryImpl.class.getName());
    
    // Caching mode 0 builds the bean structure right away; other modes skip this build.
    if (definition.getCachingMode() == 0)
      BeanStructureBuilder.build(manager, dataControl);

    dataControl.setDefinitionClass(definition.getStructure().getFullName());
    configuration.addDataControl(dataControl);
    // Returns the configuration's own lookup of the id rather than the local object.
    return configuration.findDataControl(dataControlId);
  }
}

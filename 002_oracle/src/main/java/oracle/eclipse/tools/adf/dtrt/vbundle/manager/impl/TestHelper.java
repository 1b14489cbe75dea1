/*
 * Gives tests access to package-level lookups on the manager implementation. Each method casts the
 * given `IDTRTManager` to `DTRTManagerImpl` and delegates, so any other implementation fails with
 * a `ClassCastException`. The helper itself is a lazily created singleton.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;
import java.util.List;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;

/**
 * A facade for various accessor methods that are needed by tests.
 *
 */
public class TestHelper {
  // static members:
  
  private static TestHelper instance;
  
  /**
   * Creates the instance on the first call and returns that same instance afterwards.
   */
  public static TestHelper invoke() {
    return instance == null
    ? (instance = new TestHelper())
    : instance;
  }
  
  // constructors:
  
  private TestHelper()
  {
  }
  
  // operations:
  
  /**
   * Does an unsafe cast of {@code manager} to {@code DTRTManagerImpl} and calls
   * {@link DTRTManagerImpl#getModelDesignTimeContext()}
   */
  public ModelDesignTimeContext getModelDesignTimeContext(IDTRTManager manager)
  {
    return ((DTRTManagerImpl) manager).getModelDesignTimeContext();
  }
  
  /**
   * `createIfNotExists` is passed straight through; whether a missing registry is created is up to
   * `DTRTManagerImpl`.
   */
  public BaseElementObject getLocalRegistry(IDTRTManager manager, boolean createIfNotExists)
  {
    return ((DTRTManagerImpl) manager).getLocalRegistry(createIfNotExists);
  }
  
  public List<? extends BaseElementObject> getRegistries(IDTRTManager manager)
  {
    return ((DTRTManagerImpl) manager).getRegistries();
  }
  
  public Configuration getConfiguration(IDTRTManager manager, String configurationName, boolean createIfNotExists) {
    return ((DTRTManagerImpl) manager).getConfiguration(configurationName, createIfNotExists);
  }
  
  public Application getApplication(IDTRTManager manager, boolean createIfNotExists) {
    return ((DTRTManagerImpl) manager).getApplication(createIfNotExists);
  }
  
  public Application getApplication(IDTRTManager manager, String relBdgName, boolean createIfNotExists) {
    return ((DTRTManagerImpl) manager).getApplication(relBdgName, createIfNotExists);
  }
  
  public List<Application> getApplications(IDTRTManager manager) {
    return ((DTRTManagerImpl) manager).getApplications();
  }
  
  public PageDefinition getPageDefinition(IDTRTManager manager, String pageName, boolean createIfNotExists) {
    return ((DTRTManagerImpl) manager).getPageDefinition(pageName, createIfNotExists);
  }
  
  public PageDefinition getPageDefinition(IDTRTManager manager, Application bdg, boolean createIfNotExists) {
    return ((DTRTManagerImpl) manager).getPageDefinition(bdg, createIfNotExists);
  }
  
  public DataControl getDataControl(IDTRTManager manager, Application bdg, String dcName) {
    return ((DTRTManagerImpl) manager).getDataControl(bdg, dcName);
  }
  
  public DataControl getDataControl(IDTRTManager manager, String dcName) {
    return ((DTRTManagerImpl) manager).getDataControl(dcName);
  }
  
  /**
   * Prefers the `ElementData` attached to `element`. When there is none, it looks up by the
   * element's type and `uri`. It returns null when neither is available.
   */
  public <T> T getElement(IDTRTManager manager, T element, URI uri)
  {
    DTRTManagerImpl mgr = (DTRTManagerImpl) manager;
    ElementData ed = ElementType.getElementData(element);
    if (ed != null) {
      return (T) mgr.getElement(ElementType.getElementData(element));
    } else if (uri != null) {
      return mgr.getElement(ElementType.getElementType(element), uri);
    } else {
      return null;
    }
  }
  
  /**
   * `element` must carry `ElementData`, whose type and URI select which registered element is
   * loaded.
   */
  public <T> T loadRegisteredElement(IDTRTManager manager, T element) throws Exception
  {
    DTRTManagerImpl mgr = (DTRTManagerImpl) manager;
    ElementData ed = ElementType.getElementData(element);
    return mgr.loadRegisteredElement((ElementType<T>) ed.getType(), ed.getURI());
  }
  
  /**
   * Matches only `ElementChange` instances whose element URI equals `uri` under `DTRTUtil.equals`;
   * a null `uri` never matches.
   */
  public boolean appliesTo(IElementChange change, URI uri)
  {
    if (uri == null) {
      return false;
    }
    if (!(change instanceof ElementChange)) {
      return false;
    }
    
    ElementData elementData = ((ElementChange) change).getElementData();
    if (DTRTUtil.equals(elementData.getURI(), uri)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Delegates directly; the naming rule that makes the name unique lies in `DTRTManagerImpl`.
   */
  public String computeUniquePageDefinitionFullName(IDTRTManager manager)
  {
    return ((DTRTManagerImpl) manager).computeUniquePageDefinitionFullName();
  }
}

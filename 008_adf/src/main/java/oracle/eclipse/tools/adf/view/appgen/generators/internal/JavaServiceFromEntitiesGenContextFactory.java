package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.JavaServiceTemplateBean;
import oracle.eclipse.tools.common.services.appgen.generators.DefaultContext;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContext;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;
import oracle.eclipse.tools.common.services.appgen.templating.AbstractTemplateBean;
import oracle.eclipse.tools.common.services.appgen.utils.IJavaProjectFileProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.jpt.jpa.core.context.NamedQuery;

/**
 * The factory class that instantiates the "javaService" template
 */
public class JavaServiceFromEntitiesGenContextFactory extends AbstractServiceGenerationContextFactory {
  private static final String JAVA_UTIL_LIST_TYPE = "java.util.List";

  private final IJavaProjectFileProvider _fileProvider;
  private JavaServiceTemplateBean _javaServiceTB;

  public JavaServiceFromEntitiesGenContextFactory(IServiceDefinitionInfo sdInfo,
                                       			  IJavaProjectFileProvider modelFileProvider) {
    super(sdInfo);
    _fileProvider = modelFileProvider;
  }

  /**
   * Retrieves the generation contexts for the source templates
   */
  public List<IGenerationContext> getGenerationContexts() throws GenerationException {
    List<IGenerationContext> contexts = new ArrayList<IGenerationContext>();
    addJavaServiceContext(contexts);
    return contexts;
  }

  /**
   * Adds a context for the Java service class
   */
  private void addJavaServiceContext(List<IGenerationContext> contexts) {
    // This may be null when the service definition is null or has no session bean name, and no
    // context is then added.
    JavaServiceTemplateBean javaServiceTB = getJavaServiceTemplateBean();
    if (javaServiceTB == null) {
      return;
    }
    
    String classname  = javaServiceTB.getClassName();
    String desc       = String.format(ArtifactNames.JAVA_SERVICE, classname);
    IFile  targetFile = _fileProvider.getJavaFile(classname);

    DefaultContext context = new DefaultContext(desc,
                                                targetFile,
                                                "oracle.eclipse.tools.adf.view" +
                                                ".appgen.templating.javaService");
    context.addContextObject(javaServiceTB);
    contexts.add(context);
  }

  /**
   * Returns the java class template bean
   */
  private JavaServiceTemplateBean getJavaServiceTemplateBean() {
    // Built lazily on first use and then reused, so later changes to the service definition are
    // not picked up by this factory.
    if (_javaServiceTB == null) {
      _javaServiceTB = getJavaServiceTemplateBean(getServiceDefinitionInfo()); 
    }
    return _javaServiceTB;
  }

  /**
   * Returns the java class template bean
   */
  static JavaServiceTemplateBean getJavaServiceTemplateBean(IServiceDefinitionInfo sdInfo) {
    // A null result signals that no Java service can be described; callers must check for it.
    if (sdInfo == null)
      return null;
    
    StringBuilder fullNameBuilder = new StringBuilder(256);
    String beanName = sdInfo.getSessionBeanName();
    String pkg = sdInfo.getSessionBeanPackage();
    
    if ((beanName == null) || beanName.isEmpty())
      return null;
    // A null or empty package yields just the bean name, so no leading dot appears. For example,
    // package "a.b" and bean "Svc" give "a.b.Svc".
    if ((pkg != null) && !pkg.isEmpty()) {
      fullNameBuilder.append(pkg).append('.');
    }
    fullNameBuilder.append(beanName);
    String classname = fullNameBuilder.toString();

    //
    // Create the main JavaServiceTemplateBean instance and set
    // its application data model info and design-time ID
    //
    JavaServiceTemplateBean javaServiceTB = new JavaServiceTemplateBean(classname);
    javaServiceTB.setDataModel(sdInfo.getDataModel());
    
    String designTimeId = getDesignTimeId(sdInfo);
    if (designTimeId != null) {
      javaServiceTB.setDesignTimeId(designTimeId);
    }

    //
    // Add an EntityTemplateBean instance for each entity
    // and any related methods
    //
    boolean needPUName = true;
    for (IEntityInfo entityInfo: sdInfo.getEntityInfoList()) {
      EntityTemplateBean entityTB = new EntityTemplateBean(entityInfo);
      // Unlike the service bean, each entity bean is given the design-time ID even when it is
      // null.
      entityTB.setDesignTimeId(designTimeId);
      javaServiceTB.addEntity(entityTB);
      
      // Add a remove method for the entity
      addRemoveMethodForEntity(javaServiceTB, entityInfo, entityTB);
      
      // If there are named queries on the entities then add operations for those as well
      addNamedQueryMethods(javaServiceTB, entityInfo, entityTB);
      
      // Only the first entity supplies the persistence unit name. With an empty entity list, the
      // name is never set.
      if (needPUName) {
        javaServiceTB.setPersistenceUnitName(getPersistenceUnitName(entityInfo));
        // Once we've found a PU we don't need any more
        needPUName = false;
      }
    }
    return javaServiceTB;
  }
  
  /**
   * Adds related remove method for an entity
   */
  private static void addRemoveMethodForEntity(JavaServiceTemplateBean sessionBeanTB,
                                               IEntityInfo             entityInfo,
                                               EntityTemplateBean      entityTB) {
    JavaServiceRemoveMethodBuilder removeMethod =
      new JavaServiceRemoveMethodBuilder(sessionBeanTB, entityInfo, entityTB);
    removeMethod.init();
    sessionBeanTB.addEntityMethod(entityTB, removeMethod);
  }
  
  private static void addNamedQueryMethods(JavaServiceTemplateBean sessionBeanTB,
                                           IEntityInfo             entityInfo,
                                           EntityTemplateBean      entityTB) {
    // A null iterator is treated the same as one with no queries.
    ListIterator<? extends NamedQuery> namedQueries = entityInfo.getNamedQueryObjects();
    // The List import is added only when at least one named query exists, so services without
    // queries carry no unused import.
    if ((namedQueries != null) && namedQueries.hasNext()) {
      // Import the type needed for the return values of named queries
      sessionBeanTB.addImport(JAVA_UTIL_LIST_TYPE);
      
      while (namedQueries.hasNext()) {
        NamedQuery query = namedQueries.next();

        JavaServiceNamedQueryMethodBuilder namedQueryMethod =
          new JavaServiceNamedQueryMethodBuilder(entityTB, query,
                                                 entityInfo.getJpaProject());
        sessionBeanTB.addEntityMethod(entityTB, namedQueryMethod);
      }
    }
  }

  /**
   * Returns the persistence unit name
   */
  private static String getPersistenceUnitName(IEntityInfo entityInfo) {
    // This assumes every entity has a persistence unit. A null name becomes the empty string, so
    // callers never see null.
    String puName = entityInfo.getEntity().getPersistenceUnit().getName();
    if (puName == null) {
      puName = "";
    }
    return puName;
  }

  /**
   * Template bean for session bean declaration annotation
   */
  public static class InterfaceInfoTemplateBean extends AbstractTemplateBean {
    private final static String ID = "interfaceInfo";
    private final boolean _isRemote;

    /**
     * Constructor
     */
    public InterfaceInfoTemplateBean(boolean isRemote) {
      _isRemote = isRemote;
    }

    public String getContextID() {
      return ID;
    }

    /**
     * Returns true if the Remote interface should be listed in the EJB annotation
     */
    public boolean isRemote() {
      return _isRemote;
    }
  }

  /**
   * This factory contributes no generation participants and returns null rather than an empty
   * list.
   */
  public List<IGenerationParticipant> getGenerationParticipants() {
    return null;
  }
}

/*
 * Builds the generation input for a managed (controller) bean class that is paired with the
 * session bean of the same service definition. getGenerationContexts builds both template beans
 * from that definition and returns an empty list if either cannot be made. Otherwise it creates
 * one context for the controllerBean template, which targets the managed bean's Java file in the
 * web project and holds both beans as context objects. The managed bean gets one
 * EntityTemplateBean per entity plus its named query methods. getGenerationParticipants passes
 * only the MANAGED_BEAN option to the participant factory.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.participants.GenerationParticipantFactory;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.ManagedBeanTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.SessionBeanTemplateBean;
import oracle.eclipse.tools.common.services.appgen.generators.DefaultContext;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContext;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;
import oracle.eclipse.tools.common.services.appgen.participants.IParticipantFactory;
import oracle.eclipse.tools.common.services.appgen.utils.IWebProjectFileProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.jpt.jpa.core.context.NamedQuery;

/**
 * The factory class that instantiates the "managedBean" template
 * for the specific app spec
 */
public class ManagedBeanFromSessionBeanGenContextFactory extends AbstractServiceGenerationContextFactory {
  /**
   * Fully qualified names added to the managed bean's import list. The List import is added only
   * when some entity has named queries.
   */
  private static final String EJB_ANNOTATION_TYPE = "javax.ejb.EJB";
  private static final String JAVA_UTIL_LIST_TYPE = "java.util.List";

  /**
   * Web project provider, used both to locate the target Java file and to build the participant
   * factory.
   */
  private final IWebProjectFileProvider _fileProvider;

  public ManagedBeanFromSessionBeanGenContextFactory(IServiceDefinitionInfo sdInfo,
                                          IWebProjectFileProvider webFileProvider) {
    super(sdInfo);
    _fileProvider = webFileProvider;
  }

  public List<IGenerationContext> getGenerationContexts() throws GenerationException {
    List<IGenerationContext> contexts = new ArrayList<IGenerationContext>();
    // Both beans are rebuilt from the same service definition on each call.
    SessionBeanTemplateBean sessionBeanTB = SessionBeanFromEntitiesGenContextFactory.getSessionBeanTemplateBean(getServiceDefinitionInfo());
    ManagedBeanTemplateBean managedBeanTB = getControllerBeanTemplateBean(getServiceDefinitionInfo());
    // Either is null when no session or managed bean name is set; no context is then added.
    if ((sessionBeanTB == null) || (managedBeanTB == null)) {
      return contexts;
    }

    // Now that we have the data model, build the generation context
    // for the managed bean
    String desc       = String.format(ArtifactNames.MANAGED_BEAN, managedBeanTB.getClassName());
    IFile  targetFile = _fileProvider.getJavaFile(managedBeanTB.getClassName());
    DefaultContext context = new DefaultContext(desc,
                                                targetFile,
                                                "oracle.eclipse.tools.adf.view" +
                                                ".appgen.templating.controllerBean");
    // The context goes into the list before its objects are added. The list holds the same object,
    // so the later additions still reach it.
    contexts.add(context);
    // Add the template beans as input objects
    context.addContextObject(managedBeanTB);
    context.addContextObject(sessionBeanTB);
    
    // The context holds this same bean object, so imports added after it was registered are still
    // visible to the template.
    managedBeanTB.addImport(sessionBeanTB.getLocalName());
    managedBeanTB.addImport(EJB_ANNOTATION_TYPE);
    return contexts;
  }

  /**
   * Returns the java class template bean
   */
  public static ManagedBeanTemplateBean getControllerBeanTemplateBean(IServiceDefinitionInfo sdInfo) {
    // Returns null for a missing definition or an empty managed bean name, which
    // getGenerationContexts treats as nothing to generate.
    if (sdInfo == null)
      return null;
    
    StringBuilder classname = new StringBuilder(256);
    String name = sdInfo.getManagedBeanName();
    String pkg = sdInfo.getManagedBeanPackage();
    
    if ((name  == null) || name.isEmpty())
      return null;
    // Package and name are joined with a dot: package com.example.view and name DeptBean give
    // com.example.view.DeptBean, and a null or empty package leaves just DeptBean.
    if ((pkg != null) && !pkg.isEmpty()) {
      classname.append(pkg).append('.');
    }
    classname.append(name);

    //
    // Create the main ManagedBeanTemplateBean instance
    //
    ManagedBeanTemplateBean templateBean = new ManagedBeanTemplateBean(classname.toString()); 

    // Now extract the entity information so we can add named query methods
    String designTimeId = getDesignTimeId(sdInfo);
    if (designTimeId != null) {
      templateBean.setDesignTimeId(designTimeId);
    }
    
    // Entities get their beans in list order. Unlike the Java service path, no remove method or
    // persistence unit name is set here, and an entity bean gets the design-time ID only when it
    // is non-null.
    for (IEntityInfo entityInfo : sdInfo.getEntityInfoList()) {
      EntityTemplateBean entityTB = new EntityTemplateBean(entityInfo);
      if (designTimeId != null) {
        entityTB.setDesignTimeId(designTimeId);
      }
      templateBean.addEntity(entityTB);
      
      // If there are named queries on the entities then add operations for those as well
      addNamedQueryMethods(templateBean, entityInfo, entityTB);
    }
    return templateBean;
  }

  /**
   * A new participant factory is built on every call, from the same definition and file provider.
   */
  public List<IGenerationParticipant> getGenerationParticipants() {
    IParticipantFactory factory =
      new GenerationParticipantFactory(getServiceDefinitionInfo(),
                                       _fileProvider, 
                                       EnumSet.of(IGenerationContextFactory.GenerationOption.MANAGED_BEAN));
    return factory.getGenerationParticipants();
  }

  private static void addNamedQueryMethods(ManagedBeanTemplateBean managedBeanTB, 
                                           IEntityInfo             entityInfo,
                                           EntityTemplateBean      entityTB) {
    ListIterator<? extends NamedQuery> namedQueries = entityInfo.getNamedQueryObjects();
    // A null or empty iterator adds nothing, not even the List import.
    if ((namedQueries != null) && namedQueries.hasNext()) {
      // Import the type needed for the return values of named queries
      managedBeanTB.addImport(JAVA_UTIL_LIST_TYPE);
      
      while (namedQueries.hasNext()) {
        NamedQuery query = namedQueries.next();

        // Named query methods for the managed bean use the session bean builder, with null as its
        // third argument, and are registered through addNamedQueryEntityMethod rather than
        // addEntityMethod.
        SessionBeanNamedQueryMethodBuilder namedQueryMethod =
          new SessionBeanNamedQueryMethodBuilder(entityTB, query, null,
                                                 entityInfo.getJpaProject());
        managedBeanTB.addNamedQueryEntityMethod(entityTB, namedQueryMethod);
      }
    }
  }
}

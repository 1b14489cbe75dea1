/*
 * Builds the generation contexts for a session bean made from a service definition and its
 * entities: one context for the bean class, then one for each local or remote business interface
 * the bean has. A single SessionBeanTemplateBean is built lazily, cached in a field and shared by
 * every context, so imports added while building interface contexts land on the same bean that the
 * class context renders. The static builder forms the qualified class name. It reuses the
 * interface names, EJB name and mapped name of an existing session bean in the project, or derives
 * defaults when none is found. It then adds an entity template bean for each entity, with a remove
 * method and one method per named query. No generation participants are supplied.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.SessionBeanTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;
import oracle.eclipse.tools.common.services.appgen.generators.DefaultContext;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContext;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;
import oracle.eclipse.tools.common.services.appgen.templating.AbstractTemplateBean;
import oracle.eclipse.tools.common.services.appgen.utils.IJavaProjectFileProvider;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.jpt.jpa.gen.internal.util.StringUtil;
import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.jst.javaee.ejb.SessionBean;

public class SessionBeanFromEntitiesGenContextFactory extends AbstractServiceGenerationContextFactory
{
    /**
     * Added to the bean's imports once for any entity that has at least one named query.
     */
    private static final String JAVA_UTIL_LIST_TYPE = "java.util.List"; //$NON-NLS-1$
    /**
     * Suffix appended to the full class name for the default local interface when no existing bean
     * is found, e.g. model.HRFacade gives model.HRFacadeLocal.
     */
    private static final String LOCAL_INTERFACE_DEFAULT_NAME_EXT = "Local"; //$NON-NLS-1$
    /**
     * Suffix for the default remote interface, e.g. model.HRFacade gives model.HRFacadeRemote.
     */
    private static final String REMOTE_INTERFACE_DEFAULT_NAME_EXT = "Remote"; //$NON-NLS-1$
    
    /**
     * Resolves the target IFile for each qualified class or interface name being generated.
     */
    private final IJavaProjectFileProvider _fileProvider;
    
    /**
     * Lazily filled cache; it stays null and is rebuilt on every call while the service definition
     * yields no bean.
     */
    private SessionBeanTemplateBean _sessionBeanTB;
    
    public SessionBeanFromEntitiesGenContextFactory(IServiceDefinitionInfo sdInfo, IJavaProjectFileProvider modelFileProvider)
    {
        super(sdInfo);
        _fileProvider = modelFileProvider;
    }

    /**
     * Contexts come in a fixed order: bean class first, then local, then remote, each included
     * only if the template bean reports it.
     */
    public List<IGenerationContext> getGenerationContexts() 
        throws GenerationException
    {
        List<IGenerationContext> contexts = new ArrayList<>();
        SessionBeanTemplateBean sessionBeanTB = getSessionBeanTemplateBean();
        // null when the service definition has no session bean name: no context is then added
        if (sessionBeanTB == null)
        {
            return contexts;
        }
        addSessionBeanContext(contexts);
        if (sessionBeanTB.hasLocal())
        {
            addInterfaceContext(contexts, false);
        }
        if (sessionBeanTB.hasRemote())
        {
            addInterfaceContext(contexts, true);
        }
        return contexts;
    }

    private void addSessionBeanContext(List<IGenerationContext> contexts)
    {
        SessionBeanTemplateBean sessionBeanTB = getSessionBeanTemplateBean();
        String classname = sessionBeanTB.getClassName();
        String desc = String.format(ArtifactNames.SESSION_BEAN, classname);
        // The target file is looked up by the qualified class name, so a bean in the default
        // package maps to a file with no package folder.
        IFile targetFile = _fileProvider.getJavaFile(classname);
        // create the context
        DefaultContext context = new DefaultContext(desc, targetFile, 
            "oracle.eclipse.tools.adf.view.appgen.templating.sessionBean"); //$NON-NLS-1$
        // add the top-level template bean
        context.addContextObject(sessionBeanTB);
        contexts.add(context);
    }

    /**
     * The isRemote flag picks which interface name is used and is also carried into the context,
     * so the one interface template can emit either kind.
     */
    private void addInterfaceContext(List<IGenerationContext> contexts, boolean isRemote)
    {
        SessionBeanTemplateBean sessionBeanTB = getSessionBeanTemplateBean();
        String name;
        if (isRemote)
        {
            name = sessionBeanTB.getRemoteName();
        }
        else
        {
            name = sessionBeanTB.getLocalName();            
        }
        // an import will be needed if interface is in different pkg)
        String interfacePackage = ClassUtil.getPackageName(name);
        String beanPackage = sessionBeanTB.getPackage();
        if (interfacePackage != null)
        {
            // see if interface-package == bean-package 
            if (!interfacePackage.equals(beanPackage))
            {
                // need import
                sessionBeanTB.addImport(name);
            }
        }
        else
        {
            // interface in default pkg
            if (beanPackage != null)
            {
                // need import
                sessionBeanTB.addImport(name);
            }
        }
        // The same SESSION_BEAN description format is used as for the class, filled with the
        // interface name.
        String desc = String.format(ArtifactNames.SESSION_BEAN, name);
        IFile targetFile = _fileProvider.getJavaFile(name);
        // create the context
        DefaultContext context = new DefaultContext(desc, targetFile, 
            "oracle.eclipse.tools.adf.view.appgen.templating.sessionBeanInterface"); //$NON-NLS-1$
        // add the top-level (session-bean) template bean
        context.addContextObject(sessionBeanTB);
        // add the interface info such as remote/local
        context.addContextObject(new InterfaceInfoTemplateBean(isRemote));
        contexts.add(context);
    }

    // lazily builds the template bean from the service definition info
    private SessionBeanTemplateBean getSessionBeanTemplateBean()
    {
        if (_sessionBeanTB == null)
        {
            _sessionBeanTB = getSessionBeanTemplateBean(getServiceDefinitionInfo());
        }
        return _sessionBeanTB;
    }

    /**
     * Returns null when sdInfo is null or the bean name is null or empty; e.g. package model and
     * name HRFacade give model.HRFacade, and an empty package gives just HRFacade.
     */
    static SessionBeanTemplateBean getSessionBeanTemplateBean(IServiceDefinitionInfo sdInfo)
    {
        if (sdInfo == null) return null;
        StringBuilder fullNameBuilder = new StringBuilder(256);
        String beanName = sdInfo.getSessionBeanName();
        String pkg = sdInfo.getSessionBeanPackage();
        if (beanName == null || beanName.isEmpty()) return null;
        if (pkg != null && !pkg.isEmpty()) 
        {
            fullNameBuilder.append(pkg);
            fullNameBuilder.append('.');
        }
        fullNameBuilder.append(beanName);
        String classname = fullNameBuilder.toString();
        SessionBeanTemplateBean sessionBeanTB = new SessionBeanTemplateBean(classname);
        
        // if we find an existing SessionBean with this name, update the 
        // local/remote info
        // as well as the mapped-name
        IProject project = sdInfo.getSessionBeanProject();
        // An existing session bean with this qualified class name takes priority over every
        // derived default below.
        SessionBean sessionBean = SessionBeanUtil.getSessionBean(project, classname);
        if (sessionBean != null)
        {
            // Only the first business local and first business remote interface are used; others
            // are ignored.
            List<String> locals = sessionBean.getBusinessLocals();
            if (locals != null && locals.size() > 0)
            {
                sessionBeanTB.setLocalName(locals.get(0));
            }
            List<String> remotes = sessionBean.getBusinessRemotes();
            if (remotes != null && remotes.size() > 0)
            {
                sessionBeanTB.setRemoteName(remotes.get(0));
            }
            // The EJB and mapped names are copied as they are, even when the existing bean leaves
            // them null.
            sessionBeanTB.setName(sessionBean.getEjbName());
            sessionBeanTB.setMappedName(sessionBean.getMappedName());
        }
        else
        {
            // default local and remote names, EJB name and mapped name
            sessionBeanTB.setLocalName(classname+LOCAL_INTERFACE_DEFAULT_NAME_EXT);
            sessionBeanTB.setRemoteName(classname+REMOTE_INTERFACE_DEFAULT_NAME_EXT);
            // When no bean name can be derived, the EJB name and mapped name are left unset.
            String name = getUniqueBeanName(project, classname, beanName);
            if (name != null)
            {
                sessionBeanTB.setName(name);
                // default mapped-name is <app>-<jar-filename>-<ejb-name>
                sessionBeanTB.setMappedName(getMappedName(project, name));
            }
        }
        sessionBeanTB.setDataModel(sdInfo.getDataModel());
        // The design-time id is set on the session bean only when non-null, but each entity bean
        // receives it even when null.
        String designTimeId = getDesignTimeId(sdInfo);
        if (designTimeId != null)
        {
            sessionBeanTB.setDesignTimeId(designTimeId);
        }
        // The persistence unit name comes from the first entity only; with an empty entity list
        // none is set.
        boolean needPUName = true;
        for (IEntityInfo entityInfo : sdInfo.getEntityInfoList())
        {
            EntityTemplateBean entityTB = new EntityTemplateBean(entityInfo);
            entityTB.setDesignTimeId(designTimeId);
            sessionBeanTB.addEntity(entityTB);
            // create/init delete method, etc.
            addRemoveMethodForEntity(sessionBeanTB, entityInfo, entityTB);
            addNamedQueryMethods(sessionBeanTB, entityInfo, entityTB);
            if (needPUName)
            {
                // set the persistence name from the first entity
                sessionBeanTB.setPersistenceUnitName(getPersistenceUnitName(entityInfo));
                needPUName = false;
            }
        }
        return sessionBeanTB;
    }

    // we need to get a unique namespace-containing pkg
    private static String getUniqueBeanName(IProject project, String classname, String name)
    {
        // check the name given
        if (SessionBeanUtil.validateBeanName(project, name))
        {
            return name;
        }
        // check to see if we can add the top package (initcaps it)
        StringBuilder newName = new StringBuilder();
        if (classname != null)
        {
            // split into namespace
            String[] tokens = classname.split("\\."); //$NON-NLS-1$
            newName.append(tokens[0]);
            // skip first, up-case the rest:
            for (int i=1;i<tokens.length;i++)
            {
                newName.append(StringUtil.initUpper(tokens[i]));
            }
            return newName.toString();
        }
        return null;
    }
    
    // default mapped-name is <app>-<jar-filename>-<ejb-name>
    @SuppressWarnings({"nls"})
    private static String getMappedName(IProject project, String name)
    {
        if (name == null) return null;
        StringBuilder mappedName = new StringBuilder();
        if (project != null)
        {
            IProject[] earProjects = EarUtilities.getReferencingEARProjects(project);
            // With zero EARs or more than one, no application prefix is added.
            if (earProjects != null && earProjects.length == 1)
            {
                mappedName.append(earProjects[0].getName());
                mappedName.append('-');
            }
            mappedName.append(project.getName());
            mappedName.append('-');
        }
        mappedName.append(name);
        return mappedName.toString();
    }
 
    private static void addRemoveMethodForEntity(SessionBeanTemplateBean sessionBeanTB,
        IEntityInfo entityInfo, EntityTemplateBean entityTB)
    {
        SessionBeanRemoveMethodBuilder removeMethod = 
            new SessionBeanRemoveMethodBuilder(sessionBeanTB, entityInfo, entityTB);
        // The builder is initialized before it is registered as a method of the entity.
        removeMethod.init();
        sessionBeanTB.addEntityMethod(entityTB, removeMethod);
    }

    private static void addNamedQueryMethods(SessionBeanTemplateBean sessionBeanTB,
        IEntityInfo entityInfo, EntityTemplateBean entityTB)
    {
        ListIterator<? extends NamedQuery> namedQueries = entityInfo.getNamedQueryObjects();
        // A null or empty iterator adds no methods and no List import.
        if (namedQueries == null || !namedQueries.hasNext()) return;

        // at least one named query, add import
        sessionBeanTB.addImport(JAVA_UTIL_LIST_TYPE);
        while (namedQueries.hasNext())
        {
            NamedQuery query = namedQueries.next();
            SessionBeanNamedQueryMethodBuilder namedQueryMethod = 
                new SessionBeanNamedQueryMethodBuilder(entityTB, query, sessionBeanTB.getTransactionType(), entityInfo.getJpaProject());
            // add a method for each named query
            sessionBeanTB.addEntityMethod(entityTB, namedQueryMethod);
        }
    }

    // returns the entity's persistence-unit name, or "" if it has none
    private static String getPersistenceUnitName(IEntityInfo entityInfo)
    {
        String puName = entityInfo.getEntity().getPersistenceUnit().getName(); // careful of null
        // if a default pu is used, the name is null
        if (puName == null) 
        {
            puName = "";
        }
        return puName;
    }
    
    // this template bean is used for the discrimination between the interface types only
    public static class InterfaceInfoTemplateBean extends AbstractTemplateBean
    {
        /**
         * Context id under which this bean is placed alongside the session bean template bean.
         */
        private static final String ID = "interfaceInfo";
        private final boolean _isRemote;
        
        public InterfaceInfoTemplateBean(boolean isRemote)
        {
            _isRemote = isRemote;
        }

        public String getContextID()
        {
            return ID;
        }
        
        public boolean isRemote()
        {
            return _isRemote;
        }
    }

    public List<IGenerationParticipant> getGenerationParticipants()
    {
        // Returns null rather than an empty list.
        return null;
    }
}

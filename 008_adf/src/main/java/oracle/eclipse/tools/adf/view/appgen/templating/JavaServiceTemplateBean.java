package oracle.eclipse.tools.adf.view.appgen.templating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.appgen.templating.ClassTemplateBean;
import oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder;

import org.eclipse.jpt.jpa.gen.internal.util.StringUtil;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Template bean for a generated JPA service class, collecting entities and per-entity methods
 * whose imports it merges.
 */
public class JavaServiceTemplateBean extends ClassTemplateBean {
    private static final String ID = "javaService"; //$NON-NLS-1$
    
    private final List<EntityTemplateBean>  _entities = new ArrayList<EntityTemplateBean>();
    /**
     * Keys are entity template beans; EntityTemplateBean does not override equals, so lookups
     * match the exact instance that was added.
     */
    private final Map<EntityTemplateBean, List<IMethodBuilder>> _entityMethods = new HashMap<EntityTemplateBean, List<IMethodBuilder>>();
    
    private final String _classname;
    private IDataModel _dataModel;
    private String _persistenceUnitName;

    public JavaServiceTemplateBean(String classname) {
        _classname = classname;
    }

    @Override
    public String getContextID() {
        return ID;
    }

    public String getClassName() {
        return _classname;
    }

    public void setDataModel(IDataModel dataModel) {
        _dataModel = dataModel;
    }
    
    @Override
    public List<String> getImports() {
        // A set removes duplicates between the inherited imports, the fixed JPA imports and the
        // method imports before sorting.
        Collection<String> implImports = new HashSet<String>();
        implImports.addAll(super.getImports());
        implImports.add("javax.persistence.EntityManager"); //$NON-NLS-1$
        implImports.add("javax.persistence.EntityManagerFactory"); //$NON-NLS-1$
        implImports.add("javax.persistence.EntityTransaction"); //$NON-NLS-1$
        implImports.add("javax.persistence.Persistence"); //$NON-NLS-1$
        implImports.add("javax.persistence.Query"); //$NON-NLS-1$

        addMethodImports(implImports);
        
        List<String> arrayImps = new ArrayList<String>();
        arrayImps.addAll(implImports);
        // Sorted so the generated import block is stable from run to run.
        Collections.sort(arrayImps);
        
        return arrayImps;
    }
    

    public String getPersistenceUnitName() {
        return _persistenceUnitName;
    }

    public void setPersistenceUnitName(String persistenceUnitName) {
        _persistenceUnitName = persistenceUnitName;
    }
    
    public boolean hasImplicitCommit() {
        if (_dataModel == null) {
            return false;
        }

        // The property key is a literal string, not a reference to the constant it resembles, so
        // it must match the data model's key text exactly.
        return _dataModel.getBooleanProperty("IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.IMPLICIT"); //$NON-NLS-1$
    }
    
    /**
     * Add an entity definition
     * @param entityTB The entity template bean
     */
    public void addEntity(EntityTemplateBean entityTB) {
        // A null entity is ignored silently. Adding the same entity twice lists it twice.
        if (entityTB != null) {
            _entities.add(entityTB);

            // Get the package of the entity and if the template bean and the entity are in
            // in different packages, then add the import, so we don't have to spec the fully
            // qualified name of the entity class
            String beanPackage = this.getPackage();
            String entityPackage = entityTB.getPackage();
            // A null entity package means the default package, which is imported from only when
            // the bean itself has a package.
            if (entityPackage != null) {
                if (!entityPackage.equals(beanPackage)) {
                    this.addImport(entityTB.getClassName());
                }
            }
            else if (beanPackage != null) {
                this.addImport(entityTB.getClassName());
            }
        }
    }

    /**
     * Returns the live list; callers that change it change this bean.
     */
    public List<EntityTemplateBean> getEntities() {
        return _entities;
    }
   
    
    /**
     * @param entityTB The entity on which the methods operate
     * @param method    The method operating on the entity
     */
    public void addEntityMethod(EntityTemplateBean entityTB, IMethodBuilder method) {
        List<IMethodBuilder> methods = _entityMethods.get(entityTB);
        if (methods == null) {
            methods = new ArrayList<IMethodBuilder>();
            _entityMethods.put(entityTB, methods);
        }
        
        methods.add(method);
    }
    
    public List<IMethodBuilder> getEntityMethods(EntityTemplateBean entityTB) {
        List<IMethodBuilder> methods = _entityMethods.get(entityTB);
        if (methods == null) {
            // Unknown entities get an immutable empty list, so callers must not add to it; use
            // addEntityMethod instead.
            return Collections.emptyList();
        }
        return methods;
    }
    
    private void addMethodImports(Collection<String> imports) {
        // Every method builder contributes its imports, whether or not its entity was registered
        // with addEntity.
        for (List<IMethodBuilder> methods : _entityMethods.values()) {
            for (IMethodBuilder method : methods) {
                List<String> impList = method.getImports();
                for (String imp : impList) {
                    imports.add(imp);
                }
            }
        }
    }


    
    ///////////////////////////////////////////////////////////
    //
    //      Template specific methods
    //
    ///////////////////////////////////////////////////////////
    
    /**
     * Converts a property name to a lower case initial character for use
     * in naming methods.
     * @param propertyName
     * @return the property name with a lower case initial character
     */
    public String propertyLower(String propertyName) {
        return StringUtil.initLower(propertyName);
    }

}

package oracle.eclipse.tools.adf.view.appgen.templating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.appgen.generators.internal.SessionBeanNamedQueryMethodBuilder;
import oracle.eclipse.tools.common.services.appgen.templating.ClassTemplateBean;

/**
 * Template bean for the generated JSF controller class; its bean name is the name registered in
 * faces-config.
 */
public class ManagedBeanTemplateBean extends ClassTemplateBean {
    private static final String ID = "managedBean"; //$NON-NLS-1$
    
    private final Map<EntityTemplateBean, List<SessionBeanNamedQueryMethodBuilder>> _namedQueryEntityMethods = new HashMap<EntityTemplateBean, List<SessionBeanNamedQueryMethodBuilder>>();
	private final List<EntityTemplateBean>  _entities = new ArrayList<EntityTemplateBean>();

	private final String _beanName;
    private final String _name;

    /**
     * The name should be a class name: the bean name derives from its simple name, e.g.
     * "com.x.CustomerController" gives "customerController".
     */
    public ManagedBeanTemplateBean(String name) {
    	_name = name;
    	
    	// getSimpleName is inherited and must work before any other state is set. An empty simple
    	// name throws StringIndexOutOfBoundsException.
    	String temp = getSimpleName();
        _beanName = temp.substring(0, 1).toLowerCase() + temp.substring(1);
    }

    @Override
    public String getContextID() {
        return ID;
    }

    public String getBeanName() {
    	return _beanName;
    }
    
    public String getClassName() {
        return _name;
    }

    /**
     * Add an entity definition
     * @param entityTB The entity template bean
     */
    public void addEntity(EntityTemplateBean entityTB) {
        // Same import rule as the service bean: the entity's class is imported only when its
        // package differs from the bean's.
        if (entityTB != null) {
            _entities.add(entityTB);

            // Get the package of the entity and if the template bean and the entity are in
            // in different packages, then add the import, so we don't have to spec the fully
            // qualified name of the entity class
            String beanPackage = this.getPackage();
            String entityPackage = entityTB.getPackage();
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

    public List<EntityTemplateBean> getEntities() {
        return _entities;
    }
    
    
    
    public List<SessionBeanNamedQueryMethodBuilder> getNamedQueryEntityMethods(EntityTemplateBean entityTB) {
    	List<SessionBeanNamedQueryMethodBuilder> methods = _namedQueryEntityMethods.get(entityTB);
        if (methods == null) {
            // Returns an immutable empty list for entities without named-query methods; callers
            // must not add to it.
            return Collections.emptyList();
        }
        return methods;
    }
    
    /**
     * @param entityTB The entity on which the methods operate
     * @param method    The method operating on the entity
     */
    public void addNamedQueryEntityMethod(EntityTemplateBean entityTB, SessionBeanNamedQueryMethodBuilder method) {
    	// Lists are created lazily per entity, keyed on the exact instance, and keep insertion
    	// order.
    	List<SessionBeanNamedQueryMethodBuilder> methods = _namedQueryEntityMethods.get(entityTB);
        if (methods == null) {
            methods = new ArrayList<SessionBeanNamedQueryMethodBuilder>();
            _namedQueryEntityMethods.put(entityTB, methods);
        }
        
        methods.add(method);
    }
    


}

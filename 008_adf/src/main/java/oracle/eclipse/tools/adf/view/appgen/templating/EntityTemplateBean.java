/*
 * Exposes one JPA entity's class and attribute names to the code templates under the context ID
 * entity. Each value is read from the wrapped entity info on every call, and none is cached. Names
 * are derived from the persistent type, and the package comes from the fully qualified class name.
 */
package oracle.eclipse.tools.adf.view.appgen.templating;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.common.services.appgen.templating.AbstractTemplateBean;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

public class EntityTemplateBean extends AbstractTemplateBean {
    private static final String ID = "entity"; //$NON-NLS-1$

    private final IEntityInfo _entityInfo;

    public EntityTemplateBean(IEntityInfo entityInfo) {
        _entityInfo = entityInfo;
        
        // Logs before throwing, so the failure is recorded even when a caller catches the
        // exception.
        if (_entityInfo == null) {
            IllegalArgumentException iae = new IllegalArgumentException("Program Error: Entity info is null"); //$NON-NLS-1$
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae); //$NON-NLS-1$
            throw iae;
        }
    }

    @Override
    public String getContextID() {
        return ID;
    }

    @Override
    public String getDisplayName() {
        return _entityInfo.getName();
    }

    /**
     * Get name of entity class
     * @return String
     */
    public String getClassName() {
        return _entityInfo.getEntity().getPersistentType().getName();
    }

    /**
     * Get simple name of entity class
     * @return String
     */
    public String getSimpleName() {
        return _entityInfo.getEntity().getPersistentType().getSimpleName();
    }

    /**
     * Get package of entity class
     * @return String
     */
    public String getPackage() {
        return ClassUtil.getPackageName(getClassName());
    }
    
    /**
     * Lowercases only the first character. For example, CustomerOrder gives customerOrder. The
     * simple name must be non-empty, or substring throws.
     */
    public String getSimpleNameAsField() {
    	String name = getSimpleName();
    	
    	return name.substring(0, 1).toLowerCase() + name.substring(1);
    }
    
    /**
     * Builds a new list on each call, with names in the order the entity info returns its
     * persistent attributes.
     */
    public List<String> getAttributes() {
    	List<String> attrs = new ArrayList<String>();
    	
    	for(IEntityInfo.IAttribute attr : _entityInfo.getPersistentAttributeInfo()) {
    		attrs.add(attr.getName());
    	}
    	
    	return attrs;
    }

    /**
     * Columns are simply every persistent attribute, in the same order as getAttributes.
     */
    public List<String> getDisplayColumns() {
    	return getAttributes();
    }

}

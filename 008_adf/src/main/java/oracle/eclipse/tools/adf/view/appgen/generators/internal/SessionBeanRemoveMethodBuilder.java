/*
 * Session-bean variant of the remove-method builder: it hands the session bean, entity info and
 * entity template bean to the base class, and its getImports returns an immutable empty list, so
 * the remove method adds no imports.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.SessionBeanTemplateBean;

public class SessionBeanRemoveMethodBuilder extends AbstractRemoveMethodBuilder
{
    public SessionBeanRemoveMethodBuilder(SessionBeanTemplateBean sessionBeanTB, IEntityInfo entityInfo, 
        EntityTemplateBean entityTB)
    {
        super(sessionBeanTB, entityInfo, entityTB);
    }

    @Override
    public List<String> getImports()
    {
        // no imports required
        return Collections. emptyList();
    }

}

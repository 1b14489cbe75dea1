/*
 * Forwards page definition requests to the manager by full name, passing false for a lookup and
 * true for a create; removal is not forwarded.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.objects.PageDefinition;

final class PageDefinitionServiceImpl implements PageDefinitionService {
    private DTRTManagerImpl manager;

    public PageDefinitionServiceImpl(
            final DTRTManagerImpl manager
    ) {
        this.manager = manager;
    }

    public void dispose() {
        this.manager = null;
    }

    public PageDefinition findPageDefinition(
            final String sFullName
    ) {
        return manager.getPageDefinition(sFullName, false);
    }

    @Override
    public PageDefinition createPageDefinition(
            final String sFullName
    ) {
        return manager.getPageDefinition(sFullName, true);
    }

    @Override
    public void removePageDefinition(
            final String sFullName
    ) {
    }
}

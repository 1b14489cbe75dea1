/*
 * Exposes the manager's bean structure lookup by path, with find and create differing only in the
 * flag passed down; class loading is refused at design time.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.BeanStructureService;
import oracle.adfdt.model.objects.BeanStructure;

final class BeanStructureServiceImpl implements BeanStructureService {

    private DTRTManagerImpl manager;

    public BeanStructureServiceImpl(DTRTManagerImpl manager) {
        this.manager = manager;
    }

    public void dispose() {
        this.manager = null;
    }

    public BeanStructure findBeanStructure(String sPath) {
        return this.manager.getBeanStructure(sPath, false);
    }

    public BeanStructure createBeanStructure(String sPath) {
        return this.manager.getBeanStructure(sPath, true);
    }

    public Class findClass(String sClass) {
        throw new UnsupportedOperationException("This method should not be invoked during design time.");
    }

}

/*
 * Serves application and data control lookups by delegating to the shared DTRTManagerImpl; a name
 * reported empty selects the manager's default application instead of a named one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.List;

import oracle.adfdt.model.ApplicationService;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

final class ApplicationServiceImpl implements ApplicationService {

    private DTRTManagerImpl manager;

    public ApplicationServiceImpl(DTRTManagerImpl manager) {
        this.manager = manager;
    }

    public void dispose() {
        this.manager = null;
    }

    public Application findApplication(String sFullName) {
        return getApplication(sFullName, false);
    }

    public Application createApplication(String sFullName) {
        return getApplication(sFullName, true);
    }

    public List<Application> findAllApplications() {
        return this.manager.getApplications();
    }

    public DataControl findClientDataControl(Application app, String dcName) {
        return this.manager.getDataControl(app, dcName);
    }

    public DataControl configureBC4JClientDataControl(DataControl dc) {
        throw new UnsupportedOperationException();
    }

    private Application getApplication(String sFullName, boolean create) {
        // The create flag is passed through, so findApplication and createApplication share this
        // path and differ only in whether a missing application is created.
        return DTRTUtil.isEmpty(sFullName) ? this.manager.getApplication(create) : this.manager.getApplication(sFullName, create);
    }

}

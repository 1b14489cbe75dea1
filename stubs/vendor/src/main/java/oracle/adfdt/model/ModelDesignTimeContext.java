/* Stand-in for the vendor's ADF design-time library (ModelDesignTimeContext): only what the project's callers use. */
package oracle.adfdt.model;

import oracle.adfdt.model.objects.Application;

public interface ModelDesignTimeContext {
	default Application getApplication() { return null; }
	default ApplicationService getApplicationService() { return null; }
}

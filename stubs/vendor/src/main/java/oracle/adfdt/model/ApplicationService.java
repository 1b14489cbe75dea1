/* Stand-in for the vendor's ADF design-time library (ApplicationService): only what the project's callers use. */
package oracle.adfdt.model;

public interface ApplicationService {
	/** The data control of that name the application uses. */
	oracle.adfdt.model.objects.DataControl findClientDataControl(oracle.adfdt.model.objects.Application app, String dcName);
}

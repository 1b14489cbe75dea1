/* Stand-in for the vendor's ADF design-time library (PageDefinitionService): only what the project's callers use. */
package oracle.adfdt.model;

import oracle.adfdt.model.objects.PageDefinition;

public interface PageDefinitionService {
	PageDefinition createPageDefinition(String a0);
	void removePageDefinition(String a0);
}

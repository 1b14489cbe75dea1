/*
 * Finds or creates configurations through the shared manager, and uses the manager's local
 * configuration when the name is reported empty.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.objects.Configuration;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

final class ConfigurationServiceImpl implements ConfigurationService
{

	private DTRTManagerImpl manager;

	public ConfigurationServiceImpl(DTRTManagerImpl manager)
	{
		this.manager = manager;
	}

	public void dispose()
	{
		this.manager = null;
	}

	public Configuration findConfiguration(String sFullName)
	{
		return getConfiguration(sFullName, false);
	}

	public Configuration createConfiguration(String sFullName)
	{
		return getConfiguration(sFullName, true);
	}

	private Configuration getConfiguration(String sFullName, boolean create)
	{
		// The create flag selects between lookup only and lookup with creation for both the local
		// and the named configuration.
		return DTRTUtil.isEmpty(sFullName) ? this.manager.getLocalConfiguration(create) : this.manager.getConfiguration(
				sFullName, create);
	}
}

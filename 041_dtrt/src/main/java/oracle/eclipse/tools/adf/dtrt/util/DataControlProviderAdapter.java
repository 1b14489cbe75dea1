/*
 * Gives empty bodies for the loading, change and reset callbacks of a data control provider
 * listener, so a subclass overrides only the events it needs.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;

/**
 * A data control provider listener doing nothing, to extend.
 */
public class DataControlProviderAdapter implements IDataControlProvider.IDataControlProviderListener {

	@Override
	public void handleStructureLoading(IDataControlProvider provider) {
	}

	@Override
	public void handleStructureChange(IDataControlProvider provider) {
	}

	@Override
	public void handleStructureReset(IDataControlProvider provider) {
	}
}

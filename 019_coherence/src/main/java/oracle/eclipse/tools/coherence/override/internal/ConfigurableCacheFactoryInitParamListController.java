/*
 * Links the init-param list to its XML. It supplies the parent, container and item paths, wraps
 * each ListItem in a ConfigurableCacheFactoryInitParam and unwraps it back. The overridden swap
 * reorders two entries by exchanging their backing items and rewriting their values.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IConfigurableCacheFactoryInitParam;

public class ConfigurableCacheFactoryInitParamListController
	extends ListItemListController<IConfigurableCacheFactoryInitParam>
{
	/**
	 * Full path from the owning element down to the container; ELEMENT_PATH names only the
	 * container.
	 */
	private static final String PARENT_PATH = "configurable-cache-factory-config/init-params";
	private static final String ELEMENT_PATH = "init-params";
	private static final String PATH = "init-param";

	@Override
	protected ListItem unwrap(final IConfigurableCacheFactoryInitParam obj)
	{
		// The cast succeeds only for elements this controller created in wrap.
		return ((ConfigurableCacheFactoryInitParam) obj).getListItem();
	}

	@Override
	protected IConfigurableCacheFactoryInitParam wrap(final ListItem obj)
	{
		// The new element's parent is the controller's list.
		return new ConfigurableCacheFactoryInitParam(getList(), ICoherenceOverride.PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG, obj);
	}

	@Override
	protected String getParentPath()
	{
		return PARENT_PATH;
	}

	@Override
	protected String getElementPath()
	{
		return ELEMENT_PATH;
	}

	@Override
	protected String getPath()
	{
		return PATH;
	}

	/**
	 * Exchanges the list items of the two params and then writes each param's
	 * previous values into the item it now holds.
	 */
	@Override
	public void swap(IConfigurableCacheFactoryInitParam a, IConfigurableCacheFactoryInitParam b)
	{
		// All eight texts are captured before the items change hands, because afterwards each
		// getter would read the other entry's XML.
		final String paramNameA = a.getParamName().getText(false);
		final String paramTypeA = a.getParamType().getText(false);
		final String paramValueA = a.getParamValue().getText(false);
		final String descriptionA = a.getDescription().getText(false);
		final String paramNameB = b.getParamName().getText(false);
		final String paramTypeB = b.getParamType().getText(false);
		final String paramValueB = b.getParamValue().getText(false);
		final String descriptionB = b.getDescription().getText(false);
		final ConfigurableCacheFactoryInitParam aParam = (ConfigurableCacheFactoryInitParam) a;
		final ConfigurableCacheFactoryInitParam bParam = (ConfigurableCacheFactoryInitParam) b;
		final ListItem saveItem = aParam.getListItem();

		// From here on, a reads and writes b's former XML item and b reads and writes a's. Each
		// setter forces a refresh, compares the stored text with the captured one and writes only
		// when they differ. For example, if a was named "x" and b "y", a now sees "y", and
		// setParamName("x") writes "x" into that item.
		aParam.setListItem(bParam.getListItem());
		bParam.setListItem(saveItem);
		a.setParamName(paramNameA);
		a.setParamType(paramTypeA);
		a.setParamValue(paramValueA);
		a.setDescription(descriptionA);
		b.setParamName(paramNameB);
		b.setParamType(paramTypeB);
		b.setParamValue(paramValueB);
		b.setDescription(descriptionB);
	}

}

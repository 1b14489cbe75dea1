/*
 * Supplies possible values read from the project's configuration through
 * CoherenceCacheConfigService, located by the parentPath, attributePath and valuePath parameters.
 * A provider whose parent path is cluster-config/filters registers itself on the root
 * configuration's shared OverrideValuesProviderList when it is initialised. It removes itself on
 * dispose, so RefreshAllMethods can recompute every registered provider together.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.CoherenceCacheConfigService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.modeling.Status;

public class OverrideValuesProvider extends PossibleValuesService {
	
	String parentPath;
	String attributePath;
	String valuePath;
	/**
	 * Severity reported for a value that is not in the list; it stays ERROR unless the severity
	 * parameter is ok, info or warning.
	 */
	int invalidValueSeverity = Status.Severity.ERROR;

	@Override
	public int getInvalidValueSeverity(String invalidValue) {
		return invalidValueSeverity;
	}
	
	@Override
	protected void initPossibleValuesService() {
		
		parentPath = param( "parentPath" );
		attributePath = param( "attributePath" );
		valuePath = param( "valuePath" );
		String severity = param("severity");
		
		if (severity != null)
		{
			// Both ok and info map to OK, and any other string keeps ERROR.
			if ("ok".equals(severity) || "info".equals(severity))
			{
				this.invalidValueSeverity = Status.Severity.OK;
			}
			else if ("warning".equals(severity))
			{
				this.invalidValueSeverity = Status.Severity.WARNING;
			}
		}
		
		if("cluster-config/filters".equals(parentPath)) {
			ICoherenceCacheConfig root = context( Element.class ).nearest( ICoherenceCacheConfig.class );
			OverrideValuesProviderList list = root.getOverrideValueProviderList().content();
			// The first provider to register creates the list and stores it on the root; later
			// ones join it.
			if(list == null) {
				list = new OverrideValuesProviderList(this);
				root.setOverrideValueProviderList(list);
			} else {
				list.add(this);
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		//Unregister the override filter
		if("cluster-config/filters".equals(parentPath)) {
			ICoherenceCacheConfig root = context( Element.class ).nearest( ICoherenceCacheConfig.class );
			OverrideValuesProviderList list = root.getOverrideValueProviderList().content();
			if(list != null) {
				list.remove(this);
			}
		}
	}

	@Override
	protected void compute(Set<String> values) {
		Element el = context(Element.class);
		if (el != null)
		{
			IProject project = el.adapt(IProject.class);
			// Without an element or an adapted project, no values are added and the set stays
			// empty.
			if (project != null)
			{
				for (String value : CoherenceCacheConfigService.getListOfValues(project, parentPath, attributePath, valuePath))
				{
					values.add(value);
				}
			}
		}
	
	}

	/**
	 * Makes the protected refresh reachable for OverrideValuesProviderList and RefreshAllMethods.
	 */
	public void refreshAll() {
		refresh();
	}

}

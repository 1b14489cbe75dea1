/*
 * Builds a facet preset for two known preset ids, but only when the primary runtime's name starts
 * with the WebLogic prefix. The preset combines the latest version that runtime supports for each
 * of three facets with a pinned JPA facet version, 2.0 or 2.1 depending on the id. If any of these
 * facet versions cannot be resolved, no preset is returned.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IPresetFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.PresetDefinition;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class NewADFApplicationJPAProjectPresetFactory 
    implements IPresetFactory 
{
	private static final String PRESET_ID_20                = "preset.oracle.adf.jpa.20";  //$NON-NLS-1$
	private static final String PRESET_ID_21                = "preset.oracle.adf.jpa.21";  //$NON-NLS-1$
	private static final String RUNTIME_NAME_PREFIX         = "Oracle WebLogic Server";  //$NON-NLS-1$
	
	/**
	 * Facets whose version is taken as the newest one the chosen runtime supports.
	 */
	private final static String[] LATEST_FACET_IDS = new String[] {"java", "jst.ejb", "wls.ejb"};  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
	/**
	 * Maps a facet id to the exact version string fixed by the matching preset id.
	 */
	private static final Map<String, String> FIXED_FACETS_20;
	private static final Map<String, String> FIXED_FACETS_21;
	
	static
	{
		FIXED_FACETS_20 = new HashMap<String, String>();
		FIXED_FACETS_20.put("jpt.jpa", "2.0");   //$NON-NLS-1$  //$NON-NLS-2$
		FIXED_FACETS_21 = new HashMap<String, String>();
		FIXED_FACETS_21.put("jpt.jpa", "2.1");   //$NON-NLS-1$  //$NON-NLS-2$
	}
	
	public NewADFApplicationJPAProjectPresetFactory() 
	{
	}

	public PresetDefinition createPreset(final String id, final Map<String, Object> context) 
		throws CoreException 
	{
		PresetDefinition definition = null;
		
		if(PRESET_ID_20.equals(id) || PRESET_ID_21.equals(id))
		{
			final IRuntime runtime = (IRuntime)context.get(IPresetFactory.CONTEXT_KEY_PRIMARY_RUNTIME);
			// Any other id, a missing runtime or a runtime with another name leaves the definition
			// null.
			if(runtime != null && runtime.getName().startsWith(RUNTIME_NAME_PREFIX))
			{
				final Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
				for(String facetId: LATEST_FACET_IDS)
				{
					IProjectFacetVersion fv = getLatestProjectFacetVersion(facetId, runtime);
					if(fv != null)
					{
						facets.add(fv);
					}
				}
				Map<String, String> fixedFacets = null;
				if(PRESET_ID_20.equals(id))
				{
					fixedFacets = FIXED_FACETS_20;
				}
				else if(PRESET_ID_21.equals(id))
				{
					fixedFacets = FIXED_FACETS_21;
				}
				if(fixedFacets != null)
				{
					for(String fixedFacetId: fixedFacets.keySet())
					{
						IProjectFacet pf = ProjectFacetsManager.getProjectFacet(fixedFacetId);
						if(pf != null)
						{
							IProjectFacetVersion fv = pf.getVersion(fixedFacets.get(fixedFacetId));
							if(fv != null)
							{
								facets.add(fv);
							}
						}
					}
					// The set must hold one version per latest facet id plus one per fixed facet.
					// For example, 3 plus 1 gives 4, and if any lookup returned null the count
					// falls short and null is returned instead of a partial preset.
					if(facets.size() == (LATEST_FACET_IDS.length + fixedFacets.size()))
					{
						definition = new PresetDefinition(Resources.PRESET_LABEL, 
								                          Resources.PRESET_DESCRIPTION, facets);
					}
				}
			}
		}
		return definition;
	}

	/**
	 * Returns null when the runtime is null, the id is null or empty, or no facet has that id.
	 * Otherwise it returns the facet's latest version supported by the runtime.
	 */
	private IProjectFacetVersion getLatestProjectFacetVersion(final String facetId, 
			                                                  final IRuntime runtime) 
		throws CoreException 
	{
		IProjectFacetVersion fv = null;
		if(runtime != null && facetId != null && facetId.length() > 0)
		{
			final IProjectFacet pf = ProjectFacetsManager.getProjectFacet(facetId);
			if(pf != null)
			{
				fv = pf.getLatestSupportedVersion(runtime);
			}
		}
		return fv;
	}
	
	private static final class Resources
    extends NLS
	{
		public static String PRESET_LABEL;
		public static String PRESET_DESCRIPTION;

		static
		{
			initializeMessages(NewADFApplicationJPAProjectPresetFactory.class.getName(),
					Resources.class);
		}
	}
}

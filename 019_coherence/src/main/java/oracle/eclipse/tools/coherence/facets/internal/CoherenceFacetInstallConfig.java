package oracle.eclipse.tools.coherence.facets.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/**
 * Install configuration of the Coherence facet: the library install delegate and the choice of the
 * configuration files to create (override, cache configuration, POF configuration). By default the
 * cache configuration is created and the other two are not.
 */
public class CoherenceFacetInstallConfig extends LibraryFacetInstallConfig
{
    public static final String PROP_CREATE_OPERATIONAL_CONFIG = "PROP_CREATE_OPERATIONAL_CONFIG"; //$NON-NLS-1$
    public static final String PROP_CREATE_CACHE_CONFIG = "PROP_CREATE_CACHE_CONFIG"; //$NON-NLS-1$
    public static final String PROP_CREATE_POF_CONFIG = "PROP_CREATE_POF_CONFIG"; //$NON-NLS-1$

    private final Map<String, Object> properties = new HashMap<String, Object>();

    public CoherenceFacetInstallConfig()
    {
        this.properties.put( PROP_CREATE_OPERATIONAL_CONFIG, Boolean.FALSE );
        this.properties.put( PROP_CREATE_CACHE_CONFIG, Boolean.TRUE );
        this.properties.put( PROP_CREATE_POF_CONFIG, Boolean.FALSE );
    }

    public Object getProperty( final String name )
    {
        return this.properties.get( name );
    }

    public void setProperty( final String name, final Object value )
    {
        this.properties.put( name, value );
    }

    /** Makes the install and version change configuration of the Coherence facets. */
    public static final class Factory implements IActionConfigFactory
    {
        public Object create()
        {
            return new CoherenceFacetInstallConfig();
        }
    }

    /** Makes the uninstall configuration of the Coherence facet. */
    public static final class UninstallFactory implements IActionConfigFactory
    {
        public Object create()
        {
            return new LibraryFacetUninstallConfig();
        }
    }

    /** Makes the install data model of the GAR facet. */
    public static final class GarFactory implements IActionConfigFactory
    {
        public Object create()
        {
            return DataModelFactory.createDataModel( new GarFacetInstallDataModelProvider() );
        }
    }
}

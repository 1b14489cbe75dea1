/*
 * IVersionProvider that reports a single technology extension's version for a fixed set of
 * namespace ids, converting that version through the plugin Activator's version factory.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import java.util.Set;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;

public class TechExtensionVersionProvider implements IVersionProvider
{

    private Set<String> _nsIds;
    private AbstractTechnologyExtension _techExt;
    
    public TechExtensionVersionProvider(AbstractTechnologyExtension techExt, Set<String>supportedNSIds)
    {
        super();
        this._techExt = techExt;
        this._nsIds = supportedNSIds;
    }

    @Override
    public IVersion getVersion(String nsId)
    {
        // Returns null in two cases: when nsId is not in the set passed to the constructor, or
        // when Activator.getDefault() returns null. Every supported id yields the same extension
        // version.
        if (_nsIds.contains(nsId))
        {
            Activator activator = Activator.getDefault();
            if (activator != null)
            {
                return activator.getVersionFactory().getVersion(_techExt.getVersion());
            }
        }
        //TODO: should throw one that is unsupported
        return null;
    }
    

}

/*
 * Reports an ADF Essentials runtime component for GlassFish server runtimes by finding ADF jars in
 * the runtime's domains. It acts only on a runtime of type glassfish, and only when the
 * oracle.glassfish.adf component type is registered. It scans each domain directory for
 * adf-share-security.jar, cuts the installed ADF version to three parts, and builds a one-element
 * component list at that version. Found versions are cached per runtime, and every other case
 * yields an empty list.
 */
package oracle.eclipse.tools.adf.view.glassfish;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;
import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.glassfish.GlassFishRuntime;
import oracle.eclipse.tools.glassfish.RuntimeComponentProvider;

import org.eclipse.sapphire.Version;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;

public class AdfEssentialsRuntimeComponentProvider extends RuntimeComponentProvider
{
    /**
     * Synchronized map from each runtime to its detected version. Only successful detections are
     * stored, so a runtime without ADF is scanned again on every call, and entries are never
     * removed.
     */
    private Map<IRuntime, String> cached = Collections.synchronizedMap(new HashMap<IRuntime, String>());
    /**
     * Limits the unsupported-version error to one log entry per provider instance, shared across
     * all runtimes.
     */
    private boolean logWarningOnce = false;

    @Override
    public List<IRuntimeComponent> getRuntimeComponents( final IRuntime runtime )
    {
        if(runtime.getRuntimeType().getId().equals("glassfish"))
        {
            final IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType("oracle.glassfish.adf");
            
            // Without a registered component type nothing can be created, so the scan is skipped
            // and the empty list is returned.
            if(type != null)
            {
                String cachedVersion = this.cached.get(runtime);
                if(cachedVersion != null)
                {
                    return createRuntimeComponents(runtime, type, cachedVersion);
                }
                
                GlassFishRuntime gf = (GlassFishRuntime) runtime.loadAdapter(GlassFishRuntime.class, null);
                Version gfVersion = gf.getVersion();
                
                String adfVersion = null;
                // Domains are the subdirectories of the domains folder under the runtime location.
                // listFiles returns null when that folder is missing or unreadable, and the loop
                // treats that as having no domains.
                File domainPath = new File(runtime.getLocation().toFile(), "domains");
                File[] domains = domainPath.listFiles();
                for(File f: domains != null ? domains : new File[0])
                {
                    if(f.isDirectory())
                    {
                        // A domain qualifies if the jar sits in either lib or lib/applibs. The
                        // version itself comes from the helper, given the whole domain folder.
                        File adfJar = new File(f + "/lib/adf-share-security.jar");
                        File adfAppLibJar = new File(f + "/lib/applibs/adf-share-security.jar");
                        if(adfJar.exists() || adfAppLibJar.exists())
                        {
                            String jarVersion = ADFGlassfishUtil.getInstalledADFVersion(f);
                            if(jarVersion != null)
                            {
                                String[] parts = jarVersion.split("\\.");
                                if (parts.length >= 3)
                                {
                                    // Keeps only the first three dot-separated parts, so
                                    // 12.1.3.0.0 becomes 12.1.3. A version with fewer parts leaves
                                    // adfVersion null, and the break below then ends the scan with
                                    // no result.
                                    adfVersion = parts[0] + "." + parts[1] + "." + parts[2];
                                }
                                // A 12.2 version on a GlassFish before 4 is dropped and the
                                // next domain is tried.
                                if ( adfVersion != null && adfVersion.startsWith("12.2") && gfVersion.matches("4)") )
                                {
                                    if (!this.logWarningOnce)
                                    {
                                        String msg = String.format("ADF essentials version %s is detected in domain '%s'. This version is not supported by Glassfish %s", jarVersion, f.getName(), gfVersion);
                                        // The message is wrapped in a new Exception so the log
                                        // entry carries a stack trace.
                                        ADFPlugin.logError(msg, new Exception(msg));
                                        this.logWarningOnce = true;
                                    }
                                    adfVersion = null;
                                    continue;//try another domain...
                                }
                                // The first domain with an accepted version wins. listFiles gives
                                // no guaranteed order, so with several ADF domains the chosen one
                                // is not fixed.
                                break;
                            }
                        }
                    }
                }
                if(adfVersion != null)
                {
                    // The cache is written only here, after a version was accepted.
                    cached.put(runtime,adfVersion);
                    return createRuntimeComponents(runtime, type, adfVersion);
                }
            }
        }
        return Collections.emptyList();
    }

    private List<IRuntimeComponent> createRuntimeComponents(IRuntime runtime, IRuntimeComponentType type, String adfVersion)
    {
        final List<IRuntimeComponent> ret = new ArrayList<IRuntimeComponent>( 1 );
        
        final IRuntimeComponentVersion rcv
                      = type.getVersion( adfVersion );
        final Map<String,String> properties = new HashMap<String,String>();
        final IRuntimeComponent e = RuntimeManager.createRuntimeComponent( rcv, properties );
        ret.add( e );
        return ret;
    }
}

/*
 * Supplies an ADF runtime component for GlassFish server runtimes by scanning each domain
 * directory under the runtime location for the ADF share-security jar and reading the installed
 * ADF version. getRuntimeComponents trims that version to three parts and adjusts 12.2 releases by
 * GlassFish version. It caches the result per runtime and passes it to createRuntimeComponents,
 * which wraps it in a single component. Other runtime types, or runtimes with no usable version,
 * get an empty list.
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

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.RuntimeFacetComponentProviderDelegate;

public class ADFRuntimeComponentProviderDelegate extends RuntimeFacetComponentProviderDelegate
{
	/**
	 * Synchronized map from runtime to its three-part ADF version; only found versions are stored,
	 * so a runtime with none is rescanned on every call.
	 */
	private Map<IRuntime, String> cached = Collections.synchronizedMap( new HashMap<IRuntime, String>() );
	/**
	 * Set after the first unsupported-version error, so that error is logged once per delegate
	 * instance across all runtimes.
	 */
	private boolean logWarningOnce = false;

	public List<IRuntimeComponent> getRuntimeComponents( final IRuntime runtime )
	{
		if( runtime.getRuntimeType().getId().startsWith( "org.glassfish.jst.server.runtime.glassfish" ) )
		{
			final IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType( "oracle.glassfish.adf" );

			if( type != null )
			{
				final String cachedVersion = this.cached.get( runtime );

				if( cachedVersion != null )
				{
					return createRuntimeComponents( runtime, type, cachedVersion );
				}

				String adfVersion = null;
				final File domainPath = new File( runtime.getLocation().toFile(), "domains" );
				// listFiles returns null when the domains directory is missing or unreadable;
				// adfVersion then stays null and the empty list is returned.
				final File[] domains = domainPath.listFiles();

				if( domains != null )
				{
					for( File f : domains )
					{
						if( f.isDirectory() )
						{
							final File adfJar = new File( f + "/lib/adf-share-security.jar" );
							final File adfJar2 = new File( f + "/lib/applibs/adf-share-security.jar" );

							if( adfJar.exists() || adfJar2.exists() )
							{
								final String jarVersion = 
										ADFGlassfishUtil.getInstalledADFVersion( f );

								if( jarVersion != null )
								{
									final String[] parts = jarVersion.split( "\\." );

									if( parts.length >= 3 )
									{
										// For example "11.1.2.4.0" becomes "11.1.2"; a version
										// with fewer than three parts skips this domain.
										adfVersion = parts[ 0 ] + "." + parts[ 1 ] + "." + parts[ 2 ];
									}
									else
									{
										continue;
									}
								
									// ADF 12.2.x is not supported on Glassfish 3; report it once and skip it there, else use 12.2.1
									if( adfVersion.startsWith( "12.2" ) )
									{
										// On GlassFish 3.x the version is dropped and the loop
										// moves on, so a later domain may still supply a supported
										// version.
										if( runtime.getRuntimeType().getVersion().startsWith( "3." ) )
										{
											if( !this.logWarningOnce )
											{
												final String msg =
														String.format(
																"ADF essentials version %s is detected in domain '%s'. Unfortunately this version is not supported by Glassfish %s",
																jarVersion, f.getName(), runtime.getRuntimeType().getVersion() );
											
												ADFPlugin.logError( msg, new Exception( msg ) );
												
												this.logWarningOnce = true;
											}
											
											adfVersion = null;
										}
										else
										{
											adfVersion = "12.2.1";
											
											break;
										}
									}
									else
									{
										// A non-12.2 version ends the scan, so the first matching
										// domain in listFiles order wins.
										break;
									}
								}
							}
						}
					}
				}

				if( adfVersion != null )
				{
					this.cached.put( runtime, adfVersion );

					return createRuntimeComponents( runtime, type, adfVersion );
				}
			}
		}

		return Collections.emptyList();
	}

	private List<IRuntimeComponent> createRuntimeComponents( final IRuntime runtime, 
			final IRuntimeComponentType type,
			final String adfVersion )
	{
		// Sized for the single component this method returns.
		final List<IRuntimeComponent> ret = new ArrayList<IRuntimeComponent>( 1 );
		final IRuntimeComponentVersion componentVersion = type.getVersion( adfVersion );
		final Map<String, String> properties = new HashMap<String, String>();
		final IRuntimeComponent component = RuntimeManager.createRuntimeComponent( componentVersion, properties );

		ret.add( component );

		return ret;
	}

}

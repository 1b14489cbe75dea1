/*
 * Offers at most one ADF runtime component for a WebLogic install. Installs older than 10.3.4 get
 * none. For newer ones it reads the JRF version, switching to a shortened JRF implementation
 * version when the two disagree. It then matches that string against the registered ADF versions
 * and builds a component that records the install's home directory.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.RuntimeComponentProvider;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;

import org.eclipse.sapphire.Version;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * Runtime component provider for ADF - depends on actual libraries
 * 
 */
public class ADFRuntimeComponentProvider extends RuntimeComponentProvider {

  public final static String ADF_RUNTIME_COMPONENT_TYPE_ID = "oracle.weblogic.adf";

  /**
   * Cache of the JRF version per install directory, kept for the lifetime of this provider
   * instance.
   */
  private Map<File, String> versions = new HashMap<File, String>();

  private static final String WLS_HOME_PROP_KEY = "wls.home";

  @Override
  public List<IRuntimeComponent> getRuntimeComponents(
      WebLogicServerInstall install) {
    if (install.getVersion().compareTo(WebLogicServerVersion.VERSION_10_3_4) >= 0) {
      IRuntimeComponentType type = (RuntimeManager.getRuntimeComponentType(ADF_RUNTIME_COMPONENT_TYPE_ID));
      if (type != null) {
        String version = getVersion(install);
        if (version != null) {
          // the JRF implementation version may differ from the JRF version;
          // if so, derive the ADF version from the implementation version
          IRuntimeComponentVersion rcv;

          String implVer = JRFRuntimeUtil
              .getJRFRuntimeImplVersion(install.getLocation());
          // Example: version "11.1.1" with implementation version "11.1.2.0.0" fails the prefix
          // test, so version becomes "11.1.2".
          if (!implVer.startsWith(version)) {
            version = trim(implVer);
          }

          rcv = getAdfVersion(version);
          // No registered ADF version is a prefix of the version string, so no component is
          // offered.
          if (rcv == null) {
            return Collections.emptyList();
          }

          Map<String, String> properties = new HashMap<String, String>();
          List<IRuntimeComponent> ret = new ArrayList<IRuntimeComponent>(1);

          properties.put(WLS_HOME_PROP_KEY, install.getLocation()
              .getAbsolutePath());
          IRuntimeComponent e = RuntimeManager.createRuntimeComponent(rcv,
              properties);
          ret.add(e);
          return ret;
        }
      }
    }
    return Collections.emptyList();
  }

  /**
   * Keeps the first three segments: "11.1.2.0.0" appends 11, 1 and 2, then stops once the count
   * passes 2, giving "11.1.2".
   */
  private String trim(String implVer) {
    Version ver = new Version(implVer);
    StringBuilder ret = new StringBuilder();
    int n = 0;
    for (long val : ver.segments()) {
      ret.append(val);
      if (++n > 2) {
        break;
      }
      ret.append('.');
    }

    return ret.toString().intern();
  }

  private String getVersion(WebLogicServerInstall install) {
    String cachedVersion = versions.get(install.getLocation());
    // A stored null reads back as a miss, so a null version is looked up again on the next call.
    if (cachedVersion == null) {
      cachedVersion = JRFRuntimeUtil.getJRFRuntimeVersion(install
          .getLocation());
      versions.put(install.getLocation(), cachedVersion);
    }
    return cachedVersion;
  }

  /**
   * Returns the first registered version, in getVersions order, whose string is a prefix of the
   * given version, or null when none matches.
   */
  public static IRuntimeComponentVersion getAdfVersion(String version) {
    IRuntimeComponentType type = RuntimeManager
        .getRuntimeComponentType(ADF_RUNTIME_COMPONENT_TYPE_ID);
    IRuntimeComponentVersion rcv = null;
    for (IRuntimeComponentVersion v : type
        .getVersions()) {
      // prefix match, so longer versions like "10.3.5.0" also match
      if (version.startsWith(v.getVersionString())) {
        rcv = v;
        break;
      }
    }

    return rcv;
  }

}

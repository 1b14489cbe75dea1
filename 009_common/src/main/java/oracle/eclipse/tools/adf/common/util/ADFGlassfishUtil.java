/*
 * Reads GlassFish server settings and ADF version information. Server settings such as the domain
 * path, admin name, port and password come from one attribute map on the server. The installed ADF
 * version is read from the Oracle-Version manifest header of the domain's adf-share-security.jar.
 * This goes from server to domain path to jar to manifest stream, where lines are scanned for the
 * header. Other methods read versions from the faceted project's primary runtime and its runtime
 * components, and list the GlassFish runtime types that are installed.
 */
package oracle.eclipse.tools.adf.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.common.util.fileio.ZipUtil;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class ADFGlassfishUtil 
{
    public static final String GLASSFISH_RUNTIME_TYPE_ID = "org.glassfish.jst.server.runtime.glassfish";
    public static final String GLASSFISH_RUNTIME_COMP_ID = "glassfish";
    public static final String GLASSFISH_WEB_FACET = "glassfish.web";
    public static final String GLASSFISH_ADF_RT_COMPONENT_ID = "oracle.glassfish.adf";
    public static final String[] GLASSFISH_RUNTIME_TYPE_IDS = {"org.glassfish.jst.server.runtime.glassfish4", "org.glassfish.jst.server.runtime.glassfish31"};
    public static final String GLASSFISH_JSF_LIB_ID = "glassfish-system-library-provider-jsf";

    //Manifest tokens;
    /**
     * Token for Oracle version value.
     */
       private static final String ORACLE_VERSION = "Oracle-Version";
    public static File getDomainPath( IServer server )
    {
        // An empty map is the default, so a missing attribute set gives null values instead of a
        // null map.
        Map<String, String> map = server.getAttribute( "generic_server_instance_properties", new HashMap<String, String>() );
          
        // If the domain path key is absent, map.get returns null and new File(null) throws
        // NullPointerException.
        File domainPath = new File(map.get("sunappserver.domainpath"));
        return domainPath;
    }   
    
    public static String getAdmin( IServer server )
    {
        Map<String, String> map = server.getAttribute( "generic_server_instance_properties", new HashMap<String, String>() );
          
        return map.get("sunappserver.adminname");
    }
    
    public static String getAdminPort( IServer server )
    {
        Map<String, String> map = server.getAttribute( "generic_server_instance_properties", new HashMap<String, String>() );
          
        return map.get("sunappserver.adminserverportnumber");
    }
    
    public static String getPassword( IServer server )
    {
        Map<String, String> map = server.getAttribute( "generic_server_instance_properties", new HashMap<String, String>() );
          
        return map.get("sunappserver.adminpassword");
    }

    public static String getInstalledADFVersion( IServer server )
    {
        // Returns null when the domain directory does not exist. Errors that depend on the jar are
        // handled further down.
        File domainPath = getDomainPath(  server );
        if( domainPath.exists() ) {
            return getInstalledADFVersion( domainPath );
        }

        return null;
    }
    
    public static String getInstalledADFVersion( File domainPath ) 
    {
        // The jar path is built by string concatenation with a forward-slash separator under the
        // domain's lib directory.
        File adfJar = new File( domainPath + "/lib/adf-share-security.jar");
        if (adfJar.exists()) {
            String jarVersion = getOracleVersion( adfJar );
            return jarVersion;
        }
        else {
            return null;
        }
    }
    
    /**
     * There are three possible results. It returns the header value when found, null when the
     * manifest or the header is missing, and an empty string when reading the jar throws
     * IOException.
     */
    public static String getOracleVersion( File location ) 
    {
        try {
            return getVersion(location, ORACLE_VERSION);
        } catch (IOException e) {
         return "";
        }
      }
    
    /**
     * Keeps the first two dot-separated tokens, so "11.1.1.7.0" becomes "11.1". Input with fewer
     * than two tokens makes nextToken throw NoSuchElementException.
     */
    public static String getMajorAndMinorVersion(String adfVersion) {
        StringTokenizer tokenizer = new StringTokenizer(adfVersion.trim(), ".", false);
        String majorMinotVer = tokenizer.nextToken()
                        + "."
                        + tokenizer.nextToken();
        return majorMinotVer;
    }
    
    /**
     * Get value from zip file specified by a token. 
     * @param location - zip file
     * @param token - token (key) live MANIFEST.MF file uses for a value. 
     * @return the value if the token exists.
     * @throws IOException
     */
    public static String getVersion(File location, String token) throws IOException
    {
      // The zip and the entry stream are closed in finally blocks. Errors on close are printed and
      // never rethrown, so they cannot hide the value already returned.
      ZipFile zip = ZipUtil.open(location);
      try
      {
        // Only the standard manifest entry is read. Without it the result is null, not an
        // exception.
        ZipEntry zipentry = ZipUtil.getZipEntry(zip, "META-INF/MANIFEST.MF");

        if (zipentry == null)
        {
          return null;
        }

        InputStream in = zip.getInputStream(zipentry);

        try
        {
          return getVersion(in, token);
        }
        finally
        {
          try
          {
            in.close();
          }
          catch (IOException ex)
          {
            ex.printStackTrace();
          }
        }
      }
      finally
      {
        try
        {
          zip.close();
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
    }
    
    /**
     * Scans the manifest line by line and splits each line on ':'. It returns the trimmed second
     * token of the first line whose first token equals the key exactly, and null if no line
     * matches. For example, "Oracle-Version: 11.1.1.7.0" gives "11.1.1.7.0". A value holding
     * another ':' is cut at that colon. A matching line with nothing after the colon makes
     * nextToken throw NoSuchElementException. Manifest continuation lines are not joined.
     */
    private static String getVersion(InputStream stream, String token)
    {
      Scanner scanner = new Scanner(stream);

      String coherenceVersion = null;
      boolean isCoherence = false;

      try
      {
        while (scanner.hasNextLine())
        {
          String line = scanner.nextLine();

          StringTokenizer tokenizer = new StringTokenizer(line, ":", false);

          String key = null;

          if (tokenizer.hasMoreTokens())
          {
            key = tokenizer.nextToken();

            if (token.equals(key))
            {
              return tokenizer.nextToken().trim();
            }
          }
        }
      }
      finally
      {
        scanner.close();
      }

      return isCoherence ? coherenceVersion : null;
    }   
    /**
     * If creating the faceted project fails, the error is logged and the result is null. Only the
     * primary runtime is checked, for the GlassFish ADF component.
     */
    public static String getGlassfishAdfVersion(IProject project) {
        IFacetedProject fproj = null;
        
        try {
            fproj = ProjectFacetsManager.create(project);
        } catch (CoreException e1) {
            WlsCorePlugin.logException(e1);
        }
        if( fproj != null ) {
          IRuntime runtime = fproj.getPrimaryRuntime();
          if (runtime != null)
          {
            return getRuntimeComponentVersion(runtime, GLASSFISH_ADF_RT_COMPONENT_ID);
          }
        }
        return null;
    }
    
    /**
     * Returns the version string of the first component whose type id matches. It returns null for
     * a null runtime, a null component list or no match. Components without a version are skipped.
     */
    public static String getRuntimeComponentVersion(IRuntime runtime, String rtComponentType)
    {
        String ret = null;
        if( runtime != null ) {
            List<IRuntimeComponent> runtimeComponents = runtime.getRuntimeComponents();
            if (runtimeComponents != null)
            {
              for (IRuntimeComponent runtimeComponent : runtimeComponents)
              {
                final IRuntimeComponentVersion runtimeComponentVersion = runtimeComponent.getRuntimeComponentVersion();
                if( runtimeComponentVersion != null ) {
                    if( runtimeComponentVersion.getRuntimeComponentType().getId().equals( rtComponentType ) ) {
                        ret = runtimeComponentVersion.getVersionString();
                        break;
                    }
                }
              }
            }
        }   
        return ret;
    }    
    
    public static String getGlassfishWebFacetVersion( IRuntime runtime ) {
        String glassfishRuntimeCompVersionString = getRuntimeComponentVersion( runtime, GLASSFISH_RUNTIME_COMP_ID );
        // "4" becomes "4.0" and any other version is returned unchanged. A runtime without a
        // glassfish component gives null here, and equals then throws NullPointerException.
        if( glassfishRuntimeCompVersionString.equals("4")) {
            return "4.0";
        }
        else {
            return glassfishRuntimeCompVersionString;
        }
    }
    
    /**
     * Ids are tried in array order. Runtime types that are not installed are skipped, so the list
     * may be empty.
     */
    public static List<IRuntimeType> getGlassfishRuntimeTypes( )
    {
        List<IRuntimeType> ret = new ArrayList<IRuntimeType>();
        for( String id : GLASSFISH_RUNTIME_TYPE_IDS ) {
            IRuntimeType gfRuntimeType = ServerCore.findRuntimeType(id);
            if( gfRuntimeType != null ) {
                ret.add( gfRuntimeType );
            }
        }
        return ret;
    }
}

/*
 * Registers WebLogic shared library modules with the library registry by reading the domain
 * templates found under a runtime's middleware home. On each runtime event, handleEvent derives
 * the middleware home from the runtime location and calls addSharedLibrariesFromTemplate for three
 * template name prefixes across two template directories. That method collects the config.xml text
 * from every matching template archive and parses each one with parse. It then turns every
 * top-level library element into a LibraryModuleRef with a resolved file location before
 * registering it. Message text comes from the NLS-backed Resources class.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.util.StringInputStream;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IRuntime;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * responsible for listening to events of WlsRuntimes and registering the shared libraries
 * declared in the ADF / JRF domain templates of the runtime's middleware home.
 */
@SuppressWarnings("restriction")
public final class ADFWlsRuntimeLifecycleListener implements WlsRuntimeSpy.IListener {

  /**
   * handle events by registering the shared libraries found in the known
   * template directories of the runtime
   */
  public void handleEvent (IRuntime runtime, WlsRuntimeSpy.EventType type)
  {
    final IPath rtLocation = runtime.getLocation ();
    // A runtime with no location has no home to scan, so the event is ignored.
    if ( rtLocation == null )
    {
      return;
    }

    final File wlhome = rtLocation.toFile ();
    // The middleware home is derived from the WebLogic home, and both template directories are
    // resolved beneath it.
    final File mwHome = WlsRuntimeUtil.getMwHome ( wlhome );
    File fmwTemplatesDir = new File (  mwHome, "/oracle_common/common/templates/applications");
    // Each call collects and parses its own set of configs independently, so a failure in one
    // directory does not stop the next call.
    addSharedLibrariesFromTemplate (wlhome,fmwTemplatesDir,"jrf_template_",type);

    fmwTemplatesDir = new File ( mwHome, "/oracle_common/common/templates/wls");
    addSharedLibrariesFromTemplate (wlhome, fmwTemplatesDir, "oracle.adf.template",type);
    addSharedLibrariesFromTemplate (wlhome, fmwTemplatesDir, "oracle.jrf_template",type);
  }

  /**
   * reads the config.xml of the templates starting with the given prefix and
   * registers the libraries declared in it.
   * @param wlhome
   * @param fmwTemplatesDir
   * @param templateNamePrefix
   * @param type
   */
  private void addSharedLibrariesFromTemplate ( final File wlhome, final File fmwTemplatesDir, final String templateNamePrefix, WlsRuntimeSpy.EventType type )
  {
    // A missing template directory means there is nothing to register; nothing is logged.
    if (fmwTemplatesDir.exists ())
    {
      final File mwHome = WlsRuntimeUtil.getMwHome ( wlhome );
  
      // One builder collects config.xml text from every matching template archive, so all of them
      // are parsed afterwards, each as its own document.
      final StringBuilder sb = new StringBuilder();
  
      for ( final File f : fmwTemplatesDir.listFiles() )
      {
        if (f.getName ().startsWith (templateNamePrefix))
        {
          ZipInputStream zis = null;
          try
          {
            zis = new ZipInputStream ( new FileInputStream ( f ) );
  
            // Entries are walked in archive order, and only the first non-directory entry whose
            // name ends in config.xml is read from each archive.
            for ( ZipEntry ze = zis.getNextEntry (); ze != null; ze = zis.getNextEntry () )
            {
              if ( ! ze.isDirectory () && ze.getName().endsWith( "config.xml" ) )
              {
                final byte [] data = new byte [1024];
                int n = zis.read ( data );
                // A NUL character separates consecutive config texts so the joined buffer can
                // later be split back into one string per archive. It is added only when something
                // was already collected and this entry has data.
                if ( sb.length () > 0 && n > 0 ) sb.append ( '\0' );
                while ( n > 0 )
                {
                  sb.append ( new String ( data, 0, n, StandardCharsets.UTF_8 ) );
                  n = zis.read ( data );
                }
                break;
              }
            }
  
            zis.close ();
          }
          catch (IOException e)
          {
            // A read failure for one archive is logged with its path, and the loop moves on to the
            // next file.
            final String msg = Resources.errorReadingADFTemplate + f.getAbsolutePath ();
            ADFPlugin.logError(msg, e);
          }
          finally
          {
            // Closing again in finally covers the failure path, where the explicit close above was
            // skipped.
            if (zis != null)
            {
              try
              {
                zis.close ();
              }
              catch ( IOException e )
              {
                ADFPlugin.log ( e );
              }
            }
          }
        }
      }
  
      // When no matching archive yielded config text, parsing is skipped entirely.
      if ( sb.length() > 0 )
      {
        try
        {
          //----
          // The following snippet parses any libraries found in the config file and register them with eclipse if they are new.
          //----
          for ( final String xml : sb.toString ().split ( "\0" ) )
          {
          // parse throws CoreException on malformed XML, which reaches the outer catch and
          // abandons the remaining configs of this directory.
          final Element rootNode = parse ( xml );
          NodeList nodes = rootNode.getChildNodes();
  
          // Only direct children of the root are examined, so library elements nested deeper are
          // not registered.
          for ( int i = 0; i < nodes.getLength(); i ++ )
          {
            final Node node = nodes.item ( i );
            if ( node.getNodeType () == Node.ELEMENT_NODE ) {
              final Element el = (Element) node;
              final String elName = el.getNodeName ();
              if ( elName.equals ( "library" ) )
              {
                String
                  name = null,
                  specVersionStr = null,
                  implVersionStr = null;
                File location = null;
  
                NodeList cnodes = el.getChildNodes();
                for ( int j = 0; j < cnodes.getLength(); j ++ )
                {
                  final Node cnode = cnodes.item ( j );
  
                  if ( cnode.getNodeType () == Node.ELEMENT_NODE )
                  {
                    final Element childElement = (Element) cnode;
                    if ( childElement.getNodeName().equals ( "name" ) )
                    {
                      name = childElement.getChildNodes().item(0).getNodeValue();
                      int n1 = name.indexOf ( '#' ), n2 = name.indexOf ( '@' );
                      if ( n1 > 0 )
                      {
                        specVersionStr = n2 > n1 ? name.substring ( n1 + 1, n2 ) : name.substring ( n1 + 1 );
                        implVersionStr = n2 > n1 ? name.substring ( n2 + 1 ) : null;
                        name = name.substring ( 0, n1 );
                      }
                    }
                    else if ( childElement.getNodeName().equals ( "source-path" ) )
                    {
                      // Both placeholders resolve to oracle_common under the middleware home, with
                      // backslashes turned into slashes. For a home of C:\mw,
                      // $ORACLE_HOME$/modules/x.jar becomes C:/mw/oracle_common/modules/x.jar. A
                      // path with neither prefix leaves location unset, so the library is skipped.
                      String path = childElement.getChildNodes().item(0).getNodeValue();
                      //@formatter:off
                      final String
                        orclHome = new StringBuilder ()
                                        .append(mwHome.getAbsolutePath().replace('\\', '/'))
                                        .append("/oracle_common").toString ();
                      //@formatter:on
  
                      if ( path.startsWith ( "$ORACLE_HOME$" ) )
                      {
                        path = path.replace ( "$ORACLE_HOME$", orclHome );
                        location = new File ( path );
                      }
                      else if ( path.startsWith ( "$PRODUCT_HOME$" ) )
                      {
                          path = path.replace ( "$PRODUCT_HOME$", orclHome );
                          location = new File ( path );
                      }
                    }
                  }
                }
  
                // A library is considered only when both a name and a resolved source path were
                // found and that path exists on disk. Libraries whose canonical path contains
                // deployable-libraries are then passed over.
                if ( name != null && location != null
                  && location.exists () )
                {
                  // Skip modules located under a "deployable-libraries" directory.
                  if (location.getCanonicalPath().indexOf("deployable-libraries") > 0) continue;
  
                  // Version strings are parsed only when present; an absent part stays null in the
                  // reference.
                  final Version
                    specVersion = specVersionStr == null ? null : new Version ( specVersionStr ),
                    implVersion = implVersionStr == null ? null : new Version ( implVersionStr );
  
                  final LibraryModuleRef ref = new LibraryModuleRef ( name, specVersion, implVersion, false );
  
                  // On a refresh, meeting a library the registry already holds returns from the
                  // whole method, so later libraries in this config and in the remaining configs
                  // are not visited.
                  if ( type == WlsRuntimeSpy.EventType.REFRESH && LibraryModulesSvc.getRegistry ().isLibraryExisting ( ref ) )
                  {
                    // don't re-add if its refresh and module is already registered
                    return;
                  }
  
                  // Other event types register without checking the registry first.
                  LibraryModulesSvc.registerLibraryModule ( ref, location );
                }
              }
            }
          }
          }
        }
        catch ( Exception e )
        {
          // Any failure during parsing or registration is logged once with a generic message,
          // ending work for this directory.
          final String msg = Resources.errRegisterADFSharedLib;
          ADFPlugin.logError( msg, e);
        }
      }
    }
  }

  /**
   * NLS fills the message fields from the properties bundle named after the listener's fully
   * qualified class name; each field name must match a key there.
   */
  private final static class Resources extends NLS
  {
    public static String errRegisterADFSharedLib;
    public static String errorReadingADFTemplate;
    public static String errorParsingConfigXml;

    static { initializeMessages ( ADFWlsRuntimeLifecycleListener.class.getName(), Resources.class ); }
  }

  /**
   * Builds a fresh non-validating parser on each call and returns the root element of the parsed
   * text. External general and parameter entities, external DTD loading and entity expansion are
   * all switched off.
   */
  public final static Element parse ( final String xml ) throws CoreException
  {
    try
    {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ();
      factory.setValidating ( false );
      // do not resolve external entities or DTDs
      factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
      factory.setFeature ( "http://xml.org/sax/features/external-parameter-entities", false );
      factory.setFeature ( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
      factory.setExpandEntityReferences ( false );
      final DocumentBuilder builder = factory.newDocumentBuilder ();

      final InputStream in = new BufferedInputStream ( new StringInputStream ( xml ) );
      return builder.parse ( in ).getDocumentElement();
    }
    catch ( Exception e )
    {
      final String msg = Resources.errorParsingConfigXml;
  
      // Any parser setup or parse failure, including an unsupported feature, is reported as a
      // CoreException carrying the parse-error message.
      throw new CoreException ( CorePlugin.createErrorStatus ( msg, e ) );
    }
  }
}

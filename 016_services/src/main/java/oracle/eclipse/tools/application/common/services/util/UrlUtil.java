/*
 * Static helpers for URLs and URIs. They classify URLs by protocol, take the local file, jar file
 * or jar entry out of a URL, and build relative paths between two file paths. They also test
 * whether one URL lies under another and resolve a relative URI against a workspace resource into
 * a workspace path. Most helpers answer null or false for null input or unparsable text instead of
 * throwing. makeRelative relies on getRelativePath, which relies on removeTrailingSlash, and
 * resolveUri parses through getURI.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.sse.core.utils.StringUtils;

/**
 * Static URL helper.
 */
public class UrlUtil {

    /**
     * Spaces are swapped for "%20" before building a java.net.URI, because the URI parser rejects
     * raw spaces.
     */
    private static final String REGULAR_SPACE = " "; //$NON-NLS-1$
    private static final String URI_ENCODED_SPACE = "%20"; //$NON-NLS-1$

    public static final String FILE_PROTOCOL = "file"; //$NON-NLS-1$
    public static final String HTTP_PROTOCOL = "http"; //$NON-NLS-1$
    public static final String HTTPS_PROTOCOL = "https"; //$NON-NLS-1$
    public static final String JAR_PROTOCOL = "jar"; //$NON-NLS-1$

    /**
     * UrlUtil is a utility.
     */
    public UrlUtil()
    {
        super();
    }

    /**
     * Returns null for null arguments, unparsable text, absolute URIs, or a resolved location that
     * matches no workspace file or container.
     */
    public static IPath resolveUri(IResource referencingResource, String uriStr)
    {
        if(referencingResource == null || uriStr == null)
            return null;

        // remove leading and trailing whitespace
        String modifiedUriStr = StringUtils.strip(uriStr);

        modifiedUriStr = modifiedUriStr.trim();

        // Turns a drive written as "C|/dir" into "C:/dir" before parsing.
        modifiedUriStr = modifiedUriStr.replace('|', ':');

        modifiedUriStr = modifiedUriStr.replace(REGULAR_SPACE, URI_ENCODED_SPACE);

        URI uri = getURI(modifiedUriStr);

        // Only relative references are resolved here; anything with a scheme gives null.
        if(uri == null || uri.isAbsolute())
            return null;

        String path = uri.getPath();

        String query = uri.getQuery();

        String fragment = uri.getFragment();

        IPath resolved = null;

        // A reference with an empty path and only a query or fragment, such as "#top", points at
        // the referencing resource itself.
        if((path == null || path.length() == 0) && (query != null || fragment != null))
            resolved = referencingResource.getFullPath();
        else
            if(path != null && path.length() > 0)
            {
                // NOTE: the resolve method returns a file system path (not a IPath)
                // so we need to convert it to a workspace path
                modifiedUriStr =
                        URIResolverPlugin.createResolver().resolve(referencingResource.getLocation().toString(), null,
                                                                   path);

                // The resolver returns a file-system location, so the workspace root is asked for
                // a file there first and then for a folder or project.
                IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

                IPath location = new Path(modifiedUriStr);

                IResource resource = root.getFileForLocation(location);
                if(resource == null)
                    resource = root.getContainerForLocation(location);

                if(resource != null)
                    resolved = resource.getFullPath();
            }

        return resolved;
    }

    /**
     * parentUrl must be non-null whenever childUrl is not. URL.getFile keeps any query, so the
     * query takes part in the relative path.
     */
    public static String makeRelative(URL parentUrl, URL childUrl)
    {
        if(childUrl == null)
            return null;

        String childFile = childUrl.getFile();

        String parentFile = parentUrl.getFile();

        return getRelativePath(parentFile, childFile);
    }

    /**
     * relativize returns the child unchanged, and still absolute, when the parent's path is not a
     * prefix of it. A relative result, including an empty one for equal URLs, means the child lies
     * under the parent.
     */
    public static boolean isParentUrl(URL parentUrl, URL childUrl)
    {
        try
        {
            String tmp = parentUrl.toString().replace(REGULAR_SPACE, URI_ENCODED_SPACE);
            URI parentUri = new URI(tmp);

            tmp = childUrl.toString().replace(REGULAR_SPACE, URI_ENCODED_SPACE);
            URI childUri = new URI(tmp);

            URI relative = parentUri.relativize(childUri);
            if(!relative.isAbsolute())
                return true;

            // As a fallback, equal protocol, host and path count as a parent match even when ports
            // or queries differ. Text that fails to parse as a URI gives false.
            if(ObjectUtil.equalObjects(parentUrl.getProtocol(), childUrl.getProtocol()) &&
               ObjectUtil.equalObjects(parentUrl.getHost(), childUrl.getHost()) &&
               ObjectUtil.equalObjects(parentUrl.getPath(), childUrl.getPath()))
                return true;

            return false;
        }
        catch(URISyntaxException ex)
        {
            return false;
        }
    }

    public static String getUrlFileName(URL url)
    {
        if(null == url)
            return null;

        String path = url.getPath();
        // An empty path gives null. One trailing slash is dropped, so "/dir/" gives "dir" and
        // "/a/b.txt" gives "b.txt".
        if(path.length() == 0)
            return null;

        if(path.endsWith("/"))
            path = path.substring(0, path.length() - 1);

        int slashIndex = path.lastIndexOf('/');
        if(slashIndex < 0)
            return path;

        return path.substring(slashIndex + 1);
    }

    public static boolean isFileUrl(URL url)
    {
        if(url != null && FILE_PROTOCOL.equals(url.getProtocol()))
            return true;

        return false;
    }

    public static boolean isJarUrl(URL url)
    {
        if(url != null && JAR_PROTOCOL.equals(url.getProtocol()))
            return true;

        return false;
    }

    public static boolean isHttpUrl(URL url)
    {
        if(url != null)
        {
            String protocol = url.getProtocol();
            // Both plain and secure web protocols count.
            if(HTTP_PROTOCOL.equals(protocol) || HTTPS_PROTOCOL.equals(protocol))
                return true;

            return false;
        }

        return false;
    }

    /**
     * Three attempts are made in turn. The raw path works when nothing is escaped, and toURI
     * decodes escapes such as "%20"; both are used only if the file exists. The last attempt
     * decodes getFile, which also turns '+' into a space, and returns that File even if it does
     * not exist.
     */
    public static File getUrlFile(URL url)
    {
        if(!isFileUrl(url))
            return null;

        // first try getting file using the path part of URL
        try
        {
            File file = new File(url.getPath());
            if(file.exists())
                return file;
        }
        catch(Exception e)
        {
            // ignore
        }

        // try using the URL.toURI() method to decode
        try
        {
            File file = new File(url.toURI());
            if(file.exists())
                return file;
        }
        catch(Exception e)
        {
            // ignore
        }

        // try using the file part of URL
        try
        {
            return new File(URLDecoder.decode(url.getFile(), "UTF-8")); //$NON-NLS-1$
        }
        catch(UnsupportedEncodingException e)
        {
            // ignore
        }

        return null;
    }

    /**
     * For "jar:file:/x/lib.jar!/a/B.class", getFile is "file:/x/lib.jar!/a/B.class", and the text
     * before '!' gives "file:/x/lib.jar". Without a '!', or if that text is not a valid URL, the
     * result is null.
     */
    public static URL getJarFileUrl(URL url)
    {
        if(!isJarUrl(url))
            return null;

        String file = url.getFile();

        int index = file.indexOf('!');
        if(index < 0)
            return null;

        String jarFileUrlStr = file.substring(0, index);
        try
        {
            return new URL(jarFileUrlStr);
        }
        catch(MalformedURLException e)
        {
            return null;
        }
    }

    /**
     * For the same kind of URL, the text after '!' without its leading slash gives "a/B.class".
     */
    public static String getJarEntryFromJarUrl(URL url)
    {
        if(!isJarUrl(url))
            return null;

        String file = url.getFile();

        int index = file.indexOf('!');
        if(index < 0)
            return null;

        String entry = file.substring(index + 1);
        if(entry.startsWith("/"))
            entry = entry.substring(1);

        return entry;
    }

    public static URL getJarEntryUrl(JarFile jarFile, JarEntry jarEntry)
    {
        try
        {
            String entryName = jarEntry.getName();
            if(entryName.startsWith("/"))
                entryName = entryName.substring(1);

            File jarFileFile = new File(jarFile.getName());

            String urlstr = "jar:" + FileUtil.getFileUrl(jarFileFile) + "!/" + entryName;

            return new URL(urlstr);
        }
        catch(MalformedURLException e)
        {
            LogMgr.getUnhandledExceptionLogger().error("getJarEntryUrl", e);
            return null;
        }
    }

    /**
     * Removes only one slash, so "a//" becomes "a/". Null and empty input come back unchanged.
     */
    public static String removeTrailingSlash(String path)
    {
        if(path == null || path.length() == 0)
            return path;

        int index = path.length() - 1;

        if(path.charAt(index) == '/')
            return path.substring(0, index);

        return path;

    }

    /**
     * Both paths are normalised to '/' separators with no trailing slash, and equal paths give
     * "./". For parent "/a/b" and child "/a/c/d.txt", the shared whole-segment prefix "/a" is cut,
     * which leaves "/b" and "/c/d.txt". One ".." is then added per remaining parent segment,
     * giving "../c/d.txt". For parent "/a" and child "/a/b/c", the result is "b/c".
     */
    public static String getRelativePath(String parentFile, String childFile)
    {
        String fixedChildFile = childFile;

        String fixedParentFile = parentFile;

        fixedChildFile = fixedChildFile.replace(File.separatorChar, '/');
        fixedParentFile = fixedParentFile.replace(File.separatorChar, '/');

        fixedChildFile = removeTrailingSlash(fixedChildFile);
        fixedParentFile = removeTrailingSlash(fixedParentFile);

        if(fixedChildFile.equals(fixedParentFile))
            return "./";

        String commonSpec = fixedChildFile;
        int index = fixedChildFile.length();
        // Shortens the child at each '/' until it is a whole-segment prefix of the parent, so
        // "/ab" does not count as sharing "/a".
        while(commonSpec.length() > 0)
        {
            index = commonSpec.lastIndexOf('/');
            if(index < 0)
                break;
            commonSpec = fixedChildFile.substring(0, index);
            if(fixedParentFile.equals(commonSpec) || fixedParentFile.startsWith(commonSpec + "/"))
            {
                fixedParentFile = fixedParentFile.substring(commonSpec.length());
                fixedChildFile = fixedChildFile.substring(commonSpec.length());
                break;
            }
        }

        StringBuilder buffer;

        buffer = new StringBuilder(fixedChildFile);
        String separator = "..";
        // The first insertion is "..", and each later one is "../" placed in front, so two
        // leftover segments give "../../x" and not a trailing "/..".
        while(fixedParentFile.length() > 0)
        {
            buffer.insert(0, separator);
            index = fixedParentFile.lastIndexOf('/');
            if(index < 0)
                break;
            fixedParentFile = fixedParentFile.substring(0, index);
            separator = "../";
        }

        String result = buffer.toString();
        // If the parent was entirely shared, the child remainder still starts with '/', and that
        // slash is dropped here.
        if(result.length() > 0 && result.charAt(0) == '/')
            return result.substring(1);

        return result;
    }

    public static boolean looksLikeWebUri(String uri)
    {
        if(uri == null)
            return false;

        int indexofSlash = uri.indexOf('/');
        String fixedUri = uri;
        if(indexofSlash > 0)
            fixedUri = fixedUri.substring(0, indexofSlash);

        if(fixedUri.startsWith("javascript:") || fixedUri.startsWith("news:") || fixedUri.startsWith("www.") ||
           fixedUri.startsWith("ftp.") || fixedUri.endsWith(".org") || fixedUri.endsWith(".com"))
            return true;

        return false;
    }

    /**
     * A MalformedURLException is logged through the plugin activator and the method returns null.
     */
    public static URL getURL(URI uri)
    {
        try
        {
            return uri.toURL();
        }
        catch(MalformedURLException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }
        return null;
    }

    /**
     * Returns null on a syntax error, for example for a raw space, which is why callers replace
     * spaces first.
     */
    public static URI getURI(String uri)
    {
        try
        {
            return new URI(uri);
        }
        catch(URISyntaxException e)
        {
            return null;
        }
    }
}

/*
 * Supplies a JDT classpath container whose entries come from jars packaged inside the ADF tools
 * bundle. The getClasspathEntries method offers bundle-relative paths one at a time to the
 * inherited helper, and getEntry maps such a path to a URL inside that bundle.
 */
package oracle.eclipse.tools.adf.rtdebug;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.AdfToolsBundle;
import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;

public class OepeRTDebugClasspathContainer extends AbstractOepeClasspathContainer implements IClasspathContainer {
    
    public OepeRTDebugClasspathContainer(IPath path) {
        super(Messages.OepeRTDebugClasspathContainer_0, path);
    }
    
    public IClasspathEntry[] getClasspathEntries() {
        List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>(32);
        // Each path goes to the inherited maybeAddLibEntry, so the returned array holds only what
        // that helper adds, in call order.
        maybeAddLibEntry(entries, "/libs/commons-collections-3.2.jar");
        maybeAddLibEntry(entries, "/libs/oepe_debug.jar");
        return entries.toArray(new IClasspathEntry[entries.size()]);
    }
    
    /**
     * Bundle.getEntry returns null when the ADF tools bundle has no entry at this path.
     */
    protected URL getEntry(String entryPathStr) {
        return AdfToolsBundle.getDefault().getBundle().getEntry(entryPathStr);
    }
    
}

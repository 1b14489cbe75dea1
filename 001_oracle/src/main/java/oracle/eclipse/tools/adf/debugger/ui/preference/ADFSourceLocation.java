/*
 * Immutable pair of an ADF source version string and the directory holding that source.
 */
package oracle.eclipse.tools.adf.debugger.ui.preference;

import java.io.File;

public class ADFSourceLocation {
    String version;
    File location;

    public ADFSourceLocation(String version, File location) {
        this.version = version;
        this.location = location;
    }

    public String getVersion() {
        return version;
    }
    
    public File getLocation() {
        return location;
    }
}

package oracle.eclipse.tools.common.services.ui.dependency.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Decides which artifacts the dependency diagram hides, by artifact type, by file extension or
 * custom extension list, and by the ignore-system-files project preference.
 */
public class DependencyFilter {
    private static final char SYSTEM_FILE_CHAR = '.';
    
    private List<String> _types;
    private List<String> _fileExtensions;
    private String _customFileExtensions;
    /**
     * Kept in step with the raw string by setCustomFileExtensions; it stays null until that setter
     * is called.
     */
    private List<String> _customFileExtensionsList; // parsed from _customFileExtensions
    private boolean _grpAdfBindings;

    public DependencyFilter() {
        super();
    }

    public List<String> getTypes() {
        return _types;
    }

    public void setTypes(List<String> types) {
        _types = types;
    }

    public List<String> getFileExtensions() {
        return _fileExtensions;
    }

    public void setFileExtensions(List<String> fileExtensions) {
        _fileExtensions = fileExtensions;
    }

    public String getCustomFileExtensions() {
        return _customFileExtensions;
    }

    public void setCustomFileExtensions(String customFileExtensions) {
        _customFileExtensions = customFileExtensions;
        // Splits on commas; for example "xml, txt" becomes two entries used for exact matching.
        _customFileExtensionsList = StringUtil.split(_customFileExtensions, ',', true, new ArrayList<String>());
    }

    public boolean getGroupADFBindings() {
        return _grpAdfBindings;
    }

    public void setGroupADFBindings(boolean groupADFBindings) {
        this._grpAdfBindings = groupADFBindings;
    }
    
    private boolean isResourceFiltered(ResourceArtifact artifact) {
        // Extensions are compared exactly and case-sensitively, without the dot.
        IResource resource = artifact.getLocation().getResource();

        // A resource with no extension yields null, which matches no entry.
        String fileExtension = resource.getFileExtension();
        if (_fileExtensions != null) {
            for (String s : _fileExtensions) {
                if (s.equals(fileExtension)) {
                    return true;
                }
            }
        }
        if (_customFileExtensionsList != null) {
            for (String s : _customFileExtensionsList) {
                if (s.equals(fileExtension)) {
                    return true;
                }
            }
        }
        // Check to see if it's a system file (start with '.' char) and if the developer
        // chose to ignore these files.
        if (isIgnoreSystemFilePreference(resource.getProject()) && isSystemResource(resource)) {
            return true;
        }
        
        return false;
    }

    /**
     * A null artifact or null type list is never filtered.
     */
    private boolean isTypeFiltered(IArtifact artifact) {
        if (artifact != null) {
            String artifactType = artifact.getType();
            if (_types != null) {
                for (String s : _types) {
                    if (artifactType.equals(s)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isFiltered (IArtifact artifact) {

        // Resource rules are checked before type rules; either one is enough to hide the artifact.
        if (artifact instanceof ResourceArtifact && 
            isResourceFiltered((ResourceArtifact)artifact)) {
            return true;
        }

        if (isTypeFiltered(artifact)) {
            return true;
        }

        return false;
    }
    

    /**
     * Looks up project-related preferences and returns if we should ignore system files or not.
     *
     * @param project
     * @return False if there is no project or if the developer chose to display system files.
     */
    private boolean isIgnoreSystemFilePreference(IProject project) {
        if (project == null) {
            return false;
        }
        return Activator.getDefault().getPreferences().getProjectPreferences(project).isIgnoreSystemFilePreference();
    }
    
    /**
     * We'll just check to see if the first char is the SYSTEM_FILE_CHAR ('.') which is the
     * convention for unix preference files.
     *
     * @param resource
     * @return True if the resource is a unix system file (begins with '.' char).
     */
    private boolean isSystemResource(IResource resource) {
        if (resource == null) {
            return false;
        }
        String name = resource.getName();
        // An empty name is not a system resource; only a leading dot counts, so "a.b" is kept.
        if (name != null && name.length() > 0 && name.charAt(0) == SYSTEM_FILE_CHAR) {
            return true;
        }
        return false;
    }

}

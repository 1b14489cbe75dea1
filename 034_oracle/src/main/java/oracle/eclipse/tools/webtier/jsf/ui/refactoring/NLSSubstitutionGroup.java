/*
 * Collects NLSSubstitution entries that share one message bundle file, along with a bundle
 * variable and base name that are set separately. Entries are added one at a time and read back as
 * an array. getLabel shows the bundle's workspace path, with a message text in front of it when
 * the file does not exist yet.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class NLSSubstitutionGroup 
{
    private IFile messageBundle;
    private List<NLSSubstitution> substitutions;
    private boolean loneGroup;
    /**
     * Null until setBundleVariable is called; the constructor sets neither this nor baseName.
     */
    private String bundleVariable;
    private String baseName;
    
    public NLSSubstitutionGroup(IFile messageBundle, boolean lone)
    {   this.messageBundle = messageBundle;
        this.loneGroup = lone;
        // Starts empty; the list keeps insertion order and does not drop duplicates.
        this.substitutions = new ArrayList<NLSSubstitution>();
    }
    
    public boolean isLoneGroup() {
        return loneGroup;
    }
    
    public void addSubstitution(NLSSubstitution substitution)
    
    {   substitutions.add(substitution);
    }
    
    public IFile getBundleResource()
    {   return messageBundle;
    }
    
    /**
     * toArray allocates a new array on each call, so callers that change it do not alter the
     * group's list.
     */
    public NLSSubstitution[] getSubstitutions()

    {   return substitutions.toArray(new NLSSubstitution[0]);
    }
    
    public String getLabel()
    
    {   String fullPath = messageBundle.getFullPath().toString();
        // exists() is checked on each call, so the label follows the file's current state.
        if (messageBundle.exists()) {
			return fullPath;
		} else {
			return Messages.NLSSubstitutionGroup_toBeCreated0 + fullPath;
		}
    }

	public String getBundleVariable() {
		return bundleVariable;
	}

	public void setBundleVariable(String bundleVariable) {
		this.bundleVariable = bundleVariable;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

}

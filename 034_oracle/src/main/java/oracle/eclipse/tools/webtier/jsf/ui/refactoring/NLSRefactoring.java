package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.corext.refactoring.Checks;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.MultiTextEdit;

/**
 * Implementation of the "Externalize Strings" refactoring for a page file.
 * <p/>
 * The strings of the selected substitution group are replaced in the page by
 * expressions built from the substitution pattern, and the keys are written to
 * the property files of the bundle.
 */
public class NLSRefactoring extends Refactoring
{

    /* the groups of NLS substitutions found in the file */
    private List<NLSSubstitutionGroup> fSubstitutionGroups;
    /* the name of the resource bundle */
    private String fResourceBundleName;
    /* the package fragment where the resource bundle will be stored */
    private IPackageFragment fResourceBundlePackage;
    /* the substitution pattern used to replace NLS-ed strings. Must contain the macros ${bundle} and ${key} */
    private String fSubstitutionPattern;
    /* the prefix set on the substitutions for their keys */
    private String fPrefix;
    /* the default pattern used to replace NLS-ed strings. */
    private static final String DEFAULT_SUBST_PATTERN = "#{${bundle}['${key}']}";
    /** The property file extension */
    public static final String PROPERTY_FILE_EXT = ".properties";
    /** The default property filename if it cannot be found */
    public static final String DEFAULT_PROPERTY_FILENAME = "messages";
    /** The current file being parsed */
    protected IFile pageFile;
    /** The group being refactored */
    protected NLSSubstitutionGroup fSelectedGroup;
    /** A variable that keeps track of whether the message variable has been defined in the configuration file 
     * for cases where the user marks strings of more than one message bundle for refactor. */
	protected boolean noMessageVar = false;
	/** An object that locates the searchable strings on the given file */
    protected NLSHint nlsHint = null;

    /**
     * @param file
     *            The file to search
     */
    public NLSRefactoring(IFile file) {
        super();
        pageFile = file;
        nlsHint = createNLSHint(file);
        fSubstitutionGroups  = nlsHint.getSubstitutionGroups();
        setResourceBundleName(nlsHint.getResourceBundleName());
        setSubstitutionPattern(DEFAULT_SUBST_PATTERN);
        // The prefix is pushed into every substitution of every group, so the groups must already
        // be loaded at this point.
        setPrefix(createSimplePrefix());

        // Without any substitution groups no group is selected, so checkInitialConditions must
        // report the fatal error before checkParameters asserts on the missing selection.
        if(fSubstitutionGroups.size() > 0)
            setSelectedGroup(fSubstitutionGroups.get(0));
    }

    /**
     * Returns the name of the resource bundle.
     *
     * @return the name of the resource bundle
     */
    public String getResourceBundleName() {
        return fResourceBundleName;
    }

    /**
     * Sets the name of the resource bundle.
     *
     * @param name
     *            the name of the resource bundle
     */
    public void setResourceBundleName(String name) {
        Assert.isNotNull(name);
        fResourceBundleName = name;
    }

    /**
     * Returns the package fragment where the resource bundle will be created or
     * <code>null</code>, if none has been set.
     *
     * @return the package fragment where the resource bundle should be created
     */
    public IPackageFragment getResourceBundlePackage() {
        return fResourceBundlePackage;
    }

    /**
     * Sets the package fragment where the resource bundle will be created.
     *
     * @param pack
     *            the package fragment where the resource bundle should be
     *            created, must not be <code>null</code>
     */
    public void setResourceBundlePackage(IPackageFragment pack) {
        Assert.isNotNull(pack);
        fResourceBundlePackage = pack;
    }

    void setSubstitutionGroups(List<NLSSubstitutionGroup> groups) {
        fSubstitutionGroups = groups;
    }

    protected NLSHint createNLSHint(IFile file) {
    	return new NLSHint(file);
	}

	protected boolean checkForFacesConfigFile() {
		return true;
	}

    private String createSimplePrefix(){
        String fileName, ext, name;

           // Key prefix is the file name without its extension plus an underscore, e.g.
           // "index.jsp" gives "index_". The name must contain the extension, and an
           // extension-less file, for which getFileExtension returns null, would fail here.
           fileName = pageFile.getName();
           ext = pageFile.getFileExtension();
           name = fileName.substring(0, fileName.length()-ext.length()-1) + "_";

        return name;
    }

    /*
     * @see IRefactoring#getName
     */
    public String getName() {
        return MessageFormat.format(Messages.NLSRefactoring_name, pageFile.getName());
    }

    /*
     * @see IRefactoring#checkInitialConditions
     */
    public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        if (fSubstitutionGroups.size() == 0) {
            return RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.NLSRefactoring_noStringsToExternalize,
                    pageFile.getName()));
        }

        return new RefactoringStatus();
    }

    /*
     * @see IRefactoring#checkFinalConditions
     */
    public RefactoringStatus checkFinalConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        checkParameters();

        try {
            pm.beginTask(Messages.NLSRefactoring_checking, 5);
            RefactoringStatus result = new RefactoringStatus();

            result.merge(checkIfAnythingToDo());
            if (result.hasFatalError())
                return result;
            pm.worked(1);

            result.merge(validateModifiesFiles());
            if (result.hasFatalError())
                return result;
            pm.worked(1);

            if (pm.isCanceled()) throw new OperationCanceledException();

            // A lone group, or one with no bundle variable, or any group once a "msg" variable has
            // been planned, needs the bundle declared in faces-config; only then is its absence
            // reported as a warning.
            if (fSelectedGroup.isLoneGroup())
            {
            	result.merge(validateFacesConfigFiles());
            }
            else if (fSelectedGroup.getBundleVariable() == null || noMessageVar){
            	result.merge(validateFacesConfigFiles());
            }
            pm.worked(1);
            if (pm.isCanceled()) throw new OperationCanceledException();

            // Keys are checked across all groups, not only the selected one, but only for
            // substitutions newly switched to the externalized state.
            result.merge(checkKeys());
            pm.worked(1);
            if (pm.isCanceled()) throw new OperationCanceledException();
            pm.worked(1);

            return result;

        } finally {
            pm.done();
        }
    }

    protected void checkParameters() {
        Assert.isNotNull(fSubstitutionGroups);
        Assert.isNotNull(fSelectedGroup);
    }

    private RefactoringStatus validateFacesConfigFiles(){
    	RefactoringStatus status = new RefactoringStatus();
    	if (!checkForFacesConfigFile())
    		return status;
    	IFile facesConfigFile = NLSSourceModifier.getFacesConfigFile(pageFile.getProject());
    	if (facesConfigFile == null || !facesConfigFile.exists()){
    		status.addWarning(Messages.NLSRefactoring_cannotFindFacesConfigWarning);
    	}
    	return status;
    }

    private RefactoringStatus validateModifiesFiles() throws CoreException {
        // Every file that any group would modify is validated, so a read-only property file of a
        // group that is not selected can still block the refactoring.
        return Checks.validateModifiesFiles(getAllFilesToModify(), getValidationContext(), null);
    }

    private RefactoringStatus checkKeys() {
        RefactoringStatus result = new RefactoringStatus();
        
        for (NLSSubstitutionGroup group : fSubstitutionGroups){
            NLSSubstitution[] subs = group.getSubstitutions();
            for (int i= 0; i < subs.length; i++) {
                NLSSubstitution substitution= subs[i];
                // state 0: externalized
                if (substitution.getState() == NLSSubstitution.EXTERNALIZED && substitution.hasStateChanged())
                    result.merge(checkKey(substitution.getKey()));
            }
        }
        
        return result;
    }

    /* non java-doc
     * Checks that the given key is not blank and contains no characters that are unwanted in property keys
     */
    private static RefactoringStatus checkKey(String key) {
        RefactoringStatus result = new RefactoringStatus();
        if (key == null) {
            result.addFatalError("");
            return result;
        }
        if(key.startsWith("!") || key.startsWith("#"))
            result.addWarning(Messages.NLSRefactoring_bad_key);
        if ("".equals(key.trim()))
            result.addFatalError(Messages.NLSRefactoring_blank_key);
        // Any of these characters in a key is an error because each one acts as a separator,
        // escape or quote in property file syntax; a leading "!" or "#" would make the line a
        // comment.
        String[] UNWANTED_STRINGS=new String[]{" ",":","\"","\\","\'","?","="};
        for (int pattern= 0; pattern < UNWANTED_STRINGS.length; pattern++){
            if (key.indexOf(UNWANTED_STRINGS[pattern]) != -1){
                String[] args= new String[]{key, UNWANTED_STRINGS[pattern]};
                String msg= MessageFormat.format("", args);
                result.addError(msg);
            }   	
        }
        return result;
    }

    private RefactoringStatus checkIfAnythingToDo() {
        // state 0: externalized
        if (NLSSubstitution.countItems(fSelectedGroup.getSubstitutions(), 0) != 0)
            return null;
        if (willModifyPropertyFile(fSelectedGroup))
            return null;
        if (willModifySource(fSelectedGroup))
            return null;

        RefactoringStatus result = new RefactoringStatus();
        result.addFatalError(Messages.NLSRefactoring_nothing_to_do);
        return result;
    }

    protected boolean willModifySource(NLSSubstitutionGroup group) {
        NLSSubstitution[] subs= group.getSubstitutions();
        // A group whose substitutions are all ignored leaves the page untouched, even if some of
        // them report a source change.
        boolean allIgnored= true;
        for (int i= 0; i < subs.length; i++) {
            // state 1: ignored
            if (subs[i].getState() != NLSSubstitution.IGNORED) {
                allIgnored= false;
                break;
            }
        }
        if (allIgnored) {
            return false;
        }
        else { // now ensuring that not all change is ignored change.
            for (int i= 0; i < subs.length; i++) {
                if (subs[i].hasSourceChange())
                    return true;
            }
            return false;
        }
    }
    
    protected boolean willModifyPropertyFile(NLSSubstitutionGroup group){
    	NLSSubstitution[] subs = group.getSubstitutions();
        for (int i= 0; i < subs.length; i++) {
            NLSSubstitution substitution= subs[i];
            if (substitution.hasPropertyFileChange())
                return true;
        }
        return false;
    }

    private IFile[] getAllFilesToModify() {
        List<IResource> files= new ArrayList<IResource>(2);
        for (NLSSubstitutionGroup group : fSubstitutionGroups){
            if (willModifySource(group) && pageFile.exists())
               files.add(pageFile);
            if (willModifyPropertyFile(group)){
            	IFile file = group.getBundleResource();
            	// Bundle files that do not exist yet are left out, since there is nothing on disk
            	// to validate for them.
            	if (file.exists()){
            		files.add(file);
            	}
            }
        }
        return files.toArray(new IFile[files.size()]);
    }

    /*
     * Modifies the page source according to the substitutions of the selected group,
     * declares the bundle in faces-config when needed and adds the new keys to the
     * property files. Ignored substitutions are left alone.
     *
     * @see IRefactoring#createChange
     */
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        try {
            checkParameters();
            pm.beginTask("", 3); //$NON-NLS-1$

            CompositeChange result= new CompositeChange(""); //$NON-NLS-1$
            
            TextFileChange textEdit;
            MultiTextEdit multiTextEdit;
			textEdit= new TextFileChange(MessageFormat.format(Messages.ExternalizeWizardPage_title, pageFile.getName()), pageFile); //$NON-NLS-1$
			multiTextEdit= new MultiTextEdit();
            result.add(textEdit);
            textEdit.setEdit(multiTextEdit);
            
            if (fSelectedGroup.isLoneGroup())
            {
            	// This flag is never reset, so once set every later change on this instance,
            	// whatever group is selected, also adds a faces-config declaration with the
            	// variable "msg".
            	noMessageVar =  true;
            	NLSSourceModifier.createConfigurationChange(result, pageFile.getProject(),
            			fSelectedGroup, fSelectedGroup.getBaseName(),
            			"msg");
            	// The variable is set after the configuration change is built, so the expressions
            	// written into the page below use "msg".
            	fSelectedGroup.setBundleVariable("msg");
            }
            else if(fSelectedGroup.getBundleVariable() == null || noMessageVar){
            	noMessageVar =  true;
            	NLSSourceModifier.createConfigurationChange(result, pageFile.getProject(),
            			fSelectedGroup, fSelectedGroup.getBaseName(),
            			"msg");
            	fSelectedGroup.setBundleVariable("msg");
            }
            
            pm.worked(1);

            // The source edits are built only after the bundle variable has been settled above,
            // because each replacement embeds that variable.
            if (willModifySource(fSelectedGroup)) {
                NLSSourceModifier.create(multiTextEdit, pageFile, fSelectedGroup, 
                		new NLSSourceModifier(getSubstitutionPattern()));
            }
            
            pm.worked(1);

            if (willModifyPropertyFile(fSelectedGroup)) {
                modifyNLSFile(result);
            }

            pm.worked(1);
            
            return result;
        } finally {
            pm.done();
        }
    }

    protected void modifyNLSFile(CompositeChange result) throws CoreException {
    	String selectionBaseName = fSelectedGroup.getBaseName();
    	String mainResourceName = fSelectedGroup.getBundleResource().getName();
    	// The locale of the main bundle file is taken from its name, e.g.
    	// "messages_fr_FR.properties" gives suffix "fr_FR" and the locale fr_FR, while
    	// "messages.properties" gives no locale.
    	String suffix = getSuffix(mainResourceName);
    	String simpleBaseName = selectionBaseName.substring(Math.max(selectionBaseName.lastIndexOf('/'), selectionBaseName.lastIndexOf('.')) + 1);
    	String mainName = mainResourceName.endsWith(PROPERTY_FILE_EXT) ? mainResourceName.substring(0, mainResourceName.length() - PROPERTY_FILE_EXT.length()) : mainResourceName;
    	if (mainName.equals(simpleBaseName))
    		suffix = null;
    	else if (mainName.startsWith(simpleBaseName + "_"))
    		suffix = mainName.substring(simpleBaseName.length() + 1);
    	Locale mainLocale = getLanguageFromSuffix(suffix);
    	
    	// look for all of the resource files that should match this
    	List<IPath> compatibleLocaleProperties = new ArrayList<IPath>();
    	List<IPath> otherLocaleProperties = new ArrayList<IPath>();
    	// Both lists are filled through the parameters; the returned list is always empty and is
    	// ignored.
    	getNonCompatibleLocaleProperties(pageFile, mainLocale, selectionBaseName, compatibleLocaleProperties, otherLocaleProperties);
    	// The group's own bundle is written even when the localizer does not know it (still to be created).
    	IPath mainPath = fSelectedGroup.getBundleResource().getFullPath();
    	if (!compatibleLocaleProperties.contains(mainPath) && !otherLocaleProperties.contains(mainPath))
    	{
    		compatibleLocaleProperties.add(mainPath);
    	}
    	
    	// add the substitutions to the compatible ones
    	for (IPath path : compatibleLocaleProperties)
    	{
    		result.add(NLSPropertyFileModifier.create(fSelectedGroup.getSubstitutions(), path, false));
    	}
    	
    	// add the substitutions to the incompatible ones
    	for (IPath path : otherLocaleProperties)
    	{
    		// The third argument tells the property file modifier whether the target file is of
    		// another language than the main bundle.
    		result.add(NLSPropertyFileModifier.create(fSelectedGroup.getSubstitutions(), path, true));
    	}
    }

	protected Locale getLanguageFromSuffix(String suffix) {
		if (suffix == null ){
			return null;
		}
		// Empty tokens are skipped, so "fr__UNIX" yields the locale ("fr", "UNIX") rather than
		// ("fr", "", "UNIX").
		StringTokenizer tokenizer = new StringTokenizer(suffix, "_");
		
		if (tokenizer.hasMoreTokens()){
			String language = tokenizer.nextToken();
			if (tokenizer.hasMoreTokens()){
				String country = tokenizer.nextToken();
				if (tokenizer.hasMoreTokens()){
					String variant = tokenizer.nextToken();
					return new Locale(language, country, variant);
				}
				return new Locale(language, country);
			}
			return new Locale(language);
		}
		return null;
	}

	protected List<IPath> getNonCompatibleLocaleProperties(IFile sourceFile, Locale mainLocale, String baseName, 
			List<IPath> compatibleLocaleProperties, List<IPath> otherLocaleProperties) 
	{
		IDocument	document = sourceFile.getAdapter(IDocument.class);
		Project	    project = document.getProject();
		IAppLocalizer appService = project.getAppService(IAppLocalizer.class);
				
		// 1.get all available locales of the bundle (baseName)
		Collection<Locale> locales = appService.getAvailableLocales(baseName);
		
		// When the bundle reports no locales, only the JVM default locale is resolved, so at least
		// the file for that locale is considered.
		if ( locales == null || locales.size() == 0 ){
			locales = new ArrayList<Locale>();
			locales.add(Locale.getDefault());
		} 
		
		// 2.resolve each one and add its full path to the compatible or incompatible list
		for (Locale locale : locales){
			
			String	language = locale.getLanguage();
			IBundleResource bundle = appService.resolveBundle(baseName, locale);
			// A bundle that does not exist yet resolves to nothing.
			IFile	file = bundle == null ? null : bundle.getUnderlyingResource();

			if (file != null){
				
				String name = file.getName();
				if (name.lastIndexOf(".") != -1 ){
					
					// get name without the ".properties" suffix
					int    index = name.lastIndexOf(".");
					String bundleName = name.substring(0, index);
					
					// if the main locale has no suffix, then its compatible as well
					if ( baseName.endsWith(bundleName) ){
						
						// This is a main locale
						compatibleLocaleProperties.add(file.getFullPath());
					} 
					else if ( language != null && 
							! language.equals("") ){
						
						// If the language is the same as the main locale, then its compatible as well
						if (mainLocale != null && language.equals(mainLocale.getLanguage())){

							// This is a main locale
							compatibleLocaleProperties.add(file.getFullPath());
						} 
						else {

							// Add a non-compatible properties file
							otherLocaleProperties.add(file.getFullPath());
						}
					}
				}
			}
		}
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Will get the suffix from a base name. For example, if the base name is
	 * <em>com/foo/bar/message_fr_FR_UNIX.properties</em> then this will return
	 * <em>fr_FR_UNIX</em>. If the file has no suffix, then <code>null</code>
	 * is returned.
	 * 
	 * @param baseName a file path base name such as <em>com/foo/bar/message_fr_FR.properties</em>
	 * @return the file suffix (such as <em>fr_FR_UNIX</em>) or <code>null</code> if the file has no suffix
	 */
	protected String getSuffix(String baseName) {
		if (baseName.endsWith(PROPERTY_FILE_EXT)){
			// Only the first "_" counts, so a base name that itself contains "_" yields a wrong
			// suffix, e.g. "my_msgs_fr.properties" gives "msgs_fr".
			int extIndex = baseName.indexOf(PROPERTY_FILE_EXT);
			baseName = baseName.substring(0, extIndex);
		}
		int index = baseName.indexOf('_');
		if (index < 0){
			return null;
		}
		return baseName.substring(index + 1);
	}


    /**
     * @return Returns the substitution pattern.
     */
    public String getSubstitutionPattern() {
        return fSubstitutionPattern;
    }

    /**
     * Sets the substitution pattern. Must contain the variables ${bundle} and ${key}. If not specified 
     * otherwise the default pattern #{${bundle}['${key}']} is used.
     * @param pattern The substitution pattern to set
     */
    public void setSubstitutionPattern(String pattern) {
        Assert.isNotNull(pattern);
        fSubstitutionPattern= pattern;
    }

    public void setSelectedGroup(NLSSubstitutionGroup group){
    	fSelectedGroup = group;
    }

	/**
	 * Creates a new <code>NLSRefactoring</code> instance.
	 * 
	 * @param file the page file
	 * @return the newly crafted refactoring
	 */
	public static NLSRefactoring create(IFile file) {
		return new NLSRefactoring(file);
	}

	/**
	 * @return the substitution groups
	 */
	public NLSSubstitutionGroup[] getSubstitutionGroups() {	
		// A copy is returned, so changes to the array do not reach this refactoring's list.
		return fSubstitutionGroups.toArray(new NLSSubstitutionGroup[0]);
	}

	/**
	 * @return the prefix
	 */
	public String getPrefix() {
		return fPrefix;
	}

	/**
	 * @param prefix the prefix to set
	 */
	public void setPrefix(String prefix) {
		// The prefix is copied into every substitution at once, so later changes to the groups do
		// not pick it up.
		fPrefix = prefix;
		NLSSubstitution[] substitutions;

		for (NLSSubstitutionGroup group : fSubstitutionGroups){
			substitutions =  group.getSubstitutions();
			for(int i=0;i<substitutions.length;i++){
				substitutions[i].setPrefix(prefix);
			}
		}
	}

	/**
	 * @return the pageFile
	 */
	public IFile getFile() {
		return pageFile;
	}
}

/*
 * Builds the refactoring change that externalizes strings from an AMX page or AMX fragment.
 * createChange drives the work in order. It picks a bundle variable name not already used on the
 * page, then inserts a loadBundle element into the page when a new variable is needed. Next it
 * rewrites the selected strings through AMXNLSSourceModifier, and last it adds edits to the
 * bundle's .xlf files. Page edits all go into one MultiTextEdit inside a single TextFileChange,
 * and the steps share inherited state: the selected group, the page file and the noMessageVar
 * flag. Bundle files are found by scanning the base name's package folder under each Java source
 * path; when none are found, one file under the first source path is assumed.
 */
package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.variables.amx.AMXContentTypeCollectionFilter;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.application.common.services.variables.VariablesIterator;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSHint;
import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSRefactoring;
import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSourceModifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * AMX specific implementation of the NLSRefactoring
 */
@SuppressWarnings("restriction")
public class AMXNLSRefactoring extends NLSRefactoring {
    
    public static final String DEFAULT_NLS_FILENAME = "ViewControllerBundle";
    
    // The EL pattern used to reference a bundle key.
    private final static String SUBST_PATTERN = "#{${bundle}.${key}}"; //$NON-NLS-1$

    /**
     * Shared factory; getNodes creates a fresh XPath from it for every query.
     */
    private static XPathFactory xpathFactory = XPathFactory.newInstance();
    /**
     * Binds the prefix "ns" to the AMX namespace so that expressions such as
     * //ns:view/ns:loadBundle match namespaced elements.
     */
    private static MapNamespaceContext namespaceContext = 
                                         new MapNamespaceContext("ns", "http://xmlns.oracle.com/adf/mf/amx");
    
    /**
     * Matches only the AMX fragment content type; used by isAMXFragmentFile.
     */
    private static final ContentTypeCollectionFilter FRAGMENT_FILTER;
    
    static {
        // Capacity 2 with load factor 1 holds the single content type without rehashing.
        Set<String> types = new LinkedHashSet<String>(2, 1);
        types.add("oracle.adf.mobile.amxf");
        FRAGMENT_FILTER = new ContentTypeCollectionFilter(types);
    }
    

    /**
     * Constructor for AMXNLSRefactoring.
     */
    public AMXNLSRefactoring(IFile file) {
        super(file);
        // With this pattern, bundle "viewControllerBundle" and key "TITLE" give
        // #{viewControllerBundle.TITLE}; keys containing a dot are handled separately by
        // AMXNLSSourceModifier.
        setSubstitutionPattern(SUBST_PATTERN);
    }
    
    /**
     * Supplies an AMX-specific hint for the page file.
     */
    protected NLSHint createNLSHint(IFile file) {
        return new AMXNLSHint(file);
    }

    @SuppressWarnings("deprecation")
    protected boolean checkForFacesConfigFile() {
        // No faces-config for AMX
        return false;
    }


    /**
     * Reports three units of progress: choosing the bundle variable, editing the page source, then
     * editing the bundle files. pm.done runs in the finally block, even when checkParameters or a
     * later step throws.
     */
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        try {
            checkParameters();
            pm.beginTask("", 3); //$NON-NLS-1$

        
            CompositeChange result = new CompositeChange("Externalizing strings");
            // The change is titled with the page's file name; every page edit becomes a child of
            // the one MultiTextEdit attached below.
            TextFileChange textEdit = 
                new TextFileChange(MessageFormat.format(oracle.eclipse.tools.webtier.jsf.ui.refactoring.Messages.ExternalizeWizardPage_title, new Object[]{pageFile.getName()}), pageFile);
        
            MultiTextEdit multiTextEdit = new MultiTextEdit();
        
            result.add(textEdit);
            textEdit.setEdit(multiTextEdit);
            // A new variable is needed when the group is a lone group, has no bundle variable, or
            // noMessageVar is already set. Setting the flag here makes the source step insert a
            // loadBundle element later.
            if (fSelectedGroup.isLoneGroup() || (fSelectedGroup.getBundleVariable() == null || noMessageVar)) {
                noMessageVar = true;
                // Collects the names of all variables the controller reports for the page, so the
                // new name cannot clash with them.
                VariablesIterator iter = VariablesController.getInstance().iterator(pageFile, true);
                List<String> varNames = new ArrayList<String>();
                while (iter.hasNext()) {
                    Variable var = iter.next();
                    varNames.add(var.getName());
                }
                String newVarName = "viewControllerBundle"; //$NON-NLS-1$
                int i = 0;
                // Example: if viewControllerBundle and viewControllerBundle1 exist, i becomes 1
                // and then 2, and viewControllerBundle2 is chosen.
                while (varNames.contains(newVarName)) {
                    i++;
                    newVarName = "viewControllerBundle"+i; //$NON-NLS-1$
                }
                fSelectedGroup.setBundleVariable(newVarName);
            }
            
            pm.worked(1);

            // The loadBundle insertion is queued before the string replacements; both land in the
            // same MultiTextEdit.
            if (willModifySource(fSelectedGroup)) {
                if (noMessageVar) {
                    addBundleElement(multiTextEdit, pageFile, fSelectedGroup.getBaseName(), fSelectedGroup.getBundleVariable());
                }
                // Use a specialized version of NLSSourceModifier
                NLSSourceModifier.create(multiTextEdit, 
                                         pageFile, 
                                         fSelectedGroup,
                        new AMXNLSSourceModifier(getSubstitutionPattern()));
            }
        
            pm.worked(1);
        
            // Bundle edits are separate changes added to the composite, apart from the page's
            // TextFileChange.
            if (willModifyPropertyFile(fSelectedGroup)) {
                modifyNLSFile(result);
            }
        
            pm.worked(1);
            return result;
        } finally {
            pm.done();
        }
    }
    
    @SuppressWarnings("deprecation")
    protected void modifyNLSFile(CompositeChange result) throws CoreException {
        // The main locale comes from the bundle resource's suffix; for example,
        // "ViewControllerBundle_fr.xlf" gives suffix "fr".
        String selectionBaseName = fSelectedGroup.getBaseName();
        String mainResourceName = fSelectedGroup.getBundleResource().getName();
        String suffix = getSuffix(mainResourceName);
        Locale mainLocale = getLanguageFromSuffix(suffix);
        List<IPath> compatibleLocaleProperties = new ArrayList<IPath>();
        List<IPath> otherLocaleProperties = new ArrayList<IPath>();
        // The two lists are filled as output parameters; the returned list is not used.
        getNonCompatibleLocaleProperties(getFile(), mainLocale, selectionBaseName, compatibleLocaleProperties, otherLocaleProperties);
        IPath path;
        Locale langLocale;
        for (Iterator<IPath> iter = compatibleLocaleProperties.iterator(); iter.hasNext();) {
            path = iter.next();
            String lastSegment = path.lastSegment();
            String suff = getSuffix(lastSegment);
            langLocale = getLanguageFromSuffix(suff);
            // A null change for a compatible file is skipped rather than added.
            Change change = 
                XliffFileModifier.create(selectionBaseName, fSelectedGroup.getSubstitutions(), path, langLocale, false);
            if (change != null) {
                result.add(change);
            }
        }
        for (Iterator<IPath> iter = otherLocaleProperties.iterator(); iter.hasNext();) {
            path = iter.next();
            String lastSegment = path.lastSegment();
            String suff = getSuffix(lastSegment);
            langLocale = getLanguageFromSuffix(suff);
            // Files in other languages receive the same substitutions, with their own locale.
            result.add(XliffFileModifier.create(selectionBaseName, fSelectedGroup.getSubstitutions(), path, langLocale, false));
        }
    }

    /**
     * Cuts the name at the first ".xlf", then returns the text after the first underscore, or null
     * if there is none. Examples: "ViewControllerBundle_fr_CA.xlf" gives "fr_CA", and
     * "ViewControllerBundle.xlf" gives null.
     */
    protected String getSuffix(String baseName) {
        if (baseName.endsWith(".xlf")) { //$NON-NLS-1$
            int ext = baseName.indexOf(".xlf"); //$NON-NLS-1$
            baseName = baseName.substring(0, ext);
        }
        int index = baseName.indexOf('_');
        if (index < 0) {
            return null;
        }
        return baseName.substring(index + 1);
    }

    /**
     * Requires that the source file adapts to IDocument; the document is used to reach the
     * project.
     */
    @SuppressWarnings("deprecation")
    protected List<IPath> getNonCompatibleLocaleProperties(IFile sourceFile, Locale mainLocale, String baseName, List<IPath> compatibleLocaleProperties, List<IPath> otherLocaleProperties) {
        IDocument document = sourceFile.getAdapter(IDocument.class);
        Project project = document.getProject();
        //get sibling xliff files
        Map<IFile, Locale> locales = getAvailableLocales(project.getEclipseProject(), baseName);
        // If no bundle file is found, it falls back to one path under the first source path with
        // the default locale. Example: base name "view.ViewControllerBundle" gives
        // <src>/view/ViewControllerBundle.xlf, and that file may not exist yet.
        if (locales.size() == 0) {
            locales = new HashMap<IFile, Locale>();
            IFile file;
            List<IPath> srcPaths = null;
            try {
                srcPaths = JavaUtil.getFullSourcePaths2(project.getEclipseProject());
            } catch (JavaModelException e) {
                e.printStackTrace();
            }
            if (srcPaths != null && srcPaths.size() > 0) {
                IPath path = srcPaths.get(0);
                IPath xlfPath = 
                    path.append(new Path(baseName.replace('.', '/') + ".xlf")); //$NON-NLS-1$
                file = ResourcesPlugin.getWorkspace().getRoot().getFile(xlfPath);
                locales.put(file, Locale.getDefault());
            }
        }
        // A file whose name without its extension ends the base name is the base bundle and counts
        // as compatible. Other files are compatible when their language equals the main locale's
        // language, and otherwise go to the other list. Files with an empty language are not
        // listed.
        for (IFile file : locales.keySet()) {
            Locale locale = locales.get(file);
            String language = locale.getLanguage();
            if(file == null) {
                IProject iproject = project.getEclipseProject();
                IPath path;
                IFile xlfFile;
                List<IPath> srcPaths = null;
                try {
                    srcPaths = JavaUtil.getFullSourcePaths2(iproject);
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
                if (srcPaths != null && srcPaths.size() > 0) {
                    path = srcPaths.get(0);
                    IPath xlfPath = 
                        path.append(new Path(baseName.replace('.', '/') + ".xlf")); //$NON-NLS-1$
                    xlfFile = ResourcesPlugin.getWorkspace().getRoot().getFile(xlfPath);
                    file = xlfFile;
                }
            }
            if (file != null) {
                String name = file.getName();
                if (name.lastIndexOf('.') != -1) {
                    int index = name.lastIndexOf('.');
                    String bn = name.substring(0, index);
                    if (baseName.endsWith(bn)) {
                        compatibleLocaleProperties.add(file.getFullPath());
                    } else if(language != null && 
                               !language.equals("")) { //$NON-NLS-1$
                        if (mainLocale != null && 
                            language.equals(mainLocale.getLanguage())) {
                            compatibleLocaleProperties.add(file.getFullPath());
                        } else {
                            otherLocaleProperties.add(file.getFullPath());
                        }
                    }
                }
            }
        }
        // Callers read the two list arguments; this return is always empty.
        return Collections.EMPTY_LIST;
    }
    
    /**
     * A null base name yields an empty immutable map. Otherwise the base name is split at its last
     * dot into package and simple name, and each source path's package folder is scanned.
     */
    private static Map<IFile, Locale> getAvailableLocales(IProject project, String baseName) {
        if (baseName == null)
            return Collections.emptyMap();
        HashMap<IFile, Locale> locales = new HashMap<IFile, Locale>();
        List<IPath> srcPaths = null;
        try {
            srcPaths = JavaUtil.getFullSourcePaths2(project);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        if (srcPaths != null) {
            for (IPath srcPath : srcPaths) {
                int lastIndex = baseName.lastIndexOf('.');
                String pkgName = ""; //$NON-NLS-1$
                String fileName = baseName;
                if (lastIndex != -1) {
                    pkgName = baseName.substring(0, lastIndex);
                    fileName = baseName.substring(lastIndex + 1);
                }
                IPath pkgPath = 
                    srcPath.append(new Path(pkgName.replace('.', '/')));
                // getFolder only returns a handle, so existence is checked before members is
                // called.
                IFolder pkgFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(pkgPath);
                try {
                    if (pkgFolder.exists()) {
                        for (IResource resource : pkgFolder.members()) {
                            if (resource.getType() == IResource.FILE &&
                                ("." + resource.getFileExtension()).equals(".xlf")) { //$NON-NLS-1$ //$NON-NLS-2$
                                String name = resource.getName();
                                // Accepts only "<name>.xlf" or "<name>_...", so a bundle named
                                // ViewControllerBundleX is not picked up for ViewControllerBundle.
                                if (name.startsWith(fileName + "_") || name.equals(fileName + ".xlf")) { //$NON-NLS-1$ //$NON-NLS-2$
                                    // Get the locale string
                                    String nameWithoutExt = name;
                                    int ind = name.lastIndexOf('.');
                                    if (ind != -1) {
                                        nameWithoutExt = name.substring(0, ind);
                                    }
                                    // The locale text is everything after the first underscore.
                                    // Example: "ViewControllerBundle_fr_CA" gives "fr_CA", then
                                    // the tag "fr-CA" for French as used in Canada.
                                    int indexOfUnderScore = nameWithoutExt.indexOf('_');
                                    // No underscore, or an underscore at the very end, maps the
                                    // file to the default locale.
                                    if (indexOfUnderScore == -1 ||
                                        nameWithoutExt.length() <= (indexOfUnderScore + 1)) {
                                        locales.put((IFile)resource, Locale.getDefault());
                                    } else {
                                        String localeStr =
                                            nameWithoutExt.substring(indexOfUnderScore + 1);
                                        Locale locale = Locale.forLanguageTag(localeStr.replace('_', '-'));
                                        if (locale != null) {
                                            locales.put((IFile)resource, locale);
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (CoreException e) {
                    // A failure listing one folder is logged, and scanning continues with the next
                    // source path.
                    ADFPlugin.log(e);
                }

            }
            return locales;
        } else {
            return locales;
        }
    }

    /**
     * Works on a read-only SSE model of the page. It returns without queuing an edit for an empty
     * document, a file that is neither a page nor a fragment, or a page without the expected root
     * element. It also queues nothing when a loadBundle with the same basename already exists.
     */
    @SuppressWarnings("deprecation")
    private static void addBundleElement(MultiTextEdit multiTextEdit, IFile pageFile, String baseName, String varName) {
        IDOMModel model = null;
        try {
            // getModelForRead must be paired with releaseFromRead, which the finally block does.
            model = 
                    (IDOMModel)StructuredModelManager.getModelManager().getModelForRead(pageFile);
            if (model != null) {
                IDOMDocument document = model.getDocument();
                NodeList childDocNodes = document.getChildNodes();

                if (childDocNodes.getLength() == 0) {
                    // Undefined document where xml instruction is not specified
                    return;
                }
        
                IDOMElement rootElement = null;
                String rootElemName = null;
                boolean isAmx = false;
                boolean isAmxf = false;
                // The AMX filter matches fragments too, so a fragment is recognized first.
                isAmxf = isAMXFragmentFile(pageFile);
                if (isAmxf) {
                  rootElemName = "fragmentDef";
                } else {
                  isAmx = isAMXFile(pageFile);
                  if (isAmx) {
                    rootElemName = "view";
                  } else {
                    return;
                  }
                }
                int docIndex = 0;
                int docCount = childDocNodes.getLength();
                for(; docIndex < docCount; docIndex++) {
                    Node child = childDocNodes.item(docIndex);
                    // Only top-level nodes are searched, and the match is on local name, so a
                    // prefixed root element is still found.
                    if (child instanceof IDOMElement && child.getLocalName().equals(rootElemName)) {
                        rootElement = (IDOMElement)child;
                        break;
                    }
                }

                if (rootElement == null) {
                    return;
                }
                // The new element reuses the root's namespace prefix; an empty prefix gives an
                // unprefixed tag.
                String prefix = rootElement.getPrefix() == null ? "" : rootElement.getPrefix(); //$NON-NLS-1$
                // Fallback insertion point, taken from the end of the root's start tag, for when
                // no child element sets the position.
                int offset = rootElement.getStartEndOffset() + 1;
                // Only loadBundle elements that are direct children of the root, in the namespace
                // bound to "ns", are found; a null result is treated as none.
                NodeList loadBundleElems = getNodes(document, 
                                                    "//ns:"+rootElemName+"/ns:loadBundle");
                boolean foundLoadBundleElem = false;

                Set<IDOMElement> loadBundleElements = new HashSet<IDOMElement>();
                // Collect the existing <loadBundle> elements of the <view> or
                // <fragmentDef> element and check whether the bundle is already loaded
              
                if (loadBundleElems != null) {
                    int bi = 0;
                    int bundleCount = loadBundleElems.getLength();
                    for (; bi < bundleCount; bi++) {
                        IDOMElement bundleElem = (IDOMElement)loadBundleElems.item(bi);
                        loadBundleElements.add(bundleElem);

                        String existingBasename = bundleElem.getAttribute("basename");
                        // baseName must not be null here.
                        if (baseName.equals(existingBasename)) {
                            foundLoadBundleElem = true;
                        }
            
                    }
                }
                
                // Find the insertion offset and collect the "id" attributes
                // of the root element's children
                NodeList viewChildren = rootElement.getChildNodes();
                List<String> ids = new ArrayList<String>();
                if (viewChildren != null) {
                    boolean foundFirstNonLoadBundle = false;
                    int bi = 0;
                    int childCount = viewChildren.getLength();
                    // For an AMX page, the offset becomes the start of the first child element not
                    // found by the XPath query. Example: with children [loadBundle, panelPage],
                    // the new element goes before panelPage. For a fragment, the first child whose
                    // local name is not "fragment" sets the offset. The id of every child element
                    // is collected either way.
                    for (; bi < childCount; bi++) {
                        Node child = viewChildren.item(bi);
                        if (child instanceof IDOMElement) {
                            IDOMElement childElem = (IDOMElement)child;
                            // In AMX pages insert before the first element that is not a <loadBundle>
                            if (!foundFirstNonLoadBundle && !loadBundleElements.contains(childElem) && isAmx) {
                                offset = childElem.getStartOffset();
                                foundFirstNonLoadBundle = true;
                            }
                            // In fragments insert before the first element that is not a <fragment>
                            if (isAmxf && !foundFirstNonLoadBundle
                                    && !childElem.getLocalName().equals("fragment")) {
                                offset = childElem.getStartOffset();
                                foundFirstNonLoadBundle = true;
                            }
                            String idAttr = childElem.getAttribute("id");
                            if (idAttr != null && !idAttr.isEmpty()) {
                                ids.add(idAttr);
                            }
                        }
                    }
                }
                
                // Look for an unused value for "id" attribute
                String id = "lb"; // NOI18N
                int idSuffix = 0;
                // Example: if the children already use "lb" and "lb1", the loop settles on "lb2".
                // Only ids of the root's direct children are checked.
                while (true) {
                    if (!ids.contains(id)) { // NOI18N
                        break;
                    }
                    idSuffix++;
                    id = "lb" + idSuffix;
                }
                // Only the basename is compared; an existing element with a different var still
                // blocks the insertion.
                if (!foundLoadBundleElem) {
                    insertLoadBundleElement(multiTextEdit, pageFile.getProject(), 
                                            id, prefix, baseName, varName, offset);
                }
            }
        } catch (CoreException ce) {
            // Model loading failures are logged, and the page is left without a loadBundle edit.
            Activator.log(ce);
        } catch (IOException ioe) {
            Activator.log(ioe);
        } finally {
            if (model != null) {
                try {
                    model.releaseFromRead();
                } catch (IllegalStateException e) {
                    // Silently ignore - nothing we can do about it
                }
            }
        }
    }

    private static boolean isAMXFile(IFile file) {
        // The AMX filter also matches fragments, which is why addBundleElement tests for fragments
        // first.
        return AMXContentTypeCollectionFilter.getInstance().match(file);
    }

    /**
     * The workspace line delimiter preference, the project's one first
     * (what JDT's StubUtility.getLineDelimiterPreference reads).
     */
    private static String getLineDelimiterPreference(IProject project) {
        org.eclipse.core.runtime.preferences.IScopeContext[] scopes;
        if (project != null) {
            scopes = new org.eclipse.core.runtime.preferences.IScopeContext[] {
                new org.eclipse.core.resources.ProjectScope(project),
                org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE };
        } else {
            scopes = new org.eclipse.core.runtime.preferences.IScopeContext[] {
                org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE };
        }
        // Scopes are searched in order, so a project setting overrides the workspace one. With
        // neither set, the system line separator is used.
        String delimiter = org.eclipse.core.runtime.Platform.getPreferencesService().getString(
            org.eclipse.core.runtime.Platform.PI_RUNTIME, org.eclipse.core.runtime.Platform.PREF_LINE_SEPARATOR,
            null, scopes);
        return delimiter != null ? delimiter : System.getProperty("line.separator"); // NOI18N
    }

    private static boolean isAMXFragmentFile(IFile file) {
      return FRAGMENT_FILTER.match(file);
    }


    /**
     * Example output: <amx:loadBundle id="lb" basename="view.ViewControllerBundle"
     * var="viewControllerBundle"/>, followed by the line delimiter and four spaces. The trailing
     * indentation keeps the element that follows the insertion point indented.
     */
    private static void insertLoadBundleElement(MultiTextEdit multiTextEdit, IProject project, String id, String prefix, String baseName, String varName, int offset) {
        StringBuilder sb = new StringBuilder();
        String lineDelimiter = getLineDelimiterPreference(project);
        sb.append("<" + prefix); // NOI18N
        if (prefix.length() > 0) {
            sb.append(":"); // NOI18N
        }
        sb.append("loadBundle "); // NOI18N
        sb.append("id=\""); // NOI18N
        sb.append(id);
        sb.append("\" "); // NOI18N
        sb.append("basename=\""); // NOI18N
        sb.append(baseName);
        sb.append("\" "); // NOI18N
        sb.append("var=\""); // NOI18N
        sb.append(varName);
        sb.append("\"/>"); // NOI18N
        sb.append(lineDelimiter);
        sb.append("    "); // NOI18N
        multiTextEdit.addChild(new InsertEdit(offset, sb.toString()));
    }

    /**
     * Evaluates the expression against the given node as a node set. An invalid expression is
     * logged and returns null.
     */
    private static NodeList getNodes(IDOMNode parent, String xpathExpression) {
        XPath xpath = xpathFactory.newXPath();
        xpath.setNamespaceContext(namespaceContext);
        try {
            return (NodeList)xpath.evaluate(xpathExpression, parent, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            Activator.log(e, "Evaluating xpath expression");
            return null;
        }
    }

}

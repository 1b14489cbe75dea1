package oracle.eclipse.tools.weblogic.ejb.apt;

import com.bea.util.jam.JClass;
import com.bea.util.jam.JamClassLoader;
import com.bea.util.jam.JamService;
import com.bea.util.jam.JamServiceFactory;
import com.bea.util.jam.JamServiceParams;
import com.bea.wls.ejbgen.EJBGen;
import com.bea.wls.ejbgen.EJBGenException;
import com.bea.wls.ejbgen.GeneratedFileInfo;
import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.eclipse.tools.common.util.jdt.JavaProjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jdt.apt.core.env.EclipseAnnotationProcessorEnvironment;
import org.eclipse.jdt.apt.core.env.Phase;
import org.eclipse.jdt.apt.core.internal.env.BuildEnv;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaProject;

import weblogic.ejbgen.EjbLocalRef;
import weblogic.ejbgen.EjbLocalRefs;
import weblogic.ejbgen.Entity;
import weblogic.ejbgen.Relation;
import weblogic.ejbgen.Relations;
import weblogic.ejbgen.Session;

@SuppressWarnings("nls")
public class EJBGenAnnotationProcessor implements AnnotationProcessor {

    /**
     * A null atds keeps the empty default set, so process() does nothing.
     */
    public EJBGenAnnotationProcessor(Set<AnnotationTypeDeclaration> atds, 
                                     AnnotationProcessorEnvironment env)
    {
        assert(null != env);
        
        if(null != atds)
        {
            _atds = atds;
        }
        _env = env;
    }
    
    /**
     * Passed in set of declarations that this processor handles.
     */
    private Set<AnnotationTypeDeclaration> _atds = new HashSet<AnnotationTypeDeclaration>();
    
    /**
     * The Annotation Processor Environment passed to the Annotation Processor Factory
     */
    private AnnotationProcessorEnvironment _env;
       
    /**
     * Cache use for mapping from an ejb name to the TypeDeclaration
     */
    private HashMap<String,TypeDeclaration> _beanMap;
    
    /**
     * Static, so every instance shares the same lock.
     */
    private static Object m_lock = new Object();

    private void generateTypes(JClass[] classes) throws CoreException  {
        try {
            // Create and populate the array of GeneratedFileInfo objects to be passed to EJBGen.main
            GeneratedFileInfo[] fileInfos = new GeneratedFileInfo[classes.length];
            
            for(int i=0; i<classes.length; i++) {
                fileInfos[i] = new GeneratedFileInfo(classes[i]);
            }
            
            // Set compile options
            LinkedList<String> params = new LinkedList<String>();
            params.add("-source");
            params.add("1.5");
            params.add("-forceGeneration");
            params.add("-noDDGen");
            
            // Suppress console output from EJBGen since output will be sent to Eclipse
            params.add("-ejbgenQuiet");
            // Add translated options
            addEJBGenTranslatedAOptions(params);
            // The fixed flags come first and the translated options after them, so a translated
            // option that repeats a fixed flag appears later in the argument array.
            String[] paramsArray = params.toArray(new String[params.size()]);

            // Calls to EJBGen.main are serialized across all threads running the processor.
            synchronized (m_lock) {
                // EJBGen.main is guarded by a static lock, so only one call runs at a time across
                // all processor instances in this class loader.
                EJBGen.main(paramsArray, fileInfos);
            }
            
            // Process files produced by EJBGen
            for(GeneratedFileInfo info : fileInfos) {
                processEJBGenResult(info);
            }
        }
        catch(EJBGenException ex)
        {
            // EJBGenException and UnableToConvertTypeException are rethrown as they are, so
            // process() can report them its own way; anything else is wrapped into a CoreException
            // with a localized message.
            throw ex;
        }
        catch(UnableToConvertTypeException utce)
        {
            throw utce;
        }
        catch(Throwable t)
        { 
            Object[] args = new Object[1];
            args[0] = t.getLocalizedMessage();
            IStatus status = new Status(IStatus.ERROR,
                    "oracle.eclipse.tools.weblogic.ejb.apt", 
                    0, getFormattedString("ejb.errorInEJBGen",args), t);
            CoreException ce = new CoreException(status);
            throw ce;
        }
    }
    
	/* (non-Javadoc)
     * @see com.sun.mirror.apt.AnnotationProcessor#process()
     */
    @Override
    public void process() {

        EJBChecker checker = new EJBChecker();

        for (AnnotationTypeDeclaration atd: _atds) {
            Collection<Declaration> decls = this._env.getDeclarationsAnnotatedWith(atd);
            for (Declaration decl : decls) {
                
                if(decl instanceof TypeDeclaration)
                {
                    TypeDeclaration td = (TypeDeclaration) decl;
                    // Types with checker ERRORS are skipped with no further message here; warnings
                    // still go on to generation.
                    if(EJBChecker.CheckResult.ERRORS != checker.check(td, this._env))
                    {
                        try
                        {                      
                            if(this._env instanceof EclipseAnnotationProcessorEnvironment)
                            {
                                Phase phase = ((EclipseAnnotationProcessorEnvironment) _env).getPhase();
                                // Generation runs only during the BUILD phase of an Eclipse
                                // environment; in any other environment or phase, checked types
                                // produce nothing.
                                if(Phase.BUILD == phase)
                                {
                                    // The bean map is rebuilt for every annotated type, so it
                                    // reflects the project's current sources but rescans the whole
                                    // project each time.
                                    populateBeanMap();
                                    JClass[] jcs = convertTransitiveClosure(td);
                                    generateTypes(jcs);
                                }
                            }
                            
                        }
                        catch(EJBGenException ex)
                        {
                            reportException(td, ex);
                        }
                        catch(UnableToConvertTypeException utce)
                        {
                            // A conversion failure is reported with a generic annotation error at
                            // the type's position; the cause is not shown.
                            _env.getMessager().printError(td.getPosition(), getString("ejb.annotationError"));
                        }
                        catch(JavaModelException e)
                        {
                            reportException(td, e);
                        }
                        catch(CoreException e)
                        {
                            reportException(td, e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Report an exception processing a type
     * @param td - TypeDeclaration
     * @param e - exception
     */
    private void reportException(TypeDeclaration td, Exception e)
    {
        Object[] args = new Object[1];
        args[0] = e.getLocalizedMessage();
        this._env.getMessager().printError(td.getPosition(), getFormattedString("ejb.errorInEJBGen",args));
    }
    
    /**
     * Returns the transitive closure of all types referenced in the specified TypeDeclaration
     * 
     * The transitive closure of types are determined by walking the annotations on the specified
     * type declaration, accumulating all types references in those
     * annotations.  When other types references by relationship or ejb-local-reference are encountered
     * on classes processed in the graph walking, those classes are added to the list of
     * converted classes.
     *      
     * @param td - the TypeDeclaration to convert.
     * 
     * @return The transitive closure of all types referenced in the specified TypeDeclaration
     */
    private JClass[] convertTransitiveClosure(TypeDeclaration td)
    {
        HashMap<String, JClass> convertedTypes = new HashMap<String, JClass>();
        LinkedList<String> beanQueue = new LinkedList<String>();
        
        // The starting type is converted first, and that conversion may fill beanQueue with ejb
        // names it references.
        convertedTypes.put(td.getQualifiedName(), convertType(td, beanQueue));
        
        // Breadth-first walk over ejb names; names missing from the bean map are dropped, and
        // types already converted are not converted again, so cycles between beans end.
        while(!beanQueue.isEmpty())
        {
            String beanName = beanQueue.removeFirst();
            TypeDeclaration referencedTD = this._beanMap.get(beanName);
            if(null != referencedTD)
            {
                // Types are keyed by qualified name, so each JClass appears once in the result
                // even if several names or references lead to it.
                if(null == convertedTypes.get(referencedTD.getQualifiedName()))
                {
                    convertedTypes.put(referencedTD.getQualifiedName(), convertType(referencedTD, beanQueue));
                }
            }
        }
        JClass[] jcs = new JClass[convertedTypes.size()];
        // The array order follows HashMap iteration and does not match discovery order.
        convertedTypes.values().toArray(jcs);
        return jcs;
    }

    /**
     * Converts the specified TypeDeclaration into a JClass. Types references via
     * relationships and ejb-local-refs are placed into the beanQueue for processing.
     * 
     * @param td - The TypeDeclaration to convert
     * @param beanQueue - The queue to add types referenced from relationships and ejb-local-refs.
     * 
     * @return The converted TypeDeclaration as a JClass
     */
    private JClass convertType(TypeDeclaration td, LinkedList<String> beanQueue)
    {
    	// We could be doing any number of annotation gets in this method which can throw some unpredictable 
        // runtime exceptions (generally related to hard to catch errors in the mirror implementation
        // selected by Eclipse AP.  We catch any runtime exceptions and throw them as an UnableToConvertTypeException,
        // which will cause the entire conversion to abort.
    	JClass clazz = convertToJAM(td);
        try
        {
                        
            // Add references from relations to the beanQueue
            Relations relations = td.getAnnotation(Relations.class);
            if(null != relations && null != relations.value()) {
                for (Relation rel: relations.value()) {
                    // "UNSPECIFIED" marks a relation with no target ejb, so it is not queued.
                    if(!rel.targetEjb().equals("UNSPECIFIED"))
                    {
                        beanQueue.addLast(rel.targetEjb());
                    }
                }
            }
            
            // Add objects references from EJBLocalRefs to the queue
            EjbLocalRefs refs = td.getAnnotation(EjbLocalRefs.class);
            if(null != refs && null != refs.value()) {
                for(EjbLocalRef ref : refs.value())
                {
                    if(ref.link() != null)
                    {
                        // Empty links and the "UNSPECIFIED" marker are left out; only real ejb
                        // names are queued.
                        if(0 != ref.link().length() && !ref.link().equals("UNSPECIFIED"))
                        {
                            beanQueue.addLast(ref.link());                        
                        }
                    }
                }
            }
                  
        }
        catch(Exception e)
        {
    	    throw new UnableToConvertTypeException(e);
        }
        return clazz;
    }
    
    /**
     * Populate the bean map with a map of ejb name to TypeDeclaration
     * 
     * @throws CoreException
     * @throws JavaModelException
     */
    private void populateBeanMap() throws CoreException, JavaModelException
    {
        EclipseAnnotationProcessorEnvironment env = (EclipseAnnotationProcessorEnvironment) this._env;
        
        this._beanMap = new HashMap<String,TypeDeclaration>();
                
        IJavaProject jp = env.getJavaProject();
        
        // Get the set of IResources that have relevant annotations.
        Set<IResource> resources = new HashSet<IResource>();
        collectEJBResources(jp, resources);
        
        // Get all of the roots of the project so that we can match the resource to a root. This is 
        // required since resources that are not on the root path cannot be used to get an ICompilationUnit
        // on the IJavaElement.
        IPackageFragmentRoot[] roots = jp.getPackageFragmentRoots();      
                        
        for(IResource res : resources) {
            ICompilationUnit cu = null;
            for(IPackageFragmentRoot root : roots) {
                // Only the first source root whose path is a prefix of the resource is used.
                if((root.getKind() == IPackageFragmentRoot.K_SOURCE) &&
                    root.getPath().isPrefixOf(res.getFullPath())) {
                    
                    // The root's segments are removed to get a root-relative path, e.g.
                    // "/proj/src/a/B.java" under root "/proj/src" gives "a/B.java".
                    IPath rootRelative = res.getFullPath().removeFirstSegments(
                            root.getPath().matchingFirstSegments(res.getFullPath()));
                    
                    // The result of removeFileExtension is discarded, since IPath is immutable, so
                    // findElement receives the path with ".java" still on it.
                    rootRelative.removeFileExtension();
                    cu = (ICompilationUnit) jp.findElement(rootRelative);
                    break;
                }
            }
                    
            if (cu != null) {
                if (null != cu.findPrimaryType()) {
                    TypeDeclaration candidateType = env.getTypeDeclaration(cu.findPrimaryType().getFullyQualifiedName());
                
                    if(candidateType != null) {
                        // Entity is checked before Session; a type with both annotations is
                        // registered under its Entity ejbName only, and a later duplicate ejbName
                        // replaces an earlier entry.
                        Entity entity = candidateType.getAnnotation(Entity.class);
                        if(null != entity) {
                            // Add the name to the type to the bean map, cache of EJBName to TypeDeclaration
                            this._beanMap.put(entity.ejbName(), candidateType);
                        } else {
                            Session session = candidateType.getAnnotation(Session.class);
                            if(null != session) {
                                // Add the name to the type to the bean map, cache of EJBName to TypeDeclaration
                                this._beanMap.put(session.ejbName(), candidateType);
                            }
                        }
                    }
                }
            }   
        }
    }
    
    /**
     * Find all IResources of ICompilationUnits in the specified JP which have APT relevant annotations 
     * 
     * @param jproject - the IJavaProject to search
     * @param sources - the set the found resources are added to
     * @throws CoreException
     */
    private static void collectEJBResources( IJavaProject jproject, final Set<IResource> sources)
    throws CoreException
    {
        IFolder aptOutFolder = getAPTOutputFolder(jproject);
        final IPath aptOutputDir = aptOutFolder.getLocation();
        jproject.getProject().accept(new org.eclipse.core.resources.IResourceVisitor() {
            public boolean visit( IResource resource ) {
                // Skip the apt output folder
                if( resource.getLocation().equals( aptOutputDir )) {
                    return false;
                }
                
                // Files are never descended into; folders and the project return true so the walk
                // continues below them.
                if( resource.getType() == IResource.FILE )
                {   
                    IFile file = (IFile) resource;
                    try {
                        IContentDescription description = file.getContentDescription();
                        // IFile.getContentDescription can return null
                        if(description != null)
                        {
                            IContentType contentType = file.getContentDescription().getContentType();
                            
                            // WebLogic code check
                            if(contentType.getId().startsWith("oracle.eclipse.tools.weblogic")) {
                                sources.add(resource);
                            }
                        }
                    } catch (CoreException e) {
                        LoggingService.logException("oracle.eclipse.tools.weblogic", e);
                    }
                    return false;
                }
                else
                    return true;
            }
         });
    }
    
    /**
     * Helper method to obtain the folder where the compiler will put the generated
     * sources.
     * 
     * @param jproject - the IJavaProject
     * @return IFolder - the IFolder
     */    
    public static IFolder getAPTOutputFolder(IJavaProject jproject)
    {
        return jproject.getProject().getFolder(AptConfig.getGenSrcDir(jproject));
    }

    /**
     * Converts the a TypeDeclaration to a JClass in order to use source generation functionality
     * available in JAM
     * 
     * @param td - the TypeDeclaration to convert
     * @return the converted JClass 
     */
    private JClass convertToJAM(TypeDeclaration td)
    {
        JamService js = null;
        try
        {
            // create a JamServiceFactory and a JamServiceParams object. The JamServiceFactory
            // is used to create the JamService. The JamServiceParams allows you to configure the JamService.
            JamServiceFactory jsf = JamServiceFactory.getInstance();
            JamServiceParams params = jsf.createServiceParams();
        
            // configure the class builder, which reads the types from the processor environment
            MirrorClassBuilder builder = new MirrorClassBuilder(this._env);
        
            params.addClassBuilder(builder);
        
            //create the JamService
            js = jsf.createService(params);
        }
        catch(IOException ioe)
        {
            this._env.getMessager().printError(td.getPosition(), getFormattedString("error.creating.jam.service", new Object[] {ioe.getLocalizedMessage()}));
            throw new UnableToConvertTypeException(ioe);
        }
        
        // If createService threw an IOException, the error is printed and the conversion is
        // aborted, so js is never null here.
        JamClassLoader jcl = js.getClassLoader();
        JClass jc = jcl.loadClass(td.getQualifiedName());
        
        return jc;
    }
    
    /**
     * Process the EJBGen result, creating the file as specified by EJBGen.
     * 
     * @param fileInfo
     */
    private void processEJBGenResult(GeneratedFileInfo fileInfo)
    {
        Map<?,?> resultMap = fileInfo.getResultMap();
        
        Iterator<?> iterator = resultMap.keySet().iterator();
        
        // Loop through the resulting StringWriters, the map key is the
        // name of the file, the value is the StringWriter containing the contents.
        while(iterator.hasNext())
        {
            String fileName = (String)iterator.next();
            StringWriter writer = (StringWriter) resultMap.get(fileName);          
            
            String contents = writer.getBuffer().toString();
            PrintWriter pw = null;
            
            // Empty results are skipped, so no empty source file is created.
            if(null != contents && contents.length() > 0)
            {
                // Remove the extension to get the fully qualified name of the class
                String typeName = fileName.substring(0, fileName.lastIndexOf('.'));
                
                // Replace back slashes and forward slashes with a "."
                typeName = typeName.replaceAll("\\\\|/", ".");
                
            	// Since the generated package could potentially be different than the one in the
                // file name, we parse the contents for the package name
                typeName = getActualTypeName(typeName, contents);
                
                try
                {
                    IStatus status = JavaConventions.validateJavaTypeName(typeName);
                    
                    // An invalid name is reported once, and no file is written for it.
                    if(status.getSeverity() == IStatus.ERROR) 
                    {
                        this._env.getMessager().printError(getFormattedString("ejb.invalidTypeName", new Object[] {typeName}));
                    }
                    else
                    {
                        // Create the output file relative to the apt generated source folder
                        pw = this._env.getFiler().createSourceFile(typeName);
                        pw.print(contents);
                    }
                    
                }
                catch( IOException ioe)
                {
                    this._env.getMessager().printError(getFormattedString("ejb.errorInEJBGen", new Object[] {ioe.getLocalizedMessage()}));
                }
                finally
                {
                    if(null != pw)
                    {
                        try {
                            pw.close();
                        }
                        catch(Exception e)
                        {
                            //ignore
                        }
                    }
                }
            }
        }   
        // The caches of the referencing projects need to be updated
        resetReferencingProjectCaches();
    }
    
    /**
     * Helper method to return true if and only if the source path entry for the IJavaProject
     * has the specified root and parent
     * 
     * @param project - IJavaProject
     * @param rootName - the name of the source path root
     * @param parentName - the name of the parent's root
     * @return true if a matching package fragment root was found
     */
    private boolean checkForFragmentRoot(IJavaProject project, String rootName, String parentName)
    {
        try
        {
            for(IPackageFragmentRoot root : project.getAllPackageFragmentRoots() )
            {
                // A null rootName matches any root; the root's owning project must still be the
                // named project.
                if(rootName == null || root.getElementName().equals(rootName))
                {
                    IJavaProject rootProject = root.getJavaProject();
                    if(rootProject != null && rootProject.getElementName().equals(parentName))
                    {
                        return true;
                    }
                }
            }    
        }
        catch(CoreException ce)
        {
            LoggingService.logException("oracle.eclipse.tools.weblogic", ce);
        }
        return false;
    }
    
    /**
     * The caches of the referencing projects need to be updated.
     */
    private void resetReferencingProjectCaches()
    {
        
        // The cast below depends on the environment being the internal BuildEnv; if asserts are
        // off, any other environment gives a ClassCastException instead.
        assert(this._env instanceof BuildEnv) : "AnnotationProcessorEnvironment is of incorrect type: " + this._env.getClass();
        BuildEnv env = (BuildEnv) this._env;
        
        // Get the name of the output folder, since this can be changed in JDT (during which the project name does not change)
        String outputFolderName = env.getAptProject().getGeneratedSourceFolderManager(false).getFolder().getName();
        IJavaProject ourEJBProject = env.getJavaProject();
        String elementName = ourEJBProject.getElementName();
        
        // Only referencing Java projects whose classpath includes our generated-source folder have
        // their caches reset, so they see the new sources.
        for(IProject proj : ourEJBProject.getProject().getReferencingProjects())
        {
            if(JavaProjectUtil.isJavaProject(proj)) 
            {
                IJavaProject jproj = JavaCore.create(proj);
                if(jproj instanceof JavaProject &&
                   checkForFragmentRoot(jproj, outputFolderName, elementName))
                {
                    ((JavaProject)jproj).resetCaches();
                }
            }
        }
    }
    
    /**
     * Add ejb gen -a args to the list of translated options for the AP facility to use.
     * 
     * @param translatedOptions
     */
    @SuppressWarnings("unchecked")
	private void addEJBGenTranslatedAOptions(LinkedList<String> translatedOptions)
    {
        Map<String, String> options = this._env.getOptions();
        
        String optionPrefix = "ejbgen";
        int prefixLength = optionPrefix.length();
        // Option order follows the map's key iteration, so the order of the translated pairs is
        // not fixed.
        for (String optionKey : options.keySet())
        {
        	if(optionKey.startsWith(optionPrefix) && 
        	   options.get(optionKey) != null &&
        	   options.get(optionKey).length() != 0)
            {
                
                String value = options.get(optionKey);
                if(null != value && value.length() != 0)
                {  
                    // The "ejbgen" prefix is cut off and a dash put in front, so option key
                    // "ejbgenfoo" with value "v" becomes the pair "-foo", "v"; keys with a null or
                    // empty value are skipped.
                    translatedOptions.add("-"+optionKey.substring(prefixLength,optionKey.length()));
                    translatedOptions.add(value);
                }
            }
        	else if("-s".equals(optionKey))
        	{
                String srcPath = options.get(optionKey);
                if(null != srcPath && srcPath.length() != 0)
                {  
                    // The apt "-s" source output directory is passed to EJBGen as its "-d" output
                    // directory.
                    translatedOptions.add("-d");
                    translatedOptions.add(srcPath);
                    // If there is no -descriptorDir, then add one as an option to EJBGen. 
                    if(!options.containsKey("-descriptorDir"))
                    {
                        translatedOptions.add("-descriptorDir");
                        // Note: no harm done if directory doesn't exist.
                        translatedOptions.add(srcPath+File.separator+"META-INF");
                    }
                    else
                    {
                        String ddPath = options.get("-descriptorDir");
                        if(null == ddPath || ddPath.length() == 0)
                        {
                            // Add a -descriptorDir option with the specified -s dir
                            // (which overrides an empty -descriptorDir argument)
                            translatedOptions.add("-descriptorDir");
                            translatedOptions.add(srcPath+File.separator+"META-INF");
                        }
                    }
                }
        	}
        	else if("-descriptorDir".equals(optionKey))
        	{
                // A non-empty "-descriptorDir" is passed through unchanged; with "-s" also set,
                // this prevents the META-INF default from being added.
                String ddPath = options.get(optionKey);
                if(null != ddPath && ddPath.length() != 0)
                {  
                    translatedOptions.add(optionKey);
                    translatedOptions.add(ddPath);
                }
        	}
        }
    }
    
    /**
     * Returns our resource bundle
     */
    private static ResourceBundle getResourceBundle() {
        ResourceBundle result = null;
        // The context class loader is switched to this bundle's loader during lookup and always
        // restored in finally, even if getBundle throws.
        ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(EJBChecker.class.getClassLoader());
        try {
            result = ResourceBundle.getBundle(
                    EJBChecker.class.getPackage().getName() + ".EJBGenAnnotationProcessor", 
                    Locale.getDefault(), 
                    EJBChecker.class.getClassLoader());
        }
        finally {
            Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
        return result;
    }
    
    /**
     * Returns the indicated String, formatted with the indicated arguments.
     */
    private static String getFormattedString(final String id, final Object[] args) {
        // The bundle is loaded again on every call; a missing id throws MissingResourceException.
        final String s = getResourceBundle().getString(id);
        return MessageFormat.format(s, args);
    }

    private static String getString(final String id) {
        final String s = getResourceBundle().getString(id);
        return s;
    }
    
    /**
     * Determines the fully qualified type name of the generated source by combining the
     * package declared in the source contents with the simple name of the candidate type name.
     * If no package declaration is found, only the simple name is returned.
     * 
     * @param candidateTypeName
     * @param candidateTypeSource
     * @return the actual fully qualified type name of the given type source
     */
    private static String getActualTypeName(String candidateTypeName, String candidateTypeSource)
    {
        // Find *unformatted* package name
        String genTypePackage = null;
        // Example: contents "package a.b;\nclass Foo {}" with candidate "x.y.Foo" give "a.b.Foo";
        // with no "package ... ;" present the result is just "Foo".
        int pckgIndex = candidateTypeSource.indexOf("package");
        
        if(pckgIndex != -1)
        {
            int smclnIndex = candidateTypeSource.indexOf(';', pckgIndex);
            
            if(smclnIndex != -1)
            {
                // The offset 7 is the length of "package", so the slice runs from just after that
                // keyword to the first ';' after it; the first occurrence anywhere in the text is
                // used, even inside a comment or string.
                genTypePackage = candidateTypeSource.substring( 
                    pckgIndex + 7, smclnIndex).trim();
            }
        }
        
        String genTypeName = candidateTypeName;
        
        //Remove the qualifier if any
        int lastDot = genTypeName.lastIndexOf('.');
        if( lastDot != -1 ) {
            genTypeName = genTypeName.substring( lastDot + 1 );
        }

        // Return the fully qualified type name
        if(null != genTypePackage && genTypePackage.length() > 0)
        {
            return genTypePackage + "." + genTypeName;
        }
        else
        {
            return genTypeName;
        }
    }
}

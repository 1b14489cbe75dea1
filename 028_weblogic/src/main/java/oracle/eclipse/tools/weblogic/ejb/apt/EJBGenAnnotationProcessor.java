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
import org.eclipse.core.resources.IResourceVisitor;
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

/**
 * Annotation processor for ejbgen
 */
public class EJBGenAnnotationProcessor implements AnnotationProcessor {

    public EJBGenAnnotationProcessor(
        Set<AnnotationTypeDeclaration> atds,
        AnnotationProcessorEnvironment env) {
        // With assertions off a null env is accepted here and fails later with a
        // NullPointerException.
        assert( env != null );

        // A null set keeps the empty default, so process() does nothing.
        if( atds != null ) {
            _atds = atds;
        }

        _env = env;
    }

    /**
     * Generates the custom types. Assumes TypeDeclaration and its associated
     * objects have been converted into the JAM objects.
     * 
     * @throws CoreException
     */
    private void generateTypes(JClass[] classes) throws CoreException {
        try {
            GeneratedFileInfo[] fileInfos = new GeneratedFileInfo[classes.length];
            int i = 0;
            for( i = 0; i < classes.length; i++ ) {
                fileInfos[i] = new GeneratedFileInfo(classes[i]);
            }

            LinkedList<String> params = new LinkedList<String>();

            //ensure that we always use 1.5 source mode in the -source parameter
            // to EJBGen
            params.add("-source");
            params.add("1.5");

            //ensure that even if EJBGen thinks its not needed, we will always
            // put it out
            params.add("-forceGeneration");

            params.add("-noDDGen");

            params.add("-ejbgenQuiet");

            addEJBGenTranslatedAOptions(params);

            String[] pars = params.toArray(new String[params.size()]);

            // calls to EJBGen are serialized on a shared lock
            synchronized (m_lock) {
                EJBGen.main(pars, fileInfos);
            }

            for( GeneratedFileInfo info : fileInfos ) {
                processEJBGenResult(info);
            }
        }
        catch( EJBGenException ex ) {
            // EJBGenException and UnableToConvertTypeException are rethrown unchanged so process()
            // can report them with their own message; everything else is wrapped in a
            // CoreException.
            throw ex;
        }
        catch( UnableToConvertTypeException utce ) {
            throw utce;
        }
        catch( Throwable t ) {
            // The wrapped status keeps the original Throwable as its cause, while the user-facing
            // text carries only its localized message.
            Object[] args = new Object[1];
            args[0] = t.getLocalizedMessage();
            IStatus s = new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.ejb.apt",
                IStatus.OK,
                getFormattedString("ejb.errorInEJBGen", args), t);

            CoreException ce = new CoreException(s);
            throw ce;
        }
    }

    /**
     * Annotation processing entry point. This is called by the Eclipse APT
     * environment.
     */
    public void process() {

        EJBChecker checker = new EJBChecker();
        for( AnnotationTypeDeclaration atd : _atds ) {
            Collection<Declaration> decls = _env.getDeclarationsAnnotatedWith(atd);
            for( Declaration decl : decls ) {
                if( decl instanceof TypeDeclaration ) {
                    TypeDeclaration td = (TypeDeclaration) decl;

                    // Types with WARNINGS or no findings still go through generation; only a check
                    // result of ERRORS skips a declaration.
                    if( EJBChecker.CheckResult.ERRORS != checker.check(td, _env) ) {
                        try {
                            // we only run ejbgen if we're in the BUILD phase
                            if( (_env instanceof EclipseAnnotationProcessorEnvironment)
                                && (Phase.BUILD.equals(((EclipseAnnotationProcessorEnvironment) _env).getPhase())) ) {
                                // The bean map is rebuilt for every annotated type that reaches
                                // generation, so each type sees the workspace as it is at that
                                // moment, at the cost of a full project walk per type.
                                populateBeanMap();

                                // The starting type and every bean it reaches through relations or
                                // local refs are handed to EJBGen together in one call.
                                JClass[] jcs = convertTransitiveClosure(td);
                                generateTypes(jcs);
                            }
                        }
                        catch( EJBGenException ex ) {
                            reportException(td, ex);
                        }
                        catch( UnableToConvertTypeException utce ) {
                            _env.getMessager().printError(td.getPosition(),
                                getString("ejb.annotationError"));
                        }
                        catch( JavaModelException e ) {
                            reportException(td, e);
                        }
                        catch( CoreException e ) {
                            reportException(td, e);
                        }
                    }
                }
            }
        }
    }

    private void reportException(TypeDeclaration td, Exception e) {
        Object[] args = new Object[1];
        args[0] = e.getLocalizedMessage();
        _env.getMessager().printError(td.getPosition(),
            getFormattedString("ejb.errorInEJBGen", args));
    }

    /**
     * Converts the given TypeDeclaration and all the relation annotations it
     * references into JClasses so that EJBGen can consume it.
     * 
     * @param td
     * @return The array of JAM classes.
     */
    private JClass[] convertTransitiveClosure(TypeDeclaration td) {
        HashMap<String, JClass> convertedTypes = new HashMap<String, JClass>();

        LinkedList<String> beanQueue = new LinkedList<String>();

        // Startup: convert the initial type and add all the beans to the queue.

        convertedTypes.put(td.getQualifiedName(), convertType(td, beanQueue));

        // Run the bean queue
        while( !beanQueue.isEmpty() ) {
            String beanName = beanQueue.removeFirst();

            // Names missing from _beanMap are dropped silently; these are beans with no Entity or
            // Session ejbName found in this project's source roots.
            TypeDeclaration referencedTD = _beanMap.get(beanName);
            if( null != referencedTD ) {
                if( null == convertedTypes.get(referencedTD.getQualifiedName()) ) {
                    convertedTypes.put(referencedTD.getQualifiedName(),
                        convertType(referencedTD, beanQueue));
                }
            }    
        }

        // The array order follows HashMap iteration, so EJBGen does not receive the starting type
        // first.
        JClass[] jcs = new JClass[convertedTypes.size()];
        convertedTypes.values().toArray(jcs);
        return jcs;
    }

    /**
     * Converts the given type to a JClass. If the given TypeDeclaration
     * references other ejb types, this method will add them to beanQueue.
     * 
     * @param td
     *        The type to convert.
     * @param beanQueue
     *        The queue to store beans referenced by td.
     * @return the converted type.
     */
    private JClass convertType(TypeDeclaration td, LinkedList<String> beanQueue) {
        // This may return null when the JAM service cannot be created; the error is already
        // printed against td and the null JClass is still stored and passed on.
        JClass clazz = convertToJAM(td);

        try {
            // The relations annotation exists for both single and multiple
            // relations, so we get it directly.
            Relations relations = td.getAnnotation(Relations.class);
            if( (null != relations) && (null != relations.value()) ) {
                for( Relation rel : relations.value() ) {
                    // "UNSPECIFIED" appears to be the default value of targetEjb, so a relation
                    // without a target adds nothing to the queue.
                    if( !rel.targetEjb().equals("UNSPECIFIED") ) {
                        beanQueue.addLast(rel.targetEjb());
                    }
                }
            }

            EjbLocalRefs refs = td.getAnnotation(EjbLocalRefs.class);
            if( (null != refs) && (null != refs.value()) ) {
                for( EjbLocalRef ref : refs.value() ) {
                    // An empty link, like "UNSPECIFIED", means no referenced bean to follow.
                    if( (ref.link() != null) && (0 != ref.link().length()) ) {
                        if( !ref.link().equals("UNSPECIFIED") ) {
                            beanQueue.addLast(ref.link());
                        }
                    }
                }
            }
        }
        catch( Exception e ) {
            throw new UnableToConvertTypeException(e);
        }

        return clazz;
    }

    /**
     * Populate the model of in-workspace EJBs on which we can search for
     * references.
     * 
     * @throws CoreException
     * @throws JavaModelException
     */
    private void populateBeanMap() throws CoreException, JavaModelException {
        EclipseAnnotationProcessorEnvironment env = (EclipseAnnotationProcessorEnvironment) _env;
        _beanMap = new HashMap<String, TypeDeclaration>();

        IJavaProject jp = env.getJavaProject();

        Set<IResource> resources = new HashSet<IResource>();
        collectEJBResources(jp, resources);

        IPackageFragmentRoot[] roots = jp.getPackageFragmentRoots();

        for( IResource res : resources ) {
            ICompilationUnit cu = null;
            for( IPackageFragmentRoot root : roots ) {
                // Only source roots that are a path prefix of the resource are considered, and the
                // first such root wins, so with nested source roots the outer one listed first
                // decides the relative path.
                if( ((root.getKind() == IPackageFragmentRoot.K_SOURCE) && (root.getPath()
                    .isPrefixOf(res.getFullPath()))) ) {
                    // matchingFirstSegments equals the root's segment count here, because the root
                    // path is a prefix of the file path; removing that many leaves the path
                    // relative to the root.
                    IPath rootRelative = res.getFullPath().removeFirstSegments(
                        root.getPath().matchingFirstSegments(res.getFullPath()));
                    // IPath is immutable, so the result of removeFileExtension is discarded and
                    // rootRelative keeps its ".java" extension; findElement is given a path that
                    // still ends in ".java".
                    rootRelative.removeFileExtension();
                    cu = (ICompilationUnit) jp.findElement(rootRelative);
                    break;
                }
            }

            // A resource for which no source root or compilation unit was found is skipped.
            if( (cu != null) && (null != cu.findPrimaryType()) ) {
                TypeDeclaration candidateType = env.getTypeDeclaration(cu
                    .findPrimaryType().getFullyQualifiedName());
                if( candidateType != null ) {
                    Entity entity = candidateType.getAnnotation(Entity.class);
                    if( null != entity ) {
                        // When an Entity and a Session share an ejbName, the one seen later
                        // replaces the earlier entry; the iteration order of the HashSet decides
                        // which that is. A type with both annotations is registered only under its
                        // Entity name.
                        _beanMap.put(entity.ejbName(), candidateType);
                    }
                    else {
                        Session session = candidateType
                            .getAnnotation(Session.class);
                        if( null != session ) {
                            _beanMap.put(session.ejbName(), candidateType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collect list of java source files of <code>jproject</code> that
     * contain EJB stuff and put it into <code>sources</code> collection.
     * 
     * @param jproject
     *            java project where EJB beans sources are located
     * 
     * @param sources
     *            collection that will be populated with sources of
     *            EJB beans.
     * @throws CoreException 
     */
    private static void collectEJBResources(IJavaProject jproject, Set<IResource> sources ) throws CoreException
    {
        final IPath aptOutputDir = getAPTOutputFolder(jproject).getLocation();

        IResourceVisitor visitor = new IResourceVisitor() {

            public boolean visit( IResource resource ) {
                // Locations are compared, not workspace paths, so generated sources are never
                // taken as beans even when the folder is linked.
                if( resource.getLocation().equals( aptOutputDir ) ) {
                    // don't look for beans in apt output dir
                    return false;
                }
                // look for EJB java files only
                if(resource.getType() == IResource.FILE) {
                    IFile file = (IFile) resource;
                    try
                    {
                        IContentDescription description = file.getContentDescription();
                        if( description != null )
                        {
                            IContentType contentType = description.getContentType();
                            // A file counts as an EJB source only when its content type id has
                            // this prefix; files whose content description cannot be read are
                            // skipped and the error is logged.
                            if( contentType.getId().startsWith( "oracle.eclipse.tools.weblogic" ) )
                            {
                                sources.add(resource);
                            }
                        }
                    }
                    catch( CoreException e )
                    {                    
                        LoggingService.logException( "oracle.eclipse.tools.weblogic", e );
                    }
                    // Returning false for files is harmless, since they have no children; true for
                    // containers makes the walk descend.
                    return false;
                }
                return true;
            }
        };

        jproject.getProject().accept( visitor);
    }

    public static IFolder getAPTOutputFolder( IJavaProject jproject ) {
        // getGenSrcDir gives a path relative to the project, so the folder is resolved inside this
        // project.
        String outputDirPath = AptConfig.getGenSrcDir( jproject );
        IProject project = jproject.getProject();
        return project.getFolder( outputDirPath);
    }



    /**
     * Converts the given TypeDeclaration into a JClass.
     * 
     * @param td
     *        The TypeDeclaration.
     * @return The JClass.
     */
    private JClass convertToJAM(TypeDeclaration td) {
        JClass result = null;

        JamService js = null;
        try {
            // A new JAM service is created for every converted type, each with a class builder
            // backed by the current processor environment.
            JamServiceFactory jsf = JamServiceFactory.getInstance();
            JamServiceParams params = jsf.createServiceParams();
            MirrorClassBuilder builder = new MirrorClassBuilder(_env);
            params.addClassBuilder(builder);
            js = jsf.createService(params);
        }
        catch( IOException ioe ) {
            _env
                .getMessager()
                .printError(
                    td.getPosition(),
                    getFormattedString("error.creating.jam.service",
                        new Object[] {
                            ioe.getLocalizedMessage()
                        }));
        }

        if( js != null ) {
            JamClassLoader jcl = js.getClassLoader();
            // The loader resolves the name through the MirrorClassBuilder registered above.
            JClass jc = jcl.loadClass(td.getQualifiedName());
            result = jc;
        }

        return result;
    }

    private void processEJBGenResult(GeneratedFileInfo info) {
        Map<?, ?> resultMap = info.getResultMap();
        for( Map.Entry<?, ?> entry : resultMap.entrySet() ) {
            String fileName = (String) entry.getKey();
            StringWriter sw = (StringWriter) entry.getValue();

            String contents = sw.getBuffer().toString();
            PrintWriter pw = null;

            if( (contents != null) && (contents.length() > 0) ) {
                // Derive the class name from the file name

                // Drop the extension
                String typeName = fileName.substring(0, fileName
                    .lastIndexOf('.'));

                // Convert slashes to dots
                typeName = typeName.replaceAll("\\\\|/", ".");

                // Use the type name actually declared in the generated
                // output file.
                typeName = getActualTypeName(typeName, contents);

                try {
                    /*
                     * Validate the java file name.
                     */
                    IStatus val = JavaConventions.validateJavaTypeName(typeName);
                    // Only ERROR severity blocks the write; a name that draws only a warning, such
                    // as one starting with a capital package, is still written.
                    if( val.getSeverity() == IStatus.ERROR ) {
                        _env.getMessager().printError(
                            getFormattedString("ejb.invalidTypeName",
                                new Object[] {
                                    typeName
                                }));
                    }
                    else {
                        // Creating the file through the Filer makes APT track and compile it as
                        // generated source.
                        pw = _env.getFiler().createSourceFile(typeName);
                        pw.print(contents);
                    }
                }
                catch( IOException ioe ) {
                    _env
                        .getMessager()
                        .printError(
                            getFormattedString("ejb.errorInEJBGen",
                                new Object[] {
                                    ioe.getLocalizedMessage()
                                }));
                }
                finally {
                    if( pw != null ) {
                        try {
                            pw.close();
                        }
                        catch( Exception e ) {
                        }
                    }
                }
            }
        }

        // flush caches of all projects that are referencing
        // the current project, since new files have been generated.
        resetReferencingProjectCaches();
    }
    
    private boolean  checkForFragmentRoot( IJavaProject project, String rootName, String parentName ) {
        try {
            for(IPackageFragmentRoot t : project.getAllPackageFragmentRoots() ) {
                    // match the fragment root by name (any root if no name is given)
                    // and check that it belongs to the parent project
                    if( (rootName == null) || t.getElementName().equals( rootName ) ) {
                        IJavaProject tp = t.getJavaProject();
                        if( (tp != null) && (tp.getElementName().equals( parentName )) ) {
                            // found it
                            return true;
                        }
                    }
            }
        }
        catch( CoreException ce ) {
            // something is not right
            LoggingService.logException( "oracle.eclipse.tools.weblogic", ce );
        }
        return false;
    }

    private void resetReferencingProjectCaches() {
        // With assertions off this is not checked, and a non-BuildEnv environment ends in a
        // ClassCastException on the next line.
        assert (_env instanceof BuildEnv)
                : "AnnotationProcessorEnvironment is of incorrect type: "
                        + _env.getClass();

        BuildEnv env = (BuildEnv) _env;
        String outputFolderName = env.getAptProject()
                .getGeneratedSourceFolderManager().getFolder().getName();
        // name of project containing generated source
        IJavaProject ourEJBProject = env.getJavaProject();
        String elementName = ourEJBProject.getElementName();

        // found set of referencing projects
        IProject proles[] = ourEJBProject.getProject().getReferencingProjects();

        for( IProject proj : proles ) {
            if( JavaProjectUtil.isJavaProject( proj ) ) {
                // if this is a Java Project, try to create JavaProject

                IJavaProject jproj = JavaCore.create( proj );

                if( jproj instanceof JavaProject ) {

                    // need to check for existence of source directory
                    // created for generated source
                    if( checkForFragmentRoot( jproj, outputFolderName, elementName ) ) {
                        // if so, it is worth getting the caches flushed
                        JavaProject jp = (JavaProject) jproj;
                        jp.resetCaches();
                    }
                }
            }
        }
    }

    /**
     * For every option passed to apt that begins with 'ejbgen', trim off the
     * ejbgen and put the rest into translatedOptions.
     */
    private void addEJBGenTranslatedAOptions(LinkedList<String> translatedOptions) {
        Map<String, String> options = _env.getOptions();
        String optionPrefix = "ejbgen";
        int prefixLength = optionPrefix.length();
        for( Map.Entry<String, String> entry : options.entrySet() ) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Support ejbgen options provided using the -A option to apt.
            if( (key.startsWith(optionPrefix)) && (value != null)
                && (value.length() != 0) ) {
                translatedOptions
                    .add("-" + key.substring(prefixLength, key.length()));
                translatedOptions.add(value);
            }
            // Handle the specific case of -s: pass its value to EJBGen
            // as -d.
            else if( "-s".equals(key) ) {
                String srcPath = value;
                if( (null != srcPath) && (srcPath.length() != 0) ) {
                    translatedOptions.add("-d");
                    translatedOptions.add(srcPath);
                    // Add -descriptorDir if the user has not specified one
                    // themselves.
                    if( !options.containsKey("-descriptorDir") ) {
                        translatedOptions.add("-descriptorDir");
                        translatedOptions.add(srcPath
                            + File.separator + "META-INF");
                    }
                    else {
                        // Alternately, if the user has set it to '', put it
                        // into META-INF under the source dir.
                        String ddPath = options.get("-descriptorDir");
                        if( (null == ddPath) || (ddPath.length() == 0) ) {
                            translatedOptions.add("-descriptorDir");
                            translatedOptions.add(srcPath
                                + File.separator + "META-INF");
                        }
                    }
                }
            }
            // Pass a non-empty -descriptorDir through unchanged.
            else if( "-descriptorDir".equals(key) ) {
                String ddPath = options.get(key);
                if( (null != ddPath) && (ddPath.length() != 0) ) {
                    translatedOptions.add(key);
                    translatedOptions.add(ddPath);
                }
            }
        }
    }

    private static ResourceBundle getResourceBundle() {
        // Load the bundle with this plugin's class loader set as the
        // thread context class loader.
        ClassLoader savedThreadLoader = Thread.currentThread()
            .getContextClassLoader();
        // The context class loader is switched only while the bundle is loaded and is always
        // restored in finally, even when getBundle throws MissingResourceException.
        Thread.currentThread().setContextClassLoader(
            EJBChecker.class.getClassLoader());
        try {
            // The bundle name is built from EJBChecker's package, so the properties file must sit
            // in that package with this base name.
            return ResourceBundle.getBundle(EJBChecker.class.getPackage()
                .getName()
                + ".EJBGenAnnotationProcessor", Locale.getDefault(),
                EJBChecker.class.getClassLoader());
        }
        finally {
            // Set thread class loader back to what it originally was.
            Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
    }

    private static String getFormattedString(String id, Object[] args) {
        // The bundle is looked up again on every message; ResourceBundle caches it, so repeated
        // calls stay cheap.
        String s = getResourceBundle().getString(id);
        return MessageFormat.format(s, args);
    }

    private static String getString(String id) {
        return getResourceBundle().getString(id);
    }

    /**
     * 'expectedTypeName' may not match the actual type name generated, so
     * the package declared in the generated source is used instead.
     * @param expectedTypeName  - expected type name
     * @param contents  - generated source.
     * @return actual type name generated by EJBGen.
     */
    private static String getActualTypeName(String expectedTypeName, String contents)
    {
        String genTypePackage = null;
        // This finds the first occurrence of "package" anywhere, including inside a comment before
        // the real declaration, and the text up to the next ';' is taken as the package.
        int pckgIndex = contents.indexOf("package");
        if (pckgIndex != -1)
        {
            int smclnIndex = contents.indexOf(';', pckgIndex);
            if (smclnIndex != -1)
            {
                // 7 is the length of "package"; "package a.b ;" gives "a.b".
                genTypePackage = contents.substring(pckgIndex + 7, smclnIndex).trim();
            }
        }
        // Take the simple type name from the passed in type name.
        String genTypeName = expectedTypeName;
        int lastDot = genTypeName.lastIndexOf('.');
        if (lastDot != -1)
        {
            genTypeName = genTypeName.substring(lastDot + 1);
        }
        if ((genTypePackage != null) && (genTypePackage.length() > 0))
        {
            return genTypePackage + "." + genTypeName;
        }
        // With no package declaration found, the type name is the simple name, placing the file in
        // the default package.
        return genTypeName;
    }

    private Set<AnnotationTypeDeclaration> _atds = new HashSet<AnnotationTypeDeclaration>();
    private AnnotationProcessorEnvironment _env;
    private HashMap<String, TypeDeclaration> _beanMap;

    private static Object m_lock = new Object();
}

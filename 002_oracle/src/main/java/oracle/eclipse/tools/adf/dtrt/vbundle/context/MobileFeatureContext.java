/*
 * Loads up to three XML files of a mobile application into DOM documents: the features file, the
 * application file, and the connections.xml beside the application file. It wraps their elements
 * as IObject decorators and changes the documents through commands that count edits per file. An
 * initialize overload picks the files; doInitialize calls load, which parses them and builds the
 * feature, connection and application wrappers, and doReset parses the same files again after
 * disposing the wrappers. doSave writes each file whose change count is nonzero, then runs the
 * save participants. UIConnectionCommand edits connections.xml and saves at once, with no undo.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionDialog;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.FileMaker;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection.ISecurity;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection.SecurityType;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummary;
import oracle.eclipse.tools.adf.dtrt.util.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.BaseContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * IMobileFeatureContext implementation. The features file (<code>&lt;features&gt;</code> of
 * <code>&lt;feature id name&gt;</code>) is read from the view project, the application file
 * (<code>&lt;application&gt;</code> registering features by <code>&lt;featureReference id&gt;</code>)
 * from the assembly project and its URL connections (<code>&lt;urlConnection name url authentication
 * userName password realm&gt;</code>, the authentication a security type's name, credentials only when secured)
 * from the <code>connections.xml</code> beside it. Commands change the loaded documents; a save
 * writes the changed ones. Initialized on the assembly project alone, it is the IConnectionContext
 * of the application's connections.
 */
final class MobileFeatureContext
   extends OEPEExecutableContextImpl
   implements IMobileFeatureContext, IConnectionContext
{
   ///////////////////////////////////////////////////////////////////////////

   private static class Messages
      extends NLS
   {
      /**
       * Each field is filled by NLS.initializeMessages in the static block below, from the bundle
       * key of the same name.
       */
      public static String feature;

      public static String application;

      public static String connection;

      public static String duplicateFeatureId;

      public static String registerFeature;

      public static String unregisterFeature;

      public static String alreadyRegistered;

      public static String notRegistered;

      public static String modifyURLConnection;

      public static String unknownURLConnection;

      public static String createURLConnection;

      public static String deleteURLConnection;

      public static String duplicateURLConnection;

      static
      {
         // The bundle is named after the outer class; this runs on first access to Messages, so
         // the static descriptors below, which read Messages fields, trigger it.
         NLS.initializeMessages(MobileFeatureContext.class.getName(), Messages.class);
      }
   } // Messages

   /**
    * Element local names are matched in any namespace by MobileFile.getElements.
    */
   private static final String FEATURE = "feature"; //$NON-NLS-1$

   private static final String FEATURE_REFERENCE = "featureReference"; //$NON-NLS-1$

   private static final String URL_CONNECTION = "urlConnection"; //$NON-NLS-1$

   private static final String CONNECTIONS_FILE = "connections.xml"; //$NON-NLS-1$

   /**
    * DOM getAttribute returns an empty string for a missing attribute, so readers of these names
    * test with DTRTUtil.isEmpty rather than null.
    */
   private static final String ID = "id"; //$NON-NLS-1$

   private static final String NAME = "name"; //$NON-NLS-1$

   private static final String URL = "url"; //$NON-NLS-1$

   private static final String AUTHENTICATION = "authentication"; //$NON-NLS-1$

   private static final String USER_NAME = "userName"; //$NON-NLS-1$

   private static final String PASSWORD = "password"; //$NON-NLS-1$

   private static final String REALM = "realm"; //$NON-NLS-1$

   ///////////////////////////////////////////////////////////////////////////

   /**
    * A file of the context with its loaded document; changes counts the commands performed on it
    * since it was loaded or saved (an undo takes one back).
    */
   private static final class MobileFile
   {
      /**
       * The file the document was parsed from and the one save writes back to.
       */
      final IFile file;

      /**
       * Parsed in the constructor; commands change this document in place, and nothing reaches
       * disk before save.
       */
      Document document;

      /**
       * Execute and redo add one, undo takes one off, and save sets it to 0. For example, a
       * register followed by its undo leaves 0, so getChangedFiles skips the file.
       */
      int changes;

      MobileFile(IFile file) throws Exception
      {
         this.file = file;
         // Namespace awareness lets getElementsByTagNameNS and getNamespaceURI below see
         // namespaces.
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         // With this feature set, a document holding a DOCTYPE declaration makes parse throw, and
         // the constructor fails.
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
         // getContents(true) reads even when the workspace is out of sync with the file system;
         // try-with-resources closes the stream.
         try (InputStream stream = file.getContents(true)) {
            document = factory.newDocumentBuilder().parse(stream);
         }
      }

      Element getRoot()
      {
         return document.getDocumentElement();
      }

      /**
       * @return the elements of the local name (in any namespace) under the root.
       */
      List<Element> getElements(String localName)
      {
         // The "*" matches any namespace; the list is in document order and includes the root
         // itself when its local name matches.
         NodeList nodes = document.getElementsByTagNameNS("*", localName); //$NON-NLS-1$
         List<Element> elements = new ArrayList<Element>(nodes.getLength());
         for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element)nodes.item(i));
         }
         return elements;
      }

      /**
       * @return a new element of the local name in the namespace and prefix of the root.
       */
      Element createElement(String localName)
      {
         Element root = getRoot();
         // A new element takes the root's namespace and prefix so that getElements finds it. For
         // example, a root "app:application" gives "app:featureReference"; a root with no prefix
         // gives the bare local name.
         return document.createElementNS(root.getNamespaceURI(),
            root.getPrefix() != null ? root.getPrefix() + ':' + localName : localName);
      }

      void save(IProgressMonitor monitor) throws Exception
      {
         // The whole document is written with a default Transformer into memory, then replaces the
         // file's contents with force and history kept.
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
            new StreamResult(out));
         file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, monitor);
         // Reset only after setContents returns, so a failed write keeps the file counted as
         // changed.
         changes = 0;
      }
   } // MobileFile

   ///////////////////////////////////////////////////////////////////////////

   private abstract static class MobileObject
      extends BaseObjectDecorator<Element>
      implements IMobileObject
   {
      /**
       * Returned by getAccessibleFile for the object.
       */
      private final IFile file;

      MobileObject(Element element, IFile file)
      {
         super(element);
         this.file = file;
      }

      IFile getFile()
      {
         return file;
      }

      @Override
      public String getId()
      {
         // Missing or empty id attributes become null; after the decorated element is gone the id
         // is null too.
         String id = getDecoratedObject() != null ? getDecoratedObject().getAttribute(ID) : null;
         return DTRTUtil.isEmpty(id) ? null : id;
      }

      @Override
      protected String getLabel()
      {
         String name = getDecoratedObject() != null ? getDecoratedObject().getAttribute(NAME) : null;
         // Falls back to the id, which may itself be null.
         return DTRTUtil.isEmpty(name) ? getId() : name;
      }

      @Override
      protected String getURIPrefix()
      {
         // Built from a fixed scheme text and this object's file.
         return computeURIPrefix("oepe-mobile", file); //$NON-NLS-1$
      }

      /**
       * All mobile objects are top-level: none has a parent.
       */
      public IObject getParent()
      {
         return null;
      }
   } // MobileObject

   /**
    * Reading Messages.connection here initializes Messages before this descriptor is built.
    */
   private static final IDescriptor CONNECTION_TYPE =
      new BasicDescriptor(Messages.connection, null, DTRTBundleIcon.RESOURCE_XML);

   /**
    * A URL connection of the connections file, named by its name.
    */
   private final class MobileConnection
      extends MobileObject
      implements IMobileConnection
   {
      MobileConnection(Element element, IFile file)
      {
         super(element, file);
      }

      @Override
      public String getId()
      {
         // A connection is identified by its name attribute, not by an id attribute;
         // UIConnectionCommand.find compares names against this value.
         String name = getDecoratedObject() != null ? getDecoratedObject().getAttribute(NAME) : null;
         return DTRTUtil.isEmpty(name) ? null : name;
      }

      public IDescriptor getTypeDescriptor()
      {
         return CONNECTION_TYPE;
      }

      /**
       * An inner class, so it reads the outer context's assemblyProject.
       */
      public IProject getAssemblyProject()
      {
         return assemblyProject;
      }

      @Override
      protected String getToolTipText()
      {
         // The tooltip is the URL attribute, an empty string when the element has none.
         return getDecoratedObject() != null ? getDecoratedObject().getAttribute(URL) : null;
      }
   } // MobileConnection

   private static final IDescriptor FEATURE_TYPE =
      new BasicDescriptor(Messages.feature, null, DTRTBundleIcon.MOBILE_FEATURE);

   private static final IDescriptor APPLICATION_TYPE =
      new BasicDescriptor(Messages.application, null, DTRTBundleIcon.RESOURCE_XML);

   private static final class MobileFeature
      extends MobileObject
      implements IMobileFeature
   {
      MobileFeature(Element element, IFile file)
      {
         super(element, file);
      }

      public IDescriptor getTypeDescriptor()
      {
         return FEATURE_TYPE;
      }

      @Override
      protected String getToolTipText()
      {
         // The tooltip repeats the id, which is null when the id attribute is empty.
         return getId();
      }

      @Override
      protected ImageManager.IImageData getImageData()
      {
         return DTRTBundleIcon.MOBILE_FEATURE;
      }
   } // MobileFeature

   /**
    * An inner class, so getURLConnections reads the outer connectionsFile.
    */
   private final class MobileApplication
      extends MobileObject
      implements IMobileApplication
   {
      MobileApplication(Element element, IFile file)
      {
         super(element, file);
      }

      public IDescriptor getTypeDescriptor()
      {
         return APPLICATION_TYPE;
      }

      @Override
      protected String getLabel()
      {
         String label = super.getLabel();
         // When neither name nor id is set on the root, the label is the file name, such as the
         // application file's own name.
         return label != null ? label : getFile().getName();
      }

      @Override
      protected String computeNotEncodedURISegment()
      {
         // A fixed URI segment: each context holds at most one application.
         return "application"; //$NON-NLS-1$
      }

      @Override
      protected ImageManager.IImageData getImageData()
      {
         return DTRTBundleIcon.RESOURCE_XML;
      }

      /**
       * The EL roots of the application are not read from its files: none.
       */
      public Collection<? extends ELRoot> getELRoots()
      {
         return Collections.emptyList();
      }

      public List<? extends IURLConnection> getURLConnections()
      {
         // No connections.xml was found beside the application file.
         if (connectionsFile == null) {
            return Collections.emptyList();
         }
         List<IURLConnection> connections = new ArrayList<IURLConnection>();
         // Builds new URLConnection values from the current document on every call, so unsaved
         // edits show; these are not the MobileConnection wrappers.
         for (Element element : connectionsFile.getElements(URL_CONNECTION)) {
            connections.add(toURLConnection(element));
         }
         return connections;
      }
   } // MobileApplication

   /**
    * The URL connection of a <code>urlConnection</code> element, with its authentication (none when not given).
    */
   private static URLConnection toURLConnection(Element element)
   {
      // An empty or missing authentication gives NONE; any other value must be a SecurityType
      // constant name, or valueOf throws IllegalArgumentException. Missing credential attributes
      // come back as empty strings.
      String type = element.getAttribute(AUTHENTICATION);
      return new URLConnection(element.getAttribute(NAME), element.getAttribute(URL),
         DTRTUtil.isEmpty(type) ? SecurityType.NONE : SecurityType.valueOf(type), element.getAttribute(USER_NAME),
         element.getAttribute(PASSWORD), element.getAttribute(REALM));
   }

   ///////////////////////////////////////////////////////////////////////////

   private IFile featuresFile;

   /**
    * Null when there is no features file.
    */
   private MobileFile features;

   private MobileFile application;

   /**
    * Null when there is no application file or no connections.xml beside it.
    */
   private MobileFile connectionsFile;

   /**
    * These lists are replaced whole by load and disposeObjects; they start empty, so isKnown and
    * getObjects work before initialization.
    */
   private List<MobileFeature> mobileFeatures = Collections.emptyList();

   private List<MobileConnection> mobileConnections = Collections.emptyList();

   /**
    * Set by doInitialize before load, so connection wrappers can return it.
    */
   private IProject assemblyProject;

   private MobileApplication mobileApplication;

   /**
    * Created lazily by getValidator and disposed with the context.
    */
   private IContextValidator validator;

   ///////////////////////////////////////////////////////////////////////////

   MobileFeatureContext()
   {
      super();
   } // MobileFeatureContext.MobileFeatureContext()

   ///////////////////////////////////////////////////////////////////////////

   /**
    * The features file given here is only read: {@link #getFeaturesFile()} returns it.
    */
   public MobileFeatureContext initialize(IProject assemblyProject, IFile featuresFile,
      ITaskFlowProvider taskFlowProvider, IProgressMonitor monitor)
        throws InterruptedException, CoreException
   {
      // Only the first initialize call has any effect; later calls return this without changing
      // the files.
      if (!isInitialized()) {
         // Only this overload sets the field, which makes canCreateCommands false for the context.
         this.featuresFile = featuresFile;
         return doInitialize(assemblyProject, featuresFile, monitor);
      }
      return this;
   } // MobileFeatureContext.initialize(...)

   /**
    * The features file of the view project is searched for.
    */
   public MobileFeatureContext initialize(IProject assemblyProject, IProject viewProject,
      ITaskFlowProvider taskFlowProvider, IContentCreatorProvider contentCreatorProvider,
      IProgressMonitor monitor)
        throws InterruptedException, CoreException
   {
      if (!isInitialized()) {
         // findFile returns null when the view project has no features file, and the context then
         // has no features.
         return doInitialize(assemblyProject, findFile(viewProject, DTRTContentType.MOBILE_FEATURES), monitor);
      }
      return this;
   } // MobileFeatureContext.initialize(...)

   /**
    * The connections of the assembly project's application, without features.
    */
   public MobileFeatureContext initialize(IProject assemblyProject, IProgressMonitor monitor)
        throws InterruptedException, CoreException
   {
      if (!isInitialized()) {
         // A null features file means only the application and its connections are loaded.
         return doInitialize(assemblyProject, null, monitor);
      }
      return this;
   } // MobileFeatureContext.initialize(...)

   private MobileFeatureContext doInitialize(IProject assemblyProject, IFile file, IProgressMonitor monitor)
      throws InterruptedException, CoreException
   {
      // Set before load so that wrappers made during loading see the project.
      this.assemblyProject = assemblyProject;
      // Two units are begun but one is reported; done completes the rest.
      ProgressMonitorUtil.beginTask(monitor, 2);
      try {
         load(file, findFile(assemblyProject, DTRTContentType.MOBILE_APPLICATION));
         ProgressMonitorUtil.worked(monitor, 1);
         ProgressMonitorUtil.checkIfCanceled(monitor);
      } catch (InterruptedException ex) {
         throw ex;
      } catch (Exception ex) {
         throwNotInitializedException(ex);
      }
      ProgressMonitorUtil.done(monitor);
      // Returns what the base class's initialize gives for this context.
      return initialize(this);
   } // MobileFeatureContext.doInitialize(...)

   /**
    * @return the first file of the content type in the project, derived files left out.
    */
   private static IFile findFile(IProject project, final DTRTContentType contentType) throws CoreException
   {
      // A one-element array lets the visitor lambda store the match.
      final IFile[] found = new IFile[1];
      if (project != null && project.isAccessible()) {
         // The visitor's return value decides whether the children of each visited resource are
         // visited.
         project.accept(resource -> {
            // Only files are tested, and only until the first match is stored.
            if (found[0] == null && resource.getType() == IResource.FILE && contentType.appliesTo((IFile)resource)) {
               found[0] = (IFile)resource;
            }
            // Returning false stops descent: after a match nothing more is entered, and the
            // children of a derived resource are never visited.
            return found[0] == null && !resource.isDerived();
         });
      }
      return found[0];
   } // MobileFeatureContext.findFile(...)

   private void load(IFile featuresFile, IFile applicationFile) throws Exception
   {
      // Each file is parsed only when given; a parse failure throws out of load.
      features = featuresFile != null ? new MobileFile(featuresFile) : null;
      application = applicationFile != null ? new MobileFile(applicationFile) : null;
      // A handle to connections.xml in the application file's folder; whether it exists is checked
      // on the next line.
      IFile connections = applicationFile != null ? applicationFile.getParent().getFile(
         new org.eclipse.core.runtime.Path(CONNECTIONS_FILE)) : null;
      connectionsFile = connections != null && connections.exists() ? new MobileFile(connections) : null;

      List<MobileFeature> list = new ArrayList<MobileFeature>();
      if (features != null) {
         // Every feature element of the features document, at any depth, becomes one wrapper.
         for (Element element : features.getElements(FEATURE)) {
            list.add(new MobileFeature(element, featuresFile));
         }
      }
      // Unmodifiable, so callers of getMobileFeatures cannot change the list.
      mobileFeatures = Collections.unmodifiableList(list);
      List<MobileConnection> connectionList = new ArrayList<MobileConnection>();
      if (connectionsFile != null) {
         for (Element element : connectionsFile.getElements(URL_CONNECTION)) {
            connectionList.add(new MobileConnection(element, connections));
         }
      }
      mobileConnections = Collections.unmodifiableList(connectionList);
      // The application wrapper decorates the root element of the application document.
      mobileApplication = application != null ? new MobileApplication(application.getRoot(), applicationFile) : null;
   } // MobileFeatureContext.load(...)

   private void disposeObjects()
   {
      // Wrappers are disposed and the lists emptied, so isKnown rejects objects from an earlier
      // load.
      DTRTUtil.dispose(mobileFeatures);
      mobileFeatures = Collections.emptyList();
      DTRTUtil.dispose(mobileConnections);
      mobileConnections = Collections.emptyList();
      if (mobileApplication != null) {
         mobileApplication.dispose();
         mobileApplication = null;
      }
   } // MobileFeatureContext.disposeObjects(...)

   @Override
   protected void doDispose()
   {
      disposeObjects();
      // The documents are dropped as well, and needsSaving then reports false.
      features = application = connectionsFile = null;
      if (validator != null) {
         validator.dispose();
         validator = null;
      }
      super.doDispose();
   } // MobileFeatureContext.doDispose(...)

   @Override
   protected boolean doReset(IProgressMonitor monitor)
      throws InterruptedException, CoreException
   {
      // The files are taken from the loaded documents, so a reset parses the same files again and
      // never searches the projects.
      super.doReset(monitor);
      IFile featuresFile = features != null ? features.file : null;
      IFile applicationFile = application != null ? application.file : null;
      disposeObjects();
      try {
         load(featuresFile, applicationFile);
      } catch (Exception ex) {
         // Parse and file failures become CoreExceptions, as the signature requires.
         throw DTRTUtil.toCoreException(ex);
      }
      return true;
   } // MobileFeatureContext.doReset(...)

   ///////////////////////////////////////////////////////////////////////////
   // IMobileFeatureContext methods

   public IFile getFeaturesFile()
   {
      // Set only by the overload that takes the file, and null when the file was found in the view
      // project.
      return featuresFile;
   } // MobileFeatureContext.getFeaturesFile(...)

   public IMobileApplication getMobileApplication()
   {
      // checkInitialized runs before the list is handed out; getMobileFeatures and
      // getMobileConnections do the same.
      checkInitialized();
      return mobileApplication;
   } // MobileFeatureContext.getMobileApplication(...)

   public List<? extends IMobileFeature> getMobileFeatures()
   {
      checkInitialized();
      return mobileFeatures;
   } // MobileFeatureContext.getMobileFeatures(...)

   public IFile getConnectionsFile()
   {
      // Unlike the getters around it, this does not check initialization; it is null when there is
      // no connections file.
      return connectionsFile != null ? connectionsFile.file : null;
   } // MobileFeatureContext.getConnectionsFile(...)

   public List<? extends IMobileConnection> getMobileConnections()
   {
      checkInitialized();
      return mobileConnections;
   } // MobileFeatureContext.getMobileConnections(...)

   public boolean isRegistered(IMobileFeature feature)
   {
      // A feature counts as registered when the application document holds a featureReference with
      // its id.
      return findReference(feature) != null;
   } // MobileFeatureContext.isRegistered(...)

   /**
    * @return the reference of the application to the feature, or <code>null</code>.
    */
   private Element findReference(IMobileFeature feature)
   {
      // With no application document, a null feature or a null id, the answer is null, and the
      // feature counts as unregistered.
      if (application != null && feature != null && feature.getId() != null) {
         for (Element reference : application.getElements(FEATURE_REFERENCE)) {
            // The live document is searched, so an executed or undone command shows at once; the
            // first match is returned.
            if (feature.getId().equals(reference.getAttribute(ID))) {
               return reference;
            }
         }
      }
      return null;
   } // MobileFeatureContext.findReference(...)

   /**
    * Features and their children are not created through this context: no type.
    */
   public List<? extends ITypedDescribable> getCreatableTypes(Class<?> baseType)
   {
      return Collections.emptyList();
   } // MobileFeatureContext.getCreatableTypes(...)

   ///////////////////////////////////////////////////////////////////////////
   // IOEPEContext methods

   public boolean isKnown(IObject object)
   {
      // The application is compared by reference; the lists use contains.
      return object != null && (object == mobileApplication || mobileFeatures.contains(object)
         || mobileConnections.contains(object));
   } // MobileFeatureContext.isKnown(...)

   public IFile getAccessibleFile(IObject object)
   {
      if (object == null) {
         return null;
      }
      // Objects from an earlier load, disposed by a reset, throw here.
      if (!isKnown(object)) {
         throw new IllegalArgumentException(getNotInContextObjectMessage(object));
      }
      // Every known object is a MobileObject, so the cast holds.
      return ((MobileObject)object).getFile();
   } // MobileFeatureContext.getAccessibleFile(...)

   public List<? extends IFileMarker> getAccessibleDeclarations(IObject object)
   {
      IFile file = getAccessibleFile(object);
      // One marker per object: its whole file, with a null second argument.
      return file != null ? Collections.singletonList(new FileMaker(file, null)) :
         Collections.<IFileMarker>emptyList();
   } // MobileFeatureContext.getAccessibleDeclarations(...)

   @Override
   protected IObject doFind(URI objectURI)
   {
      // A linear search over all wrappers by URI; the first match is returned.
      for (IObject object : getObjects()) {
         if (objectURI.equals(object.getURI())) {
            return object;
         }
      }
      return null;
   } // MobileFeatureContext.doFind(...)

   private List<IObject> getObjects()
   {
      // A new list on each call, in the order features, connections, application.
      List<IObject> objects = new ArrayList<IObject>(mobileFeatures);
      objects.addAll(mobileConnections);
      if (mobileApplication != null) {
         objects.add(mobileApplication);
      }
      return objects;
   } // MobileFeatureContext.getObjects(...)

   @Override
   public IObjectTranslator getTranslator()
   {
      return new IObjectTranslator() {
         public Object toADFObject(IObject object)
         {
            // The ADF object of a known wrapper is its DOM element.
            return isKnown(object) ? ((MobileObject)object).getDecoratedObject() : null;
         }

         public <O extends IObject> O fromADFObject(Object adfObject, Class<O> type)
         {
            for (IObject object : getObjects()) {
               // Matches by element reference and then by type; for example, the application
               // document's root element with IMobileApplication.class gives the application
               // wrapper.
               if (((MobileObject)object).getDecoratedObject() == adfObject && type.isInstance(object)) {
                  return type.cast(object);
               }
            }
            return null;
         }
      };
   } // MobileFeatureContext.getTranslator(...)

   /**
    * A feature needs a valid id, unique in its features file.
    */
   @Override
   public IContextValidator getValidator()
   {
      if (validator == null) {
         validator = new BaseContextValidator(this) {
            @Override
            protected IStatus doValidate(IObject object, IProgressMonitor monitor)
            {
               // Only features are validated; any other object returns null.
               if (!(object instanceof IMobileFeature)) {
                  return null;
               }
               // The duplicate check below runs only when the id itself is valid.
               IStatus status = DTRTUtil.isValidId(object.getId(), true);
               if (status.isOK()) {
                  // Compares against every other feature wrapper; if two features both have id f1,
                  // each one gets the duplicate error.
                  for (IMobileFeature other : mobileFeatures) {
                     if (other != object && object.getId().equals(other.getId())) {
                        return DTRTUtil.createErrorStatus(NLS.bind(Messages.duplicateFeatureId, object.getId()));
                     }
                  }
               }
               return status;
            }
         };
      }
      return validator;
   } // MobileFeatureContext.getValidator(...)

   ///////////////////////////////////////////////////////////////////////////
   // IOEPEExecutableContext methods

   private List<MobileFile> getChangedFiles()
   {
      // Files are checked in the order features, application, connections; absent files are
      // skipped.
      List<MobileFile> changed = new ArrayList<MobileFile>(3);
      for (MobileFile file : new MobileFile[] { features, application, connectionsFile }) {
         if (file != null && file.changes != 0) {
            changed.add(file);
         }
      }
      return changed;
   } // MobileFeatureContext.getChangedFiles(...)

   public boolean needsSaving()
   {
      // True when any loaded file has a nonzero change count.
      return !getChangedFiles().isEmpty();
   } // MobileFeatureContext.needsSaving(...)

   @Override
   protected IOEPEExecutableContext.ISaveSummary doSave(
      final List<? extends IContextSaveParticipant> saveParticipants, IProgressMonitor monitor)
        throws Exception
   {
      checkInitialized();
      final List<MobileFile> changed = getChangedFiles();
      final List<IFile> files = new ArrayList<IFile>(changed.size());
      // All writes and participant runs happen inside one workspace runnable.
      ResourcesPlugin.getWorkspace().run((IWorkspaceRunnable)m -> {
         // One unit per changed file and one per participant.
         ProgressMonitorUtil.beginTask(m, changed.size() + saveParticipants.size());
         for (MobileFile file : changed) {
            try {
               // IWorkspaceRunnable.run may throw only CoreException, so other failures are
               // wrapped.
               file.save(ProgressMonitorUtil.submon(m, 1));
            } catch (CoreException ex) {
               throw ex;
            } catch (Exception ex) {
               throw DTRTUtil.toCoreException(ex);
            }
            // Recorded after a successful write; a failure stops the loop with the earlier files
            // already written.
            files.add(file.file);
         }
         for (IContextSaveParticipant participant : saveParticipants) {
            // Participants run after every file is written and receive this context.
            participant.getWorkspaceRunnable(this).run(ProgressMonitorUtil.submon(m, 1));
         }
         ProgressMonitorUtil.done(m);
      }, monitor);
      // The summary lists the written files, and is EMPTY when nothing had changed.
      return files.isEmpty() ? SaveSummary.EMPTY : new SaveSummary(null, null, files);
   } // MobileFeatureContext.doSave(...)

   @Override
   public Set<IFile> computeAffectedFiles(IProgressMonitor monitor)
   {
      // The files with unsaved changes; the monitor is not used.
      Set<IFile> files = new HashSet<IFile>();
      for (MobileFile file : getChangedFiles()) {
         files.add(file.file);
      }
      return files;
   } // MobileFeatureContext.computeAffectedFiles(...)

   /**
    * The files another context would write that this context loaded.
    */
   public Map<IOEPEExecutableContext, List<? extends IFile>> getConflictingFiles(
      Collection<? extends IOEPEContext> contexts, IProgressMonitor monitor)
        throws InterruptedException, CoreException
   {
      Map<IOEPEExecutableContext, List<? extends IFile>> map =
         new HashMap<IOEPEExecutableContext, List<? extends IFile>>();
      if (contexts != null) {
         // Every loaded file counts, changed or not.
         Set<IFile> loaded = new HashSet<IFile>();
         for (MobileFile file : new MobileFile[] { features, application, connectionsFile }) {
            if (file != null) {
               loaded.add(file.file);
            }
         }
         for (IOEPEContext context : contexts) {
            // Skips this context and any context that cannot write files.
            if (context != this && context instanceof IOEPEExecutableContext) {
               Set<IFile> affected = ((IOEPEExecutableContext)context).computeAffectedFiles(monitor);
               // Keeps only the files the other context would write that this context also loaded.
               affected.retainAll(loaded);
               if (!affected.isEmpty()) {
                  map.put((IOEPEExecutableContext)context, new ArrayList<IFile>(affected));
               }
            }
         }
      }
      return map;
   } // MobileFeatureContext.getConflictingFiles(...)

   /**
    * A features file given to the context (one of the assembly project) is only read.
    */
   @Override
   protected boolean canCreateCommands()
   {
      // Commands are allowed when no features file was given to initialize: after a search in the
      // view project, or with the assembly project alone.
      return featuresFile == null;
   } // MobileFeatureContext.canCreateCommands(...)

   @Override
   protected <T extends ICommand> T doCreateCommand(Class<T> commandType)
   {
      // Register and unregister are always available; the URL commands only when connections.xml
      // was loaded. Any other type gives null.
      final Object command =
         (commandType == IRegisterFeatureCommand.class) ? new RegisterFeatureCommand(this) :
         (commandType == IUnregisterFeatureCommand.class) ? new UnregisterFeatureCommand(this) :
         (commandType == IModifyURLConnectionCommand.class && connectionsFile != null) ?
            new ModifyURLConnectionCommand(this) :
         (commandType == IUIConnectionCommand.class && connectionsFile != null) ? new UIConnectionCommand(this) : null;
      return (command != null) ? commandType.cast(command) : null;
   } // MobileFeatureContext.doCreateCommand(...)

   ///////////////////////////////////////////////////////////////////////////
   // Commands

   /**
    * Adds (register) or removes (unregister) the reference of the application to the feature.
    */
   private abstract static class RegistrationCommand
      extends ContextCommandImpl
   {
      /**
       * Set through the subclass setters before execution.
       */
      IMobileApplication application;

      IMobileFeature feature;

      private final boolean register;

      /**
       * The reference that was added or removed, kept for undo and redo.
       */
      private Element reference;

      /**
       * The parent and next sibling at removal, so that undo puts the reference back in place.
       */
      private Node parent;

      private Node next;

      RegistrationCommand(MobileFeatureContext context, boolean register)
      {
         super(context);
         this.register = register;
      }

      MobileFeatureContext getContext()
      {
         // The command stack is the context that created the command.
         return (MobileFeatureContext)getCommandStack();
      }

      @Override
      protected void assertExecution(MultiStatus result)
      {
         // The application must be the current wrapper; one from before a reset fails here.
         DTRTUtil.assertTrue(application != null && application == getContext().mobileApplication,
            Messages.application);
         basicAssertObject(feature);
         // Register needs an unregistered feature, and unregister a registered one.
         DTRTUtil.assertTrue(getContext().isRegistered(feature) != register,
            NLS.bind(register ? Messages.alreadyRegistered : Messages.notRegistered, DTRTUtil.getLabel(feature)));
      }

      @Override
      protected void doExecute(IProgressMonitor monitor)
      {
         MobileFile file = getContext().application;
         if (register) {
            // A new element in the root's namespace, appended after the root's last child.
            reference = file.createElement(FEATURE_REFERENCE);
            reference.setAttribute(ID, feature.getId());
            file.getRoot().appendChild(reference);
         } else {
            // assertExecution has already required a reference, so one is found here.
            reference = getContext().findReference(feature);
            parent = reference.getParentNode();
            next = reference.getNextSibling();
            parent.removeChild(reference);
         }
         // One change per execution; undo takes it back.
         file.changes++;
      }

      @Override
      protected void doUndo(IProgressMonitor monitor)
      {
         MobileFile file = getContext().application;
         if (register) {
            reference.getParentNode().removeChild(reference);
         } else {
            // If the recorded sibling has since left the parent, a null reference point appends
            // the reference at the end.
            parent.insertBefore(reference, next != null && next.getParentNode() == parent ? next : null);
         }
         file.changes--;
      }

      @Override
      protected void doRedo(IProgressMonitor monitor)
      {
         MobileFile file = getContext().application;
         if (register) {
            // Redo of a register appends again at the end, where execute put it.
            file.getRoot().appendChild(reference);
         } else {
            // Redo of an unregister removes the reference from the parent that undo put it back
            // into.
            parent.removeChild(reference);
         }
         file.changes++;
      }

      public String getLabel()
      {
         return NLS.bind(register ? Messages.registerFeature : Messages.unregisterFeature,
            DTRTUtil.getLabel(feature));
      }

      public List<? extends IObject> getAffectedObjects()
      {
         // the feature first: the editor keeps it selected, with its check box
         return createAffectedObjectList(feature, application);
      }
   } // RegistrationCommand

   private static final class RegisterFeatureCommand
      extends RegistrationCommand
      implements IRegisterFeatureCommand
   {
      RegisterFeatureCommand(MobileFeatureContext context)
      {
         super(context, true);
      }

      /**
       * Guarded by checkExecuted; each setter returns the command for chaining.
       */
      public RegisterFeatureCommand setApplication(IMobileApplication application)
      {
         checkExecuted();
         this.application = application;
         return this;
      }

      public RegisterFeatureCommand setFeature(IMobileFeature feature)
      {
         checkExecuted();
         this.feature = feature;
         return this;
      }

      @Override
      public RegisterFeatureCommand clone()
      {
         // A clone is a new, unexecuted command with the same application and feature.
         return new RegisterFeatureCommand(getContext()).setApplication(application).setFeature(feature);
      }
   } // RegisterFeatureCommand

   private static final class UnregisterFeatureCommand
      extends RegistrationCommand
      implements IUnregisterFeatureCommand
   {
      UnregisterFeatureCommand(MobileFeatureContext context)
      {
         super(context, false);
      }

      public UnregisterFeatureCommand setApplication(IMobileApplication application)
      {
         checkExecuted();
         this.application = application;
         return this;
      }

      public UnregisterFeatureCommand setFeature(IMobileFeature feature)
      {
         checkExecuted();
         this.feature = feature;
         return this;
      }

      @Override
      public UnregisterFeatureCommand clone()
      {
         return new UnregisterFeatureCommand(getContext()).setApplication(application).setFeature(feature);
      }
   } // UnregisterFeatureCommand

   /**
    * Sets the URL of the connection of the same name in <code>connections.xml</code>.
    */
   private static final class ModifyURLConnectionCommand
      extends ContextCommandImpl
      implements IModifyURLConnectionCommand
   {
      private IURLConnection connection;

      private String url;

      private Element element;

      private String oldURL;

      ModifyURLConnectionCommand(MobileFeatureContext context)
      {
         super(context);
      }

      private MobileFile getFile()
      {
         // Read through the context each time, so it is the document of the latest load.
         return ((MobileFeatureContext)getCommandStack()).connectionsFile;
      }

      public ModifyURLConnectionCommand setURLConnectionToModify(IURLConnection connection)
      {
         checkExecuted();
         this.connection = connection;
         return this;
      }

      public ModifyURLConnectionCommand setURL(String url)
      {
         checkExecuted();
         this.url = url;
         return this;
      }

      private Element findElement()
      {
         for (Element element : getFile().getElements(URL_CONNECTION)) {
            // The first element whose name equals the connection's name; a null connection matches
            // none.
            if (connection != null && element.getAttribute(NAME).equals(connection.getName())) {
               return element;
            }
         }
         return null;
      }

      @Override
      protected void assertExecution(MultiStatus result)
      {
         DTRTUtil.assertTrue(findElement() != null,
            NLS.bind(Messages.unknownURLConnection, connection != null ? connection.getName() : null));
      }

      @Override
      protected void doExecute(IProgressMonitor monitor)
      {
         // The old URL is recorded once; redo reuses the same element.
         element = findElement();
         oldURL = element.getAttribute(URL);
         // Execute records the old state and then applies the change exactly as redo does, so both
         // count one change.
         doRedo(monitor);
      }

      @Override
      protected void doRedo(IProgressMonitor monitor)
      {
         element.setAttribute(URL, url);
         getFile().changes++;
      }

      @Override
      protected void doUndo(IProgressMonitor monitor)
      {
         element.setAttribute(URL, oldURL);
         getFile().changes--;
      }

      public String getLabel()
      {
         return NLS.bind(Messages.modifyURLConnection, connection != null ? connection.getName() : null);
      }

      public List<? extends IObject> getAffectedObjects()
      {
         // The application is the affected object, because its getURLConnections reads this
         // document.
         return createAffectedObjectList(((MobileFeatureContext)getCommandStack()).mobileApplication);
      }

      @Override
      public ModifyURLConnectionCommand clone()
      {
         return new ModifyURLConnectionCommand((MobileFeatureContext)getCommandStack())
            .setURLConnectionToModify(connection).setURL(url);
      }
   } // ModifyURLConnectionCommand

   /**
    * The Connections view's create, edit and delete of a URL connection of <code>connections.xml</code>:
    * the URL connection dialog asks for the name, URL and authentication, then the file is saved. Run once by
    * the view, not through the context's stack: it has no undo.
    */
   private static final class UIConnectionCommand
      extends CommandImpl
      implements IUIConnectionCommand
   {
      private TYPE type;

      private IProject mobileAssemblyProject;

      private IMobileConnection mobileConnection;

      private Shell shell;

      private IMobileConnection result;

      UIConnectionCommand(MobileFeatureContext context)
      {
         super(context);
      }

      public UIConnectionCommand setType(TYPE type)
      {
         this.type = type;
         return this;
      }

      public TYPE getType()
      {
         return type;
      }

      public UIConnectionCommand setMobileAssemblyProject(IProject mobileAssemblyProject)
      {
         this.mobileAssemblyProject = mobileAssemblyProject;
         return this;
      }

      public IProject getMobileAssemblyProject()
      {
         return mobileAssemblyProject;
      }

      public UIConnectionCommand setMobileConnection(IMobileConnection mobileConnection)
      {
         this.mobileConnection = mobileConnection;
         return this;
      }

      public IMobileConnection getMobileConnection()
      {
         return mobileConnection;
      }

      public UIConnectionCommand setShell(Shell shell)
      {
         this.shell = shell;
         return this;
      }

      public Shell getShell()
      {
         return shell;
      }

      public IMobileConnection getResult()
      {
         return result;
      }

      /**
       * The context is given: a refresh of the view during the execution can dispose this command.
       */
      private static IMobileConnection find(MobileFeatureContext context, String name)
      {
         // Searches the context's current list; after a reset this is the new wrappers.
         for (IMobileConnection connection : context.mobileConnections) {
            // Compares against the connection id, which is its name attribute.
            if (name.equals(connection.getId())) {
               return connection;
            }
         }
         return null;
      }

      @Override
      protected void assertExecution(MultiStatus result)
      {
         // Create needs no existing connection; edit and delete need a known one.
         if (type != TYPE.create) {
            basicAssertObject(mobileConnection);
         }
      }

      @Override
      protected void doExecute(IProgressMonitor monitor) throws Exception
      {
         MobileFeatureContext context = (MobileFeatureContext)getCommandStack();
         // The element of the chosen connection, null for create.
         Element element = mobileConnection != null ? ((MobileConnection)mobileConnection).getDecoratedObject() : null;
         String name = null;
         if (type == TYPE.delete) {
            // Delete removes the element at once, with no dialog.
            element.getParentNode().removeChild(element);
         } else {
            // Edit opens the dialog on the current values. Create opens an empty dialog whose name
            // check fails for a name that matches an existing connection.
            URLConnectionDialog dialog = type == TYPE.edit ?
               new URLConnectionDialog(shell, toURLConnection(element)) :
               new URLConnectionDialog(shell, n -> find(context, n) == null ? Status.OK_STATUS :
                  DTRTUtil.createErrorStatus(NLS.bind(Messages.duplicateURLConnection, n)), (IURLConnection)null);
            // Cancel returns before any change is counted or saved, and result stays null.
            if (dialog.open() != Window.OK) {
               return;
            }
            name = dialog.getURLConnection().getName();
            // Create appends a new element named from the dialog; edit keeps the existing element
            // and its name attribute.
            if (type != TYPE.edit) {
               element = context.connectionsFile.createElement(URL_CONNECTION);
               element.setAttribute(NAME, name);
               context.connectionsFile.getRoot().appendChild(element);
            }
            element.setAttribute(URL, dialog.getURLConnection().getURL());
            ISecurity security = dialog.getURLConnection().getSecurity();
            // The enum constant's name is stored, which toURLConnection's valueOf reads back; no
            // security is stored as NONE.
            element.setAttribute(AUTHENTICATION, (security != null ? security.getType() : SecurityType.NONE).name());
            // The credentials are removed first, so a connection with no security keeps none of
            // them.
            for (String attribute : new String[] { USER_NAME, PASSWORD, REALM }) {
               element.removeAttribute(attribute);
            }
            if (security != null) {
               element.setAttribute(USER_NAME, security.getUserName());
               element.setAttribute(PASSWORD, security.getPassword());
               element.setAttribute(REALM, security.getRealm());
            }
         }
         // Counted and saved at once: this command is never undone.
         context.connectionsFile.changes++;
         context.save(monitor);
         // an edited connection is kept, so that the view keeps it selected; the others are read again
         if (type == TYPE.edit) {
            context.notifyInternalChange();
         } else {
            // Create and delete change the set of connections, so the wrappers are rebuilt from
            // the documents.
            context.reset(monitor);
         }
         // Looked up after the reset, so result is the new wrapper; after a delete the name is
         // null and so is result.
         result = name != null ? find(context, name) : null;
      }

      @Override
      protected void doUndo(IProgressMonitor monitor)
      {
         // not on the context's stack: never undone
      }

      public String getLabel()
      {
         return NLS.bind(type == TYPE.delete ? Messages.deleteURLConnection : type == TYPE.edit ?
            Messages.modifyURLConnection : Messages.createURLConnection, DTRTUtil.getLabel(mobileConnection));
      }

      public List<? extends IObject> getAffectedObjects()
      {
         // Empty until an execution that did not end in cancel has found the connection.
         return result != null ? Collections.singletonList(result) : Collections.<IObject>emptyList();
      }
   } // UIConnectionCommand

   ///////////////////////////////////////////////////////////////////////////
} // MobileFeatureContext

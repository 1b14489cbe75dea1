/*
 * Static helpers that connect ADF design-time model objects with the DTRT object layer. They build
 * readable, unencoded URI segments and method signatures for ADF elements, and they find the
 * bindings that depend on an iterator binding. They also look up the IDTRTManager for an element
 * through adaptation. getAccessibleFile, getAccessibleDeclarations and getAccessibleDeclaration
 * all go through getManagedElement: it uses the IObjectTranslator to reach the ADF object and asks
 * the manager whether it manages that object, then the manager maps the object to a file. The
 * class holds no state of its own, and the OperationDefinition signature is cached in that
 * definition's own property map.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.share.common.ClassUtils;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BaseObject;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.ElementObjectFactory;
import oracle.adfdt.model.objects.Method;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Variable;
import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.FileMaker;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.NamedDefinitionKey;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.jbo.mom.PropertyNameValueDef;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Node;

public final class DTRTvUtil {

    /**
     * Only static members are used, so the private constructor keeps the class from being
     * instantiated.
     */
    private DTRTvUtil() {
        super();
    }

    /**
     * Builds a usage id prefix from the application's package name, with '.' and '-' turned into
     * '_' and a trailing '_': package "com.my-app" gives "com_my_app_". When makeUnique is false
     * the result is that prefix plus '1' ("com_my_app_1"). Otherwise the prefix goes to
     * DTRTvCommonUtil.computeUniqueValue along with the application's document and the attribute
     * name usageId.
     */
    public static String computePageDefinitionUsageId(Application application, boolean makeUnique) {
        // The package name must be non-null, or the replace call below throws
        // NullPointerException.
        String usageId = application.getPackageName();
        usageId = usageId.replace('.', '_');
        usageId = usageId.replace('-', '_');
        usageId += '_';
        return makeUnique ? DTRTvCommonUtil.computeUniqueValue(application.getDocument(), "usageId", usageId) //$NON-NLS-1$
                : usageId + '1';
    }

    /*
     * Not encoded URI segments
     */

    @SuppressWarnings("boxing")
    public static String getNotEncodedURISegment(Object element) throws IllegalArgumentException {
        // Check if the element is a supported element
        if (element instanceof Variable)
            return getNotEncodedURISegment((Variable) element);
        // Variable is tested before BaseElementObject, so a Variable that is also a
        // BaseElementObject gets the name-based segment rather than the id-based one.
        if (element instanceof BaseElementObject)
            return getNotEncodedURISegment((BaseElementObject) element);
        // Named definitions build their segment through NamedDefinitionKey, not through the
        // overloads in this class.
        if (element instanceof NamedDefinition)
            return NamedDefinitionKey.computeNotEncodedURISegment((NamedDefinition) element);
        if (element instanceof ArrayListDefinitionContainer)
            return getNotEncodedURISegment((ArrayListDefinitionContainer) element);

        if (element instanceof PropertyNameValueDef)
            return getNotEncodedURISegment((PropertyNameValueDef) element);

        // Any non-null element of an unsupported type is rejected, and the message carries its
        // class; a null element yields null.
        if (element != null)
            throw new IllegalArgumentException(element.getClass().toString());

        return null;
    }

    /**
     * Builds the class simple name, then "-name" and "-TypeSimpleName", each part only when it is
     * non-null: a definition named rows of type Integer gives "<SimpleName>-rows-Integer", and a
     * nameless untyped one gives just "<SimpleName>".
     */
    private static String getNotEncodedURISegment(PropertyNameValueDef element) {
        if (element != null) {
            StringBuilder builder = new StringBuilder(element.getClass().getSimpleName());

            // the variable name
            String name = element.getName();
            @SuppressWarnings("rawtypes")
            Class type = element.getType();

            if (name != null)
                builder.append('-').append(name);

            // the variable type
            String simpleType = type != null ? type.getSimpleName() : null;

            if (simpleType != null)
                builder.append('-').append(simpleType);

            return builder.toString();

        }

        return null;
    }

    /**
     * Prefixes the element's class simple name and '-' to an identifying part. For a Method that
     * part is its signature from getSignature(Method); for other elements it is the id, or the
     * full name when the id is null.
     */
    private static String getNotEncodedURISegment(BaseElementObject element) {
        if (element != null) {
            StringBuilder sb = new StringBuilder(element.getClass().getSimpleName()).append('-');

            if (element instanceof Method)
                sb.append(getSignature((Method) element));
            else {
                String id = element.getId();
                sb.append(id == null ? element.getFullName() : id);
            }

            return sb.toString();
        }

        return null;
    }

    /**
     * The identity-hash fallback ties an unnamed variable's segment to that object instance, so
     * two distinct unnamed variables normally get different segments.
     */
    private static String getNotEncodedURISegment(Variable element) {
        if (element != null) {
            // The name, or the identity hash in hex when the name is null, is appended after the
            // separator.
            String id = element.getName() != null ? element.getName() : Integer.toHexString(System.identityHashCode(element));

            // the variable name
            return element.getClass().getSimpleName() + '-' + id;
        }

        return null;
    }

    /**
     * Uses only the class simple name and the size: a container with 3 entries gives
     * "<SimpleName>-3", so two containers of the same class and size share a segment.
     */
    private static String getNotEncodedURISegment(ArrayListDefinitionContainer element) {
        return element == null ? null : element.getClass().getSimpleName() + '-' + element.getSize();
    }
    
    /*
     * Method definitions
     */
    
    public static boolean isConstructor(NamedDefinition namedDefinition){
        // True only for a MethodDef flagged as a constructor; null and every other definition type
        // give false.
        if(namedDefinition instanceof MethodDef){
            if(((MethodDef) namedDefinition).isConstructor())
                return true;
        }
        
        return false;
    }
    
    public static boolean isMethod(NamedDefinition namedDefinition){
        // True only for a MethodDef that is not a constructor, so a non-MethodDef is neither a
        // method nor a constructor for these checks.
        if(namedDefinition instanceof MethodDef){
            if(!((MethodDef) namedDefinition).isConstructor())
                return true;
        }
        
        return false;
    }
    
    public static boolean isCustomMethod(NamedDefinition namedDefinition){
        // Requires both an operation definition type and an operation id equal to the literal 999;
        // other operations, including built-in ones with different ids, give false.
        if(namedDefinition instanceof OperationDefinition){
            if(((OperationDefinition) namedDefinition).getDefinitionType() == Definition.TYPE_OPERATION && ((OperationDefinition) namedDefinition).getOperationId()==999)
                return true;
        }
        
        return false;
    }


    /**
     * Builds "name(T1, T2)" from the operation name and the simple names of its parameter Java
     * types. The result is cached in the definition's own properties under a fixed key, so later
     * calls return the stored string even if the parameters have changed since then.
     */
    public static String getSignature(final OperationDefinition operationDefinition) {
        if (operationDefinition != null) {
            // Look in the user cache
            @SuppressWarnings("synthetic-access")
            final String key = "DTRTvUtil.getSignature(OperationDefinition)"; //$NON-NLS-1$
            Object value = operationDefinition.getProperty(key);
            // A cache entry is used only when it is a String; any other value under the key is
            // rebuilt and overwritten.
            if (value instanceof String) {
                return (String) value;
            }

            // Create the signature
            StringBuilder sb = new StringBuilder(operationDefinition.getName());
            sb.append('(');
            // Remembers the index right after '(' so that the leading separator can be cut once
            // the loop ends.
            int pos = sb.length();

            @SuppressWarnings("unchecked")
            DefinitionContainer<NamedDefinition> operationParameters = operationDefinition.getOperationParameters();
            if (operationParameters != null && !operationParameters.isEmpty()) {
                // Every parameter is appended with a ", " prefix, including the first, and the
                // surplus prefix is removed afterwards.
                for (final Iterator<?> i = operationDefinition.getOperationParameters().iterator(); i.hasNext();) {
                    @SuppressWarnings("unchecked")
                    AttributeDefinition<?> attributeDefinition = (AttributeDefinition<?>) i.next();
                    sb.append(", ").append(DTRTvCommonUtil.getSimpleName(attributeDefinition.getJavaTypeString())); //$NON-NLS-1$
                }

                // Removes the two separator characters after '(': "find(, String, int" becomes
                // "find(String, int".
                sb.delete(pos, pos + 2);
            }

            // Done
            sb.append(')');
            String signature = sb.toString();

            // Store the signature in the cache and return it
            operationDefinition.getProperties().put(key, signature);
            return signature;
        }

        return null;
    }
    
    
    /**
     * Get the signature of a given method, i.e., the method name and the method parameter types.
     * 
     * @param method
     */
    public static String getSignature(Method method) {
        // Builds the signature from the simple name of the method's full name and the simple names
        // of its parameter types. The separator goes only between parameters, so no parameters
        // give "name()". Unlike the OperationDefinition overload, this result is not cached.
        if (method != null) {
            StringBuilder sb = new StringBuilder(DTRTvCommonUtil.getSimpleName(method.getFullName()));
            sb.append('(');

            List<? extends BeanMethodParameter> parameters = method.getParameters();
            if (parameters != null && !parameters.isEmpty()) {
                for (int i = 0; i < parameters.size(); i++) {
                    if (i > 0)
                        sb.append(", "); //$NON-NLS-1$

                    sb.append(DTRTvCommonUtil.getSimpleName(parameters.get(i).getType()));
                }
            }

            sb.append(')');
            return sb.toString();
        }

        return null;
    }

    /*
     * Page definition dependencies
     */

    public static List<IPageDefinitionChild> computePageDefinitionUsage(IPageDefinitionChild pageDefinitionChild) {
        // Only iterator bindings have dependents here; null or any other binding kind yields a new
        // empty list.
        if (pageDefinitionChild != null && pageDefinitionChild.getBindingObjectType() == BindingObjectType.ITERATOR_BINDING) {
            IPageDefinition pageDefinition = DTRTObjectUtil.getPageDefinition(pageDefinitionChild);
            if (pageDefinition != null) {
                List<IPageDefinitionChild> list = new ArrayList<IPageDefinitionChild>();

                // Compute the binding usage
                for (IPageDefinitionChild binding : pageDefinition.getChildren(BindingObjectType.BINDING)) {
                    // The continue keeps a binding that matches both tests from being added twice.
                    if (pageDefinitionChild.equals(binding.getIteratorBinding())) {
                        list.add(binding);
                        continue;
                    }

                    if(binding instanceof ICtrlList){
                        String listIteratorBindingName = ((ICtrlList) binding).getListIteratorBindingName();
                        if(DTRTUtil.equals(pageDefinitionChild.getId(), listIteratorBindingName)){
                            list.add(binding);
                        }
                    }
                }

                // Compute the master/detail relationship between accessor iterators
                for (IPageDefinitionChild executable : pageDefinition.getChildren(BindingObjectType.EXECUTABLE)) {
                    if (executable instanceof IAccessorIterator) {
                        IAccessorIterator accessorIterator = (IAccessorIterator) executable;
                        IPageDefinitionChild masterIterator = accessorIterator.getMasterIterator();
                        if (pageDefinitionChild.equals(masterIterator) && !list.contains(masterIterator)) {
                            list.add(accessorIterator);
                        }
                    }
                }

                // The iterator itself is removed before returning. Both return paths give a
                // mutable ArrayList.
                if (!list.isEmpty()) {
                    list.remove(pageDefinitionChild);
                    return list;
                }
            }
        }

        return new ArrayList<IPageDefinitionChild>(0);
    }
    
    /*
     * Registration support
     */

    /**
     * Registers a design time factory.
     * 
     * @param dtFactory
     *            The DTFactory instance holding the factory details, must not be null.
     */
    public static void registerDTFactory(DTFactory dtFactory) {
        // Loads the factory class by name through ClassUtils, using the DTFactory's class as the
        // class-loading reference. It creates the factory with the no-argument constructor and
        // registers it with the FactoryManager singleton. A failure to load, create or cast is
        // logged as an error status and is not rethrown.
        try {
            Class<?> cls = ClassUtils.forName(dtFactory.getClassName(), dtFactory.getClass());
            // Class.newInstance needs an accessible no-argument constructor, and the class must
            // implement ElementObjectFactory or the cast fails into the catch below.
            ElementObjectFactory factory = (ElementObjectFactory) cls.newInstance();
            FactoryManager.getInstance().registerFactory(factory);
        } catch (Exception ex) {
            DTRTvBundle.log(new Status(IStatus.ERROR, DTRTvBundle.ID, NLS.bind(Messages.unableToRegisterDTFactory, dtFactory.getClassName()), ex));
        }
    }
    
    /*
     * ADFbc support
     */
    
    public static Object getManagedElement(IDTRTManager dtManager,IObjectTranslator objectTranslator,IObject dtObject){
        // Returns the ADF element that the manager manages for the given DTRT object, or null. Any
        // null argument gives null.
        if(dtManager==null||objectTranslator==null||dtObject==null)
            return null;
        
        Object adfModelObject;
        
        // Data control children skip the translator: they go from their structure object to the
        // enclosing IStructure and then to its bean structure. Without a structure object the
        // result is null.
        if(dtObject instanceof IDataControlChild){
            IStructureChild structureObject = ((IDataControlChild) dtObject).getStructureObject();
            adfModelObject = null;
            if(structureObject!=null){
                IStructure structure = DTRTObjectUtil.getStructure(structureObject);     
                if(structure!=null){
                    adfModelObject = StructureUtil.getBeanStructure(structure);
                    // A bean structure that this manager does not manage is discarded, so the
                    // result is null.
                    if(adfModelObject!=null&&!dtManager.isManagedElement(adfModelObject)){
                        adfModelObject=null;
                    }
                }
                
                return adfModelObject;
                
            }
            
            return null;
        }
        
        
        // Other objects are translated, and then the document-level owner is used instead. A data
        // control becomes its configuration parent; otherwise the DTRT root object is translated
        // again.
        adfModelObject = objectTranslator.toADFObject(dtObject);
        // Replace the data control with its enclosing pack
        if (adfModelObject instanceof DataControl)
            adfModelObject = ((DataControl) adfModelObject).getConfigurationParent();
        else {
            IObject rootObject = DTRTvCommonUtil.getRootObject(dtObject);
            if (rootObject != adfModelObject)
                adfModelObject = objectTranslator.toADFObject(rootObject);
        }

        // Even after these steps, the element is returned only if this manager manages it.
        if(dtManager.isManagedElement(adfModelObject))
            return adfModelObject;
        
        return null;
    }
    
    /**
     * Get the accessible file in which the given object is declared.
     * 
     * @param dtrtManager
     * @param objectTranslator
     * @param dtObject
     * @return The accessible file or <b>null</b>.
     */
    public static IFile getAccessibleFile(IDTRTManager dtrtManager, IObjectTranslator objectTranslator, IObject dtObject) throws IllegalStateException {
        // Resolves the managed element, asks the manager for the file holding it and returns that
        // file only if the manager reports it as accessible. Otherwise, or on any null argument,
        // it returns null.
        if (dtrtManager != null && objectTranslator != null && dtObject != null) {
            Object adfModelObject = getManagedElement(dtrtManager, objectTranslator, dtObject);
            if (adfModelObject != null) {
                IFile file = dtrtManager.getElementFile(adfModelObject);
                return dtrtManager.isAccessible(file) ? file : null;
            }
        }

        return null;
    }
    

    /**
     * Retrieves the first application of the given page definition.
     * 
     * @param manager
     * @param pageDefinition
     * @return The first application or <b>null</b>.
     */
    public static Application getFirstApplication(IDTRTManager manager, PageDefinition pageDefinition) {
        // Returns a key of the map from manager.getApplications; which key is first depends on
        // that map's iteration order. An empty map or a null argument gives null.
        if (manager != null && pageDefinition != null) {
            @SuppressWarnings("unchecked")
            Map<Application, ?> dataControls = manager.getApplications(pageDefinition);
            if (!dataControls.isEmpty()) {
                return dataControls.keySet().iterator().next();
            }
        }

        return null;
    }

    public static List<? extends IFileMarker> getAccessibleDeclarations(IDTRTManager dtrtManager, IObjectTranslator objectTranslator,
            IObject dtObject) {
        // Null arguments give an empty list; each branch below covers one kind of DTRT object.
        if (dtrtManager != null && objectTranslator != null && dtObject != null) {
            // Data controls and page definition children give at most one marker, from
            // getAccessibleDeclaration.
            if (dtObject instanceof IDataControl || dtObject instanceof IPageDefinitionChild) {
                IFileMarker fileMarker = getAccessibleDeclaration(dtrtManager, objectTranslator, dtObject);
                return fileMarker != null ? Collections.singletonList(fileMarker) : Collections.<IFileMarker> emptyList();
            } else if (dtObject instanceof IVariable) {
                IFileMarker fileMarker = getAccessibleDeclaration(dtrtManager, objectTranslator, dtObject);
                if (fileMarker != null)
                    return Collections.singletonList(fileMarker);
            } else if (dtObject instanceof IDataControlChild) {
                IFile file = getStructureFile((IDataControlChild) dtObject);
                if (dtrtManager.isAccessible(file))
                    return Collections.singletonList((IFileMarker) new FileMaker(file, "org.eclipse.core.resources.textmarker")); //$NON-NLS-1$
            } else {
                // Any other object must translate to an element that the manager manages, whose
                // declarations the manager supplies; otherwise IllegalArgumentException is thrown.
                Object adfObject = objectTranslator.toADFObject(dtObject);
                if (dtrtManager.isManagedElement(adfObject)) {
                    // Supported ADF element
                    return dtrtManager.getAccessibleDeclarations(adfObject);
                } else {
                    // Unknown object
                    throw new IllegalArgumentException("Unknown object: " + dtObject); //$NON-NLS-1$ 
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * Returns the declaration file of the child's structure object, or null when the child is
     * null.
     */
    private static IFile getStructureFile(IDataControlChild dataControlObject) {
        return dataControlObject != null ? StructureUtil.getDeclarationFile(dataControlObject.getStructureObject()) : null;
    }

    /**
     * Get the file marker for the declaration of the given object.
     * 
     * @param dtrtManager
     * @param objectTranslator
     * @param dtObject
     * @return The file marker or <b>null</b>.
     */
    private static IFileMarker getAccessibleDeclaration(IDTRTManager dtrtManager, IObjectTranslator objectTranslator, IObject dtObject) {
        // The managed (document-level) element decides which file to use and whether it is
        // accessible. The marker, however, is built for the object's own translated ADF element.
        Object adfModelObject = getManagedElement(dtrtManager, objectTranslator, dtObject);
        if (adfModelObject != null) {
            IFile file = dtrtManager.getElementFile(adfModelObject);
            if (dtrtManager.isAccessible(file)) {
                // The translator must return a BaseElementObject for this object, or the cast
                // throws ClassCastException.
                BaseElementObject adfObject = (BaseElementObject) objectTranslator.toADFObject(dtObject);
                // Retrieve the corresponding element's node
                if (adfObject != null) {
                    return createTextFileMarker(file, adfObject.getElement());
                }

            }
        }

        return null;
    }

    /**
     * Create a text file marker for a given file.
     * 
     * @param file
     * @return {@link IFileMarker} or <b>null</b>.
     */
    public static IFileMarker createTextFileMarker(IFile file, @SuppressWarnings("unused") Node node) {
        // Creates a marker with the standard text marker type for a non-null file; a null file
        // gives null.
        if (file != null) {
            return new FileMaker(file, "org.eclipse.core.resources.textmarker"); //$NON-NLS-1$
        }
        return null;
    }
    
    /*
     * Manager support
     */
    
    public static IDTRTManager getManager(DataControl dataControl) {
        // A data control's manager is the manager of its configuration parent; a null data control
        // gives null.
        return dataControl != null ? getManager(dataControl.getConfigurationParent()) : null;
    }
    
    /**
     * Get the {@link IDTRTManager} object for the given element.
     * 
     * @param element
     * @return the {@link IDTRTManager} object or <b>null</b>.
     */
    public static IDTRTManager getManager(BaseElementObject element) {
        // A DataControl goes to its own overload. Any other element gets its manager by adapting
        // its design-time context to IDTRTManager, which works only when that context is
        // IAdaptable.
        if (element != null) {
            if (element instanceof DataControl)
                return getManager((DataControl) element);

            ModelDesignTimeContext context = element.getDesigntimeContext();
            if (context instanceof IAdaptable) {
                return DTRTUtil.getAdapter((IAdaptable) context, IDTRTManager.class);
            }
        }

        return null;
    }
    
    public static IDTRTManager getManager(Object element) {
        // Checks in order: DataControl, BaseElementObject, IOEPEContext (through
        // DTRTvContextUtil), then any other IAdaptable by direct adaptation. Anything else, null
        // included, gives null.
        return element instanceof DataControl ? getManager((DataControl) element) : element instanceof BaseElementObject ? getManager((BaseElementObject) element)
                : element instanceof IOEPEContext ? DTRTvContextUtil.getManager((IOEPEContext) element) : element instanceof IAdaptable ? DTRTUtil
                        .getAdapter((IAdaptable) element, IDTRTManager.class) : null;
    }
    
    /*
     * Non exposed adf method parameters support
     */

    @SuppressWarnings("unchecked")
    public static List<? extends String> getParameterTypes(@SuppressWarnings("rawtypes") DefinitionContainer operationParameters) {
        // Gives one Java type string per parameter, in iteration order, as an unmodifiable list.
        // Each entry must be a ParamDef, or the cast throws ClassCastException. A null or empty
        // container gives the shared empty list.
        if (operationParameters != null && !operationParameters.isEmpty()) {
            List<String> list = new ArrayList<String>();
            for (@SuppressWarnings("rawtypes")
            Iterator iterator = operationParameters.iterator(); iterator.hasNext();) {
                ParamDef parameter = (ParamDef) iterator.next();
                list.add(parameter.getJavaTypeString());
            }

            return Collections.unmodifiableList(list);
        }

        return Collections.emptyList();
    }
    
    
    /**
     * Computes dt objects comparison.
     * 
     * @param object
     *            A design time object.
     * @param other
     *            Either a design time object or a string URI value.
     * @return true if this object has the same definition than the given object.
     */
    public static boolean isSameDecoratedObject(Object object, Object other) {
        // Returns false unless object is a BaseObject and other is a BaseObject or a string URI.
        if (object instanceof BaseObject && (other instanceof BaseObject || other instanceof String)) {
            // The other value goes unchanged to isSameDefinition, whether it is a design-time
            // object or a URI string.
            return ((BaseObject) object).isSameDefinition(other);
        }

        return false;
    }

}

/*
 * Turns type names written in source text into DataType objects for one Java project, resolving
 * them through the JDT model. introspect builds a JDT signature and strips array dimensions. It
 * then sends primitives, generic and raw maps, other generic types, wildcards and plain classes to
 * the matching JDTDataType factory. Names resolve through getJDTType, which tries a cache of
 * common java.lang types, then the name as given, then the caller's imports. A JavaCore element
 * listener, registered in the constructor and removed in dispose, turns changes to compilation
 * units of this project into DataTypeChangeEvents for listeners registered per fully qualified
 * type name.
 */
package oracle.eclipse.tools.application.common.services.javatypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.TraceOptions;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IDataTypeChangeListener;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Provides the meta data of interest about required type (e.g. method signatures) exposed to the client. The
 * inspector uses JDT to obtain this meta data.
 */
public class JDTDataTypeIntrospector implements IDataTypeIntrospector
{
    /**
     * Prefix that marks a wildcard in the readable type name, as in "? extends Number".
     */
    private static final String WILDCARD_START = "?";

    private static final String OBJECT_TYPE = Object.class.getName();

    /**
     * First character of the signature JDT creates for an unbounded wildcard; EXTENDS and SUPER
     * are the first characters for upper- and lower-bounded wildcards.
     */
    private static final String STAR = Character.toString('*');

    private static final String EXTENDS = Character.toString('+');

    private static final String SUPER = Character.toString('-');

    /**
     * Java view of the project given to the constructor; every type lookup searches this project.
     */
    private final IJavaProject jProject;

    private final IElementChangedListener _javaTypeChangedListener;

    /**
     * Cache keyed by type name, filled in one go by getCachedType on first use; java.lang types
     * are stored under both simple and qualified names. Cleared by dispose.
     */
    private Map<String, IType> mCachedTypes = new HashMap<String, IType>(34, 1);

    /**
     * Registrations pairing a listener with the type name it watches; copy-on-write, so fireChange
     * iterates a snapshot even if registrations change during delivery.
     */
    private final CopyOnWriteArrayList<DataTypeListener> _changeListeners =
        new CopyOnWriteArrayList<DataTypeListener>();

    /**
     * The element listener stays registered with JavaCore until dispose is called.
     */
    public JDTDataTypeIntrospector(final IProject project)
    {
        this.jProject = JavaCore.create(project);
        _javaTypeChangedListener = new JavaTypeChangeListener(project);
        JavaCore.addElementChangedListener(_javaTypeChangedListener);
    }

    @Override
    public DataType introspect(final String typeName, final Set<String> importedTypeNames)
    {
        // Delegates with an empty property map, so no extra properties reach map data types.
        return introspect(typeName, importedTypeNames, Collections.EMPTY_MAP);
    }

    @Override
    public DataType introspect(final String typeName, final Set<String> importedTypeNames, final Map additionalProps)
    {
        // Null or empty names, and text that is no type name (such as a class being typed), give
        // the unspecified type instead of a signature parse failure.
        if ((typeName == null) || (typeName.length() == 0))
        {
            return DataType.getUnspecifiedType();
        }

        // create the signature
        final String typeSignature;
        try
        {
            // The unresolved form (false) keeps the name as written, so simple names such as
            // "String" are resolved later against the imports rather than here.
            typeSignature = Signature.createTypeSignature(typeName, false);
        }
        catch (final IllegalArgumentException e)
        {
            return DataType.getUnspecifiedType();
        }

        // get the array count
        final int arrayCount = Signature.getArrayCount(typeSignature);
        // For "int[][]" the array count is 2 and the element name is "int"; a name with no
        // dimensions is kept unchanged, type arguments included.
        String normalizedTypeName =
            arrayCount == 0 ? typeName : Signature.toString(Signature.getElementType(typeSignature));
        try
        {
            // check if it is a primitive
            if (JDTDataType.isPrimitive(normalizedTypeName))
            {
                final JDTDataType jType =
                    JDTDataType.instanceForPrimitive(this, normalizedTypeName, arrayCount, jProject);
                // A null primitive result falls back to the unspecified type rather than returning
                // null.
                return jType != null ? jType : DataType.getUnspecifiedType();
            }

            // have to check if this is a Map
            // check if it has type parameters
            DataType componentType = null;

            // For "Map<String, Integer>" these are the two argument signatures; a non-generic name
            // gives an empty array and skips the block below.
            final String[] typeParamters =
                Signature.getTypeArguments(typeSignature);

            if (typeParamters.length > 0)
            {
                // get the type name without the parameters
                normalizedTypeName =
                    Signature.toString(Signature.getTypeErasure(Signature.getElementType(typeSignature)));

                // Type arguments are stripped first, so the map check and later lookups see the
                // erased name, such as "Map" for "Map<String, Integer>". A two-argument Map or Map
                // subtype becomes a map data type with key and value types. Otherwise only the
                // first argument becomes the component type and any further arguments are dropped.
                if (isMap(normalizedTypeName, typeParamters, importedTypeNames))
                {
                    final DataType mapType =
                        introspectMap(normalizedTypeName, importedTypeNames, typeParamters, arrayCount, additionalProps);

                    // A null result means the erased name did not resolve, so processing continues
                    // as for any other generic type.
                    if (mapType != null)
                    {
                        return mapType;
                    }
                }

                // just process the first parameter
                componentType = introspect(Signature.toString(typeParamters[0]), importedTypeNames);
            }

            // Reached by non-generic names, by generic non-map types and by maps whose typed
            // introspection failed; a name that resolves to a Map subtype becomes a map data type
            // with no key or value type.
            if (isRawMap(normalizedTypeName, importedTypeNames))
            {
                DataType rawMapType = introspectRawMap(normalizedTypeName, importedTypeNames, arrayCount, additionalProps);
                if (rawMapType != null)
                {
                    return rawMapType;
                }
            }

            // Looked up after erasure, so a generic class is found by its plain name.
            final IType type = getJDTType(normalizedTypeName, importedTypeNames);

            // structures and enums
            if (type != null)
            {
                // The component type carries the first type argument, or null for a non-generic
                // type.
                final JDTDataType jType = JDTDataType.instanceFor(this, type, componentType, arrayCount);
                return jType;
            }
            else if (isWildcard(normalizedTypeName))
            {
                final String wildcardTypeName = normalizedTypeName;
                // For "? extends Number" the bound Number is looked up; for a bare "?"
                // java.lang.Object is used.
                final IType wildcardType = getJDTWildcardType(normalizedTypeName, importedTypeNames);

                if (wildcardType != null)
                {
                    // The normalized name carries the qualified bound, for example "? extends
                    // java.lang.Number", so the data type keeps the wildcard form.
                    JDTDataType jType =
                        JDTDataType.instanceForWildcard(this, wildcardType, normalizeWildcardType(
                            wildcardTypeName, importedTypeNames), componentType, arrayCount);
                    return jType;
                }
            }

            // all others just use the name
            return JDTDataType.instanceFor(this, normalizedTypeName, null, jProject.getProject(), arrayCount);
        }
        catch (final JavaModelException e)
        {
            // A model failure uses the original text, brackets and type arguments included, as the
            // type name, with the dimension count computed before the try.
            return JDTDataType.instanceFor(this, typeName, null, jProject.getProject(), arrayCount);
        }
    }

    /**
     * Two type arguments are required before the hierarchy is walked; each call starts a fresh
     * visited set.
     */
    private boolean isMap(final String normalizedTypeName, final String[] typeParameters,
        final Set<String> importedTypeNames) throws JavaModelException
    {
        // Could be a Map if it has two type arguments
        if (2 != typeParameters.length)
        {
            return false;
        }

        return isMap(normalizedTypeName, importedTypeNames, new LinkedHashSet<String>());
    }
    
    /**
     * Same hierarchy walk without the argument count check, used for names written without type
     * arguments and for generic types not handled as maps.
     */
    private boolean isRawMap(final String normalizedTypeName,
            final Set<String> importedTypeNames) throws JavaModelException{
        
        return isMap(normalizedTypeName, importedTypeNames, new LinkedHashSet<String>());
    }
    
    /**
     * Depth-first walk of the super interfaces, then the superclass, returning true as soon as
     * java.util.Map is reached. The visited set is shared across the recursion, and a name already
     * seen ends that branch. Once more than 300 names have been collected, the walk stops with
     * false and logs an error. The set keeps insertion order, so the logged hierarchy reads in
     * visit order. A name that does not resolve also ends its branch with false.
     */
    private boolean isMap(final String normalizedTypeName,
                          final Set<String> importedTypeNames,
                          final Set<String> normalizedTypeNames) throws JavaModelException
    {
        // true for Map itself
        if ("java.util.Map".equals(normalizedTypeName))
        {
            return true;
        }

        if ("java.lang.Object".equals(normalizedTypeName))
        {
            return false;
        }
        
        // handle circular or recurring interfaces/classes
        if(normalizedTypeNames.contains(normalizedTypeName))
        {
            if(TraceOptions.APPXRAY_JDT_INTROSPECTOR)
            {
                Activator.log(IStatus.INFO, "Duplicate class/interface found when checking if it's a Map. '" + normalizedTypeName 
                        + "' Skipping processing this class again.' Hierarchy: " + normalizedTypeNames);
            }
            return false;
        }
        else if(normalizedTypeNames.size() > 300)
        {
            Activator.log(IStatus.ERROR, "Error in determing if a given class/interface is a Map. Returning early to prevent stack overflow problem. Hierarchy: " +
                                         normalizedTypeNames);
            return false;
        }
        else
        {
            normalizedTypeNames.add(normalizedTypeName);
        }
        
        // check the interfaces
        IType type = getJDTType(normalizedTypeName, importedTypeNames);

        if (type != null)
        {
            // Super names are resolved with the same imports as the starting type.
            for (final String superInterface : type.getSuperInterfaceNames())
            {
                if (isMap(superInterface, importedTypeNames, normalizedTypeNames))
                {
                    return true;
                }
            }

            String superClass = type.getSuperclassName();
            if (superClass != null)
            {
                if (isMap(superClass, importedTypeNames, normalizedTypeNames))
                {
                    return true;
                }
            }
        }
        else
        {
            return false;
        }

        return false;
    }
    
    /**
     * Returns null when the name does not resolve, letting introspect fall through to the ordinary
     * lookups.
     */
    private DataType introspectRawMap(final String normalizedTypeName, final Set<String> importedTypeNames,
            final int arrayDimension, final Map additionalProps) throws JavaModelException
    {
        final IType type = getJDTType(normalizedTypeName, importedTypeNames);

        if (type == null)
        {
            return null;
        }

        // introspect
        return JDTDataType.instanceForMap(this, type, null, null, arrayDimension, additionalProps);
    }

    /**
     * Key and value types are introspected recursively from the first and second type arguments,
     * so nested generics such as a map of lists are handled the same way.
     */
    private DataType introspectMap(final String normalizedTypeName, final Set<String> importedTypeNames,
        final String[] typeParameters, final int arrayDimension, final Map additionalProps)
        throws JavaModelException
    {
        final IType type = getJDTType(normalizedTypeName, importedTypeNames);

        if (type == null)
        {
            return null;
        }

        // introspect
        final DataType keyType =
            introspect(Signature.toString(typeParameters[0]), importedTypeNames);
        final DataType valueType =
            introspect(Signature.toString(typeParameters[1]), importedTypeNames);

        return JDTDataType.instanceForMap(this, type, keyType, valueType, arrayDimension, additionalProps);
    }

    private boolean isWildcard(final String normalizedTypeName)
    {
        // Checks the readable name, not the signature, so only names starting with "?" count.
        return normalizedTypeName.startsWith(WILDCARD_START);
    }

    /**
     * Obtains the JDT {@link IType} for wildcard types "?", "? extends..." or "? super ... ". For "?" the type of
     * java.lang.Object is returned; for "? extends TYPE" or "? super TYPE" the {@link IType} of TYPE is returned.
     *
     * @param normalizedTypeName wildcard type name
     * @param importedTypeNames imported type names
     * @return the {@link IType} wildcard or <code>null</code>
     * @throws JavaModelException when there is a problem accessing the JDT model
     */
    private IType getJDTWildcardType(final String normalizedTypeName, final Set<String> importedTypeNames)
        throws JavaModelException
    {
        // For "? extends Number" the signature is '+' followed by the bound's signature; stripping
        // that one character leaves the bound, whose element name "Number" is then resolved.
        final String typeSignature = Signature.createTypeSignature(normalizedTypeName, false);

        // any type wildcard {?}
        if (typeSignature.startsWith(STAR))
        {
            return getJDTType(OBJECT_TYPE, importedTypeNames);
        }

        // extension wildcard {? extends Number}
        if (typeSignature.startsWith(EXTENDS) || typeSignature.startsWith(SUPER))
        {
            // strip the extends/super marker and resolve the bound type
            final String simpleTypeSig = typeSignature.substring(1);
            final String simpleNormalizedTypeName = Signature.toString(Signature.getElementType(simpleTypeSig));

            return getJDTType(simpleNormalizedTypeName, importedTypeNames);
        }

        // Any other signature is not a wildcard and yields null.
        return null;
    }

    /**
     * Similar to "getJDTWildcardType" above, this method normalizes the wildcard bound into a fully-qualified class
     * name.
     *
     * @param typeName wildcard type name
     * @param importedTypeNames imported type names
     * @return the normalized wildcard, or the given type name if it cannot be resolved
     * @throws JavaModelException when there is a problem accessing the JDT model
     */
    private String normalizeWildcardType(final String typeName, final Set<String> importedTypeNames)
        throws JavaModelException
    {
        final String typeSignature = Signature.createTypeSignature(typeName, false);

        // any type wildcard {?}
        if (typeSignature.startsWith(STAR))
        {
            return WILDCARD_START;
        }

        // extension wildcard {? extends Number}
        if (typeSignature.startsWith(EXTENDS) || typeSignature.startsWith(SUPER))
        {
            // strip the extends/super marker and resolve the bound type
            final String simpleTypeSig = typeSignature.substring(1);
            final String simpleNormalizedTypeName = Signature.toString(Signature.getElementType(simpleTypeSig));
            final IType jdtType = getJDTType(simpleNormalizedTypeName, importedTypeNames);

            if (jdtType == null)
            {
                return typeName;
            }

            // The marker in the signature decides which keyword is rebuilt; for "? super Integer"
            // the result is "? super java.lang.Integer".
            return typeSignature.startsWith(EXTENDS) ? "? extends " + jdtType.getFullyQualifiedName() : "? super " +
                jdtType.getFullyQualifiedName();
        }

        return typeName;
    }

    /**
     * Instruct the type hierarchy to load. Does nothing for {@link JDTDataTypeIntrospector} implementations.
     *
     * @param dt the data type
     * @param inherit whether inherited members are loaded
     */
    @Override
    public void load(final DataType dt, final boolean inherit)
    {
        // Not used
    }

    /**
     * Provides the IDE compliant meta-data of methods (e.g, arguments, ,return types etc.) that are considered to be
     * public on this {@link DataType}
     *
     * @return list of public {@link MethodInfo} or an empty list
     */
    @Override
    public List<MethodInfo> getPublicMethods(final DataType dt)
    {
        // Only JDTDataType instances are answered; any other DataType gets an empty list, not its
        // own methods.
        if (dt instanceof JDTDataType)
        {
            return dt.getPublicMethods();
        }

        return Collections.emptyList();
    }

    /**
     * Must be called when the introspector is dropped, since JavaCore holds the element listener
     * until then. The cache is cleared as well, so a later lookup would refill it.
     */
    public void dispose()
    {
        JavaCore.removeElementChangedListener(_javaTypeChangedListener);

        if (_changeListeners != null)
        {
            _changeListeners.clear();
        }
        mCachedTypes.clear();
    }

    @Override
    public void addChangeListener(final IDataTypeChangeListener listener, final String typeName)
    {
        // Registrations are per listener and type name, so one listener can watch several types;
        // an identical pair is stored only once because of DataTypeListener.equals.
        _changeListeners.addIfAbsent(new DataTypeListener(listener, typeName));
    }

    @Override
    public void removeChangeListener(final IDataTypeChangeListener listener, final String typeName)
    {
        // A new wrapper is enough to remove a registration, because equality compares the listener
        // and type name, not the wrapper object.
        _changeListeners.remove(new DataTypeListener(listener, typeName));
    }

    @Override
    public void removeAllChangeListeners(final IDataTypeChangeListener listener)
    {
        // Matches are collected first and removed afterwards, because the copy-on-write iterator
        // works on a snapshot and does not support remove.
        final ArrayList<DataTypeListener> tempList = new ArrayList<DataTypeListener>();

        final Iterator<DataTypeListener> iter = _changeListeners.iterator();

        while (iter.hasNext())
        {
            final DataTypeListener outerListener = iter.next();

            if (outerListener.getListener().equals(listener))
            {
                tempList.add(outerListener);
            }
        }

        if (tempList.size() == 1)
        {
            _changeListeners.remove(tempList.get(0));
        }
        else if (tempList.size() > 1)
        {
            _changeListeners.removeAll(tempList);
        }
    }

    /**
     * Resolution order: the cache of common types; the name as given, if it exists; a single-type
     * import equal to the name or ending in "." plus the name, returned as found; each wildcard
     * import with the name appended; then Exception and Throwable from java.lang. If all of these
     * fail, the as-is lookup result is returned, which may be null.
     */
    private IType getJDTType(final String typeName, final Set<String> imports) throws JavaModelException
    {
        // checks the cache
        IType cachedType = getCachedType(typeName);
        if (cachedType != null)
        {
            return cachedType;
        }

        // if the java Type is already qualified, just get it
        final IType asIsType = getJDTType(typeName);
        if ((asIsType != null) && (asIsType.exists()))
        {
            return asIsType;
        }

        // if the import is not qualified, get all the wild cards imports and look in the java project using a qualified
        // name with a package from the list of wildcard imports and the typeName
        if ((imports != null) && !imports.isEmpty())
        {
            final Set<String> wildCardImports = new HashSet<String>(imports.size(), 1);

            for (final String importedType : imports)
            {
                if (importedType.endsWith("*"))
                {
                    wildCardImports.add(importedType);
                    continue;
                }

                // A single-type import wins over any wildcard import whatever the set order,
                // because wildcard imports are only tried after this loop ends.
                if (importedType.equals(typeName) || importedType.endsWith("." + typeName))
                {
                    return getJDTType(importedType);
                }
            }

            // try to find it based on the wildcard imports
            for (final String wildCardImport : wildCardImports)
            {
                // remove the star at the end and add typeName
                final StringBuilder possibleQualifiedName = new StringBuilder(wildCardImport);
                // Drops the trailing ".*"; for "java.util.*" and "List" the candidate is
                // "java.util.List". The wildcard set is a HashSet, so when several packages hold
                // the name, which one wins is not fixed.
                possibleQualifiedName.setLength(possibleQualifiedName.length() - 2);
                possibleQualifiedName.append('.');
                possibleQualifiedName.append(typeName);
                final IType possibleType = getJDTType(possibleQualifiedName.toString());

                // we found it
                if ((possibleType != null) && possibleType.exists())
                {
                    return possibleType;
                }
            }
        }
        
        // Exception and Throwable may be used without package and without import
        if("Exception".equals(typeName))
        {
            // Only these two names are special-cased here; other common java.lang names are
            // resolved through the cache.
            return getJDTType("java.lang.Exception");
        }
        else if("Throwable".equals(typeName))
        {
            return getJDTType("java.lang.Throwable");
        }

        return asIsType;
    }

    /**
     * Plain project lookup with no cache or import handling.
     */
    private IType getJDTType(final String fullyQualifiedName) throws JavaModelException
    {
        return jProject.findType(fullyQualifiedName, new NullProgressMonitor());
    }

    /**
     * Synchronized, so the first caller fills the whole cache before others read it. The cache is
     * filled only when empty, so after dispose clears it the next lookup refills it. Primitive
     * names are looked up as they are, and "void" is mapped to java.lang.Void.
     */
    private synchronized IType getCachedType(final String typeName) throws JavaModelException
    {
        if (mCachedTypes.isEmpty())
        {
            // primitive types
            String cacheTypeName = int.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = boolean.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = char.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = float.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = double.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = byte.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = short.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = long.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(cacheTypeName));

            cacheTypeName = void.class.getName();
            mCachedTypes.put(cacheTypeName, jProject.findType(Void.class.getName()));

            // java.lang.X

            cacheLangType("Integer");
            cacheLangType("Boolean");
            cacheLangType("Character");
            cacheLangType("Float");
            cacheLangType("Double");
            cacheLangType("Byte");
            cacheLangType("Short");
            cacheLangType("Long");
            cacheLangType("Number");
            cacheLangType("String");
            cacheLangType("StringBuilder");
            cacheLangType("Object");
        }

        // return null or the real Type
        return mCachedTypes.get(typeName);
    }

    /**
     * Stores the type under both keys, so "String" and "java.lang.String" both hit the cache.
     */
    private IType cacheLangType(final String typeName) throws JavaModelException
    {
        // java.lang.X
        String fullName = "java.lang." + typeName; //$NON-NLS-1$
        IType type = jProject.findType(fullName);
        mCachedTypes.put(fullName, type);
        mCachedTypes.put(typeName, type);
        return type;
    }

    /**
     * Reports changes to compilation units of the given project as type change events named by
     * each unit's primary type.
     */
    private final class JavaTypeChangeListener implements IElementChangedListener
    {
        private final IProject project;

        JavaTypeChangeListener(final IProject project)
        {
            this.project = project;
        }

        public void elementChanged(final ElementChangedEvent event)
        {
            final int eventType = event.getType();

            // Only POST_CHANGE events are handled, when the Java model already reflects the
            // change.
            if (eventType == ElementChangedEvent.POST_CHANGE)
            {
                final IJavaElementDelta delta = event.getDelta();
                final FindDelta findDelta = new FindDelta()
                {
                    @Override
                    protected boolean matches(final IJavaElementDelta jeDelta)
                    {
                        // A CHANGED delta with F_PRIMARY_RESOURCE marks a change to the underlying
                        // file; the delta's element is then treated as a compilation unit.
                        if ((jeDelta.getKind() == IJavaElementDelta.CHANGED) &&
                            ((jeDelta.getFlags() & IJavaElementDelta.F_PRIMARY_RESOURCE) != 0))
                        {
                            final ICompilationUnit compUnit = (ICompilationUnit) jeDelta.getElement();
                            // Equality comparison restricts events to this introspector's own
                            // project.
                            if (project.equals(compUnit.getJavaProject().getProject()))
                            {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                };
                // Preorder traversal, so matching deltas are gathered parent before child.
                findDelta.accept(delta, JavaDeltaVisitor.VisitOrder.PREORDER);
                for (final IJavaElementDelta changeDelta : findDelta.getDeltas())
                {
                    // Only changes to the primary resource of a compilation unit are of interest.
                    final ICompilationUnit element = (ICompilationUnit) changeDelta.getElement();
                    // A unit with no primary type produces no event.
                    final IType findPrimaryType = element.findPrimaryType();

                    if (findPrimaryType != null)
                    {
                        final String className = findPrimaryType.getFullyQualifiedName();
                        // The event's source is this element listener.
                        fireChange(new IDataTypeChangeListener.DataTypeChangeEvent(className, this));
                    }
                }
            }
        }
    }

    /**
     * Delivers on the calling thread, only to registrations whose type name exactly equals the
     * fully qualified class name; a registration under a simple name receives nothing.
     */
    private void fireChange(final IDataTypeChangeListener.DataTypeChangeEvent event)
    {
        final String className = event.getTypeName();

        for (final DataTypeListener listener : _changeListeners)
        {
            final String typeName = listener.getDataType();

            if (className.equals(typeName))
            {
                listener.getListener().typeChanged(event);
            }
        }
    }

    /**
     * Collects every delta for which matches returns true; visit returns true each time, so the
     * whole delta tree is walked.
     */
    protected static abstract class FindDelta extends JavaDeltaVisitor
    {
        final List<IJavaElementDelta> _deltas = new ArrayList<IJavaElementDelta>();

        @Override
        protected boolean visit(final IJavaElementDelta delta)
        {
            if (matches(delta))
            {
                _deltas.add(delta);
            }
            return true;
        }

        /**
         * Returns the list of matching deltas in visit order.
         *
         * @return list of {@link IJavaElementDelta}s
         */
        public List<IJavaElementDelta> getDeltas()
        {
            return Collections.unmodifiableList(_deltas);
        }

        /**
         * Subclasses decide which deltas are kept.
         */
        protected abstract boolean matches(IJavaElementDelta delta);

    }

    /**
     * Key for one registration; equals and hashCode both use the listener and the type name, which
     * keeps addIfAbsent and remove consistent with each other.
     */
    private final static class DataTypeListener
    {
        private final IDataTypeChangeListener _listener;

        private final String _typeName;

        public DataTypeListener(final IDataTypeChangeListener listener, final String typeName)
        {
            _listener = listener;
            _typeName = typeName;
        }

        public final IDataTypeChangeListener getListener()
        {
            return _listener;
        }

        public final String getDataType()
        {
            return _typeName;
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (!(obj instanceof DataTypeListener))
            {
                return false;
            }

            // compare listeners
            if (((DataTypeListener) obj)._listener.equals(_listener) &&
                ((DataTypeListener) obj)._typeName.equals(_typeName))
            {
                return true;
            }

            // in all other cases, they're not equal
            return false;
        }

        @Override
        public int hashCode()
        {
            return _listener.hashCode() ^ _typeName.hashCode();
        }
    }
}

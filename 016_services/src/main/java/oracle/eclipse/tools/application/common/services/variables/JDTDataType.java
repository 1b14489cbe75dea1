/*
 * Wraps an Eclipse JDT IType as a DataType and answers questions about its methods, constructors,
 * bean properties, superclasses, assignability, array depth and enumerability. Static factories
 * build plain, wildcard, map and primitive instances; a primitive is backed by its wrapper class's
 * IType and named by the primitive keyword. Member, annotation and supertype lists are computed on
 * first request while holding the IType's monitor, cached in instance collections, and cleared by
 * setLoaded(false). Inherited methods are gathered subclass-first up the superclass chain, with a
 * matcher that filters them and drops repeated name and signature pairs. Serialization writes the
 * project and type name instead of the IType, and readObject and readResolve look the type up
 * again.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.beans.Introspector;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.xml.model.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.internal.common.operations.JavaModelUtil;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * A DataType backed by a JDT IType.  Methods, fields and supertype
 * information are loaded lazily when first requested and cached.
 */
public class JDTDataType extends DataType {
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/* Type signature of java.lang.Enum. */
	private static final String ENUM_BASE= "Ljava.lang.Enum;"; //$NON-NLS-1$
	
	/**
	 * Bean accessor prefixes; getFields strips them from method names to derive property names.
	 */
	private static final String GET_PREFIX = "get"; //$NON-NLS-1$
	private static final String SET_PREFIX = "set"; //$NON-NLS-1$
	private static final String IS_PREFIX = "is"; //$NON-NLS-1$
	/**
	 * Property names that filterOut drops when the owning type is a string type.
	 */
	private static final String STRING_BYTES_FIELD = "bytes"; //$NON-NLS-1$
	private static final String STRING_EMPTY_FIELD = "empty"; //$NON-NLS-1$
	private static final String STRING_BLANK_FIELD = "blank"; //$NON-NLS-1$

	

	/**
	 * Throws NullPointerException for a null type. The name is the fully qualified name, except
	 * that java.lang.Void becomes "void". The IProject is adapted to Project, and the result is
	 * never primitive.
	 */
	public static JDTDataType instanceFor(
			final IDataTypeIntrospector introspector, 
			final IType jType, 
			final DataType componentType,
			final int arrayDimension)
	{
		if (jType == null)
			throw new NullPointerException("Type can not be null."); //$NON-NLS-1$
		
		final IProject project = jType.getJavaProject().getProject();

		return new JDTDataType(introspector, 
				jType, 
				getName(jType.getFullyQualifiedName(), false),
				componentType,
				project.getAdapter(Project.class), 
				false, arrayDimension);
	}

	/**
	 * Same null check and naming as instanceFor, but returns a WildcardDataType that also carries
	 * the wildcard text it was given.
	 */
	public static JDTDataType instanceForWildcard(
			final IDataTypeIntrospector introspector, 
			final IType jType,
			final String originalWildcard,
			final DataType componentType,
			final int arrayDimension)
	{
		if (jType == null)
			throw new NullPointerException("Type cannot be null."); //$NON-NLS-1$
		
		final IProject iProject = jType.getJavaProject().getProject();
		final Project project = iProject.getAdapter(Project.class);

		return new WildcardDataType(introspector, 
				jType, 
				getName(jType.getFullyQualifiedName(), false),
				originalWildcard,
				componentType,
				project, 
				arrayDimension);
	}	
	
	/**
	 * Delegates with an empty map of additional properties.
	 */
	public static JDTDataType instanceForMap(
			final IDataTypeIntrospector introspector, 
			final IType jType,
			final DataType keyComponentType,
			final DataType valueComponentType,
			final int arrayDimension)
	{
		return instanceForMap(introspector, jType, keyComponentType, valueComponentType, arrayDimension, Collections.EMPTY_MAP);
	}
	
	/**
	 * Builds a MapDataType whose component type comes from asking the introspector for
	 * "java.util.Map$Entry". The key and value types are passed through unchanged.
	 */
	public static JDTDataType instanceForMap(
			final IDataTypeIntrospector introspector, 
			final IType jType,
			final DataType keyComponentType,
			final DataType valueComponentType,
			final int arrayDimension,
			final Map additionalProps)
	{
		if (jType == null)
			throw new NullPointerException("Type cannot be null."); //$NON-NLS-1$
		
		final IProject iProject = jType.getJavaProject().getProject();
		final Project project = iProject.getAdapter(Project.class);
		
		return new MapDataType(introspector, 
				jType, 
				getName(jType.getFullyQualifiedName(), false), 
				introspector.introspect("java.util.Map$Entry", null), //$NON-NLS-1$
				project,
				false, 
				arrayDimension, 
				keyComponentType, 
				valueComponentType,
				additionalProps);
		
	}
	
	/**
	 * Builds an instance from a name alone, with no IType. isUnknown then returns true, and the
	 * type, array and member queries below return false, empty or null. The project must be
	 * non-null because it is adapted directly.
	 */
	public static JDTDataType instanceFor(
			final IDataTypeIntrospector introspector, 
			final String typeName,
			final DataType componentType,
			final IProject project,
			final int arrayDimension)
	{
		return new JDTDataType(introspector, 
				null, 
				typeName,
				componentType,
				project.getAdapter(Project.class), 
				false,
				arrayDimension);
	}
	
	/**
	 * Maps the primitive name to its wrapper and looks the wrapper up in the project. For example,
	 * "int" gives "java.lang.Integer", and getName turns that back into "int". The method returns
	 * null when the wrapper cannot be found. "void" has no wrapper entry.
	 */
	public static JDTDataType instanceForPrimitive(
			final IDataTypeIntrospector introspector, 
			final String primitiveType,
			final int arrayDimension,
			final IJavaProject jProject)
			throws JavaModelException
	{
		if (primitiveType == null)
			throw new NullPointerException("primitiveType can not be null"); //$NON-NLS-1$
		if (jProject == null)
			throw new NullPointerException("Project can not be null."); //$NON-NLS-1$

		final String wrapperTypeName = getPrimitiveWrapper(primitiveType);

		final IProject project = jProject.getProject();
		
		final IType wrapperType = jProject.findType(wrapperTypeName);
		if (wrapperType == null)
			return null;

		return new JDTDataType(introspector, wrapperType, getName(wrapperType.getFullyQualifiedName(), true), null, project.getAdapter(Project.class), true, arrayDimension);
	}
	
	/**
	 * Accepts every interface method, and every public, non-static, non-constructor method of a
	 * class. A method is rejected once the same name and signature has been accepted.
	 * getAllMethods visits subclasses before superclasses, so an override hides the superclass
	 * method it overrides. Signatures are compared as the raw strings getSignature returns. The
	 * seen map belongs to the instance, so each collection pass needs a new matcher.
	 */
	private final static class PublicMethodMatcher implements IJavaElementMatcher<IMethod>
	{
		public boolean matches(final IMethod method) throws JavaModelException
		{
			final int flags = method.getFlags();
			if((method.getDeclaringType().isInterface()) ||
			  (Flags.isPublic(flags) &&
			  !Flags.isStatic(flags) &&
			  !method.isConstructor()))
			{
				final Set<String> sigs = alreadySeenMethod.get(method.getElementName()); 
				if (sigs == null || !sigs.contains(method.getSignature()))
					return true;
			}
			return false;
		}
		
		/**
		 * filterMethods calls this after each accepted method. It records the signature under the
		 * method name, creating the set when the name is new.
		 */
		public void avoidFutureDuplicates(final IMethod element) throws JavaModelException {
			final String elementName = element.getElementName();
			Set<String> sigs = alreadySeenMethod.get(elementName);
			if (sigs == null)
				alreadySeenMethod.put(elementName, sigs = new HashSet<String>(4));
			sigs.add(element.getSignature());
			
		}
		private Map<String, Set<String>> alreadySeenMethod = new HashMap<String, Set<String>>();
	}
	
	/**
	 * Accepts public, non-static constructors of classes only. Constructors are collected without
	 * inheritance, so no duplicate tracking is needed.
	 */
	private static IJavaElementMatcher<IMethod> _defaultConstructorMatcher = new IJavaElementMatcher<IMethod>()
	{
		public boolean matches(final IMethod method) throws JavaModelException
		{
			final int flags = method.getFlags();
			if((!method.getDeclaringType().isInterface()) &&
			  (Flags.isPublic(flags) &&
			  !Flags.isStatic(flags) &&
			  method.isConstructor()))
			{
				return true;
			}
			return false;
		}
		public void avoidFutureDuplicates(final IMethod element) throws JavaModelException {
			// do nothing, constructors can't inherit from one another.
		}
	};

	/**
	 * Returns null for any name that is not one of the eight primitive keywords.
	 */
	private static String getPrimitiveWrapper(final String primitiveName)
	{
		return _primitiveToWrapperMap.get(primitiveName);
	}

	/**
	 * Returns null for any name that is not one of the eight wrapper class names.
	 */
	private static String getPrimitiveType(final String wrapperName)
	{
		return _wrapperToPrimitiveMap.get(wrapperName);
	}

	/**
	 * True only for the eight keys of the primitive-to-wrapper map. "void" and all class names
	 * give false.
	 */
	public static boolean isPrimitive(final String typeName)
	{
		if (_primitiveToWrapperMap.get(typeName) != null)
			return true;

		return false;
	}
	

	/**
	 * A capacity of 8 with load factor 1 gives a resize threshold of 8, so the eight entries fit
	 * without rehashing.
	 */
	private static final Map<String, String> _primitiveToWrapperMap = new HashMap<String, String>(8, 1f);
	private static final String DATE_TYPE_NAME;
	static
	{
		_primitiveToWrapperMap.put(int.class.getName(), Integer.class.getName());
		_primitiveToWrapperMap.put(boolean.class.getName(), Boolean.class.getName());
		_primitiveToWrapperMap.put(char.class.getName(), Character.class.getName());
		_primitiveToWrapperMap.put(float.class.getName(), Float.class.getName());
		_primitiveToWrapperMap.put(double.class.getName(), Double.class.getName());
		_primitiveToWrapperMap.put(byte.class.getName(), Byte.class.getName());
		_primitiveToWrapperMap.put(short.class.getName(), Short.class.getName());
		_primitiveToWrapperMap.put(long.class.getName(), Long.class.getName());
		DATE_TYPE_NAME = Date.class.getName();
		// no void on purpose.
	}
	/**
	 * Reverse of the map above. getName uses it to name primitive instances, and readResolve uses
	 * it to rebuild them.
	 */
	private static final Map<String, String> _wrapperToPrimitiveMap;
	static
	{
		_wrapperToPrimitiveMap = new HashMap<String, String>(9, 1f);
		_wrapperToPrimitiveMap.put(Integer.class.getName(), int.class.getName());
		_wrapperToPrimitiveMap.put(Boolean.class.getName(), boolean.class.getName());
		_wrapperToPrimitiveMap.put(Character.class.getName(), char.class.getName());
		_wrapperToPrimitiveMap.put(Float.class.getName(), float.class.getName());
		_wrapperToPrimitiveMap.put(Double.class.getName(), double.class.getName());
		_wrapperToPrimitiveMap.put(Byte.class.getName(), byte.class.getName());
		_wrapperToPrimitiveMap.put(Short.class.getName(), short.class.getName());
		_wrapperToPrimitiveMap.put(Long.class.getName(), long.class.getName());
	}
	
	/**
	 * isEnumerable treats a type as enumerable when any of these four names appears in its
	 * supertype hierarchy.
	 */
	private static final Set<String> ENUMERABLE_TYPES;
	static
	{
		ENUMERABLE_TYPES = new HashSet<String>(4, 1f);
		ENUMERABLE_TYPES.add(Collection.class.getName());
		ENUMERABLE_TYPES.add(Enumeration.class.getName());
		ENUMERABLE_TYPES.add(Iterator.class.getName());
		ENUMERABLE_TYPES.add(Map.class.getName());
	}

	private static final String OBJECT_TYPE_NAME = "java.lang.Object";  //$NON-NLS-1$
	
	/**
	 * Null for name-only instances. When set, it is also the monitor that guards all the lazily
	 * built caches below.
	 */
	private final IType _type;

	private final boolean _isPrimitive;

	/**
	 * Zero means not an array. Each further dimension adds one bracket pair in getDisplayName.
	 */
	private final int _arrayDimensions;

	/**
	 * Not written by writeObject. readObject restores it from the project's IDatatypeProvider when
	 * one is available.
	 */
	private final transient IDataTypeIntrospector _introspector;

	/**
	 * Element type reported by getComponentType for enumerable types. It is also carried into the
	 * element type built for arrays.
	 */
	private final DataType _componentType;
	
	/**
	 * All cache collections start empty, and each is filled on first request.
	 */
	protected JDTDataType(
			final IDataTypeIntrospector introspector, 
			final IType jType, 
			final String typeName, 
			final DataType componentType, 
			final Project project, 
			final boolean isPrimitive,
			final int arrayDimensions)
	{
		super(null, typeName, project);
		_type = jType;
		_isPrimitive = isPrimitive;
		_arrayDimensions = arrayDimensions;
		_introspector = introspector;
		_componentType = componentType;
	}

	/**
	 * Clearing under the same monitor the getters use means the next request rebuilds every cache.
	 * Injected fields are not cleared.
	 */
	@Override
	public void setLoaded(final boolean loaded) {
		super.setLoaded(loaded);

		if (loaded == false && _type != null) {		
			synchronized (_type) {
				// clear any cached members - they will be regenerated next
				// time they are requested.
				_publicMethods.clear();
				_constructors.clear();
				_fields.clear();
				_superClassSignatures.clear();
				_superTypes.clear();
				_interfaceSignatures.clear();
				_annotations = null;
			}
		}
	}	
	
	/**
	 * Example: ("java.lang.Long", true) gives "long", and ("java.lang.Void", false) gives "void".
	 * Any other name passes through unchanged when isPrimitive is false. A wrapper name missing
	 * from the map gives null.
	 */
	private static String getName(final String qualifiedName, final boolean isPrimitive)
	{
		if (Void.class.getName().equals(qualifiedName))
			return void.class.getName();
		
		if (isPrimitive)
			return _wrapperToPrimitiveMap.get(qualifiedName);

		return qualifiedName;		
	}
	
	/**
	 * Appends one "[]" pair per dimension beyond the first. With 3 dimensions the loop runs for i
	 * = 1 and 2 and appends "[][]". Dimensions 0 and 1 leave the superclass name unchanged.
	 */
	@Override
	public String getDisplayName(final boolean abbreviated)
	{
		final String displayName = super.getDisplayName(abbreviated);
		if (_arrayDimensions > 1)
		{
			final StringBuilder builder = new StringBuilder(displayName);
			for (int i = 1; i < _arrayDimensions; i++)
			{
				builder.append('[');
				builder.append(']');
			}
			return builder.toString();
		}
		return displayName;		
	}
	
	@SuppressWarnings("unchecked")
	public IDataTypeIntrospector getIntrospector()
	{
		return _introspector;
	}

	public IType getType() {
		return _type;
	}
	
	@SuppressWarnings("unchecked")
	int getArrayDimensions()
	{
		return _arrayDimensions;
	}
	
	@SuppressWarnings("unchecked")
	DataType getRawComponentType()
	{
		return _componentType;
	}	
	
	/**
	 * Only constructors declared by this type are collected. Passing true for the Object filter
	 * means a type that is java.lang.Object itself yields no constructors.
	 */
	public List<MethodInfo> getPublicConstructors()
	{
		return getMethods(_constructors, _defaultConstructorMatcher, false, true);
	}

	public List<MethodInfo> getPublicMethods()
	{
		return getPublicMethods(false);
	}
	
	/**
	 * Uses a new matcher on each call so duplicate tracking starts empty. Both flag values share
	 * the _publicMethods cache, so whichever call fills it first decides the list that later calls
	 * get, until setLoaded(false) clears it.
	 */
	@SuppressWarnings("unchecked")
	public List<MethodInfo> getPublicMethods(boolean filterObjectClassMethods)
	{
		return getMethods(_publicMethods, new PublicMethodMatcher(), true, filterObjectClassMethods);
	}	

	/**
	 * The list is created before JDT is queried. A JavaModelException therefore leaves an empty or
	 * partial list cached rather than null. Unknown types get an empty list.
	 */
	public List<AnnotationInfo> getAnnotations()
	{
		if (_annotations == null && _type != null)
		{
			synchronized (_type)
			{
				try
				{				
					_annotations = new ArrayList<AnnotationInfo>();
					for (final IAnnotation anno : _type.getAnnotations()) {
						_annotations.add(new AnnotationInfo(anno));
					}
				}
				catch (JavaModelException e)
				{
					Activator.log(e);
				}
			}
		}

		if (_annotations == null)
			return Collections.emptyList();

		return Collections.unmodifiableList(_annotations);
	}

	/**
	 * Fills the cache list only when it is empty, so a type with no matching methods is queried
	 * again on every call. Return and parameter types go through resolveType, with
	 * Signature.toString as the fallback. A method whose MethodInfo constructor throws is skipped.
	 * A JavaModelException ends collection and keeps whatever was added so far.
	 */
	@SuppressWarnings("unchecked")
	private List<MethodInfo> getMethods(final List<MethodInfo> methods, final IJavaElementMatcher<IMethod> matcher, final boolean includeInherited, 
			final boolean filterObjectClassMethods) 
	{
		if (_type != null)
		{
			synchronized (_type)
			{
				if (methods.isEmpty())
				{
					try
					{

						final List<IMethod> allMethods = new ArrayList<IMethod>(20);					
						getAllMethods(allMethods, _type, filterObjectClassMethods, matcher, includeInherited);
						for (final IMethod method : allMethods)
						{						
							final IType declaringType = method.getDeclaringType();
							// Class methods must be public here even when the matcher let them
							// through. Interface methods are kept regardless of their flags.
							if (!declaringType.isInterface() && !Flags.isPublic(method.getFlags()))
								continue;
							
							final String returnTypeSignature = method.getReturnType();
							// Example: the source signature "QList<QString;>;" resolves to
							// "java.util.List<java.lang.String>". If resolution fails,
							// Signature.toString gives the unqualified "List<String>".
							String returnType = resolveType(declaringType, returnTypeSignature);
							if (returnType == null)
								returnType = Signature.toString(returnTypeSignature);
							
							final String[] paramSigs = method.getParameterTypes();
							final String[] paramNames = method.getParameterNames();

							final String[] paramTypes = new String[paramSigs.length];
							for (int i = 0; i < paramSigs.length; i++)
							{
								final String signature = paramSigs[i];
								String paramType = resolveType(declaringType, signature);
								if (paramType == null)
									paramType = Signature.toString(signature);
								paramTypes[i] = paramType;
							}

							final List<AnnotationInfo> annotations = new ArrayList<AnnotationInfo>();
							final IAnnotation[] annos = method.getAnnotations();
							for (int i = 0; i < annos.length; i++) {
								annotations.add(new AnnotationInfo(annos[i]));
							}
							
							try {
								methods.add(new MethodInfo(
										_introspector,
										this,
										method.getElementName(), 
										returnType, 
										paramTypes, 
										paramNames,
										annotations,
										Integer.valueOf(method.getFlags())));
							}
							catch (Exception e){}
						}
					}
					catch (JavaModelException jme)
					{
						/* ignore - we'll return an empty list since we 
						 * couldn't get back any data */
					}
				}
			}
		}
		return methods == null ? Collections.<MethodInfo>emptyList() : Collections.unmodifiableList(methods);
	}

	/**
	 * True exactly when no IType backs this instance.
	 */
	public boolean isUnknown() {
		if(_type == null)
			// can't find the data type in JDT
			return true;
		return false;
	}

	public boolean isPrimitiveType() {
		return _isPrimitive;
	}

	/**
	 * True for java.util.Date itself, or when "Ljava.util.Date;" is among the resolved superclass
	 * signatures. Interfaces are not consulted.
	 */
	public boolean isDate()
	{
		if (_type == null)
			return false;

		if (DATE_TYPE_NAME.equals(_type.getFullyQualifiedName()))
			return true;
		
		return getSuperClassSignatures().contains(Signature.createTypeSignature(DATE_TYPE_NAME, true));	
	}
	
	
	/**
	 * Only non-primitive types backed by source can qualify. The compilation unit must not be
	 * read-only, and its resource must be accessible and not marked read-only. Binary types have
	 * no compilation unit and therefore give false.
	 */
	public boolean isUpdatable() {
		if (_type == null)
			return false;

		if (!_isPrimitive)
		{
			final ICompilationUnit cu = _type.getCompilationUnit();
			if (cu != null && !cu.isReadOnly())
			{
				if ((_type.getResource().isAccessible() && 
					!_type.getResource().getResourceAttributes().isReadOnly())) 
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Walks only the superclass chain and compares fully qualified names, so interfaces never
	 * match. Example: for java.util.ArrayList and "java.util.AbstractCollection", the walk visits
	 * AbstractList and then AbstractCollection and returns true. A JavaModelException stops the
	 * walk and gives false.
	 */
	public boolean isSubClass(final String className) 
	{
		if (_type == null)
			return false;

		if (className == null)
			return false;
		
		if (isPrimitiveType() || isPrimitive(className))
			return false;	 
		if (getName().equals(className))
			return true;
		
		try {
			IType superType = getSuperType(_type);
			while (superType != null) {
				final String superClassName = superType.getFullyQualifiedName();
				if (superClassName != null) {
					if (superClassName.equals(className))
						return true;
					
					superType = getSuperType(superType);
				} else {
					superType = null;
				}
			}
		} catch (JavaModelException e) {}
		
		return false;
	}

	/**
	 * Returns true when superClassName names this type or any class or interface in its supertype
	 * hierarchy. The primitive assertion only runs when assertions are enabled.
	 */
	public boolean isAssignableFrom(final String superClassName) 
	{
		if (_type == null)
			return false;

		if (superClassName == null)
			return false;
		// primitives are not expected here.
		assert (!isPrimitiveType() && !isPrimitive(superClassName));
		
		return isAssignableFromAny(Collections.singleton(superClassName));	
	}
	
	/**
	 * Builds the supertype hierarchy once and then checks each name against it. A name that the
	 * project cannot find is skipped. An empty set, or any JavaModelException, gives false.
	 */
	private boolean isAssignableFromAny(final Set<String> superClasses)
	{
		if (_type == null)
			return false;
		if (superClasses.isEmpty())
			return false;
		if (superClasses.contains(getName()))
			return true;	
	
		try
		{
			final ITypeHierarchy th = _type.newSupertypeHierarchy(null);
			for (final String superClass : superClasses) {
				final IType superType = _type.getJavaProject().findType(superClass);
				if(superType != null) {	
		            if (th.contains(superType))
		            	return true;
		        }
				
			}
		}
		catch(JavaModelException je)
		{
			
		}
		return false;
	}
	
	/**
	 * Array-ness must agree first. If either side is primitive, both must be boolean, both
	 * numeric, or both display as "char". Otherwise the other type must be a subclass of this
	 * type's name, or have it among its supertypes. The final else belongs to the primitive test.
	 */
	public boolean isMatchable(final DataType otherType) {
		if (_type == null)
			return false;
		//arrays can only match arrays
		if((this.isArray() && !otherType.isArray()) || (!this.isArray() && otherType.isArray()))
		    return false;
		//primitives can only match primitives
		if(this.isPrimitiveType() || otherType.isPrimitiveType()) {
			if (otherType.isBoolean() && this.isBoolean()) 	
		        return true;
			
			else if (otherType.isNumeric() && this.isNumeric()) 	
		        return true;
			
			else if (otherType.getDisplayName(false).equals(char.class.getName()) 
					&& this.getDisplayName(false).equals(char.class.getName()))
					return true;
		}
		else 
		    if (otherType.isSubClass(getName()))	
		        return true;
		    else if (otherType.isAssignableFrom(getName()))	
		        return true;
		return false;
	}

	/**
	 * True only for a known type with at least one dimension.
	 */
	public boolean isArray() {
		if (_type == null)
			return false;

		if (_arrayDimensions > 0)
			return true;
		return false;		
	}

	/**
	 * Arrays are always enumerable. Other types must have Collection, Enumeration, Iterator or Map
	 * in their hierarchy, so java.util.HashMap qualifies through Map.
	 */
	public boolean isEnumerable() {
		if (_type == null)
			return false;
		
		if( !isArray() &&
		    !isAssignableFromAny(ENUMERABLE_TYPES))
		{
			return false;
		}		
		
		return true;
	}	
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.variables.DataType#isEnum()
	 */
	public boolean isEnum() {
		// The signature comparison makes java.lang.Enum itself count as an enum. Other types are
		// answered by JDT's isEnum, and false is returned when it throws.
		if (_type == null)
			return false;
		
		// check if the signature of the base is equal to java.lang.Enum's signature 
		if(ENUM_BASE.equals(Signature.createTypeSignature(_type.getFullyQualifiedName(), true)))
			return true;

		// otherwise let's ask the JDT itself
		try
		{
			return _type.isEnum();
		}
		catch (JavaModelException e)
		{
			return false;
		}
	}
	
	/**
	 * Methods are collected including inherited ones but excluding java.lang.Object's, so getClass
	 * never becomes a "class" property. Methods are grouped by property name into descriptors,
	 * filtered, and cached in _fields. Each call returns a new list: the cached fields, then the
	 * superclass's fields, then injected fields. Primitive and unknown types return an empty list
	 * without consulting the superclass.
	 */
	@SuppressWarnings("unchecked")
	public List<Field> getFields(IModelContext modelContext) {
		if (_type == null || _isPrimitive)
			return Collections.emptyList();

		synchronized (_type)
		{
			// An empty result is recomputed on the next call, because emptiness is the only "not
			// built" marker.
			if (_fields.isEmpty())
			{		
				try
				{
					final List<IMethod> methods = new ArrayList<IMethod>(20);
					getAllMethods(methods, _type, true, new PublicMethodMatcher(), true);

					final Map<String, PropertyDescriptor> propertyMap = new HashMap<String, PropertyDescriptor>();

					for (final IMethod method : methods)
					{	
						final String methodName = method.getElementName();
						final String returnType = method.getReturnType();
						// An "is" accessor needs a boolean return and no parameters. A "get"
						// accessor needs no parameters and any non-void return. A "set" accessor
						// needs one parameter and a void return. Each name must be longer than its
						// prefix, so "get" or "is" alone is ignored.
						final boolean startsWithIs = (methodName.startsWith(IS_PREFIX) && 
								Signature.SIG_BOOLEAN.equals(returnType) &&
								method.getNumberOfParameters() == 0 &&
								methodName.length() > IS_PREFIX.length());
						final boolean startsWithGet = (methodName.startsWith(GET_PREFIX) &&
								method.getNumberOfParameters() == 0 &&
								!Signature.SIG_VOID.equals(returnType) &&
								methodName.length() > GET_PREFIX.length());
						final boolean startsWithSet = (methodName.startsWith(SET_PREFIX) &&
								method.getNumberOfParameters() == 1 &&
								Signature.SIG_VOID.equals(returnType) &&
								methodName.length() > SET_PREFIX.length());

						// only bean accessor methods define properties
						if (startsWithGet || startsWithSet || startsWithIs) {

							// Introspector.decapitalize lowers only the first letter, unless the
							// first two letters are both capitals. So isActive gives "active",
							// while getURL gives "URL".
							String propertyName = null;
							if (startsWithIs) {
								propertyName = java.beans.Introspector.decapitalize(methodName.substring(IS_PREFIX.length()));
							} else {
								// "get" and "set" have the same length, so one substring serves
								// both.
								propertyName = java.beans.Introspector.decapitalize(methodName.substring(GET_PREFIX.length())); // or SET_PREFIX
							}
							PropertyDescriptor propDesc = propertyMap.get(propertyName);
							if (propDesc == null) {
								propDesc = new PropertyDescriptor(this, propertyName);
								propertyMap.put(propertyName, propDesc);
							}

							// A getter always wins the read slot and the type. An "is" accessor
							// only fills an empty read slot. A setter supplies the type only when
							// no read method has been seen yet, and a getter found later
							// overwrites that type.
							if (startsWithGet) {
								propDesc.setReadMethodName(methodName);
								propDesc.setReturnType(resolveType(method.getDeclaringType(), returnType));
							} else if (startsWithIs) {
								if (propDesc.getReadMethodName() == null) {
									propDesc.setReadMethodName(methodName);
									propDesc.setReturnType(resolveType(method.getDeclaringType(), returnType));
								}
							} else {
								propDesc.setWriteMethodName(methodName);
								if (propDesc.getReadMethodName() == null) {
									final String paramType = method.getParameterTypes()[0];
									propDesc.setReturnType(resolveType(method.getDeclaringType(), paramType));
								}
							}
						}
					}

					// add a field for every property that is not filtered out
					for (PropertyDescriptor propDesc : propertyMap.values()) {
						if (!filterOut(propDesc)) {
							// The field handle is looked up only in this type. A property whose
							// backing field is declared in a superclass therefore gets a handle
							// that does not exist, and JavaField reads no annotations from it.
							final IField fld = _type.getField(propDesc
									.getName());
							_fields.add(new JavaField(propDesc.getName(),
									propDesc.getPropertyType(), propDesc
											.getReadMethodName(), propDesc
											.getWriteMethodName(), fld));
						}
					}
				}
				catch (JavaModelException jme)
				{
					/* ignore - we'll return an empty list since we 
					 * couldn't get back any data */
				}
			}
		}
		
		// Copying isolates callers from later cache changes. Injected fields are read under their
		// own lock because addInjectedFields uses that lock rather than the type's monitor.
		final List<Field> fields = new ArrayList<Field>(_fields);
		fields.addAll(super.getFields(modelContext));
		synchronized (_injectedFields)
		{
			fields.addAll(_injectedFields);
		}
		return Collections.unmodifiableList(fields);
	}

	/**
	 * Can be overridden to filter out unwanted properties.
	 * 
	 * @param propDesc the property to check
	 * @return true if the object is to be filtered out.  false will be include.
	 */
	protected boolean filterOut(PropertyDescriptor propDesc) {
		// We filter out the bytes, empty and blank properties from java.lang.String
		if (propDesc.getParentType().isString() &&
			(STRING_BYTES_FIELD.equals(propDesc.getName()) ||
			 STRING_EMPTY_FIELD.equals(propDesc.getName()) ||
			 STRING_BLANK_FIELD.equals(propDesc.getName()))) {
			return true;
		}
		return false;
	}

	/**
	 * Builds the whole field list on every call just to count it.
	 */
	@Override
	public int getNumFields(IModelContext modelContext)
	{
		return getFields(modelContext).size();
	}

	/**
	 * Linear search of the freshly built list; the first field with the given name wins, and null
	 * means no match.
	 */
	@Override
	public Field getField(String fieldName, IModelContext modelContext) 
	{
		for (final Field field : getFields(modelContext))
		{
			if (field.getName().equals(fieldName))
				return field;
		}
		return null;
	}		
	
	/**
	 * For an array, returns an instance with the same type and name and zero dimensions. All
	 * dimensions are dropped at once, so a two-dimensional int array yields int rather than a
	 * one-dimensional array. Enumerables return the stored component type, or the unspecified type
	 * when none is stored. Anything else returns null.
	 */
	@SuppressWarnings("unchecked")
	public DataType getComponentType()
	{
		if (isArray())
			return new JDTDataType(_introspector, _type, getName(), _componentType, getProject(), _isPrimitive, 0);
		
		if (isEnumerable())
			return _componentType == null ? DataType.getUnspecifiedType() : _componentType;
		
		return null;
	}

	/**
	 * Always reports loaded, whatever setLoaded was given.
	 */
	public boolean isLoaded() {
		return true;
	}
	
	/**
	 * Adds the resolved superclass signatures of the whole chain. A JavaModelException leaves the
	 * caller's set unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void addSuperClassSignatures(final Set<String> superClasses)
	{
		try
		{
			superClasses.addAll(getSuperClassTypeSignatures());
		}
		catch (JavaModelException jme)
		{
			// ignore
		}
	}
		
	/**
	 * Adds the resolved interface signatures of this type and its superclasses. A
	 * JavaModelException leaves the caller's set unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void addSuperInterfaceSignatures(final Set<String> interfaces)
	{
		try
		{
			interfaces.addAll(getInterfacesTypeSignatures());
		}
		catch (JavaModelException jme)
		{
			// ignore
		}
	}	
	
	/**
	 * Null fields are ignored. Injected fields survive setLoaded(false) and are written by
	 * writeObject.
	 */
	@SuppressWarnings("unchecked")
	public void addInjectedFields(final Field field)
	{
		synchronized (_injectedFields) {
			if (field != null) {
				_injectedFields.add(field);
			}
		}
	}
	
	// A signature is resolved unless it (or its array/extends element) is an unresolved 'Q' type.
	private static boolean isResolved(final String typeSig) {
		// Examples: "Ljava.lang.String;" and "I" are resolved, while "QFoo;" and "[QFoo;" are not.
		// Only the character after a single leading '[' or '+' is examined, so "[[QFoo;" is
		// treated as resolved.
		if ((typeSig.charAt(0) == Signature.C_ARRAY) || (typeSig.charAt(0) == Signature.C_EXTENDS) ) {
			
			if (typeSig.length() > 1)
				return typeSig.charAt(1) != Signature.C_UNRESOLVED;
			else
				return true;
		} else {
			return typeSig.charAt(0) != Signature.C_UNRESOLVED;
		}

	}


	/**
	 * Guarded by its own monitor, not by _type's.
	 */
	@SuppressWarnings("unchecked")
	private final List<Field> _injectedFields = new ArrayList<Field>(3);
	/**
	 * The caches from here on are guarded by _type's monitor and emptied by setLoaded(false).
	 * _annotations uses null as its "not built" marker.
	 */
	private final List<MethodInfo> _publicMethods = new ArrayList<MethodInfo>();
	private final List<MethodInfo> _constructors = new ArrayList<MethodInfo>(3);
	private final List<Field> _fields = new ArrayList<Field>();
	private final HashSet<String> _superClassSignatures = new HashSet<String>();
	private final List<IType> _superTypes = new LinkedList<IType>();
	private final Set<String> _interfaceSignatures = new HashSet<String>();
	private List<AnnotationInfo> _annotations;

	/*
	 * Given a IType - this method find the fully qualified 
	 * name of the type.
	 */
	private static String resolveType(final IType declaringType, final String typeSignature) 
			throws JavaModelException 
	{
		// Resolved signatures convert directly to readable names. For example,
		// "Ljava.util.List<Ljava.lang.String;>;" gives "java.util.List<java.lang.String>".
		if (isResolved(typeSignature))
			return Signature.toString(typeSignature);
		
		// Method can return null if could not find the super type
	    final String resolvedType = JavaModelUtil.getResolvedTypeName(typeSignature, declaringType);
	    if (resolvedType != null) {
			final StringBuilder sb = new StringBuilder(resolvedType);
			// Type arguments are resolved recursively against the same declaring type. If any
			// argument fails to resolve, all arguments are dropped and only the raw resolved name
			// is kept.
			if (typeSignature.indexOf('<') != -1) {
				final String[] parameterTypeSigs = Signature.getTypeArguments(typeSignature);
				if ((parameterTypeSigs != null) && (parameterTypeSigs.length > 0)) {
					final List<String> resolvedParamSigs = new ArrayList<String>(parameterTypeSigs.length);
					for (final String parameterTypeSig : parameterTypeSigs) {
						final String resolvedParamSig =  resolveType(declaringType, parameterTypeSig);
						resolvedParamSigs.add(resolvedParamSig);
					}
					if (!resolvedParamSigs.contains(null)) {
						sb.append('<');
						for (int i = 0; i < resolvedParamSigs.size(); i++) {
							if (i != 0)
								sb.append(',');
							sb.append(resolvedParamSigs.get(i));
						}
						sb.append('>');
					}
				}
			}
			// Appends one "[]" pair for each array dimension counted in the original signature.
			final int arrayCount = Signature.getArrayCount(typeSignature);
			for (int i = 0; i < arrayCount; i++) {
				sb.append("[]"); //$NON-NLS-1$
			}
            return sb.toString();
	    }
	    return null;
	}
	
	/*
	 * Resolves the given signature in the context of the declaring type
	 * and returns it as a resolved type signature.
	 */
	private static String resolveTypeSignature(final IType declaringType, final String typeSignature)
			throws JavaModelException 
	{
		// Turns a resolved name such as "java.util.List<java.lang.String>" back into a type
		// signature. Returns null when the name cannot be resolved.
		String resolvedTypeName = resolveType(declaringType, typeSignature);
		return resolvedTypeName == null ? null : Signature.createTypeSignature(resolvedTypeName, true);
	}


	/*
	 * Finds the direct superclass of the given type.
	 */
	private static IType getSuperType(final IType subType) throws JavaModelException
	{

		// A null superclass signature, as for java.lang.Object, ends the chain. If the erased name
		// cannot be resolved, the fallback searches the project by the signature's qualifier and
		// simple name, for example "com.x" and "Base" from "Qcom.x.Base;".
		String superClassSignature = subType.getSuperclassTypeSignature();	
		if(superClassSignature != null) {
			// The lookup is by the raw class name, so type arguments such as Base<String> are dropped.
			String resolvedType = resolveType(subType, Signature.getTypeErasure(superClassSignature));
			if (resolvedType != null) {
		    	return subType.getJavaProject().findType(resolvedType);
			} else {
				superClassSignature = Signature.getTypeErasure(superClassSignature);
				return subType.getJavaProject().findType(Signature.getSignatureQualifier(superClassSignature), 
					Signature.getSignatureSimpleName(superClassSignature));
			}
		}
		return null;
	}
	
	/*
	 * Finds all of the methods of a type accepted by the matcher.  Can optionally list methods from superclasses as well.
	 */
	@SuppressWarnings("unchecked")
	private List<IMethod> getAllMethods(final List<IMethod> methods, 
			final IType jType, 
			final boolean filterObjectClassMethods,
			final IJavaElementMatcher<IMethod> matcher,
			final boolean includeInherited) throws JavaModelException
	{
		// Reaching java.lang.Object while Object methods are filtered ends the walk. Without
		// inheritance only this type is scanned. Each recursive frame that did not itself visit
		// Object adds Object's methods afterwards when they are not filtered. This covers chains
		// that break before reaching Object, and the matcher's duplicate tracking stops Object's
		// methods from being added twice.
		if (filterObjectClassMethods && OBJECT_TYPE_NAME.equals(jType.getFullyQualifiedName()))
			return methods;

		boolean processedObject = false;
		if (jType != null) {
			if (includeInherited || (jType == this._type)) {
				if (OBJECT_TYPE_NAME.equals(jType.getFullyQualifiedName()))
				{
					processedObject  = true;
					if (!filterObjectClassMethods)
						methods.addAll(filterMethods(jType.getMethods(), matcher));
				}
				else
				{
					methods.addAll(filterMethods(jType.getMethods(), matcher));
				}
				if (includeInherited)
				{
					IType superType = getSuperType(jType);
					if (superType != null) {
						getAllMethods(methods, superType, filterObjectClassMethods, matcher, includeInherited);
					}
				}
			}		
		}
		
		if (includeInherited && !filterObjectClassMethods && !processedObject) {
			if (jType != null) {
				IType oType = jType.getJavaProject().findType(OBJECT_TYPE_NAME);
				if (oType != null) {
					methods.addAll(filterMethods(oType.getMethods(), matcher));
				}
			}
		}
		
		return methods;
	}		
	
	/**
	 * Matching and recording happen in this order for each method. Methods of types visited later
	 * can then be rejected because an earlier type declared the same name and signature. A null
	 * array yields an empty list.
	 */
	private List<IMethod> filterMethods(final IMethod[] allMethods, final IJavaElementMatcher<IMethod> matcher) 
			throws JavaModelException
	{
		if (allMethods == null)
			return Collections.emptyList();
		
		final List<IMethod> methods = new ArrayList<IMethod>(allMethods.length);
		for (final IMethod method : allMethods)
		{
			if (matcher.matches(method))
			{
				methods.add(method);
				matcher.avoidFutureDuplicates(method);
			}
		}
		return methods;
	}   
	
	/*
	 * Retrieve the JDT Java types for all of the superclasses of this class.
	 */
	private List<IType> getSuperTypes() throws JavaModelException
	{
		// Caches the superclass chain from the direct superclass up to the root, excluding this
		// type. Types with no superclass leave it empty, so it is rebuilt on each call. The nested
		// lock is reentrant because callers already hold the monitor.
		if (_type != null) {
			synchronized (_type) {
				if (_superTypes.isEmpty()) {
					for (IType superType = getSuperType(_type); superType != null; superType = getSuperType(superType)) {
						_superTypes.add(superType);
					}
				}
			}
		}
		return Collections.unmodifiableList(_superTypes);
	}

	/*
	 * Retrieves the JDT signatures (as strings) of all of the superclasses of this class.
	 */
	private final Set<String> getSuperClassTypeSignatures() throws JavaModelException 
	{		
		// Collects the direct superclass's signature plus the superclass signature of each type in
		// the chain. Example: for C extends B, the chain is [B, Object]. C's superclass adds
		// "LB;", B's superclass adds "Ljava.lang.Object;", and Object contributes nothing, giving
		// two entries.
		if (_type != null &&
			!_isPrimitive)
		{
			synchronized (_type) 
			{
				if (_superClassSignatures.isEmpty())
				{ 
					// get super class signature recursively
					String superClassTypeSignature = _type.getSuperclassTypeSignature();
					
					if (superClassTypeSignature != null) {
						_superClassSignatures.add(resolveTypeSignature(_type, superClassTypeSignature));
					}
					
					for(IType superType : getSuperTypes()) {
						superClassTypeSignature = superType.getSuperclassTypeSignature();
						if (superClassTypeSignature != null) {
							_superClassSignatures.add(resolveTypeSignature(superType, superClassTypeSignature));
						}
					}
				}
			}
		}
		return Collections.unmodifiableSet(_superClassSignatures);
	}
	
	/*
	 * Retrieves the JDT signatures (as strings) of the interfaces implemented by this class and its superclasses.
	 */
	private Set<String> getInterfacesTypeSignatures() throws JavaModelException 
	{		
		// Collects the directly declared interfaces of this type and of every superclass.
		// Interfaces that those interfaces extend are not followed.
		if (_type != null &&
			!_isPrimitive)
		{
			synchronized (_type) 
			{
				if (_interfaceSignatures.isEmpty())
				{ 
					// interfaces of this type, then of each superclass
					for (final String interfaceTypeSignature : _type.getSuperInterfaceTypeSignatures())
					{
						_interfaceSignatures.add(resolveTypeSignature(_type, interfaceTypeSignature));
					}
					
					for(IType superType : getSuperTypes()) {
						for (final String interfaceTypeSignature : superType.getSuperInterfaceTypeSignatures())
						{
							_interfaceSignatures.add(resolveTypeSignature(superType, interfaceTypeSignature));
						}
						superType = getSuperType(superType);
					}
				}
			}
		}
		return Collections.unmodifiableSet(_interfaceSignatures);
	}	



	/* ************************* SERIALIZATION ************************/

	private Object readResolve()
	{
		// Replaces the deserialized object with one built by the factories, so the JDT-backed
		// state is rebuilt from the restored IType. A primitive is rebuilt from its wrapper's name
		// mapped back to the keyword. The deserialized object itself is returned when there is no
		// type or the rebuild fails.
		JDTDataType readResolvedType = null;
		
		if (_type != null)
		{
			if (!_isPrimitive)
			{
				readResolvedType = instanceFor(_introspector, _type, _componentType, _arrayDimensions);
			}
			else
			{
				final String wrapperTypeName = _type.getFullyQualifiedName();
				final String primitiveType = getPrimitiveType(wrapperTypeName);
				try 
				{
					readResolvedType = instanceForPrimitive(_introspector, primitiveType, _arrayDimensions, _type.getJavaProject());
				}
				catch (JavaModelException e) 
				{
					// eat the exception
				}
			}
		}
		
		return readResolvedType == null ? this : readResolvedType;
	}
	
	/**
	 * Serialize the type by its project and name rather than the JDT type itself
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		// Write order is primitive flag, dimensions, project, type name (or the plain name when
		// there is no IType), component type, injected fields. readObject must read in exactly
		// this order. The caches are not written.
		out.writeBoolean(this._isPrimitive);
		out.writeInt(this._arrayDimensions);		
		
		final SerializationUtil su = SerializationUtil.forOutput(out);		
		su.writeResource(_type != null ? _type.getJavaProject().getProject() : null);
		out.writeObject(_type != null ? _type.getFullyQualifiedName() : getName());		
		
		out.writeObject(_componentType);
		out.writeObject(this._injectedFields);
	}

	/**
	 * Read the form of the class that was serialized and resolve if possible
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
		// Final fields are assigned through SerializationUtil because they cannot be set normally
		// here. The type name is always read, even without a project, so the stream stays aligned.
		// If the name is not a string or the project is missing, _type stays unset and the
		// instance behaves as unknown.
		SerializationUtil su = SerializationUtil.forInput(in);
		su.readFinalFieldFromStream(this, "_isPrimitive", Boolean.TYPE); //$NON-NLS-1$		
		su.readFinalFieldFromStream(this, "_arrayDimensions", Integer.TYPE); //$NON-NLS-1$				

		
		final IProject project = su.readProject();		
		final Object typeNameObj = in.readObject();
		if ((typeNameObj instanceof String) && (project != null))
		{
			final String typeName = (String)typeNameObj;
			
			final IJavaProject jProj = JavaCore.create(project);
			final IType jType;
			try 
			{
				jType = jProj.findType(typeName);
			} 
			catch (JavaModelException e) 
			{
				// A lookup failure is rethrown unchecked with the JDT exception attached as the
				// cause.
				throw new IllegalStateException("Current data in stream is not of correct type.", e); //$NON-NLS-1$
			}
			su.setFinalField(this, "_type", IType.class, jType); //$NON-NLS-1$
		} 		
		
		su.readFinalFieldFromStream(this, "_componentType", DataType.class); //$NON-NLS-1$				
		su.readFinalFieldFromStream(this, "_injectedFields", List.class); //$NON-NLS-1$										
		
		// getProject relies on the DataType part, which Java serialization restores before this
		// method runs. The introspector is set only when the project offers an IDatatypeProvider.
		final Project prj = getProject();
		final IDatatypeProvider dtp = prj.getAppService(IDatatypeProvider.class);
		if (dtp != null)
		{
			su.setFinalField(this, "_introspector", IDataTypeIntrospector.class, dtp.getIntrospector()); //$NON-NLS-1$									
		}
	}
	
	/**
	 * A field described by its JavaBean read and write methods, carrying the
	 * annotations of the backing Java field if there is one.
	 */
	public static class JavaField extends DataType.Field {
		/**
		 * Serial version UID
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * A null read or write method name means the field is not readable, or not writable.
		 */
		private final String mReadMethodName;
		private final String mWriteMethodName;
		private List<AnnotationInfo> mAnnos;

		// Annotated field
		public JavaField(final String name, 
				final DataType type, 
				final String readMethodName, 
				final String writeMethodName, 
				final IField fld) {
			// Annotations are read once, at construction, from the backing field handle.
			super(name, type);
			this.mReadMethodName = readMethodName;
			this.mWriteMethodName = writeMethodName;
			initAnnotations(fld);
		}
		
		/**
		 * The list is always created, so getAnnotations never sees null. A missing or nonexistent
		 * field leaves it empty, and a JavaModelException keeps whatever was read so far.
		 */
		private void initAnnotations(final IField fld) {
			mAnnos = new ArrayList<AnnotationInfo>();
			if (fld != null && fld.exists()) {
				try {
					for (final IAnnotation anno : fld.getAnnotations()) {
						mAnnos.add(new AnnotationInfo(anno));
					}
				} catch (JavaModelException e) {
					// nothing to do here.
				}
			}
		}

		public String getReadMethodName() {
			return mReadMethodName;
		}

		public String getWriteMethodName() {
			return this.mWriteMethodName;
		}
	
		public boolean isReadable() {
			if (this.mReadMethodName != null)
				return true;
			else
				return false;
		}
	
		public boolean isWritable() {
			if (this.mWriteMethodName != null)
				return true;
			else
				return false;
		}

		public List<AnnotationInfo> getAnnotations()
		{
			return Collections.unmodifiableList(mAnnos);
		}

		/**
		 * See superclass.  Additions: explicitly test the read method and the
		 * write method which differ by type of Field.
		 */
		public boolean equals(Object other) {
			// Besides the superclass's equality, both read method names and both write method
			// names must match, where two nulls count as equal.
			if (other instanceof JavaField) {
				if (super.equals(other)) {
					JavaField otherField = (JavaField) other;
					String readMethodName = getReadMethodName();
					String otherReadMethodName = otherField.getReadMethodName();
					String writeMethodName = getWriteMethodName();
					String otherWriteMethodName = otherField.getWriteMethodName();
					if (((readMethodName == null) ? (otherReadMethodName == null) : readMethodName.equals(otherReadMethodName)) &&
							 ((writeMethodName == null) ? (otherWriteMethodName == null) : writeMethodName.equals(otherWriteMethodName)))
						return true;
				}
			}
			return false;
		}		
		
		/**
		 * See superclass.  Additions: explicitly add the hash code from the read method and the
		 * write method which differ by type of Field.
		 */
		public int hashCode() {
			// Matches equals by mixing both method names into the superclass hash with multiplier
			// 37. Example: superclass hash h, read method "getA", no write method gives 37*(37*h +
			// "getA".hashCode()) + 0.
			String readMethodName = getReadMethodName();
			String writeMethodName = getWriteMethodName();
			int result = super.hashCode();
			result = 37 * result + ((readMethodName == null) ? 0 : readMethodName.hashCode());
			result = 37 * result + ((writeMethodName == null) ? 0 : writeMethodName.hashCode());
			return result;
		}


	}

	/**
	 * False for unknown types and when JDT cannot report the kind.
	 */
	public boolean isInterface() {
		if (_type == null)
			return false;

		try {
			return _type.isInterface();
		} catch (JavaModelException e) {
			return false;
		}
	}
	
	/**
	 * Reads the JDT flags with java.lang.reflect.Modifier. Unknown types and flag lookup failures
	 * give false.
	 */
	public boolean isPublic() {
		if (_type == null)
			return false;

		try {
			return Modifier.isPublic(_type.getFlags());
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Special class that captures an entry in a map.  JDT can't do this since the {@code Map$Entry}
	 * interface is not in the Java Model.
	 * 
	 *
	 */
	public static class MapEntryJavaField extends JavaField {
		/**
		 * Extra text kept with the entry; the constructor stores it as given.
		 */
		private String optionalValue;

		/**
		 * Serial version UID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Passes the unspecified type, no read or write method and no backing field. The entry is
		 * therefore neither readable nor writable and has no annotations.
		 */
		public MapEntryJavaField(String name, String optionalValue) {
			super(name, DataType.getUnspecifiedType(), null, null, null);
			this.optionalValue = optionalValue;
		}
		
		public String getOptionalValue() {
			return this.optionalValue;
		}
	}

}

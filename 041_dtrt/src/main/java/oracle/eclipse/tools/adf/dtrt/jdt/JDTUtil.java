/*
 * Wraps the Eclipse Java model. Static helpers resolve type signatures to qualified source names,
 * compare types by project and qualified name, build method signatures, edit the raw classpath and
 * find accessible methods. The private TypeHelper implements ITypeHelper with two caches: super
 * type hierarchies keyed by TypeKey, and found types keyed by project name and class name. It
 * reports each type it finds or lists to an optional client, and clears both caches on reset.
 * Member listing gathers the type and its super types, keeps the first member seen for each name
 * or erased signature, then runs a filter chain in which the first deciding filter wins.
 */
package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Helpers on the Java model, and the type helper.
 */
public final class JDTUtil {

	/**
	 * Identifies a type by its project and its qualified name, so that it can be a cache key across
	 * the copies of the Java model.
	 */
	public static final class TypeKey {

		private final String projectName;
		private final String typeName;

		public TypeKey(IType type) {
			// A type outside any Java project gets a null project name, which hashCode and equals
			// both accept.
			this.projectName = type.getJavaProject() != null ? type.getJavaProject().getElementName() : null;
			this.typeName = type.getFullyQualifiedName();
		}

		@Override
		public int hashCode() {
			// String.valueOf maps a null project name to "null", so hashing never fails. Keys with
			// equal project and type names always hash alike.
			return 31 * String.valueOf(this.projectName).hashCode() + this.typeName.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof TypeKey)) {
				return false;
			}
			TypeKey other = (TypeKey) obj;
			return DTRTUtil.equals(this.projectName, other.projectName) && this.typeName.equals(other.typeName);
		}

		@Override
		public String toString() {
			return this.projectName + '/' + this.typeName;
		}
	}

	private static final String OBJECT = Object.class.getName();

	private JDTUtil() {
	}

	/**
	 * This helper has no client, so it reports nothing about the types it reads.
	 */
	public static ITypeHelper createTypeHelper() {
		return new TypeHelper();
	}

	/**
	 * @return a type helper for the client, to dispose with it.
	 */
	public static ITypeHelper createTypeHelper(ITypeHelperClient client) {
		TypeHelper typeHelper = new TypeHelper();
		// Each type this helper finds or lists is reported to this client.
		typeHelper.client = client;
		return typeHelper;
	}

	/**
	 * Drops the caches of a type helper created here.
	 * 
	 * @return <code>false</code> if the helper was not created here.
	 */
	public static boolean dispose(ITypeHelper typeHelper) {
		// Only the caches are cleared; the client reference stays in place.
		if (typeHelper instanceof TypeHelper) {
			typeHelper.reset();
			return true;
		}
		return false;
	}

	public static IMemberValuePair findMemberValuePair(IAnnotation annotation, String memberName)
			throws JavaModelException {
		// A null or non-existent annotation gives null. Otherwise the first pair whose member name
		// matches exactly is returned.
		if (annotation != null && annotation.exists()) {
			for (IMemberValuePair pair : annotation.getMemberValuePairs()) {
				if (pair.getMemberName().equals(memberName)) {
					return pair;
				}
			}
		}
		return null;
	}

	/**
	 * Adds a classpath container to the project unless it is there.
	 */
	public static void addContainerClasspathEntry(IJavaProject project, String containerPath) throws JavaModelException {
		IClasspathEntry[] entries = project.getRawClasspath();
		for (IClasspathEntry entry : entries) {
			// Only container entries are compared, by the text of their path. A library or source
			// entry with the same path does not prevent the addition.
			if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entry.getPath().toString().equals(containerPath)) {
				return;
			}
		}
		// The new container goes at the end of the raw classpath, set with no progress monitor.
		IClasspathEntry[] newEntries = Arrays.copyOf(entries, entries.length + 1);
		newEntries[entries.length] = JavaCore.newContainerEntry(new Path(containerPath));
		project.setRawClasspath(newEntries, null);
	}

	public static TypeInfo getTypeInfo(ITypeHelper typeHelper, IJavaElement element) throws JavaModelException {
		return typeHelper.getTypeInfo(element);
	}

	/**
	 * @return the name of the method followed by the types of its parameters, for example
	 *         <code>find(java.lang.String, int)</code>.
	 */
	public static String getMethodSignature(ITypeHelper typeHelper, IMethod method, boolean qualified)
			throws JavaModelException {
		// A method find(String s, int n) yields "find(java.lang.String, int)" when qualified is
		// true and "find(String, int)" when it is false. A method without parameters yields
		// "find()".
		StringBuilder sb = new StringBuilder(method.getElementName()).append('(');
		String[] parameterTypes = method.getParameterTypes();
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			// Source parameter signatures are unresolved, so each is resolved against the
			// declaring type's imports before it may be shortened to its simple name.
			String name = resolve(method.getDeclaringType(), parameterTypes[i]);
			sb.append(qualified ? name : Signature.getSimpleName(name));
		}
		return sb.append(')').toString();
	}

	/**
	 * @return <code>true</code> if the member is declared by the type or by one of its member
	 *         types.
	 */
	public static boolean isMemberOf(IType type, IMember member) {
		// Walks outward through the enclosing types, so a member of Outer.Inner counts as a member
		// of both Inner and Outer. A null member, or one with no declaring type, gives false.
		for (IType declaring = member != null ? member.getDeclaringType() : null; declaring != null; declaring = declaring
				.getDeclaringType()) {
			if (equals(type, declaring)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return <code>true</code> if the element is a type of the same project with the same
	 *         qualified name.
	 */
	public static boolean equals(IType type, Object element) {
		// The identity check also makes a null type equal to a null element.
		if (type == element) {
			return true;
		}
		// Otherwise both must be types, compared through TypeKey, so separate handles for the same
		// type in the same project match.
		return type != null && element instanceof IType && new TypeKey(type).equals(new TypeKey((IType) element));
	}

	/**
	 * @param searchSuperTypes
	 *            <code>true</code> to look in the super types too.
	 * @param flags
	 *            the flags the method must have (<code>Flags.AccPublic</code> ...).
	 * @param qualifiedParameterTypes
	 *            <code>true</code> when the parameter types are qualified type names (as an operation
	 *            definition gives them), else simple names; both match the method's parameter types.
	 * @return the first method found, or <code>null</code>.
	 */
	public static IMethod findAccessibleMethod(ITypeHelper typeHelper, IType type, boolean searchSuperTypes, int flags,
			boolean qualifiedParameterTypes, String name, String[] names) throws JavaModelException {
		final int requiredFlags = flags;
		// The filters run in order: inaccessible super type members are excluded first, then
		// members missing a required flag, then the MemberFinder filter built from the name and
		// parameter names decides, and a one-member limit comes last. For example, required flags
		// AccPublic | AccStatic give AccPublic for a public instance method; that differs from the
		// required value, so the method is excluded. A member with every required flag is left
		// UNDECIDED for the next filter.
		List<? extends IMethod> methods = typeHelper.getMethods(type, searchSuperTypes, new IMemberFilter[] {
				MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
				(t, member, count) -> (member.getFlags() & requiredFlags) == requiredFlags ? IMemberFilter.UNDECIDED
						: IMemberFilter.EXCLUDE,
				new MemberFilterUtil.MemberFinder().findMethod(name, names),
				new MemberFilterUtil.MaximumNumberOfIncludedMembers(1) });
		// An empty selection gives null; otherwise the first selected method is returned.
		return methods.isEmpty() ? null : methods.get(0);
	}

	/**
	 * @return the qualified source name of a type signature used in the type.
	 */
	static String resolve(IType context, String signature) throws JavaModelException {
		// Removes the array dimensions and type arguments, resolves the bare class name, then adds
		// the arguments and dimensions back. Take the source signature [QList<QString;>; in a type
		// that imports java.util.List: it has one dimension, erasure QList; and name List. List
		// resolves to java.util.List, and its argument QString; resolves to java.lang.String. The
		// result is java.util.List<java.lang.String>[].
		int dimensions = Signature.getArrayCount(signature);
		String elementSignature = Signature.getElementType(signature);
		String erasure = Signature.getTypeErasure(elementSignature);
		String name = Signature.toString(erasure);
		// Only unresolved class signatures, which start with Q as source code gives them, are
		// looked up. Resolved signatures and primitives keep the name Signature.toString returns.
		if (Signature.getTypeSignatureKind(erasure) == Signature.CLASS_TYPE_SIGNATURE
				&& erasure.charAt(0) == Signature.C_UNRESOLVED && context != null) {
			String[][] resolved = context.resolveType(name);
			if (resolved != null && resolved.length > 0) {
				// resolveType returns package and type name pairs, and the first candidate is
				// taken. An empty package yields the bare type name, and a name that does not
				// resolve keeps its simple form.
				name = resolved[0][0].isEmpty() ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
			}
		}
		StringBuilder sb = new StringBuilder(name);
		String[] arguments = Signature.getTypeArguments(elementSignature);
		if (arguments.length > 0) {
			sb.append('<');
			for (int i = 0; i < arguments.length; i++) {
				if (i > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				// The first character of a type argument marks its kind. * becomes ?, while + and
				// - become "? extends" and "? super" followed by the recursively resolved bound.
				// Any other argument is a plain type resolved recursively.
				char kind = arguments[i].charAt(0);
				if (kind == Signature.C_STAR) {
					sb.append('?');
				} else if (kind == Signature.C_EXTENDS || kind == Signature.C_SUPER) {
					sb.append(kind == Signature.C_EXTENDS ? "? extends " : "? super ") //$NON-NLS-1$ //$NON-NLS-2$
							.append(resolve(context, arguments[i].substring(1)));
				} else {
					sb.append(resolve(context, arguments[i]));
				}
			}
			sb.append('>');
		}
		// Dimensions go after the type arguments, the way Java source writes array types.
		for (int i = 0; i < dimensions; i++) {
			sb.append("[]"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	/**
	 * The type helper: caches the super type hierarchies and the types found, and tells its client of
	 * the types it reads.
	 */
	private static final class TypeHelper implements ITypeHelper {

		/**
		 * Super type hierarchies, shared by member listing, annotation inheritance and
		 * assignability checks, kept until reset.
		 */
		private final Map<TypeKey, ITypeHierarchy> hierarchies = new HashMap<TypeKey, ITypeHierarchy>();
		/**
		 * Found types keyed by project name and the class name as the caller wrote it, so one type
		 * can sit under several keys.
		 */
		private final Map<String, IType> types = new HashMap<String, IType>();
		private ITypeHelperClient client;

		/**
		 * Reports the type as its own cached entry. Without a client, or for a null type, it does
		 * nothing.
		 */
		private void cached(IType type) {
			if (this.client != null && type != null) {
				this.client.handleCachedJavaElement(this, type, type);
			}
		}

		@Override
		public synchronized IType findType(IJavaProject javaProject, String className) throws JavaModelException {
			if (javaProject == null || className == null || !javaProject.exists()) {
				return null;
			}
			// For project "app" and class "a.B$C" the key is "app/a.B$C".
			String key = javaProject.getElementName() + '/' + className;
			IType type = this.types.get(key);
			// A cached handle that no longer exists is looked up again. A type that is not found
			// is not cached, so every later call searches for it again.
			if (type == null || !type.exists()) {
				// The name first goes through TypeInfo.toClassName; then every $ becomes a dot, so
				// a.B$C is searched as a.B.C.
				type = javaProject.findType(TypeInfo.toClassName(className).replace('$', '.'));
				if (type != null) {
					this.types.put(key, type);
					cached(type);
				}
			}
			return type;
		}

		@Override
		public IType findType(IProject project, String className) throws JavaModelException {
			try {
				// Only an accessible project with the Java nature is searched. hasNature can throw
				// a CoreException, which is wrapped in a JavaModelException. A JavaModelException
				// is itself a CoreException, so it is caught first and rethrown as it is.
				return project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)
						? findType(JavaCore.create(project), className) : null;
			} catch (JavaModelException e) {
				throw e;
			} catch (CoreException e) {
				throw new JavaModelException(e);
			}
		}

		@Override
		public IType findType(ICompilationUnit compilationUnit, String className) throws JavaModelException {
			if (compilationUnit == null || className == null) {
				return null;
			}
			IType primaryType = compilationUnit.findPrimaryType();
			// A simple name is resolved through the imports of the unit's primary type. A dotted
			// name, a unit without a primary type, or a name that does not resolve is searched in
			// the project as given.
			if (className.indexOf('.') < 0 && primaryType != null) {
				String[][] resolved = primaryType.resolveType(className);
				if (resolved != null && resolved.length > 0) {
					return findType(compilationUnit.getJavaProject(),
							resolved[0][0].isEmpty() ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1]);
				}
			}
			return findType(compilationUnit.getJavaProject(), className);
		}

		/**
		 * Synchronized like the other methods that touch the caches, since both maps are plain
		 * HashMaps. A hierarchy is built with no progress monitor on first request and is not
		 * refreshed until reset.
		 */
		private synchronized ITypeHierarchy getHierarchy(IType type) throws JavaModelException {
			TypeKey key = new TypeKey(type);
			ITypeHierarchy hierarchy = this.hierarchies.get(key);
			if (hierarchy == null) {
				hierarchy = type.newSupertypeHierarchy(null);
				this.hierarchies.put(key, hierarchy);
			}
			return hierarchy;
		}

		/**
		 * @return the type followed by its super classes, then its super interfaces.
		 */
		private List<IType> getTypes(IType type, boolean includeSuperTypes) throws JavaModelException {
			// The type comes first, so its own members win the putIfAbsent calls in getMethods and
			// getFields. Super classes follow in bottom-up order, then each super interface once,
			// because the contains check drops repeats.
			List<IType> result = new ArrayList<IType>();
			result.add(type);
			// Only the type itself is reported to the client, not its super types.
			cached(type);
			if (includeSuperTypes) {
				ITypeHierarchy hierarchy = getHierarchy(type);
				result.addAll(Arrays.asList(hierarchy.getAllSuperclasses(type)));
				for (IType superInterface : hierarchy.getAllSuperInterfaces(type)) {
					if (!result.contains(superInterface)) {
						result.add(superInterface);
					}
				}
			}
			return result;
		}

		private <M extends IMember> List<M> select(IType type, List<M> members, IMemberFilter[] filters)
				throws JavaModelException {
			List<M> result = new ArrayList<M>();
			// Each member asks the filters in turn until one returns something other than
			// UNDECIDED, passing the number included so far. Suppose filter A is UNDECIDED and
			// filter B returns INCLUDE: the member is added. A member that no filter decides on is
			// left out, so null or empty filters yield an empty list. STOP ends the scan without
			// adding the current member.
			for (M member : members) {
				int decision = IMemberFilter.UNDECIDED;
				for (int i = 0; filters != null && i < filters.length && decision == IMemberFilter.UNDECIDED; i++) {
					decision = filters[i].filter(type, member, result.size());
				}
				if (decision == IMemberFilter.STOP) {
					break;
				}
				if (decision == IMemberFilter.INCLUDE) {
					result.add(member);
				}
			}
			return result;
		}

		@Override
		public List<? extends IMethod> getMethods(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
				throws JavaModelException {
			if (type == null || !type.exists()) {
				return new ArrayList<IMethod>();
			}
			// A method overridden in a sub type is listed once, from the sub type.
			Map<String, IMethod> methods = new LinkedHashMap<String, IMethod>();
			for (IType current : getTypes(type, includeSuperTypes)) {
				for (IMethod method : current.getMethods()) {
					// Constructors are kept only from the type itself, since super class
					// constructors are not members of the sub type.
					if (method.isConstructor() && !current.equals(type)) {
						continue;
					}
					// The key is the method name plus the simple names of the erased parameter
					// types. A source get(List<String>) and a binary
					// get(java.util.List<java.lang.String>) both give "get(List,", so an override
					// in source matches its binary super method.
					StringBuilder key = new StringBuilder(method.getElementName()).append('(');
					for (String parameterType : method.getParameterTypes()) {
						key.append(Signature.getSignatureSimpleName(Signature.getTypeErasure(parameterType))).append(',');
					}
					// The first method seen under each key is kept, which is the one from the
					// nearest type because getTypes lists the type first.
					methods.putIfAbsent(key.toString(), method);
				}
			}
			return select(type, new ArrayList<IMethod>(methods.values()), filters);
		}

		@Override
		public List<? extends IField> getFields(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
				throws JavaModelException {
			if (type == null || !type.exists()) {
				return new ArrayList<IField>();
			}
			Map<String, IField> fields = new LinkedHashMap<String, IField>();
			for (IType current : getTypes(type, includeSuperTypes)) {
				for (IField field : current.getFields()) {
					// Fields are matched by name alone, so a field hides any field of the same
					// name in a super type.
					fields.putIfAbsent(field.getElementName(), field);
				}
			}
			return select(type, new ArrayList<IField>(fields.values()), filters);
		}

		@Override
		public IAnnotation getAnnotation(IAnnotatable element, boolean inherited, String annotationName)
				throws JavaModelException {
			if (element == null || annotationName == null) {
				return null;
			}
			IAnnotation annotation = findAnnotation(element, annotationName);
			// A direct match wins, and the super types are searched only when inherited is true.
			if (annotation != null || !inherited) {
				return annotation;
			}
			if (element instanceof IType) {
				List<IType> superTypes = getTypes((IType) element, true);
				// subList(1, ...) skips the element's own type, which was already searched.
				for (IType superType : superTypes.subList(1, superTypes.size())) {
					annotation = findAnnotation(superType, annotationName);
					if (annotation != null) {
						return annotation;
					}
				}
			} else if (element instanceof IMethod) {
				IMethod method = (IMethod) element;
				List<IType> superTypes = getTypes(method.getDeclaringType(), true);
				for (IType superType : superTypes.subList(1, superTypes.size())) {
					// The super method is looked up with the name and parameter type signatures
					// exactly as the overriding method holds them, and is used only if it exists.
					IMethod superMethod = superType.getMethod(method.getElementName(), method.getParameterTypes());
					if (superMethod.exists()) {
						annotation = findAnnotation(superMethod, annotationName);
						if (annotation != null) {
							return annotation;
						}
					}
				}
			}
			return null;
		}

		private IAnnotation findAnnotation(IAnnotatable element, String annotationName) throws JavaModelException {
			// Take annotationName a.b.Foo. An annotation written @a.b.Foo matches at once. One
			// written @Foo matches only if it resolves to a.b.Foo, or if its type cannot be found
			// at all.
			String simpleName = annotationName.substring(annotationName.lastIndexOf('.') + 1);
			for (IAnnotation annotation : element.getAnnotations()) {
				String name = annotation.getElementName();
				if (name.equals(annotationName)) {
					return annotation;
				}
				if (name.equals(simpleName)) {
					IType type = getAnnotationType(annotation);
					if (type == null || annotationName.equals(type.getFullyQualifiedName())) {
						return annotation;
					}
				}
			}
			return null;
		}

		private static IType getContextType(IJavaElement element) {
			// The nearest enclosing type supplies the import context. An element outside any type
			// falls back to the primary type of its compilation unit, or to null.
			IJavaElement ancestor = element.getAncestor(IJavaElement.TYPE);
			if (ancestor instanceof IType) {
				return (IType) ancestor;
			}
			ICompilationUnit unit = (ICompilationUnit) element.getAncestor(IJavaElement.COMPILATION_UNIT);
			return unit != null ? unit.findPrimaryType() : null;
		}

		private String resolveName(IJavaElement element, String name) throws JavaModelException {
			IType context = getContextType(element);
			// A dotted name is taken as already qualified and returned unchanged, as is a name the
			// context cannot resolve.
			if (context != null && name.indexOf('.') < 0) {
				String[][] resolved = context.resolveType(name);
				if (resolved != null && resolved.length > 0) {
					return resolved[0][0].isEmpty() ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
				}
			}
			return name;
		}

		@Override
		public IType getAnnotationType(IAnnotation annotation) throws JavaModelException {
			// The annotation's name as written is resolved against its enclosing type, then found
			// and cached in the annotation's project.
			return annotation != null
					? findType(annotation.getJavaProject(), resolveName(annotation, annotation.getElementName())) : null;
		}

		@Override
		public AnnotationMemberValue getAnnotationMemberValue(IAnnotation annotation, String memberName)
				throws JavaModelException {
			IMemberValuePair pair = findMemberValuePair(annotation, memberName);
			if (pair == null) {
				return null;
			}
			Object value = pair.getValue();
			// A single value becomes a one-element list, and an array value becomes a list backed
			// by that array.
			List<Object> rawValues = value instanceof Object[] ? Arrays.asList((Object[]) value)
					: new ArrayList<Object>(Arrays.asList(value));
			List<Object> values = new ArrayList<Object>(rawValues.size());
			for (Object raw : rawValues) {
				// Only class-valued members are resolved. A value written String.class, held as
				// "String", becomes java.lang.String; values of every other kind are copied
				// unchanged.
				values.add(pair.getValueKind() == IMemberValuePair.K_CLASS && raw instanceof String
						? resolveName(annotation, (String) raw) : raw);
			}
			return new AnnotationMemberValue(rawValues, values);
		}

		@Override
		public TypeInfo getTypeInfo(IJavaElement element) throws JavaModelException {
			String signature = null;
			if (element instanceof IField) {
				signature = ((IField) element).getTypeSignature();
			} else if (element instanceof IMethod) {
				signature = ((IMethod) element).getReturnType();
			} else if (element instanceof ILocalVariable) {
				signature = ((ILocalVariable) element).getTypeSignature();
			}
			// The signature is resolved in the element's enclosing type, so a field declared
			// List<String> gives a TypeInfo built from java.util.List<java.lang.String>. Other
			// element kinds give null.
			return signature != null ? new TypeInfo(resolve(getContextType(element), signature)) : null;
		}

		@Override
		public boolean isAssignableFrom(IType type, IType subType) throws JavaModelException {
			if (type == null || subType == null) {
				return false;
			}
			// Every type is assignable to java.lang.Object, which is checked by name without
			// building a hierarchy.
			if (JDTUtil.equals(type, subType) || OBJECT.equals(type.getFullyQualifiedName())) {
				return true;
			}
			// Otherwise the sub type's cached super type hierarchy is searched for a type equal to
			// the first by project and qualified name.
			for (IType superType : getHierarchy(subType).getAllSupertypes(subType)) {
				if (JDTUtil.equals(type, superType)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean isCollectionOrMap(IType type) throws JavaModelException {
			if (type == null) {
				return false;
			}
			IJavaProject project = type.getJavaProject();
			// Collection and Map are looked up in the type's own project. If one is not found
			// there, isAssignableFrom receives null and returns false for it.
			return isAssignableFrom(findType(project, Collection.class.getName()), type)
					|| isAssignableFrom(findType(project, Map.class.getName()), type);
		}

		@Override
		public ICompilationUnit getCompilationUnit(IFile javaFile, boolean workingCopy) throws JavaModelException {
			ICompilationUnit unit = javaFile != null ? JavaCore.createCompilationUnitFrom(javaFile) : null;
			// The working copy is opened with no progress monitor and, as JDT working copies
			// require, must be discarded by the caller when it is done.
			return unit != null && workingCopy ? unit.getWorkingCopy(null) : unit;
		}

		@Override
		public synchronized void reset() {
			// Clears both caches but keeps the client, so types read later are reported again.
			this.hierarchies.clear();
			this.types.clear();
		}

		@Override
		public synchronized boolean reset(IType type) {
			if (type == null) {
				return false;
			}
			// The hierarchy cache is keyed by TypeKey, while the type cache is keyed by strings.
			// Every string key whose value is the same type is therefore collected first, then
			// removed outside the iteration.
			boolean removed = this.hierarchies.remove(new TypeKey(type)) != null;
			Set<String> keys = new HashSet<String>();
			for (Map.Entry<String, IType> entry : this.types.entrySet()) {
				if (JDTUtil.equals(type, entry.getValue())) {
					keys.add(entry.getKey());
				}
			}
			this.types.keySet().removeAll(keys);
			// True if either cache held anything for the type.
			return removed || !keys.isEmpty();
		}
	}
}

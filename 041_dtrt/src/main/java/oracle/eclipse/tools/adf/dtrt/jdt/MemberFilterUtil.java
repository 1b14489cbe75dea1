/*
 * Provides reusable IMemberFilter instances that each judge one member of a type as INCLUDE,
 * EXCLUDE, UNDECIDED or STOP. Each judgement uses the type being examined and the number of
 * members included so far. The stateless filters are lambdas held in constants. The two nested
 * classes hold state: a maximum count, and a list of names with optional parameter types built up
 * by chained calls. UNDECIDED is returned whenever a filter has nothing to say about the member.
 */
package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The member filters.
 */
public final class MemberFilterUtil {

	/**
	 * Not instantiable: every member is static.
	 */
	private MemberFilterUtil() {
	}

	private static boolean isPublic(IMember member) throws JavaModelException {
		IType declaringType = member.getDeclaringType();
		// Members of an interface count as public even without the flag, as Java makes them
		// implicitly public.
		return Flags.isPublic(member.getFlags()) || (declaringType != null && declaringType.isInterface());
	}

	private static boolean isConstructor(IMember member) throws JavaModelException {
		return member instanceof IMethod && ((IMethod) member).isConstructor();
	}

	/** Excludes the members declared by <code>java.lang.Object</code>. */
	public static final IMemberFilter EXCLUDE_OBJECT_MEMBERS = (type, member, count) -> member.getDeclaringType() != null
			&& Object.class.getName().equals(member.getDeclaringType().getFullyQualifiedName()) ? IMemberFilter.EXCLUDE
					: IMemberFilter.UNDECIDED;

	/**
	 * Excludes the members of the super types the type cannot reach: private ones, and the package
	 * ones of another package.
	 */
	public static final IMemberFilter EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS = (type, member, count) -> {
		IType declaringType = member.getDeclaringType();
		// Members without a declaring type, or declared by the type itself, are not judged here.
		if (declaringType == null || declaringType.equals(type)) {
			return IMemberFilter.UNDECIDED;
		}
		int flags = member.getFlags();
		if (Flags.isPrivate(flags)) {
			return IMemberFilter.EXCLUDE;
		}
		// Package visibility means neither public nor protected, and never for interface members;
		// packages are compared by name only, so the same name in two source roots counts as one
		// package.
		boolean packageVisible = !Flags.isPublic(flags) && !Flags.isProtected(flags) && !declaringType.isInterface();
		return packageVisible && !declaringType.getPackageFragment().getElementName()
				.equals(type.getPackageFragment().getElementName()) ? IMemberFilter.EXCLUDE : IMemberFilter.UNDECIDED;
	};

	public static final IMemberFilter EXCLUDE_CONSTRUCTORS = (type, member, count) -> isConstructor(member)
			? IMemberFilter.EXCLUDE : IMemberFilter.UNDECIDED;

	/**
	 * The reverse of EXCLUDE_CONSTRUCTORS: every member that is not a constructor is excluded.
	 */
	public static final IMemberFilter EXCLUDE_NOT_CONSTRUCTORS = (type, member, count) -> isConstructor(member)
			? IMemberFilter.UNDECIDED : IMemberFilter.EXCLUDE;

	/**
	 * Unlike PUBLIC, it never includes; it only removes members that are not public.
	 */
	public static final IMemberFilter EXCLUDE_NOT_PUBLIC = (type, member, count) -> isPublic(member)
			? IMemberFilter.UNDECIDED : IMemberFilter.EXCLUDE;

	/** Includes the public members. */
	public static final IMemberFilter PUBLIC = (type, member, count) -> isPublic(member) ? IMemberFilter.INCLUDE
			: IMemberFilter.UNDECIDED;

	public static final IMemberFilter INCLUDE_ALL = (type, member, count) -> IMemberFilter.INCLUDE;

	/**
	 * Stops the selection once the number of members is reached.
	 */
	public static class MaximumNumberOfIncludedMembers implements IMemberFilter {

		/**
		 * Compared with includedCount: with maximum 3, any member seen once 3 are included gets
		 * STOP; with 0, the first member already does.
		 */
		private final int maximum;

		public MaximumNumberOfIncludedMembers(int maximum) {
			this.maximum = maximum;
		}

		@Override
		public int filter(IType type, IMember member, int includedCount) {
			return includedCount >= this.maximum ? STOP : UNDECIDED;
		}
	}

	/**
	 * Includes the members with a name (and, for methods, parameter types).
	 */
	public static class MemberFinder implements IMemberFilter {

		/**
		 * When true, both exact and prefix comparisons ignore case.
		 */
		private final boolean ignoreCase;
		private final List<String> names = new ArrayList<String>();
		/**
		 * Parallel lists, one entry per find call at the same index; a null parameter array means
		 * any member of that name, an empty one a method without parameters.
		 */
		private final List<String[]> parameterTypes = new ArrayList<String[]>();
		private final List<Boolean> prefixes = new ArrayList<Boolean>();

		public MemberFinder() {
			this(false);
		}

		/**
		 * @param ignoreCase
		 *            <code>true</code> to compare the names ignoring the case.
		 */
		public MemberFinder(boolean ignoreCase) {
			this.ignoreCase = ignoreCase;
		}

		/**
		 * Finds the members with the name.
		 */
		public MemberFinder findByName(String name) {
			return add(name, null, false);
		}

		/**
		 * Finds the methods with the name and the parameter types (qualified or simple names).
		 */
		public MemberFinder findMethod(String name, String[] parameterTypeNames) {
			// A null list becomes an empty array, so findMethod("run", null) finds only run() with
			// no parameters, unlike findByName("run").
			return add(name, parameterTypeNames != null ? parameterTypeNames : new String[0], false);
		}

		/**
		 * Finds the methods whose name starts with the prefix and with the parameter types.
		 */
		public MemberFinder findMethodByPrefix(String prefix, String[] parameterTypeNames) {
			return add(prefix, parameterTypeNames != null ? parameterTypeNames : new String[0], true);
		}

		private MemberFinder add(String name, String[] types, boolean prefix) {
			this.names.add(name);
			this.parameterTypes.add(types);
			this.prefixes.add(prefix);
			return this;
		}

		private boolean matchesName(String name, String expected, boolean prefix) {
			if (prefix) {
				// For example, with ignoreCase the name getFoo matches the prefix GET.
				return this.ignoreCase ? name.toLowerCase().startsWith(expected.toLowerCase()) : name.startsWith(expected);
			}
			return this.ignoreCase ? name.equalsIgnoreCase(expected) : name.equals(expected);
		}

		@Override
		public int filter(IType type, IMember member, int includedCount) throws JavaModelException {
			// Entries are tried in order, and the first whose name and parameters match includes
			// the member; a name match whose parameters differ moves on to the next entry.
			for (int i = 0; i < this.names.size(); i++) {
				if (!matchesName(member.getElementName(), this.names.get(i), this.prefixes.get(i))) {
					continue;
				}
				String[] expected = this.parameterTypes.get(i);
				if (expected == null) {
					return INCLUDE;
				}
				// Entries with parameter types match only methods, so a field of the same name
				// stays undecided.
				if (member instanceof IMethod && matchesParameters((IMethod) member, expected)) {
					return INCLUDE;
				}
			}
			return UNDECIDED;
		}

		private static boolean matchesParameters(IMethod method, String[] expected) {
			String[] signatures = method.getParameterTypes();
			if (signatures.length != expected.length) {
				return false;
			}
			for (int i = 0; i < signatures.length; i++) {
				// The signature is erased and reduced to a simple name, e.g. List<String> gives
				// List; the expected name matches that simple name once its qualifier is dropped,
				// or the qualified name built from the signature's qualifier.
				String actual = Signature.getSignatureSimpleName(Signature.getTypeErasure(signatures[i]));
				String name = expected[i];
				// Expected java.util.List gives List here, so it matches any parameter whose
				// simple name is List.
				String simpleName = name.substring(name.lastIndexOf('.') + 1);
				String qualifier = Signature.getSignatureQualifier(signatures[i]);
				String qualified = qualifier.isEmpty() ? actual : qualifier + '.' + actual;
				if (!actual.equals(simpleName) && !qualified.equals(name)) {
					return false;
				}
			}
			return true;
		}
	}
}

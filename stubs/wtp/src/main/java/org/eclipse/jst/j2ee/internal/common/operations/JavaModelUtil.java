/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.common.operations;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public final class JavaModelUtil {
	private JavaModelUtil() {
	}

	/** The fully qualified name of a type signature as seen from the declaring type, or null. */
	public static String getResolvedTypeName(String refTypeSig, IType declaringType) throws JavaModelException {
		int arrays = Signature.getArrayCount(refTypeSig);
		String sig = refTypeSig.substring(arrays);
		char kind = sig.charAt(0);
		if (kind == Signature.C_UNRESOLVED) {
			String name = Signature.toString(Signature.getTypeErasure(sig));
			String[][] resolved = declaringType.resolveType(name);
			if (resolved == null || resolved.length == 0) {
				return null;
			}
			return resolved[0][0].isEmpty() ? resolved[0][1] : resolved[0][0] + "." + resolved[0][1];
		}
		return Signature.toString(Signature.getTypeErasure(sig));
	}
}

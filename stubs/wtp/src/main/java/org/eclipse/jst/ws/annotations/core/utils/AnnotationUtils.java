/* Stand-in for the Web Tools Platform web service annotation utilities: only what the callers use. */
package org.eclipse.jst.ws.annotations.core.utils;

import java.util.Map;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;

public final class AnnotationUtils {
	private AnnotationUtils() {
	}

	/** The value of the annotation's member as a string, or null if the annotation does not give it. */
	public static String getStringValue(AnnotationMirror mirror, String memberName) {
		if (mirror == null) {
			return null;
		}
		for (Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> e : mirror.getElementValues().entrySet()) {
			if (e.getKey().getSimpleName().equals(memberName)) {
				Object v = e.getValue().getValue();
				return v == null ? null : v.toString();
			}
		}
		return null;
	}
}

/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.jst.ws.annotations.core.utils;

public class AnnotationUtils {
}

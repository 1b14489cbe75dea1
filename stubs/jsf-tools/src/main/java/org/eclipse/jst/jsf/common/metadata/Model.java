/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

/** The root entity of the metadata of one model (a tag library uri). */
public interface Model extends Entity {
}

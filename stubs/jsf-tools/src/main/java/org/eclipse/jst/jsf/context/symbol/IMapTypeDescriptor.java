/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import java.util.Map;

/** A map whose entries are the properties. */
public interface IMapTypeDescriptor extends ITypeDescriptor {
    /** @return the map */
    Map getMapSource();

    /** @param value the map */
    void setMapSource(Map value);

    /** @return true if it may not be changed */
    boolean isImmutable();

    /** @param value immutable */
    void setImmutable(boolean value);
}

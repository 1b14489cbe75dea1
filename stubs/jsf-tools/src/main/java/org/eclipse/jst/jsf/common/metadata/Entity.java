/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A node of a metadata model (a tag, an attribute...), with child entities and traits. */
public interface Entity extends EObject {
    /** @return the child entities */
    EList<Entity> getChildEntities();

    /** @return the traits */
    EList<Trait> getTraits();

    /** @return the id */
    String getId();

    /** @param value the id */
    void setId(String value);

    /** @return the model this entity belongs to */
    Model getModel();

    /** @return the type */
    String getType();

    /** @param value the type */
    void setType(String value);
}

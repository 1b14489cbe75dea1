/*
 * Describes one pending change to a design-time element, consisting of its ElementData, an opaque
 * details object and a deletion flag. Elements come in two forms. A managed element has a managed
 * file and leaves the unmanaged element and full name null, while an unmanaged element has no
 * managed file and must carry both.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;

final class ElementChange implements IElementChange {

    private final ElementData elementData;

    private final Object details;

    private final boolean markedForDeletion;

    private final Object unmanagedElement;

    private final String fullName;

    /**
     * Constructor for managed elements; the assertions require a managed file and details, and
     * they are checked only when assertions are enabled.
     */
    ElementChange(ElementData elementData, Object details, boolean markedForDeletion) {
        assert elementData != null;
        assert elementData. getManagedFile() != null : elementData;
        assert details != null : elementData;
        this. elementData = elementData;
        this. details = details;
        this. markedForDeletion = markedForDeletion;
        this. unmanagedElement = null;
        this. fullName = null;
    }

    /**
     * Constructor for unmanaged elements; it asserts that the managed file is null and that
     * details, the unmanaged element and the full name are all present.
     */
    ElementChange(ElementData elementData, Object details, Object unmanagedElement, String fullName,
            boolean markedForDeletion) {
        assert elementData != null;
        assert details != null : elementData;
        assert fullName != null : elementData;
        assert elementData. getManagedFile() == null : elementData;
        assert unmanagedElement != null : elementData;
        this. elementData = elementData;
        this. details = details;
        this. unmanagedElement = unmanagedElement;
        this. markedForDeletion = markedForDeletion;
        this. fullName = fullName;
    }

    public ElementData getElementData() {
        return this. elementData;
    }

    Object getDetails() {
        return this. details;
    }

    /**
     * Returns null for changes built with the managed-element constructor.
     */
    String getFullName() {
        return this. fullName;
    }

    Object getUnmanagedElement() {
        return this. unmanagedElement;
    }

    boolean isMarkedForDeletion() {
        return this. markedForDeletion;
    }

    /**
     * Only the element data is printed, and details and the deletion flag are left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ElementChange [elementData="). append(elementData). append("]");
        return builder.toString();
    }

}

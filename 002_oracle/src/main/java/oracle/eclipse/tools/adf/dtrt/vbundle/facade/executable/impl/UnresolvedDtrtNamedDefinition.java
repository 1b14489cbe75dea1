package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;

/**
 * An attribute named by a binding that could not be found in the structure of the binding's
 * iterator. It keeps the name, so the binding's attribute list keeps one entry per name; the
 * definitions decorating it are not resolved.
 */
public class UnresolvedDtrtNamedDefinition implements NamedDefinition {
    private final IteratorBinding iterator;
    private final String name;

    public UnresolvedDtrtNamedDefinition(IteratorBinding iterator, String name) {
        this.iterator = iterator;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The name qualified with the iterator's id, when there is an iterator.
     */
    @Override
    public String getFullName() {
        return iterator != null && iterator.getId() != null ? iterator.getId() + "." + name : name; //$NON-NLS-1$
    }

    @Override
    public Definition getDefinitionParent() {
        return null;
    }

    @Override
    public int getDefinitionType() {
        return TYPE_ATTRIBUTE;
    }

    public IteratorBinding getIteratorBinding() {
        return iterator;
    }

    @Override
    public String toString() {
        return getFullName();
    }
}

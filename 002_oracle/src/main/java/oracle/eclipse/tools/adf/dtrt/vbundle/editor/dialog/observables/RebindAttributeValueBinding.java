/*
 * Rebinds a value binding to a single attribute. Data control attributes arrive through the base
 * class's command as a named definition with an iterator binding. Page variables arrive through
 * the variables overload, which this class overrides so that variable results do not reach the
 * base class's exception. Both paths write an iterator name and a one-element attribute name array
 * onto the value binding.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.common.services.util.IMatcher;

import org.eclipse.core.databinding.DataBindingContext;

public class RebindAttributeValueBinding extends RebindBinding
{

    public RebindAttributeValueBinding(DataBindingContext context, IPageDefinitionContext editorContext, ICtrlValue model,
            IStructuredTypeObject<?> initialValue, String commandTitle)
    {
        super(editorContext, model, initialValue, commandTitle);
    }

    @Override
    public ICtrlValue getModel()
    {
        return (ICtrlValue) super.getModel();
    }

    @Override
    protected void updateIteratorOnTarget(NamedDefinition realNamedDefinition, IteratorBinding bindingToUse,
            DataControl dataControl)
    {
        // If either the binding or the definition is missing, nothing is written and the value
        // binding keeps its previous iterator and attribute.
        if (bindingToUse != null && realNamedDefinition != null)
        {
            getModel().setIterBindingName(bindingToUse.getId());

            getModel().setAttrNames(new String[] { realNamedDefinition.getName() });
        }
    }

    @Override
    protected void updateIteratorOnTarget(IVariablesIterator variablesIterator, IVariable variable)
    {
        // Variables bind through the page definition's variables iterator. For example, a variable
        // v gives that iterator's id as the iterator name and {v} as the attribute names.
        getModel().setIterBindingName(variablesIterator.getId());
        getModel().setAttrNames(new String[] { variable.getName() });
    }

    /**
     * Collects, in container order, the names of the accessor structure's attributes that the
     * matcher accepts. Returns the shared empty array when the accessor has no structure or no
     * attribute container, and a new empty array when nothing matches.
     */
    protected String[] getMatchedAttributes(AccessorDefinition elementToBindTo, IMatcher<AttributeDefinition> matcher)
    {
        StructureDefinition structure = elementToBindTo.getStructure();
        if (structure != null)
        {
            DefinitionContainer attributeDefinitions = structure.getAttributeDefinitions();
            if (attributeDefinitions != null)
            {
                List<String> names = new ArrayList<String>();
                for (Iterator i = attributeDefinitions.iterator(); i.hasNext();)
                {
                    AttributeDefinition attr = (AttributeDefinition) i.next();
                    if (matcher.matches(attr))
                    {
                        names.add(attr.getName());
                    }
                }
                return names.toArray(new String[names.size()]);
            }
        }
        return DTRTUtil.EMPTY_STRING_ARRAY;
    }

}

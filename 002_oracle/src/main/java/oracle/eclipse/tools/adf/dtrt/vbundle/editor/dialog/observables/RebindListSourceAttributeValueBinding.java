/*
 * Rebinds the list source of a list binding. When the base class's command runs with an accessor
 * definition, this subclass sets the list iterator name from the iterator binding and then chooses
 * the list attribute names. A simple collection gets the single name element; otherwise the key
 * attributes of the accessor's structure are used.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;

import org.eclipse.core.databinding.DataBindingContext;

public class RebindListSourceAttributeValueBinding extends RebindAttributeValueBinding
{
    public RebindListSourceAttributeValueBinding(DataBindingContext context, IPageDefinitionContext editorContext,
            ICtrlList model, IDataControlObject initialValue, String commandTitle)
    {
        super(context, editorContext, model, (IStructuredTypeObject<?>) initialValue, commandTitle);
    }

    @Override
    protected void updateIteratorOnTarget(NamedDefinition elementToBindTo, IteratorBinding bindingToUse,
            DataControl dataControl)
    {
        // only accessor definitions (type 40) are bound as list sources
        if (elementToBindTo.getDefinitionType() == Definition.TYPE_ACCESSOR)
        {
            // Without an iterator binding nothing is written, so the list keeps its previous
            // source.
            if (bindingToUse != null)
            {
               getModel().setListIteratorBindingName(bindingToUse.getId());
               ADFTypeResolver adfTypeResolver = new ADFTypeResolver();
               // ADFTypeResolver decides whether the accessor is a simple collection; such a
               // collection is listed by one attribute named element rather than by keys.
               boolean simpleCollection = adfTypeResolver.isSimpleCollection(elementToBindTo);
               if (simpleCollection)
               {
                   getModel().setListAttrNames(new String[]{"element"});
               }
               else
               {
                   // Key attribute names come from the accessor structure in container order; if
                   // the structure has no key attributes, an empty array is written.
                   String[] keyAttributes = getKeyAttributes((AccessorDefinition)elementToBindTo);
                   getModel().setListAttrNames(keyAttributes);
               }
            }
        }
    }


    @Override
    public ICtrlList getModel()
    {
        return (ICtrlList) super.getModel();
    }


    /**
     * Returns the names of attributes whose isKey is true. For example, a structure with
     * attributes id (key), name and code (key) yields {id, code}. With no structure or no
     * attribute container, the shared empty array is returned.
     */
    private String[] getKeyAttributes(AccessorDefinition elementToBindTo)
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
                    if (attr.isKey())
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

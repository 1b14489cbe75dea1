/*
 * Maps a form pattern's options to an editable Sapphire model and back. createModel, reached
 * through the base class's getModel whenever no live model is cached, copies the read-only,
 * navigation and submit-button flags. It then lists candidate attributes with their possible
 * widgets and adds one field entry per bound field, or per candidate field when none are bound.
 * updateOptions reads the model's field entries, rebuilds Field objects by matching each value
 * binding against the candidates' full names, and writes the fields and flags back into the
 * pattern options. Candidates come only from the create pattern options; without them neither
 * direction finds any field.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.rich.binding.pattern.form.Field;
import oracle.adfdt.view.rich.binding.pattern.form.FormOptions;
import oracle.adfdtinternal.view.rich.binding.provider.ADFIteratorModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ExecutableElement;

public class FormOptionsMapper extends AbstractTableFormOptionsMapper<Field, FormOptions>
{

    /**
     * Constructor
     */
    public FormOptionsMapper(BindOperationType bindOperationType,
                             Widget<FormOptions> creator,
                             CreatorParams<FormOptions> params,
                             IBindCommand bindCommand)
    {
        super(bindOperationType, creator, params, bindCommand);
    }

    @Override
    protected ExecutableElement createModel()
    {
        // A fresh element is built on each call; each flag below is set only when true, so false
        // options leave those properties unset.
        IFormOptionsModelElement model = 
            IFormOptionsModelElement.TYPE.instantiate();

        if (getPatternOptions().isReadOnly())
        {
            model.setReadOnly(true);
        }
        
        if(getPatternOptions().isCreateNavigation())
        {
            model.setCreateNavigation(true);
        }
        
        if(getPatternOptions().isCreateSubmitButton())
        {
            model.setCreateSubmitButton(true);
        }
        
        // Navigation options are shown only when the data comes from an ADF iterator whose
        // definition is an accessor, as checked by showNavOptions.
        if (showNavOptions())
        {
            model.setShowNavOptions(true);
        }

        // Initialize possible named definitions
        initPossibleNamedDefs(model);

        // Bound fields come from the pattern options, while the candidates used above and as a
        // fallback come from the create pattern options.
        List<Field> fields = getPatternOptions().getFields();
        if (fields.isEmpty())
        {
            // when no fields are already bound, simply use all possible ones
            fields = getFields();
        }

        // Initialize new fields from selected ones
        for (Field field : fields)
        {
            NamedDefinition namedDef = field.getDefinition();

            if (namedDef != null)
            {
                IValueBindingModelElement vbModelElem = model.getFields().insert();
                if (vbModelElem != null)
                {
                    // A label such as "#{bindings.Emp.hints.Name.label}" for the name "Name" is
                    // the generated default and is shown as <default>; any other label, or a null
                    // one turning into <default>, is handled by computeUILabel.
                    vbModelElem.setDisplayLabel(computeUILabel(field.getLabel(), namedDef.getName()));
                    vbModelElem.setValueBinding(getFullName(namedDef));

                    // An explicitly bound widget wins. Otherwise, for a read-only form, the first
                    // widget (by descending rank, then name) that supports a read-only inclusion
                    // context such as fusionAdfReadOnlyForm is chosen, else the top-ranked one;
                    // with no available widgets no component is set.
                    Widget widget = field.getWidget();
                    if (widget != null)
                    {
                        vbModelElem.setComponentToUse(widget.getId());
                    }
                    else
                    {
                        Collection<String> inclusionContexts = null;
                        if (getPatternOptions().isReadOnly())
                        {
                            inclusionContexts = getReadOnlyInclusionContexts();
                        }

                        Widget preferredWidget = getPreferredWidget(field, inclusionContexts);
                        if (preferredWidget != null)
                        {
                            vbModelElem.setComponentToUse(preferredWidget.getId());
                        }
                    }
                }
            }
        }

        return model;
    }

    @Override
    public void updateOptions()
    {
        // The cast holds because createModel always builds an IFormOptionsModelElement.
        IFormOptionsModelElement model = (IFormOptionsModelElement) getModel();
        FormOptions options = getPatternOptions();

        // First add only bound fields and update field.label:
        List<Field> fields = new ArrayList<Field>();
        
        final ElementList<IValueBindingModelElement> fieldElems = model.getFields();
        for (IValueBindingModelElement colModelElem : fieldElems)
        {
            String attrId = colModelElem.getValueBinding().content();
            String componentToUse = colModelElem.getComponentToUse().content();
            
            // Entries whose value binding matches no candidate yield null and are dropped, so the
            // options receive only matched fields, in the model's order.
            Field field = createField(attrId, componentToUse);
            if (field != null)
            {
                String label = colModelElem.getDisplayLabel().content();
                // <default> maps back to null here, which reverses the mapping done by
                // computeUILabel in createModel.
                field.setLabel(computeOptionsLabel(label));
                fields.add(field);
            }                    
        }
        options.setFields(fields);
        // Flags are compared by identity with Boolean.TRUE, so a null content leaves the option
        // false.
        options.setReadOnly(model.isReadOnly().content() == Boolean.TRUE);
        options.setCreateNavigation(model.isCreateNavigation().content() == Boolean.TRUE);
        options.setCreateSubmitButton(model.isCreateSubmitButton().content() == Boolean.TRUE);
    }

    private boolean showNavOptions()
    {
        ModelProvider modelProvider = getParams().getModelProvider();

        // Any other model provider, or a non-accessor definition, hides the navigation options.
        if (modelProvider instanceof ADFIteratorModelProvider)
        {
            NamedDefinition namedDef = ((ADFIteratorModelProvider)modelProvider).getDefinition();
            if (BindingUtil.isAccessorDefinition(namedDef))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Initializes the possible named definitions into the given wizard model.
     * @param model The wizard model.
     */
    private void initPossibleNamedDefs(IFormOptionsModelElement model)
    {
        // Each candidate with a definition gets one named-definition entry holding its full name,
        // its dotted qualified name and its possible widgets.
        for (Field field : getFields())
        {
            NamedDefinition namedDef = field.getDefinition();

            if (namedDef != null)
            {
                INamedDefinitionModelElement namedDefModelElem =
                    model.getNamedDefs().insert();
                if (namedDefModelElem != null)
                {
                    namedDefModelElem.setFullName(getFullName(namedDef));
                    namedDefModelElem.setName(getNamedDefQualifiedName(namedDef));

                    initPossibleNamedDefWidgets(field, namedDefModelElem);
                }
            }
        }
    }

    /**
     * Creates the field instance for the given field name and component to use,
     * or <code>null</code>
     * 
     * @param attrId The field name.
     * @param componentToUse The component to use.
     * @return Field instance or <code>null</code>.
     */
    private Field createField(final String attrId,
                              final String componentToUse)
    {
        // A null id, or one equal to no candidate's full name, yields null. The first matching
        // candidate wins, and a new Field is created from its definition rather than reusing the
        // candidate.
        if (attrId != null)
        {
            for (Field candidate : getFields())
            {
                NamedDefinition namedDef = candidate.getDefinition();
                if (namedDef != null && attrId.equals(getFullName(namedDef)))
                {
                    Field field = Field.create(namedDef);

                    if (componentToUse != null)
                    {
                        // The widget is looked up among the candidate's available widgets; an
                        // unknown or null component id leaves the new field without a widget.
                        for (Widget widget : getAvailableWidgets(candidate))
                        {
                            if (componentToUse.equals(widget.getId()))
                            {
                                field.setWidget(widget);
                                break;
                            }
                        }
                    }

                    return field;
                }
            }
        }

        return null;
    }

    private List<Field> getFields()
    {        
        // Without create pattern options an empty list is returned, so no candidates, named
        // definitions or matched fields exist.
        if(getCreatePatternOptions() != null)
        {
            return getCreatePatternOptions().getFields();
        }
        else
        {
            return new ArrayList<Field>();
        }
    }

    @Override
    protected List<Widget> getAvailableWidgets(Field field)
    {
        // A null field or missing create pattern options gives an empty list, which makes
        // getPreferredWidget return null.
        if(getCreatePatternOptions() != null && field != null)
        {
            return getCreatePatternOptions().getAvailableWidgets(field);
        }
        else
        {
            return new ArrayList<Widget>();
        }
    }

    @Override
    public String getDefinitionPath()
    {
        return "form.options.wizard";
    }

}

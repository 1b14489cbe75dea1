package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.TableFormOptionsPageProvider;

import org.eclipse.sapphire.ExecutableElement;

/**
 * Shared mapper for table and form patterns, where T is the per-child item that widgets are looked
 * up for and O is the pattern options type.
 */
abstract class AbstractTableFormOptionsMapper<T, O extends PatternOptions>
    extends DefaultOptionsMapper<O>
{
    public static final String DEFAULT_LABEL = "<default>";

    public AbstractTableFormOptionsMapper(BindOperationType opType, 
                                          Widget<O> creator, 
                                          CreatorParams<O> params,
                                          IBindCommand bindCommand) 
    {
        super(opType, creator, params, bindCommand);
        // Widgets whose creator supports this inclusion context count as read-only and are
        // preferred as defaults.
        _readOnlyInclusionContexts.add("fusionAdfReadOnlyForm");
    }
    
    @Override
    public ExecutableElement getModel() 
    {
        // The model is cached and only rebuilt after it has been disposed, so callers share one
        // instance until then.
        if (_model == null || _model.disposed())
        {
            _model = createModel();
        }

        return _model;
    }

    /**
     * Create a new model that can be used in the page providers.
     * 
     * @return A new model object.
     */
    protected abstract ExecutableElement createModel();

    /**
     * Creates the page provider to be used for this table, dnd table or form pattern.
     * 
     * @return the page provider to be used for this table, dnd table or form pattern.
     */
    @Override
    public ComponentOptionsPageProvider createPageProvider()
    {
        return new TableFormOptionsPageProvider(this);
    }

    protected Collection<String> getReadOnlyInclusionContexts()
    {
        // The view is unmodifiable so subclasses and callers cannot change the read-only context
        // list.
        return Collections.unmodifiableList(_readOnlyInclusionContexts);
    }

    /**
     * Initializes the possible read-only and read/write widgets.
     * 
     * The default widget is the first read-only widget, or else the first available one.
     * 
     * @param parent The parent component.
     * @param namedDefModelElem The child named definition element.
     */
    protected void initPossibleNamedDefWidgets(final T parent,
                                               final INamedDefinitionModelElement namedDefModelElem)
    {
        final List<Widget> possibleWidgets = getSortedWidgets(parent);

        if (!possibleWidgets.isEmpty())
        {
            boolean defaultFound = false;

            for (Widget widget : possibleWidgets)
            {
                String id = widget.getId();
                // Dropped patterns never appear in the list, so they can never become the default
                // either.
                if (WidgetImpl.PATTERNS_TO_DROP.contains(id) || COLUMN_PATTERNS_TO_DROP.contains(id))
                {
                    continue;
                }

                IComponentModelElement component = 
                    namedDefModelElem.getAvailableComponents().insert();
                component.setId(id);
                component.setName(filterName(widget.getName()));
                // A component is read-only only if its creator supports at least one read-only
                // inclusion context.
                component.setRead(false);
                for (String ic : getReadOnlyInclusionContexts())
                {
                    if (widget.getCreator().supportsInclusionContext(ic))
                    {
                        component.setRead(true);
                        // Only the first read-only widget in sorted order becomes the default; the
                        // loop carries on to flag the remaining ones.
                        if (!defaultFound)
                        {
                            namedDefModelElem.setDefaultComponentId(id);
                            defaultFound = true;
                        }
                        break;
                    }
                }
            }

            // No read-only component found: fall back to the first available one.
            if (!defaultFound)
            {
                // This assumes at least one component was inserted; if every widget was dropped,
                // get(0) has nothing to return.
                IComponentModelElement component = 
                    namedDefModelElem.getAvailableComponents().get(0);
                namedDefModelElem.setDefaultComponentId(component.getId().content());
            }
        }
    }

    /**
     * Returns the list of available widgets for the given parent component.
     * 
     * @param parent The parent component.
     * @return The list of available widgets.
     */
    protected abstract List<Widget> getAvailableWidgets(final T parent);

    /**
     * Returns the preferred/first widget matching one of the given inclusion contexts,
     * or <code>null</code>.
     * 
     * @param parent The parent component.
     * @param inclusionContexts The collection of preferred inclusion context IDs.
     * @return Preferred widget instance or <code>null</code>.
     */
    protected Widget getPreferredWidget(final T parent, 
                                        final Collection<String> inclusionContexts)
    {
        final List<Widget> possibleWidgets = getSortedWidgets(parent);

        if (possibleWidgets.isEmpty())
        {
            return null;
        }

        // A null or empty context collection skips matching and returns the top-ranked widget.
        if (inclusionContexts != null && !inclusionContexts.isEmpty())
        {
            for (Widget widget : possibleWidgets)
            {
                for (String ic : inclusionContexts)
                {
                    if (widget.getCreator().supportsInclusionContext(ic))
                    {
                        return widget;
                    }
                }
            }
        }

        // Falls back to the first widget in rank order when no context matches.
        return possibleWidgets.iterator().next();
    }

    /**
     * Returns the UI label for the given parent component label and the given name.<br>
     * 
     * <p>If not a child component, just returns the parent component label.
     * 
     * @param currentValue The existing UI label string or <code>null</code>.
     * @param name The name used for the EL getters.
     * @return The resulting label.
     */
    protected static String computeUILabel(final String currentValue, final String name)
    {
        if (currentValue != null)
        {
            // A null name becomes "null" here, so the suffix is "null.label}".
            String labelSuffix = name + ".label}";

            // in case of a child
            if(!currentValue.startsWith("#{bindings.") || !currentValue.contains(".hints.") ||
               !currentValue.endsWith(labelSuffix))
            {
                return currentValue; // use the given value
            }
        }

        // Reached for a null value or for the generated hint expression.
        return DEFAULT_LABEL;
    }

    /**
     * Returns the options label for the given UI label.<br>
     * 
     * If it is the default label, returns <code>null</code>.
     * Otherwise, the UI label is returned.
     * 
     * @param value The UI label string or <code>null</code>.
     * @return The resulting options label.
     */
    protected static String computeOptionsLabel(final String value)
    {
        // Inverse of computeUILabel: the placeholder maps back to null, and the pattern then
        // produces its default label.
        if (DEFAULT_LABEL.equals(value))
        {
            return null;
        }

        return value;
    }

    /**
     * Returns the list of widgets sorted by creator rank.<br><br>
     * 
     * If two widgets have the same rank, they are than sorted by name.
     *
     * @param parent The parent component.
     * @return The sorted list of widgets.
     */
    private List<Widget> getSortedWidgets(final T parent)
    {
        // Copies the list so that sorting never reorders the list the subclass returned.
        final List<Widget> sortedWidgets = new ArrayList<Widget>(getAvailableWidgets(parent));
        if (!sortedWidgets.isEmpty())
        {
            Collections.sort(sortedWidgets, new CreatorComparator());
        }

        return sortedWidgets;
    }

    private static String filterName(String name)
    {
        // Strips every '&' from display names, for example "&Text" becomes "Text".
        return name.replaceAll("&", "");
    }

    private static class CreatorComparator implements Comparator<Widget>
    {
        @Override
        public int compare(Widget w1, Widget w2)
        {
            // Sorts by descending rank: a higher-ranked w2 gives a positive diff, so w1 sorts
            // after it.
            float diff = w2.getCreator().getRank() - w1.getCreator().getRank();
            if (diff < 0)
            {
                return -1;
            }
            else if (diff > 0)
            {
                return 1;
            }
            else
            {
                String name1 = w1.getName();
                String name2 = w2.getName();
                // Only the first '&' is removed here, while filterName removes all of them; names
                // with more than one '&' may compare differently from how they are shown.
                if (name1 != null && name2 != null)
                {
                    int index = name1.indexOf('&');
                    if (index >= 0)
                    {
                        name1 = name1.substring(0, index) + name1.substring(index + 1);
                    }
                    index = name2.indexOf('&');
                    if (index >= 0)
                    {
                        name2 = name2.substring(0, index) + name2.substring(index + 1);
                    }
                    return name1.compareToIgnoreCase(name2);
                }
                else
                {
                    // A null name on either side compares equal, which leaves the order of those
                    // widgets unspecified.
                    return 0;
                }
            }
        }
    }

    // Column patterns (i.e. widgets) to drop
    public static final Set<String> COLUMN_PATTERNS_TO_DROP =
        Collections.unmodifiableSet(
            new HashSet<String>(
                Arrays.asList(
                    new String[] { "oracle.adf.view.dvt.patterns.StampedDialGauge",
                                    "oracle.adf.view.dvt.patterns.StampedSMGauge",
                                    "oracle.adf.view.dvt.patterns.StampedVerticalSMGauge",
                                    "oracle.adf.view.dvt.patterns.StampedLEDGauge"
                    }
                )
            )
        );

    /**
     * Returns the name (unicized for Eclipse UI) of the given named definition.
     * @param namedDef A named definition.
     * @return the name (unicized for Eclipse UI) of the given named definition. 
     */
    protected static String getNamedDefQualifiedName(final NamedDefinition namedDef)
    {
        StringBuilder sbName = new StringBuilder("");

        if (namedDef != null)
        {
            // add name of the provided named def
            sbName.append(capitalizeFirstChar(namedDef.getName()));
            // look for parents names (not the last(top) parent); 40 is the accessor definition type
            Definition parentDef = namedDef.getDefinitionParent();
            // The name is prefixed only while ancestors are accessor definitions, and the topmost
            // accessor is excluded. For a.b.c where a and b are accessors, the result is "B.C"
            // when a's parent is not an accessor.
            if (parentDef != null && parentDef.getDefinitionType() == Definition.TYPE_ACCESSOR)
            {
                for (Definition grandParentDef = ((AccessorDefinition)parentDef).getDefinitionParent();
                                grandParentDef != null && grandParentDef.getDefinitionType() == Definition.TYPE_ACCESSOR;
                                grandParentDef = ((AccessorDefinition)grandParentDef).getDefinitionParent())
                {
                    sbName.insert(0, '.'); // separator between name parts
                    // Prefixes the current parent's name, then steps one level up.
                    sbName.insert(0, capitalizeFirstChar(((AccessorDefinition)parentDef).getName()));
                    parentDef = grandParentDef;
                }
            }
        }

        return sbName.toString();
    }

    /**
     * Returns the given string with its 1st character capitalized.
     * @param string A string.
     * @return the given string with its 1st character capitalized.
     */
    protected static String capitalizeFirstChar(String string)
    {
        String ret = string;

        if (string != null)
        {
            // Strings of length 0 or 1 take the whole-string uppercase path, so "" stays "" and
            // "x" becomes "X".
            if (string.length() > 1)
            {
                ret = string.substring(0, 1).toUpperCase() + string.substring(1);
            }
            else
            {
                ret = string.toUpperCase();
            }
        }

        return ret;
    }

    /**
     * Returns the full name used for binding the given named definition,
     * or <code>null</code>.
     */
    protected static String getFullName(NamedDefinition namedDef)
    {
        String fullName = null;

        // Only attribute definitions whose parent is a named definition get special handling;
        // every other case falls back to getFullName.
        if (namedDef instanceof AttributeDef)
        {
            Definition parentDef = namedDef.getDefinitionParent();
            if (parentDef instanceof NamedDefinition)
            {
                Definition grandParentDef = ((NamedDefinition)parentDef).getDefinitionParent();
                // 50 is the definition type of the grandparent that calls for the plain full name
                if (grandParentDef != null && grandParentDef.getDefinitionType() == Definition.TYPE_DATACONTROL)
                {
                    // When the grandparent is of type 50, the plain full name is used; otherwise
                    // the result is bind path plus name, for example "dept.emp" with "name" gives
                    // "dept.emp.name".
                    fullName = namedDef.getFullName(); // use full name here
                }
                else
                {
                    AttributeDef attrDef = (AttributeDef)namedDef;
                    StringBuilder builder = new StringBuilder();
                    builder.append(attrDef.getBindPath()).append('.').append(attrDef.getName());
                    fullName = builder.toString(); // use name and bind path here
                }
            }
        }

        // Returns null only when namedDef is null.
        return (fullName != null) ? fullName : ((namedDef != null) ? namedDef.getFullName() : null);
    }

    private final List<String> _readOnlyInclusionContexts = new ArrayList<String>(); 
    private ExecutableElement _model = null;
}

/*
 * Models the options of a generated table. The read-only flag, named definitions and execute step
 * come from ITableFormOptionsModelElement, and this type adds a Columns list plus row selection,
 * filtering and sorting. Unlike the form, it has columns where the form has fields, and they use
 * the same listener. Each added option defaults to off.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ValueBindingPropertyListener;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;

@Label(standard = "About Table Configuration")
@Documentation(content = "Use to customize the bindings for the " +
		"labels and fields of a table, as well as the components used to display the " +
		"values in the table's columns." +
		"<br><br>By default, each attribute on the object dropped from the " +
		"Data Palette becomes a column in the table." +
		"<br><b>Read-Only</b>: Select to specify that the table be " +
		"read-only. Only read-only outputText components are used." +
		"<br><br><b>Display Label</b>: By default, the label is bound to " +
		"the labels property for the attribute on the table binding. You can instead " +
		"enter text to bind the label value to something else, for example, a key in a " +
		"resource file." +
		"<br><br><b>Value Binding</b>: Shows the attribute to which the value " +
		"is bound. Use the drop-down menu to choose a different attribute. If you simply " +
		"want to rearrange the columns, you should use the order buttons." +
		"<br><br><b>Component to Use</b>: Shows the component used to " +
		"display the value. Use the drop-down menu to choose a different " +
		"component." +
		"<br><br><b>Row Selection</b>: Select to allow users to be able to select " +
		"individual or multiple rows in the table. Select <b>None</b> only if you do not " +
		"want the table to allow selection." +
		"<br><br><b>Enable Sorting</b>: Select to allow users to be able to " +
		"sort columns." +
		"<br><br><b>Enable Filtering</b>: Select to allow users to be able " +
		"to filter the table based on given criteria.")
public interface ITableOptionsModelElement extends ITableFormOptionsModelElement {
    // Redeclared to hide the inherited TYPE; the properties below register against this type.
    public static final ElementType TYPE = new ElementType(ITableOptionsModelElement.class);

    // Holds one value binding per column. The help text says columns are rearranged with the order
    // buttons rather than by rebinding.
    @Type(base = IValueBindingModelElement.class)
    @Label(standard = "columns")
    @Listeners(ValueBindingPropertyListener.class)
    public static final ListProperty PROP_COLUMNS = new ListProperty(TYPE, "Columns");
    
    
    // The default text NONE must convert to a RowSelection value. With it, the table allows no row
    // selection, as the help text describes.
    @Type(base = RowSelection.class)
    @DefaultValue(text="NONE")
    public static final ValueProperty PROP_ROW_SELECTION = new ValueProperty(TYPE, "RowSelection");
    
    // Here i is the label's mnemonic; filtering is off unless this is set.
    @Type(base = Boolean.class)
    @DefaultValue(text="false")
    @Label(standard = "enable f&iltering")
    public static final ValueProperty PROP_FILTERED = new ValueProperty(TYPE, "Filtered");
    
    // Here o is the mnemonic; sorting is off by default, like filtering.
    @Type(base = Boolean.class)
    @DefaultValue(text = "false")
    @Label(standard = "enable s&orting")
    public static final ValueProperty PROP_SORTED = new ValueProperty(TYPE, "Sorted");
     
    
    ElementList<IValueBindingModelElement> getColumns();
    
    Value<RowSelection> getRowSelection();
    // The String overload takes the textual form, which must convert to a RowSelection value in
    // the same way as the default.
    void setRowSelection( String rowSelection );
    void setRowSelection( RowSelection rowSelection);
    
    
    Value<Boolean> isFiltered();
    void setFiltered( String filtered );
    void setFiltered( Boolean filtered );
    
    Value<Boolean> isSorted();
    void setSorted( String sorted );
    void setSorted( Boolean sorted );
    
    
    
    
}

/*
 * Sapphire element type for AMX form options that merges the table/form and field option
 * properties of its two parent interfaces. It adds only annotation-driven help text and the TYPE
 * metadata handle.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFieldOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The label titles the help topic. The HTML documentation explains the Read-Only, Display Label,
 * Value Binding and Component to Use settings for each bound field.
 */
@Label(standard = "About Form Configuration")
@Documentation(
        content = "Use to configure the form, including the bindings for the labels and fields of a form, as well as configure the UI components used to collect and display value." +
                  "<br><br>Because you are using the Data Palette to create the form, each field on the form will automatically be bound to an attribute of the object you have dragged and dropped onto the page." +
                  "<br><b>Read-Only</b>: Select to specify that the form be read-only. Only read-only outputText components are used." +
                  "<br><br><b>Display Label</b>: Displays the value used to determine the label text. By default, the value is bound to the value of the label property on the associated binding object. To change the value, enter the appropriate text." +
                  "<br><br><b>Value Binding</b>: Displays the attribute to which the value of the UI component is bound. To change the value, click in the field and use the drop-down menu to select a different attribute. If you simply want to change the order of the attributes, use the Move Up and Move Down icons instead of rebinding to different attributes." +
                  "<br><br><b>Component to Use</b>: Displays the component used to display the value. Use the drop-down menu to choose a different component. If you chose to create a standard form, by default, ADF inputText components are used, except for dates, which use the inputDate component." +
                  "<br><br>")
public interface IAMXFormOptionsModelElement extends ITableFormOptionsModelElement, IFieldOptionsModelElement {
    // Sapphire looks up this static ElementType to create instances of the interface and to
    // resolve the property constants inherited from both parent interfaces.
    ElementType TYPE = new ElementType(IAMXFormOptionsModelElement.class);
}

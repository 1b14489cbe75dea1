/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

/** A form: a part whose children are the form's components. */
public class FormPart extends FormComponentPart
{
}

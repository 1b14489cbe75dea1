/*
 * Binds a combo box to a deployment variable in the model, in both directions. Each edit in the
 * combo writes the text into the variable, and the literal "NULL" stands for a null value with the
 * assign-null flag set. A refresh from the model selects the first combo entry when that flag is
 * set, or shows the stored value otherwise.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariable;

import org.eclipse.sapphire.ui.forms.swt.AbstractBinding;
import org.eclipse.sapphire.ui.forms.swt.PropertyEditorPresentation;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;

class VariableValueBinding extends AbstractBinding
{
    final VariableValuePropertyEditor editor;

    VariableValueBinding( final VariableValuePropertyEditor editor, final PropertyEditorPresentation propertyEditorPresentation, 
                                   final Control control )
    {
        // set before the super constructor, which calls initialize()
        this.editor = editor;
        super( propertyEditorPresentation, control );
    }
    
    @Override
    protected void initialize( final PropertyEditorPresentation presentation, final Control control )
    {
        super.initialize( presentation, control );
        // Any change to the combo text, including a setText from doUpdateTarget, runs updateModel.
        this.editor.valueCombo.addModifyListener( new ModifyListener()
        {
            public void modifyText( final ModifyEvent e )
            {
                updateModel();
            }
        } );
    }

    protected void doUpdateModel()
    {
        final String val = this.editor.valueCombo.getText();
        final IVariable variable = (IVariable) element();
        
        // "NULL" is not stored as a string; it clears the value and sets the assign-null flag
        // instead.
        if( val.equals( "NULL" ) )
        {
            variable.setValue( null );
            variable.setAssignNullAttribute( true );
        }
        else
        {
            variable.setAssignNullAttribute( false );
            variable.setValue( val );
        }
    }

    protected void doUpdateTarget()
    {
        final IVariable variable = (IVariable) element();
        
        if( (Boolean) variable.getAssignNullAttribute().content() )
        {
            // When the flag is set, the stored value is not shown; the first combo entry is
            // selected.
            this.editor.valueCombo.select( 0 );
        }
        else
        {
            String val = variable.getValue().text();
            
            // A missing value shows as empty text.
            if( val == null )
            {
                val = "";
            }

            // Text is set only when it differs, so a refresh does not fire the modify listener and
            // write the same text back to the model.
            if( ! this.editor.valueCombo.getText().equals( val ) )
            {
                this.editor.valueCombo.setText( val );
            }
        }
    }
}

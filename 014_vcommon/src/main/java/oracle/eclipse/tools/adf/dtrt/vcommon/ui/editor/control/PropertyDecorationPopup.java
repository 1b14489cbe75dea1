/*
 * Popup anchored just below the target control that lists each non-OK status contained in the
 * observed validation status. createContentArea builds a scrolled form holding a problems section
 * and a two-column grid of icon and message labels. Nested multi-statuses are flattened first, so
 * only leaf statuses are shown. The status is read once, when the content is built, so later
 * changes do not refresh a popup that is already open.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StatusConverter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.ui.forms.swt.Popup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class PropertyDecorationPopup extends Popup
{
  private final FormToolkit toolkit;
  private final IObservableValue validationStatus;
  private Composite composite;
  
  public PropertyDecorationPopup(final Shell shell, final Control targetControl, final FormToolkit toolkit, final DataBindingContext bindingContext, final IObservableValue validationStatus)
  {
    // The anchor is one pixel in from the control's top-left corner in display coordinates, moved
    // down by the control's height. A control at display (100, 200) with height 20 opens the popup
    // at (101, 221).
    super( shell, new Point( targetControl.toDisplay( 1, 1 ).x, 
                             targetControl.toDisplay( 1, 1).y + targetControl.getSize().y ) );
    
    this.toolkit = toolkit;
    this.validationStatus = validationStatus;
  }
  
  @Override
  protected Control createContentArea(Composite parent)
  {
    this.composite = (Composite)super.createContentArea( parent );
    
    final ScrolledForm form = this.toolkit.createScrolledForm( this.composite );
    final TableWrapLayout bodyLayout = new TableWrapLayout();
   
    bodyLayout.verticalSpacing = 10;
    bodyLayout.topMargin = 5;
    bodyLayout.rightMargin = 5;
    bodyLayout.bottomMargin = 0;
    bodyLayout.leftMargin = 5;
    form.getBody().setLayout(bodyLayout);
    
    final Section section = this.toolkit.createSection( form.getBody(), Section.EXPANDED );
    this.toolkit.createCompositeSeparator(section);
    section.clientVerticalSpacing = 9;
    section.setText( EditorLabelMessages.PropertyDecorationPopup_Problems );
    
    final TableWrapData td = new TableWrapData();
    td.align = TableWrapData.FILL;
    td.grabHorizontal = true;
    section.setLayoutData(td);
    
    final Composite errorComposite = new Composite( section, SWT.NONE );
    // The two columns put each status icon beside its message on one row.
    errorComposite.setLayout(new GridLayout( 2, false ) );
    
    // The observable must hold an IStatus; its value is read once, here.
    final IStatus status = (IStatus)this.validationStatus.getValue();
    
    final List<IStatus> statuses = flattenMultiStatuses( status );
    
    for( final IStatus item : statuses )
    {
      // OK leaves are skipped, so a multi-status with one OK child and one ERROR child shows one
      // row.
      if( !item.isOK() )
      {
        final Label imageLabel = this.toolkit.createLabel( errorComposite, "" );
        imageLabel.setImage( (Image)StatusConverter.statusToImage().convert( item ) );
  
        final Label errorMessage = this.toolkit.createLabel( errorComposite, "" );
        errorMessage.setText( (String)StatusConverter.statusToErrorMessageConverter().convert( item ) );
      }
    }
    
    section.setClient(errorComposite);
    
    // Packing the parent sizes the popup to fit the rows just added.
    parent.pack();
    
    return this.composite;
  }
  
  private List<IStatus> flattenMultiStatuses( IStatus status )
  {
    final List<IStatus> statuses = new ArrayList<IStatus>();
    
    recursiveFlattenMultiStatus( statuses, status );
    
    return statuses;
  }
  
  private void recursiveFlattenMultiStatus( List<IStatus> statuses, IStatus status )
  {
    // Depth-first and in child order, collecting only leaves, so the multi-status containers never
    // appear themselves. A multi-status holding a warning and another multi-status with two errors
    // yields [warning, error, error].
    if( status.isMultiStatus() )
    {
      for( IStatus child : status.getChildren() )
      {
        recursiveFlattenMultiStatus( statuses, child );
      }
    }
    else
    {
      statuses.add( status );
    }
  }
  
  @Override
  protected Control getFocusControl()
  {
    return this.composite;
  }
}

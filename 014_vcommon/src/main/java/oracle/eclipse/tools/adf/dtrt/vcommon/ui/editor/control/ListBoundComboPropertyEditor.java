/*
 * Property editor that shows a read-only drop-down combo whose entries follow an observable list,
 * with labels from a supplied label provider. The combo's single selection is exposed as the bound
 * value. The combo and its viewer are built in createControl, which is reached through create.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ListBoundComboPropertyEditor extends PropertyEditor
{
    private ComboViewer comboViewer;
    private ILabelProvider labelProvider;
    private IObservableList listItems;
    private boolean isInitialized;
  
    public ListBoundComboPropertyEditor(Composite parent, IObservableList items, WidgetAdapter widgetAdapter, ILabelProvider listLabelProvider)
    {
        super(parent, widgetAdapter);
        listItems = items;
        labelProvider = listLabelProvider;


        // If the superclass constructor calls create, isInitialized is still false at that point,
        // so that call does nothing. create takes effect only from here, after the item list and
        // label provider are stored.
        isInitialized = true;
        create( parent );
    }
    
    @Override
    public void create(Composite parent)
    {
      if( isInitialized )
      {
        super.create(parent);
      }
    }
  
    protected Combo createControl(Composite parent)
    {
      Combo combo = getWidgetAdapter().createCombo( parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        
      comboViewer = new ComboViewer(combo );
      // ObservableListContentProvider keeps the combo entries in step with additions to and
      // removals from the list.
      comboViewer.setContentProvider(new ObservableListContentProvider());
      comboViewer.setLabelProvider(labelProvider);
      comboViewer.setInput(listItems);
      
      return combo;
  
    }
    
    protected IObservableList getListItems()
    {
        return listItems;
    }
    
    @Override
    public IObservableValue getObservableValue( int event )
    {
        // The event argument is ignored. The value is the viewer's single selected element, or
        // null when nothing is selected.
        return ViewersObservables.observeSingleSelection( comboViewer );
    }
  
    protected void doSetFocus()
    {
        // Goes through the viewer's combo, so createControl must already have run.
        getComboViewer().getCombo().setFocus();
    }
    
    public Combo getControl() { return (Combo)super.getControl(); }

    public Combo getBindingControl() { return (Combo)super.getBindingControl(); }
    
    public ComboViewer getComboViewer() { return comboViewer; }
}

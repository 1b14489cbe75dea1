/*
 * Builds a property editor made of a binding control plus a toolbar with one button for each
 * dialog strategy. The full constructor stores the strategies and then adds the buttons inside the
 * composite returned by getControl(); the shorter constructor stores the strategies but creates no
 * buttons. createControl lays out a two-column grid with no margins, so the binding control fills
 * the first column and the toolbar sits in the second. Pressing a button opens that strategy's
 * dialog on the editor's model observable. setEnabled updates the binding control and every tool
 * item, except that items a strategy disabled on purpose stay disabled when enabling.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class AbstractDialogPropertyEditor
                extends PropertyEditor
{

    /**
     * Read-only view set through setDialogCreationStrategies; the assertions there keep it
     * non-null and non-empty.
     */
    protected List<DialogCreationStrategy> strategies;
    protected ToolBar toolBar;
  
    protected  
    AbstractDialogPropertyEditor(Composite parent, 
                                 List<DialogCreationStrategy> strategies,
                                 WidgetAdapter widgetAdapter, 
                                 boolean mustEditWithDialog)
    {
        super(parent, widgetAdapter, mustEditWithDialog);
        setDialogCreationStrategies(strategies);
        // Must come after setDialogCreationStrategies, because the toolbar's column count and its
        // items are both taken from the strategy list.
        createDialogButtons();
    }
    
    
   /**
    * Constructor used for the case when the application won't create tool
    * items directly into the returned editor control.
    * 
    * @param parent
    * @param strategies Button strategies
    * @param widgetAdapter
    */
   protected
   AbstractDialogPropertyEditor(Composite parent,
                                List<DialogCreationStrategy> strategies,
                                WidgetAdapter widgetAdapter)
   {
       super(parent, widgetAdapter, false);
       setDialogCreationStrategies(strategies);
   }
   
    public void setDialogCreationStrategies
                    (List<DialogCreationStrategy> strategies)
    {
        Assert.isTrue(strategies != null, "strategies cannot be null");
        // An empty list is rejected because createDialogButtons would build a zero-column grid
        // with no buttons.
        Assert.isTrue(strategies.size() > 0, "must be at least one strategy");

        // Wraps the caller's list instead of copying it, so later changes the caller makes to that
        // list still show through this view.
        this.strategies = Collections.unmodifiableList(strategies);
    }

    public List<DialogCreationStrategy> getDialogCreationStrategies()
    {
        return strategies;
    }

    public abstract Control getBindingControl();
    
    @Override
    protected Control createControl(final Composite parent)
    {
        Composite editor;
        editor = getWidgetAdapter().createComposite(parent);
        GridLayout layout;
        // Two columns: the binding control goes in the first, and createDialogButtons adds the
        // toolbar to the second.
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        editor.setLayout(layout);
        int style = SWT.SINGLE;
        // When the value may only be set through a dialog, the binding control is made read-only
        // so it can't be typed into.
        if (mustEditWithDialog())
            style |= SWT.READ_ONLY;
        
        Control bindingControl = createBindingControl(editor, style);

        GridData gridData;
        gridData = new GridData(SWT.FILL,
                                SWT.CENTER,
                                true, 
                                false);
        // Preferred width of 100 pixels; FILL with horizontal grab still lets the control widen
        // into spare space.
        gridData.widthHint = 100;
        bindingControl.setLayoutData(gridData);

        return editor;
    }
    
    protected abstract Control createBindingControl(Composite parent, int style);

    protected void createDialogButtons()
    {
        final Control parent = getControl();
        // Without a control there is nowhere to put buttons, so toolBar stays null in that case.
        if (parent == null)
            return;
        
        toolBar = getWidgetAdapter().createToolBar((Composite)parent, 
                                                   SWT.FLAT);
        GridLayout layout;
        // Equal-width columns, one per strategy, so all buttons sit in a single row; for example,
        // three strategies give three columns.
        layout = new GridLayout(strategies.size(), true);
        layout.marginHeight = 1;
        layout.verticalSpacing = 1;
        layout.marginWidth = 1;
        layout.horizontalSpacing = 1;
        toolBar.setLayout(layout);
        toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));

        for (final DialogCreationStrategy strategy : strategies)
        {
            ToolItem toolItem;
            toolItem = strategy.createToolItem(toolBar, getWidgetAdapter());
            toolItem.addSelectionListener (new SelectionAdapter ()
            {
                @Override
                public void widgetDefaultSelected (SelectionEvent e)
                {
                    // Default selection, such as pressing Enter, is treated the same as a click.
                    widgetSelected (e);
                }

                @Override
                public void widgetSelected (SelectionEvent e)
                {
                    // The editor's composite is the parent, and the model observable is read at
                    // click time, not when the item was created.
                    strategy.openDialog(parent, getModelObservable());
                }
            
            });

        }    
    }

    /**
     * Gets the observable value of the edited property
     * 
     * @return the observable value
     */
    public abstract IObservableValue getObservableValue(int which);

    @Override
    public boolean isEnabled()
    {
        Control control = getBindingControl();
        
        // A missing binding control counts as disabled.
        return (control == null) ? false : control.isEnabled();
    }
    
    protected ToolBar getToolBar()
    {
        return toolBar;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        Control control = getBindingControl();
        if (control != null)
            control.setEnabled(enabled);
        
        for (final ToolItem toolItem : getToolBar().getItems())
        {
            if (canBeEnabled(enabled, toolItem))
                toolItem.setEnabled(enabled);
        }
    }

    private boolean canBeEnabled(boolean enabled, ToolItem toolItem)
    {
        // Disabling always applies; only enabling is filtered.
        if (!enabled)
            return true;

        // Example: an item built by an invalid AbstractBindDialogCreationStrategy carries
        // IS_WIDGET_DISABLED set to "TRUE", so setEnabled(true) leaves that item disabled while
        // its neighbours are enabled.
        boolean disabledByDesign = 
            AbstractBindDialogCreationStrategy.WIDGET_DISABLED.equals
                                (toolItem.getData
                                    (AbstractBindDialogCreationStrategy
                                                .IS_WIDGET_DISABLED));
        
        return !disabledByDesign;
    }

}

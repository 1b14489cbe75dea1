/*
 * Supplies a property-editor toolbar button that opens a dialog for building an ordered list from
 * a fixed set of choices. The nested dialog lays out three columns: the choices table, then a
 * column of Add, Remove, Up and Down buttons, then the chosen table. bindData creates a fresh
 * working list, shows it in the chosen table and binds it to the model list, which changes only on
 * request. Every button handler edits that working list. The outer class exposes the list through
 * getTargetList, and the handlers read it at click time, so they act on whatever list the latest
 * bindData created.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.databinding.EMFUpdateListStrategy;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class MultipleChoiceDialogCreationStrategy extends AbstractDialogCreationStrategy
{
    /**
     * The candidate values shown in the left table; they are wrapped in an ItemProvider as given.
     */
    protected List<?> choices;
    protected ILabelProvider labelProvider;
    /**
     * The model list each dialog edits. Unlike the multi-line strategy, this one ignores the
     * observable passed to openDialog.
     */
    protected IObservableList modelList;
    /**
     * The working list, created anew by each dialog's bindData and shared with the outer class; it
     * stays null until a dialog has bound its data.
     */
    protected IObservableList targetList;
    protected IValidator validator;

    public MultipleChoiceDialogCreationStrategy(List<?> c,
                                                ILabelProvider lp,
                                                IObservableList ml,
                                                final IValidator validator)
    {
        choices = c;
        labelProvider = lp;
        modelList = ml;
        this.validator = validator;
    }

    public ToolItem createToolItem(ToolBar parent,
                                   WidgetAdapter widgetAdapter)
    {
        return createToolItem(parent, widgetAdapter,LABEL_PROVIDER);
    }

    public Image getToolItemImage()
    {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
    }

    /**
     * Always edits the modelList given at construction; modelObservable is not used.
     */
    public void openDialog(Control parent,
                           IObservableValue modelObservable)
    {
        PropertyEditorDialog dlg =
            new MultipleChoiceEditDialog(parent.getShell(),
                                         Messages.MultipleChoiceEditDialog,
                                         Messages.AddRemoveOrReorderValues,
                                         modelList,
                                         labelProvider, choices,
                                         validator);

        dlg.open();
    }

    /**
     * Returns the working list of the most recently bound dialog, not the model list itself.
     */
    public IObservableList getTargetList()
    {
        return targetList;
    }

    private class MultipleChoiceEditDialog extends PropertyEditorDialog
    {
        private List<?> _choices;
        private ILabelProvider _labelProvider;
        /**
         * Created in createEditingArea and given its input only later in bindData.
         */
        private TableViewer chosenTableViewer;

        public MultipleChoiceEditDialog(IShellProvider parentShell,
                                        String title,
                                        String instructions,
                                        IObservableList modelList,
                                        ILabelProvider labelProvider,
                                        List<?> choices,
                                        IValidator validator)
        {
          // The model list is passed to the base dialog as its model observable, which bindData
          // later reads back.
          super(parentShell, title, instructions, modelList, validator);

          _labelProvider = labelProvider;
          _choices = choices;
        }

        public MultipleChoiceEditDialog(Shell parentShell,
                                        String title,
                                        String instructions,
                                        IObservableList modelList,
                                        ILabelProvider labelProvider,
                                        List<?> choices,
                                        IValidator validator)
        {
            super(parentShell, title, instructions, modelList, validator);

            _labelProvider = labelProvider;
            _choices = choices;
        }

        public Control createEditingArea(Composite parent)
        {
            Composite cmAll = new Composite(parent, SWT.NONE);         

            GridLayout gridLayout;
            GridData gridData;
            gridLayout = new GridLayout();
            // The three columns hold the choices, the buttons and the chosen items.
            gridLayout.numColumns = 3;
            cmAll.setLayout(gridLayout);
            gridData = new GridData();
            gridData.grabExcessHorizontalSpace = true;
            gridData.grabExcessVerticalSpace = true;
            gridData.horizontalAlignment = SWT.FILL;
            gridData.verticalAlignment = SWT.FILL;
            editingArea.setLayoutData(gridData);        
            
            // Choices
            Composite cm = new Composite(cmAll,SWT.NONE);             
            GridData gd = new GridData(SWT.FILL,SWT.FILL,true,true);
                      
            cm.setLayoutData(gd);
                      
            GridLayout gl = new GridLayout();
            gl.marginHeight = 0;
            gl.marginWidth = 0;
            gl.numColumns = 1;
            cm.setLayout(gl);                      

            Label lbl = new Label(cm,SWT.NONE);
            lbl.setText(Messages.Choices);
            GridData ld = new GridData();
            ld.verticalAlignment = GridData.FILL;
            ld.horizontalAlignment = GridData.FILL;
            lbl.setLayoutData(ld);

            Table tbl = new Table(cm,SWT.BORDER | SWT.MULTI);            
            GridData tbld = new GridData(SWT.FILL,SWT.FILL,true,true);
            // Each table's preferred size is a fraction of the display. For example, a 1920 by
            // 1080 display gives 128 pixels wide and 180 high.
            tbld.widthHint = Display.getCurrent().getBounds().width / 15;
            tbld.heightHint = Display.getCurrent().getBounds().height / 6;
            tbl.setLayoutData(tbld);  

            final TableViewer tv = new TableViewer(tbl);
            // An empty AdapterFactoryImpl is enough here, because the content provider only has to
            // list the children of the ItemProvider that wraps the choices.
            tv.setContentProvider(new AdapterFactoryContentProvider(new AdapterFactoryImpl()));
            tv.setLabelProvider(_labelProvider);
            tv.setInput(new ItemProvider((Collection<?>)_choices));
 
            // Buttons
            Composite btnComp = new Composite(cmAll,SWT.NONE);
            GridData bd = new GridData();
            bd.verticalAlignment = GridData.FILL;
            bd.horizontalAlignment = GridData.FILL;
            btnComp.setLayoutData(bd);
            GridLayout layout = new GridLayout();
            btnComp.setLayout(layout);

            // The empty label fills the first row of the button column, so Add starts one row
            // down.
            new Label(btnComp,SWT.NONE);

            final Button btnAdd = new Button(btnComp,SWT.PUSH);
            btnAdd.setText(Messages.Add);
            GridData add = new GridData();
            add.verticalAlignment = GridData.FILL;
            add.horizontalAlignment = GridData.FILL;
            btnAdd.setLayoutData(add);

            final Button btnRem = new Button(btnComp,SWT.PUSH);
            btnRem.setText(Messages.Remove);
            GridData rem = new GridData();
            rem.verticalAlignment = GridData.FILL;
            rem.horizontalAlignment = GridData.FILL;
            btnRem.setLayoutData(rem);

            // Spans two rows to put a gap between the Add/Remove pair and the Up/Down pair.
            final Label rowSpacer = new Label(btnComp,SWT.NONE);
            GridData sp = new GridData();
            sp.verticalSpan = 2;
            rowSpacer.setLayoutData(sp);

            final Button btnUp = new Button(btnComp,SWT.PUSH);
            btnUp.setText(Messages.Up);
            GridData up = new GridData();
            up.verticalAlignment = GridData.FILL;
            up.horizontalAlignment = GridData.FILL;
            btnUp.setLayoutData(up);

            final Button btnDown = new Button(btnComp,SWT.PUSH);
            btnDown.setText(Messages.Down);
            GridData down = new GridData();
            down.verticalAlignment = GridData.FILL;
            down.horizontalAlignment = GridData.FILL;
            btnDown.setLayoutData(down);

            // Chosen
            Composite compChosen = new Composite(cmAll,SWT.NONE);             
            GridData cgd = new GridData(SWT.FILL,SWT.FILL,true,true);
            compChosen.setLayoutData(cgd);
                      
            GridLayout cgl = new GridLayout();
            cgl.marginWidth = 0;
            cgl.marginHeight = 0;
            cgl.numColumns = 1;
            compChosen.setLayout(cgl);                      

            Label clbl = new Label(compChosen,SWT.NONE);
            clbl.setText(Messages.Chosen);
            GridData cld = new GridData();
            cld.verticalAlignment = GridData.FILL;
            cld.horizontalAlignment = GridData.FILL;
            clbl.setLayoutData(cld);

            Table ctbl = new Table(compChosen,SWT.BORDER | SWT.MULTI);            
            GridData ctbld = new GridData(SWT.FILL,SWT.FILL,true,true);
            ctbld.widthHint = Display.getCurrent().getBounds().width / 15;
            ctbld.heightHint = Display.getCurrent().getBounds().height / 6;
            ctbl.setLayoutData(ctbld);  

            chosenTableViewer = new TableViewer(ctbl);
            // An observable-list provider makes the chosen table follow every change to targetList
            // without manual refreshes.
            chosenTableViewer.setContentProvider(new ObservableListContentProvider());
            chosenTableViewer.setLabelProvider(_labelProvider);

            btnAdd.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    // Appends each selected choice to the end of targetList and skips any already
                    // present, so the list never holds duplicates. The same items are then
                    // selected in the chosen table.
                    IStructuredSelection selection = 
                            (IStructuredSelection)tv.getSelection();
               
                    Iterator i = selection.iterator();
                    while (i.hasNext())
                    {
                        Object selected = i.next();
                        if (!targetList.contains(selected))
                        {
                            targetList.add(selected);
                        }
                    }
                    
                    chosenTableViewer.setSelection(selection);  
                }
            });
            
            tv.addDoubleClickListener(new IDoubleClickListener()
            {
                @Override
                public void doubleClick(DoubleClickEvent event)
                {
                    // Going through the button's enabled state means double-click is blocked
                    // whenever Add is disabled. notifyListeners then runs the same handler as a
                    // real click.
                    if (btnAdd.isEnabled())
                    {
                        btnAdd.notifyListeners(SWT.Selection, null);
                    }                
                }
            });

            btnUp.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    IStructuredSelection selection = 
                            (IStructuredSelection)chosenTableViewer.getSelection();
               
                    int min = 0;
                    Iterator i = selection.iterator();
                    while (i.hasNext())
                    {
                        Object o = i.next();
                        // Items are moved one at a time in selection order; min then rises above
                        // each moved item so no item passes one moved before it.
                        int index = targetList.indexOf(o);
                        // For example, with [A,B,C,D] and B,C selected, B moves from index 1 to 0
                        // and min becomes 1, then C moves from 2 to 1, giving [B,C,A,D]. With A,B
                        // selected, A is clamped at 0, and B is clamped at min 1, so neither
                        // moves.
                        int newIndex = index - 1;
                        if (newIndex < min)
                            newIndex = min;
                        targetList.move(index,newIndex);
                        min = newIndex + 1;
                    }
                }
            });
  
            
            btnRem.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    // Removes every selected item from the working list.
                    IStructuredSelection selection = 
                            (IStructuredSelection)chosenTableViewer.getSelection();
               
                    Iterator i = selection.iterator();
                    while (i.hasNext())
                    {
                        Object remove = i.next();
                        targetList.remove(remove);
                    }
                    // On an empty list nothing is selected in the chosen table.
                    if (!targetList.isEmpty())
                    {
                        // select the first element in the target list
                        chosenTableViewer.setSelection(new StructuredSelection(targetList.get(0)));
                    }
                    // The removed items are selected in the choices table, so they are easy to add
                    // back.
                    tv.setSelection(selection);
                }
            });

            chosenTableViewer.addDoubleClickListener(new IDoubleClickListener()
            {
                @Override
                public void doubleClick(DoubleClickEvent event)
                {
                    // Like the Add double-click, this runs the Remove handler only while Remove is
                    // enabled.
                    if (btnRem.isEnabled())
                    {
                        btnRem.notifyListeners(SWT.Selection, null);
                    }
                }
            });
          
            btnDown.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    IStructuredSelection selection = 
                            (IStructuredSelection)chosenTableViewer.getSelection();
                    // Items are moved bottom-up; max starts at the last index and then drops
                    // below each moved item so no item passes one moved before it. The last item
                    // stays put because newIndex is clamped to max.
                    int max = targetList.size() - 1;
               
                    List<?> sel = selection.toList();
                    for (int j = sel.size() - 1; j >= 0; j--)
                    {
                        Object o = sel.get(j);
                        int index = targetList.indexOf(o);
                        // For example, with [A,B,C,D] and B,C selected, C moves from 2 to 3 and
                        // max becomes 2, then B moves from 1 to 2, giving [A,D,B,C]. With C,D
                        // selected, D is clamped at 3 and C is clamped at max 2, so neither moves.
                        int newIndex = index + 1;
                        if (newIndex > max)
                            newIndex = max;
                        targetList.move(index,newIndex);
                        max = newIndex - 1;
                    }
                }
            });
            return cmAll;
        }

        public void bindData()
        {
            // Each bind starts from a new, empty list. The binding below then fills it from the
            // model through its default model-to-target strategy.
            targetList = new WritableList();

            chosenTableViewer.setInput(targetList);

            // With POLICY_ON_REQUEST, edits to the working list reach the model only when this
            // binding is explicitly updated.
            updateModelBinding =
                  context.bindList(targetList,
                                   (IObservableList)getModelObservable(),
                                   new EMFUpdateListStrategy(EMFUpdateListStrategy.POLICY_ON_REQUEST),
                                   null);
        }
        
        /**
         * The empty override leaves the OK button tied to no validation status.
         */
        protected void bindOkButton(final Button button) {}
    }  // end MultipleChoiceEditDialog
}

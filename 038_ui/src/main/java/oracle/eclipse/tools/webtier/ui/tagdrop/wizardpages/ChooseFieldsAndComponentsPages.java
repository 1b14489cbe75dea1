/*
 * Drives a two-page tag-drop wizard flow. On the first page the user ticks the fields of the
 * selected value reference in a checkbox tree. On the second page the user orders those fields,
 * edits their labels and picks a component type for each. Both pages share one lazily created
 * observable set and one observable list of FieldGenerationInfo objects. The first page fills them
 * through a data binding on the tree's checked elements, and the second page shows the list in a
 * table and reorders it in place. The selected value reference comes from the advisor as an
 * observable value, and a change to it resets the first page's tree and the shared selections.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.IComponentGenerationInfoProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceHolder;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateSetStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableSet;
import org.eclipse.jface.databinding.viewers.ObservableValueEditingSupport;
import org.eclipse.jface.databinding.viewers.ViewerSupport;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Owns both wizard pages and the state they share, so the field choice made on one page is the
 * same collection the other page displays and reorders.
 */
public class ChooseFieldsAndComponentsPages {

    /**
     * Both pages are built in the constructor with the same advisor, so every helper that reads
     * the advisor through either page sees the same object.
     */
    private ChooseFieldsPage _chooseFieldsPage;
    private ChooseFieldComponentsPage _chooseFieldCompsPage;

    /**
     * Created in ChooseFieldsPage.createControl, so any code that uses it must run after that.
     */
    private CheckboxTreeViewer _fieldsViewer;
    private TableViewer _fieldsSelectedViewer;
    /**
     * Holds one FieldGenerationInfo per checked field, keyed in practice by its value reference.
     * It is used for membership checks, while the list below keeps the display and generation
     * order.
     */
    private WritableSet _selectedFieldsSet;
    /**
     * Same FieldGenerationInfo objects as the set, in the order shown in the components table; the
     * move buttons reorder it in place.
     */
    private IObservableList _selectedFieldsList;

    /**
     * Observes the single selected row of the components table; it is null until that page binds
     * its controls, and it is read by the move buttons and by the combo editor.
     */
    private IObservableValue _selectedField;
    
    /**
     * Choose Fields page: 
     *         display the selected value reference and the fields it exposes in a tree.
     *         for each field, provide a checkbox
     *         if none checked, then error
     */
    public class ChooseFieldsPage extends AbstractTagDropWizardPage {
        /**
         * Binding from the tree's checked ValueReference elements (model) to the shared
         * selected-fields set (target); kept so the check listener and fillSelected can force a
         * resync.
         */
        private Binding _fieldsSetBinding;

        /**
         * Passes the page name and the shared advisor to the base page; controls and bindings are
         * not built until createControl.
         */
        protected ChooseFieldsPage(AbstractTagDropWizardAdvisor advisor) {
            super("chooseFields", advisor);
        }

        /**
         * Must run after _fieldsViewer exists. The viewer is configured and given its default
         * checks before the set binding is created, because fillSelected only pushes through the
         * binding once it exists.
         */
        protected void bindControls() {
            bindFieldsTreeViewer();
            
            // Sync the checked tree elements into the selected fields set and list
            IViewerObservableSet checkedItems = 
                    ViewersObservables.observeCheckedElements(_fieldsViewer, ValueReference.class);
            // Only model-to-target updates happen, so unchecking and checking in the tree drives
            // the shared set and list, never the reverse. The overridden doAdd/doRemove translate
            // each ValueReference into a FieldGenerationInfo instead of storing the raw element,
            // and return validate() so the binding carries an error status whenever the list is
            // empty.
            _fieldsSetBinding = getDataBindingContext().bindSet(
                          getSelectedFieldsSet(),                                                           // Target         --  target selected fields Set
                          checkedItems,                                                                     // Model          --  the current checked items
                          new UpdateSetStrategy(UpdateSetStrategy.POLICY_NEVER),                            // target --> model
                          new UpdateSetStrategy(UpdateSetStrategy.POLICY_UPDATE) {                          // model  --> target
                              
                              // Target is updated by syncing it to the checked item values
                              @Override
                              protected IStatus doAdd(IObservableSet observableSet, Object element) {
                                  // The root ValueReferenceHolder node can be checked too, but it
                                  // is not a field, so it is never added to the selection.
                                  if (! (element instanceof ValueReferenceHolder)) {
                                      // A FieldGenerationInfo for this value reference is already
                                      // in the set, so no second one is created.
                                      FieldGenerationInfo bgi = getFieldGenerationInfo(observableSet, (ValueReference) element);
                                      if (bgi == null) {
                                          // The advisor is cast to
                                          // IComponentGenerationInfoProvider, so the wizard
                                          // advisor must implement that interface; the current
                                          // document's file is handed to the new info.
                                          FieldGenerationInfo info = new FieldGenerationInfo((ValueReference) element, (IComponentGenerationInfoProvider) getWizardAdvisor(), getDocument().getFile());
                                          // The set and the list are each checked separately by
                                          // value reference, so a field present in one but not the
                                          // other is only added where it is missing.
                                          addToSelectedFieldsIfNecessary(info, getSelectedFieldsSet());
                                          addToSelectedFieldsIfNecessary(info, getSelectedFieldsList());
                                      }
                                  }
                                  // Validation looks at the list, not the set, because the list is
                                  // what the components page shows and what
                                  // getSelectedFieldsForGeneration returns.
                                  return validate();
                              }

                              // Matches by value reference equality, not FieldGenerationInfo
                              // identity, so two infos built for the same reference count as one
                              // entry and the collection never holds two rows for the same field.
                              private void addToSelectedFieldsIfNecessary(FieldGenerationInfo info, Collection col) {
                                  boolean found= false;
                                  for (Iterator iter = col.iterator(); iter.hasNext();) {
                                      FieldGenerationInfo inListInfo = (FieldGenerationInfo) iter.next();
                                      if (info.getValueReference().equals(inListInfo.getValueReference())) {
                                          found = true;
                                          break;
                                      }
                                  }
                                  if (! found) {
                                      // Was not found - add it in, too
                                      col.add(info);
                                  }
                              }

                              // Removes at most one entry, the first whose value reference equals
                              // the given info's reference; the loop stops right after removal, so
                              // the iterator is not advanced over the changed collection.
                              private void removeFromSelectedFieldsIfPresent(FieldGenerationInfo info, Collection col) {
                                  for (Iterator iter = col.iterator(); iter.hasNext();) {
                                      FieldGenerationInfo inListInfo = (FieldGenerationInfo) iter.next();
                                      if (info.getValueReference().equals(inListInfo.getValueReference())) {
                                          // Removing through the collection inside the iteration
                                          // is followed immediately by break, so the iterator is
                                          // never used again after the change.
                                          col.remove(inListInfo);
                                          break;
                                      }
                                  }
                              }

                              // Target is updated by syncing it to the checked item values
                              @Override
                              protected IStatus doRemove(IObservableSet observableSet, Object element) {
                                  // Mirrors doAdd: holder nodes are ignored, and a field is
                                  // removed from both the set and the list only if an info for it
                                  // exists.
                                  if (! (element instanceof ValueReferenceHolder)) {
                                      FieldGenerationInfo bgi = getFieldGenerationInfo(observableSet, (ValueReference) element);
                                      if (bgi != null) {
                                          removeFromSelectedFieldsIfPresent(bgi, getSelectedFieldsSet());
                                          removeFromSelectedFieldsIfPresent(bgi, getSelectedFieldsList());
                                      }
                                  }
                                  // Unchecking the last field empties the list, so this returns
                                  // the error status.
                                  return validate();
                              }
                              
                              // Returns an error when no field is selected and OK otherwise; for
                              // example, with two fields checked the list size is 2 and OK_STATUS
                              // is returned.
                              private IStatus validate() {
                                  if (getSelectedFieldsList().size() == 0) {
                                      return ValidationStatus.error(Messages.ChooseFieldsAndComponentsPages_FldComps_valdiationMsg);
                                  }
                                  else {
                                      return ValidationStatus.OK_STATUS;
                                  }
                              }
                              
                              // Find the FieldGenerationInfo in the set for the given value reference
                              private FieldGenerationInfo getFieldGenerationInfo(IObservableSet observableSet, ValueReference valRef) {
                                  // Each element is cast to FieldGenerationInfo, so the set passed
                                  // in must hold only those; a linear scan is used because lookup
                                  // is by the wrapped value reference.
                                  for (Iterator iter = observableSet.iterator(); iter.hasNext();) {
                                      Object o = iter.next();
                                      FieldGenerationInfo fgi = (FieldGenerationInfo) o;
                                      if (fgi.getValueReference().equals(valRef)) {
                                          return fgi;
                                      }
                                  }
                                  return null;
                              }
                              
                          }
                  );
            // A new value reference makes every earlier field choice meaningless, so the tree, the
            // shared set and the shared list are rebuilt from the new input.
            getSelectedValueRef().addValueChangeListener(new IValueChangeListener() {
                
                public void handleValueChange(ValueChangeEvent event) {
                    // restart the group/fields checking from the beginning with the default selections.
                    _fieldsViewer.setInput(getSelectedValueRef().getValue());
                    
                    // clear any selected fields, so that we dont have any fields selected which may point
                    // to the previous value
                    getSelectedFieldsSet().clear();
                    getSelectedFieldsList().clear();
                    // Re-applies the default leaf-field checks for the new value reference, which
                    // also pushes them through the binding now that it exists.
                    setDefaultSelections((ValueReference)getSelectedValueRef().getValue(), _fieldsViewer);
                }
            });
        }
        
        /**
         * Tree content and labels are resolved against the advisor's file position context, and
         * the two filters drop empty fields and hidden string fields before the default checks are
         * computed.
         */
        private void bindFieldsTreeViewer() {
            // One context instance is shared by the content provider, the label provider and the
            // string filter, so all three resolve types against the same file.
            FilePositionContext context = new FilePositionContext(getWizardAdvisor().getFile());
            _fieldsViewer.setContentProvider(new ValueReferenceTreeContentProvider(context));
            _fieldsViewer.setLabelProvider(new VariablesTreeLabelProvider(context));
            _fieldsViewer.addFilter(new NoEmptyFieldsFilter());
            _fieldsViewer.addFilter(new HideStringFieldsFilter(context));
            _fieldsViewer.setInput(getSelectedValueRef().getValue());
            // At this point _fieldsSetBinding is still null, so fillSelected only sets the checks
            // and fills the set; the binding's own initial update syncs them once bindSet runs.
            setDefaultSelections((ValueReference)getSelectedValueRef().getValue(), _fieldsViewer);
            
            // Reacts only to holder nodes: it forces the selected reference's holder to stay
            // checked and then resyncs the binding so the shared set and list match the tree
            // again.
            _fieldsViewer.addCheckStateListener(new ICheckStateListener() {
                
                public void checkStateChanged(CheckStateChangedEvent event) {
                    // Keep the selected value reference itself checked
                    if (event.getElement() instanceof ValueReferenceHolder) {
                        // The holder's reference is compared by identity (==) with the
                        // observable's current value, so a holder wrapping an equal but different
                        // object is not forced back on.
                        ValueReference valRef = ((ValueReferenceHolder)event.getElement()).getValueReference();
                        if (valRef == getSelectedValueRef().getValue()) {
                            event.getCheckable().setChecked(event.getElement(), true);
                        }
                        // Called for every holder check change, whether or not the holder was
                        // re-checked, so the shared selection is rebuilt from the tree's current
                        // checked elements.
                        _fieldsSetBinding.updateModelToTarget();
                    }
                }
            });
        }
        
        /**
         * Expands two levels so the root and its direct fields are materialised, then checks the
         * root's leaf children and gray-checks the first expanded path. Nothing is checked when
         * the tree has no expanded path, for example when the input has no visible children.
         */
        private void setDefaultSelections(ValueReference valRef, CheckboxTreeViewer viewer) {
            viewer.expandToLevel(2);
            TreePath[] paths = viewer.getExpandedTreePaths();
            // Only the first expanded path is used; its first segment is the root element whose
            // children are the top-level fields.
            if (paths.length > 0) {
                ITreeContentProvider contentProvider = (ITreeContentProvider) viewer.getContentProvider();
                Object[] children = contentProvider.getChildren(paths[0].getFirstSegment());
                if (children != null) {
                    fillSelected(children, viewer);
                }
                viewer.setGrayChecked(paths[0], true);
            }
        }
        
        /**
         * Resets the shared set and list, then for each top-level child adds an info and checks it
         * only if it is a leaf. A leaf here means its type has zero fields and is not enumerable,
         * so a String-like scalar is pre-selected while a bean or a collection is not.
         */
        private void fillSelected(Object[] children, CheckboxTreeViewer viewer) {
            getSelectedFieldsSet().clear();
            getSelectedFieldsList().clear();
            for (Object o : children) {
                IFile file = getDocument().getFile();
                // Each child is cast to ValueReference, so the content provider must return value
                // references as the root's children; a new position context is built per child
                // from the document's file.
                DataType.Field fld = ((ValueReference) o).getField(new FilePositionContext(file));
                int numChildren = fld.getType().getNumFields(new FilePositionContext(file));
                // For example, a field whose type has 3 sub-fields is skipped, and a list-typed
                // field is skipped even when it reports 0 sub-fields.
                if (numChildren == 0 && !fld.getType().isEnumerable()) {
                    FieldGenerationInfo info = new FieldGenerationInfo((ValueReference) o, (IComponentGenerationInfoProvider) getWizardAdvisor(), file);
                    // Infos are added to the set only; the list is left to the binding update
                    // below or to the binding's initial update.
                    getSelectedFieldsSet().add(info);
                    viewer.setChecked(o, true);
                }
            }
            // This pushes the checked items through the binding so that the list and the
            // validation status match the new check state. Before the binding exists, its own
            // initial update does this when it is created.
            if (_fieldsSetBinding != null)
                _fieldsSetBinding.updateModelToTarget();
            
        }

        //----------------------------------------------------------
        // Implementation of AbstractTagDropWizardPage abstract methods
        //----------------------------------------------------------
        
        @Override
        protected String getWizardPageTitle() {
            return Messages.ChooseFieldsAndComponentsPages_Flds_pageTitle;
        }

        @Override
        protected String getWizardPageDescription() {
            // The description text is supplied by the advisor, while the title above is a fixed
            // message.
            return getWizardAdvisor().getWizardFieldsPageDescription();
        }

        @Override
        public void createControl(Composite parent) {
            // Widgets are created through the advisor's widget adapter, with 14-pixel margins, and
            // the composite grabs all space so the tree can grow with the wizard.
            Composite c = getWizardAdvisor().getWidgetAdapter().createComposite(parent, SWT.NONE);
            GridLayoutFactory.swtDefaults().margins(14, 14).applyTo(c);
            GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(c);
            
            Label lbl = getWizardAdvisor().getWidgetAdapter().createLabel(c,  Messages.ChooseFieldsAndComponentsPages_Flds_treeLabel, SWT.NONE);
            GridDataFactory.swtDefaults().applyTo(lbl);
            
            // The tree must exist before bindControls, which configures and binds it.
            _fieldsViewer = new CheckboxTreeViewer(c, SWT.BORDER);
            GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(_fieldsViewer.getControl());
            // Enables per-item tool tips, which the label provider can supply.
            ColumnViewerToolTipSupport.enableFor(_fieldsViewer);
            
            c.pack();
            
            // Binding happens before setControl, so the default checks and the validation status
            // are in place when the page first shows.
            bindControls();
            setControl(c);
        }

        //----------------------------------------------------------
        // Implementation of AbstractTagDropWizardPage abstract methods
        //----------------------------------------------------------

        protected void doDispose() {
            // createControl may never have run, so the binding can still be null here.
            if (_fieldsSetBinding != null)
                _fieldsSetBinding.dispose();
        }
    }
    
    /**
     * Choose Field Components page: 
     *             display the fields that were selected from the previous page.
     *             display the component the field will be generated with.
     *             support inline edit for labels and component types, and
     *             move up down buttons.
     */
    public class ChooseFieldComponentsPage extends AbstractTagDropWizardPage {

        private Button _moveUp;
        private Button _moveDown;
        /**
         * Observes the table's single selection index; it is the model side of both button
         * enablement bindings.
         */
        private ISWTObservableValue _selectedIndex;
        /**
         * Kept so the button handlers can re-run the enablement conversion after a move.
         */
        private Binding _moveUpBinding;
        private Binding _moveDownBinding;

        /**
         * Passes the page name and the shared advisor to the base page; the table and buttons are
         * built in createControl.
         */
        protected ChooseFieldComponentsPage(AbstractTagDropWizardAdvisor advisor) {
            super("chooseFieldCompsPage", advisor);
        }

        /**
         * Needs the table and both buttons to exist, so it runs at the end of createControl after
         * the columns and move buttons are created.
         */
        protected void bindControls() {
            bindSelectedFieldsTableViewer();
            _selectedIndex = SWTObservables.observeSingleSelectionIndex(_fieldsSelectedViewer.getControl());
            
            // Moves the selected row one place up by removing it and inserting it at index minus
            // one. For example, with [a, b, c] and b selected, indexOf gives 1, removal leaves [a,
            // c] and insertion at 0 gives [b, a, c]. The button is only enabled when the index is
            // above 0, so the insert index does not go below 0.
            _moveUp.addSelectionListener(new SelectionListener() {
                
                public void widgetSelected(SelectionEvent e) {
                    Object fld = _selectedField.getValue();
                    // The selected element is located in the shared list by indexOf, so the list
                    // order, not the table order, decides the new position.
                    int index = getSelectedFieldsList().indexOf(fld);
                    getSelectedFieldsList().remove(index);
                    // Focus and selection are restored on the moved element afterwards so the user
                    // can press the button again and the selection index observable reflects the
                    // new row.
                    getSelectedFieldsList().add(--index, fld);
                    _fieldsSelectedViewer.getControl().setFocus();
                    _fieldsSelectedViewer.setSelection(new StructuredSelection(fld), true);
                    // The binding never updates on its own from this handler, so this re-evaluates
                    // the button's enabled state from the new selection index, for example
                    // disabling Move Up once the row reaches index 0.
                    _moveUpBinding.updateModelToTarget();
                }
                
                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });
            _moveDown.addSelectionListener(new SelectionListener() {
                
                public void widgetSelected(SelectionEvent e) {
                    // Same steps as Move Up with insertion at index plus one. With [a, b, c] and b
                    // at 1, removal gives [a, c] and insertion at 2 gives [a, c, b].
                    Object fld = _selectedField.getValue();
                    int index = getSelectedFieldsList().indexOf(fld);
                    getSelectedFieldsList().remove(index);
                    // Enablement keeps the index at most size minus 2, so the pre-increment stays
                    // within the list after the removal.
                    getSelectedFieldsList().add(++index, fld);
                    _fieldsSelectedViewer.getControl().setFocus();
                    _fieldsSelectedViewer.setSelection(new StructuredSelection(fld), true);
                    // Refreshes Move Down's enabled state; the last row disables it.
                    _moveDownBinding.updateModelToTarget();
                }
                
                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });
            // The button's enabled flag is the target, and it is never written back to the
            // selection index. The converter turns the selection index into a Boolean: null or 0
            // disables the button and any index above 0 enables it.
            _moveUpBinding = getDataBindingContext().bindValue(SWTObservables.observeEnabled(_moveUp), 
                                                               _selectedIndex, 
                                                               new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
                                                               new UpdateValueStrategy().setConverter(new Converter(Integer.class, Boolean.class) {
                
                public Object convert(Object fromObject) {
                    // A null index, with no row selected, disables the button.
                    if (fromObject == null) {
                        return Boolean.FALSE;
                    }
                    int i = (Integer) fromObject;
                    // For example, index 0 gives false and index 2 gives true.
                    return i > 0 ? true : false;
                }
            }));
            // Move Down is enabled only for a selected index from 0 up to size minus 2, read from
            // the shared list at conversion time.
            _moveDownBinding = getDataBindingContext().bindValue(SWTObservables.observeEnabled(_moveDown), 
                                                                 _selectedIndex, 
                                                                 new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
                                                                 new UpdateValueStrategy().setConverter(new Converter(Integer.class, Boolean.class) {
                
                public Object convert(Object fromObject) {
                    if (fromObject == null) {
                        return Boolean.FALSE;
                    }
                    int i = (Integer) fromObject;
                    // With 3 rows, indices 0 and 1 enable the button and index 2 disables it; the
                    // size is read anew on each conversion, so it follows additions and removals.
                    return i >= 0 && i < getSelectedFieldsList().size() - 1 ? true : false;
                }
            }));
        }
        
        /**
         * Binds the shared list to the table so rows follow its contents and order, and fills the
         * single-selection observable used by the buttons and the combo editor.
         */
        private void bindSelectedFieldsTableViewer() {
            // The four bean property paths map in order onto the four columns created in
            // createControl: name, label, type and component. The last path goes through the
            // nested component type to show its display name.
            ViewerSupport.bind(_fieldsSelectedViewer, getSelectedFieldsList(), BeanProperties.values(FieldGenerationInfo.class, new String[] { "fieldName", "label",
                                                                                                                                               "displayName",
                                                                                                                                               "componentGenerationInfo.componentType.displayName" }));
            // Assigned to the outer class field so the combo editing support, which is a member of
            // the outer class, can read the same selection.
            _selectedField = ViewersObservables.observeSingleSelection(_fieldsSelectedViewer);
        }
        
        //----------------
        // Abstract methods
        //----------------
        
        protected String getWizardPageTitle() {
            // Title and description both come from the advisor, unlike the fields page, whose
            // title is a fixed message.
            return getWizardAdvisor().getWizardConfigPageTitle();
        }

        @Override
        protected String getWizardPageDescription() {
            return getWizardAdvisor().getWizardConfigPageDescription();
        }

        @Override
        public void createControl(Composite parent) {
            // The outer composite holds a label and an inner two-column composite, with the table
            // in the first column and the move buttons in the second.
            Composite c = getWizardAdvisor().getWidgetAdapter().createComposite(parent, SWT.NONE);
            GridLayoutFactory.swtDefaults().margins(14, 14).applyTo(c);
            GridDataFactory.swtDefaults().grab(true, true).applyTo(c);
            
            GridDataFactory gdf = GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false);
            
            getWizardAdvisor().getWidgetAdapter().createLabel(c, getWizardAdvisor().getWizardConfigPageTableLabel(), SWT.NONE);
            Composite tableViewerComp = getWizardAdvisor().getWidgetAdapter().createComposite(c, SWT.NONE);
            GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).applyTo(tableViewerComp);
            GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(tableViewerComp);
            
            // Full-row selection lets a click anywhere in a row select it, which drives the
            // selection index used for the move buttons.
            _fieldsSelectedViewer = new TableViewer(tableViewerComp, SWT.FULL_SELECTION | SWT.BORDER);
            gdf.hint(SWT.DEFAULT,100);
            gdf.span(0, 1);
            GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(_fieldsSelectedViewer.getControl());
            
            // Columns are created in the same order as the bean properties passed to
            // ViewerSupport.bind, so changing one order requires changing the other.
            createColumn(Messages.ChooseFieldsAndComponentsPages_nameColumn);
            createColumnWithTextCellEditor(Messages.ChooseFieldsAndComponentsPages_labelColumn, "label");
            createColumn(Messages.ChooseFieldsAndComponentsPages_typeColumn);
            createColumnWithComboBoxCellEditor(Messages.ChooseFieldsAndComponentsPages_componentColumn, "componentGenerationInfo.componentType");
            
            // Shows the grid lines and the header row so the four column titles are visible.
            _fieldsSelectedViewer.getTable().setLinesVisible(true);
            _fieldsSelectedViewer.getTable().setHeaderVisible(true);
            
            // Buttons must exist before bindControls, which attaches their handlers and enablement
            // bindings.
            addMoveButtons(tableViewerComp);
            bindControls();
            
            setControl(c);
        }
        
        /**
         * Plain, non-editable column; it is packed to its header text and then widened to at least
         * 100 pixels, so a short header such as one 40 pixels wide still gives a 100-pixel column.
         */
        private void createColumn(String name) {
            TableColumn column = new TableColumn(_fieldsSelectedViewer.getTable(), SWT.NONE);
            column.setText(name);
            column.pack();
            // The minimum only widens; a header wider than 100 pixels keeps its packed width.
            if (column.getWidth() < 100) {
                column.setWidth(100);
            }
        }

        /**
         * Editable column whose cell edits write straight to the named bean property of the row's
         * FieldGenerationInfo through the page's binding context.
         */
        private void createColumnWithTextCellEditor(String name, String beanProperty) {
            TableViewerColumn column = new TableViewerColumn(_fieldsSelectedViewer, SWT.NONE);
            // The editing support shares the page's data binding context, so edit bindings live in
            // the same context as the page's other bindings.
            column.setEditingSupport(new InlineTextEditingSupport(_fieldsSelectedViewer, getDataBindingContext(), beanProperty));
            column.getColumn().setText(name);
            column.getColumn().setWidth(100);
        }

        /**
         * Editable column whose combo offers the component types available for the row's field,
         * and writes the chosen type to the nested bean property.
         */
        private void createColumnWithComboBoxCellEditor(String name, String beanProperty) {
            TableViewerColumn column = new TableViewerColumn(_fieldsSelectedViewer, SWT.NONE);
            // The position context is built from the current document's file and is used later to
            // resolve the selected field's type.
            column.setEditingSupport(new InlineComboEditingSupportForComponentType(_fieldsSelectedViewer, getDataBindingContext(), beanProperty, new FilePositionContext(getDocument().getFile())));
            column.getColumn().setText(name);
            column.getColumn().setWidth(100);
        }
        
        /**
         * Buttons have no text, only up and down icons, and stack vertically in a single-column
         * composite next to the table.
         */
        private void addMoveButtons(Composite tableViewerComp) {
            Composite composite =getWizardAdvisor().getWidgetAdapter().createComposite(tableViewerComp, SWT.NONE);
            GridLayoutFactory.swtDefaults().applyTo(composite);
            
            GridDataFactory gdf = GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false);
            // Both buttons start disabled; the enablement bindings created in bindControls turn
            // them on once a suitable row is selected.
            _moveUp =  getWizardAdvisor().getWidgetAdapter().createButton(composite, "", SWT.PUSH);
            _moveUp.setImage(Activator.Images.MOVEUP_ICON.getImage());
            _moveUp.setEnabled(false);
            gdf.applyTo(_moveUp);
            
            _moveDown =  getWizardAdvisor().getWidgetAdapter().createButton(composite, "", SWT.PUSH);
            _moveDown.setImage(Activator.Images.MOVEDOWN_ICON.getImage());
            _moveDown.setEnabled(false);
            gdf.applyTo(_moveDown);
        }

        //----------------
        // Non-Abstract methods
        //----------------
        
        public IObservableList getSelectedFieldsForGeneration() {
            // Returns the shared list itself, so the result reflects the order and labels chosen
            // on this page; it is null if nothing has created the list yet.
            return _selectedFieldsList;
        }

        @Override
        protected void doDispose() {
            
            // Either binding can be null if createControl never ran.
            if (_moveDownBinding != null)
                _moveDownBinding.dispose();
            
            if (_moveUpBinding != null)
                _moveUpBinding.dispose();
            
        }
    }

    /**
     * Builds both pages with the same advisor; getSelectedValueRef goes through the components
     * page, so it is only usable once this constructor has finished.
     */
    public ChooseFieldsAndComponentsPages(AbstractTagDropWizardAdvisor advisor) {
        _chooseFieldsPage = new ChooseFieldsPage(advisor);
        _chooseFieldCompsPage = new ChooseFieldComponentsPage(advisor);

    }

    public ChooseFieldsPage getChooseFieldsPage() {
        return _chooseFieldsPage;
    }

    public ChooseFieldComponentsPage getChooseFieldComponentsPage() {
        return _chooseFieldCompsPage;
    }

    /**
     * The advisor is cast to ITagDropWizardModel, so the advisor passed to the constructor must
     * implement it; the observable returned here is the one whose changes reset the fields page.
     */
    private IObservableValue getSelectedValueRef() {
        return ((ITagDropWizardModel) _chooseFieldCompsPage.getWizardAdvisor()).getSelectedValueReference();
    }

    /**
     * Lazily created on first use and shared by both pages; the element type is declared as
     * FieldGenerationInfo.
     */
    private synchronized IObservableSet getSelectedFieldsSet() {
        if (_selectedFieldsSet == null) {
            _selectedFieldsSet = new WritableSet(new HashSet<FieldGenerationInfo>(), FieldGenerationInfo.class);
        }
        return _selectedFieldsSet;
    }

    /**
     * Lazily created on first use; an ArrayList backs it, so indexOf, remove and add at an index
     * keep the user's order.
     */
    private synchronized IObservableList getSelectedFieldsList() {
        if (_selectedFieldsList == null) {
            _selectedFieldsList = new WritableList(new ArrayList<FieldGenerationInfo>(), FieldGenerationInfo.class);
        }
        return _selectedFieldsList;
    }

    /**
     * Inline Text Editor support for String properties
     */
    private static class InlineTextEditingSupport extends ObservableValueEditingSupport {
        private CellEditor _cellEditor;
        private String _beanProperty;

        /**
         * One TextCellEditor is created per column and reused for every row; the viewer's control
         * must be a Composite for the cast to succeed.
         */
        public InlineTextEditingSupport(ColumnViewer viewer, DataBindingContext dbc, String beanProperty) {
            super(viewer, dbc);
            _cellEditor = new TextCellEditor((Composite) viewer.getControl());
            _beanProperty = beanProperty;
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            return _cellEditor;
        }

        @Override
        protected IObservableValue doCreateCellEditorObservable(CellEditor cellEditor) {
            // Observes the text on every Modify event, so the editor observable changes on each
            // keystroke rather than only on focus loss.
            return SWTObservables.observeText(cellEditor.getControl(), SWT.Modify);
        }

        @Override
        protected IObservableValue doCreateElementObservable(Object element, ViewerCell cell) {
            // The row element is observed as a Java bean, so each FieldGenerationInfo must expose
            // the named property, here "label".
            return BeansObservables.observeValue(element, _beanProperty);
        }

    }
    
    /**
     * Editing support for Component column, containing no user text-entry, but a selection
     */
    private class InlineComboEditingSupportForComponentType extends ObservableValueEditingSupport {
        /**
         * Member (non-static) class, because it reads the outer _selectedField and the components
         * page's advisor when it builds the choice list.
         */
        private ComboBoxViewerCellEditor _cellEditor;
        private String _beanProperty;
        private DataBindingContext _dbc;
        private IFilePositionContext _context;

        /**
         * The combo shows up to 10 items at once and is read-only, so only listed component types
         * can be chosen; items are labelled by their display names.
         */
        public InlineComboEditingSupportForComponentType(ColumnViewer viewer, DataBindingContext dbc, String beanProperty, IFilePositionContext context) {
            super(viewer, dbc);
            _dbc = dbc;
            // Uses the constructor that keeps the default cell editor style and then applies the
            // visible item count and editable flag.
            _cellEditor = new InlineComboBoxViewerCellEditor((Composite) viewer.getControl(), 10, false);
            _cellEditor.setContenProvider(ArrayContentProvider.getInstance());
            // Show component types by their display names
            _cellEditor.setLabelProvider(new ComponentTypeLabelProvider());
            _beanProperty = beanProperty;
            _context = context;
        }

        /**
         * Adds visible-item and editable settings to the standard combo cell editor; both
         * constructors apply them right after the superclass builds the CCombo.
         */
        private final class InlineComboBoxViewerCellEditor extends ComboBoxViewerCellEditor {
            public InlineComboBoxViewerCellEditor(Composite parent, int style, int visibleItems, boolean editable) {
                super(parent, style);
                adjustComboSettings(visibleItems, editable);
            }

            public InlineComboBoxViewerCellEditor(Composite parent, int visibleItems, boolean editable) {
                super(parent);
                adjustComboSettings(visibleItems, editable);
            }

            /**
             * Works on the CCombo created by the superclass constructor, so it can only be called
             * once super() has returned.
             */
            private void adjustComboSettings(int visibleItems, boolean editable) {
                CCombo combo = getViewer().getCCombo();
                combo.setVisibleItemCount(visibleItems);
                combo.setEditable(editable);
            }
        }

        @Override
        protected Binding createBinding(IObservableValue target, IObservableValue model) {
            // Replaces the default binding so each direction goes through its converter:
            // ComponentTypeDisplayNameToComponentTypeConverter from the combo selection to the
            // bean, and ComponentTypeToComponentTypeDisplayNameConverter from the bean to the
            // combo.
            Binding binding = _dbc.bindValue(target, 
                                             model, 
                                             new UpdateValueStrategy().setConverter(new ComponentTypeDisplayNameToComponentTypeConverter()),
                                             new UpdateValueStrategy().setConverter(new ComponentTypeToComponentTypeDisplayNameConverter()));
            return binding;
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            return _cellEditor;
        }

        /**
         * Re-fills the combo with the current applicable component types each time an editor
         * observable is created, then observes the combo's selection as the editor value.
         */
        @Override
        protected IObservableValue doCreateCellEditorObservable(CellEditor cellEditor) {
            ((ComboBoxViewerCellEditor) cellEditor).setInput(getApplicableValues());
            return SWTObservables.observeSelection(cellEditor.getControl());
        }
        
        /**
         * Reads the field from the row currently selected in the table through _selectedField, not
         * from the element passed to the editor. It asks the advisor for that field's available
         * component types, which means the advisor must implement
         * IComponentGenerationInfoProvider.
         */
        private List<ComponentGenerationInfo.ComponentType> getApplicableValues() {
            DataType.Field field = ((FieldGenerationInfo)_selectedField.getValue()).getValueReference().getField(_context);
            List<ComponentGenerationInfo.ComponentType> values = ((IComponentGenerationInfoProvider) getChooseFieldComponentsPage().getWizardAdvisor()).getAvailableComponentTypes(field);
            // Sorts the list returned by the advisor in place, by display name.
            Collections.sort(values, new Comparator<ComponentGenerationInfo.ComponentType>() {
                @Override
                public int compare(ComponentGenerationInfo.ComponentType o1, ComponentGenerationInfo.ComponentType o2) {
                    // String.compareTo is case-sensitive, so for example "Zeta" sorts before
                    // "alpha".
                    return o1.getDisplayName().compareTo(o2.getDisplayName());
                }
            });
            return values;
        }

        @Override
        protected IObservableValue doCreateElementObservable(Object element, ViewerCell cell) {
            // Observes the nested bean path on the row's FieldGenerationInfo, here
            // componentGenerationInfo.componentType.
            return BeansObservables.observeValue(element, _beanProperty);
        }
    }
    
    /**
     * Shows each combo entry by its component type display name; every element must be a
     * ComponentGenerationInfo.ComponentType.
     */
    private static class ComponentTypeLabelProvider extends LabelProvider {
        @Override
        public String getText(Object element) {
            // The cast fails for any other element type, so the combo input must hold only
            // component types, as getApplicableValues supplies.
            return ((ComponentGenerationInfo.ComponentType)element).getDisplayName();
        }
    }

}

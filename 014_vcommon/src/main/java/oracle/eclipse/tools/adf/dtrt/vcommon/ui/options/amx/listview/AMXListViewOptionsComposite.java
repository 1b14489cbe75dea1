/*
 * Builds the list-view options panel as a three-column grid: the attribute mapping composite spans
 * the first row, and each later row is a label followed by its controls in the two remaining
 * columns. Every control's selection listener writes the choice into the shared model and then
 * calls firePropertyChange. Change events from the nested mapping composite are re-fired the same
 * way, so listeners on this composite hear every edit. updateLayout copies the model's state back
 * into the controls. The layout and alignment combos are created only when post2_0_0 is set during
 * construction, and each path that touches them checks that flag first.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 *  The AMX ListView Options composite has the following controls.
 *  <ol>
 *    <li>An attribute mapping composite</li>
 *    <li>A layout selection combo and an alignment selection combo (runtimes after the first version only)</li>
 *    <li>List item selection radio buttons</li>
 *    <li>A divider attribute selection combo</li>
 *    <li>A divider mode selection combo</li>
 *  </ol>
 */
public class AMXListViewOptionsComposite<O extends IAMXListViewOptionsModel> extends ModelChangeComposite<O> implements PropertyChangeListener{
    /**
     * Nested mapping composite; this composite registers itself as its listener in the constructor
     * and removes itself again in dispose.
     */
    private ModelChangeComposite<?> _amxListViewSelectionComposite;
    
    /**
     * Item 0 is always the no-divider entry, inserted before the model's attribute names, so index
     * 1 is the first real attribute.
     */
    private Combo _dividerAttributeCombo;
    private Combo _dividerModeOptionsCombo;
    
    private Button _singleItemButton;
    private Button _noneItemButton;
    
    /**
     * Null unless post2_0_0 is true; only the flagged branches of addListeners and updateLayout
     * dereference it.
     */
    private Combo _layoutCombo;
    private Combo _hAlignCombo;
    
    /**
     * Pixel indent applied to each control that follows a row label, so the controls line up.
     */
    public static final int H_INDENT = 15;
    
    /**
     * True when the project's mobile runtime is not the first runtime version;
     * the layout and alignment controls are only shown in that case.
     */
    private boolean post2_0_0 = false;
    
    /**
     * Controls are created in the order they appear in the grid, and listeners are attached last,
     * once every control exists.
     */
    public AMXListViewOptionsComposite(Composite parent, int style, O model) {
      super(parent, style, model);
      setFont(parent.getFont());
      setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      final GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      setLayout(layout);
      
      // Created through the protected factory method, which a subclass may override to supply a
      // different mapping composite.
      _amxListViewSelectionComposite = createAttributeMappingComposite(this);
      final GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
      gd.horizontalSpan = 3;
      _amxListViewSelectionComposite.setLayoutData(gd);
      // Routes each mapping change through propertyChange, which re-fires it from this composite.
      _amxListViewSelectionComposite.addPropertyChangeListener(this);

      /*
       * Layout and alignment controls depend on the project's mobile runtime version
       */
      IDocument document = model.getDocument(); 
      // Without a document or a file, the runtime version cannot be read, so post2_0_0 stays false
      // and the layout and alignment rows are left out.
      if (document != null) {
        IFile file = document.getFile();
        if (file != null) {
          IProject viewProject = file.getProject();
          String version = OEPEMetadataUtil.getMobileRuntimeVersion(viewProject);
          // Any version that isFirstRuntimeVersion rejects gets the two extra rows, placed above
          // the selection and divider rows.
          if (!DTRTvCommonUtil.isFirstRuntimeVersion(version)){
            post2_0_0 = true;
            addListItemLayout(this);
            addListItemHAlign(this);
          }
        }
      }
    
      addListItemSelection(this);
      addDividerAttribute(this);
      addDividerMode(this);
      
      // Must run after every add method, because it attaches listeners to the controls those
      // methods create.
      addListeners();
    }
    
    /**
     * The read-only combo spans the two columns after its label and is filled from the model's
     * layout types. It starts with nothing selected; updateLayout picks the model's value or the
     * first item.
     */
    private void addListItemLayout( AMXListViewOptionsComposite<O> amxListViewOptionsComposite) {
      // Show the layout type label
      Label layoutLabel = new Label(amxListViewOptionsComposite, SWT.NONE);
      layoutLabel.setText(Messages.LISTVIEW_EDITOR_LAYOUT);
      layoutLabel.setToolTipText(Messages.LISTVIEW_EDITOR_LAYOUT_TOOLTIP);
      _layoutCombo = new Combo(amxListViewOptionsComposite, SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.minimumHeight=200;
      gd.horizontalAlignment = SWT.FILL;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalIndent = H_INDENT;
      gd.horizontalSpan = 2;
      _layoutCombo.setLayoutData(gd);
      _layoutCombo.setItems(((IAMXListViewOptionsModel)getModel()).getLayoutTypes().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
      
      
    }

    /**
     * Same shape as the layout row, but the combo is filled from the model's getHAlingTypes list.
     */
    private void addListItemHAlign(AMXListViewOptionsComposite<O> amxListViewOptionsComposite) {
      
      Label hAlignLabel = new Label(amxListViewOptionsComposite, SWT.NONE);
      hAlignLabel.setText(Messages.LISTVIEW_EDITOR_ALIGNMENT);
      hAlignLabel.setToolTipText(Messages.LISTVIEW_EDITOR_ALIGNMENT_TOOLTIP);
      
      _hAlignCombo = new Combo(amxListViewOptionsComposite, SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.minimumHeight=200;
      gd.horizontalAlignment = SWT.FILL;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalIndent = H_INDENT;
      gd.horizontalSpan = 2;
      _hAlignCombo.setLayoutData(gd);
      _hAlignCombo.setItems(((IAMXListViewOptionsModel)getModel()).getHAlingTypes().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
    }

    /**
     * The label takes the first column and the two radio buttons take the other two. Only the
     * first button gets the indent. The initial selection comes from the model's
     * isSingleItemSelected.
     */
    private void addListItemSelection (AMXListViewOptionsComposite<O> amxListViewOptionsComposite) {
      Label itemSelectionLabel = new Label (amxListViewOptionsComposite, SWT.NONE);
      itemSelectionLabel.setText(Messages.AMXListViewOptionsComposite_listItemSelection);
      
      _singleItemButton = new Button (amxListViewOptionsComposite, SWT.RADIO);
      _singleItemButton.setText(Messages.AMXListViewOptionsComposite_singleItem);
      final GridData gd = new GridData ();
      gd.horizontalIndent = H_INDENT;
      _singleItemButton.setLayoutData(gd);
      
      
      _noneItemButton = new Button (amxListViewOptionsComposite, SWT.RADIO);
      _noneItemButton.setText(Messages.AMXListViewOptionsComposite_none);
      
      if (((IAMXListViewOptionsModel)getModel()).isSingleItemSelected()) {
        _singleItemButton.setSelection(true);
      }
      else {
        _noneItemButton.setSelection(true);
      }
    }
    /**
     * The model's attribute names fill the combo, then the no-divider entry is inserted at index
     * 0. For example, names [A, B] give the items [no-divider, A, B].
     */
    private void addDividerAttribute(AMXListViewOptionsComposite<O> amxListViewOptionsComposite) {
      // Show the divider attribute options
      Label dividerAttributeLabel = new Label(amxListViewOptionsComposite, SWT.NONE);
      dividerAttributeLabel.setText(Messages.LISTVIEW_EDITOR_DIVIDER_ATTRIBUTE_OPTION);
      dividerAttributeLabel.setToolTipText(Messages.LISTVIEW_EDITOR_DIVIDER_ATTRIBUTE_DESC);
      _dividerAttributeCombo = new Combo(amxListViewOptionsComposite, SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.minimumHeight=200;
      gd.horizontalAlignment = SWT.FILL;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalIndent = H_INDENT;
      gd.horizontalSpan = 2;
      _dividerAttributeCombo.setLayoutData(gd);
      _dividerAttributeCombo.setItems(((IAMXListViewOptionsModel)getModel()).getAttributeDefinitionNames().
                       toArray(DTRTUtil.EMPTY_STRING_ARRAY));
      _dividerAttributeCombo.add(Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE, 0);
    }

    /**
     * Holds two fixed modes, with FIRST_ALL at index 0. setDividerAttributeAndMode falls back to
     * that index when the model has no mode.
     */
    private void addDividerMode(AMXListViewOptionsComposite<O> amxListViewOptionsComposite) {
      Label dividerModeLabel = new Label(amxListViewOptionsComposite, SWT.NONE);
      dividerModeLabel.setText(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_OPTION);
      dividerModeLabel.setToolTipText(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_DESC);
      _dividerModeOptionsCombo = new Combo(amxListViewOptionsComposite, SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.minimumHeight=200;
      gd.horizontalAlignment = SWT.FILL;
      gd.horizontalSpan = 2;
      gd.horizontalIndent = H_INDENT;
      gd.grabExcessHorizontalSpace = true;
      _dividerModeOptionsCombo.setLayoutData(gd);
      _dividerModeOptionsCombo.add(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_ALL);
      _dividerModeOptionsCombo.add(Messages.LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_LETTER);
    }
    
    /**
     * Detaches the listener from the mapping composite, then disposes this composite.
     */
    @Override
    public void dispose() {
        _amxListViewSelectionComposite.removePropertyChangeListener(this);
        super.dispose();
    }
    

    protected AMXListViewAttributeMappingComposite<?> createAttributeMappingComposite(final Composite parent)
    {
      return new AMXListViewAttributeMappingComposite<>(parent, SWT.NONE, (IAMXListViewOptionsModel)getModel());
    }
    
    /**
     * Each listener writes the new value into the model before firing. The radio listeners check
     * getSelection because SWT also sends a selection event to the button being deselected, and
     * only the newly selected button should update the model.
     */
    private void addListeners(){
            
      this._dividerAttributeCombo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(final SelectionEvent e) {
          // Keeps the model's current mode while the attribute changes. The helper also enables or
          // disables the mode combo to match.
          setDividerAttributeAndMode(_dividerAttributeCombo.getText(), getModel().getDividerMode());
        }
      });
      
      this._dividerModeOptionsCombo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(final SelectionEvent e) {
          getModel().setDividerMode(_dividerModeOptionsCombo.getText());
          firePropertyChange();
        }
      });
      
      this._singleItemButton.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(final SelectionEvent e) {
          if (_singleItemButton.getSelection()) {
            getModel().setSingleItemSelected(true);
            firePropertyChange();
          }
        }
      });
      
      this._noneItemButton.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(final SelectionEvent e) {
          if (_noneItemButton.getSelection()) {
            getModel().setSingleItemSelected(false);
            firePropertyChange();
          }
        }
      });
      
      // Attached only when the layout and alignment combos were created.
      if (post2_0_0) {
        this._layoutCombo.addSelectionListener(new SelectionAdapter() {
             @Override
             public void widgetSelected(final SelectionEvent e) {
               getModel().setLayout(_layoutCombo.getText());
               firePropertyChange();              
             }
        });
        
        this._hAlignCombo.addSelectionListener(new SelectionAdapter() {
          @Override
          public void widgetSelected(final SelectionEvent e) {
            getModel().setHAlign(_hAlignCombo.getText());
            firePropertyChange();              
          }
     });
      }

    }
    
    /**
     * Brings both divider combos and the model into agreement, then always fires a change. For a
     * real attribute, it enables the mode combo and shows either the given mode or item 0. For
     * example, attribute "B" with a null mode selects FIRST_ALL, and the model's mode becomes that
     * text.
     */
    private void setDividerAttributeAndMode(String dividerAttribute, String dividerMode) {
      
      // The check is a string equality against the message text, so an attribute whose name equals
      // that text is treated as no divider.
      if (Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE.equals(dividerAttribute)) {
        // no divider: clear and disable the divider mode combo
        this._dividerModeOptionsCombo.deselectAll();
        this._dividerModeOptionsCombo.setEnabled(false);
        this._dividerAttributeCombo.setText(dividerAttribute);
        getModel().setDividerAttributeName(dividerAttribute);
        getModel().setDividerMode(null);
      } else {
        this._dividerModeOptionsCombo.setEnabled(true);
        this._dividerAttributeCombo.setText(dividerAttribute);
        getModel().setDividerAttributeName(dividerAttribute);
        if (dividerMode == null) {
          this._dividerModeOptionsCombo.select(0);
        } else {
          // A read-only SWT combo only accepts text that matches one of its items, so the next
          // line reads the mode back from the combo instead of trusting the argument.
          this._dividerModeOptionsCombo.setText(dividerMode);
        }
        // Stores what the combo actually shows, which keeps the model and the display the same.
        getModel().setDividerMode(this._dividerModeOptionsCombo.getText());
      }
      firePropertyChange();
    }
    
    /**
     *  This is called from the enclosing page when the page is made "visible". It
     *  refreshes the controls from the data model selection and options.
     */
    @Override
    public void updateLayout() {
      
      _amxListViewSelectionComposite.updateLayout();
      
      // Picks the attribute to show. It uses the model's name when one is set, otherwise the first
      // real attribute at index 1. For example, with no name and items [no-divider, A], the result
      // is A. With only [no-divider], the value stays null and the divider controls are left
      // untouched.
      String dividerAttribute = null;
      if (getModel().isDividerAttributeSelected()) {
        if (getModel().getDividerAttributeName() != null) {
          dividerAttribute = getModel().getDividerAttributeName();
        } else if (this._dividerAttributeCombo.getItemCount() > 1) {
          dividerAttribute = this._dividerAttributeCombo.getItem(1);
        }
      } else {
        dividerAttribute = Messages.LISTVIEW_EDITOR_NO_DIVIDER_VALUE;
      }
      
      if (dividerAttribute != null) {
        // Even a refresh goes through the helper, so it writes to the model and fires a property
        // change.
        setDividerAttributeAndMode(dividerAttribute, getModel().getDividerMode());
      }
      
      // Both buttons are set explicitly so the display matches the model whichever way it changed.
      if (getModel().isSingleItemSelected()) {
        this._singleItemButton.setSelection(true);
        this._noneItemButton.setSelection(false);
      } else {
        this._noneItemButton.setSelection(true);
        this._singleItemButton.setSelection(false);
      }
      
      // When the model has no layout or alignment, the first item is shown. Programmatic select
      // does not fire SWT selection listeners, so that default is not written to the model here.
      if (post2_0_0) {
        if (getModel().getLayout() != null) {
          this._layoutCombo.setText(getModel().getLayout());
        } else {
          this._layoutCombo.select(0);
        }
        
        if (getModel().getHAlign() != null) {
          this._hAlignCombo.setText(getModel().getHAlign());
        } else {
          this._hAlignCombo.select(0);
        }
      }
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Re-fires from this composite with firePropertyChange; the incoming event itself is not
        // passed on.
        firePropertyChange();
        
    }
}

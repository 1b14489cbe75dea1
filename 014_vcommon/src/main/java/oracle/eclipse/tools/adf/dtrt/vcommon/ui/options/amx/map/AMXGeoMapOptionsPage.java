/*
 * Builds a wizard page where the user chooses whether a geo map is placed by an address attribute
 * or by X and Y coordinate attributes, and whether the current row acts as master. createControl
 * builds the widgets, fills them from the options model, and only then attaches listeners. Each
 * later widget change writes to the model and calls the inherited updateStatus. getStatus asks the
 * mapper to validate the model and caches whether the page is complete. A stack layout shows
 * either the address panel or the point panel, and every combo also offers an entry that runs the
 * expression builder instead of being stored.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IGeoMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class AMXGeoMapOptionsPage extends AbstractWizardPage implements PropertyChangeListener {

    private IGeoMapOptionsModel _optionsModel;
    private IOptionsMapper _optionsMapper;
    private CCombo _addressCombo;
    private CCombo _pointXCombo;
    private CCombo _pointYCombo;
    private Button _addressButton;
    private Button _coordinateButton;
    private Button _masterDetailButton;
    /**
     * Returned by isPageComplete. It is set in createControl and on each getStatus call: true
     * unless validation yields an ERROR status.
     */
    private boolean _isComplete;
    /**
     * Its text is appended as the last item of every combo. Choosing that text runs the builder
     * rather than storing the text.
     */
    private CellEditorAction _showExpressionBuilderAction;
    /**
     * Its topControl is either _addressControlComposite or _pointControlComposite, switched by
     * setAddressControlsVisible.
     */
    private StackLayout _stackLayout;
    private Composite _addressControlComposite;
    private Composite _pointControlComposite;
  

    protected AMXGeoMapOptionsPage(String pageName, String helpContextID, 
                                       IGeoMapOptionsModel optionsModel, IOptionsMapper optionsMapper) {
        super(pageName, helpContextID);
        _optionsModel = optionsModel;
        _optionsMapper = optionsMapper;
        _showExpressionBuilderAction = new ShowExpressionBuilderAction();
       
    }

    
    public void createControl(Composite parent) {

        setTitle(AMXGeoMapOptionsMessages.CREATE_GEO_MAP_WIZARD_TITLE);
        setDescription(AMXGeoMapOptionsMessages.CREATE_GEO_MAP_WIZARD_DESC);
        Composite optionsComposite = new Composite(parent, SWT.NONE);
        optionsComposite.setFont(parent.getFont());
        optionsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout layout = new GridLayout();
        // Three columns fit the data type row: label, address radio and coordinate radio. The
        // stacked panel and the master checkbox span all three.
        layout.numColumns = 3;
        optionsComposite.setLayout(layout);

        createDataTypeRadio(optionsComposite);

        createInputCombos(optionsComposite);

        createCurrentRow(optionsComposite);

        // Filling runs before addListeners. Otherwise setSelection and setText here would fire the
        // listeners, writing back into the model and validating before setControl.
        populateData();
        addListeners();
        
        setControl(optionsComposite);
        // Completion is first computed here. A null status, or any severity other than ERROR,
        // counts as complete.
        IStatus status = _optionsMapper.validateModel();
        if (status == null || status.getSeverity() != IStatus.ERROR) {
            _isComplete = true;
        }
        
        // helpContextID comes from the base page. When it is null, no help is attached.
        if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(optionsComposite, helpContextID);
        }

            
    }


    private void populateData() {
        List <String> allStringAttributeNames = _optionsModel.getStringAttributeNames();
        // The builder entry is appended to the list the model returns, so that list must be
        // modifiable or addAll throws.
        allStringAttributeNames.addAll(getActionNames());
        _addressCombo.setItems(allStringAttributeNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY));
        List <String> allNumericAttributeNames = _optionsModel.getNumericAttributeNames();
        allNumericAttributeNames.addAll(getActionNames());
        _pointXCombo.setItems(allNumericAttributeNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY));
        // X and Y get the same items. For example, numeric attributes ["lat","lon"] give both
        // combos ["lat","lon", builder text].
        _pointYCombo.setItems(allNumericAttributeNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY));
        
        // Only the combos of the stored data type get their text from the model. The other panel's
        // combos keep their items but show no text until edited.
        if (_optionsModel.isAddressSelected()) {
            _addressButton.setSelection(true);
            setAddressControlsVisible(true);
            // A null model value leaves the combo text unchanged instead of passing null to
            // setText.
            if (_optionsModel.getAddressValue() != null) {
                _addressCombo.setText(_optionsModel.getAddressValue());
            }
        } else {
            _coordinateButton.setSelection(true);
            setAddressControlsVisible(false);
            if (_optionsModel.getPointXValue() != null) {
                _pointXCombo.setText(_optionsModel.getPointXValue());
            }
            
            if (_optionsModel.getPointYValue() != null) {
                _pointYCombo.setText(_optionsModel.getPointYValue());
            }
        }
        if (_optionsModel.isRowAsMaster()) {
            _masterDetailButton.setSelection(true);
        } else {
            _masterDetailButton.setSelection(false);
        }
    }


    /**
     * Create UI for selecting the map works with data of type Address or Coordinates.
     * @param optionsComposite to create controls on
     */
    private void createDataTypeRadio(Composite optionsComposite) {
        Label label = new Label(optionsComposite, SWT.NONE);
        label.setText(AMXGeoMapOptionsMessages.DATA_TYPE); 

        _addressButton = new Button(optionsComposite, SWT.RADIO);
        _addressButton.setText(AMXGeoMapOptionsMessages.ADDRESS);
        GridData gd = new GridData();
        // The indent visually separates the address radio from the label. The coordinate radio has
        // no extra indent.
        gd.horizontalIndent = 20;
        _addressButton.setLayoutData(gd);
        

        _coordinateButton = new Button(optionsComposite, SWT.RADIO);
        _coordinateButton.setText(AMXGeoMapOptionsMessages.COORDINATE);
    }
    
    /**
     * Create the combobox with it's label exposing the available model options
     * @param optionsComposite to create controls on
     */
    private void createInputCombos(Composite optionsComposite) {
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        // The stack composite spans all three columns and grabs horizontal space, so whichever
        // panel is on top gets the full width.
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        
        GridData comboGridData = new GridData();
        comboGridData.horizontalAlignment = GridData.FILL;
        // comboGridData is used only by the address combo. The point combos get their own GridData
        // instances because a GridData cannot be shared between controls.
        comboGridData.horizontalIndent = 20;
        comboGridData.grabExcessHorizontalSpace = true;
        
        
        // Both panels are children of rootComposite. StackLayout sizes rootComposite to the larger
        // panel and shows only topControl, so switching data types does not resize the page.
        Composite rootComposite=new Composite(optionsComposite,SWT.NONE);
        _stackLayout=new StackLayout();
        rootComposite.setLayoutData(gd);
        rootComposite.setLayout(_stackLayout);
        
        
        _addressControlComposite=new Composite(rootComposite,SWT.NONE);
        //Adding a grid layout with two columns.
        _addressControlComposite.setLayout(new GridLayout(2,false));
        Label addressLabel = new Label(_addressControlComposite, SWT.NONE);
        addressLabel.setText(AMXGeoMapOptionsMessages.ADDRESS_LABEL);
        
        _addressCombo = new CCombo(_addressControlComposite,  SWT.BORDER|SWT.FLAT);
        _addressCombo.setLayoutData(comboGridData);
        
    
        _pointControlComposite=new Composite(rootComposite, SWT.NONE);
        _pointControlComposite.setLayout(new GridLayout(2, false));
        Label pointXLabel = new Label(_pointControlComposite, SWT.NONE);
        pointXLabel.setText(AMXGeoMapOptionsMessages.POINTX);
        
        
        _pointXCombo = new CCombo(_pointControlComposite, SWT.BORDER|SWT.FLAT);
        GridData pointXGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        pointXGridData.horizontalIndent = 20;
        _pointXCombo.setLayoutData(pointXGridData);

        Label pointYLabel = new Label(_pointControlComposite, SWT.NONE);
        pointYLabel.setText(AMXGeoMapOptionsMessages.POINTY);
        _pointYCombo = new CCombo(_pointControlComposite, SWT.BORDER|SWT.FLAT);
        GridData pointYGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        pointYGridData.horizontalIndent = 20;
        _pointYCombo.setLayoutData(pointYGridData);
    }
  
    private void createCurrentRow(Composite optionsComposite) {
        _masterDetailButton = new Button(optionsComposite, SWT.CHECK);
        _masterDetailButton.setText(AMXGeoMapOptionsMessages.SET_MASTER);
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        _masterDetailButton.setLayoutData(gd);
    }
 
    private void addListeners() {

        _addressButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // SWT fires selection on the radio being deselected as well as the one being
                    // selected. The getSelection check makes only the newly chosen radio update
                    // the model and the visible panel.
                    if (_addressButton.getSelection()) {
                        _optionsModel.setAddressSelected(true);
                        setAddressControlsVisible(true);
                        updateStatus(); // validate the options
                    }
                }
            });
        
        _coordinateButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    if (_coordinateButton.getSelection()) {
                        _optionsModel.setAddressSelected(false);
                        setAddressControlsVisible(false);
                        updateStatus(); // validate the options
                    }
                }
            });
         
         _addressCombo.addModifyListener(new ModifyListener() {
                 public void modifyText(ModifyEvent e) {
                     // When the text equals the builder label, the builder runs instead and its
                     // result replaces the text. That setText fires this listener again, and this
                     // time the expression itself is stored and validated.
                     if(_addressCombo.getText().equals(_showExpressionBuilderAction.getText())){
                         handleExpressionBuilderAction(_addressCombo);
                     }else{
                         _optionsModel.setAddressValue(_addressCombo.getText());
                     // updateStatus is inside the else branch, so choosing the builder entry
                     // validates only after the replacement text arrives.
                     updateStatus(); // validate the options
                     }
                 }
             });
         _pointXCombo.addModifyListener(new ModifyListener() {
                 public void modifyText(ModifyEvent e) {
                     if(_pointXCombo.getText().equals(_showExpressionBuilderAction.getText())){
                         handleExpressionBuilderAction(_pointXCombo);
                     }else{
                         _optionsModel.setPointXValue(_pointXCombo.getText());
                         updateStatus(); // validate the options
                     }
                 }
             });
         _pointYCombo.addModifyListener(new ModifyListener() {
                 public void modifyText(ModifyEvent e) {
                     if(_pointYCombo.getText().equals(_showExpressionBuilderAction.getText())){
                         handleExpressionBuilderAction(_pointYCombo);
                     }else{
                         _optionsModel.setPointYValue(_pointYCombo.getText());
                         updateStatus(); // validate the options
                     }
                 }
             });
        _masterDetailButton.addSelectionListener(new SelectionAdapter()
                 {
                 
                 public void widgetSelected(SelectionEvent e)
                 {
                  // The model flag mirrors the checkbox state on each toggle, followed by
                  // revalidation.
                  if(_masterDetailButton.getSelection())
                      _optionsModel.setRowAsMaster(true);
                                  else
                                      _optionsModel.setRowAsMaster(false);
                  updateStatus();
                 }
                 });
    }
  
    private void setAddressControlsVisible(boolean visible){
        if(visible){
            // After topControl changes, the parent must be laid out again. Without that, the
            // previously shown panel would stay visible.
            _stackLayout.topControl = _addressControlComposite;
           _addressControlComposite.getParent().layout();
        }else{
            _stackLayout.topControl = _pointControlComposite;
            _pointControlComposite.getParent().layout();
        }
    }
    
     
    /**
     * Any property change on an object this page listens to revalidates the page.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }

    /**
     * Reports the cached flag without validating. It only changes when createControl or getStatus
     * runs.
     */
    public boolean isPageComplete() {
        return _isComplete;
    }

    @Override
    protected IStatus getStatus() {
        IStatus status = _optionsMapper.validateModel();
        // Only ERROR blocks completion. For example, a WARNING status still leaves the page
        // complete, while a null status also counts as complete.
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            _isComplete = false;
        } else {
            _isComplete = true;
        }
        return status;
    }
    
    /**
     * Returns a new one-element list holding the builder label, so each combo's addAll gets its
     * own copy.
     */
    private List <String> getActionNames(){
        List <String> toReturn=new ArrayList <String>();
        toReturn.add(_showExpressionBuilderAction.getText());
        return toReturn;
    }
    
    private void handleExpressionBuilderAction(CCombo combo){
        // The builder is opened over the combo's shell with the model's document as input. Its
        // returned expression becomes the combo text.
        String expressionString = _showExpressionBuilderAction.runAndGetValue(ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(combo.getShell(),_optionsModel.getDocument()));
        // A null result becomes an empty string. Through the modify listener, that empty text is
        // what reaches the model.
        expressionString = expressionString != null ? expressionString : ""; //$NON-NLS-1$
        combo.setText(expressionString);
    }
}

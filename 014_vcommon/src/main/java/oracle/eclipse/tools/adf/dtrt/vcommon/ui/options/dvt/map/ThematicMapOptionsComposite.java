/*
 * Builds the SWT form that edits a thematic map options model. Area and Points radios swap a stack
 * layout between an area group (area layer text and location combo) and a point group (area layer
 * dropdown, city-or-coordinate radios, and location, longitude and latitude combos), with a
 * row-as-master checkbox below. The constructor creates the controls, fills them from the model,
 * and only then attaches listeners, so the initial setText calls neither write back to the model
 * nor raise change events. After that, each listener copies the user's choice into the model and
 * calls the inherited firePropertyChange. The editable combos end with an extra expression builder
 * item; picking it opens the builder and puts the result into the combo, and the public
 * updateLayout resynchronises the area/point choice and the area layer list from the model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The <i>ThematicMapOptionsComposite</i> class is responsible for creating the controls for the ThematicMap data binding
 * wizard.
 */
public 
class ThematicMapOptionsComposite<O extends IThematicMapOptionsModel>  
  extends ModelChangeComposite<O> 
  implements PropertyChangeListener

{
  
  //combo to select location data attribute, enabled if user selects city option
  private CCombo _pointLocationCombo;
  
  // Combo to select longitude value from the attributes
  private CCombo _longitudeCombo;
  
  // Combo to select latitude value from the attributes
  private CCombo _latitudeCombo;
  
  // Selects the city data type; _coordinateButton selects coordinates
  private Button _addressButton;

  private Button _coordinateButton;

  /**
   * Checkbox mirroring the model's row-as-master flag; populateData sets it from the model and its
   * listener writes it back.
   */
  private Button _masterDetailButton;
  
  /**
   * Area and Points radios sit in the outer grid's first row and decide which group the stack
   * shows.
   */
  private Button _areaButton;
  
  private Button _pointButton;
  
  /**
   * Holds both groups; only the StackLayout's top control is visible, so switching needs both a
   * new topControl and a layout() call.
   */
  private Composite stackComposite;
  
  private StackLayout layout;
  
  private Group _areaGroup;
  
  private Group _pointGroup;
  
  private CCombo _areaLocationCombo;
  
  /**
   * Disabled field showing the model's area layer; it is filled only by updateLayout, never by the
   * user.
   */
  private Text   _areaLayerText;
  
  //location of the area layer file for point data type
  private Combo  _pointAreaLayerCombo ;
  
  //Action that will provide expresion builder functionality
  private CellEditorAction _showExpressionBuilderAction;
  
  /**
   * 
   * @param parent
   * @param style
   * @param model
   */
  public 
  ThematicMapOptionsComposite (Composite parent, 
                                int style,
                                O model)
  {
    super(parent, 
          style,
          model);
    // Inherits the parent's font so the form matches the surrounding wizard.
    this.setFont(parent.getFont());
    setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, true));
    // This local grid layout shadows the field named layout, which holds the stack layout created
    // in createAreaAndPointRadio.
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    setLayout(layout);
    
    //Used in populateData too
    _showExpressionBuilderAction = 
      new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);
    // Order matters: controls must exist before populateData fills them and before addListeners,
    // and the expression builder action must exist first because addCustomActions reads its text.
    createAreaAndPointRadio(this);
    createCurrentRow(this); 
    // populate
    populateData();
    
    // add listeners
    addListeners();
  }
  
  /**
   * Fills the outer two-column grid: the two radios share row one, and the stack composite spans
   * both columns in row two.
   */
  private void
  createAreaAndPointRadio(Composite optionsComposite) 
  {
    _areaButton = new Button(optionsComposite, SWT.RADIO);
    _areaButton.setText(Messages.ThematicMapOptionsPage_Area);
    GridData gd = new GridData();
    _areaButton.setLayoutData(gd);
    
    _pointButton = new Button(optionsComposite, SWT.RADIO);
    _pointButton.setText(Messages.ThematicMapOptionsPage_Points);
        
    // Spans both columns and grabs width so either group can use the full form width.
    stackComposite = new Composite(optionsComposite , SWT.NONE );
    layout = new StackLayout();
    stackComposite.setLayout(layout);
    gd = new GridData(GridData.FILL, GridData.FILL, true, false);
    gd.horizontalSpan = 2;
    stackComposite.setLayoutData(gd);
    
    _areaGroup = new Group(stackComposite , SWT.NONE);
    _areaGroup.setLayout(new GridLayout(2, false));
    _areaGroup.setText(Messages.ThematicMapOptionsPage_Configure_Area);
    gd = new GridData(GridData.FILL, GridData.FILL, true, true);
    _areaGroup.setLayoutData(gd);
    
    _pointGroup = new Group(stackComposite , SWT.NONE);
    // Three columns give each point row a label plus a control spanning two columns, or a label
    // plus the two data type radios.
    _pointGroup.setLayout(new GridLayout(3, false) ); 
    _pointGroup.setText(Messages.ThematicMapOptionsPage_Configure_Points);
    gd = new GridData(GridData.FILL, GridData.FILL, true, true);
    _pointGroup.setLayoutData(gd);
    
    addControlsToAreaControl(_areaGroup);
    addControlsToPointControl(_pointGroup);
    
    // The area group shows at first; updateLayout and the radio listeners later switch to the
    // point group when the model asks for it.
    layout.topControl = _areaGroup ;
    stackComposite.layout();
    
  }
  
  /**
   * Creation order fills the point group's three-column grid row by row: the area layer row, the
   * data type row, then the location, longitude and latitude rows.
   */
  private void 
  addControlsToPointControl(Composite pointComposite)
  {
    createAreaLabelCombo(pointComposite);
    // create location data type (address/coordinate)
    createDataTypeRadio(pointComposite);
    // create editable combos for location data type, used attribute names
    // will be populated in the combo
    
    // combo to select location data attribute, enabled if user selects city option
    // Combo to select longitude value from the attributes
    // Combo to select latitude value from the attributes
    createInputCombos(pointComposite);
  }
  
  /**
   * The read-only dropdown starts empty; updateLayout loads its items from getPoint_AreaLayerItems
   * each time it runs.
   */
  private void createAreaLabelCombo(Composite pointComposite)
  {
    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    // A 20-pixel indent and a span of two put the dropdown in columns two and three, aligned with
    // the combos below it.
    gd.horizontalIndent = 20;
    gd.horizontalSpan = 2;
    gd.grabExcessHorizontalSpace = true;
    
    Label areaLayerLabel = new Label(pointComposite, SWT.NONE);
    areaLayerLabel.setText(Messages.ThematicMapOptionsPage_Area_Layer);
    
    _pointAreaLayerCombo = new Combo(pointComposite, 
        SWT.BORDER | SWT.READ_ONLY );
    _pointAreaLayerCombo.setLayoutData(gd); 
  }

  /**
   * Two rows in a two-column grid; the same GridData instance lays out both the text field and the
   * location combo.
   */
  private void 
  addControlsToAreaControl(Composite areaComposite )
  {
      GridData gd = new GridData();
      gd.horizontalAlignment = GridData.FILL;
      gd.horizontalIndent = 20;
      gd.grabExcessHorizontalSpace = true;
      
      Label areaLayerLabel = new Label(areaComposite, SWT.NONE);
      areaLayerLabel.setText(Messages.ThematicMapOptionsPage_Area_Layer);
     _areaLayerText = new Text(areaComposite, SWT.BORDER);
      _areaLayerText.setLayoutData(gd); 
      // Kept disabled because its value comes from the model through updateLayout.
      _areaLayerText.setEnabled(false);
      
      Label areaLocationLabel = new Label(areaComposite, SWT.NONE);
      areaLocationLabel.setText(Messages.ThematicMapOptionsPage_Location);
    
      // A flat, editable CCombo, so the user can type a free value or pick an attribute or the
      // expression builder item.
      _areaLocationCombo = new CCombo(areaComposite ,
          SWT.FLAT | SWT.BORDER);
      _areaLocationCombo.setLayoutData(gd);  
  }
  
  /**
   * Loads the combo items first and then the stored values, so each setText matches an item where
   * possible; a null stored value leaves the combo blank rather than calling setText.
   */
  private void
  populateData() 
  {
    // populate data for string type
    List<String> allStringAttributeNames = 
      getModel().getStringAttributeNames();
    String[] stringAttrs = 
      allStringAttributeNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY);
    
    // With string attributes ["Name", "City"], this yields ["Name", "City", builder text]; the
    // same array fills both location combos.
    String[] attrWithActions = addCustomActions(stringAttrs);
    _pointLocationCombo.setItems(attrWithActions);
    _areaLocationCombo.setItems(attrWithActions);
    
    // populate data for numeric type
    List<String> allNumericAttributeNames = 
      getModel().getNumericAttributeNames();
    String[] numericAttrs = 
      allNumericAttributeNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY);
    
    // Longitude and latitude list only numeric attributes, plus the same trailing builder item.
    String[] numericAttrsWithAction = addCustomActions(numericAttrs);
    _longitudeCombo.setItems(numericAttrsWithAction);
    _latitudeCombo.setItems(numericAttrsWithAction);
    
    //area location as expression
    if( getModel().getAreaLocation() != null ) {
      _areaLocationCombo.setText( getModel().getAreaLocation() );
    }
    
    // set city or coordinate
    if(getModel().isCitySelected()) 
    {
      // City mode leaves the point location combo enabled and turns off both coordinate combos,
      // matching the address radio's listener.
      _addressButton.setSelection(true);
      _longitudeCombo.setEnabled(false);
      _latitudeCombo.setEnabled(false);
      // set the value from the model
      if(getModel().getPointLocation() != null) 
      {
        _pointLocationCombo.setText(getModel().getPointLocation());
      }
    }
    else 
    {
      // Coordinate mode is the opposite: the location combo is disabled and the longitude and
      // latitude combos take the stored values.
      _coordinateButton.setSelection(true);
      _pointLocationCombo.setEnabled(false);
      if(getModel().getLongitudeValue() != null) 
      {
        _longitudeCombo.setText(getModel().getLongitudeValue());
      }
      if( getModel().getLatitudeValue() != null )
      {
        _latitudeCombo.setText(getModel().getLatitudeValue());
      }
    }

    if(getModel().isRowAsMaster()) 
    {
      _masterDetailButton.setSelection(true);
    }
    else 
    {
      _masterDetailButton.setSelection(false);
    }
  }
    
  /**
   * Puts the label in column one and the City and Coordinate radios in columns two and three of
   * the point group.
   */
  private void
  createDataTypeRadio(Composite optionsComposite) 
  {
    Label l = new Label(optionsComposite, SWT.NONE);
    l.setText(Messages.ThematicMapOptionsPage_DataType);
    
    _addressButton = new Button(optionsComposite, SWT.RADIO);
    _addressButton.setText(Messages.ThematicMapOptionsPage_City);
    GridData gd = new GridData();
    gd.horizontalIndent = 20;
    _addressButton.setLayoutData(gd); 
    
    _coordinateButton = new Button(optionsComposite, SWT.RADIO);
    _coordinateButton.setText(Messages.ThematicMapOptionsPage_Coordinate);  
    
  }
  /**
   * One GridData is shared by all three combos, so each spans two columns with the same 20-pixel
   * indent after its label.
   */
  private void
  createInputCombos(Composite optionsComposite) 
  {
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    gd.horizontalAlignment = GridData.FILL;
    gd.horizontalIndent = 20;
    gd.grabExcessHorizontalSpace = true;
    
    Label locationLabel = new Label(optionsComposite, SWT.NONE);
    locationLabel.setText(Messages.ThematicMapOptionsPage_Point_Location);
    
    _pointLocationCombo = new CCombo(optionsComposite , 
       SWT.FLAT | SWT.BORDER);
    _pointLocationCombo.setLayoutData(gd);       
    
    Label longitudeLabel = new Label(optionsComposite, SWT.NONE);
    longitudeLabel.setText(Messages.ThematicMapOptionsPage_Longitude);
    
    _longitudeCombo = new CCombo(optionsComposite , 
       SWT.FLAT | SWT.BORDER);
    _longitudeCombo.setLayoutData(gd); 
    
    
    Label latitudeLabel = new Label(optionsComposite, SWT.NONE);
    latitudeLabel.setText(Messages.ThematicMapOptionsPage_Latitude);
    
    _latitudeCombo = new CCombo(optionsComposite , 
       SWT.FLAT | SWT.BORDER);
    _latitudeCombo.setLayoutData(gd); 
    
  }
  
 
  /**
   * Places the checkbox across both outer columns, below the stack composite.
   */
  private void 
  createCurrentRow(Composite optionsComposite) 
  {
    _masterDetailButton = new Button(optionsComposite, SWT.CHECK);
    _masterDetailButton.setText(Messages.ThematicMapOptionsPage_Set_Row_As_Master);
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    _masterDetailButton.setLayoutData(gd);
    
  }
  
  //add listeners to different controls in Thematic wizard page
  private void 
  addListeners() 
  {
    // Each radio handler updates the model's area/point flags and the visible group before
    // notifying listeners.
    _areaButton.addSelectionListener( 
      new SelectionAdapter() {
        @Override
        public void
        widgetSelected(SelectionEvent e){
          selectAreaButton();
          firePropertyChange();
        }
      } );
    
    _pointButton.addSelectionListener( 
      new SelectionAdapter() {
        @Override
        public void
        widgetSelected(SelectionEvent e){
          selectPointButton();
          firePropertyChange();
        }
      } );
    
    // The chosen area layer name goes straight into the model.
    _pointAreaLayerCombo.addSelectionListener( 
      new SelectionAdapter() {
        @Override
        public void
        widgetSelected(SelectionEvent e){
          getModel().setPoint_AreaLayer(
              _pointAreaLayerCombo.getText());
          firePropertyChange();
        }
      } );
    
    _addressButton.addSelectionListener( 
      new SelectionAdapter() {
        @Override
        public void
        widgetSelected(SelectionEvent e){
          // SWT also sends selection events to the radio being deselected, so the model changes
          // only when this button is now selected; the change event still fires either way.
          if(_addressButton.getSelection()) 
          {
            _pointLocationCombo.setEnabled(true);
            getModel().setCitySelected(true);
            _longitudeCombo.setEnabled(false);
            _latitudeCombo.setEnabled(false);
          }
          firePropertyChange();
        }
      } );
    
    _coordinateButton.addSelectionListener( 
      new SelectionAdapter() {
        @Override
        public void
        widgetSelected(SelectionEvent e){
          if(_coordinateButton.getSelection()) 
          {
            _pointLocationCombo.setEnabled(false);
            getModel().setCitySelected(false);
            _longitudeCombo.setEnabled(true);
            _latitudeCombo.setEnabled(true);
          }
          firePropertyChange();
        }
      } );
    
    // Modify listeners run on every keystroke and on every setText, including the one made by
    // handleExpressionBuilderAction.
    _areaLocationCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String comboValue = _areaLocationCombo.getText();
        // If the builder item is picked, its label is never stored; the builder's result is set as
        // the combo text, this listener runs again, and that value is stored. A null result stores
        // an empty string.
        if(comboValue.equals(_showExpressionBuilderAction.getText())) 
        {
          // if user has selected "Expression builder" then show
          // the expression builder
          handleExpressionBuilderAction(_areaLocationCombo);
        }
        else {
          getModel().setAreaLocation(comboValue);
          firePropertyChange();
        }
      }});
    
    // Same builder-or-store logic as the area location combo, writing to the model's point
    // location.
    _pointLocationCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String comboValue = _pointLocationCombo.getText();
        if(comboValue.equals(_showExpressionBuilderAction.getText())) 
        {
          // if user has selected "Expression builder" then show
          // the expression builder
          handleExpressionBuilderAction(_pointLocationCombo);
        }
        else {
          getModel().setPointLocation(comboValue);
          firePropertyChange();
        }
      }});
    
    // Same pattern for longitude; typed text goes to the model without any numeric check.
    _longitudeCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String comboValue = _longitudeCombo.getText();
        if(comboValue.equals(_showExpressionBuilderAction.getText())) 
        {
          // if user has selected "Expression builder" then show
          // the expression builder
          handleExpressionBuilderAction(_longitudeCombo);
        }
        else {
          getModel().setLongitudeValue(comboValue); 
          firePropertyChange();
        }
    }});
    
    // Same pattern for latitude, writing to the model's latitude value.
    _latitudeCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String comboValue = _latitudeCombo.getText();
        if(comboValue.equals(_showExpressionBuilderAction.getText())) 
        {
          // if user has selected "Expression builder" then show
          // the expression builder
          handleExpressionBuilderAction(_latitudeCombo);
        }
        else {
          getModel().setLatitudeValue(comboValue);
          firePropertyChange();
        }
    }});

    // Copies the checkbox state into the model on every toggle.
    _masterDetailButton.addSelectionListener( 
      new SelectionAdapter() 
      {
        @Override
        public void 
        widgetSelected(SelectionEvent e)
        {
          if(_masterDetailButton.getSelection())
              {
            getModel().setRowAsMaster(true);
              }
          else
          {
            getModel().setRowAsMaster(false);
          }
          firePropertyChange();
        }
        
      } );
  }
  
  /**
   * Passes on any change event this composite receives as its own change notification.
   */
  @Override
  public void 
  propertyChange(PropertyChangeEvent evt) 
  {
      this.firePropertyChange();
  }

  /**
   * Resyncs from the model: the point layer list is reloaded on every call, then either the area
   * mode or the point mode is forced.
   */
  @Override
  public void 
  updateLayout() 
  {
      boolean areaLayerSelected = getModel().isAreaSelected();
      
      _pointAreaLayerCombo.removeAll();
      _pointAreaLayerCombo.setItems(getModel().
          getPoint_AreaLayerItems().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
      
      
      if( areaLayerSelected ){
        _areaButton.setEnabled( true );
        _areaButton.setSelection( true );
        _pointButton.setSelection( false );
        // In area mode, the Points radio is enabled only as far as the model's getPointButtonState
        // allows.
        _pointButton.setEnabled( getModel().getPointButtonState() );
        _areaLayerText.setText( getModel().getArea_AreaLayer() );
        selectAreaButton();
        
      } else {
        
        // The model's stored point layer wins; if there is none, the first item is chosen and
        // written back so the model holds a layer. With no items, the combo stays empty.
        if( getModel().getPoint_AreaLayer() != null ){
          _pointAreaLayerCombo.setText( 
              getModel().getPoint_AreaLayer() );
        }else if ( _pointAreaLayerCombo.getItemCount() > 0 ){
          _pointAreaLayerCombo.select( 0 ); 
          getModel().setPoint_AreaLayer( 
              _pointAreaLayerCombo.getItem(0));
        }
        
        _pointAreaLayerCombo.setEnabled(
            getModel().getPointAreaLayerComboState());
        
        // In point mode, the Area radio is cleared and disabled, so the user cannot switch back
        // from here.
        _areaButton.setSelection( false );
        _areaButton.setEnabled( false );
        
         _pointButton.setSelection( true );
        selectPointButton();
      }
  }
  
  private void
  selectAreaButton()
  {
    // Setting both flags keeps exactly one of area and point selected in the model.
    getModel().setAreaSelected(true);
    getModel().setPointSelected(false);
    layout.topControl = _areaGroup ;
    stackComposite.layout();
  
  }
  
  private void
  selectPointButton()
  {
   // select the first area layer if none is selected yet
   if( _pointAreaLayerCombo.getSelectionIndex() == -1 &&
       _pointAreaLayerCombo.getItemCount() > 0 ){
     _pointAreaLayerCombo.select( 0 );
     getModel().setPoint_AreaLayer(_pointAreaLayerCombo.getItem(0));
   } 
   // Runs after the default layer is chosen, so the model never reports points selected with an
   // empty layer when items exist.
   getModel().setAreaSelected(false);
   getModel().setPointSelected(true);
   layout.topControl = _pointGroup;      
   stackComposite.layout();
    
  }

/**
 * Method to add custom actions like Expression Builder to 
 * lists like Point Location that will be shown
 * in drop-down of editable combo.
 * 
 * -- Keep the actions at the end
 * 
 * @param inputArray
 * @return
 */
  private String[]
  addCustomActions(String[] inputArray) 
  {
    // copyOf pads one null slot at the end, which then takes the action text; for two attributes
    // the result has length three with the action at index two, and an empty input gives a
    // one-item array.
    String[] toReturn = Arrays.copyOf(inputArray, inputArray.length + 1);
    // add other actions here. Keep actions at the end
    toReturn[toReturn.length - 1] = 
        _showExpressionBuilderAction.getText();
    return toReturn;
  }
  
  /**
   * Opens the expression builder for this combo's shell and the model's document, then writes its
   * result into the combo.
   */
  private void
  handleExpressionBuilderAction(CCombo combo) 
  {
    String expressionString =
      _showExpressionBuilderAction.runAndGetValue(
          ShowExpressionBuilderUtil.
            getInputForShowExpressionBuilderAction(
                combo.getShell(), 
                getModel().getDocument()));
    // fall back to empty text if no value was returned
    expressionString = expressionString != null ? 
        expressionString : "";
    // This setText fires the combo's modify listener again, which stores the new text in the
    // model.
    combo.setText(expressionString);    
  }
  

}

/*
 * Builds an options panel for an NBox component: four editable combos bound to the model's row,
 * column, label and secondary label, above a tab folder with one tab each for the node, icon and
 * indicator marker models. Each combo lists the model's label items plus one extra entry that,
 * when picked, opens an expression builder and puts its result into the combo. Each tab holds
 * attribute group, match rule and exception rule child composites, and picking an attribute group
 * loads that element's rule managers into the two rule composites. Combo edits and any child
 * change go out through firePropertyChange, and the panel stays registered with its children until
 * dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxMarkerOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxNodeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.ExceptionRuleComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.MatchRuleComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;
import oracle.eclipse.tools.common.util.fileio.FileUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Implements PropertyChangeListener so that edits made in its child composites reach this panel's
 * own listeners.
 */
public class NBoxNodeOptionsComposite extends ModelChangeComposite<INBoxOptionsModel>
    implements PropertyChangeListener {

	/**
	 * Width hint in pixels for each top combo; grabExcessHorizontalSpace lets the combos grow
	 * beyond it.
	 */
	private static final int COMBO_WIDTH = 100;
	// Row
	private CCombo rowValueCombo;
	// Column
	private CCombo columnValueCombo;
	// Label
	private CCombo labelValueCombo;
	// Secondary label
	private CCombo secondaryValueCombo;

	/**
	 * Supplies both the text of the extra combo entry and the expression builder that runs when
	 * that entry is picked.
	 */
	private CellEditorAction _showExpressionBuilderAction;
	//folder to hold diff tabs
	private TabFolder folder;

	private TabItem nodeItem;
	private TabItem iconItem;
	private TabItem indicatorItem;
	
	/**
	 * Child composites that have this panel registered as a property change listener, kept so that
	 * dispose can unregister from each one.
	 */
	private List<ModelChangeComposite<?>> childrenModelComposite;
	
    public NBoxNodeOptionsComposite(Composite parent,
                                    int style,
                                    INBoxOptionsModel model) {
        super(parent,style,model);                
        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                                   true)); 
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        this.setLayout(layout);
        _showExpressionBuilderAction = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction); 
        childrenModelComposite = new ArrayList<ModelChangeComposite<?>>();
        addCombos(this);
        addTabs(this);
        // The combos and tabs must exist before populateOptions fills them, and listeners are
        // added last so the initial setText calls neither write back to the model nor fire a
        // property change.
        populateOptions();       
        addListeners();
    }
    
    private void addCombos(NBoxNodeOptionsComposite nBoxNodeOptionsComposite){
    	Composite parent = new Composite(nBoxNodeOptionsComposite, SWT.NONE);
    	// Four columns hold label and combo pairs, so row and column share the first line and
    	// label and secondary label share the second.
    	GridLayout gridLayout = new GridLayout(4, false);
		parent.setLayout(gridLayout);
		GridData subCompGd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		parent.setLayoutData(subCompGd);
		GridData comboGD = new GridData();
		comboGD.widthHint = COMBO_WIDTH;
		comboGD.grabExcessHorizontalSpace = true;
		comboGD.horizontalAlignment = GridData.FILL;
		
		// All four combos get the same list: the model's label items with the expression builder
		// entry appended last.
		String[] labels = ((INBoxOptionsModel)getModel()).getLabelItems().toArray(DTRTUtil.EMPTY_STRING_ARRAY);
		labels = addCustomActions(labels);
		
        Label rowLabel = new Label(parent, SWT.NONE);
        rowLabel.setText(Messages.NBoxNodeOptionsComposite_row);        
        rowValueCombo = new CCombo(parent, SWT.BORDER | SWT.FLAT);
        rowValueCombo.setLayoutData(comboGD);
        rowValueCombo.setItems(labels);
        
        Label columnLabel = new Label(parent, SWT.NONE);
        columnLabel.setText(Messages.NBoxNodeOptionsComposite_column);
        columnValueCombo = new CCombo(parent, SWT.BORDER | SWT.FLAT);
        columnValueCombo.setLayoutData(comboGD);
        columnValueCombo.setItems(labels);

        Label label_Label = new Label(parent, SWT.NONE);
        label_Label.setText(Messages.NBoxNodeOptionsComposite_label);
        labelValueCombo = new CCombo(parent, SWT.BORDER | SWT.FLAT);
        labelValueCombo.setLayoutData(comboGD);
        labelValueCombo.setItems(labels);

        Label secondaryLabelCombo = new Label(parent, SWT.NONE);
        secondaryLabelCombo.setText(Messages.NBoxNodeOptionsComposite_secondaryLabel);
        secondaryValueCombo = new CCombo(parent, SWT.BORDER | SWT.FLAT);
        secondaryValueCombo.setLayoutData(comboGD);
        secondaryValueCombo.setItems(labels);         
    }
    
    private void addTabs(Composite nbox){
    	
    	Composite parent = new Composite(nbox, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parent.setLayout(gridLayout);
		GridData subCompGd = new GridData(GridData.FILL, GridData.FILL, true, true);
		parent.setLayoutData(subCompGd);
		
    	folder = new TabFolder(parent, SWT.NONE);
    	GridData gd = new GridData(GridData.FILL_BOTH);
    	folder.setLayoutData(gd);
    	
    	nodeItem = new TabItem(folder, SWT.NONE);
    	nodeItem.setText(Messages.NBoxNodeOptionsComposite_node); 
    	
    	iconItem = new TabItem(folder, SWT.NONE);
    	iconItem.setText(Messages.NBoxNodeOptionsComposite_icon); 
    	
    	indicatorItem = new TabItem(folder, SWT.NONE);
    	indicatorItem.setText(Messages.NBoxNodeOptionsComposite_indicator); 
    	
    	
    	// Each tab gets its own composite built from the matching marker model, in the same node,
    	// icon, indicator order as the tab items.
    	Composite nodeItemComposite = createTabItemComposite(folder, getModel().getNodeMarkerOptionsModel());
    	nodeItem.setControl(nodeItemComposite);
    	
    	Composite iconItemComposite = createTabItemComposite(folder, getModel().getIconMarkerOptionsModel());
    	iconItem.setControl(iconItemComposite);
    	
    	Composite indicatorItemComposite = createTabItemComposite(folder, getModel().getIndicatorMarkerOptionsModel());
    	indicatorItem.setControl(indicatorItemComposite);
    }
    
    private Composite createTabItemComposite(Composite folder, INBoxNodeOptionsModel nodeOptionsModel){
    	Composite tabItemComposite = new Composite(folder, SWT.NONE);
    	GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    	tabItemComposite.setLayoutData(gd);
    	// The four columns hold the shape radio, the image radio, the stacked shape/image editor
    	// and the browse button; the child composites below span all four.
    	tabItemComposite.setLayout(new GridLayout(4, false));
    	
    	// Shape and image controls are built only for marker models; any other node model gets
    	// just the attribute group and rule composites.
    	if(nodeOptionsModel instanceof INBoxMarkerOptionsModel){
    		final INBoxMarkerOptionsModel markerOptionsModel = (INBoxMarkerOptionsModel)nodeOptionsModel;
    		
	    	//first row
	    	final Button shapeButton = new Button(tabItemComposite, SWT.RADIO);
			// Shape is the default radio, and setControlData overrides it from the model when
			// image is selected.
			shapeButton.setSelection(true);
			shapeButton.setText(Messages.NBoxNodeOptionsComposite_shape);
	    	
			final Button imageButton = new Button(tabItemComposite, SWT.RADIO);
			imageButton.setText(Messages.NBoxNodeOptionsComposite_image);
	    	
			final Composite imageComposite = new Composite(tabItemComposite, SWT.NONE);
			gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			imageComposite.setLayoutData(gd);
			// The StackLayout shows either the shape combo or the image path text in the same
			// cell, switched by setControlData.
			final StackLayout stackLayout = new StackLayout();
			imageComposite.setLayout(stackLayout);
			
			final Combo shapeCombo = new Combo(imageComposite, SWT.READ_ONLY);
			shapeCombo.setItems(markerOptionsModel.getShapeValues());
			
			final Text imageText = new Text(imageComposite, SWT.BORDER);
							
			final Button browseButton = new Button(tabItemComposite, SWT.NONE);
			browseButton.setText("...");//$NON-NLS-1$
			browseButton.setToolTipText(Messages.NBoxNodeOptionsComposite_browse); 
			
			// Syncs the radios, the visible editor and the browse button to the model before any
			// listener is attached, so its setText calls do not push values back to the model.
			setControlData(markerOptionsModel, shapeCombo, stackLayout,shapeButton, imageButton, imageText, browseButton);
			
			//row 1 selection listeners
			shapeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// SWT also sends a selection event to the radio that is being unselected, so
					// only the button that became selected updates the model.
					if(shapeButton.getSelection()){
						markerOptionsModel.setImageSelected(false);
						markerOptionsModel.setShapeSelected(true);
						setControlData(markerOptionsModel, shapeCombo, stackLayout,shapeButton, imageButton, imageText, browseButton);
			        }
				}
			});
			
			imageButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if(imageButton.getSelection()){
						markerOptionsModel.setShapeSelected(false);
						markerOptionsModel.setImageSelected(true);
						setControlData(markerOptionsModel, shapeCombo, stackLayout,shapeButton, imageButton, imageText, browseButton);
					}
				}
			});
			
			//row-2 listeners
			shapeCombo.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					String selectedShape = shapeCombo.getText();
					markerOptionsModel.setSelectedShape(selectedShape);
				}
			});
			
			imageText.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					String selectedImage = imageText.getText();
					markerOptionsModel.setSelectedImage(selectedImage);
				}
			});
			
			browseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The web content folder of the project that owns the edited document is both
					// the dialog's start folder and the base for relative paths.
					IContainer webContainer =
						ProjectUtils.getWebContentContainer(getModel()
							.getDocument().getFile().getProject());
					String webContainerLocation =
						webContainer.getLocation().toString();
					String imageFilePath = handleImageFileSelection(webContainerLocation);
					if(imageFilePath != null){
						imageText.setText(imageFilePath);
					}
				}
				
				private String handleImageFileSelection(String webContainerLocation){
					
					FileDialog dialog =
						new FileDialog(browseButton.getShell(),
							SWT.OPEN);
					initializeDialog(dialog, webContainerLocation);
					// open returns null on cancel; processFileSelection passes that null back, so
					// the text field is left unchanged.
					String selectedFile = dialog.open();
					String fileInfo = processFileSelection(selectedFile, webContainerLocation);
					return fileInfo;
				}
				
				private String processFileSelection(String selectedFile, String webContainerLocation){
					if (selectedFile != null) {
						// Separators are normalized so the prefix test matches the forward-slash
						// location string.
						selectedFile = selectedFile.replace('\\', '/');
						if (selectedFile.startsWith(webContainerLocation)) {
							// Example: location /ws/p/WebContent and file
							// /ws/p/WebContent/img/a.png give img/a.png; the +1 drops the slash
							// after the folder name.
							selectedFile =
								selectedFile.substring(webContainerLocation.length() + 1);
							return selectedFile;
						} else {
							// If the file is outside of the project, ask the
							// user
							// if it should be copied to the project
							boolean performSave =
								MessageDialog.openConfirm(
										browseButton.getShell(),
									Messages.NBoxNodeOptionsComposite_imageLocationProblem,
										Messages.NBoxNodeOptionsComposite_imageLocationQuestion);
							if (performSave) {
								FileDialog saveDialog =
									new FileDialog(browseButton.getShell(),
										SWT.SAVE);
								initializeDialog(saveDialog, webContainerLocation);
								// Suggests the source's bare file name, the part after its last
								// slash.
								saveDialog.setFileName(selectedFile.substring(selectedFile.lastIndexOf('/') + 1));
								String dialogSelection = saveDialog.open();
								if (dialogSelection != null) {
									File target = new File(dialogSelection);
									File source = new File(selectedFile);
									try {
										FileUtil.copy(source, target);
										// Sends the saved path through the same check, so a target
										// inside the web folder gives a relative path and a target
										// outside it asks again.
										return processFileSelection(dialogSelection, webContainerLocation);
									} catch (IOException e) {
										//TODO Log exception
									}
								}
							}
						}
					}
					// Reached when the user declines, cancels the save dialog or the copy throws;
					// in those cases the absolute path with forward slashes is returned.
					return selectedFile;
				}

				private void initializeDialog(FileDialog dialog, String startingLocation) {
					String[] filterNames =
						new String[] {
							Messages.NBoxNodeOptionsComposite_imageFiles,
							Messages.NBoxNodeOptionsComposite_allFiles};
					// TODO We should calculate these extensions from the
					// registered image extensions
					String[] filterExtensions =
						new String[] { "*.gif;*.png;*.xpm;*.jpg;*.jpeg;*.tiff", "*" };//$NON-NLS-1$ //$NON-NLS-2$
					String filterPath = startingLocation;
					String platform = SWT.getPlatform();
					// On win32 or wpf the image filter lists bmp instead of xpm, and all files is
					// matched with *.*.
					if (platform.equals("win32") || platform.equals("wpf")) {
						filterNames =
								new String[] {
									Messages.NBoxNodeOptionsComposite_imageFiles,
									Messages.NBoxNodeOptionsComposite_allFilesWin
								};
						filterExtensions =
							new String[] { "*.gif;*.png;*.bmp;*.jpg;*.jpeg;*.tiff", "*.*" };//$NON-NLS-1$ //$NON-NLS-2$
						filterPath = startingLocation;
					}
					dialog.setFilterNames(filterNames);
					dialog.setFilterExtensions(filterExtensions);
					dialog.setFilterPath(filterPath);
				}
			});
    	}
    	
    	AttributeGroupComposite<INBoxAttributeGroupOptionsModel> attributeGroupComposite = new NBoxAttributeGroupComposite(tabItemComposite, SWT.NONE, nodeOptionsModel);
    	gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    	gd.horizontalSpan = 4;
    	attributeGroupComposite.setLayoutData(gd);
    	// The rule composites get the raw label items, without the expression builder entry that
    	// was added to the top combos.
    	String[] items = ((INBoxOptionsModel)getModel()).getLabelItems().toArray(DTRTUtil.EMPTY_STRING_ARRAY);    	  	
    	attributeGroupComposite.updateAttributeGroup(nodeOptionsModel.getAttributeGroupManager(null), nodeOptionsModel, items);
    	attributeGroupComposite.addPropertyChangeListener(this);
    	childrenModelComposite.add(attributeGroupComposite);
    	
    	MatchRuleComposite matchRuleComposite = new MatchRuleComposite(tabItemComposite, SWT.NONE, nodeOptionsModel);
    	gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    	gd.horizontalSpan = 4;
    	matchRuleComposite.setLayoutData(gd);
    	matchRuleComposite.addPropertyChangeListener(this);
    	childrenModelComposite.add(matchRuleComposite);
    	// Both rule composites start disabled and are enabled only once an attribute group is
    	// selected.
    	matchRuleComposite.setEnabled(false);
    	
    	ExceptionRuleComposite exceptionRuleComposite = new ExceptionRuleComposite(tabItemComposite, SWT.NONE, nodeOptionsModel);
    	gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    	gd.horizontalSpan = 4;
    	exceptionRuleComposite.setLayoutData(gd);
    	exceptionRuleComposite.addPropertyChangeListener(this);
    	childrenModelComposite.add(exceptionRuleComposite);
    	exceptionRuleComposite.setEnabled(false);
    	  	
    	attributeGroupComposite.addSelectionChangedListener(new ISelectionChangedListener() {
    		
			@Override
    		public void selectionChanged(SelectionChangedEvent event) {
    			// A structured selection with a first element loads that element's match and
    			// exception rule managers and enables both composites. An empty selection, or one
    			// of another type, clears them with nulls and disables them.
    			if(event.getSelection() instanceof StructuredSelection){
    				StructuredSelection structSelection = (StructuredSelection)event.getSelection();
    				if(structSelection.getFirstElement() != null){
    					Object selectedElement = structSelection.getFirstElement();
    					matchRuleComposite.updatMatchRule(nodeOptionsModel.getMatchRuleManager(selectedElement), selectedElement, items);
    					matchRuleComposite.setEnabled(true);
    					exceptionRuleComposite.updateExceptionRule(nodeOptionsModel.getExceptionRuleManager(selectedElement), selectedElement, items);
    					exceptionRuleComposite.setEnabled(true);
    				}
    				else{
    					matchRuleComposite.updatMatchRule(null,null, items);
    					matchRuleComposite.setEnabled(false);
    					exceptionRuleComposite.updateExceptionRule(null, null, items);
    					exceptionRuleComposite.setEnabled(false);
    				}
    			}
    			else{
    				matchRuleComposite.updatMatchRule(null,null, items);
    				matchRuleComposite.setEnabled(false);
    				exceptionRuleComposite.updateExceptionRule(null, null, items);
    				exceptionRuleComposite.setEnabled(false);
    			}
			}
		});
    	return tabItemComposite;
    }
    
    private void setControlData(INBoxMarkerOptionsModel markerOptionsModel, Combo shapeCombo,  StackLayout stackLayout, Button shapeButton, Button imageButton, Text imageText, Button browseButton){
    	// Image wins if the model sets both flags; if neither is set, nothing changes and the
    	// controls keep their state from creation.
    	if(markerOptionsModel.isImageSelected()){
			stackLayout.topControl = imageText;
			browseButton.setVisible(true);
			// The stack's parent must be laid out again for the new topControl to be shown.
			imageText.getParent().layout();
			imageButton.setSelection(true);
			shapeButton.setSelection(false);
			// A null image keeps whatever text the field already holds.
			if(markerOptionsModel.getSelectedImage() != null)
				imageText.setText(markerOptionsModel.getSelectedImage());
		}
		else if(markerOptionsModel.isShapeSelected()){
			stackLayout.topControl = shapeCombo;
			browseButton.setVisible(false);
			shapeCombo.getParent().layout();
			shapeButton.setSelection(true);
			imageButton.setSelection(false);
			if(markerOptionsModel.getSelectedShape() != null)
				shapeCombo.setText(markerOptionsModel.getSelectedShape());
		}
    }

    protected void populateData() {
        // Makes the node tab the selected one.
        folder.setSelection(nodeItem);
    }

    protected void addListeners() {
        rowValueCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    String text = rowValueCombo.getText();
                    // Picking the appended action entry runs the builder instead of storing the
                    // entry's text. The builder result set on the combo fires this listener again,
                    // and that second event stores it. Example: pick the entry, the builder
                    // returns expr, and the second event calls setRow with expr.
                    if(_showExpressionBuilderAction.getText().equals(text)){
                        handleExpressionBuilderAction(rowValueCombo);
                        return;
                    }
                    ((INBoxOptionsModel)getModel()).setRow(text);
                    firePropertyChange();
            }
        });

        columnValueCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    String text = columnValueCombo.getText();
                    // Same flow as the row combo, but the value is stored through setColumn.
                    if(_showExpressionBuilderAction.getText().equals(text)){
                        handleExpressionBuilderAction(columnValueCombo);
                        return;
                    }
                    ((INBoxOptionsModel)getModel()).setColumn(text);
                    firePropertyChange();
                }
        });

        labelValueCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    String text = labelValueCombo.getText();
                    // Same flow as the row combo, but the value is stored through setLabel.
                    if(_showExpressionBuilderAction.getText().equals(text)){
                        handleExpressionBuilderAction(labelValueCombo);
                        return;
                    }
                    ((INBoxOptionsModel)getModel()).setLabel(text);
                    firePropertyChange();
                }
        });
        secondaryValueCombo.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                String text = secondaryValueCombo.getText();
                // Same flow as the row combo, but the value is stored through setSecondaryLabel.
                if(_showExpressionBuilderAction.getText().equals(text)){
                    handleExpressionBuilderAction(secondaryValueCombo);
                    return;
                }
                ((INBoxOptionsModel)getModel()).setSecondaryLabel(text);
                firePropertyChange();
            }
        });
    }

    /**
     * Copies each non-null model value into its combo; a null value leaves that combo empty.
     */
    void populateOptions() {
        if(getModel().getRow() != null) {
            rowValueCombo.setText(getModel().getRow());
        }
        if(getModel().getColumn() != null) {
            columnValueCombo.setText(getModel().getColumn());
        }
        if(getModel().getSecondaryLabel() != null) {
            secondaryValueCombo.setText(getModel().getSecondaryLabel());
        }
        if(getModel().getLabel() != null) {
            labelValueCombo.setText(getModel().getLabel());
        }
    }
    
    private String[] addCustomActions(String[] inputArray){
    	// TODO Will need to manage with all custom actions available to a combo rather than 1 enforced from here on.
		String[] toReturn = Arrays.copyOf(inputArray, inputArray.length + 1);
		toReturn[toReturn.length -1] = _showExpressionBuilderAction.getText();
		return toReturn;
    }

    /**
     * Passing in combo as handle expression builder button is common to all
     * groups. only difference is the setting of value in the model
     * 
     * @param combo
     */
    private void handleExpressionBuilderAction(final CCombo combo) {
        String expressionString = _showExpressionBuilderAction.runAndGetValue(ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(combo.getShell(), getModel().getDocument()));
        // A null builder result becomes an empty string, so the combo is cleared and the modify
        // listener stores an empty value in the model.
        expressionString = (expressionString != null) ? expressionString : ""; //$NON-NLS-1$
        combo.setText(expressionString);        
    }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Sends any child change on as this panel's own property change.
		firePropertyChange();
	}
	
	@Override
	public void dispose() {
		// Unregisters from each child before clearing the list, so the children stop calling back
		// into this disposed panel.
		if(childrenModelComposite != null){
			for(ModelChangeComposite<?> modelChangeComposite:childrenModelComposite){
				modelChangeComposite.removePropertyChangeListener(this);
			}
			childrenModelComposite.clear();
		}
		super.dispose();
	}
}

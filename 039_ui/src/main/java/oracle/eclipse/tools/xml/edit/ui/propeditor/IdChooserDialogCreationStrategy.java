/*
 * Supplies a browse button that opens an IdChooserDialog for one DOM element in its owner
 * document. The model observable given at construction is replaced whenever openDialog receives a
 * different non-null one, and the old one is disposed. The dialog's advisor gets a fresh
 * DataBindingContext, the current model, the document's root element and the edited element.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.IdChooserDialog;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;

/**
 * DialogCreationStrategy for id chooser dialog.
 */
public class IdChooserDialogCreationStrategy extends AbstractDialogCreationStrategy {
	/**
	 * Replaced and disposed by openDialog when a new observable arrives.
	 */
	private IObservableValue                _modelValue;
	private IDOMElement                  _domElement;
	private Document          _ownerDoc;

    /**
     * None of the three arguments is checked here; a null document fails only when openDialog
     * reads its root element.
     */
    public IdChooserDialogCreationStrategy(IObservableValue modelValue, IDOMElement element,
                    Document document) {
        this._modelValue = modelValue;
        this._domElement = element;
        this._ownerDoc = document;
    }

    /**
     * @see AbstractDialogCreationStrategy#createToolItem(ToolBar, WidgetAdapter)
     */
    @Override
    public ToolItem createToolItem( ToolBar parent, WidgetAdapter widgetAdapter ) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

	/**
	 * @see DialogCreationStrategy#getToolItemImage()
	 */
	public Image getToolItemImage() {
		return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
	}

	/**
	 * @see DialogCreationStrategy#openDialog(Control, org.eclipse.core.databinding.observable.value.IObservableValue)
	 */
	public void openDialog(final Control parent, IObservableValue modelObservable) {
		// The dialog is opened on the shell of the given control.
		
		final IShellProvider provider = new IShellProvider() {
			public Shell getShell() {
				return parent.getShell();
			}
		};			
		
        // A null argument keeps the stored model; the same instance is kept without disposal; a
        // different one disposes the old one first.
        if (modelObservable != null){
            if (_modelValue != null && _modelValue != modelObservable){
                //Dispose the previous model value
                _modelValue.dispose();
            }
            _modelValue = modelObservable;
		}
        
		// The root element is cast to IDOMElement, so the document must be a WST DOM document or
		// this throws ClassCastException.
		IdChooserDialog.IdChooserDialogCreationAdvisor advisor = new IdChooserDialog.IdChooserDialogCreationAdvisor(new DataBindingContext(),
                        _modelValue, (IDOMElement) this._ownerDoc.getDocumentElement(), this._domElement);

		IdChooserDialog dialog = new IdChooserDialog(provider.getShell(), this._domElement, this._ownerDoc, advisor);

		// Opened on the shell of the control passed in.
		dialog.open();
	}
}

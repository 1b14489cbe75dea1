/*
 * Shows an IDescribable inside a form-toolkit composite as read-only text, or as a hyperlink once
 * hyperlink listeners exist, with its image before it when one is found and optional browse and
 * create hyperlinks beside it. createControl builds an outer grid and the inner textComposite, and
 * refresh rebuilds the inner contents whenever the input changes or the first hyperlink listener
 * registers. A WritableValue holding an IStatus can feed a ControlDecorationSupport, so validation
 * shows as a decoration on the text composite. Disposal can be tied to the text composite's own
 * dispose event, which releases listeners, the decoration support and the status value.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Viewer for IDescribable.  Supports browse and create context controls.
 */
public class DescribableViewer extends AbstractPropertyViewer implements IDisposable {

    private IDescribable describable;   // the describable
    private boolean useDescribableToolTipText;  // if true shows the describables tool tip text on the hyperlink control
    private String hyperlinkToolTipText;    // tool tip text for the hyperlink control
    private FormToolkit toolkit;    // the form toolkit
    private Composite textComposite;    // composite that contains either a hyperlink or text control
    private TypedListenerList<IDescribableViewerListener> listeners;    // my listeners
    private ImageHyperlink browseHyperlink; // may be null
    private ImageHyperlink createHyperlink; // may be null
    private String nullString = "";     // string to show when there is no input to describe
    private ControlDecorationSupport controlDecorationSupport;  // null unless validation is on
    private ValidationStatusProvider validationStatusProvider;  // null unless validation is on
    private WritableValue statusValue;  // the validation status

    private DisposeListener disposeListener;    // optional dispose listener

    /**
     * setDisposeWithWidget(true) here only creates the dispose listener; textComposite is still
     * null, so the listener is attached later by createControl.
     */
    public DescribableViewer() {

        listeners = new TypedListenerList<IDescribableViewerListener>();
        setDisposeWithWidget(true);
    }

    @Override
    public void dispose() {

        // The listener is detached early so that disposing the composite afterwards does not run
        // dispose a second time through it.
        describable = null;

        if (disposeListener != null) {
            unregisterDisposableListener();
            disposeListener = null;
        }

        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }

        if (controlDecorationSupport != null) {
            controlDecorationSupport.dispose();
            controlDecorationSupport = null;
        }

        if (validationStatusProvider != null) {
            validationStatusProvider.dispose();
            validationStatusProvider = null;
        }

        if (statusValue != null) {
            statusValue.dispose();
            statusValue = null;
        }

        toolkit = null;
        textComposite = null;
        browseHyperlink = null;
        createHyperlink = null;

        // The superclass is disposed last, after this viewer's own resources are released.
        super.dispose();
    }

    /**
     * refresh picks a hyperlink only when hyperlink listeners exist, so this swaps the plain Text
     * for a Hyperlink. With no input there is nothing to link, so the rebuild is skipped.
     */
    @Override
    protected void handleFirstHyperlinkListener() {

        // when a listener gets registered refresh it to show the describable label
        if (getInput() != null) {
            refresh();
        }
    }

    /**
     * A null input, or one without a descriptor, makes refresh show the null string.
     */
    public void setInput(IDescribable describable) {

        this.describable = describable;
        refresh();
    }

    /**
     * Returns the inner composite, not the outer one from createControl; the dispose listener and
     * the validation decoration are tied to this inner composite.
     */
    public Control getControl() {

        return textComposite;
    }

    public IDescribable getInput() {

        return describable;
    }

    public void addListener(IDescribableViewerListener listener) {

        listeners.add(listener);
    }

    public void removeListener(IDescribableViewerListener listener) {

        listeners.remove(listener);
    }

    /**
     * Read only in refresh, so a change shows at the next refresh.
     */
    public void setUseDescribableToolTipText(boolean useDescribableToolTipText) {

        this.useDescribableToolTipText = useDescribableToolTipText;
    }

    public boolean isUseDescribableToolTipText() {

        return useDescribableToolTipText;
    }

    public void setHyperlinkToolTipText(String toolTipText) {

        this.hyperlinkToolTipText = toolTipText;
    }

    public String getHyperlinkToolTipText() {

        // When the flag is set, the text given to setHyperlinkToolTipText is ignored.
        return isUseDescribableToolTipText() ? DTRTUtil.getToolTipText(getInput()) : hyperlinkToolTipText;
    }

    /**
     * Read at refresh and passed through toNotNullString before display.
     */
    public void setNullString(String nullString) {

        this.nullString = nullString;
    }

    public String getNullString() {

        return nullString;
    }

    /**
     * The value is created lazily, so a status can be set before createControl; createControl
     * reuses this same value when validation is enabled.
     */
    public void setStatus(IStatus status) {

        if (statusValue == null) {
            statusValue = new WritableValue();
        }
        statusValue.setValue(status);
    }

    public IStatus getStatus() {

        // Null when no status was ever set and validation was never enabled.
        return statusValue != null ? (IStatus) statusValue.getValue() : null;
    }

    /**
     * True creates the listener if needed and attaches it when textComposite is alive; false
     * detaches it and drops it.
     */
    public void setDisposeWithWidget(boolean dispose) {

        if (dispose) {
            registerDisposableListener(true);
        } else {
            unregisterDisposableListener();
        }
    }

    /**
     * Reports whether a listener exists, not whether it is attached. Before createControl this is
     * true while nothing is attached yet.
     */
    public boolean isDisposeWithWidget() {

        if (disposeListener != null) {
            return true;
        }
        return false;
    }

    private void unregisterDisposableListener() {

        if (disposeListener != null) {

            if (DTRTUIUtil.isNotDisposed(textComposite)) {
                textComposite.removeDisposeListener(disposeListener);
            }
            disposeListener = null;
        }
    }

    /**
     * With create true a missing listener is built; with false an existing one is only reattached.
     * Removing before adding keeps a single registration, so the constructor call followed by
     * createControl still attaches it once.
     */
    private void registerDisposableListener(boolean create) {

        if (disposeListener == null && create) {
            disposeListener = new DisposeListener() {

                public void widgetDisposed(DisposeEvent e) {

                    assert (e.widget == textComposite);

                    // Disposal of the composite tears down the whole viewer.
                    dispose();
                }
            };
        }

        if (disposeListener != null && DTRTUIUtil.isNotDisposed(textComposite)) {
            textComposite.removeDisposeListener(disposeListener);
            textComposite.addDisposeListener(disposeListener);
        }
    }

    @Override
    public Control createControl(FormToolkit toolkit, Composite parent, boolean supportsBrowse, boolean supportsCreation) {

        // Delegates with validation off.
        return createControl(toolkit, parent, supportsBrowse, supportsCreation, false);
    }

    public Control createControl(FormToolkit toolkit, Composite parent, boolean supportsBrowse, boolean supportsCreation,
            boolean supportsValidation) {

        this.toolkit = toolkit;

        // One column for the text composite plus one for each link. With browse and create both
        // on, this gives 3 columns: text, browse link, create link.
        int numColumns = 1;
        numColumns += supportsBrowse ? 1 : 0;
        numColumns += supportsCreation ? 1 : 0;

        Composite composite = toolkit.createComposite(parent);
        GridLayoutFactory.fillDefaults().numColumns(numColumns).applyTo(composite);

        // Read-only means neither browse nor create; such a composite gets no border.
        boolean readOnly = supportsBrowse || supportsCreation ? false : true;

        // The toolkit's border style is set to NONE for these controls and then restored, so the
        // shared toolkit is left as it was found.
        int style = toolkit.getBorderStyle();
        toolkit.setBorderStyle(SWT.NONE);
        textComposite = toolkit.createComposite(composite, readOnly ? SWT.NONE : SWT.BORDER);
        toolkit.setBorderStyle(style);
        textComposite.setData("readOnly", readOnly);
        GridLayoutFactory.fillDefaults().applyTo(textComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(textComposite);

        // Created after textComposite, so the links fall into the grid columns to its right.
        if (supportsBrowse) {
            browseHyperlink = createBrowseHyperlink(toolkit, composite);
        }

        if (supportsCreation) {
            createHyperlink = createCreationHyperlink(toolkit, composite);
        }

        if (supportsValidation) {

            if (statusValue == null) {
                statusValue = new WritableValue();
            }

            // ControlDecorationSupport decorates the widgets of SWT observable targets. The
            // visibility observable is used only to give it a target bound to textComposite.
            ISWTObservableValue visibleValue = SWTObservables.observeVisible(textComposite);

            @SuppressWarnings({ "rawtypes", "unchecked" })
            WritableList targets = new WritableList();
            targets.add(visibleValue);

            validationStatusProvider = new ValidationStatusProvider() {

                @Override
                public IObservableValue getValidationStatus() {
                    return statusValue;
                }

                @Override
                public IObservableList getTargets() {
                    return targets;
                }

                @Override
                public IObservableList getModels() {
                    return null;
                }
            };

            // The decoration is placed at the left top and tracks the status value through the
            // custom updater.
            ControlDecorationUpdater updater = new PopupControlDecorationUpdater(new DataBindingContext(), toolkit, textComposite,
                    validationStatusProvider.getValidationStatus());
            controlDecorationSupport = ControlDecorationSupport.create(validationStatusProvider, SWT.LEFT | SWT.TOP, parent,
                    updater);
        }

        // Attaches the listener made by the constructor to the new textComposite. Passing false
        // avoids recreating it if dispose-with-widget was turned off.
        registerDisposableListener(false);
        // Fills the empty textComposite for the first time.
        refresh();

        // The caller lays out this outer composite, while getControl returns the inner one.
        return composite;
    }

    public void setBrowseControlEnabled(boolean enabled) {

        // A no-op when browse was not supported in createControl.
        if (browseHyperlink != null) {
            browseHyperlink.setEnabled(enabled);
        }
    }

    public void setCreateControlEnabled(boolean enabled) {

        if (createHyperlink != null) {
            createHyperlink.setEnabled(enabled);
        }
    }

    @Override
    public void refresh() {

        // Before createControl there is nothing to rebuild.
        if (textComposite != null) {

            // Old children are disposed first; the count is kept to tell a rebuild from the first
            // fill.
            int numChildren = DTRTUIUtil.disposeChildren(textComposite);

            int style = toolkit.getBorderStyle();
            toolkit.setBorderStyle(SWT.NONE);

            Composite parent = textComposite;
            Control returnControl = null;

            // An input without a descriptor is treated like no input and shows the null string.
            if (getInput() != null && getInput().getDescriptor() != null) {

                Image image = DTRTUIUtil.getImage(getInput());
                if (image != null) {

                    // With an image, a two-column inner composite with 2-pixel horizontal spacing
                    // holds the image label and the text side by side.
                    Composite composite = toolkit.createComposite(parent);
                    DTRTUIUtil.applyGrabHorizontallyGridData(composite);
                    GridLayoutFactory.fillDefaults().spacing(2, SWT.DEFAULT).numColumns(2).applyTo(composite);
                    parent = composite;

                    Label widget = toolkit.createLabel(parent, null);
                    widget.setImage(image);
                }

                String label = DTRTUtil.toNotNullString(getLabel());

                // Without hyperlink listeners a non-editable Text is used, so the label can be
                // selected but not activated.
                if (getHyperlinkListeners().isEmpty()) {

                    Text text = toolkit.createText(parent, label, SWT.NONE);
                    text.setEditable(false);
                    returnControl = text;

                } else {

                    Hyperlink hyperlink = toolkit.createHyperlink(parent, label, SWT.NONE);
                    hyperlink.addHyperlinkListener(new HyperlinkAdapter() {

                        @Override
                        public void linkActivated(HyperlinkEvent e) {

                            // The event is re-issued with textComposite as its widget and the
                            // current input as its href, so listeners see the viewer and its
                            // describable rather than the inner hyperlink.
                            HyperlinkEvent event = new HyperlinkEvent(textComposite, getInput(), e.getLabel(), e.getStateMask());
                            handleHyperlinkActivated(event);
                        }
                    });

                    String toolTipText = getHyperlinkToolTipText();
                    if (toolTipText != null) {
                        hyperlink.setToolTipText(toolTipText);
                    }
                    returnControl = hyperlink;
                }

            } else {

                Text text = toolkit.createText(parent, DTRTUtil.toNotNullString(getNullString()), SWT.NONE);
                text.setEditable(false);
                returnControl = text;
            }

            // Only the text or hyperlink grabs the extra width, not the image.
            DTRTUIUtil.applyGrabHorizontallyGridData(returnControl);

            toolkit.setBorderStyle(style);

            // Only a rebuild that replaced earlier children is reported, not the first fill of an
            // empty composite.
            if (numChildren > 0) {
                DTRTUIUtil.controlChanged(textComposite);
            }
        }
    }

    /**
     * Overridable source of the displayed text; refresh converts a null result with
     * toNotNullString.
     */
    protected String getLabel() {

        return DTRTUtil.getLabel(getInput());
    }

    @Override
    protected void handleEvent(IDescribableViewerListener.ActionType event) {

        // Each listener receives the current input. An exception from one listener is logged, and
        // the remaining listeners are still called.
        for (IDescribableViewerListener listener : listeners) {

            try {
                listener.handleEvent(getInput(), event);
            } catch (Exception e) {
                DTRTUIBundle.log(e);
            }
        }
    }
}

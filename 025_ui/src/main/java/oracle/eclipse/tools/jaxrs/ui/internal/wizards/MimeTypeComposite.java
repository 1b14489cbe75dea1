package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ClassNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.MethodNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.MimeTypePathNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite that displays a list of mime types. If it is expected to show both
 * check boxes when initially displayed, the constructor's
 * displayBothCheckBoxes argument should be set to true.
 */
@SuppressWarnings("nls")
class MimeTypeComposite extends Composite {

	private static Map<String, String> mimeTypesMap = null;
	private Button[] buttons = null;

	// cache the node which is currently selected for editing
	private MimeTypePathNode mimeTypePathNode = null;

	// Well known Mime Types
	static final String MIME_APP_ATOM_XML = "application/atom+xml";
    static final String MIME_TEXT_HTML = "text/html";
    static final String MIME_APP_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    static final String MIME_IMAGE_JPEG = "image/jpeg";
    static final String MIME_APP_JSON = "application/json";
    static final String MIME_IMAGE_GIF = "image/gif";
    static final String MIME_APP_OCTET_STREAM = "application/octet-stream";
    static final String MIME_TEXT_PLAIN = "text/plain";
    static final String MIME_APP_SVG_XML = "application/svg+xml";
    static final String MIME_TEXT_XML = "text/xml";
    static final String MIME_APP_XHTML_XML = "application/xhtml+xml";
    static final String MIME_STAR_STAR = "*/*";
    static final String MIME_APP_XML = "application/xml";
    static final String MIME_STAR = "*";
    static final String MIME_MULTIPART_FORM_DATA = "multipart/form-data";
	
	/**
	 * Constructor
	 * 
	 * @param parent
	 *            parent composite
	 * @param displayBothCheckBoxes
	 *            whether to display both check boxes
	 */
	MimeTypeComposite(Composite parent, boolean displayBothCheckBoxes) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout(4, false);
		setLayout(layout);
		
		initMap();
		buttons = new Button[mimeTypesMap.size() * 2];
		
		int i = 0;
		for (String buttonName : mimeTypesMap.keySet()) {
			buttons[i] = new Button(this, SWT.CHECK );
			// Store the key in the data field
			buttons[i].setData(buttonName);
			// The left hand side check box is collapsed unless both check boxes
			// are to be displayed
			if ( !displayBothCheckBoxes ) {
				GridData gd = new GridData();
				gd.widthHint = 0;
				gd.heightHint = 0;
				buttons[i].setLayoutData(gd);
			}
			i++;

			buttons[i] = new Button(this, SWT.CHECK );
			buttons[i].setText(buttonName);
			i++;
		}

	}

    // listener to handle selection events on the mime type check boxes
    private SelectionListener buttonSelectionListener = new SelectionListener() {

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
            widgetSelected(e);
        }

        @Override
        public void widgetSelected(SelectionEvent e) {
            Object source = e.getSource();
            if ( !(source instanceof Button ) ) {
                return;
            }
            // ignore events when no node is being edited
            if ( mimeTypePathNode == null ) {
                return;
            }
            
            Button button = (Button)source;
            boolean isSelected = button.getSelection();
            // For check boxes in the left column, the data is used to keep track of
            // the mime type key
            Object data = button.getData();
            
            // Left column; data used to store key
            if ( data instanceof String ) {
                String key = (String)data;
                String mimeType = mimeTypesMap.get(key);
                if ( isSelected ) {
                    mimeTypePathNode.addConsumeMimeType(mimeType);
                }
                else {
                    mimeTypePathNode.removeConsumeMimeType(mimeType);
                }
            }
            // right column; text stores key
            else {                
                String name = button.getText();
                String mimeType = mimeTypesMap.get(name);
                
                // Special treatment when editing method node of DELETE variety
                boolean isDelete = mimeTypePathNode instanceof MethodNode && 
                                   ((MethodNode)mimeTypePathNode).getHttpMethodType().equals(MethodNode.DELETE);

                if ( isSelected ) {
                    if ( isDelete ) {
                        mimeTypePathNode.addConsumeMimeType(mimeType);
                    }
                    else {
                        mimeTypePathNode.addProduceMimeType(mimeType);
                    }
                }
                else {
                    if ( isDelete ) {
                        mimeTypePathNode.removeConsumeMimeType(mimeType);
                    }
                    else {
                        mimeTypePathNode.removeProduceMimeType(mimeType);
                    }
                }             
            } 
        }
    };

    void addListeners() {
        for ( Button button : buttons ) {
            button.addSelectionListener(buttonSelectionListener);
        }
    }
    
    void removeListeners() {
        for ( Button button : buttons ) {
            button.removeSelectionListener(buttonSelectionListener);
        }
    }

    void initializeFromModel(MimeTypePathNode node) {
        this.mimeTypePathNode = node;

        Set<String> consumes = null;
        Set<String> produces = null;

        // reset checkbox selections
        for ( Button button : buttons ) {
            button.setSelection(false);
        }
        
        // Class nodes and method nodes other than GET and DELETE use both
        // columns; GET and DELETE method nodes only use the right column.
        if ( node instanceof ClassNode ) {
            consumes = node.getConsumedMimeTypes();
            produces = node.getProducedMimeTypes();
        }
        else if ( node instanceof MethodNode ) {
            MethodNode methodNode = (MethodNode)node;
            String httpType = methodNode.getHttpMethodType();
            if ( httpType.equals(MethodNode.GET) || httpType.equals(MethodNode.DELETE)) {
                // for GET and DELETE the right check boxes
                // show DELETE's (consume) or GET's (produce) mime types
                hideFirstColCheckBoxes( true );
                if ( httpType.equals(MethodNode.GET))  {
                    consumes = null;
                    produces = methodNode.getProducedMimeTypes();
                }
                else {
                    consumes = methodNode.getConsumedMimeTypes();
                    produces = null;
                }
            }
            else {
                hideFirstColCheckBoxes(false);
                consumes = node.getConsumedMimeTypes();
                produces = node.getProducedMimeTypes();
            }
        }
        
        // initialize the left column selections
        if ( consumes != null ) {
            for ( String mimeTypeId : consumes ) {
                
                // loop through the mime type keys
                for ( int i = 0; i < buttons.length; i+=2) {
                    String value = (String)buttons[i].getData();
                    if ( value != null ) {
                         String newMimeType = mimeTypesMap.get(value);
                         if ( newMimeType != null && mimeTypeId.equals(newMimeType) ) {
                             buttons[i].setSelection(true);
                             break;
                         }
                    }
                }
            }
        }

        // loop through the mime type keys and update the right column
        if ( produces != null ) {
            for ( String mimeTypeId : produces ) {
                // loop through the mime type keys
                for ( int i = 1; i < buttons.length; i+=2) {
                    String name = buttons[i].getText();
                    String newMimeType = mimeTypesMap.get(name);
                    if ( mimeTypeId.equals(newMimeType) ) {
                        buttons[i].setSelection(true);
                        break;
                    }                         
                }
            }
        }
        
        // Update enablement 
        boolean isEnabled = mimeTypePathNode.isConsumedMimeTypesEnabled();
        // Enable/disable left column check boxes
        for ( int i = 0, len = buttons.length; i < len; i+=2) {
        	buttons[i].setEnabled(isEnabled);
        }
        
        isEnabled = mimeTypePathNode.isProducedMimeTypesEnabled();
        // Enable/disable right column check boxes
        for ( int i = 1, len = buttons.length; i < len; i+=2) {
        	buttons[i].setEnabled(isEnabled);
        }        
    }
	
    // Method nodes of the GET and DELETE variety display the selectable mime types for the
    // method on the right hand side of the table, so the left hand side check boxes
    // should be hidden.
    void hideFirstColCheckBoxes(boolean hide) {
        for ( int i = 0, len = buttons.length; i < len; i+=2) {
            GridData gd = new GridData();
            if ( hide ) {
                gd.widthHint = 0;
                gd.heightHint = 0;
                buttons[i].setLayoutData(gd);
            }
            else {
                buttons[i].setLayoutData(gd);
            }
        }
        layout();
    }
	
	private static synchronized void initMap() {
		if (mimeTypesMap == null) {
			mimeTypesMap = new LinkedHashMap<String, String>();
			mimeTypesMap.put(Messages.MimeTypeComposite_app_atom_xml, MIME_APP_ATOM_XML);
			mimeTypesMap.put(Messages.MimeTypeComposite_text_html, MIME_TEXT_HTML);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_x_www_form_urlencoded, MIME_APP_X_WWW_FORM_URLENCODED);
			mimeTypesMap.put(Messages.MimeTypeComposite_image_jpeg, MIME_IMAGE_JPEG);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_json, MIME_APP_JSON);
			mimeTypesMap.put(Messages.MimeTypeComposite_image_gif, MIME_IMAGE_GIF);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_octet_stream, MIME_APP_OCTET_STREAM);
			mimeTypesMap.put(Messages.MimeTypeComposite_text_plain, MIME_TEXT_PLAIN);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_svg_xml, MIME_APP_SVG_XML);
			mimeTypesMap.put(Messages.MimeTypeComposite_text_xml, MIME_TEXT_XML);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_xhtml_xml, MIME_APP_XHTML_XML);
			mimeTypesMap.put(Messages.MimeTypeComposite_star_star, MIME_STAR_STAR);
			mimeTypesMap.put(Messages.MimeTypeComposite_app_xml, MIME_APP_XML);
			mimeTypesMap.put(Messages.MimeTypeComposite_star, MIME_STAR);
			mimeTypesMap.put(Messages.MimeTypeComposite_multipart_form_data, MIME_MULTIPART_FORM_DATA);			
		}
	}
}

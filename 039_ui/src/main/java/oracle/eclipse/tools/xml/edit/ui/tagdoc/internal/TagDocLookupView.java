/*
 * An Eclipse view that shows a two-column form with prefilled namespace, name and version fields,
 * and serves tag documentation from those fields on help requests. The help listener is attached
 * to the parent composite and reads the fields only when help is asked for, so it always sees the
 * user's latest edits. It returns a TagInfo only when all three fields hold text.
 */
package oracle.eclipse.tools.xml.edit.ui.tagdoc.internal;

import oracle.eclipse.tools.xml.edit.ui.tagdoc.TagDocHelpListener;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public final class TagDocLookupView extends ViewPart
{
    public void createPartControl( final Composite parent )
    {
        // System colors belong to the display and are not disposed here. The same white is set on
        // every label so that the labels match the parent background.
        final Color bgcolor = parent.getDisplay().getSystemColor( SWT.COLOR_WHITE );
        parent.setBackground( bgcolor );

        // Two columns of unequal width, so each label is followed by its text field on the same
        // row. The labels keep their natural size and the fields take the rest.
        parent.setLayout( new GridLayout( 2, false ) );

        final Label namespaceLabel = new Label( parent, SWT.NONE );
        namespaceLabel.setBackground( bgcolor );
        namespaceLabel.setText( "Namespace:" );
        namespaceLabel.setLayoutData( new GridData() );

        final Text namespaceText = new Text( parent, SWT.BORDER );
        namespaceText.setText( "http://xmlns.oracle.com/adf/faces/rich" );
        namespaceText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        final Label nameLabel = new Label( parent, SWT.NONE );
        nameLabel.setBackground( bgcolor );
        nameLabel.setText( "Name:" );
        nameLabel.setLayoutData( new GridData() );

        final Text nameText = new Text( parent, SWT.BORDER );
        nameText.setText( "activeImage" );
        nameText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        final Label versionLabel = new Label( parent, SWT.NONE );
        versionLabel.setBackground( bgcolor );
        versionLabel.setText( "Version:" );
        versionLabel.setLayoutData( new GridData() );

        final Text versionText = new Text( parent, SWT.BORDER );
        versionText.setText( "11.1.1.4" );
        versionText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        // The listener reads the text widgets that the closure captured when help is requested,
        // not when the view is created.
        parent.addHelpListener( new TagDocHelpListener()
        {
            @Override
            protected TagInfo getTagInfo()
            {
                final String namespace = namespaceText.getText();
                final String name = nameText.getText();
                final String version = versionText.getText();

                // A field is blank only when it has length zero, and no trimming is done, so a
                // field holding a single space still counts as filled. Clearing the name field,
                // for example, yields null.
                return namespace.length() > 0 && name.length() > 0 && version.length() > 0
                    ? new TagInfo( namespace, name, version ) : null;
            }
        } );
    }

    public void setFocus()
    {
    }
}

/*
 * Builds wizard pages from a declarative Sapphire wizard definition instead of hand-built SWT.
 * init loads the wizard named by the mapper's definition path from the
 * "sdef.DataControlBindingOptions" definition file and binds a WizardPart to the mapper's model.
 * It then wraps each page part in a SapphireWizardPage and keeps the part's image as the banner.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.WizardDef;
import org.eclipse.sapphire.ui.forms.WizardPagePart;
import org.eclipse.sapphire.ui.forms.WizardPart;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizardPage;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;

public class TableFormOptionsPageProvider extends ComponentOptionsPageProvider {

    /**
     * Set only by a completed init, so it stays null, and getImageDescriptor returns null, when
     * the mapper or its model is null.
     */
    private ImageDescriptor _imageDescriptor;

    public TableFormOptionsPageProvider(IOptionsMapper optionsMapper) {
        super( optionsMapper );
    }

    @Override
    protected void init( final IOptionsMapper optionsMapper ) {
        if( optionsMapper == null || optionsMapper.getModel() == null ) {
            return;
        }

        final String defPath = optionsMapper.getDefinitionPath();

        final DefinitionLoader.Reference<WizardDef> definition;
        {
            // Definitions are located through this class's context.
            final DefinitionLoader dl = DefinitionLoader.context( getClass() );
            definition = dl.sdef( "sdef.DataControlBindingOptions" ).wizard( defPath );
        }
        
        final WizardPart part = new WizardPart();
        // The model must be a Sapphire ExecutableElement for this cast. init binds the part before
        // initialize runs.
        part.init( null, (ExecutableElement) optionsMapper.getModel(), definition.resolve(), Collections.EMPTY_MAP );
        part.initialize();
        
        for (WizardPagePart pagePart : part.getPages()) {
            addPage( new SapphireWizardPage( pagePart ) );
        }
        
        _imageDescriptor = SwtUtil.toImageDescriptor( part.getImage() );
        
        // The definition reference is released only after the pages and image have been taken from
        // the part.
        definition.dispose();
    }

    public ImageDescriptor getImageDescriptor() {
        return _imageDescriptor;
    }
}

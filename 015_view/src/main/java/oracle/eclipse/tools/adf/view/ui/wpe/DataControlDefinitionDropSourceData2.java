/*
 * Palette drop source that carries a data control object. Its namespace string equals
 * DataControlElementFactory.SUPPORTED_URI, and that factory recognises it by type to build the
 * data-control customizer.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

public class DataControlDefinitionDropSourceData2
 implements
         ITagDropSourceData
{
    public static final String DATACONTROL = "DATACONTROL"; //$NON-NLS-1$ 
    private final IDataControlObject _dc;

    public DataControlDefinitionDropSourceData2(final IDataControlObject dc)
    {
        _dc = dc;
    }

    
    @Override
    public String getNamespace() 
    {
       return "DataControlObjectPalette"; //$NON-NLS-1$
    }

    @Override
    public String getId() 
    {
        // The id and the tag name are both the DATACONTROL constant, so every instance looks alike
        // by id; only the wrapped object tells drops apart.
        return DATACONTROL;
    }

    @Override
    public String getTagName() 
    {
        return getId();
    }

    public String getDefaultPrefix() 
    {
        // No default prefix is supplied.
        return null;
    }

    public IDataControlObject getDataControlObject() 
    {
        return _dc;
    }
}

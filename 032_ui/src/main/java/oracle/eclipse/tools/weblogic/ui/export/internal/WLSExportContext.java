/*
 * Holds the archive processor for one export. The processor is built on the first call to
 * initialize, and only for a post-operation. A pre-operation context keeps a null processor, so
 * getArchiveProcessor returns null and close does nothing.
 */
package oracle.eclipse.tools.weblogic.ui.export.internal;

import oracle.eclipse.tools.common.wtp.java.core.export.IArchiveProcessor;
import oracle.eclipse.tools.common.wtp.java.core.export.IExportContext;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WLSExportContext implements IExportContext {
    private WLSArchiveProcessor _archiveProcessor;
    private boolean _initialized;
    private Object LOCK = new Object();
    private IDataModel _model;
    private boolean _isPreOperation;    

    public WLSExportContext( IDataModel model, boolean isPreOperation ) {
        _model = model;
        _isPreOperation = isPreOperation;
    }

    public void initialize() {
        // The lock means concurrent first calls build at most one processor. The flag is set
        // before construction, so a failed construction is not retried by later calls.
        synchronized( LOCK ) {
            if( ! _initialized ) {
                _initialized = true;

                if( ! _isPreOperation ) {
                    _archiveProcessor = new WLSArchiveProcessor( _model );
                    _archiveProcessor.initialize();
                }
            }
        }
    }

    public void close() {
        if( _archiveProcessor != null ) {
            _archiveProcessor.close();
        }
    }

    @Override
    public IArchiveProcessor getArchiveProcessor() {
        // Returns null before initialize or for a pre-operation context.
        return _archiveProcessor;
    }

}

/*
 * Reads one region's component, client id and region model from a debuggee snapshot on the first
 * getter call. It then drops the snapshot and serves cached values from then on.
 */
package oracle.adf.share.dt.debug;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;

public class RegionInfo {
    public RegionInfo(DebuggeeData regionInfo) {
        _regionInfo = regionInfo;
    }

    public ComponentInfo getRegion() {
        if (_regionInfo != null) {
            _init();
        }
        return _region;
    }

    public String getClientId() {
        if (_regionInfo != null) {
            _init();
        }
        return _clientId;
    }

    /**
     * Returns null if the snapshot has no regionModel field. Otherwise the data is returned as it
     * is.
     */
    public DebuggeeData getRegionModel() {
        if (_regionInfo != null) {
            _init();
        }
        return _regionModel;
    }

    private void _init() {
        for (DebuggeeData f : _regionInfo.getDeclaredFields()) {
            String name = f.getShortLabel();
            if ("region".equals(name)) {
                // The region field is wrapped in its own ComponentInfo, which reads its fields
                // only when one of its getters is called.
                _region = new ComponentInfo(f);
            } else          
            if ("regionModel".equals(name)) {
                _regionModel = f;
            } else          
            if ("clientId".equals(name)) {
                _clientId = DebuggerEvaluatorUtils.evaluateString(f);
            }
        }
        _regionInfo = null;
    }

    private DebuggeeData _regionInfo;    
    private ComponentInfo _region;
    private String      _clientId;
    private DebuggeeData      _regionModel;

}

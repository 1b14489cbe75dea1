/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.operations;

import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;

/** Base of transform operations. */
public abstract class AbstractTransformOperation implements ITransformOperation {
    /** The conversion context. */
    protected DTTagConverterContext tagConverterContext;
    /** The parameters. */
    protected String[] parameters = new String[0];

    public void setTagConverterContext(DTTagConverterContext context) {
        tagConverterContext = context;
    }

    public void setParameters(String[] params) {
        parameters = params == null ? new String[0] : params;
    }

    /** @return the parameters */
    public String[] getParameters() {
        return parameters;
    }
}

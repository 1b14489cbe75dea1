/*
 * Binds a query pattern through the default options mapper with table creation turned off, and
 * reports that it offers no options of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.rich.binding.pattern.query.QueryPattern;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

public class QueryOptionsMapper extends DefaultOptionsMapper<QueryPattern.Options>
{

    /**
     * Constructor
     */
    public QueryOptionsMapper(BindOperationType bindOperationType,
                              Widget<QueryPattern.Options> creator,
                              CreatorParams<QueryPattern.Options> params,
                              IBindCommand bindCommand)
    {
        super(bindOperationType, creator, params, bindCommand);
        // This is done at construction, so the pattern options never ask for a table, whatever the
        // caller passed in.
        getPatternOptions().setCreateTable(false);
    }

    @Override
    public boolean hasOptions()
    {
        // Always false, regardless of the pattern options.
        return false;
    }

}

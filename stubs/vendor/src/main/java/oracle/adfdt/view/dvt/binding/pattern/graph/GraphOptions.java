/* Stand-in for the vendor's ADF design-time library (GraphOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public class GraphOptions extends PatternOptions {
}

/*
 * Chooses the options mapper for a widget by comparing its pattern id against fixed strings, then
 * casts the untyped widget and params to the options type that mapper expects. Only ids in
 * WidgetImpl.PREFERRED_PATTERNS_WITH_OPTIONS reach a specific mapper; any other id falls to
 * DefaultOptionsMapper, and so does a null widget. Thematic map ids use a mapper class that is
 * looked up by name at run time, and they also fall through to the default when that lookup yields
 * nothing. Callers must pass params whose options type matches the widget, because the generic
 * casts are unchecked and a mismatch only shows up later, inside the mapper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.GaugeOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.AreaGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.BarGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.BubbleGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.ComboGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.FunnelGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.HorizontalBarGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.LineGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.ParetoGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.PieGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.RadarGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.ScatterGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.StockGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.sparkchart.SparkChartOptions;
import oracle.adfdt.view.rich.binding.pattern.form.FormOptions;
import oracle.adfdt.view.rich.binding.pattern.query.QueryPattern;
import oracle.adfdt.view.rich.binding.pattern.table.TableOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.ThematicMapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectBooleanOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectManyOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectOneOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.AreaGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.BarGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.BubbleGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.ComboGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.FunnelGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.GaugeOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.HorizontalBarGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.LineGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.ParetoGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.PieGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.RadarGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.ScatterGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.SparkChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.StockGraphOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.FormOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.QueryOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.SelectBooleanOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.SelectManyOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.SelectOneOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces.TableOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;

/**
 * All members are static, so the factory is used without creating an instance.
 */
public class OptionsMapperFactory {

    /** The thematic map options mapper; its class is not part of this build yet (see below). */
    private static final String THEMATIC_MAP_OPTIONS_MAPPER =
        "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.ThematicMapOptionsMapper"; //$NON-NLS-1$

    /**
     * The thematic map options mapper for the widget, or null when the bundle has no
     * ThematicMapOptionsMapper (thematic map layers then get the default mapper, without the
     * base-map and layer page).
     */
    private static IOptionsMapper createThematicMapOptionsMapper(BindOperationType opType, Widget<?> widget,
            CreatorParams<?> params, BindCommand bindCommand) {
        // Looking the class up by name means this factory needs no compile-time reference to it;
        // the lookup uses the class loader that loaded this factory.
        try {
            // Passing true runs the found class's static initializers on first lookup, so a
            // failure in them surfaces here as an error, not as a reflective exception.
            Class<?> mapperClass = Class.forName(THEMATIC_MAP_OPTIONS_MAPPER, true,
                OptionsMapperFactory.class.getClassLoader());
            // getConstructor finds only a public constructor whose parameters are exactly these
            // four types in this order; the last one is the IBindCommand interface, so the
            // BindCommand passed to newInstance is accepted as that type.
            return (IOptionsMapper) mapperClass.getConstructor(BindOperationType.class, Widget.class,
                CreatorParams.class, oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand.class)
                .newInstance(opType, widget, params, bindCommand);
        } catch (ClassNotFoundException missing) {
            // A class that cannot be found counts as no mapper, and the caller then goes on to the
            // DefaultOptionsMapper at the end of getOptionsMapper.
            return null;
        } catch (ReflectiveOperationException exception) {
            // Any other reflective failure becomes an unchecked IllegalStateException that reaches
            // the caller instead of falling back. Examples are no matching public constructor, an
            // abstract class, or an exception thrown inside the constructor, which arrives wrapped
            // as InvocationTargetException.
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Given a widget's pattern identifier, returns an IOptionsMapper.  If no
     * matching id is found, returns a DefaultOptionsMapper.
     * @param opType the bind operation type
     * @param widget the widget
     * @param subType the gauge subtype, used for gauges only
     * @param params the creator parameters
     * @param bindCommand the bind command
     * @return the options mapper
     */
    public static IOptionsMapper getOptionsMapper(BindOperationType opType, 
                                                  Widget<?> widget, String subType, CreatorParams<?> params, BindCommand bindCommand) {
        // A null widget skips every branch and ends in the IllegalArgumentException thrown by the
        // DefaultOptionsMapper constructor.
        if (widget != null) {
        String widgetId = widget.getId();

        // An id that equals one of the strings below but is not in this set still gets
        // DefaultOptionsMapper, so a new branch only takes effect once its id is also in the set.
        if (WidgetImpl.PREFERRED_PATTERNS_WITH_OPTIONS.contains(widgetId)) {
            // The literal-first equals calls return false for a null id instead of throwing, so a
            // null id matches no branch.
            if ("oracle.adf.view.rich.patterns.Table".equals(widgetId)) {        
                // Because of generic erasure, this cast is not checked at run time; params built
                // for another options type pass here without error.
                CreatorParams<TableOptions> genericParams = (CreatorParams<TableOptions>)params;
                 // The table mapper takes the same four arguments as the default mapper, typed for
                 // TableOptions.
                 return new TableOptionsMapper(opType, 
                                              (Widget<TableOptions>)widget, 
                                              genericParams, bindCommand);
              } else if ("oracle.adf.view.rich.patterns.Form".equals(widgetId)) {                  
                 // Forms use the same pattern, with FormOptions as the options type.
                 CreatorParams<FormOptions> genericParams = (CreatorParams<FormOptions>)params;
                 return new FormOptionsMapper(opType, 
                                              (Widget<FormOptions>)widget, 
                                              genericParams, bindCommand);
                  } else if ("oracle.adf.view.rich.patterns.Query".equals(widgetId)) {                  
                     // Query and QuickQuery share QueryOptionsMapper and the nested
                     // QueryPattern.Options type, so the two ids differ only in the widget passed
                     // in.
                     CreatorParams<QueryPattern.Options> genericParams = (CreatorParams<QueryPattern.Options>)params;
                     return new QueryOptionsMapper(opType, 
                                                  (Widget<QueryPattern.Options>)widget, 
                                                  genericParams, bindCommand);
                      } else if ("oracle.adf.view.rich.patterns.QuickQuery".equals(widgetId)) {                  
                         CreatorParams<QueryPattern.Options> genericParams = (CreatorParams<QueryPattern.Options>)params;
                         return new QueryOptionsMapper(opType, 
                                                      (Widget<QueryPattern.Options>)widget, 
                                                      genericParams, bindCommand);
                          } else if ("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice".equals(widgetId) 
                               ||
                           "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList".equals(widgetId) 
                               ||
                           "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio".equals(widgetId)
                          ) {
                            // The three select-one ids for choice, list and radio share one mapper
                            // and one options type.
                            CreatorParams<SelectOneOptions> genericParams = (CreatorParams<SelectOneOptions>)params;
                           return new SelectOneOptionsMapper(opType, 
                                        (Widget<SelectOneOptions>)widget, 
                                        genericParams, bindCommand);
                            } else if ("oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox".equals(widgetId)
                                 ) {
                                  // This id sits under faces.patterns rather than under
                                  // dtrt.patterns like the other select ids, and it must match
                                  // exactly as written.
                                  CreatorParams<SelectBooleanOptions> genericParams = (CreatorParams<SelectBooleanOptions>)params;
                                 return new SelectBooleanOptionsMapper(opType, 
                                              (Widget<SelectBooleanOptions>)widget, 
                                              genericParams, bindCommand);
                                } else if ("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox".equals(widgetId) 
                                     ||
                                 "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice".equals(widgetId) 
                                     ||
                                 "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox".equals(widgetId)
                                     ||
                                 "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle".equals(widgetId)
                                ) {
                                  // The four select-many ids for checkbox, choice, listbox and
                                  // shuttle share one mapper.
                                  CreatorParams<SelectManyOptions> genericParams = (CreatorParams<SelectManyOptions>)params;
                                 return new SelectManyOptionsMapper(opType, 
                                              (Widget<SelectManyOptions>)widget, 
                                              genericParams, bindCommand);
            } else if ("oracle.adf.view.dvt.patterns.AreaGraph".equals(widgetId)) {
                // From here on, each DVT branch maps a single id to the mapper for its options
                // type, with the same unchecked casts as above.
                CreatorParams<AreaGraphOptions> genericParams = (CreatorParams<AreaGraphOptions>)params;
                return new AreaGraphOptionsMapper(opType, 
                                        (Widget<AreaGraphOptions>)widget, 
                                        genericParams, bindCommand);
            } else if ("oracle.adf.view.dvt.patterns.BarGraph".equals(widgetId)) {
                CreatorParams<BarGraphOptions> genericParams = (CreatorParams<BarGraphOptions>)params;
                return new BarGraphOptionsMapper(opType, 
                                           (Widget<BarGraphOptions>)widget, 
                                           genericParams, bindCommand);
            } else if ("oracle.adf.view.dvt.patterns.BubbleGraph".equals(widgetId)) {
                CreatorParams<BubbleGraphOptions> genericParams = (CreatorParams<BubbleGraphOptions>)params;
                return new BubbleGraphOptionsMapper(opType, 
                                        (Widget<BubbleGraphOptions>)widget, 
                                       genericParams, bindCommand);
            } else if ("oracle.adf.view.dvt.patterns.ComboGraph".equals(widgetId)) {
                CreatorParams<ComboGraphOptions> genericParams = (CreatorParams<ComboGraphOptions>)params;
                return new ComboGraphOptionsMapper(opType, 
                                        (Widget<ComboGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.FunnelGraph".equals(widgetId)) {
                CreatorParams<FunnelGraphOptions> genericParams = (CreatorParams<FunnelGraphOptions>)params;
                return new FunnelGraphOptionsMapper(opType, 
                                        (Widget<FunnelGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.HorizontalBarGraph".equals(widgetId)) {
                CreatorParams<HorizontalBarGraphOptions> genericParams = (CreatorParams<HorizontalBarGraphOptions>)params;
                return new HorizontalBarGraphOptionsMapper(opType, 
                                        (Widget<HorizontalBarGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.LineGraph".equals(widgetId)) {
                CreatorParams<LineGraphOptions> genericParams = (CreatorParams<LineGraphOptions>)params;
                return new LineGraphOptionsMapper(opType, 
                                        (Widget<LineGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.ParetoGraph".equals(widgetId)) {
                CreatorParams<ParetoGraphOptions> genericParams = (CreatorParams<ParetoGraphOptions>)params;
                return new ParetoGraphOptionsMapper(opType, 
                                        (Widget<ParetoGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.PieGraph".equals(widgetId)) {
                CreatorParams<PieGraphOptions> genericParams = (CreatorParams<PieGraphOptions>)params;
                return new PieGraphOptionsMapper(opType, 
                                        (Widget<PieGraphOptions>)widget, 
                                       genericParams, bindCommand); 
            } else if ("oracle.adf.view.dvt.patterns.RadarGraph".equals(widgetId)) {
                CreatorParams<RadarGraphOptions> genericParams = (CreatorParams<RadarGraphOptions>)params;
                return new RadarGraphOptionsMapper(opType, 
                                        (Widget<RadarGraphOptions>)widget, 
                                       genericParams, bindCommand);
            } else if ("oracle.adf.view.dvt.patterns.ScatterGraph".equals(widgetId)) {
                CreatorParams<ScatterGraphOptions> genericParams = (CreatorParams<ScatterGraphOptions>)params;
                return new ScatterGraphOptionsMapper(opType, 
                                        (Widget<ScatterGraphOptions>)widget, 
                                       genericParams, bindCommand);
            }else if ("oracle.adf.view.dvt.patterns.Sparkchart".equals(widgetId)) {
                // The id is matched case-sensitively, so "Sparkchart" with a lowercase c is the
                // only spelling that reaches this mapper.
                CreatorParams<SparkChartOptions> genericParams = (CreatorParams<SparkChartOptions>)params;
                return new SparkChartOptionsMapper(opType, 
                                        (Widget<SparkChartOptions>)widget, 
                                       genericParams, bindCommand); 
            }else if ("oracle.adf.view.dvt.patterns.StockGraph".equals(widgetId)) {
                CreatorParams<StockGraphOptions> genericParams = (CreatorParams<StockGraphOptions>)params;
                return new StockGraphOptionsMapper(opType, 
                                        (Widget<StockGraphOptions>)widget, 
                                       genericParams, bindCommand);
            }else if ("oracle.adf.view.dvt.patterns.Gauge".equals(widgetId)) {
                CreatorParams<GaugeOptions> genericParams = (CreatorParams<GaugeOptions>)params;
                // Only the gauge mapper uses subType, which GaugeType.forType turns into a gauge
                // type; every other branch ignores subType.
                return new GaugeOptionsMapper(opType, 
                                        (Widget<GaugeOptions>)widget, 
                                       GaugeType.forType(subType),
                                       genericParams, bindCommand);
            }else if ("adf_faces_thematic_map".equals(widgetId)) {
                // A null result leaves the if chain, and control reaches the DefaultOptionsMapper
                // at the end.
                IOptionsMapper thematicMapMapper = createThematicMapOptionsMapper(opType, widget, params, bindCommand);
                if (thematicMapMapper != null) {
                    return thematicMapMapper;
                }
            }else if ("adf_faces_thematic_map_area_data_layer".equals(widgetId)) {
                // Area data layers use the same reflective mapper as the map itself.
                IOptionsMapper thematicMapMapper = createThematicMapOptionsMapper(opType, widget, params, bindCommand);
                if (thematicMapMapper != null) {
                    return thematicMapMapper;
                }
            }else if ("adf_faces_thematic_map_custom_layer".equals(widgetId)) {
                // Custom layers also use the reflective mapper, with the same fallback when it is
                // null.
                IOptionsMapper thematicMapMapper = createThematicMapOptionsMapper(opType, widget, params, bindCommand);
                if (thematicMapMapper != null) {
                    return thematicMapMapper;
                }
            }else if ("adf_faces_thematic_map_point_layer".equals(widgetId)) {
                // Point layers are the last thematic map id; any id not matched by now falls
                // through to the default.
                IOptionsMapper thematicMapMapper = createThematicMapOptionsMapper(opType, widget, params, bindCommand);
                if (thematicMapMapper != null) {
                    return thematicMapMapper;
                }
            }
        }
        }
                            
        // The raw DefaultOptionsMapper type is used because the widget's options type is unknown
        // here; its constructor still picks creator or binder options according to opType.
        return new DefaultOptionsMapper(opType, 
                                        widget, 
                                        params, bindCommand);
    }

}

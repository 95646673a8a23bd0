/*
 * Holds the static tables that the main frame's createMenuBar and toolbar loop read to build the
 * built-in menus and buttons. runJob splits each key on colons: the first part selects the job and
 * the second gives the option, as in "OneSample:T Test". The Plot keys add a third part naming the
 * data kind, as in "Plot:Box:Quantitative". Every icon field is null, so no menu or button gets an
 * icon. The toolbar buttons reuse menu keys, so a button and its menu item run the same branch.
 */
package callabex.util;

/**
 * The built-in menus, items and toolbar buttons of the main frame. Row 0 holds the menus {"Menubar",
 * name, icon}, row 1 the items {menu, item, key} and row 2 the child items {parent item, item, key}.
 * An item whose key is null holds child items. Plugged menus are appended after these rows.
 */
public class StatFrameAttributeSet {
	/**
	 * Row-1 field 0 must equal a row-0 name, and row-2 field 0 the text of a keyless row-1 item
	 * such as "Two Samples". Child texts may repeat across parents, as "Median Test" does, since
	 * lookup goes by parent. Labels and options can differ, as "Chi-square Independence" is keyed
	 * "MultiSample:Chisquare". Counting the rows gives 11 menus and 36 items, the values
	 * NUMBER_OF_MAIN_ITEMS takes when the class loads. Plugged entries therefore begin at index 11
	 * of row 0 and index 36 of row 1.
	 */
	public static String[][][] statFrameItemAttributes = {
		{
			{"Menubar", "File", null}, {"Menubar", "Edit", null}, {"Menubar", "Data", null},
			{"Menubar", "EDA", null}, {"Menubar", "Plot", null}, {"Menubar", "Inference", null},
			{"Menubar", "Regression", null}, {"Menubar", "Survival", null}, {"Menubar", "Table", null},
			{"Menubar", "Tools", null}, {"Menubar", "Help", null}
		},
		{
			{"File", "Open File", "File:Open"}, {"File", "Import from Database", "File:Database"},
			{"File", "Exit", "File:Exit"},
			{"Edit", "Cut", "Edit:Cut"}, {"Edit", "Copy", "Edit:Copy"}, {"Edit", "Paste", "Edit:Paste"},
			{"Edit", "Remove", "Edit:Remove"},
			{"Data", "Function", "Data:Function"}, {"Data", "Operator", "Data:Operator"},
			{"EDA", "Qualitative", "EDA:Qualitative"}, {"EDA", "Quantitative", "EDA:Quantitative"},
			{"EDA", "Association", "EDA:Association"},
			{"Plot", "Qualitative Data", null}, {"Plot", "Quantitative Data", null},
			{"Plot", "Scatter", "PointPlot:Scatter"}, {"Plot", "Line", "PointPlot:Line"},
			{"Plot", "Numerical Line", "PointPlot:NumLine"},
			{"Inference", "One Sample", null}, {"Inference", "Two Samples", null},
			{"Inference", "Multiple Samples", null},
			{"Regression", "Linear Regression", "LinearRegression:Report"},
			{"Regression", "Linear Regression Plot", "LinearRegression:Plot"},
			{"Regression", "GLM", null}, {"Regression", "P-spline Regression", "PSpline:Report"},
			{"Survival", "Kaplan-Meier Estimate", "KaplanMeier:Report"},
			{"Survival", "Kaplan-Meier Plot", "KaplanMeier:Plot"},
			{"Survival", "Two-Sample Tests", null}, {"Survival", "Cox Regression", "Cox:Report"},
			{"Table", "Normal", "Table:Normal"}, {"Table", "T", "Table:T"}, {"Table", "F", "Table:F"},
			{"Table", "Chi-square", "Table:Chi-square"},
			{"Tools", "Command Frame", "Tools:Command"},
			{"Tools", "Add/Remove Plug-in Menu", "Tools:PlugIn"},
			{"Help", "Help", "Help:Help"}, {"Help", "About", "Help:About"}
		},
		{
			{"Qualitative Data", "Bar", "Plot:Bar:Qualitative"}, {"Qualitative Data", "Pie", "Plot:Pie:Qualitative"},
			{"Qualitative Data", "Line and Bar", "Plot:LineBar:Qualitative"},
			{"Quantitative Data", "Histogram", "Plot:Histogram:Quantitative"},
			{"Quantitative Data", "Ogive", "Plot:Ogive:Quantitative"},
			{"Quantitative Data", "Box", "Plot:Box:Quantitative"},
			{"One Sample", "Z Interval", "OneSample:Z Interval"}, {"One Sample", "T Interval", "OneSample:T Interval"},
			{"One Sample", "Z Test", "OneSample:Z Test"}, {"One Sample", "T Test", "OneSample:T Test"},
			{"One Sample", "Median Test", "OneSample:Median Test"},
			{"One Sample", "Proportion Estimation", "OneSample:Proportion Estimation"},
			{"One Sample", "Proportion Test", "OneSample:Proportion Test"},
			{"Two Samples", "Z Interval", "TwoSample:Z Interval"}, {"Two Samples", "T Interval", "TwoSample:T Interval"},
			{"Two Samples", "Z Test", "TwoSample:Z Test"}, {"Two Samples", "T Test", "TwoSample:T Test"},
			{"Two Samples", "Paired Z Interval", "TwoSample:Paired Z Interval"},
			{"Two Samples", "Paired T Interval", "TwoSample:Paired T Interval"},
			{"Two Samples", "Paired Z Test", "TwoSample:Paired Z Test"},
			{"Two Samples", "Paired T Test", "TwoSample:Paired T Test"},
			{"Two Samples", "Median Test", "TwoSample:Median Test"},
			{"Two Samples", "Proportion Estimation", "TwoSample:Proportion Estimation"},
			{"Two Samples", "Proportion Test", "TwoSample:Proportion Test"},
			{"Multiple Samples", "Chi-square Independence", "MultiSample:Chisquare"},
			{"Multiple Samples", "Chi-square Multinomial", "MultiSample:ChisquareMultinomial"},
			{"Multiple Samples", "One-Way ANOVA", "MultiSample:ANOVA"},
			{"GLM", "Logistic", "GLM:Logistic"}, {"GLM", "Log-linear", "GLM:Log-linear"},
			{"Two-Sample Tests", "Wilcoxon", "SurvivalTest:Wilcoxon"},
			{"Two-Sample Tests", "Log-rank", "SurvivalTest:LogRank"}
		}
	};

	/**
	 * Toolbar buttons {text, icon, key}, keyed like the menu items.
	 */
	public static Object[][] statFrameButtonAttributes = {
		{"Open", null, "File:Open"}, {"Database", null, "File:Database"}, {"Remove", null, "Edit:Remove"},
		{"Command", null, "Tools:Command"}, {"Help", null, "Help:Help"}
	};

	/**
	 * The number of built-in menus (row 0) and of built-in items (row 1).
	 */
	public static final int[] NUMBER_OF_MAIN_ITEMS = {statFrameItemAttributes[0].length, statFrameItemAttributes[1].length};
}

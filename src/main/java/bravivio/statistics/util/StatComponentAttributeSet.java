/*
 * Holds, for each statistics dialog, a row layout of component codes, the row texts, and a key
 * array made by keys, which names each row by its widget kind and its index among widgets of that
 * kind. All of it is static data set once when the class is initialized. The fields are built in
 * declaration order, so keys can only run after KIND exists. Layouts with the same codes in the
 * same order give the same keys, and a few plot layouts come with no key array at all.
 */
package bravivio.statistics.util;

import bravivio.ComponentAttributeSet;

/**
 * Layouts of the statistics dialogs. For each dialog, ...Ind holds the component codes of
 * bravivio.ComponentAttributeSet row by row, ...BLTexts the text of each row, ...ComponentKey
 * one key per row for AbstractDialog.createDialogInfo (the widget kind and its index), and
 * ...ComboText the items of each combo box. The modules read the widgets by kind and index, so
 * the order of each kind must stay as it is.
 */
public abstract class StatComponentAttributeSet {
	/**
	 * These are short names for the component codes; they are used only to write the layouts
	 * below.
	 */
	private static final int S = ComponentAttributeSet.SEPARATOR, BT = ComponentAttributeSet.BUTTON_TEXTFIELD,
		BL = ComponentAttributeSet.BUTTON_LIST, LT = ComponentAttributeSet.LABEL_TEXTFIELD,
		LC = ComponentAttributeSet.LABEL_COMBOBOX, CB = ComponentAttributeSet.LABEL_CHECKBOX;
	/**
	 * keys looks entries up by component code, so entry k must name the kind whose code is k, and
	 * a code of 6 or more would throw ArrayIndexOutOfBoundsException and fail class
	 * initialization. KIND must stay declared above the first keys call, or that call would read a
	 * null array.
	 */
	private static final String[] KIND = {"separator", "buttonTextfield", "buttonList",
		"labelTextfield", "labelCombobox", "labelCheckbox"};

	/**
	 * Shared row text for the level field. It is not always labelTextfield 0: in
	 * oneSampMeanTestInd the null value comes first, so the level is labelTextfield 1.
	 */
	private static final String ALPHA = "Level of Significance";
	/**
	 * Shared text of the side row, which is a labelled combo box (LC) in every layout below that
	 * uses it.
	 */
	private static final String SIDE = "Alternative Hypothesis";
	/**
	 * Shared text of the names-column row, a text-field button (BT) wherever it appears.
	 */
	private static final String NAMES = "Names Column";

	/**
	 * One tab title, for the required arguments panel. Each ...BLTexts array must be at least as
	 * long as its ...Ind, because DefaultArgumentPanel reads texts[row] for every row.
	 */
	public static final String[] requiredPanelText = {"Required Arguments"};

	// Combo box items
	public static final Object[][] statTestComboText = {{"equals", "greater", "less"}};
	/**
	 * There is one inner array per combo box, and combo k of a panel takes row k, so these one-row
	 * arrays fill labelCombobox 0.
	 */
	public static final Object[][] combinedPlotComboText = {{"Line Plot", "Bar Plot"}};
	public static final Object[][] pcaComboText = {{"Covariance", "Correlation"}};
	public static final Object[][] distributionComboText = {{"Beta", "Binomial", "Cauchy",
		"Chi-square", "Exponential", "F", "Gamma", "Geometric", "Hypergeometric", "Log-normal",
		"Negative Binomial", "Normal", "Pareto", "Poisson", "T", "Weibull"}};
	// The names javastat.util.DataManager.textToFunctionType and textToOperationType accept
	public static final Object[][] functionComboText = {{"eigen analysis", "log", "exp", "sqrt",
		"abs", "square"}};
	public static final Object[][] operatorComboText = {{"+", "-", "*", "/",
		"matrix multiplication"}};

	// Data manipulation
	public static final int[] functionInd = {BL, LC, CB};
	/**
	 * The variables are buttonList0, the function is labelCombobox0, and Show Results is
	 * labelCheckbox0.
	 */
	public static final String[] functionBLTexts = {"Variables", "Function", "Show Results"};
	public static final String[] functionComponentKey = keys(functionInd);
	/**
	 * Two button lists give buttonList0 for the first variables and buttonList1 for the second,
	 * with the operator as labelCombobox0.
	 */
	public static final int[] operatorInd = {BL, LC, BL, CB};
	public static final String[] operatorBLTexts = {"First Variables", "Operator",
		"Second Variables", "Show Results"};
	public static final String[] operatorComponentKey = keys(operatorInd);

	// Exploratory data analysis
	public static final int[] qualitativeDataAnalysisInd = {BL, BT, CB, CB};
	/**
	 * Keys: buttonList0, buttonTextfield0, labelCheckbox0 for the pie plot and labelCheckbox1 for
	 * the bar plot.
	 */
	public static final String[] qualitativeDataAnalysisBLTexts = {"Variables", NAMES,
		"Pie Plot", "Bar Plot"};
	public static final String[] qualitativeDataAnalysisComponentKey = keys(qualitativeDataAnalysisInd);
	/**
	 * The number of classes is labelTextfield0, and the three plot choices are labelCheckbox0 to 2
	 * in the order Histogram, Box Plot, Ogive.
	 */
	public static final int[] quantitativeDataAnalysisInd = {BL, LT, BT, CB, CB, CB};
	public static final String[] quantitativeDataAnalysisBLTexts = {"Variables",
		"Number of Classes", NAMES, "Histogram", "Box Plot", "Ogive"};
	public static final String[] quantitativeDataAnalysisComponentKey = keys(quantitativeDataAnalysisInd);
	/**
	 * Both variables are text-field buttons, keyed buttonTextfield0 (row) and buttonTextfield1
	 * (column).
	 */
	public static final int[] twoVariablesAssociationInd = {BT, BT};
	public static final String[] twoVariablesAssociationBLTexts = {"Row Variable", "Column Variable"};
	public static final String[] twoVariablesAssociationComponentKey = keys(twoVariablesAssociationInd);

	// Plots
	public static final int[] barPlotInd = {BL, BT};
	public static final String[] barPlotBLTexts = {"Variables", NAMES};
	public static final String[] barPlotComponentKey = keys(barPlotInd);
	public static final int[] qualitativePlotInd = {BL};
	public static final String[] qualitativePlotBLTexts = {"Variables"};
	public static final String[] qualitativePlotComponentKey = keys(qualitativePlotInd);
	/**
	 * Seven rows: buttonList0 and 1, buttonTextfield0 and 1, labelTextfield0 and 1, and the one
	 * combo labelCombobox0; line-plot widgets come before bar-plot ones in each pair.
	 */
	public static final int[] combinedLineBarPlotInd = {BL, BL, BT, BT, LT, LT, LC};
	public static final String[] combinedLineBarPlotBLTexts = {"Line Plot Variables",
		"Bar Plot Variables", "Line Plot Names Column", "Bar Plot Names Column",
		"Line Plot Axis Label", "Bar Plot Axis Label", "Upper Plot"};
	public static final String[] combinedLineBarPlotComponentKey = keys(combinedLineBarPlotInd);
	public static final int[] quantitativePlotInd = {BL, LT, BT};
	public static final String[] quantitativePlotBLTexts = {"Variables", "Number of Classes", NAMES};
	public static final String[] quantitativePlotComponentKey = keys(quantitativePlotInd);
	// The box plot runs through the quantitative summary, which needs the number of classes.
	public static final int[] boxPlotInd = {BL, LT, BT};
	public static final String[] boxPlotBLTexts = {"Variables", "Number of Classes", NAMES};
	public static final String[] boxPlotComponentKey = keys(boxPlotInd);
	public static final int[] scatterPlotInd = {BL, BL, BT};
	public static final String[] scatterPlotBLTexts = {"X Variables", "Y Variables", NAMES};
	public static final String[] scatterPlotComponentKey = keys(scatterPlotInd);
	/**
	 * The category labels and the names are buttonTextfield0 and 1, in that order.
	 */
	public static final int[] linePlotInd = {BL, BT, BT};
	public static final String[] linePlotBLTexts = {"Variables", "Category Labels Column", NAMES};
	public static final String[] linePlotComponentKey = keys(linePlotInd);
	/**
	 * Same codes as scatterPlotInd, so the keys are identical: buttonList0 (X), buttonList1 (Y),
	 * buttonTextfield0.
	 */
	public static final int[] numLinePlotInd = {BL, BL, BT};
	public static final String[] numLinePlotBLTexts = {"X Variables", "Y Variables", NAMES};
	public static final String[] numLinePlotComponentKey = keys(numLinePlotInd);

	// One-sample inference
	public static final int[] oneSampMeanEstimateInd = {BT, LT};
	public static final String[] oneSampMeanEstimateBLTexts = {"Variable", ALPHA};
	public static final String[] oneSampMeanEstimateComponentKey = keys(oneSampMeanEstimateInd);
	public static final int[] oneSampMeanTestInd = {BT, LT, LT, LC};
	public static final String[] oneSampMeanTestBLTexts = {"Variable", "Null Value (Mean)", ALPHA, SIDE};
	public static final String[] oneSampMeanTestComponentKey = keys(oneSampMeanTestInd);
	public static final int[] oneSampMedianTestInd = {BT, LT, LT, LC};
	public static final String[] oneSampMedianTestBLTexts = {"Variable", "Null Value (Median)", ALPHA, SIDE};
	public static final String[] oneSampMedianTestComponentKey = keys(oneSampMedianTestInd);
	/**
	 * labelTextfield0 is the level and labelTextfield1 is the class label.
	 */
	public static final int[] oneSampPropEstimateInd = {BT, LT, LT};
	public static final String[] oneSampPropEstimateBLTexts = {"Variable", ALPHA, "Class Label"};
	public static final String[] oneSampPropEstimateComponentKey = keys(oneSampPropEstimateInd);
	/**
	 * The null value, level and class label are labelTextfield0, 1 and 2, and the side combo
	 * between them is labelCombobox0.
	 */
	public static final int[] oneSampPropTestInd = {BT, LT, LT, LC, LT};
	public static final String[] oneSampPropTestBLTexts = {"Variable", "Null Value (Proportion)",
		ALPHA, SIDE, "Class Label"};
	public static final String[] oneSampPropTestComponentKey = keys(oneSampPropTestInd);

	// Two-sample inference
	public static final int[] twoSampMeansEstimateInd = {BT, BT, LT};
	/**
	 * buttonTextfield0 and 1 are the two variables, and labelTextfield0 is the level.
	 */
	public static final String[] twoSampMeansEstimateBLTexts = {"Variable 1", "Variable 2", ALPHA};
	public static final String[] twoSampMeansEstimateComponentKey = keys(twoSampMeansEstimateInd);
	/**
	 * buttonTextfield0 and 1 hold the two variables; the null value and then the level are
	 * labelTextfield0 and 1.
	 */
	public static final int[] twoSampMeansTestInd = {BT, BT, LT, LT, LC};
	public static final String[] twoSampMeansTestBLTexts = {"Variable 1", "Variable 2",
		"Null Value (Mean Difference)", ALPHA, SIDE};
	public static final String[] twoSampMeansTestComponentKey = keys(twoSampMeansTestInd);
	public static final int[] twoSampMediansTestInd = {BT, BT, LT, LC};
	public static final String[] twoSampMediansTestBLTexts = {"Variable 1", "Variable 2", ALPHA, SIDE};
	public static final String[] twoSampMediansTestComponentKey = keys(twoSampMediansTestInd);
	public static final int[] twoSampPropsEstimateInd = {BT, BT, LT, LT};
	public static final String[] twoSampPropsEstimateBLTexts = {"Variable 1", "Variable 2", ALPHA,
		"Class Label"};
	public static final String[] twoSampPropsEstimateComponentKey = keys(twoSampPropsEstimateInd);
	/**
	 * Keys run buttonTextfield0, buttonTextfield1, labelTextfield0, labelTextfield1,
	 * labelCombobox0, labelTextfield2, so the class label is the third labelled text field even
	 * though the side combo sits between.
	 */
	public static final int[] twoSampPropsTestInd = {BT, BT, LT, LT, LC, LT};
	public static final String[] twoSampPropsTestBLTexts = {"Variable 1", "Variable 2",
		"Null Value (Proportion Difference)", ALPHA, SIDE, "Class Label"};
	public static final String[] twoSampPropsTestComponentKey = keys(twoSampPropsTestInd);

	// Multi-sample inference
	public static final int[] chisqTestInd = {BT, BT, LT};
	public static final String[] chisqTestBLTexts = {"Row Variable", "Column Variable", ALPHA};
	public static final String[] chisqTestComponentKey = keys(chisqTestInd);
	// The module passes the second column (the proportions) to the test first.
	public static final int[] chisqTestMultinomialInd = {BT, BT, LT};
	public static final String[] chisqTestMultinomialBLTexts = {"Observed Counts",
		"Hypothesized Proportions", ALPHA};
	public static final String[] chisqTestMultinomialComponentKey = keys(chisqTestMultinomialInd);
	/**
	 * All samples come from one button list, buttonList0; the level is labelTextfield0.
	 */
	public static final int[] anovaInd = {BL, LT};
	public static final String[] anovaBLTexts = {"Samples", ALPHA};
	public static final String[] anovaComponentKey = keys(anovaInd);

	// Regression
	public static final int[] linearRegressionInd = {BT, BL, LT, CB, CB};
	public static final String[] linearRegressionBLTexts = {"Response Variable", "Covariates",
		ALPHA, "Residual Plot", "Fitted Line Plot"};
	public static final String[] linearRegressionComponentKey = keys(linearRegressionInd);
	/**
	 * No key array is built for this plot layout.
	 */
	public static final int[] linearRegressionPlotInd = {BT, BL, CB, CB};
	public static final String[] linearRegressionPlotBLTexts = {"Response Variable", "Covariates",
		"Residual Plot", "Fitted Line Plot"};
	/**
	 * The nominal and continuous covariates are buttonList0 and 1, and the three plot choices are
	 * labelCheckbox0 to 2.
	 */
	public static final int[] logisticRegressionInd = {BT, BL, BL, LT, CB, CB, CB};
	public static final String[] logisticRegressionBLTexts = {"Response Variable",
		"Nominal Covariates", "Continuous Covariates", ALPHA, "Deviance Residual Plot",
		"Pearson Residual Plot", "Response Plot"};
	public static final String[] logisticRegressionComponentKey = keys(logisticRegressionInd);
	/**
	 * Inserting the exposure row as a second BT leaves every other key as in the logistic layout:
	 * keys gives buttonTextfield0, buttonList0, buttonList1, buttonTextfield1, labelTextfield0,
	 * labelCheckbox0 to 2.
	 */
	public static final int[] logLinearRegressionInd = {BT, BL, BL, BT, LT, CB, CB, CB};
	public static final String[] logLinearRegressionBLTexts = {"Response Variable",
		"Nominal Covariates", "Continuous Covariates", "Exposure Variable", ALPHA,
		"Deviance Residual Plot", "Pearson Residual Plot", "Response Plot"};
	public static final String[] logLinearRegressionComponentKey = keys(logLinearRegressionInd);
	public static final int[] pSplineRegressionInd = {BT, BT, LT, CB, CB};
	public static final String[] pSplineRegressionBLTexts = {"Response Variable", "Covariate",
		ALPHA, "Residual Plot", "Fitted Line Plot"};
	public static final String[] pSplineRegressionComponentKey = keys(pSplineRegressionInd);

	// Survival analysis
	public static final int[] kaplanMeierEstimateInd = {BT, BT, BL, LT, CB};
	/**
	 * The time and censor variables are buttonTextfield0 and 1, the covariates are buttonList0,
	 * the level is labelTextfield0, and the plot choice is labelCheckbox0.
	 */
	public static final String[] kaplanMeierEstimateBLTexts = {"Time Variable", "Censor Variable",
		"Covariates", ALPHA, "Survival Estimate Plot"};
	public static final String[] kaplanMeierEstimateComponentKey = keys(kaplanMeierEstimateInd);
	/**
	 * No key array is built for this plot layout.
	 */
	public static final int[] kaplanMeierEstimatePlotInd = {BT, BT, BL};
	public static final String[] kaplanMeierEstimatePlotBLTexts = {"Time Variable",
		"Censor Variable", "Covariates"};
	/**
	 * Four text-field buttons in sample order, so buttonTextfield2 and 3 belong to sample 2.
	 */
	public static final int[] survivalTestInd = {BT, BT, BT, BT, LT};
	public static final String[] survivalTestBLTexts = {"Time Variable (Sample 1)",
		"Censor Variable (Sample 1)", "Time Variable (Sample 2)", "Censor Variable (Sample 2)", ALPHA};
	public static final String[] survivalTestComponentKey = keys(survivalTestInd);
	public static final int[] coxRegressionInd = {BT, BT, BL, LT};
	public static final String[] coxRegressionBLTexts = {"Time Variable", "Censor Variable",
		"Covariates", ALPHA};
	public static final String[] coxRegressionComponentKey = keys(coxRegressionInd);

	// Multivariate analysis
	public static final int[] pcaInd = {BL, LT, LC};
	/**
	 * The proportion of variance is labelTextfield0 and the matrix choice is labelCombobox0.
	 */
	public static final String[] pcaBLTexts = {"Variables", "Proportion of Variance", "Matrix"};
	public static final String[] pcaComponentKey = keys(pcaInd);
	/**
	 * These are pcaInd's codes without the proportion row, so the matrix choice is labelCombobox0
	 * in both; no key array is built here.
	 */
	public static final int[] screePlotInd = {BL, LC};
	public static final String[] screePlotBLTexts = {"Variables", "Matrix"};
	/**
	 * The group variable is buttonTextfield0, and the training and new-data covariates are
	 * buttonList0 and 1.
	 */
	public static final int[] discriminantAnalysisInd = {BT, BL, BL};
	public static final String[] discriminantAnalysisBLTexts = {"Group Variable",
		"Covariates (Training Data)", "Covariates (New Data)"};
	public static final String[] discriminantAnalysisComponentKey = keys(discriminantAnalysisInd);
	/**
	 * The number of clusters is labelTextfield0.
	 */
	public static final int[] kMeansInd = {BL, LT};
	public static final String[] kMeansBLTexts = {"Variables", "Number of Clusters"};
	public static final String[] kMeansComponentKey = keys(kMeansInd);

	// Probability. Separator 0 and text-field button 0 are relabelled for percentiles, and the
	// three labelled text fields for each distribution.
	public static final int[] cdfInd = {S, BT, S, LC, LT, LT, LT};
	/**
	 * keys gives separator0, buttonTextfield0, separator1, labelCombobox0 and labelTextfield0 to
	 * 2, the indexes the relabelling above refers to.
	 */
	public static final String[] cdfBLTexts = {"Value", "Value", "Distribution", "Distribution",
		"Mean", "Standard Deviation", ""};
	public static final String[] cdfComponentKey = keys(cdfInd);
	/**
	 * densityInd, densityBLTexts and densityComponentKey are the same array objects as the cdf
	 * ones, so writing an element through either name changes both layouts.
	 */
	public static final int[] densityInd = cdfInd;
	public static final String[] densityBLTexts = cdfBLTexts;
	public static final String[] densityComponentKey = cdfComponentKey;
	/**
	 * The prior and conditional probabilities are buttonTextfield0 and 1.
	 */
	public static final int[] bayesInd = {BT, BT};
	public static final String[] bayesBLTexts = {"Prior Probabilities", "Conditional Probabilities"};
	public static final String[] bayesComponentKey = keys(bayesInd);

	// Names each row by its widget kind and index, e.g. {BT, LT, LT} gives buttonTextfield0,
	// labelTextfield0, labelTextfield1.
	private static String[] keys(int[] ind) {
		// There is one slot per row, so the result always has the layout's length, and an empty
		// layout gives an empty array.
		String[] keys = new String[ind.length];
		// The per-kind counters start at 0, so each kind is numbered from 0 on its own.
		int[] index = new int[KIND.length];
		// The post-increment reads the count before this row; for example, coxRegressionInd {BT,
		// BT, BL, LT} yields buttonTextfield0, buttonTextfield1, buttonList0, labelTextfield0.
		for (int i = 0; i < ind.length; i++)
			keys[i] = KIND[ind[i]] + index[ind[i]]++;
		return keys;
	}
}
